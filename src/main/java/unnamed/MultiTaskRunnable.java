package unnamed;

import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

// Runs one of several deferred actions, selected by kind.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); a kind without a case does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /** The argument, under the name the animation listeners read it by. */
    public final Object payload;

    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
        this.payload = argument;
    }

    /** The flag a kind reads besides its argument (kind 24: whether the dialog can be cancelled). */
    public boolean flag;

    /**
     * The form the loading dialog (kind 24) is posted with: the activity, the kind, the message
     * and whether the dialog can be cancelled.
     */
    public MultiTaskRunnable(Object target, int kind, Object argument, boolean flag) {
        this.kind = kind; this.target = target; this.argument = argument;
        this.payload = argument;
        this.flag = flag;
    }

    /**
     * target and argument are cast to the types the selected branch expects, so a mismatched pair
     * throws ClassCastException only when run() is called.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((AccessTokenManager) target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) argument);
            case 4 -> AppEventQueue.add((AccessTokenAppIdPair) target, (AppEvent) argument);
            case 5 -> AppEventStore.persistEvents((AccessTokenAppIdPair) target, (SessionEventsState) argument);
            case 14 -> {
                String prefix = (String) target;
                Bundle params = (Bundle) argument;
                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(prefix, params);
            }
            case 8 -> {
                // A failed download, on the main thread: the listener hears the failure, then the
                // request lets go of its callbacks and leaves the task map, as a finished one does
                // (ReleaseTask 0).
                DownloadRequest request = (DownloadRequest) target;
                Observer observer = request.listener;
                if (observer != null) {
                    observer.onStateChanged((NetworkResult) argument);
                }
                request.requestInfo = null;
                request.listener = null;
                request.responseInfo = null;
                request.callbackInfo = null;
                request.extraInfo = null;
                ((java.util.concurrent.ConcurrentHashMap) DeviceInfo.getInstance().tasks).remove(Integer.valueOf(request.taskKey));
            }
            case 24 -> {
                // The shared loading dialog with the caller's message, as the folder screen's
                // loading dialog is built; DateFormatter.dismissLoadingDialog closes it.
                android.app.Activity activity = (android.app.Activity) target;
                android.app.ProgressDialog dialog = new android.app.ProgressDialog(activity, com.planner.journal.R.style.RoundedProgressDialog);
                dialog.setMessage((String) argument);
                dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                dialog.setIndeterminate(true);
                dialog.setCancelable(flag);
                DateFormatter.loadingDialog = dialog;
                dialog.show();
            }
            case 29 -> {
                // The feedback screen's picked image, on the UI thread: its file goes through the
                // screen's own check and crop, as the other pickers hand on filePath.
                CallbackHandler handler = (CallbackHandler) target;
                FeedbackFragment.onImagePicked((FeedbackFragment) handler.target, ((ImageItem) argument).filePath);
            }
            case 25 -> {
                ErrorCallback callback = (ErrorCallback) target;
                Object exception = argument;
                Preconditions2.checkNotNullParam(callback, "$callback");
                Preconditions2.checkNotNullParam(exception, "$exception");
                callback.onError(exception);
            }
        }
    }
}
