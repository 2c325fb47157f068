package com.mivaro.fetal_music;

/**
 * View and menu-item ids are type 0x06 and fill entries 0 to 248. Any int compiles as an argument
 * to findViewById. A lookup with a string, layout or drawable id returns null rather than failing
 * at build time. For example, action_settings here is 2131099896 while R$string.action_settings is
 * 2131296257.
 */
public final class R$id {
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
}
