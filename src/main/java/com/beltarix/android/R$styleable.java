/*
 * Describes five attribute sets for page-indicator views. Each int array lists attribute IDs. Each
 * constant named after an array plus an attribute gives that attribute's position in the array,
 * which is the index for reading that attribute from values obtained with the array.
 */
package com.beltarix.android;

public final class R$styleable {
    /**
     * Nine entries, so its index constants span 0 to 8. The constants below are sorted by name,
     * not by index; for example, strokeWidth is 3 while fillColor is 4. Adding or moving an array
     * entry shifts every index after it, so each matching constant must move with it.
     */
    public static final int[] taldazo_CirclePageIndicator = new int[]{16842948, 16842964, 2130771968, 2130771970, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
    /**
     * A value of 1 means the second array entry, and orientation at 0 is the first.
     */
    public static final int taldazo_CirclePageIndicator_android_background = 1;
    public static final int taldazo_CirclePageIndicator_android_orientation = 0;
    public static final int taldazo_CirclePageIndicator_centered = 2;
    public static final int taldazo_CirclePageIndicator_fillColor = 4;
    public static final int taldazo_CirclePageIndicator_pageColor = 5;
    public static final int taldazo_CirclePageIndicator_radius = 6;
    public static final int taldazo_CirclePageIndicator_snap = 7;
    public static final int taldazo_CirclePageIndicator_strokeColor = 8;
    public static final int taldazo_CirclePageIndicator_strokeWidth = 3;
    /**
     * Seven entries, indexes 0 to 6. gapWidth at 6 is the last entry and selectedColor at 2 is the
     * third.
     */
    public static final int[] taldazo_LinePageIndicator = new int[]{16842964, 2130771968, 2130771969, 2130771970, 2130771971, 2130771977, 2130771978};
    public static final int taldazo_LinePageIndicator_android_background = 0;
    public static final int taldazo_LinePageIndicator_centered = 1;
    public static final int taldazo_LinePageIndicator_gapWidth = 6;
    public static final int taldazo_LinePageIndicator_lineWidth = 5;
    public static final int taldazo_LinePageIndicator_selectedColor = 2;
    public static final int taldazo_LinePageIndicator_strokeWidth = 3;
    public static final int taldazo_LinePageIndicator_unselectedColor = 4;
    /**
     * Fifteen entries, indexes 0 to 14. textSize 0, textColor 1 and background 2 come first, and
     * the view-specific attributes follow from selectedColor at 3 up to topPadding at 14.
     */
    public static final int[] taldazo_TitlePageIndicator = new int[]{16842901, 16842904, 16842964, 2130771969, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
    public static final int taldazo_TitlePageIndicator_android_background = 2;
    public static final int taldazo_TitlePageIndicator_android_textColor = 1;
    public static final int taldazo_TitlePageIndicator_android_textSize = 0;
    public static final int taldazo_TitlePageIndicator_clipPadding = 4;
    public static final int taldazo_TitlePageIndicator_footerColor = 5;
    public static final int taldazo_TitlePageIndicator_footerIndicatorHeight = 8;
    public static final int taldazo_TitlePageIndicator_footerIndicatorStyle = 7;
    public static final int taldazo_TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
    public static final int taldazo_TitlePageIndicator_footerLineHeight = 6;
    public static final int taldazo_TitlePageIndicator_footerPadding = 10;
    public static final int taldazo_TitlePageIndicator_linePosition = 11;
    public static final int taldazo_TitlePageIndicator_selectedBold = 12;
    public static final int taldazo_TitlePageIndicator_selectedColor = 3;
    public static final int taldazo_TitlePageIndicator_titlePadding = 13;
    public static final int taldazo_TitlePageIndicator_topPadding = 14;
    /**
     * Five entries, indexes 0 to 4: background 0, selectedColor 1, fades 2, fadeDelay 3,
     * fadeLength 4.
     */
    public static final int[] taldazo_UnderlinePageIndicator = new int[]{16842964, 2130771969, 2130771990, 2130771991, 2130771992};
    public static final int taldazo_UnderlinePageIndicator_android_background = 0;
    public static final int taldazo_UnderlinePageIndicator_fadeDelay = 3;
    public static final int taldazo_UnderlinePageIndicator_fadeLength = 4;
    public static final int taldazo_UnderlinePageIndicator_fades = 2;
    public static final int taldazo_UnderlinePageIndicator_selectedColor = 1;
    /**
     * Six entries, indexes 0 to 5. Title is 3 and Tab is 4, so name order and index order differ
     * here too.
     */
    public static final int[] taldazo_ViewPagerIndicator = new int[]{2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
    public static final int taldazo_ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int taldazo_ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int taldazo_ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int taldazo_ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int taldazo_ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int taldazo_ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
}
