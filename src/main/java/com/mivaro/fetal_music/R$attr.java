package com.mivaro.fetal_music;

/**
 * Attribute ids are type 0x01 and fill entries 0 to 30 with no gaps. dividerWidth is 0x7F010000
 * and SwipeBackLayoutStyle is 0x7F01001E (entry 30). Fields are listed by name, not by value.
 * R$styleable builds its arrays from these constants.
 */
public final class R$attr {
    public static final int SwipeBackLayoutStyle = 2130771998;
    public static final int circularProgressBarStyle = 2130771987;
    public static final int circular_progress = 2130771981;
    public static final int collapsedHeight = 2130771988;
    public static final int dividerWidth = 2130771968;
    public static final int dragView = 2130771992;
    public static final int edge_flag = 2130771994;
    public static final int edge_size = 2130771993;
    public static final int fadeColor = 2130771990;
    public static final int flingVelocity = 2130771991;
    public static final int marker_progress = 2130771982;
    public static final int marker_visible = 2130771986;
    public static final int max = 2130771970;
    public static final int numberProgressBarStyle = 2130771979;
    public static final int progress = 2130771969;
    public static final int progress_background_color = 2130771984;
    public static final int progress_color = 2130771983;
    public static final int progress_reached_bar_height = 2130771973;
    public static final int progress_reached_color = 2130771972;
    public static final int progress_text_color = 2130771976;
    public static final int progress_text_offset = 2130771977;
    public static final int progress_text_size = 2130771975;
    public static final int progress_text_visibility = 2130771978;
    public static final int progress_unreached_bar_height = 2130771974;
    public static final int progress_unreached_color = 2130771971;
    public static final int shadowHeight = 2130771989;
    /**
     * shadow_bottom, shadow_left and shadow_right share their names with three drawables but are
     * attrs, a separate type. Here they are 0x7F01001D, 0x7F01001B and 0x7F01001C.
     */
    public static final int shadow_bottom = 2130771997;
    public static final int shadow_left = 2130771995;
    public static final int shadow_right = 2130771996;
    public static final int stroke_width = 2130771980;
    public static final int thumb_visible = 2130771985;
}
