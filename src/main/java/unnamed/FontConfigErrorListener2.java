/*
 * Handles a failed font-config request for one font id. It logs the error, records the id in the
 * manager's failedFonts list and logs the list size. It reports the error only while the manager's
 * context is valid.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public final class FontConfigErrorListener2 implements Response.ErrorListener {
    public final ObFontConfigManager fontConfigManager;
    public final int fontId;

    public FontConfigErrorListener2(ObFontConfigManager fontConfigManager, int fontId) {
        this.fontConfigManager = fontConfigManager;
        this.fontId = fontId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ObFontConfigManager fontFamily = this.fontConfigManager;
        Logger2.logWarning("ObFontConfigManager", "doGuestLoginRequest Response:" + error.getMessage());
        // The contains check keeps each id in the list at most once, so repeated failures for one
        // font don't grow it.
        if (!fontFamily.failedFonts.contains(this.fontId)) {
            ArrayList<Integer> pendingIds = fontFamily.failedFonts;
            int fontId = this.fontId;
            pendingIds.add(fontId);
        }

        Logger2.logVerbose("ObFontConfigManager", "<<< TEST ERROR COUNTER 1 -> " + fontFamily.failedFonts.size());

        if (EditorState.isContextValid(fontFamily.context)) {
            ErrorReporter.report(error);
        }
    }
}
