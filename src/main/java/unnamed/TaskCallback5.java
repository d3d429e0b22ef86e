/*
 * One object that serves, depending on which interface method is called, as an ExoPlayer listener
 * event, a click handler or a Volley error handler. The four untyped value slots and flag are set
 * by a constructor and read back by casting, so each method requires the slots to hold the types
 * it expects; only onErrorResponse consults mode. The analytics constructor stores load-error data
 * for invoke, while the general constructor supplies the slots for onClick or for the mode 0
 * sign-in error handler.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.ui.activity.PW_MarketplaceViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TaskCallback5 implements Response.ErrorListener, ListenerSet.Event, ClickListener2 {
    public final int mode;
    public final Object value1, value2, value3, value4;
    public final boolean flag;

    /**
     * Mode 3 form; key goes to value3 and callback to value4, the reverse of the parameter order.
     */
    public TaskCallback5(Context context, boolean flag, ArrayList items, ReminderSyncListener callback, String key) {
        this.mode = 3;
        this.value1 = context;
        this.flag = flag;
        this.value2 = items;
        this.value4 = callback;
        this.value3 = key;
    }

    public TaskCallback5(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                         MediaLoadData mediaLoadData, IOException exception, boolean flag) {
        this.mode = 1;
        this.value1 = eventTime;
        this.value2 = loadEventInfo;
        this.value3 = mediaLoadData;
        this.value4 = exception;
        this.flag = flag;
    }

    public TaskCallback5(Object value1, boolean flag, Object value2, Object value3, Object value4, int mode) {
        this.mode = mode;
        this.value1 = value1;
        this.flag = flag;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    /**
     * Replays the stored load-error details to each AnalyticsListener the set hands in; mode is
     * not checked, so the slots must come from the analytics constructor or match its types.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onLoadError(
                (AnalyticsListener.EventTime) value1,
                (LoadEventInfo) value2,
                (MediaLoadData) value3,
                (IOException) value4,
                flag
        );
    }

    /**
     * Slots are read as the activity, a delete action, a junk action and the bottom sheet. A
     * marketplace activity gets a confirmation dialog carrying the delete action, any other
     * activity one with no action; in both cases the junk action runs and the sheet is dismissed
     * after showConfirmDialog is called.
     */
    @Override
    public void onClick() {
        FragmentActivity activity = (FragmentActivity) value1;
        Function0 onDeleteClick = (Function0) value2;
        Function0 onJunkClick = (Function0) value3;
        BottomSheetDialog dialog = (BottomSheetDialog) value4;

        if (activity instanceof PW_MarketplaceViewActivity) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Preconditions.checkNotNullExpression(fragmentManager, "getSupportFragmentManager(...)");
            ViewUtils.showConfirmDialog(fragmentManager, onDeleteClick, true);
        } else {
            // With flag false the activity is checked for null, under the name ctx, before use.
            if (!flag) {
                Preconditions.checkNotNullParameter(activity, "ctx");
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Preconditions.checkNotNullExpression(fragmentManager, "getSupportFragmentManager(...)");
            ViewUtils.showConfirmDialog(fragmentManager, null, false);
        }
        onJunkClick.invoke();
        dialog.dismiss();
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        // Only mode 0 is handled; any other mode leaves the error unanswered.
        switch (mode) {
            case 0:
                AnalyticsManager subscriptionManager = (AnalyticsManager) value1;
                SyncTrigger purchaseType = (SyncTrigger) value2;
                String referrer = (String) value3;
                String transactionId = (String) value4;
                // Slots are the manager, the result trigger, the referrer and the transaction id.
                // An ApiError with code 401 restarts sign-in when flag is set, clearing
                // pendingSignIn first, or else reports a token error; other codes report the
                // trigger's result and show the error message while the activity is alive.
                if (response instanceof ApiError) {

                    subscriptionManager.hideProgress();
                    if (((ApiError) response).getCode() == 401) {
                        subscriptionManager.hideProgress();
                        if (flag) {
                            subscriptionManager.pendingSignIn = false;
                            subscriptionManager.startSignInFlow();
                        } else {
                            subscriptionManager.showTokenError();
                        }
                    } else {
                        subscriptionManager.hideProgress();
                        subscriptionManager.notifyResult(purchaseType);
                        if (AppUtils2.isContextAlive(subscriptionManager.activity)) {
                            subscriptionManager.showSnackbar(ErrorReporter.getErrorMessage(response));
                        }
                    }
                    // Logged under "userSignInV6" with the serialised error plus " | " and the
                    // referrer, only while the activity is alive; API errors are logged after
                    // handling, other errors before the progress is hidden.
                    if (AppUtils2.isContextAlive(subscriptionManager.activity)) {
                        Analytics2.getInstance().logError("userSignInV6", ErrorReporter.getErrorMessage(response), JsonUtils.toJsonOrString(response) + " | " + referrer, transactionId, "");
                    }
                } else {
                    if (AppUtils2.isContextAlive(subscriptionManager.activity)) {
                        Analytics2.getInstance().logError("userSignInV6", ErrorReporter.getErrorMessage(response), JsonUtils.toJsonOrString(response) + " | " + referrer, transactionId, "");
                    }
                    subscriptionManager.hideProgress();
                    subscriptionManager.notifyResult(purchaseType);
                    response.getMessage();
                    if (AppUtils2.isContextAlive(subscriptionManager.activity)) {
                        subscriptionManager.showSnackbar(ErrorReporter.getErrorMessage(response));
                    }
                }
                break;

            // The reminder-save error handler (mode 3, the five-argument constructor) is built by
            // nothing: ReminderApi.uploadReminders answers with UploadErrorListener. Its branch
            // stands unchanged in TaskCallback5OtherVersion.
        }
    }
}
