/*
 * Volley success listener for a design move request that decides between the LoadCallback's
 * success and failure paths. The response is treated as a RenameDesignResponse and counts as
 * success only when it and its data are both non-null. Otherwise, while the activity is still
 * alive, the failure is logged with the response JSON and the log tag, and an error snackbar is
 * shown; onFailure then runs either way. The type field only selects the endpoint name written to
 * the failure log.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.planner.journal.R;

public final class CompletionListenerCallback implements Response.Listener {
    public final int type;
    public final LoadCallback callback;
    public final Activity activity;
    public final String logTag;

    public CompletionListenerCallback(LoadCallback callback, Activity activity, String logTag, int type) {
        this.type = type;
        this.callback = callback;
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public final void onResponse(Object obj) {
        int type = this.type;
        // A null response passes this cast and is handled as a failure below; any other
        // non-RenameDesignResponse object throws ClassCastException.
        RenameDesignResponse renameDesignResponse = (RenameDesignResponse) obj;
        // Type 0 logs under "moveDesignV2"; every other type value takes the default branch and
        // logs under "moveDesign", with otherwise identical handling.
        switch (type) {
            case 0:
                String jsonOrString = JsonUtils.toJsonOrString(renameDesignResponse);
                LoadCallback loadCallback = this.callback;
                if (renameDesignResponse != null && renameDesignResponse.getData() != null) {
                    loadCallback.onSuccess();
                    return;
                }
                Activity activity2 = this.activity;
                if (AppUtils2.isActivityAlive(activity2)) {
                    Analytics2 instance = Analytics2.getInstance();
                    String jsonOrString2 = JsonUtils.toJsonOrString(renameDesignResponse);
                    instance.getClass();
                    Analytics2.logApiFailure("moveDesignV2", "Response or Response.getData() is getting null: ", jsonOrString2, this.logTag, "");
                    // The snackbar is anchored to the activity's root content view, which is why
                    // the activity must still be alive before this runs.
                    AppUtils2.showSnackbar(activity2, activity2.findViewById(android.R.id.content), activity2.getResources().getString(R.string.msg_query_inventory_failed), MessageSeverity.ERROR);
                }
                // Runs even when the activity is gone, so the caller always hears of the failure
                // though nothing is shown.
                loadCallback.onFailure();
                return;
            default:
                String jsonOrString3 = JsonUtils.toJsonOrString(renameDesignResponse);
                LoadCallback loadCallback2 = this.callback;
                if (renameDesignResponse != null && renameDesignResponse.getData() != null) {
                    loadCallback2.onSuccess();
                    return;
                }
                Activity activity3 = this.activity;
                if (AppUtils2.isActivityAlive(activity3)) {
                    Analytics2 instance2 = Analytics2.getInstance();
                    String jsonOrString4 = JsonUtils.toJsonOrString(renameDesignResponse);
                    instance2.getClass();
                    Analytics2.logApiFailure("moveDesign", "Response or Response.getData() is getting null: ", jsonOrString4, this.logTag, "");
                    AppUtils2.showSnackbar(activity3, activity3.findViewById(android.R.id.content), activity3.getResources().getString(R.string.msg_query_inventory_failed), MessageSeverity.ERROR);
                }
                loadCallback2.onFailure();
                return;
        }
    }
}
