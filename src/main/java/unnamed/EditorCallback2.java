package unnamed;

import android.graphics.Typeface;

/**
 * The editor host a font list reports the picked font to (FontCategoryAdapter.fontListener, which
 * its inner font lists take as their listener). The editor's font panel lists the font catalog,
 * so that is the source it offers.
 */
public interface EditorCallback2 extends FontSource {

    /** Applies the picked font to the selected text (index, font path or name, its typeface, whether it is one of my fonts). */
    void applyFont(int fontIndex, String fontName, Typeface typeface, boolean isMyFont);

    @Override
    default int getSource() {
        return EdgeToEdgeHelper.SOURCE_CATALOG;
    }
}
