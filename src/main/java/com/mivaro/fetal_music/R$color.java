package com.mivaro.fetal_music;

/**
 * Color resource ids are type 0x07 and fill entries 0 to 57. transparent is 0x7F070000 and
 * top_category_scroll_text_color_day is 0x7F070039 (entry 57). Each field is a plain int, not the
 * color itself, and nothing stops it being passed where some other kind of resource id is
 * expected. Resolve it through the resources to get the color value.
 */
public final class R$color {
    public static final int about_us_text = 2131165214;
    public static final int bg_color = 2131165217;
    public static final int black = 2131165187;
    public static final int blue = 2131165189;
    public static final int blue_light = 2131165206;
    public static final int bottom_text_bg = 2131165208;
    public static final int button_text_color = 2131165238;
    public static final int com_sina_weibo_sdk_blue = 2131165226;
    public static final int com_sina_weibo_sdk_loginview_text_color = 2131165227;
    public static final int contact_us_text = 2131165215;
    public static final int coral = 2131165205;
    public static final int gainsboro = 2131165197;
    public static final int gray = 2131165199;
    public static final int gray_light = 2131165211;
    public static final int green = 2131165201;
    public static final int grey = 2131165200;
    public static final int holo_dark = 2131165216;
    public static final int home_bg = 2131165212;
    public static final int item_bg_normal = 2131165229;
    public static final int item_bg_pressed = 2131165230;
    public static final int item_divider = 2131165231;
    public static final int lightgray = 2131165192;
    public static final int lightgreen = 2131165196;
    public static final int lightgrey = 2131165191;
    public static final int lightpink = 2131165195;
    public static final int list_divider = 2131165235;
    public static final int list_item_pressed = 2131165236;
    public static final int maroon = 2131165204;
    public static final int olive = 2131165202;
    public static final int orange = 2131165190;
    public static final int pink = 2131165194;
    public static final int purple = 2131165203;
    public static final int rank_horation_bar_color = 2131165223;
    public static final int rank_list_divider_color = 2131165224;
    public static final int rank_title_tv_color = 2131165221;
    public static final int rank_title_tv_gray_color = 2131165225;
    public static final int rank_tv_color_gray = 2131165222;
    public static final int red = 2131165188;
    public static final int shop_list_item_text = 2131165213;
    public static final int skyblue = 2131165198;
    public static final int space_bar_bg = 2131165228;
    public static final int string_bgwhite_main = 2131165232;
    public static final int string_bgwhite_sub = 2131165233;
    public static final int tb_munion_item_force = 2131165237;
    public static final int text_bg_sub = 2131165209;
    public static final int text_color_black3 = 2131165220;
    public static final int text_color_black6 = 2131165218;
    public static final int text_white_color = 2131165239;
    public static final int theme_bg = 2131165210;
    public static final int title_text_color = 2131165240;
    public static final int top_category_scroll_text_color_day = 2131165241;
    /**
     * This is entry 0 of the color type. R$style.transparent has the same name but is a different
     * id, 2131361795. Always take it from the class for the type you need.
     */
    public static final int transparent = 2131165184;
    public static final int transparentHalf = 2131165185;
    public static final int web_text_color_orange = 2131165219;
    public static final int white = 2131165186;
    public static final int white_half_transparent = 2131165234;
    public static final int white_off = 2131165207;
    public static final int whitesmoke = 2131165193;
}
