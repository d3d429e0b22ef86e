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

/**
 * DispatchingCallback's copies of library internals that R8 had merged into it: Gson's object
 * constructor, Facebook's gaming-context dialogs' and login fragment's completions, Firebase
 * sessions' event transformer, Crashlytics' deferred native-component handler, ExoPlayer's
 * download-manager requirements listener and FLAC seek-time converter, and the material bottom
 * sheet drag handle's accessibility command. Moved here unchanged: they call members the served
 * libraries keep private (R8-renamed), and only those libraries' own code calls them. They sit in a
 * nested class of the callback's name, with its fields, so they still parse. This file stays on
 * left-out.txt.
 */
final class DispatchingCallbackCopies {
    static final class DispatchingCallback implements ViewCommand, ObjectConstructor, DaemonRequest.Callback,
            Deferred.DeferredHandler, RequirementsWatcher.Listener, Transformer,
            BinarySearchSeeker.SeekTimestampConverter, LoginClient.OnCompletedListener {
    public final int kind;
    public final Object target;

    DispatchingCallback(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object construct() {
        switch (kind) {
            case 4:
                // Kind 4 holds a Constructor; every other kind here treats target as a Class.
                return ConstructorConstructor.s((Constructor) target);
            default:
                return ConstructorConstructor.e((Class) target);
        }
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        // Kinds 6 and 7 route to choose and create dialogs; any other kind goes to the switch
        // dialog.
        switch (kind) {
            case 6:
                ContextChooseDialog.a((ContextChooseDialog) this.target, graphResponse);
                return;
            case 7:
                ContextCreateDialog.a((ContextCreateDialog) this.target, graphResponse);
                return;
            default:
                ContextSwitchDialog.a((ContextSwitchDialog) this.target, graphResponse);
                return;
        }
    }

    @Override
    public final void onCompleted(LoginClient.Result result) {
        LoginFragment.M0((LoginFragment) this.target, result);
    }

    @Override
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i2) {
        DownloadManager.b((DownloadManager) this.target, requirementsWatcher, i2);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments baseComponent) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view);
    }

    @Override
    public final long timeUsToTargetTime(long paramLong) {
        // Maps a time in microseconds to a sample number for the binary search seeker.
        return ((FlacStreamMetadata) this.target).getSampleNumber(paramLong);
    }
    }
}
