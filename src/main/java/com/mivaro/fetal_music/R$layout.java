package com.mivaro.fetal_music;

/**
 * Layout ids are type 0x03 and fill entries 0 to 55 in name order. activity_about is 0x7F030000
 * and view_currentlocation is 0x7F030037. A layout id is what gets inflated. The views inside it
 * are found with R$id values, which are a separate type.
 */
public final class R$layout {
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
}
