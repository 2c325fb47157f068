package com.mivaro.fetal_music;

public final class R {
    /**
     * Animation resource ids. Every id here uses the 0xPPTTEEEE layout: package 0x7F, then type, then
     * entry. Animations are type 0x04, so bottom_in is 0x7F040000 and each following name is one entry
     * higher.
     */
    public static final class anim {
        /**
         * These are compile-time constants, so callers carry a copy of the number. An id only matches
         * the resource table it was built against.
         */
        public static final int bottom_in = 2130968576;
        public static final int bottom_out = 2130968577;
        public static final int head_back = 2130968578;
        public static final int in_leftright = 2130968579;
        public static final int in_rightleft = 2130968580;
        public static final int out_leftright = 2130968581;
        public static final int out_rightleft = 2130968582;
        public static final int slider_tip_anim = 2130968583;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int activity_in = 2130968584;
        public static final int activity_out = 2130968585;
        public static final int in_from_bottom = 2130968586;
        public static final int out_to_top = 2130968587;
        public static final int play_locker_animation = 2130968588;
        public static final int push_down_in = 2130968589;
        public static final int push_down_out = 2130968590;
        public static final int push_left_in = 2130968591;
        public static final int push_left_out = 2130968592;
        public static final int scale_2_big_alpha = 2130968593;
        public static final int scale_2_small_with_alpha = 2130968594;
    }

    /**
     * Array resource ids are type 0x05. hotcities is the only entry, 0x7F050000.
     */
    public static final class array {
        public static final int hotcities = 2131034112;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int hot_city = 2131034113;
    }

    /**
     * Attribute ids are type 0x01 and fill entries 0 to 30 with no gaps. dividerWidth is 0x7F010000
     * and SwipeBackLayoutStyle is 0x7F01001E (entry 30). Fields are listed by name, not by value.
     * R$styleable builds its arrays from these constants.
     */
    public static final class attr {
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

    /**
     * Color resource ids are type 0x07 and fill entries 0 to 57. transparent is 0x7F070000 and
     * top_category_scroll_text_color_day is 0x7F070039 (entry 57). Each field is a plain int, not the
     * color itself, and nothing stops it being passed where some other kind of resource id is
     * expected. Resolve it through the resources to get the color value.
     */
    public static final class color {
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

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int font_tab_selected = 2131165242;
        public static final int font_tab_unselected = 2131165243;
        public static final int item_selected = 2131165244;
        public static final int list_item_selected = 2131165245;
        public static final int selected_bg = 2131165246;
    }

    /**
     * Dimension resource ids are type 0x08 and fill entries 0 to 38. activity_horizontal_margin is
     * 0x7F080000 and blade_view_text_size is 0x7F080026. The number in a name is not a size: text_15
     * holds 2131230722, an id that must be resolved to get its size.
     */
    public static final class dimen {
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

