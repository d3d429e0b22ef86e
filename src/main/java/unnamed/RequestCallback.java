package unnamed;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.planner.journal.R;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * One class serves three Volley error handlers, chosen by kind, and also acts as a Task
 * continuation for a remote config fetch. The five untyped fields are cast differently for each
 * kind, so callers must pass exactly the types that kind expects.
 * The remote config continuation copies the config library's fetch internals; it stands in
 * RequestCallbackCopies, left out of the build, as nothing in the app constructs it.
 */
public final class RequestCallback implements Observer, Reporter {
    public final int kind;
    public final Object context;
    public final Object callback;
    public final Object firstArg;
    public final Object secondArg;
    public final Serializable payload;

    public RequestCallback(Object context, Object callback, Object firstArg, Object secondArg, Serializable payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.payload = payload;
    }

    // The Volley error handlers of kinds 0, 1 and the copy handler (joinCollaboratorDesign,
    // moveDesignV2, copy) belong to the six-argument constructor, which nothing constructs;
    // DesignRequests answers those requests with DesignRequestCallback. onErrorResponse stands
    // unchanged in RequestCallbackOtherVersion.

    /**
     * Observes a reminder sync or delete work request's WorkInfo (kind 1): the observed LiveData is kept in
     * context and the observer, added with observeForever, takes itself off once the work has
     * finished.
     */
    public RequestCallback(LiveData workInfo, int kind) {
        this(workInfo, null, null, null, null, kind);
    }

    /**
     * The sign-in sent after a rejected token (DesignRequests.reportInvalidToken, kind 10): the
     * waiting work's Reporter, held in callback, hears how the sign-in ended (the sign-in's error
     * listener, RequestCallbackHandler, reports a failure to the Reporter it is handed).
     */
    public RequestCallback(Reporter reporter, int kind) {
        this(null, reporter, null, null, null, kind);
    }

    @Override
    public void onSuccess() {
        ((Reporter) this.callback).onSuccess();
    }

    @Override
    public void onFailure() {
        ((Reporter) this.callback).onFailure();
    }

    @Override
    public void onChanged(Object value) {
        WorkInfo workInfo = (WorkInfo) value;
        if (workInfo != null && workInfo.getState().isFinished()) {
            LiveData workInfoLiveData = (LiveData) this.context;
            workInfoLiveData.removeObserver(this);
        }
    }
}
