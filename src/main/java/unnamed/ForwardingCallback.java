/*
 * Forwards callbacks from many listener interfaces to one target object. The int mode chosen at
 * construction decides which branch each callback takes and what type target is cast to. Modes 20
 * (run), 15 and 19 (onActivityResult) and 13 (onResponse) select specific branches, and other
 * values fall to each method's default. A mode paired with a target of the wrong type fails with
 * ClassCastException on the first callback. scheduleRefresh, then and onSuccess ignore mode.
 */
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

public final class ForwardingCallback implements androidx.activity.result.ActivityResultCallback, Runnable, CompletionListener, Continuation, OnSuccessListener, Response.Listener, ActionListener2, InteractionListener {
    /**
     * Branch selector read by run, onActivityResult, onResponse and onSuccess; it must match the
     * runtime type of target.
     */
    public final int mode;
    /**
     * Cast per callback: AiSheetBinding or PresenterBinder for run, an activity or fragment for
     * results, MarketplaceSyncCallback for mode 13, ConfirmBinding for then, Function1 for
     * onSuccess.
     */
    public final Object target;

    public ForwardingCallback(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }


    /**
     * Casts target to PW_BusinessCardMainActivity whatever the mode, and posts an ActivityTask of
     * kind 1 on its main handler to run 500 ms later.
     */
    public void scheduleRefresh() {
        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) this.target;
        boolean pendingRefresh = PW_BusinessCardMainActivity.isMainFragmentsPending;
        pW_BusinessCardMainActivity.getMainHandler().postDelayed(new ActivityTask(pW_BusinessCardMainActivity, 1), 500L);
    }


    @Override
    public void run() {
        // Mode 20 refetches the folder's menu design through the binding's owner activity; every
        // other mode treats target as a PresenterBinder and reloads the design of the fragment's
        // selected card.
        switch (this.mode) {
            case 20:
                AiSheetBinding aiSheetBinding = (AiSheetBinding) this.target;
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) aiSheetBinding.owner;
                PW_FolderEditActivity.fetchDesignFromServer(pW_FolderEditActivity, pW_FolderEditActivity.menuDesign);
                return;
            default:
                PlannerListFragment plannerListFragment = (PlannerListFragment) ((PresenterBinder) this.target).fragment;
                PlannerListFragment.loadCardDesign(plannerListFragment, plannerListFragment.selectedCard);
                return;
        }
    }

    /**
     * A design upload ended (PageAddTask's uploadDesignOrQueue, kind 22): the selected card's
     * design is loaded again, as run's step for the card list.
     */
    @Override
    public void onFinish() {
        run();
    }



    @Override
    public void onActivityResult(Object obj) {
        // The result object's type depends on mode: a Boolean for 15, a permission-to-granted Map
        // for 19, and an ActivityResult otherwise.
        switch (this.mode) {
            case 15:
                OnePlannerActivity onePlannerActivity = (OnePlannerActivity) this.target;
                if (!((Boolean) obj).booleanValue()) {
                    String tag = onePlannerActivity.tag;
                    return;
                } else {
                    int i = OnePlannerActivity.requestCode;
                    onePlannerActivity.getClass();
                    return;
                }
            case 19:
                CalendarSyncFragment calendarSyncFragment = (CalendarSyncFragment) this.target;
                Map map = (Map) obj;
                // Boolean.TRUE.equals treats a missing key (null) the same as a denial, so the
                // switch is turned on only for an explicit grant.
                if (Boolean.TRUE.equals(map.get("android.permission.READ_CALENDAR"))) {
                    ((SwitchCompat) calendarSyncFragment.binding.switchCalendarSync).setChecked(true);
                    return;
                } else {
                    FragmentActivity hostActivity = calendarSyncFragment.hostActivity;
                    HashMap cache = JsonUtils.fontCache;
                    Preconditions2.checkNotNullParameter(hostActivity, "ctx");
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(hostActivity, "Permission Denied", 0).show();
                    return;
                }
            default:
                PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.target;
                androidx.activity.result.ActivityResult resultData = (androidx.activity.result.ActivityResult) obj;
                int requestCode = PW_YourPlannerEditActivity.bottomPadding;
                pW_YourPlannerEditActivity.getClass();
                Objects.toString(resultData);
                // -1 is Activity.RESULT_OK; a cancelled result or a missing data Intent leaves
                // this activity open and sets no result.
                if (resultData.getResultCode() == -1) {
                    Intent intent = resultData.getData();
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
        // Only mode 13 is handled; for any other mode the response is dropped.
        switch (this.mode) {
            case 13:
                MarketplaceSyncCallback syncCallback = (MarketplaceSyncCallback) this.target;
                MarketplaceSyncResponse uploadResponse = (MarketplaceSyncResponse) obj;
                // The in-progress flag is cleared before the response is inspected, so a null or
                // empty answer also allows the next upload to start.
                PendingSyncUploader.syncInProgress = false;
                // A response is stored only when it carries data; the caller's callback is still
                // told of an empty answer by getting null.
                if (uploadResponse != null && uploadResponse.getData() != null) {
                    SyncStore.getInstance().save(uploadResponse);
                    if (syncCallback != null) {
                        syncCallback.onComplete(uploadResponse);
                    }
                } else if (syncCallback != null) {
                    syncCallback.onComplete(null);
                }
                return;
            // The other modes' reminder sync answer (a ReminderSyncCallback target; nothing
            // constructs this callback for one: the reminder sync posts to ReminderResponseListener)
            // stands unchanged in ForwardingCallbackOtherVersion.
        }
    }

    /**
     * Turns the Bundle from a registration task into a token string. It checks registration_id
     * first, then unregistered. An error of "RST" becomes INSTANCE_ID_RESET and any other error
     * text becomes the exception message. A null bundle or one with none of these keys becomes
     * SERVICE_NOT_AVAILABLE.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        try {
            ((ConfirmBinding) this.target).getClass();
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            bundle.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable th) {
            // The IOException leaves unchanged through a method that does not declare it, so the
            // Task sees the original exception rather than a wrapper.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) th;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Every mode passes the success value straight to the target Function1.
        switch (this.mode) {
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }
}