    /**
     * Drawable ids are type 0x02 and fill entries 0 to 175 with no gaps. They run from aboutlogo_music
     * (0x7F020000) to wifi_on (0x7F0200AF), and here the values rise in the same order as the names.
     * An id written to preferences, saved state or a database selects whatever drawable holds that
     * entry in the build that reads it back.
     */
    public static final class drawable {
        public static final int aboutlogo_music = 2130837504;
        public static final int aboutlogo_redbaby = 2130837505;
        public static final int above_shadow = 2130837506;
        public static final int account_icon = 2130837507;
        public static final int accountbg = 2130837508;
        public static final int app_icon = 2130837509;
        public static final int back_ico = 2130837510;
        public static final int back_ico_down = 2130837511;
        public static final int bottom_bar_item_checked = 2130837512;
        public static final int bottomleft = 2130837513;
        public static final int bottommid = 2130837514;
        public static final int bottomright = 2130837515;
        /**
         * Worked example: 2130837516 is 0x7F02000C, which is entry 12 of the drawable type.
         */
        public static final int btn_lockscreen_next = 2130837516;
        public static final int btn_lockscreen_pause = 2130837517;
        public static final int btn_lockscreen_play = 2130837518;
        public static final int btn_lockscreen_pre = 2130837519;
        public static final int but_act = 2130837520;
        public static final int but_det = 2130837521;
        public static final int button1 = 2130837522;
        public static final int com_sina_weibo_sdk_button_blue = 2130837523;
        public static final int com_sina_weibo_sdk_button_grey = 2130837524;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837525;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837526;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837527;
        public static final int cursor_edittext = 2130837528;
        public static final int dialog_bg = 2130837529;
        public static final int dialog_bottom = 2130837530;
        public static final int dialog_top = 2130837531;
        public static final int downlist_error = 2130837532;
        public static final int downlist_icon = 2130837533;
        public static final int downlist_pause = 2130837534;
        public static final int downlist_wait = 2130837535;
        public static final int edit_icon = 2130837536;
        public static final int graybut_act = 2130837537;
        public static final int graybut_det = 2130837538;
        public static final int guid_button = 2130837539;
        public static final int guid_iv1 = 2130837540;
        public static final int guid_iv2 = 2130837541;
        public static final int guid_iv3 = 2130837542;
        public static final int holo_selector = 2130837543;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130837544;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130837545;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837546;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130837547;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130837548;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837549;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130837550;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130837551;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130837552;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130837553;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130837554;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130837555;
        public static final int ic_com_sina_weibo_sdk_login_with_text = 2130837556;
        public static final int ic_com_sina_weibo_sdk_logo = 2130837557;
        public static final int ic_drawer = 2130837558;
        public static final int ic_drawer_check = 2130837559;
        public static final int ic_drawer_uncheck = 2130837560;
        public static final int ic_launcher = 2130837561;
        public static final int ico_wifinot = 2130837562;
        public static final int item_bg = 2130837563;
        public static final int list_item_pressed_bg = 2130837564;
        public static final int listitle_left = 2130837565;
        public static final int listitle_left_disable = 2130837566;
        public static final int listitle_right = 2130837567;
        public static final int listitle_right_disable = 2130837568;
        public static final int listright_more = 2130837569;
        public static final int listright_right = 2130837570;
        public static final int loading_progress = 2130837571;
        public static final int login_account = 2130837572;
        public static final int login_delete = 2130837573;
        public static final int login_pass = 2130837574;
        public static final int musicbar_pause = 2130837575;
        public static final int musicbar_play = 2130837576;
        public static final int musicpag_collect_no = 2130837577;
        public static final int musicpag_collect_yes = 2130837578;
        public static final int musicpag_cover = 2130837579;
        public static final int musicpag_down = 2130837580;
        public static final int musicpag_downsuccess = 2130837581;
        public static final int musicpag_last = 2130837582;
        public static final int musicpag_next = 2130837583;
        public static final int musicpag_pause = 2130837584;
        public static final int musicpag_play = 2130837585;
        public static final int musicpag_playbar = 2130837586;
        public static final int musicpag_share = 2130837587;
        public static final int musicpag_slide = 2130837588;
        public static final int musicpag_xhlist = 2130837589;
        public static final int musicpag_xhone = 2130837590;
        public static final int musicpag_xhrandom = 2130837591;
        public static final int myaccount_about = 2130837592;
        public static final int myaccount_advise = 2130837593;
        public static final int myaccount_app = 2130837594;
        public static final int myaccount_baby = 2130837595;
        public static final int myaccount_comment = 2130837596;
        public static final int myaccount_down = 2130837597;
        public static final int myaccount_love = 2130837598;
        public static final int myaccount_pic = 2130837599;
        public static final int myaccount_right = 2130837600;
        public static final int myaccount_set = 2130837601;
        public static final int myaccount_time = 2130837602;
        public static final int playbg = 2130837603;
        public static final int playbtn_bg = 2130837604;
        public static final int player_btn_nxt_normal = 2130837605;
        public static final int player_btn_nxt_pressed = 2130837606;
        public static final int player_btn_pause_normal = 2130837607;
        public static final int player_btn_pause_pressed = 2130837608;
        public static final int player_btn_play_normal = 2130837609;
        public static final int player_btn_play_pressed = 2130837610;
        public static final int player_btn_pre_normal = 2130837611;
        public static final int player_btn_pre_pressed = 2130837612;
        public static final int poplist_collect_no = 2130837613;
        public static final int poplist_collect_yes = 2130837614;
        public static final int poplist_delete = 2130837615;
        public static final int poplist_down = 2130837616;
        public static final int poplist_downsuccess = 2130837617;
        public static final int poplist_photo = 2130837618;
        public static final int poplist_pic = 2130837619;
        public static final int poplist_share = 2130837620;
        public static final int radio = 2130837621;
        public static final int radio_buttong_bg = 2130837622;
        public static final int radio_sel = 2130837623;
        public static final int ranking_icon = 2130837624;
        public static final int return_btn = 2130837625;
        public static final int return_icon = 2130837626;
        public static final int search_energy_bg = 2130837627;
        public static final int seekbar_style = 2130837628;
        public static final int seekbar_thumb = 2130837629;
        public static final int seekbar_thumb_normal = 2130837630;
        public static final int seekbar_thumb_pressed = 2130837631;
        /**
         * These three are drawables, 0x7F020080 to 0x7F020082. They are not the R$attr fields of the
         * same names, and the two sets are not interchangeable.
         */
        public static final int shadow_bottom = 2130837632;
        public static final int shadow_left = 2130837633;
        public static final int shadow_right = 2130837634;
        public static final int share_bt = 2130837635;
        public static final int share_pnegyou = 2130837636;
        public static final int share_qq = 2130837637;
        public static final int share_weibo = 2130837638;
        public static final int share_weixin = 2130837639;
        public static final int share_zone = 2130837640;
        public static final int show_progress = 2130837641;
        public static final int slider_arrow_1 = 2130837642;
        public static final int slider_arrow_2 = 2130837643;
        public static final int slider_arrow_3 = 2130837644;
        public static final int tb_munion_icon = 2130837645;
        public static final int tb_munion_item_selector = 2130837646;
        public static final int toast_bg = 2130837647;
        public static final int umeng_common_gradient_green = 2130837648;
        public static final int umeng_common_gradient_orange = 2130837649;
        public static final int umeng_common_gradient_red = 2130837650;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837651;
        public static final int umeng_update_btn_check_off_holo_light = 2130837652;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837653;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837654;
        public static final int umeng_update_btn_check_on_holo_light = 2130837655;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837656;
        public static final int umeng_update_button_cancel_bg_focused = 2130837657;
        public static final int umeng_update_button_cancel_bg_normal = 2130837658;
        public static final int umeng_update_button_cancel_bg_selector = 2130837659;
        public static final int umeng_update_button_cancel_bg_tap = 2130837660;
        public static final int umeng_update_button_check_selector = 2130837661;
        public static final int umeng_update_button_close_bg_selector = 2130837662;
        public static final int umeng_update_button_ok_bg_focused = 2130837663;
        public static final int umeng_update_button_ok_bg_normal = 2130837664;
        public static final int umeng_update_button_ok_bg_selector = 2130837665;
        public static final int umeng_update_button_ok_bg_tap = 2130837666;
        public static final int umeng_update_close_bg_normal = 2130837667;
        public static final int umeng_update_close_bg_tap = 2130837668;
        public static final int umeng_update_dialog_bg = 2130837669;
        public static final int umeng_update_title_bg = 2130837670;
        public static final int umeng_update_wifi_disable = 2130837671;
        public static final int week_right_arrow = 2130837672;
        public static final int welcome = 2130837673;
        public static final int wheel_bg = 2130837674;
        public static final int wheel_val = 2130837675;
        public static final int white_arrow_back = 2130837676;
        public static final int white_arrow_back_check = 2130837677;
        public static final int wifi_off = 2130837678;
        public static final int wifi_on = 2130837679;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int app_bg = 2130837680;
        public static final int audio_player_pause_btn_bg = 2130837681;
        public static final int audio_player_play_btn_bg = 2130837682;
        public static final int bg_baby = 2130837683;
        public static final int bottom_btn_down_selector = 2130837684;
        public static final int bottom_btn_fav_focused = 2130837685;
        public static final int bottom_btn_fav_selector = 2130837686;
        public static final int bottom_btn_next_selector = 2130837687;
        public static final int btn_pause = 2130837688;
        public static final int btn_play = 2130837689;
        public static final int control_great_icon = 2130837690;
        public static final int control_less_icon = 2130837691;
        public static final int control_loaded_icon = 2130837692;
        public static final int control_loading_icon = 2130837693;
        public static final int control_play_icon = 2130837694;
        public static final int default_avatar = 2130837695;
        public static final int default_music_icon = 2130837696;
        public static final int download_selected = 2130837697;
        public static final int empty_sliding_background = 2130837698;
        public static final int favour_normal = 2130837699;
        public static final int favour_selected = 2130837700;
        public static final int guide_indicator_active = 2130837701;
        public static final int ic_download = 2130837702;
        public static final int ic_indicator_active = 2130837703;
        public static final int ic_indicator_inactive = 2130837704;
        public static final int ic_play = 2130837705;
        public static final int ic_share = 2130837706;
        public static final int icon_banni = 2130837707;
        public static final int icon_collect_selector = 2130837708;
        public static final int icon_collected_selector = 2130837709;
        public static final int icon_dengpi = 2130837710;
        public static final int icon_download_selector = 2130837711;
        public static final int icon_jiepifu = 2130837712;
        public static final int icon_more = 2130837713;
        public static final int icon_progress_layer = 2130837714;
        public static final int icon_share_selector = 2130837715;
        public static final int icon_zhongshuifu = 2130837716;
        public static final int img_default_avatar = 2130837717;
        public static final int index_gray = 2130837718;
        public static final int index_pink = 2130837719;
        public static final int indicator_dot_selected = 2130837720;
        public static final int indicator_dot_unselected = 2130837721;
        public static final int item_radio_default = 2130837722;
        public static final int music_play_list_download = 2130837723;
        public static final int new_play_style = 2130837724;
        public static final int new_shuffle_style = 2130837725;
        public static final int new_single_cycle_style = 2130837726;
        public static final int order_button = 2130837727;
        public static final int page_indicator = 2130837728;
        public static final int page_indicator_focused = 2130837729;
        public static final int pause = 2130837730;
        public static final int play_2h = 2130837731;
        public static final int play_2n = 2130837732;
        public static final int play_button = 2130837733;
        public static final int player_icon_downloaded_selector = 2130837734;
        public static final int single_button = 2130837735;
        public static final int stop_button = 2130837736;
        public static final int suiji_button = 2130837737;
        public static final int y_tip = 2130837738;
    }

