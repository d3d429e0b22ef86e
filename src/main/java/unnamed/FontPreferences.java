package unnamed;

import java.util.ArrayList;

/**
 * The text sticker's font tab as the text panel (TextStickerFragment) names it: the font list
 * panel (FontListFragment), which lists the font families and hands a picked font to the editor
 * (its fontListener). The fields below serve the other version's font tab (fontFamilies, fontCache,
 * panel, statusView; currentFontUrl for the selected sticker's font, empty when it is none of the
 * offered fonts).
 */
public class FontPreferences extends FontListFragment {

    /** URL of the font the selected sticker uses; empty when it is none of the offered fonts. */
    public static String currentFontUrl = "";

    public ArrayList fontFamilies = new ArrayList();
    public Object fontCache;
    public FontPanel panel;
    public FontPanel statusView;

    /** Shows the selected sticker's font again, e.g. after another sticker was selected. */
    public void refreshState(boolean scrollToSelection) {
        reloadFonts(false);
        if (panel != null) {
            panel.refresh();
        }
    }

    /** Redraws the font list after the downloaded fonts changed. */
    public void reload(boolean scrollToSelection) {
        if (statusView != null) {
            statusView.refresh();
        }
        if (panel != null) {
            panel.refresh();
        }
    }
}
