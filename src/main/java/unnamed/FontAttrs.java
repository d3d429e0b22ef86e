/*
 * Groups int attribute identifiers as public static final constants: alpha, a set of font and
 * font-provider settings such as authority, certs, query, fetch strategy and timeout, and a few
 * others such as lStar, queryPatterns and ttcIndex.
 */
package unnamed;

/**
 * The class is abstract and holds only these constants, so it cannot be instantiated directly and
 * callers read each value through the class name.
 */
public abstract class FontAttrs {
    public static final int alpha = 2130968639;
    public static final int font = 2130969196;
    public static final int fontProviderAuthority = 2130969198;
    public static final int fontProviderCerts = 2130969199;
    public static final int fontProviderFallbackQuery = 2130969200;
    public static final int fontProviderFetchStrategy = 2130969201;
    public static final int fontProviderFetchTimeout = 2130969202;
    public static final int fontProviderPackage = 2130969203;
    public static final int fontProviderQuery = 2130969204;
    public static final int fontProviderSystemFontFamily = 2130969205;
    public static final int fontStyle = 2130969206;
    public static final int fontVariationSettings = 2130969207;
    public static final int fontWeight = 2130969208;
    public static final int lStar = 2130969333;
    public static final int nestedScrollViewStyle = 2130969617;
    public static final int queryPatterns = 2130969778;
    public static final int shortcutMatchRequired = 2130969884;
    public static final int ttcIndex = 2130970176;
}
