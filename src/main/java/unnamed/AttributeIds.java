/*
 * Holds a fixed table of named int constants, with no methods and no instances. Each field except
 * colorError is a compile-time constant, so javac copies its value into every class that reads it;
 * changing a value means recompiling those readers. colorError gets its value in the static
 * initializer instead, so reads of it go through this class at run time. The values rise strictly
 * in declaration order, which also means no two fields share a value.
 */
package unnamed;

/**
 * Being abstract with only static members, the class cannot be created directly with new; callers
 * use its fields statically.
 */
public abstract class AttributeIds
{
    /**
     * Each field below has a value one or more above the field before it. None can be derived from
     * a neighbour, because the steps vary, as in the skip from 2130968595 to 2130968597 just
     * below.
     */
    public static final int actionBarDivider = 2130968578;
    public static final int actionBarItemBackground = 2130968579;
    public static final int actionBarPopupTheme = 2130968580;
    public static final int actionBarSize = 2130968581;
    public static final int actionBarSplitStyle = 2130968582;
    public static final int actionBarStyle = 2130968583;
    public static final int actionBarTabBarStyle = 2130968584;
    public static final int actionBarTabStyle = 2130968585;
    public static final int actionBarTabTextStyle = 2130968586;
    public static final int actionBarTheme = 2130968587;
    public static final int actionBarWidgetTheme = 2130968588;
    public static final int actionButtonStyle = 2130968589;
    public static final int actionDropDownStyle = 2130968590;
    public static final int actionLayout = 2130968591;
    public static final int actionMenuTextAppearance = 2130968592;
    public static final int actionMenuTextColor = 2130968593;
    public static final int actionModeBackground = 2130968594;
    public static final int actionModeCloseButtonStyle = 2130968595;
    /**
     * Here the sequence skips 2130968596, so a loop that steps by one from the first value would
     * hit numbers that no field holds.
     */
    public static final int actionModeCloseDrawable = 2130968597;
    public static final int actionModeCopyDrawable = 2130968598;
    public static final int actionModeCutDrawable = 2130968599;
    public static final int actionModeFindDrawable = 2130968600;
    public static final int actionModePasteDrawable = 2130968601;
    public static final int actionModePopupWindowStyle = 2130968602;
    public static final int actionModeSelectAllDrawable = 2130968603;
    public static final int actionModeShareDrawable = 2130968604;
    public static final int actionModeSplitBackground = 2130968605;
    public static final int actionModeStyle = 2130968606;
    /**
     * Another single skip, 2130968607, sits between this field and the one above.
     */
    public static final int actionModeWebSearchDrawable = 2130968608;
    public static final int actionOverflowButtonStyle = 2130968609;
    public static final int actionOverflowMenuStyle = 2130968610;
    public static final int actionProviderClass = 2130968611;
    public static final int actionViewClass = 2130968613;
    public static final int activityChooserViewStyle = 2130968615;
    /**
     * The values jump here from 2130968615 to 2130968632; a search by value has to use the listed
     * numbers rather than assume a dense range.
     */
    public static final int alertDialogButtonGroupStyle = 2130968632;
    public static final int alertDialogCenterButtons = 2130968633;
    public static final int alertDialogStyle = 2130968634;
    public static final int alertDialogTheme = 2130968635;
    public static final int allowStacking = 2130968638;
    public static final int alpha = 2130968639;
    public static final int alphabeticModifiers = 2130968640;
    public static final int arrowHeadLength = 2130968652;
    public static final int arrowShaftLength = 2130968653;
    public static final int autoCompleteTextViewStyle = 2130968659;
    public static final int autoSizeMaxTextSize = 2130968661;
    public static final int autoSizeMinTextSize = 2130968662;
    public static final int autoSizePresetSizes = 2130968663;
    public static final int autoSizeStepGranularity = 2130968664;
    public static final int autoSizeTextType = 2130968665;
    public static final int background = 2130968669;
    public static final int backgroundSplit = 2130968676;
    public static final int backgroundStacked = 2130968677;
    public static final int backgroundTint = 2130968678;
    public static final int backgroundTintMode = 2130968679;
    public static final int barLength = 2130968706;
    public static final int borderlessButtonStyle = 2130968732;
    public static final int buttonBarButtonStyle = 2130968753;
    public static final int buttonBarNegativeButtonStyle = 2130968754;
    public static final int buttonBarNeutralButtonStyle = 2130968755;
    public static final int buttonBarPositiveButtonStyle = 2130968756;
    public static final int buttonBarStyle = 2130968757;
    public static final int buttonCompat = 2130968758;
    public static final int buttonGravity = 2130968759;
    public static final int buttonIconDimen = 2130968761;
    public static final int buttonPanelSideLayout = 2130968764;
    public static final int buttonStyle = 2130968766;
    public static final int buttonStyleSmall = 2130968767;
    public static final int buttonTint = 2130968768;
    public static final int buttonTintMode = 2130968769;
    public static final int checkboxStyle = 2130968804;
    public static final int checkedTextViewStyle = 2130968815;
    public static final int closeIcon = 2130968859;
    public static final int closeItemLayout = 2130968866;
    public static final int collapseContentDescription = 2130968867;
    public static final int collapseIcon = 2130968868;
    public static final int color = 2130968878;
    public static final int colorAccent = 2130968879;
    public static final int colorBackgroundFloating = 2130968880;
    public static final int colorButtonNormal = 2130968881;
    public static final int colorControlActivated = 2130968883;
    public static final int colorControlHighlight = 2130968884;
    public static final int colorControlNormal = 2130968885;
    /**
     * Declared without an initializer, so this field is not a constant expression. It cannot be
     * used as a switch case label or inside another constant, and it is not copied into other
     * classes at compile time.
     */
    public static final int colorError;
    /**
     * Every other field from here on is again a constant that is inlined at compile time.
     */
    public static final int colorPrimary = 2130968911;
    public static final int colorPrimaryDark = 2130968913;
    public static final int colorSwitchThumbNormal = 2130968935;
    public static final int commitIcon = 2130968954;
    public static final int contentDescription = 2130968964;
    public static final int contentInsetEnd = 2130968965;
    public static final int contentInsetEndWithActions = 2130968966;
    public static final int contentInsetLeft = 2130968967;
    public static final int contentInsetRight = 2130968968;
    public static final int contentInsetStart = 2130968969;
    public static final int contentInsetStartWithNavigation = 2130968970;
    public static final int controlBackground = 2130968980;
    /**
     * From this line the values pass 2130969000 and keep rising, with gaps of widely varying size.
     */
    public static final int customNavigationLayout = 2130969015;
    public static final int defaultQueryHint = 2130969037;
    public static final int dialogCornerRadius = 2130969045;
    public static final int dialogPreferredPadding = 2130969046;
    public static final int dialogTheme = 2130969047;
    public static final int displayOptions = 2130969049;
    public static final int divider = 2130969050;
    public static final int dividerHorizontal = 2130969055;
    public static final int dividerPadding = 2130969058;
    public static final int dividerVertical = 2130969060;
    public static final int drawableBottomCompat = 2130969074;
    public static final int drawableEndCompat = 2130969075;
    public static final int drawableLeftCompat = 2130969076;
    public static final int drawableRightCompat = 2130969077;
    public static final int drawableSize = 2130969078;
    public static final int drawableStartCompat = 2130969079;
    public static final int drawableTint = 2130969080;
    public static final int drawableTintMode = 2130969081;
    public static final int drawableTopCompat = 2130969082;
    public static final int drawerArrowStyle = 2130969083;
    public static final int dropDownListViewStyle = 2130969087;
    public static final int dropdownListPreferredItemHeight = 2130969088;
    public static final int editTextBackground = 2130969091;
    public static final int editTextColor = 2130969092;
    public static final int editTextStyle = 2130969093;
    public static final int elevation = 2130969094;
    public static final int expandActivityOverflowButtonDrawable = 2130969122;
    public static final int firstBaselineToTopHeight = 2130969161;
    public static final int font = 2130969198;
    public static final int fontFamily = 2130969199;
    public static final int fontProviderAuthority = 2130969200;
    public static final int fontProviderCerts = 2130969201;
    public static final int fontProviderFetchStrategy = 2130969203;
    public static final int fontProviderFetchTimeout = 2130969204;
    public static final int fontProviderPackage = 2130969205;
    public static final int fontProviderQuery = 2130969206;
    public static final int fontStyle = 2130969208;
    public static final int fontVariationSettings = 2130969209;
    public static final int fontWeight = 2130969210;
    public static final int gapBetweenBars = 2130969219;
    public static final int goIcon = 2130969222;
    public static final int height = 2130969239;
    public static final int hideOnContentScroll = 2130969247;
    public static final int homeAsUpIndicator = 2130969255;
    public static final int homeLayout = 2130969256;
    public static final int icon = 2130969260;
    public static final int iconTint = 2130969266;
    public static final int iconTintMode = 2130969267;
    public static final int iconifiedByDefault = 2130969268;
    public static final int imageButtonStyle = 2130969273;
    /**
     * Gaps of ten or more are common in this part of the table; only the exact listed values are
     * meaningful.
     */
    public static final int indeterminateProgressStyle = 2130969284;
    public static final int initialActivityCount = 2130969294;
    public static final int isLightTheme = 2130969298;
    public static final int itemPadding = 2130969313;
    public static final int lastBaselineToBottomHeight = 2130969343;
    public static final int layout = 2130969345;
    public static final int lineHeight = 2130969435;
    public static final int listChoiceBackgroundIndicator = 2130969438;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969439;
    public static final int listChoiceIndicatorSingleAnimated = 2130969440;
    public static final int listDividerAlertDialog = 2130969441;
    public static final int listItemLayout = 2130969442;
    public static final int listLayout = 2130969443;
    public static final int listMenuViewStyle = 2130969444;
    public static final int listPopupWindowStyle = 2130969445;
    public static final int listPreferredItemHeight = 2130969446;
    public static final int listPreferredItemHeightLarge = 2130969447;
    public static final int listPreferredItemHeightSmall = 2130969448;
    public static final int listPreferredItemPaddingEnd = 2130969449;
    public static final int listPreferredItemPaddingLeft = 2130969450;
    public static final int listPreferredItemPaddingRight = 2130969451;
    public static final int listPreferredItemPaddingStart = 2130969452;
    public static final int logo = 2130969453;
    public static final int logoDescription = 2130969455;
    public static final int maxButtonHeight = 2130969537;
    public static final int measureWithLargestChild = 2130969549;
    public static final int menu = 2130969550;
    public static final int multiChoiceItemLayout = 2130969613;
    public static final int navigationContentDescription = 2130969615;
    public static final int navigationIcon = 2130969616;
    public static final int navigationMode = 2130969618;
    public static final int numericModifiers = 2130969664;
    public static final int overlapAnchor = 2130969712;
    public static final int paddingBottomNoButtons = 2130969714;
    public static final int paddingEnd = 2130969716;
    public static final int paddingStart = 2130969719;
    public static final int paddingTopNoTitle = 2130969721;
    public static final int panelBackground = 2130969724;
    public static final int panelMenuListTheme = 2130969725;
    public static final int panelMenuListWidth = 2130969726;
    public static final int popupMenuStyle = 2130969770;
    public static final int popupTheme = 2130969771;
    public static final int popupWindowStyle = 2130969772;
    public static final int preserveIconSpacing = 2130969776;
    public static final int progressBarPadding = 2130969779;
    public static final int progressBarStyle = 2130969780;
    public static final int queryBackground = 2130969785;
    public static final int queryHint = 2130969786;
    public static final int radioButtonStyle = 2130969789;
    public static final int ratingBarStyle = 2130969791;
    public static final int ratingBarStyleIndicator = 2130969792;
    public static final int ratingBarStyleSmall = 2130969793;
    public static final int searchHintIcon = 2130969849;
    public static final int searchIcon = 2130969850;
    public static final int searchViewStyle = 2130969852;
    public static final int seekBarStyle = 2130969854;
    public static final int selectableItemBackground = 2130969855;
    public static final int selectableItemBackgroundBorderless = 2130969856;
    /**
     * The step here is 44, the largest so far in this stretch; the order of values still matches
     * the order of declaration.
     */
    public static final int showAsAction = 2130969900;
    public static final int showDividers = 2130969906;
    public static final int showText = 2130969911;
    public static final int showTitle = 2130969912;
    public static final int singleChoiceItemLayout = 2130969932;
    public static final int spinBars = 2130969953;
    public static final int spinnerDropDownItemStyle = 2130969954;
    public static final int spinnerStyle = 2130969955;
    public static final int splitTrack = 2130969956;
    public static final int srcCompat = 2130969963;
    public static final int state_above_anchor = 2130969974;
    public static final int subMenuArrow = 2130969989;
    public static final int submitBackground = 2130969994;
    public static final int subtitle = 2130969995;
    public static final int subtitleTextAppearance = 2130969997;
    public static final int subtitleTextColor = 2130969998;
    public static final int subtitleTextStyle = 2130969999;
    public static final int suggestionRowLayout = 2130970005;
    public static final int switchMinWidth = 2130970008;
    public static final int switchPadding = 2130970009;
    public static final int switchStyle = 2130970010;
    public static final int switchTextAppearance = 2130970011;
    public static final int textAllCaps = 2130970045;
    public static final int textAppearanceLargePopupMenu = 2130970068;
    public static final int textAppearanceListItem = 2130970070;
    public static final int textAppearanceListItemSecondary = 2130970071;
    public static final int textAppearanceListItemSmall = 2130970072;
    public static final int textAppearancePopupMenuHeader = 2130970074;
    public static final int textAppearanceSearchResultSubtitle = 2130970075;
    public static final int textAppearanceSearchResultTitle = 2130970076;
    public static final int textAppearanceSmallPopupMenu = 2130970077;
    public static final int textColorAlertDialogListItem = 2130970088;
    public static final int textColorSearchUrl = 2130970089;
    /**
     * Values continue into the 2130970000 range a little above this point and stay in ascending
     * order through the last field.
     */
    public static final int textLocale = 2130970100;
    public static final int theme = 2130970110;
    public static final int thickness = 2130970111;
    public static final int thumbTextPadding = 2130970122;
    public static final int thumbTint = 2130970123;
    public static final int thumbTintMode = 2130970124;
    public static final int tickMark = 2130970130;
    public static final int tickMarkTint = 2130970131;
    public static final int tickMarkTintMode = 2130970132;
    public static final int tint = 2130970139;
    public static final int tintMode = 2130970140;
    public static final int title = 2130970142;
    public static final int titleMargin = 2130970146;
    public static final int titleMarginBottom = 2130970147;
    public static final int titleMarginEnd = 2130970148;
    public static final int titleMarginStart = 2130970149;
    public static final int titleMarginTop = 2130970150;
    public static final int titleMargins = 2130970151;
    public static final int titleTextAppearance = 2130970153;
    public static final int titleTextColor = 2130970154;
    public static final int titleTextStyle = 2130970156;
    public static final int toolbarNavigationButtonStyle = 2130970159;
    public static final int toolbarStyle = 2130970160;
    public static final int tooltipForegroundColor = 2130970162;
    public static final int tooltipFrameBackground = 2130970163;
    public static final int tooltipText = 2130970165;
    public static final int track = 2130970171;
    public static final int trackTint = 2130970183;
    public static final int trackTintMode = 2130970184;
    public static final int ttcIndex = 2130970194;
    public static final int viewInflaterClass = 2130970222;
    public static final int voiceIcon = 2130970231;
    public static final int windowActionBar = 2130970240;
    public static final int windowActionBarOverlay = 2130970241;
    public static final int windowActionModeOverlay = 2130970242;
    public static final int windowFixedHeightMajor = 2130970243;
    public static final int windowFixedHeightMinor = 2130970244;
    public static final int windowFixedWidthMajor = 2130970245;
    public static final int windowFixedWidthMinor = 2130970246;
    public static final int windowMinWidthMajor = 2130970247;
    public static final int windowMinWidthMinor = 2130970248;
    /**
     * This is the highest value in the table; every other field, including colorError, is lower.
     */
    public static final int windowNoTitle = 2130970249;

    /**
     * Runs once when the class is initialized, before any read of colorError can complete. The
     * value it assigns, 2130968886, falls between colorControlNormal and colorPrimary, which keeps
     * the table's ascending order.
     */
    static
    {
        colorError = 2130968886;
    }
}