    /**
     * View and menu-item ids are type 0x06 and fill entries 0 to 248. Any int compiles as an argument
     * to findViewById. A lookup with a string, layout or drawable id returns null rather than failing
     * at build time. For example, action_settings here is 2131099896 while R$string.action_settings is
     * 2131296257.
     */
    public static final class id {
        /**
         * Names are sorted here, but values are not. about_version (0x7F060006) comes before
         * about_check (0x7F060007), so nothing may assume ids are adjacent or ordered by name.
         */
        public static final int about_check = 2131099655;
        public static final int about_contract = 2131099656;
        public static final int about_version = 2131099654;
        /**
         * This is the highest view id, 0x7F0600F8 (entry 248).
         */
        public static final int action_settings = 2131099896;
        public static final int ad_image = 2131099872;
        public static final int adapter_alreaday_name = 2131099760;
        public static final int adapter_already_func = 2131099763;
        public static final int adapter_already_icon = 2131099759;
        public static final int adapter_already_info = 2131099762;
        public static final int adapter_already_infoImg = 2131099761;
        public static final int adapter_collection_func = 2131099774;
        public static final int adapter_collection_info = 2131099773;
        public static final int adapter_collection_name = 2131099772;
        public static final int adapter_current_img = 2131099775;
        public static final int adapter_current_percent = 2131099776;
        public static final int adapter_current_progress = 2131099777;
        public static final int adapter_current_state = 2131099780;
        public static final int adapter_linear = 2131099778;
        public static final int adapter_loading_img = 2131099781;
        public static final int adapter_loading_name = 2131099779;
        public static final int adapter_musicbar_icon = 2131099768;
        public static final int adapter_musicbar_info = 2131099770;
        public static final int adapter_musicbar_name = 2131099769;
        public static final int adapter_share_icon = 2131099782;
        public static final int adapter_share_title = 2131099783;
        public static final int album_textview = 2131099807;
        public static final int all = 2131099653;
        public static final int app_Ly = 2131099764;
        public static final int app_group = 2131099805;
        public static final int applist_detail = 2131099767;
        public static final int applist_icon = 2131099765;
        public static final int applist_listview = 2131099657;
        public static final int applist_name = 2131099766;
        public static final int artist_textview = 2131099719;
        public static final int audio_control = 2131099797;
        public static final int audio_player_next = 2131099800;
        public static final int audio_player_play = 2131099799;
        public static final int audio_player_prev = 2131099798;
        public static final int babyEdt_nick = 2131099696;
        public static final int babyTxt_city = 2131099697;
        public static final int babyTxt_pregn = 2131099698;
        public static final int baby_photo = 2131099695;
        public static final int baby_start = 2131099699;
        public static final int backImageButton = 2131099853;
        public static final int bottom = 2131099652;
        public static final int bottomLayout = 2131099808;
        public static final int bottom_control_layout = 2131099792;
        public static final int bottom_layout = 2131099705;
        public static final int bottom_music_layout = 2131099790;
        public static final int bottom_music_togglebtn = 2131099791;
        public static final int bottom_viewPager = 2131099789;
        public static final int btnLayout = 2131099852;
        public static final int btn_already = 2131099661;
        public static final int btn_cancel_search = 2131099866;
        public static final int btn_loading = 2131099662;
        public static final int category_line = 2131099835;
        public static final int center_layout = 2131099658;
        public static final int city_content_container = 2131099742;
        public static final int citys_bladeview = 2131099743;
        public static final int citys_list = 2131099744;
        public static final int citys_list_empty = 2131099745;
        public static final int collection_layout = 2131099771;
        public static final int collection_listview = 2131099660;
        public static final int collection_nolist = 2131099659;
        public static final int column_title = 2131099869;
        public static final int control_layout = 2131099707;
        public static final int control_seekbar = 2131099804;
        public static final int date_layout = 2131099702;
        public static final int dialog_camera_btn = 2131099819;
        public static final int dialog_camera_iv = 2131099818;
        /**
         * dialog_cancel (2131099827) and dialog_cancel_bt (2131099824) are two distinct ids. A layout
         * that declares one will not find a view by the other. The same holds for dialog_confirm and
         * dialog_confirm_bt.
         */
        public static final int dialog_cancel = 2131099827;
        public static final int dialog_cancel_bt = 2131099824;
        public static final int dialog_confirm = 2131099828;
        public static final int dialog_confirm_bt = 2131099825;
        public static final int dialog_content_tv = 2131099823;
        public static final int dialog_day = 2131099831;
        public static final int dialog_gallery_btn = 2131099821;
        public static final int dialog_gallery_iv = 2131099820;
        public static final int dialog_linearlayout = 2131099826;
        public static final int dialog_month = 2131099830;
        public static final int dialog_option1_iv = 2131099811;
        public static final int dialog_option1_tv = 2131099812;
        public static final int dialog_option2_iv = 2131099813;
        public static final int dialog_option2_tv = 2131099814;
        public static final int dialog_option3_iv = 2131099815;
        public static final int dialog_option3_tv = 2131099816;
        public static final int dialog_song_info = 2131099810;
        public static final int dialog_song_name = 2131099809;
        public static final int dialog_topLayout = 2131099822;
        public static final int dialog_year = 2131099829;
        public static final int down_listview = 2131099666;
        public static final int down_no_txt = 2131099665;
        public static final int drag_layout = 2131099786;
        public static final int end_time_textview = 2131099803;
        public static final int fast_linear = 2131099715;
        public static final int feedback_info = 2131099670;
        public static final int feedback_phoneNum = 2131099669;
        public static final int feedback_submit = 2131099671;
        public static final int group_title = 2131099860;
        public static final int guid_bt = 2131099848;
        public static final int guidePages = 2131099849;
        public static final int headLayout = 2131099851;
        public static final int headLeftTv = 2131099854;
        public static final int headOtherImageButton = 2131099858;
        public static final int headRightTv = 2131099857;
        /**
         * headTitleTv (2131099856), head_title_tv (2131099837) and top_title_tv (2131099846) are
         * separate ids. Use the one the inflated layout actually declares.
         */
        public static final int headTitleTv = 2131099856;
        public static final int head_right_btn = 2131099859;
        public static final int head_title_tv = 2131099837;
        public static final int header = 2131099736;
        public static final int home_reload_textview = 2131099733;
        public static final int ib_clear_text = 2131099868;
        public static final int ib_next = 2131099710;
        public static final int ib_prev = 2131099708;
        public static final int ib_stop = 2131099709;
        public static final int individual_about_layout = 2131099689;
        public static final int individual_account = 2131099675;
        public static final int individual_advice_layout = 2131099687;
        public static final int individual_apps_layout = 2131099686;
        public static final int individual_collection_layout = 2131099680;
        public static final int individual_collection_txt = 2131099681;
        public static final int individual_download_layout = 2131099678;
        public static final int individual_download_txt = 2131099679;
        public static final int individual_feedback_layout = 2131099688;
        public static final int individual_info_layout = 2131099684;
        public static final int individual_nick = 2131099674;
        public static final int individual_photo = 2131099673;
        public static final int individual_pre_layout = 2131099682;
        public static final int individual_pre_txt = 2131099683;
        public static final int individual_pregnTime = 2131099676;
        public static final int individual_set_layout = 2131099685;
        public static final int individual_taijiaoTime = 2131099677;
        public static final int infoedit_btn = 2131099694;
        public static final int infoedit_input = 2131099693;
        public static final int infoedit_pregn = 2131099692;
        public static final int infoedit_txt = 2131099691;
        public static final int invisible = 2131099649;
        public static final int iv_hint = 2131099706;
        public static final int left = 2131099650;
        public static final int leftImageButton = 2131099855;
        public static final int left_button = 2131099862;
        public static final int left_textview = 2131099894;
        public static final int line_left = 2131099663;
        public static final int line_right = 2131099664;
        public static final int list_icon_text_layout = 2131099758;
        public static final int loading = 2131099876;
        public static final int loading_listview = 2131099667;
        public static final int location_container = 2131099741;
        public static final int location_top_layout = 2131099739;
        public static final int login_btn = 2131099690;
        public static final int login_pswd_edt = 2131099714;
        public static final int login_user_delete = 2131099713;
        public static final int login_user_edt = 2131099712;
        public static final int mColumnHorizontalScrollView = 2131099839;
        public static final int mRadioGroup_content = 2131099840;
        public static final int mainFrame = 2131099700;
        public static final int main_layout = 2131099787;
        public static final int maintab_listview = 2131099865;
        public static final int message = 2131099878;
        public static final int music_listview = 2131099836;
        public static final int music_title = 2131099711;
        public static final int my_pulldoorView = 2131099701;
        public static final int page_right_textview = 2131099861;
        public static final int parentLayout = 2131099668;
        public static final int person_account_layout = 2131099723;
        public static final int person_account_txt = 2131099724;
        public static final int person_city_arrow = 2131099731;
        public static final int person_city_layout = 2131099729;
        public static final int person_city_txt = 2131099730;
        public static final int person_line_layout = 2131099725;
        public static final int person_nick_layout = 2131099726;
        public static final int person_nickname_edit = 2131099728;
        public static final int person_nickname_txt = 2131099727;
        public static final int person_photo = 2131099721;
        public static final int person_photo_layout = 2131099720;
        public static final int person_photo_txt = 2131099722;
        public static final int play_layout = 2131099788;
        public static final int player_download_imgbtn = 2131099794;
        public static final int player_favorite_imgbtn = 2131099796;
        public static final int player_repeat_imgbtn = 2131099793;
        public static final int player_share_imgbtn = 2131099795;
        public static final int pop_charts_detail_tv = 2131099844;
        public static final int pop_charts_dialog_iv = 2131099845;
        public static final int pop_charts_name_tv = 2131099843;
        public static final int pop_num_tv = 2131099842;
        public static final int progress_control = 2131099801;
        public static final int progress_frame = 2131099874;
        public static final int promoter_frame = 2131099873;
        public static final int rank_list_layout = 2131099841;
        public static final int register_webview = 2131099735;
        public static final int reload_image = 2131099734;
        public static final int right = 2131099651;
        public static final int right_button = 2131099864;
        public static final int right_textview = 2131099895;
        public static final int rl_column = 2131099838;
        public static final int save_btn = 2131099732;
        public static final int scroll = 2131099672;
        public static final int search_container = 2131099740;
        public static final int search_content_container = 2131099746;
        public static final int search_edit = 2131099867;
        public static final int search_empty = 2131099748;
        public static final int search_list = 2131099747;
        public static final int search_province = 2131099870;
        public static final int select_city_layout = 2131099738;
        public static final int self_music_img = 2131099717;
        public static final int self_music_layout = 2131099716;
        public static final int set_arrow = 2131099753;
        public static final int set_cache_size = 2131099752;
        public static final int set_clear_download = 2131099755;
        public static final int set_clear_layout = 2131099750;
        public static final int set_download_layout = 2131099754;
        public static final int set_network_state = 2131099749;
        public static final int set_progressbar = 2131099751;
        public static final int shade_left = 2131099832;
        public static final int shade_right = 2131099834;
        public static final int share_cancel = 2131099757;
        public static final int share_grid = 2131099756;
        public static final int sliding_layout = 2131099785;
        public static final int song_name_textview = 2131099718;
        public static final int start_time_textview = 2131099802;
        public static final int status_msg = 2131099875;
        public static final int swipe = 2131099871;
        public static final int text_tv = 2131099784;
        public static final int title_tv = 2131099833;
        public static final int toast_textview = 2131099877;
        public static final int topLayout = 2131099817;
        public static final int top_play_iv = 2131099847;
        public static final int top_title_tv = 2131099846;
        public static final int tv_date = 2131099704;
        public static final int tv_time = 2131099703;
        public static final int umeng_common_icon_view = 2131099879;
        public static final int umeng_common_notification = 2131099883;
        public static final int umeng_common_notification_controller = 2131099880;
        public static final int umeng_common_progress_bar = 2131099886;
        public static final int umeng_common_progress_text = 2131099885;
        public static final int umeng_common_rich_notification_cancel = 2131099882;
        public static final int umeng_common_rich_notification_continue = 2131099881;
        public static final int umeng_common_title = 2131099884;
        public static final int umeng_update_content = 2131099889;
        public static final int umeng_update_id_cancel = 2131099892;
        public static final int umeng_update_id_check = 2131099890;
        public static final int umeng_update_id_close = 2131099888;
        public static final int umeng_update_id_ignore = 2131099893;
        public static final int umeng_update_id_ok = 2131099891;
        public static final int umeng_update_wifi_indicator = 2131099887;
        public static final int viewGroup = 2131099850;
        public static final int viewPager = 2131099806;
        /**
         * visible, invisible, left, right, bottom and all hold the six lowest view ids, 0x7F060000 to
         * 0x7F060005.
         */
        public static final int visible = 2131099648;
        public static final int webview_numberbar = 2131099737;
        public static final int week_textview = 2131099863;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int albumView = 2131099897;
        public static final int album_cover = 2131099898;
        public static final int at_uer_clean_btn = 2131099899;
        public static final int at_user_center_current_city = 2131099900;
        public static final int at_user_center_edit = 2131099901;
        public static final int at_user_left_text = 2131099902;
        public static final int at_user_right_text = 2131099903;
        public static final int avatar = 2131099904;
        public static final int avatar_layout = 2131099905;
        public static final int avatar_pick_layout = 2131099906;
        public static final int baby_name = 2131099907;
        public static final int back = 2131099908;
        public static final int back_button = 2131099909;
        public static final int body_layout = 2131099910;
        public static final int bottom_control_item_artist = 2131099911;
        public static final int bottom_control_item_background = 2131099912;
        public static final int bottom_control_item_song_title = 2131099913;
        public static final int bottom_pager = 2131099914;
        public static final int bt_common_dialog_accept = 2131099915;
        public static final int bt_common_dialog_cancel = 2131099916;
        public static final int bt_left_of_play_bar_fm = 2131099917;
        public static final int bt_right_of_play_bar_fm = 2131099918;
        public static final int bt_settings_about = 2131099919;
        public static final int btn_feedback_submit = 2131099920;
        public static final int btn_next = 2131099921;
        public static final int btn_prev = 2131099922;
        public static final int btn_submit = 2131099923;
        public static final int cache_size = 2131099924;
        public static final int city = 2131099925;
        public static final int city_list_view = 2131099926;
        public static final int city_result_list = 2131099927;
        public static final int collect = 2131099928;
        public static final int coverView = 2131099929;
        public static final int cover_image = 2131099930;
        public static final int current_pager = 2131099931;
        public static final int current_time = 2131099932;
        public static final int download = 2131099933;
        public static final int et_content = 2131099934;
        public static final int et_pd_value = 2131099935;
        public static final int et_phone = 2131099936;
        public static final int fetal_rec_app_container = 2131099937;
        public static final int fetal_rec_app_icon = 2131099938;
        public static final int fetal_rec_app_subtitle = 2131099939;
        public static final int fetal_rec_app_title = 2131099940;
        public static final int guide_enter_button = 2131099941;
        public static final int guide_indicator_bar = 2131099942;
        public static final int guide_page_container = 2131099943;
        public static final int header_layout = 2131099944;
        public static final int header_title = 2131099945;
        public static final int hint = 2131099946;
        public static final int home_icon = 2131099947;
        public static final int home_label = 2131099948;
        public static final int id_init_avatar = 2131099949;
        public static final int id_init_city = 2131099950;
        public static final int id_init_nickname = 2131099951;
        public static final int id_init_pregnancy_day = 2131099952;
        public static final int id_init_submit = 2131099953;
        public static final int id_loading_layout = 2131099954;
        public static final int id_login_ok = 2131099955;
        public static final int id_login_password = 2131099956;
        public static final int id_login_register = 2131099957;
        public static final int id_login_username = 2131099958;
        public static final int id_login_username_clear = 2131099959;
        public static final int id_play_duration = 2131099960;
        public static final int id_play_elapse = 2131099961;
        public static final int id_play_next = 2131099962;
        public static final int id_play_pause_resume = 2131099963;
        public static final int id_play_pic = 2131099964;
        public static final int id_play_previous = 2131099965;
        public static final int id_play_title = 2131099966;
        public static final int id_progress_bar2 = 2131099967;
        public static final int id_register_webview = 2131099968;
        public static final int id_title_skip = 2131099969;
        public static final int image_cover = 2131099970;
        public static final int indicator_layout = 2131099971;
        public static final int info_artist = 2131099972;
        public static final int info_title = 2131099973;
        public static final int info_txt = 2131099974;
        public static final int item1_icon = 2131099975;
        public static final int item1_txt = 2131099976;
        public static final int item2_icon = 2131099977;
        public static final int item2_txt = 2131099978;
        public static final int item3_icon = 2131099979;
        public static final int item3_txt = 2131099980;
        public static final int item_cover_image = 2131099981;
        public static final int iv_back = 2131099982;
        public static final int iv_fetalMusic_avatar = 2131099983;
        public static final int iv_fetalMusic_hot = 2131099984;
        public static final int iv_fetalMusic_more = 2131099985;
        public static final int iv_personal_info_photo = 2131099986;
        public static final int iv_set_arrow = 2131099987;
        public static final int label_duration = 2131099988;
        public static final int leftbutton = 2131099989;
        public static final int list = 2131099990;
        public static final int list_play_fm = 2131099991;
        public static final int ll_about = 2131099992;
        public static final int ll_clean_cache = 2131099993;
        public static final int ll_clean_data = 2131099994;
        public static final int ll_downloadedTab = 2131099995;
        public static final int ll_downloadingTab = 2131099996;
        public static final int ll_fav = 2131099997;
        public static final int ll_inputlayout = 2131099998;
        public static final int ll_local = 2131099999;
        public static final int ll_notes = 2131100000;
        public static final int ll_personal = 2131100001;
        public static final int ll_pregnancy_stat = 2131100002;
        public static final int ll_set = 2131100003;
        public static final int ll_song_info = 2131100004;
        public static final int ll_suggestion = 2131100005;
        public static final int located_city_include = 2131100006;
        public static final int logged_in_layout = 2131100007;
        public static final int lv_collection_list_collections = 2131100008;
        public static final int lv_download_list_downloaded = 2131100009;
        public static final int lv_download_list_downloading = 2131100010;
        public static final int lv_prenatal_rank = 2131100011;
        public static final int m_banner_layout = 2131100012;
        public static final int m_hint_text = 2131100013;
        public static final int m_intro_layout = 2131100014;
        public static final int m_name_text = 2131100015;
        public static final int m_skip_text = 2131100016;
        public static final int m_subtitle_text = 2131100017;
        public static final int main_title = 2131100018;
        public static final int menu = 2131100019;
        public static final int music_download = 2131100020;
        public static final int music_favour = 2131100021;
        public static final int music_menu = 2131100022;
        public static final int music_play_mode = 2131100023;
        public static final int music_player_sliding_arlbum_name = 2131100024;
        public static final int music_player_sliding_artist_name = 2131100025;
        public static final int music_player_sliding_image = 2131100026;
        public static final int music_player_sliding_panel_layout = 2131100027;
        public static final int nameAndArtist = 2131100028;
        public static final int name_layout = 2131100029;
        public static final int nickname = 2131100030;
        public static final int nickname_input = 2131100031;
        public static final int no_city_view = 2131100032;
        public static final int no_result_view = 2131100033;
        public static final int panel_content = 2131100034;
        public static final int personal_info = 2131100035;
        public static final int pg_clean_cache = 2131100036;
        public static final int play_mode = 2131100037;
        public static final int play_next = 2131100038;
        public static final int play_or_pause = 2131100039;
        public static final int play_pre = 2131100040;
        public static final int play_prev = 2131100041;
        public static final int play_share = 2131100042;
        public static final int play_stop = 2131100043;
        public static final int play_toggle = 2131100044;
        public static final int playing_bottom_layout = 2131100045;
        public static final int playing_cover_pager = 2131100046;
        public static final int playing_download_button = 2131100047;
        public static final int playing_left_text = 2131100048;
        public static final int playing_list_button = 2131100049;
        public static final int playing_middle_indicator = 2131100050;
        public static final int playing_next_button = 2131100051;
        public static final int playing_normal_queue_button = 2131100052;
        public static final int playing_playmode_button = 2131100053;
        public static final int playing_playmode_random_toggle = 2131100054;
        public static final int playing_playpause_button = 2131100055;
        public static final int playing_preview_button = 2131100056;
        public static final int playing_progress_bar = 2131100057;
        public static final int playing_right_text = 2131100058;
        public static final int playing_song_pager = 2131100059;
        public static final int playing_top_layout = 2131100060;
        public static final int progress_info_part1 = 2131100061;
        public static final int progress_info_part2 = 2131100062;
        public static final int rank_indicator = 2131100063;
        public static final int rank_item_layout = 2131100064;
        public static final int rank_music_artist = 2131100065;
        public static final int rank_music_option = 2131100066;
        public static final int rank_music_title = 2131100067;
        public static final int realtabcontent = 2131100068;
        public static final int right_ib = 2131100069;
        public static final int right_tv = 2131100070;
        public static final int rightmore = 2131100071;
        public static final int rl_main_logout = 2131100072;
        public static final int rl_option_cancel = 2131100073;
        public static final int rootView = 2131100074;
        public static final int save = 2131100075;
        public static final int search_result_frame = 2131100076;
        public static final int setLeft = 2131100077;
        public static final int slide_body = 2131100078;
        public static final int slide_title = 2131100079;
        public static final int song_duration = 2131100080;
        public static final int song_progress_bar = 2131100081;
        public static final int subtitle_brief = 2131100082;
        public static final int text_artist = 2131100083;
        public static final int text_title = 2131100084;
        public static final int titleView = 2131100085;
        public static final int title_txt = 2131100086;
        public static final int titlebar = 2131100087;
        public static final int toggle_set = 2131100088;
        public static final int top_layout = 2131100089;
        public static final int tv_action = 2131100090;
        public static final int tv_common_dialog_message = 2131100091;
        public static final int tv_date_picker_cancel = 2131100092;
        public static final int tv_date_picker_confirm = 2131100093;
        public static final int tv_downloaded = 2131100094;
        public static final int tv_downloading = 2131100095;
        public static final int tv_empty_tip = 2131100096;
        public static final int tv_fav = 2131100097;
        public static final int tv_fetalMusic_name = 2131100098;
        public static final int tv_fetalMusic_title = 2131100099;
        public static final int tv_local = 2131100100;
        public static final int tv_main_logout_cancel = 2131100101;
        public static final int tv_main_logout_confirm = 2131100102;
        public static final int tv_pd_title = 2131100103;
        public static final int tv_pd_value = 2131100104;
        public static final int tv_personal_info_due_date = 2131100105;
        public static final int tv_personal_info_nickname = 2131100106;
        public static final int tv_personal_info_pregnancy_week = 2131100107;
        public static final int tv_personal_info_username = 2131100108;
        public static final int tv_pregnancy = 2131100109;
        public static final int tv_text = 2131100110;
        public static final int tv_week = 2131100111;
        public static final int tv_week_range = 2131100112;
        public static final int txtCityIdx = 2131100113;
        public static final int txtCityName = 2131100114;
        public static final int txtSectionName = 2131100115;
        public static final int update = 2131100116;
        public static final int version = 2131100117;
        public static final int waiting_text = 2131100118;
        public static final int weixin_dialog_btn_close = 2131100119;
        public static final int weixin_dialog_gridview = 2131100120;
        public static final int wv_date_picker_day = 2131100121;
        public static final int wv_date_picker_month = 2131100122;
        public static final int wv_date_picker_year = 2131100123;
    }

