package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Success listener of the reminder API's requests (ReminderApi), one kind a request:
 * 21 a sync (SyncResponse): a response with data and a result list saves the new checkpoint
 * under reminder_sync_check_point, then hands the records to the ReminderResultListener; any other
 * response ends the sync through onFinished;
 * 22 a single save: the caller's Function0 runs, so the waiting sync worker goes on;
 * 23 a removal: the delete worker's continuation (held by the DelegateHolder) resumes;
 * 24 a batch upload: the ReminderListCallback hears the upload is done.
 */
public final class ReminderResponseListener implements Response.Listener {
    public final Object callback;
    public final int kind;

    public ReminderResponseListener(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        switch (this.kind) {
            case 21: {
                ReminderResultListener listener = (ReminderResultListener) this.callback;
                SyncResponse syncResponse = (SyncResponse) response;
                if (syncResponse != null && syncResponse.getData() != null && syncResponse.getData().getResult() != null) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    if (editor != null) {
                        editor.putLong("reminder_sync_check_point", syncResponse.getData().getCheckPoint());
                        editor.apply();
                    }
                    listener.onResultsLoaded(new ArrayList(syncResponse.getData().getResult()));
                    return;
                }
                listener.onFinished();
                return;
            }
            case 22:
                ((Function0) this.callback).invoke();
                return;
            case 23:
                resumeRemoval(this.callback);
                return;
            default:
                ((ReminderListCallback) this.callback).onComplete();
        }
    }

    /** Resumes the delete worker waiting on the DelegateHolder's continuation. */
    static void resumeRemoval(Object holder) {
        Object continuation = ((DelegateHolder) holder).target;
        if (continuation instanceof Continuation) {
            ((Continuation) continuation).resumeWith(Unit.INSTANCE);
        }
    }
}
