/*
 * Volley success listener for the edit screen's page data. When the activity is alive it clears
 * isRequestSent. If the data carries a non-empty prefix URL, it stores it, rebuilds the resource
 * and font base URLs from it, and parses jsonData into pages ordered by the comma-separated
 * sequence. It loads fonts when at least one page results. Any throwable is printed and swallowed.
 */
package unnamed;

import com.android.volley.Response;
import com.ui.activity.PW_EditActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class PagesLoadListener implements Response.Listener {
    public final PW_EditActivity activity;

    /**
     * Only the activity is kept; the two strings are not stored.
     */
    public PagesLoadListener(PW_EditActivity activity, String firstValue, String secondValue) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object result) {
        ApiResponse5 response = (ApiResponse5) result;
        PW_EditActivity editActivity = this.activity;
        try {
            // For a dead activity nothing runs, not even clearing isRequestSent.
            if (AppUtils2.isContextAlive(editActivity)) {
                // Cleared whatever the response holds, before any data checks.
                editActivity.isRequestSent = false;
                if (response.getData() != null) {
                    // With no prefix URL the response is only serialized, and nothing is stored or
                    // parsed.
                    if (response.getData().getPrefixUrl() == null || response.getData().getPrefixUrl().isEmpty()) {
                        response.getData().getPrefixUrl();
                        if (response.getData().getPrefixUrl() != null) {
                            response.getData().getPrefixUrl().isEmpty();
                        }
                        JsonUtils.getInstance().toJson(response, ApiResponse5.class);
                    } else {
                        int initTrigger = PW_EditActivity.INIT_TRIGGER;
                        FontUtils.toJsonSafe(response.getData());
                        AppPreferences.getInstance().setPrefixUrl(response.getData().getPrefixUrl());
                        // The URLs are read back from preferences after storing, so a prefix P
                        // gives P + "resource/" and P + "fonts/".
                        ApiConstants.RESOURCE_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                        ApiConstants.FONT_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                        String pagesSequence = response.getData().getPagesSequence();
                        Object jsonData = response.getData().getJsonData();
                        if (jsonData != null) {
                            ArrayList pageOrder = new ArrayList();
                            // Example: "3,1,2" gives ["3","1","2"]; a null or empty sequence
                            // leaves an empty list, which is still passed on.
                            if (pagesSequence != null && !pagesSequence.isEmpty()) {
                                pageOrder = new ArrayList(Arrays.asList(pagesSequence.split(",")));
                            }
                            // jsonData is turned back into JSON text before parsing.
                            ArrayList parsedPages = PW_EditActivity.parseTemplateJson(editActivity, JsonUtils.getInstance().toJson(jsonData), pageOrder);
                            editActivity.pages = parsedPages;
                            FontUtils.toJsonSafe(parsedPages);
                            ArrayList pages = editActivity.pages;
                            // Fonts load only when parsing gave at least one page; a null result
                            // leaves pages null.
                            if (pages != null && pages.size() > 0) {
                                editActivity.loadFonts();
                            }
                        }
                    }
                } else {
                    int initTrigger = PW_EditActivity.INIT_TRIGGER;
                }
            }
        } catch (Throwable th) {
            // Work done before a failure stays done, e.g. base URLs already rebuilt when parsing
            // throws.
            th.printStackTrace();
        }
    }
}
