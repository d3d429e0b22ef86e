/*
 * Carries a target object and an integer tag so a single Runnable type can stand for many
 * unrelated deferred actions; run() switches on the tag and casts target to the type that branch
 * expects. Both values are fixed at construction, with the target passed before the tag. Branches
 * variously update views, dialogs and fragments, delegate to the target's own run or invoke,
 * perform application startup work, or save a queue to SharedPreferences. A tag paired with a
 * target of another type fails with ClassCastException when run.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import android.app.Dialog;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.UserDataStore;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.rulerpicker.PW_RulerValuePicker;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

// Runs one of several deferred actions, selected by the tag.
public final class TaggedRunnable implements Runnable {
    /**
     * Selects the branch in run(); values without a case reach the default branch.
     */
    public final int tag;
    /**
     * Cast by every branch to its own expected type, so it must match the tag.
     */
    public final Object target;

    public TaggedRunnable(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Dispatches on tag. Tags 0 to 28 have their own branch; any other value falls to the default,
     * which treats target as a Bundle.
     * Tags nothing running constructs stand in TaggedRunnableOtherVersion.
     */
    @Override
    public final void run() {
        switch (this.tag) {
            case 1:
                PW_PlannerEditText editText = (PW_PlannerEditText) this.target;
                // Shows the keyboard for the editor, then moves the cursor past the last character
                // of its text.
                ContextUtils.showKeyboard(editText);
                editText.setSelection(editText.getText().length());
                return;
            case 4:
                ((SyncYourLibraryFragment) this.target).isClickHandled = false;
                return;
            case 7:
                PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) this.target;
                Dialog splashDialog = activity.popupDialog;
                // The item list is cleared only when a popup dialog existed to dismiss.
                if (splashDialog != null) {
                    splashDialog.dismiss();
                    ArrayList list = activity.dialogItems;
                    if (list != null) {
                        list.clear();
                    }
                }
                return;
            case 9:
                // Application startup work: widgets are refreshed, several singletons receive the
                // application context, a shared Gson is built once, sync may start, and three
                // alarms are scheduled.
                PlanWizApplication self = (PlanWizApplication) this.target;
                try {
                    PWTodayTasksWidgetProvider.refreshAllWidgets(self);
                    self.getApplicationContext();
                    MediaUtils.init();
                    TemplateSession.init();
                    NetworkSyncManager.getInstance().context = self.getApplicationContext();
                    // Built only when absent, with HTML escaping off and lenient parsing, so
                    // rerunning this branch keeps the first instance.
                    if (JsonUtils.gson == null) {
                        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                        builder.disableHtmlEscaping();
                        builder.setLenient();
                        JsonUtils.gson = builder.create();
                    }
                    BitmapPool.getSessionInstance().initPreferences(self.getApplicationContext());
                    PlayerManager.getInstance().context = self.getApplicationContext();
                    CallbackRouter.getInstance().loadTrustRatings();
                    CallbackRouter.getInstance().register();
                    self.getApplicationContext().getAssets();
                    if (ContextTaskHolder.instance == null) {
                        ContextTaskHolder.instance = new ContextTaskHolder(23);
                    }
                    ContextTaskHolder.instance.init(self.getApplicationContext());
                    ProgressDialog progressDialog = AppUtils.progressDialog;
                    try {
                        // The coroutine is launched on the main dispatcher only when sync is
                        // enabled; its own try keeps a failure here from skipping the ink and
                        // alarm steps below.
                        if (PlannerHost.getInstance().isSyncEnabled()) {
                            ExecutorContext limitedParallelismContext = Defaults.context;
                            JsonUtils.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), new StartupSyncTask(null));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    try {
                        DigitalInkRecognitionHelper.runWithModel(null, null);
                    } catch (Throwable th) {
                    }
                    // These run last, so an exception escaping an earlier step outside the inner
                    // try blocks reaches the outer catch and leaves the alarms unscheduled.
                    CarryForwardAlarmReceiver.scheduleCarryForwardAlarm(self);
                    CarryForwardAlarmReceiver.scheduleNineAmAlarm(self);
                    CarryForwardAlarmReceiver.scheduleSixPmAlarm(self);
                } catch (Throwable th2) {
                }
                return;
            case 12:
                ((PlayerView) this.target).invalidate();
                return;
            case 16:
                PreTrialSecondFragment secondFragment = (PreTrialSecondFragment) this.target;
                // The trial starts only while the fragment's base activity is still valid;
                // otherwise nothing happens.
                if (ContextUtils.isActivityValid(secondFragment.baseActivity)) {
                    secondFragment.startTrial();
                    return;
                }
                return;
            case 17:
                ((ScheduledTask) this.target).run();
                return;
            case 21:
                ((PendingCallback) this.target).invoke();
                return;
            case 23:
                ErrorAction action = (ErrorAction) this.target;
                // Holding the queue's monitor keeps threads that lock the same queue from changing
                // it while it is joined.
                synchronized ((ArrayDeque) action.queue) {
                    SharedPreferences sp = action.preferences;
                    SharedPreferences.Editor edit = sp.edit();
                    String str2 = action.key;
                    StringBuilder sb = new StringBuilder();
                    for (String entry : action.queue) {
                        sb.append(entry);
                        // Every entry is followed by the separator, so entries a and b with
                        // separator , give "a,b,".
                        sb.append(action.separator);
                    }
                    // commit() writes synchronously, still inside the lock.
                    edit.putString(str2, sb.toString()).commit();
                }
                return;
            case 27:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 28:
                ToolTipPopup popup = (ToolTipPopup) this.target;
                popup.dismiss();
                return;
            default:
                // Reached by every tag without a case, including 0, 2, 3 and 5; a target that is
                // not a Bundle throws ClassCastException.
                UserDataStore.setUserDataAndHash((Bundle) this.target);
                return;
        }
    }
}