    /**
     * Layout ids are type 0x03 and fill entries 0 to 55 in name order. activity_about is 0x7F030000
     * and view_currentlocation is 0x7F030037. A layout id is what gets inflated. The views inside it
     * are found with R$id values, which are a separate type.
     */
    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_applist = 2130903041;
        public static final int activity_appstart = 2130903042;
        public static final int activity_collectionlist = 2130903043;
        public static final int activity_downlist = 2130903044;
        public static final int activity_feedback = 2130903045;
        public static final int activity_individual = 2130903046;
        public static final int activity_infoedit = 2130903047;
        public static final int activity_initbaby = 2130903048;
        public static final int activity_lock = 2130903049;
        public static final int activity_login = 2130903050;
        public static final int activity_main = 2130903051;
        public static final int activity_mainpager_leftview = 2130903052;
        public static final int activity_person = 2130903053;
        public static final int activity_register = 2130903054;
        public static final int activity_select_city = 2130903055;
        public static final int activity_set = 2130903056;
        public static final int activity_share = 2130903057;
        public static final int adapter_already_down = 2130903058;
        public static final int adapter_applist = 2130903059;
        public static final int adapter_bottom_pager = 2130903060;
        public static final int adapter_collection = 2130903061;
        public static final int adapter_down_loading = 2130903062;
        public static final int adapter_share = 2130903063;
        public static final int adapter_text_item = 2130903064;
        public static final int audio_play_activity = 2130903065;
        public static final int dialog_add_favor = 2130903066;
        public static final int dialog_bottom = 2130903067;
        public static final int dialog_init_baby = 2130903068;
        public static final int dialog_set_date = 2130903069;
        public static final int fetal_rank_fragment = 2130903070;
        public static final int fetal_rank_head_item = 2130903071;
        public static final int fetal_rank_list_activity = 2130903072;
        public static final int fetal_rank_list_item = 2130903073;
        public static final int fetal_rank_title_layout = 2130903074;
        public static final int fetal_rank_top_list_item = 2130903075;
        public static final int guid_item1 = 2130903076;
        public static final int guid_item2 = 2130903077;
        public static final int guid_item3 = 2130903078;
        public static final int guid_page_activity = 2130903079;
        public static final int head = 2130903080;
        public static final int layout_location_loadnull = 2130903081;
        public static final int location_list_item = 2130903082;
        public static final int mainpager_rightview = 2130903083;
        public static final int maintab_activity = 2130903084;
        public static final int search_box = 2130903085;
        public static final int search_city_item = 2130903086;
        public static final int select_city_item = 2130903087;
        public static final int swipeback_layout = 2130903088;
        public static final int tb_munion_aditem = 2130903089;
        public static final int tb_munion_adview = 2130903090;
        public static final int toast_bottom = 2130903091;
        public static final int toast_view = 2130903092;
        public static final int umeng_common_download_notification = 2130903093;
        public static final int umeng_update_dialog = 2130903094;
        public static final int view_currentlocation = 2130903095;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int activity_common_confirm_dialog = 2130903096;
        public static final int activity_init = 2130903097;
        public static final int activity_lockscreen = 2130903098;
        public static final int activity_option_dialog = 2130903099;
        public static final int activity_user_center_location = 2130903100;
        public static final int all_share_dialog = 2130903101;
        public static final int appstart = 2130903102;
        public static final int bottom_control_item = 2130903103;
        public static final int bottom_player_layout = 2130903104;
        public static final int city_list_item = 2130903105;
        public static final int collection_list_layout = 2130903106;
        public static final int date_picker = 2130903107;
        public static final int download_list_layout = 2130903108;
        public static final int favour_item = 2130903109;
        public static final int feedback_layout = 2130903110;
        public static final int fetal_rank_layout = 2130903111;
        public static final int fetal_rec_app_item = 2130903112;
        public static final int fragment_about = 2130903113;
        public static final int fragment_app_list = 2130903114;
        public static final int fragment_baby_info = 2130903115;
        public static final int fragment_main = 2130903116;
        public static final int fragment_player = 2130903117;
        public static final int fragment_player_separator = 2130903118;
        public static final int gridview_icon_label_item = 2130903119;
        public static final int guide_page_1 = 2130903120;
        public static final int guide_page_2 = 2130903121;
        public static final int guide_page_last = 2130903122;
        public static final int guide_page_layout = 2130903123;
        public static final int layout_photo_picker = 2130903124;
        public static final int list_item_city = 2130903125;
        public static final int list_item_city_section = 2130903126;
        public static final int play_brief = 2130903127;
        public static final int play_info = 2130903128;
        public static final int play_pager_layout = 2130903129;
        public static final int popup_fetal_avatar = 2130903130;
        public static final int pregn_day_layout = 2130903131;
        public static final int rank_list_item_one = 2130903132;
        public static final int rank_list_item_two = 2130903133;
        public static final int simple_item = 2130903134;
        public static final int sliding_pager_item = 2130903135;
    }

