package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.Response;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.feature.all_in_one.OnePlannerActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * ForwardingCallback's kinds 7, 8, 9, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ForwardingCallbackOtherVersion {
    static final class ForwardingCallback {
    public final int mode;
    public final Object target;

    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 7:
                Function1 callback = (IntentResultHandler) this.target;
                callback.invoke(obj);
                return;
            case 8:
                Function1 callback2 = (PendingIntentHandler) this.target;
                callback2.invoke(obj);
                return;
            case 9:
                Function1 callback3 = (SignInIntentHandler) this.target;
                callback3.invoke(obj);
                return;
        }
    }

    @Override
    public void onValueChanged(float value) {
        SliderPanel sliderPanel = (SliderPanel) this.target;
        ScaleState scaleState = sliderPanel.scaleHolder.state;
        // Listeners are notified only when the scale really changes; progress is reapplied either
        // way.
        if (scaleState.scale != value) {
            scaleState.scale = value;
            scaleState.notifyChanged(false);
        }
        sliderPanel.applyProgress(sliderPanel.progress);
    }
    
    /** Kind 24: the notification prompt of ScheduleRemindersFragment (another version's screen, which stays out). */
    @Override
    public void onResult(DialogInterface dialogInterface, int i) {
        ScheduleRemindersFragment promptFragment = (ScheduleRemindersFragment) this.target;
        // -2 is DialogInterface.BUTTON_NEGATIVE and only closes the dialog; -1 is BUTTON_POSITIVE;
        // other values do nothing.
        if (i != -2) {
            if (i == -1) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // Settings open only while the host activity is alive and the fragment is added;
                // otherwise the click just closes the dialog.
                if (AppUtils2.isContextAlive(promptFragment.activity) && promptFragment.isAdded()) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // Both the app_package/app_uid extras and android.provider.extra.APP_PACKAGE
                    // are set; which ones the settings screen reads depends on the platform
                    // version.
                    intent.putExtra("app_package", promptFragment.getString(R.string.app_package_name));
                    intent.putExtra("app_uid", promptFragment.activity.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", promptFragment.getString(R.string.app_package_name));
                    promptFragment.startActivity(intent);
                    return;
                }
                return;
            }
            return;
        }
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
    /*
     * accept(ArrayList) (a PlannerSticker's colours; no interface in the tree declares it and no
     * code hands this callback one) and onResponse's other modes (a ReminderSyncCallback's sync
     * answer; the reminder sync posts to ReminderResponseListener), moved here unchanged.
     */
    @Override
    public void accept(ArrayList arrayList) {
        ((PlannerSticker) this.target).setSvgColors(arrayList);
    }

    public void onResponse(Object obj) {
        switch (this.mode) {
            default:
                ReminderSyncCallback reminderSyncCallback = (ReminderSyncCallback) this.target;
                SyncResponse syncResponse = (SyncResponse) obj;
                JsonUtils.toJsonSafe(syncResponse);
                if (syncResponse != null && syncResponse.getData() != null && syncResponse.getData().getResult() != null) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    // The checkpoint is saved, when an editor exists, before onSynced runs;
                    // missing data or result calls onFailed instead.
                    long j = syncResponse.getData().checkPoint;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    if (editor != null) {
                        editor.putLong("reminder_sync_check_point", j);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    reminderSyncCallback.onSynced(syncResponse.getData().getResult());
                    return;
                }
                reminderSyncCallback.onFailed();
                return;
        }
    }
    }
}
