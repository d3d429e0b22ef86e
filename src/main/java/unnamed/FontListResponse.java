package unnamed;

/**
 * The reply to the font picker's family-list request (FreeFontFragment.loadSubCategoryFonts): the
 * font list reply, FontResponse, whose data holds the families (getFontFamily), under the name the
 * request is built with.
 */
public class FontListResponse extends FontResponse {
}