    /**
     * Menu ids are type 0x0B: main is 0x7F0B0000 and maintab is 0x7F0B0001.
     */
    public static final class menu {
        public static final int main = 2131427328;
        public static final int maintab = 2131427329;
    }

    /**
     * String ids are type 0x09 and fill entries 0 to 200. The int stays the same whichever translation
     * is loaded, so compare or show text only after resolving it with getString. Several names also
     * exist as view ids with different values, for example about_contract, about_version,
     * feedback_info, share_cancel and dialog_cancel.
     */
    public static final class string {
        public static final int Load_content = 2131296287;
        /**
         * The uppercase UM names sort first by character code but hold the highest entries.
         * UMBreak_Network is 0x7F0900BB and UMUpdateCheck is 0x7F0900C8.
         */
        public static final int UMAppUpdate = 2131296451;
        public static final int UMBreak_Network = 2131296443;
        public static final int UMDialog_InstallAPK = 2131296455;
        public static final int UMGprsCondition = 2131296449;
        public static final int UMIgnore = 2131296453;
        public static final int UMNewVersion = 2131296445;
        public static final int UMNotNow = 2131296452;
        public static final int UMTargetSize = 2131296448;
        public static final int UMToast_IsUpdating = 2131296454;
        public static final int UMUpdateCheck = 2131296456;
        public static final int UMUpdateContent = 2131296446;
        public static final int UMUpdateNow = 2131296450;
        public static final int UMUpdateSize = 2131296447;
        public static final int UMUpdateTitle = 2131296444;
        public static final int about_already_new_version = 2131296323;
        public static final int about_check_version = 2131296324;
        public static final int about_contract = 2131296322;
        public static final int about_copyright = 2131296325;
        public static final int about_version = 2131296321;
        public static final int action_settings = 2131296257;
        public static final int all_info = 2131296379;
        public static final int already_no_list = 2131296401;
        /**
         * app_name is entry 0 of the string type, 0x7F090000.
         */
        public static final int app_name = 2131296256;
        public static final int audio_already_download = 2131296266;
        public static final int audio_cancel = 2131296268;
        public static final int audio_delete = 2131296269;
        public static final int audio_download = 2131296263;
        public static final int audio_downloading = 2131296267;
        public static final int audio_favorite = 2131296265;
        public static final int audio_next = 2131296260;
        public static final int audio_play_mode = 2131296262;
        public static final int audio_prev = 2131296259;
        public static final int audio_share = 2131296264;
        public static final int baby_city = 2131296368;
        public static final int baby_pregn = 2131296369;
        public static final int baby_start = 2131296375;
        public static final int baby_title = 2131296370;
        public static final int cancel = 2131296361;
        public static final int cd_play = 2131296261;
        public static final int change_net_3g = 2131296285;
        public static final int collection_no_list = 2131296400;
        public static final int com_sina_weibo_sdk_login = 2131296352;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296351;
        public static final int com_sina_weibo_sdk_logout = 2131296353;
        public static final int data_sync = 2131296312;
        public static final int delete_fav_failure = 2131296422;
        public static final int delete_fav_success = 2131296421;
        public static final int dialog_camera = 2131296386;
        public static final int dialog_cancel = 2131296411;
        public static final int dialog_delete_cache_title = 2131296417;
        public static final int dialog_delete_file_title = 2131296418;
        public static final int dialog_enter = 2131296410;
        public static final int dialog_gallery = 2131296385;
        public static final int dialog_init_babyinfo = 2131296414;
        public static final int dialog_init_pass = 2131296413;
        public static final int dialog_init_title = 2131296412;
        public static final int dialog_logout_title = 2131296415;
        public static final int down_add_already = 2131296365;
        public static final int down_already = 2131296362;
        public static final int down_loading = 2131296363;
        public static final int down_manager = 2131296405;
        public static final int download_already = 2131296275;
        public static final int download_begin = 2131296273;
        public static final int download_inlist = 2131296274;
        public static final int edit = 2131296384;
        public static final int edit_photo = 2131296407;
        public static final int exit_alert = 2131296276;
        public static final int fast_click = 2131296426;
        public static final int fast_register = 2131296404;
        public static final int feedback_info = 2131296327;
        public static final int feedback_need_all_info = 2131296329;
        public static final int feedback_net_error = 2131296331;
        public static final int feedback_phone = 2131296326;
        public static final int feedback_phone_not_correct = 2131296330;
        public static final int feedback_submit = 2131296328;
        public static final int feedback_submit_fail = 2131296333;
        public static final int feedback_success = 2131296332;
        public static final int fetal_no_more_music = 2131296390;
        public static final int fetal_rank_title = 2131296387;
        public static final int fetalr_title = 2131296389;
        public static final int fm_title_end = 2131296282;
        public static final int fm_title_mid = 2131296281;
        public static final int fm_title_start = 2131296280;
        public static final int gps_locationing = 2131296308;
        public static final int hello_world = 2131296258;
        public static final int hint_city = 2131296371;
        public static final int hint_edt_nick = 2131296374;
        public static final int hint_nick = 2131296373;
        public static final int hint_pregn = 2131296372;
        public static final int hotcities_txt = 2131296306;
        public static final int individual_about = 2131296305;
        public static final int individual_advice = 2131296303;
        public static final int individual_apps = 2131296302;
        public static final int individual_collection = 2131296298;
        public static final int individual_download = 2131296297;
        public static final int individual_feedback = 2131296304;
        public static final int individual_info = 2131296300;
        public static final int individual_me = 2131296296;
        public static final int individual_pre = 2131296299;
        public static final int individual_set = 2131296301;
        public static final int info_loading = 2131296416;
        public static final int infoedit_finish = 2131296350;
        public static final int infoedit_pregn = 2131296349;
        public static final int init_pass = 2131296382;
        public static final int init_select = 2131296383;
        public static final int init_title = 2131296381;
        public static final int input_over = 2131296317;
        public static final int insert_fav_failure = 2131296420;
        public static final int insert_fav_success = 2131296419;
        public static final int left_setting = 2131296348;
        public static final int loading_no_list = 2131296402;
        public static final int location_item = 2131296310;
        public static final int locationing = 2131296307;
        public static final int locationing_fatal = 2131296313;
        public static final int locationing_gps = 2131296309;
        public static final int locationing_success = 2131296311;
        public static final int lock_bottom_text = 2131296391;
        public static final int log_in = 2131296294;
        public static final int log_out = 2131296295;
        public static final int login = 2131296396;
        public static final int login_account = 2131296319;
        public static final int login_pswd_hint = 2131296395;
        public static final int login_suning_account = 2131296393;
        public static final int login_user_hint = 2131296394;
        public static final int login_wrong_info = 2131296398;
        public static final int logout = 2131296320;
        public static final int message_fm_music = 2131296279;
        public static final int music_changenet = 2131296340;
        public static final int music_play = 2131296341;
        public static final int music_toast = 2131296339;
        public static final int my_download = 2131296367;
        public static final int my_favour = 2131296366;
        public static final int name_over = 2131296380;
        public static final int need_login = 2131296399;
        public static final int net_fm_music = 2131296277;
        public static final int net_wrong_play_download = 2131296283;
        public static final int network_bad_play_download = 2131296290;
        public static final int network_bad_state = 2131296289;
        public static final int network_need_check = 2131296288;
        public static final int network_no_data = 2131296354;
        public static final int network_set = 2131296408;
        public static final int nick_over = 2131296318;
        public static final int no_detail = 2131296286;
        public static final int no_more_music = 2131296293;
        public static final int no_music = 2131296291;
        public static final int no_shortcut = 2131296292;
        public static final int no_yigou_account = 2131296403;
        public static final int pass_city = 2131296315;
        public static final int pass_nick = 2131296314;
        public static final int pass_pregn = 2131296316;
        public static final int person_account = 2131296345;
        public static final int person_city = 2131296347;
        public static final int person_edit_photo = 2131296344;
        public static final int person_nickname = 2131296346;
        public static final int play_all = 2131296364;
        public static final int play_byrandom = 2131296271;
        public static final int play_inorder = 2131296270;
        public static final int play_one = 2131296272;
        public static final int pregn_overtime = 2131296376;
        public static final int pregn_today = 2131296377;
        public static final int pren_not_today = 2131296378;
        public static final int rank_play_all = 2131296388;
        public static final int recapp_hasno_data = 2131296343;
        public static final int recapp_net_error = 2131296342;
        public static final int register = 2131296397;
        public static final int save = 2131296406;
        public static final int save_location = 2131296409;
        public static final int set_clear_cache = 2131296335;
        public static final int set_clear_cache_successful = 2131296338;
        public static final int set_clear_download = 2131296336;
        public static final int set_clear_download_successful = 2131296337;
        public static final int set_network_state = 2131296334;
        public static final int set_wifi = 2131296392;
        public static final int share = 2131296360;
        public static final int share_cancel = 2131296425;
        public static final int share_failure = 2131296424;
        public static final int share_success = 2131296423;
        public static final int share_to_qq = 2131296357;
        public static final int share_to_qzone = 2131296358;
        public static final int share_to_sina = 2131296359;
        public static final int share_to_wx_friend = 2131296356;
        public static final int share_to_wx_timeline = 2131296355;
        public static final int tb_munion_tip_download_prefix = 2131296427;
        public static final int umeng_common_action_cancel = 2131296432;
        public static final int umeng_common_action_continue = 2131296431;
        public static final int umeng_common_action_info_exist = 2131296428;
        public static final int umeng_common_action_pause = 2131296430;
        public static final int umeng_common_download_failed = 2131296438;
        public static final int umeng_common_download_finish = 2131296439;
        public static final int umeng_common_download_notification_prefix = 2131296433;
        public static final int umeng_common_icon = 2131296442;
        public static final int umeng_common_info_interrupt = 2131296429;
        public static final int umeng_common_network_break_alert = 2131296437;
        public static final int umeng_common_patch_finish = 2131296440;
        public static final int umeng_common_pause_notification_prefix = 2131296434;
        public static final int umeng_common_silent_download_finish = 2131296441;
        public static final int umeng_common_start_download_notification = 2131296435;
        public static final int umeng_common_start_patch_notification = 2131296436;
        public static final int waiting_message = 2131296278;
        public static final int wifi_change = 2131296284;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int about = 2131296457;
        public static final int add_favour = 2131296458;
        public static final int add_pending = 2131296459;
        public static final int already_collected = 2131296460;
        public static final int already_down = 2131296461;
        public static final int app_feedback = 2131296462;
        public static final int at_least_today = 2131296463;
        public static final int at_most_280_days_later = 2131296464;
        public static final int baby_info = 2131296465;
        public static final int baby_nickname_hint = 2131296466;
        public static final int cancel_favour_success = 2131296467;
        public static final int cancel_success = 2131296468;
        public static final int complete_profile = 2131296469;
        public static final int confirm = 2131296470;
        public static final int confirm_quit = 2131296471;
        public static final int connecting = 2131296472;
        public static final int current_location = 2131296473;
        public static final int dangCycle = 2131296474;
        public static final int delete_favour = 2131296475;
        public static final int dialog_down_error = 2131296476;
        public static final int dialog_down_hint = 2131296477;
        public static final int download = 2131296478;
        public static final int download_progress = 2131296479;
        public static final int download_success = 2131296480;
        public static final int empty_tip1 = 2131296481;
        public static final int empty_tip2 = 2131296482;
        public static final int exit = 2131296483;
        public static final int favour_duplicate = 2131296484;
        public static final int favour_failed = 2131296485;
        public static final int favour_success = 2131296486;
        public static final int feedback_limit = 2131296487;
        public static final int first_trimester = 2131296488;
        public static final int have_no_login = 2131296489;
        public static final int icon_label_banni = 2131296490;
        public static final int icon_label_dengpi = 2131296491;
        public static final int icon_label_jiepifu = 2131296492;
        public static final int icon_label_more = 2131296493;
        public static final int icon_label_zhongshuifu = 2131296494;
        public static final int input_text = 2131296495;
        public static final int list_title_collection = 2131296496;
        public static final int list_title_download = 2131296497;
        public static final int locating = 2131296498;
        public static final int location_to_city = 2131296499;
        public static final int login_loading = 2131296500;
        public static final int max_nickname_length = 2131296501;
        public static final int menu_item_dislike = 2131296502;
        public static final int menu_item_download = 2131296503;
        public static final int menu_item_like = 2131296504;
        public static final int menu_item_play_song = 2131296505;
        public static final int menu_play_add = 2131296506;
        public static final int needs_connection = 2131296507;
        public static final int net_realy = 2131296508;
        public static final int network_disconnect_cancel = 2131296509;
        public static final int network_error = 2131296510;
        public static final int network_invalid = 2131296511;
        public static final int network_not_available = 2131296512;
        public static final int network_not_awailabel = 2131296513;
        public static final int network_not_connected = 2131296514;
        public static final int network_unavailable = 2131296515;
        public static final int nickname_hint = 2131296516;
        public static final int nickname_length_wrong = 2131296517;
        public static final int nickname_missed = 2131296518;
        public static final int nickname_too_long = 2131296519;
        public static final int no_downloaded = 2131296520;
        public static final int no_info = 2131296521;
        public static final int no_mess = 2131296522;
        public static final int not_assigned_value = 2131296523;
        public static final int old_user_init = 2131296524;
        public static final int orderCycle = 2131296525;
        public static final int pd_select_hint = 2131296526;
        public static final int play_downlaoded = 2131296527;
        public static final int play_local_music = 2131296528;
        public static final int play_m_tip = 2131296529;
        public static final int please_select = 2131296530;
        public static final int pregn_day = 2131296531;
        public static final int query = 2131296532;
        public static final int ranCycle = 2131296533;
        public static final int reconnect_to_service = 2131296534;
        public static final int request_was_abort = 2131296535;
        public static final int second_trimester = 2131296536;
        public static final int select_city = 2131296537;
        public static final int select_date_at_least_tomorrow = 2131296538;
        public static final int send_suc = 2131296539;
        public static final int share_fail = 2131296540;
        public static final int show_week_range = 2131296541;
        public static final int start_download = 2131296542;
        public static final int start_to_download = 2131296543;
        public static final int text_cancel = 2131296544;
        public static final int text_collect = 2131296545;
        public static final int text_download = 2131296546;
        public static final int text_pause = 2131296547;
        public static final int text_rec_app = 2131296548;
        public static final int text_share = 2131296549;
        public static final int third_trimester = 2131296550;
        public static final int tip_name_length_tag = 2131296551;
        public static final int tip_quit = 2131296552;
        public static final int tip_quit_message = 2131296553;
        public static final int tips_cannot_download_network = 2131296554;
        public static final int tips_download_join_list = 2131296555;
        public static final int tips_network_status_offLine = 2131296556;
        public static final int title_collection = 2131296557;
        public static final int title_download_list = 2131296558;
        public static final int title_prenatal_rank = 2131296559;
        public static final int toast_network_error = 2131296560;
        public static final int un_favour_error = 2131296561;
        public static final int un_favour_success = 2131296562;
        public static final int unfit_city = 2131296563;
        public static final int user_login = 2131296564;
        public static final int verification_error = 2131296565;
        public static final int version = 2131296566;
        public static final int week_music_temp = 2131296567;
        public static final int week_range = 2131296568;
        public static final int wrong_phone = 2131296569;
    }

