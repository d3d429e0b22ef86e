/*
 * Receives a list of font names, turns each name into a TextJson and asks PW_EditActivity which of
 * the collected fonts are missing. When none are missing it runs FontsReadyRunnable on the UI
 * thread. Otherwise FontConfigManager downloads the missing ones and is handed a
 * FontDownloadCallback. Both paths carry the same activity, label and position, so the work
 * continues with identical arguments either way.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_MCMContentActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class FontListConsumer implements Consumer {
    public final PW_MCMContentActivity activity;
    public final String label;
    public final float posX;
    public final float posY;

    public FontListConsumer(PW_MCMContentActivity activity, String label, float posX, float posY) {
        this.activity = activity;
        this.label = label;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void accept(Object obj) {
        // The unchecked cast throws ClassCastException for anything but an ArrayList. A null list
        // skips the loop and leaves textJsonList empty.
        ArrayList fontNames = (ArrayList) obj;
        int requestCode = PW_MCMContentActivity.requestCode;
        if (fontNames != null) {
            fontNames.size();
        }
        ArrayList textJsonList = new ArrayList();
        if (fontNames != null) {
            Iterator it = fontNames.iterator();
            while (it.hasNext()) {
                // A fresh TextJson per name carries only the font name. collectFont gets it
                // together with JsonUtils.getFontData() and the shared textJsonList, the only list
                // later checked for missing fonts.
                TextJson textJson = new TextJson();
                textJson.setFontName((String) it.next());
                PW_EditActivity.collectFont(textJson, JsonUtils.getFontData(), textJsonList);
            }
        }
        ArrayList missingFonts = PW_EditActivity.getMissingFonts(textJsonList);
        missingFonts.size();
        if (missingFonts.isEmpty()) {
            // Returning here keeps the download branch from also running when nothing is missing.
            this.activity.runOnUiThread(new FontsReadyRunnable(this.activity, this.label, this.posX, this.posY));
            return;
        }
        FontConfigManager.getInstance().downloadFonts(missingFonts, new FontDownloadCallback(this.activity, this.label, this.posX, this.posY));
    }
}
