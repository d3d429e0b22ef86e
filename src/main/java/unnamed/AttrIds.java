/*
 * Holds named int constants in an abstract class that is never instantiated; callers only read its
 * static fields. Every value is distinct and the values rise in declaration order, with gaps
 * between some neighbours, such as 2130968639 for alpha and 2130969155 for the next field.
 */
package unnamed;

public abstract class AttrIds {
    /**
     * Fields with an initializer are constant variables that javac copies into each class that
     * reads them, so a changed value here only takes effect once those classes are recompiled.
     */
    public static final int alpha = 2130968639;
    public static final int fastScrollEnabled = 2130969155;
    public static final int fastScrollHorizontalThumbDrawable = 2130969156;
    public static final int fastScrollHorizontalTrackDrawable = 2130969157;
    public static final int fastScrollVerticalThumbDrawable = 2130969158;
    public static final int fastScrollVerticalTrackDrawable = 2130969159;
    public static final int font = 2130969198;
    public static final int fontProviderAuthority = 2130969200;
    public static final int fontProviderCerts = 2130969201;
    public static final int fontProviderFetchStrategy = 2130969203;
    public static final int fontProviderFetchTimeout = 2130969204;
    public static final int fontProviderPackage = 2130969205;
    public static final int fontProviderQuery = 2130969206;
    public static final int fontProviderSystemFontFamily = 2130969207;
    public static final int fontStyle = 2130969208;
    public static final int fontVariationSettings = 2130969209;
    public static final int fontWeight = 2130969210;
    public static final int lStar = 2130969338;
    public static final int layoutManager = 2130969348;
    public static final int nestedScrollViewStyle = 2130969622;
    public static final int queryPatterns = 2130969787;
    public static final int recyclerViewStyle = 2130969798;
    public static final int reverseLayout = 2130969809;
    /**
     * Declared without an initializer and set in the static block, so unlike its neighbours it is
     * not a compile-time constant: it cannot serve as a switch case label, and reading it runs
     * this class's static initialization.
     */
    public static final int scrollingPagerIndicatorStyle;
    public static final int shortcutMatchRequired = 2130969897;
    public static final int spanCount = 2130969940;
    public static final int spi_dotColor = 2130969941;
    public static final int spi_dotMinimumSize = 2130969942;
    public static final int spi_dotSelectedColor = 2130969943;
    public static final int spi_dotSelectedSize = 2130969944;
    public static final int spi_dotSize = 2130969945;
    public static final int spi_dotSpacing = 2130969946;
    public static final int spi_firstDotDrawable = 2130969947;
    public static final int spi_lastDotDrawable = 2130969948;
    public static final int spi_looped = 2130969949;
    public static final int spi_orientation = 2130969950;
    public static final int spi_visibleDotCount = 2130969951;
    public static final int spi_visibleDotThreshold = 2130969952;
    public static final int stackFromEnd = 2130969964;
    public static final int ttcIndex = 2130970194;

    static {
        scrollingPagerIndicatorStyle = 2130969843;
    }
}
