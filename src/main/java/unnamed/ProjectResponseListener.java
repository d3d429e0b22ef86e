/*
 * Handles a project-details response for a PagesFromBookBottomDialog. It does nothing once the
 * dialog's activity is gone; otherwise it stores the response's prefix URL and derives the
 * resource and font base URLs from it. It then parses the page JSON, in the given sequence, into
 * the dialog's pages and starts font verification when at least one page results.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class ProjectResponseListener implements Response.Listener {
    public final PagesFromBookBottomDialog dialog;

    public ProjectResponseListener(PagesFromBookBottomDialog obClientOption, String str, String str2) {
        this.dialog = obClientOption;
    }

    @Override
    public final void onResponse(Object response2) {
        DesignTemplate obProjectDetailsApiResponse = (DesignTemplate) response2;
        final PagesFromBookBottomDialog obClientOption = this.dialog;
        try {
            if (!AppUtils2.isContextAlive((Activity) obClientOption.context)) {
                return;
            }
            if (obProjectDetailsApiResponse.getData() != null) {
                // Without a prefix URL nothing is stored or parsed.
                if (obProjectDetailsApiResponse.getData().getPrefixUrl() == null || obProjectDetailsApiResponse.getData().getPrefixUrl().isEmpty()) {
                    obProjectDetailsApiResponse.getData().getPrefixUrl();
                    if (obProjectDetailsApiResponse.getData().getPrefixUrl() != null) {
                        obProjectDetailsApiResponse.getData().getPrefixUrl().isEmpty();
                    }
                    GsonProvider.getGson().toJson(obProjectDetailsApiResponse, DesignTemplate.class);
                    return;
                }
                int i2 = PagesFromBookBottomDialog.DEFAULT_INT;
                Objects.toString(obProjectDetailsApiResponse.getData());
                AppPreferences.getInstance().setPrefixUrl(obProjectDetailsApiResponse.getData().getPrefixUrl());
                // Both base URLs are read back from preferences after storing, so a prefix P gives
                // P + "resource/" and P + "fonts/".
                AppConstants.resourceBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                AppConstants.fontBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                final String pagesSequence = obProjectDetailsApiResponse.getData().getPagesSequence();
                final Object jsonData = obProjectDetailsApiResponse.getData().getJsonData();
                if (jsonData != null) {
                    // pagesSequence is a comma-separated id list: "12,7" gives ["12", "7"], and an
                    // empty or null value gives an empty list. jsonData is serialized back to a
                    // JSON string for parsing.
                    if ((obClientOption.pages = PagesFromBookBottomDialog.parsePagesJson(obClientOption, GsonProvider.getGson().toJson(jsonData), (pagesSequence == null || pagesSequence.isEmpty()) ? new ArrayList() : new ArrayList(Arrays.asList(pagesSequence.split(","))))).size() > 0) {
                        obClientOption.verifyFonts();
                        return;
                    }
                    return;
                }
                return;
            }
            int i3 = PagesFromBookBottomDialog.DEFAULT_INT;
        } catch (final Throwable th) {
            // Any failure, including a failed cast of the response or context, is printed and
            // dropped.
            th.printStackTrace();
        }
    }
}
