package com.mivaro.fetal_music;

/**
 * Dimension resource ids are type 0x08 and fill entries 0 to 38. activity_horizontal_margin is
 * 0x7F080000 and blade_view_text_size is 0x7F080026. The number in a name is not a size: text_15
 * holds 2131230722, an id that must be resolved to get its size.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int audio_player_controls_height = 2131230757;
    public static final int blade_view_text_size = 2131230758;
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131230756;
    public static final int com_sina_weibo_sdk_loginview_padding = 2131230751;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom = 2131230755;
    public static final int com_sina_weibo_sdk_loginview_padding_left = 2131230752;
    public static final int com_sina_weibo_sdk_loginview_padding_right = 2131230753;
    public static final int com_sina_weibo_sdk_loginview_padding_top = 2131230754;
    public static final int com_sina_weibo_sdk_loginview_text_size = 2131230750;
    public static final int edt_width = 2131230746;
    public static final int height_hundred = 2131230747;
    public static final int home_gallery_item_width = 2131230749;
    public static final int home_gallery_width = 2131230748;
    public static final int margin_eight = 2131230732;
    public static final int margin_fifty = 2131230739;
    public static final int margin_five = 2131230731;
    public static final int margin_fourty = 2131230738;
    public static final int margin_fourtyfive = 2131230740;
    public static final int margin_max = 2131230736;
    public static final int margin_med = 2131230735;
    public static final int margin_min = 2131230734;
    public static final int margin_ten = 2131230733;
    public static final int margin_thirty = 2131230737;
    public static final int padding_max = 2131230745;
    public static final int padding_med = 2131230744;
    public static final int padding_min = 2131230743;
    public static final int padding_ten = 2131230742;
    public static final int pregnancy_test_content = 2131230741;
    public static final int text_12 = 2131230730;
    public static final int text_14 = 2131230729;
    /**
     * Fields are ordered by name, but the values are not. text_15 is entry 2 while text_12 is
     * entry 10.
     */
    public static final int text_15 = 2131230722;
    public static final int text_16 = 2131230728;
    public static final int text_17 = 2131230723;
    public static final int text_18 = 2131230727;
    public static final int text_20 = 2131230724;
    public static final int text_24 = 2131230725;
    public static final int text_26 = 2131230726;
}