    /**
     * Style ids are type 0x0A and fill entries 0 to 21. AppBaseTheme is 0x7F0A0000 and button_style is
     * 0x7F0A0015.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int AudioPlayerButton = 2131361807;
        public static final int Dialog = 2131361803;
        public static final int NumberProgressBar_Default = 2131361804;
        public static final int TextAppearance = 2131361805;
        public static final int TextAppearance_Small = 2131361806;
        public static final int SwipeBackLayout = 2131361811;
        public static final int button_style = 2131361813;
        public static final int com_sina_weibo_sdk_loginview_default_style = 2131361808;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 2131361809;
        /**
         * dialog (0x7F0A000A) and Dialog (0x7F0A000B) differ only in case but are two separate styles.
         * Java field names are case-sensitive, so one cannot stand in for the other.
         */
        public static final int dialog = 2131361802;
        public static final int dialog_add_favor_tv = 2131361812;
        public static final int half_transparent = 2131361794;
        public static final int layout_content = 2131361801;
        public static final int listview_base = 2131361800;
        public static final int style_15_EBEBEB_BOLD = 2131361796;
        public static final int style_15_EBEBEB_BOLD_BTN = 2131361797;
        public static final int style_18_BEBEBE_BOLD = 2131361798;
        public static final int scroll_base = 2131361799;
        public static final int top_category_scroll_view_item_text = 2131361810;
        /**
         * This is a style id, 2131361795, and is not R$color.transparent (2131165184).
         */
        public static final int transparent = 2131361795;

