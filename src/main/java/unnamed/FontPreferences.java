package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The text sticker's font tab: the font families on offer (fontFamilies, with the URLs of the
 * fonts they hold in fontUrls) shown in panel, and the font of the selected sticker, whose URL
 * stays in currentFontUrl. The editor is told when the user picks another font.
 */
public class FontPreferences extends Fragment {

    /** URL of the font the selected sticker uses; empty when it is none of the offered fonts. */
    public static String currentFontUrl = "";

    public PlannerEditorFragment editorCallback;
    public ArrayList fontUrls = new ArrayList();
    public ArrayList fontFamilies = new ArrayList();
    public Object fontCache;
    public FontPanel panel;
    public FontPanel statusView;

    /** Shows the selected sticker's font again, e.g. after another sticker was selected. */
    public void refreshState(boolean scrollToSelection) {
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
