/*
 * Handles the Volley reply to a design request, plus a separate template reply for a pages dialog.
 * On error, code 400 reports an invalid token and 401 with a non-empty cause stores it as the
 * sign-in token and refetches, both returning early; code 201 shows the message as a toast and
 * then, like every other error, reaches analytics logging (skipped for no-connection errors) and a
 * null delivery to the callback. onResponse routes to onPagesDialogTemplate when pagesDialog is
 * set, otherwise it delivers the PageCallbacks or null.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyCallback implements Response.Listener, Response.ErrorListener {

    public final String tag;
    public final ValueConsumer callback;
    public final String name;
    public final Activity activity;

    public VolleyCallback(Activity activity, String str, ValueConsumer designCallback, String str2) {
        this.activity = activity;
        this.name = str;
        this.callback = designCallback;
        this.tag = str2;
    }

    /**
     * Same as the first constructor with the name and callback parameters swapped.
     */
    public VolleyCallback(Activity activity, ValueConsumer designCallback, String str, String str2) {
        this.activity = activity;
        this.callback = designCallback;
        this.name = str;
        this.tag = str2;
    }

    public void onErrorResponse(VolleyError volleyError) {
        // The result is discarded.
        JsonUtils.toJsonOrString(volleyError);
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int code = apiError.getCode();
            if (code != 201) {
                if (code != 400) {
                    if (code == 401) {
                        final String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            // The cause is saved as the new sign-in token and fetchDesignDetails
                            // is called with the same name and callback; the return skips logging
                            // and the null delivery below.
                            AppPreferences.getInstance().setUserSignInToken(errCause);
                            DesignRequests.fetchDesignDetails(activity, this.name, this.callback);
                            return;
                        }
                    }
                } else {
                    // The task is built from this callback's activity, name, callback, tag and the
                    // error; the return skips the null delivery below.
                    DesignRequests.reportInvalidToken(this.activity, new NetworkRequestTask(activity, name, callback, apiError, tag, 4));
                    return;
                }
            } else {
                apiError.getMessage();
                JsonUtils.showToast(this.activity, apiError.getMessage());
            }
        }
        // No-connection errors are not logged, and logging also needs a live activity.
        if (!(volleyError instanceof NoConnectionError)) {
            if (AppUtils2.isActivityAlive(activity)) {
                Analytics2 instance = Analytics2.getInstance();
                String formatError = ErrorReporter.formatError(volleyError);
                String jsonOrString = JsonUtils.toJsonOrString(volleyError);
                String str = this.tag;
                // The tag is passed before the name here, while onResponse's log passes the name
                // before the tag.
                instance.logEvent("acquireDesignLock", formatError, jsonOrString, str, this.name);
            }
        }
        // Every error path that did not return early ends by giving the callback null.
        this.callback.accept(null);
    }

    public void onResponse(Object obj) {
        // A dialog-bound instance handles only the template reply and never touches callback or
        // activity.
        if (pagesDialog != null) {
            onPagesDialogTemplate((ApiResponse5) obj);
            return;
        }
        PageCallbacks pageCallbacks = (PageCallbacks) obj;
        // Null is delivered when the context is gone, the reply is null or its data is null; the
        // analytics event is logged only if the activity is still alive.
        if (!AppUtils2.isContextAlive(this.activity) || pageCallbacks == null || pageCallbacks.getData() == null) {
            if (AppUtils2.isActivityAlive(this.activity)) {
                PageCallbacks pageCallbacks3 = null;
                try {
                    // The reply is round-tripped through the special-float Gson; if that throws,
                    // the stack trace is printed and pageCallbacks3 stays null for the log.
                    pageCallbacks3 = GsonProvider.getSpecialFloatGson().fromJson(JsonUtils.toJsonOrString((Object) pageCallbacks), PageCallbacks.class);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Analytics2.getInstance().logEvent("acquireDesignLock", "error in response : ", JsonUtils.toJsonOrString((Object) pageCallbacks3), this.name, this.tag);
            }
            this.callback.accept(null);
            return;
        }
        String jsonOrString2 = JsonUtils.toJsonOrString((Object) pageCallbacks);
        this.callback.accept(pageCallbacks);
    }

    /** The pages dialog (PagesFromBookDialog.showLoadingAndFetch) this template reply is for. */
    public PagesFromBookDialog pagesDialog;

    public VolleyCallback(PagesFromBookDialog dialog, String requestBody, String url) {
        // Only the pages-dialog branch of onResponse uses this form; activity and callback stay
        // null.
        this.activity = null;
        this.callback = null;
        this.name = requestBody;
        this.tag = url;
        this.pagesDialog = dialog;
    }

    /**
     * The pages dialog's template reply, handled as the book preview's (TemplateResponseListener):
     * the prefix URL is stored with the resource and font base URLs built from it (under both
     * classes' names: the dialog reads ApiConstants', the SVG fetch AppConstants'), the pages are
     * built from the template JSON in the order pages_sequence gives
     * (PagesFromBookDialog.buildPagesFromJson), and the fonts load when a page came out. A
     * malformed reply is printed and leaves the dialog as it is.
     */
    private void onPagesDialogTemplate(ApiResponse5 response) {
        PagesFromBookDialog dialog = this.pagesDialog;
        try {
            // A dead context, null reply or null data leaves the dialog untouched.
            if (AppUtils2.isContextAlive(dialog.context) && response != null && response.getData() != null) {
                String prefixUrl = response.getData().getPrefixUrl();
                // An empty or missing prefix URL stores nothing and builds no pages.
                if (prefixUrl != null && !prefixUrl.isEmpty()) {
                    AppPreferences.getInstance().setPrefixUrl(prefixUrl);
                    // The base URLs are read back from preferences after the prefix is stored, so
                    // both are the stored prefix plus a fixed suffix.
                    AppConstants.resourceBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                    AppConstants.fontBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                    // The dialog fetches its images and fonts from ApiConstants' base URLs, as
                    // the first commit's reply (PageResponseListener) sets them.
                    ApiConstants.RESOURCE_BASE_URL = AppConstants.resourceBaseUrl;
                    ApiConstants.FONT_BASE_URL = AppConstants.fontBaseUrl;
                    String pagesSequence = response.getData().getPagesSequence();
                    Object jsonData = response.getData().getJsonData();
                    if (jsonData != null) {
                        String json = GsonProvider.getGson().toJson(jsonData);
                        java.util.ArrayList sequence = new java.util.ArrayList();
                        // A null or empty sequence stays an empty list; otherwise it is split on
                        // commas without trimming, e.g. "3,1,2" becomes ["3", "1", "2"].
                        if (pagesSequence != null && !pagesSequence.isEmpty()) {
                            sequence = new java.util.ArrayList(java.util.Arrays.asList(pagesSequence.split(",")));
                        }
                        dialog.pages = PagesFromBookDialog.buildPagesFromJson(dialog, json, sequence);
                        // Fonts load only when at least one page was built.
                        if (dialog.pages.size() > 0) {
                            dialog.loadFonts();
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any Throwable, Errors included, is printed and swallowed, leaving whatever was
            // already stored in place.
            th.printStackTrace();
        }
    }
}
