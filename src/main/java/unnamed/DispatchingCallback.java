/*
 * One callback object serves several listener interfaces from Volley and the Play services Tasks
 * API. The kind chosen at construction decides how the stored target is cast and called. Success
 * results for four kinds are forwarded to a Kotlin Function1, and failures go to a
 * CallbackDispatcher. The Task continuation runs a Runnable, chains a SuccessContinuation, or
 * returns the target Task's result. Each path casts the target without checking, so its real type
 * must match the kind.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import kotlin.jvm.functions.Function1;

public final class DispatchingCallback implements Response.Listener, SuccessContinuation,
        Continuation, OnSuccessListener, DialogClickListener2,
        OnFailureListener {
    /**
     * Must agree with the runtime type of target, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchingCallback(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }



    @Override
    public final void onResponse(Object obj) {

        // Kinds 1, 2 and 29 and the catalog default: DispatchingCallbackOtherVersion.
        switch (kind) {
        }
    }

    /**
     * Ignores kind, so any instance used as a failure listener needs a CallbackDispatcher target.
     */
    @Override
    public final void onFailure(Exception exc) {
        ((CallbackDispatcher) this.target).handleFailure(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        Object target = this.target;
        switch (kind) {
            // Kinds other than 12, 15, 17 and 18 fall through the switch, and the result is
            // dropped.
            case 12:
                ((Function1) target).invoke(obj);
                return;
            case 15:
                ((Function1) target).invoke(obj);
                return;
            case 17:
                ((Function1) target).invoke(obj);
                return;
            case 18:
                ((Function1) target).invoke(obj);
                return;
        }
    }


    /**
     * Ignores its input and returns an already-completed Task that holds the target as a
     * FetchResponse.
     */
    @Override
    public final Task then(Object obj) {
        return Tasks.forResult((ConfigFetchHandler.FetchResponse) this.target);
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (kind) {
            // Runs the Runnable once the previous task has finished, whatever its outcome, and
            // yields a completed Task with a null result.
            case 10:
                ((Runnable) target).run();
                return Tasks.forResult(null);
            case 11:
                // A successful result goes to the wrapped SuccessContinuation. A failed task
                // passes its exception on as a failed Task, and a task with no exception is
                // treated as cancelled.
                return task.isSuccessful() ? ((SuccessContinuation) target).then(task.getResult())
                        : task.getException() != null ? Tasks.forException(task.getException()) : Tasks.forCanceled();
            default:
                // Ignores the incoming task; getResult on the target throws if that Task has not
                // completed successfully.
                return ((Task) target).getResult();
        }
    }

    // The library roles R8 had merged in (Gson's object constructor, Facebook's gaming-context and
    // login completions, the sessions event transformer, Crashlytics' deferred handler, ExoPlayer's
    // download requirements and FLAC seek table, the bottom-sheet drag handle's accessibility
    // command), which only those libraries' own code calls, stand unchanged in
    // DispatchingCallbackCopies.
}
