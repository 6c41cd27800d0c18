/*
 * Maps each style name to a fixed integer identifier so a style can be passed by ID. The values
 * climb by one per constant, in the order declared, from ActionBarStyle to the last entry.
 */
package com.beltarix.android;

public final class R$style {
    public static final int ActionBarStyle = 2131492864;
    public static final int AppBaseTheme = 2131492865;
    public static final int AppTheme = 2131492866;
    public static final int BottomBtnStyle = 2131492867;
    public static final int IOULabelStyle = 2131492868;
    public static final int IOUValueGreenStyle = 2131492869;
    public static final int IOUValueStyle = 2131492870;
    public static final int LoadingDialogStyle = 2131492871;
    public static final int SplashTheme = 2131492872;
    public static final int TextAppearance_TabPageIndicator = 2131492873;
    public static final int Theme_PageIndicatorDefaults = 2131492874;
    public static final int TitleTextStyle = 2131492875;
    public static final int Widget = 2131492876;
    public static final int Widget_IconPageIndicator = 2131492877;
    public static final int Widget_TabPageIndicator = 2131492878;
    public static final int roomRatingBar = 2131492879;
    public static final int umeng_fb_image_dialog_anim = 2131492880;
    public static final int umeng_fb_speech_dialog_style = 2131492881;
}
