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
 * DispatchingCallback's kinds 1, 2, 29 and the catalog default (onResponse) and 23, 24, 25 (onSuccess), onSuccess's default (a launch-result handler) and the positive-button onClick, moved here unchanged: no code in the tree constructs these kinds (their
 * screens build other listeners, or are another version's), and their bodies name members the
 * running classes do not have. This file stays on left-out.txt.
 */
final class DispatchingCallbackOtherVersion {
    static final class DispatchingCallback {
    public int kind;
    public Object target;

    public final void run(Object arg) {
        Object obj = arg;
        switch (kind) {
            case 1: {
                JournalResponseCallback callback = (JournalResponseCallback) this.target;
                JournalResponse response = (JournalResponse) obj;
                // Inspection and the callback run even when the response is null.
                ResponseInspector.inspect(response);
                callback.onJournalResponse(response);
                // Journals of type 3 are not counted.
                if (response != null && response.getData() != null && response.getData().getJournalType() != 3) {
                    SessionStats.journalLoadCount++;
                }
                return;
            }
            case 2: {
                BooleanCallback callback = (BooleanCallback) this.target;
                ApiStatusResponse response = (ApiStatusResponse) obj;
                // TRUE only for a non-null response with data and code 200; a null callback is
                // skipped either way.
                if (response != null && response.getCode() != null && response.getData() != null
                        && response.getCode().intValue() == 200) {
                    ResponseInspector.inspect(response);
                    if (callback != null) {
                        callback.accept(Boolean.TRUE);
                    }
                } else if (callback != null) {
                    callback.accept(Boolean.FALSE);
                }
                return;
            }
            case 23: {
                SingleArgAction action = (IntentResultHandler) target;
                action.invoke(obj);
                return;
            }
            case 24: {
                SingleArgAction action = (SenderResultHandler) target;
                action.invoke(obj);
                return;
            }
            case 25: {
                SingleArgAction action = (FlowResultHandler) target;
                action.invoke(obj);
                return;
            }
            // MarketplaceTemplateSync's reply (built only by MarketplaceTemplateSync, which
            // nothing running calls: its callers are the left-out ActivityActionTask and another
            // version's screens): the sync flag is cleared and the caller gets the answer, as the
            // pending-purchase sync (ForwardingCallback kind 13) does.
            case 29: {
                MarketplaceTemplateSync.syncInProgress = false;
                ((ResultCallback3) this.target).onResult(obj);
                return;
            }
            // onResponse's catalog default (CatalogCallback, CatalogLoader): no kind built in the
            // tree reaches it (MarketplaceTemplateSync's kind 29 has its own case).
            default: {
                CatalogCallback callback = (CatalogCallback) this.target;
                CatalogResponse response = (CatalogResponse) obj;
                // Cleared before the null checks so a failed load does not leave loading stuck.
                CatalogLoader.isLoading = false;
                if (response != null && response.getData() != null) {
                    // The serialized JSON is discarded.
                    GsonProvider.getGson().toJson(response);
                    if (callback != null) {
                        callback.onCatalogLoaded(response);
                    }
                } else if (callback != null) {
                    // Callers receive null for both a missing response and missing data.
                    callback.onCatalogLoaded(null);
                }
                return;
            }
        }
    }

    public final void onSuccess(Object obj) {
        switch (kind) {
            default: {
                SingleArgAction action = (LaunchResultHandler) target;
                action.invoke(obj);
                return;
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Target must be a FragmentActivity for this path.
        FragmentActivity activity = (FragmentActivity) this.target;
        // Positive button only, debounced for 500 ms
        if (which == -1 && !ClickDebouncer.blocked) {
            ClickDebouncer.blocked = true;
            ClickDebouncer.handler.postDelayed(ClickDebouncer.releaseRunnable, 500L);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // Runs after the flag is set, so a second tap during opening is ignored.
            DialogLauncher.open(supportFragmentManager, null, true);
        }
    }
    }
}
