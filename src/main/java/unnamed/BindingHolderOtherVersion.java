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

/**
 * BindingHolder's kinds 8, 21, 22, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class BindingHolderOtherVersion {
    static final class BindingHolder {
    public final int kind;
    public final Object target;

    BindingHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 8:
                CalendarSyncFragment calendarSyncFragment = (CalendarSyncFragment) this.target;
                Map map = (Map) obj;
                // Boolean.TRUE.equals treats a missing or null entry as denied.
                if (Boolean.TRUE.equals(map.get("android.permission.READ_CALENDAR"))) {
                    ((SwitchCompat) calendarSyncFragment.binding.calendarSwitch).setChecked(true);
                    return;
                } else {
                    FragmentActivity activity = calendarSyncFragment.hostActivity;
                    HashMap cache = JsonUtils.fontCache;
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "Permission Denied", 0).show();
                    return;
                }
        }
    }
    public void onResponse(Object obj) {
        switch (this.kind) {
            case 21:
                ListCallback listCallback = (ListCallback) this.target;
                SyncResponse2 syncResponse2 = (SyncResponse2) obj;
                JsonUtils.toJsonOrString(syncResponse2);
                // If the response, its data or its result is missing, the sync ends through onDone
                // and no checkpoint is saved.
                if (syncResponse2 != null && syncResponse2.getData() != null && syncResponse2.getData().getResult() != null) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    // The checkpoint is saved before the list is handed on, and only when the
                    // preferences editor exists. apply() writes asynchronously.
                    long j = syncResponse2.getData().checkPoint;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) appPreferences.editor;
                    if (editor != null) {
                        editor.putLong("reminder_sync_check_point", j);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                    }
                    listCallback.onListLoaded(syncResponse2.getData().getResult());
                    return;
                }
                listCallback.onDone();
                return;
            case 22:
                ConstraintsTracker constraintsTracker = (ConstraintsTracker) this.target;
                ReminderResponse reminderResponse = (ReminderResponse) obj;
                JsonUtils.toJsonOrString(reminderResponse);
                // An empty successReminders list counts as nothing synced and goes to onComplete.
                if (reminderResponse != null && reminderResponse.getData() != null && reminderResponse.getData().getSuccessReminders() != null && !reminderResponse.getData().getSuccessReminders().isEmpty()) {
                    constraintsTracker.onRemindersSynced(reminderResponse.getData().getSuccessReminders());
                    return;
                } else {
                    constraintsTracker.onComplete();
                    return;
                }
        }
    }
    // onFinish's default (kind 11: PageSaveTask, another version's save, alone constructs it) and
    // onResult's kind 6 (AddRemindersBottomSheet; nothing constructs it) joined later, unchanged.
    public void onFinish() {
        switch (this.kind) {
            default:
                YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) ((ListHolder) this.target).owner;
                YourPlannerFragment.updateList(yourPlannerFragment, yourPlannerFragment.designs);
                return;
        }
    }

    public void onResult(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 6:
                AddRemindersBottomSheet sheet = (AddRemindersBottomSheet) obj;
                SimpleDateFormat dateFormat = AddRemindersBottomSheet.DATE_FORMAT;
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            // The dialog is cancelled before the alive check, so it closes even
                            // when settings cannot be opened.
                            dialogInterface.cancel();
                        }
                        // A fragment that is not added cannot start an activity, so both the host
                        // activity and isAdded are checked first.
                        if (AppUtils2.isContextAlive(sheet.activity) && sheet.isAdded()) {
                            Intent intent = new Intent();
                            // Opens this app's notification settings. The package goes under the
                            // app_package and app_uid extras and also under
                            // Settings.EXTRA_APP_PACKAGE, so either key is found.
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            // The package name comes from R.string.app_package_name, so that
                            // string must match the installed package or settings open for another
                            // app.
                            intent.putExtra("app_package", sheet.getString(R.string.app_package_name));
                            intent.putExtra("app_uid", sheet.activity.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", sheet.getString(R.string.app_package_name));
                            sheet.startActivity(intent);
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
        /* onResponse's reminder sync answer, moved here unchanged: no running code builds this kind. */
    public void onResponse(Object obj) {
        switch (this.kind) {
            default:
                ReminderSyncListener reminderSyncListener = (ReminderSyncListener) this.target;
                ReminderResponse reminderResponse2 = (ReminderResponse) obj;
                JsonUtils.toJsonOrString(reminderResponse2);
                if (reminderResponse2 != null && reminderResponse2.getData() != null && reminderResponse2.getData().getSuccessReminders() != null && !reminderResponse2.getData().getSuccessReminders().isEmpty()) {
                    reminderSyncListener.onRemindersSynced(reminderResponse2.getData().getSuccessReminders());
                    return;
                } else {
                    reminderSyncListener.onComplete();
                    return;
                }
        }
    }
    }
}
