package unnamed;

/**
 * The font sheet the text font list's "select new font" card opens (FontListFragment): the bottom
 * sheet that embeds the font search, FontHowToUseFragment, which nothing else shows, under the
 * name the list opens it by.
 */
public class FontSheetDialog extends FontHowToUseFragment {
}