        /**
         * Names the code uses that the table lacks, at the next free entries of this type.
         */
        public static final int NoFrameDialog = 2131361814;
        public static final int popup_dialog = 2131361815;
    }

    /**
     * These are index constants and attribute arrays for reading custom view attributes. Each
     * Name_attr index is the position of that attribute in the matching NameAttrs array. The
     * TypedArray from obtainStyledAttributes uses the same positions. Example:
     * HorizontalListView_dividerWidth is 3, and HorizontalListViewAttrs[3] is R$attr.dividerWidth
     * (2130771968).
     */
    public static final class styleable {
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
        public static final int[] HoloCircularProgressBarAttrs = {16842927, attr.stroke_width, attr.circular_progress, attr.marker_progress, attr.progress_color, attr.progress_background_color, attr.thumb_visible, attr.marker_visible};
        /**
         * Positions 0 to 2 pair with HorizontalListView_android_fadingEdgeLength, _android_divider and
         * _android_requiresFadingEdge. Those are 16842976, 16843049 and 16843685.
         */
        public static final int[] HorizontalListViewAttrs = {16842976, 16843049, 16843685, attr.dividerWidth};
        /**
         * final fixes only the array reference, not its contents. Every reader shares this one array,
         * so writing to an element changes it for all of them. The arrays are read at run time, unlike
         * the int constants, which are copied into callers.
         */
        public static final int[] NumberProgressBarAttrs = {attr.progress, attr.max, attr.progress_unreached_color, attr.progress_reached_color, attr.progress_reached_bar_height, attr.progress_unreached_bar_height, attr.progress_text_size, attr.progress_text_color, attr.progress_text_offset, attr.progress_text_visibility};
        public static final int[] SlidingUpPanelLayoutAttrs = {attr.collapsedHeight, attr.shadowHeight, attr.fadeColor, attr.flingVelocity, attr.dragView};
        public static final int[] SwipeBackLayoutAttrs = {attr.edge_size, attr.edge_flag, attr.shadow_left, attr.shadow_right, attr.shadow_bottom};
        /**
         * This array has a single element, so Themes_numberProgressBarStyle (0) is the only valid
         * index into it.
         */
        public static final int[] ThemesAttrs = {attr.numberProgressBarStyle};
    }
}
