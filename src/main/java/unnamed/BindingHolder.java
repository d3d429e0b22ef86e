/*
 * Serves as one callback object for many listener interfaces. The constructor stores a target and
 * an int kind; several methods switch on kind to choose the type the target is cast to and what is
 * done with it, and the other methods act on one fixed target type. A holder whose target doesn't
 * match the cast for its kind and the method called fails with ClassCastException only when that
 * method runs. Both fields are final, so what a holder serves never changes after construction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.feature.all_in_one.OnePlannerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;

public final class BindingHolder implements ActivityResultCallback, DialogResultListener, CompletionListener, SvgColorsListener, TrimPathContent, Response.Listener, Deferred.DeferredHandler, FinishListener, SynchronizationGuard.CriticalSection, InteractionListener {
    /**
     * Values tested here are 3, 9, 13, 23 and 28. An untested value takes a switch's default
     * branch where there is one; onResponse has no default branch, so there it does nothing.
     */
    public final int kind;
    /**
     * Typed only as Object; the cast at each use decides what it must be.
     */
    public final Object target;

    public BindingHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void scheduleDelayedLayout() {
        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) this.target;
        boolean flag = PW_BusinessCardMainActivity.isMainFragmentsPending;
        // Needs a PW_BusinessCardMainActivity target whatever kind is, and queues an ActivityTask
        // of kind 1 for that activity on its main handler to run 500 ms later rather than at once.
        pW_BusinessCardMainActivity.getMainHandler().postDelayed(new ActivityTask(pW_BusinessCardMainActivity, 1), 500L);
    }

    @Override
    public void onFinish() {
        // Kind 9 expects a FolderEditListener whose activity is a PW_FolderEditActivity. Every
        // other kind expects a ListHolder owned by a YourPlannerFragment.
        switch (this.kind) {
            case 9:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) ((FolderEditListener) this.target).activity;
                // Reapplies the activity's current folderDesign through its static updateFolder
                // when the watched work reports that it has finished.
                PW_FolderEditActivity.updateFolder(pW_FolderEditActivity, pW_FolderEditActivity.folderDesign);
                return;
            default:
                // The other kinds (kind 11, PageSaveTask's upload for the other version's planner
                // list) stand unchanged in BindingHolderOtherVersion.
                return;
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Runs inside the synchronization guard. Kind 28 cleans up an EventStore and returns the
        // result; any other kind loads client metrics from a ClientHealthMetricsStore.
        switch (this.kind) {
            case 28:
                return ((EventStore) this.target).cleanUp();
            default:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
        }
    }

    @Override
    public void onResult(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 13:
                // Same flow as kind 6, for a CreateReminderSheet.
                CreateReminderSheet clickOwner = (CreateReminderSheet) obj;
                // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. The negative
                // button only cancels the dialog, the positive button also tries to open settings,
                // and any other button value does nothing.
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // The dialog is cancelled before this check, so it closes even when
                        // settings can't open. The live-context and isAdded checks keep getString
                        // and startActivity off a detached sheet, where they would throw
                        // IllegalStateException.
                        if (AppUtils2.isContextAlive(clickOwner.activity) && clickOwner.isAdded()) {
                            Intent intent = new Intent();
                            // Asks the system for this app's notification settings, giving the
                            // package name under both the app_package key and the platform's
                            // APP_PACKAGE extra, plus the app's uid.
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", clickOwner.getString(R.string.app_package_name));
                            intent.putExtra("app_uid", clickOwner.activity.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", clickOwner.getString(R.string.app_package_name));
                            clickOwner.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                } else {
                    return;
                }
            default:
                // Repeats kind 13's steps for a ReminderScheduleFragment, checking its
                // attachedActivity instead.
                ReminderScheduleFragment fragment = (ReminderScheduleFragment) obj;
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        if (AppUtils2.isContextAlive(fragment.attachedActivity) && fragment.isAdded()) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", fragment.getString(R.string.app_package_name));
                            intent.putExtra("app_uid", fragment.attachedActivity.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.getString(R.string.app_package_name));
                            fragment.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Runs once the Remote Config interop is available. provider.get() must yield a
     * FirebaseRemoteConfigInterop, and the Crashlytics listener held in target is then subscribed
     * to rollout state for the firebase namespace.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        ((FirebaseRemoteConfigInterop) provider.get()).registerRolloutsStateSubscriber("firebase", (CrashlyticsRemoteConfigListener) this.target);
        Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber");
    }

    /**
     * Needs a PlannerJson target whatever kind is, and hands it the finished colour list
     * unchanged.
     */
    @Override
    public void onItemsReady(ArrayList arrayList) {
        ((PlannerJson) this.target).setSvgColors(arrayList);
    }

    @Override
    public void onActivityResult(Object obj) {
        int kind = this.kind;
        Object obj2 = this.target;
        switch (kind) {
            case 3:
                OnePlannerActivity onePlannerActivity = (OnePlannerActivity) obj2;
                Boolean granted = (Boolean) obj;
                if (granted.booleanValue()) {
                    int requestCode = OnePlannerActivity.REQUEST_CODE;
                    onePlannerActivity.getClass();
                } else {
                    String tag = onePlannerActivity.tag;
                }
                return;
            default:
                PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) obj2;
                ActivityResult activityResultData = (ActivityResult) obj;
                int requestCode = PW_YourPlannerEditActivity.bottomPadding;
                pW_YourPlannerEditActivity.getClass();
                Objects.toString(activityResultData);
                // -1 is Activity.RESULT_OK. Only an OK result that carries data is handed back to
                // this editor's caller before the editor finishes, so a cancelled result or one
                // without data leaves the editor open.
                if (activityResultData.getResultCode() == -1) {
                    Intent intent = activityResultData.getData();
                    if (intent != null) {
                        pW_YourPlannerEditActivity.setResult(-1, intent);
                        pW_YourPlannerEditActivity.finish();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        switch (this.kind) {
            case 23:
                // Kind 23's target is a DelegateHolder wrapping a Continuation3. Both branches
                // resume it with the same Unit, so the response code changes nothing the waiting
                // caller receives.
                Continuation3 continuation3 = (Continuation3) ((DelegateHolder) this.target).target;
                BaseResponse baseResponse = (BaseResponse) obj;
                JsonUtils.toJsonOrString(baseResponse);
                Unit unit = Unit.INSTANCE;
                if (baseResponse != null && baseResponse.getCode().intValue() != 200) {
                    continuation3.resumeWith(KotlinResult.constructor_impl(unit));
                    return;
                } else {
                    continuation3.resumeWith(KotlinResult.constructor_impl(unit));
                    return;
                }
            // The other kinds' reminder sync answer (a ReminderSyncListener target; no running code
            // builds this holder for one) stands unchanged in BindingHolderOtherVersion.
        }
    }

    /** FinishListener's end report under its own name: the same refresh as onFinish. */
    @Override
    public void onFinished() {
        onFinish();
    }
}
