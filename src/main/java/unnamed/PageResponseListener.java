/*
 * Handles the pages-from-book answer for PagesFromBookDialog while the dialog's activity is alive.
 * A response with a prefix URL stores it in AppPreferences and rebuilds the resource and font base
 * addresses from it. It then turns the JSON data and the comma-separated page order into the
 * dialog's pages, and starts loading fonts if any pages result. A missing or empty prefix ends
 * handling with nothing changed. Any exception is caught and printed, including the context not
 * being an Activity.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class PageResponseListener implements Response.Listener {
    public final PagesFromBookDialog dialog;

    public PageResponseListener(PagesFromBookDialog dialog, String tag, String message) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse5 result = (ApiResponse5) response;
        PagesFromBookDialog target = this.dialog;

        try {
            Activity activity = (Activity) target.context;
            if (ContextUtils.isContextAlive(activity)) {
                if (result.getData() != null) {
                    if (result.getData().getPrefixUrl() == null || result.getData().getPrefixUrl().isEmpty()) {
                        result.getData().getPrefixUrl();
                        if (result.getData().getPrefixUrl() != null) {
                            result.getData().getPrefixUrl().isEmpty();
                        }

                        JsonUtils.getInstance().toJson(result, ApiResponse5.class);
                        return;
                    }

                    Objects.toString(result.getData());
                    AppPreferences.getInstance().setPrefixUrl(result.getData().getPrefixUrl());
                    // A stored prefix P gives P + "resource/" and P + "fonts/"; P is read back
                    // from preferences, not from the response.
                    ApiConstants.RESOURCE_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                    ApiConstants.FONT_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                    String pagesSequence = result.getData().getPagesSequence();
                    Object jsonData = result.getData().getJsonData();
                    if (jsonData != null) {
                        String json = JsonUtils.getInstance().toJson(jsonData);
                        ArrayList pageIds;
                        if (pagesSequence != null && !pagesSequence.isEmpty()) {
                            // "3,1,2" gives ids "3", "1", "2" in that order, with no trimming. An
                            // empty or missing sequence gives an empty id list.
                            pageIds = new ArrayList<String>(Arrays.asList(pagesSequence.split(",")));
                        } else {
                            pageIds = new ArrayList();
                        }

                        target.pages = PagesFromBookDialog.buildPagesFromJson(target, json, pageIds);
                        if (target.pages.size() > 0) {
                            target.loadFonts();
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
