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

    /**
     * Both constructors take the first String as name and the second as tag. They differ only in
     * parameter order.
     */
    public VolleyCallback(Activity activity, String str, ValueConsumer designCallback, String str2) {
        this.activity = activity;
        this.name = str;
        this.callback = designCallback;
        this.tag = str2;
    }

    public VolleyCallback(Activity activity, ValueConsumer designCallback, String str, String str2) {
        this.activity = activity;
        this.callback = designCallback;
        this.name = str;
        this.tag = str2;
    }

    public void onErrorResponse(VolleyError volleyError) {
        JsonUtils.toJsonOrString(volleyError);
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int code = apiError.getCode();
            // Code 201 shows the message, then still falls through to logging and a null result.
            if (code != 201) {
                if (code != 400) {
                    if (code == 401) {
                        final String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            // A 401 that has a cause stores the cause as the sign-in token and
                            // fetches again with the same callback. The callback is not called
                            // here.
                            AppPreferences.getInstance().setUserSignInToken(errCause);
                            DesignRequests.fetchDesignDetails(activity, this.name, this.callback);
                            return;
                        }
                    }
                } else {
                    // A 400 hands the callback to the retry task and returns without calling it. A
                    // 401 without a cause falls through like any other code.
                    DesignRequests.reportInvalidToken(this.activity, new NetworkRequestTask(activity, name, callback, apiError, tag, 4));
                    return;
                }
            } else {
                apiError.getMessage();
                JsonUtils.showToast(this.activity, apiError.getMessage());
            }
        }
        // A missing connection is not logged. Other errors are logged only while the activity is
        // alive.
        if (!(volleyError instanceof NoConnectionError)) {
            if (AppUtils2.isActivityAlive(activity)) {
                Analytics2 instance = Analytics2.getInstance();
                String formatError = ErrorReporter.formatError(volleyError);
                String jsonOrString = JsonUtils.toJsonOrString(volleyError);
                String str = this.tag;
                instance.logEvent("acquireDesignLock", formatError, jsonOrString, str, this.name);
            }
        }
        // null tells the callback the request failed.
        this.callback.accept(null);
    }

    public void onResponse(Object obj) {
        PageCallbacks pageCallbacks = (PageCallbacks) obj;
        // A dead context, a null page or null data all end in a null result.
        if (!AppUtils2.isContextAlive(this.activity) || pageCallbacks == null || pageCallbacks.getData() == null) {
            if (AppUtils2.isActivityAlive(this.activity)) {
                PageCallbacks pageCallbacks3 = null;
                try {
                    // The page is round-tripped through Gson for logging. A parse failure leaves
                    // null and is still logged.
                    pageCallbacks3 = (PageCallbacks) GsonProvider.getSpecialFloatGson().fromJson(JsonUtils.toJsonOrString((Object) pageCallbacks), PageCallbacks.class);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Analytics2.getInstance().logEvent("acquireDesignLock", "error in response : ", JsonUtils.toJsonOrString((Object) pageCallbacks3), this.name, this.tag);
            }
            this.callback.accept(null);
            return;
        }
        String jsonOrString2 = JsonUtils.toJsonOrString((Object) pageCallbacks);
        this.callback.accept((PageCallbacks) pageCallbacks);
    }
}
