package com.mivaro.fetal_music;

/**
 * Style ids are type 0x0A and fill entries 0 to 21. AppBaseTheme is 0x7F0A0000 and button_style is
 * 0x7F0A0015.
 */
public final class R$style {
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
}
