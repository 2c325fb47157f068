package com.mivaro.fetal_music;

/**
 * These are index constants and attribute arrays for reading custom view attributes. Each
 * Name_attr index is the position of that attribute in the matching NameAttrs array. The
 * TypedArray from obtainStyledAttributes uses the same positions. Example:
 * HorizontalListView_dividerWidth is 3, and HorizontalListViewAttrs[3] is R$attr.dividerWidth
 * (2130771968).
 */
public final class R$styleable {
    /**
     * Index constants are listed by name, not position. Index 0 reads 16842927, the only framework
     * attribute in HoloCircularProgressBarAttrs.
     */
    public static final int HoloCircularProgressBar_android_gravity = 0;
    public static final int HoloCircularProgressBar_circular_progress = 2;
    public static final int HoloCircularProgressBar_marker_progress = 3;
    public static final int HoloCircularProgressBar_marker_visible = 7;
    public static final int HoloCircularProgressBar_progress_background_color = 5;
    public static final int HoloCircularProgressBar_progress_color = 4;
    public static final int HoloCircularProgressBar_stroke_width = 1;
    public static final int HoloCircularProgressBar_thumb_visible = 6;
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_fadingEdgeLength = 0;
    public static final int HorizontalListView_android_requiresFadingEdge = 2;
    public static final int HorizontalListView_dividerWidth = 3;
    public static final int NumberProgressBar_max = 1;
    public static final int NumberProgressBar_progress = 0;
    public static final int NumberProgressBar_progress_reached_bar_height = 4;
    public static final int NumberProgressBar_progress_reached_color = 3;
    public static final int NumberProgressBar_progress_text_color = 7;
    public static final int NumberProgressBar_progress_text_offset = 8;
    public static final int NumberProgressBar_progress_text_size = 6;
    public static final int NumberProgressBar_progress_text_visibility = 9;
    public static final int NumberProgressBar_progress_unreached_bar_height = 5;
    public static final int NumberProgressBar_progress_unreached_color = 2;
    public static final int SlidingUpPanelLayout_collapsedHeight = 0;
    public static final int SlidingUpPanelLayout_dragView = 4;
    public static final int SlidingUpPanelLayout_fadeColor = 2;
    public static final int SlidingUpPanelLayout_flingVelocity = 3;
    public static final int SlidingUpPanelLayout_shadowHeight = 1;
    public static final int SwipeBackLayout_edge_flag = 1;
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
    public static final int Themes_numberProgressBarStyle = 0;
    /**
     * Each array holds its ids in ascending order, as obtainStyledAttributes expects. Framework
     * ids such as 16842927 are below the app's 0x7F01xxxx ids, which is why they come first.
     * Reordering an array means renumbering every index constant that points into it.
     */
    public static final int[] HoloCircularProgressBarAttrs = {16842927, R$attr.stroke_width, R$attr.circular_progress, R$attr.marker_progress, R$attr.progress_color, R$attr.progress_background_color, R$attr.thumb_visible, R$attr.marker_visible};
    /**
     * Positions 0 to 2 pair with HorizontalListView_android_fadingEdgeLength, _android_divider and
     * _android_requiresFadingEdge. Those are 16842976, 16843049 and 16843685.
     */
    public static final int[] HorizontalListViewAttrs = {16842976, 16843049, 16843685, R$attr.dividerWidth};
    /**
     * final fixes only the array reference, not its contents. Every reader shares this one array,
     * so writing to an element changes it for all of them. The arrays are read at run time, unlike
     * the int constants, which are copied into callers.
     */
    public static final int[] NumberProgressBarAttrs = {R$attr.progress, R$attr.max, R$attr.progress_unreached_color, R$attr.progress_reached_color, R$attr.progress_reached_bar_height, R$attr.progress_unreached_bar_height, R$attr.progress_text_size, R$attr.progress_text_color, R$attr.progress_text_offset, R$attr.progress_text_visibility};
    public static final int[] SlidingUpPanelLayoutAttrs = {R$attr.collapsedHeight, R$attr.shadowHeight, R$attr.fadeColor, R$attr.flingVelocity, R$attr.dragView};
    public static final int[] SwipeBackLayoutAttrs = {R$attr.edge_size, R$attr.edge_flag, R$attr.shadow_left, R$attr.shadow_right, R$attr.shadow_bottom};
    /**
     * This array has a single element, so Themes_numberProgressBarStyle (0) is the only valid
     * index into it.
     */
    public static final int[] ThemesAttrs = {R$attr.numberProgressBarStyle};
}
