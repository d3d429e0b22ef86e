/*
 * Runs one of a fixed set of short tasks on the stored target object, choosing the task from the
 * stored id; each case casts the target to the type that task needs. The tasks cover running a
 * wrapped Runnable at background priority, forwarding the lock screen's launch extras to the
 * splash screen, dismissing a dialog fragment, fading out a scroll bar thumb, flushing fragment
 * transactions, delivering resized images, saving font JSON, resetting a rating dialog flag,
 * re-reading a color field and showing a settings dialog. Any id without its own case returns
 * without doing anything.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;
import com.planner.journal.R;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_SplashActivity;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small tasks on {@code target}, selected by {@code taskId}.
 */
public final class ActionRunnable6 implements Runnable {
    /**
     * Selects the branch of run(); 0 through 28, less 4, 9, 12 and 14 to 17, each run their own
     * task, and any other value runs the page-fitting task.
     */
    public final int taskId;
    /**
     * Object the chosen task acts on; nothing checks it against taskId, so a mismatched pair only
     * fails, with a ClassCastException, when run() casts it.
     */
    public final Object target;

    /**
     * Only stores the pair; the work happens later, when run() is called, typically after the
     * object has been posted to a handler or executor.
     */
    public ActionRunnable6(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        boolean blocked = true;
        int scrollY = 0;
        switch (i) {
            case 0:
                // Priority 10 is Android's background level; it is set on the calling thread
                // before the wrapped Runnable runs, and it is not restored afterwards.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 2:
                // The extra groups are tested in a fixed order and only the first complete group
                // is copied into a fresh splash intent, so an intent that carries several groups
                // forwards just the earliest one. A null intent, or one matching no group, starts
                // the splash screen with no extras.
                AppLockActivity appLockActivity = (AppLockActivity) this.target;
                Intent intent = appLockActivity.getIntent();
                // Both keys must be present; the string id and the int page id are then read from
                // the extras bundle.
                if (intent != null && intent.getExtras() != null && appLockActivity.getIntent().hasExtra("reEdit_Id_notification") && appLockActivity.getIntent().hasExtra("pageUniqueId")) {
                    String string = intent.getExtras().getString("reEdit_Id_notification");
                    int pageUniqueId = intent.getExtras().getInt("pageUniqueId");
                    Intent splashIntent = new Intent(appLockActivity, PW_SplashActivity.class);
                    splashIntent.putExtra("reEdit_Id_notification", string);
                    splashIntent.putExtra("pageUniqueId", pageUniqueId);
                    appLockActivity.startActivity(splashIntent);
                    // The lock activity finishes after starting the splash screen, so Back does
                    // not return to the lock screen; every branch does this.
                    appLockActivity.finish();
                    return;
                } else if (intent != null && intent.hasExtra("widget_reedit_id") && intent.hasExtra("page_focus_index")) {
                    // getIntExtra falls back to -1 when a key holds no int, so the splash screen
                    // can receive -1 for either value.
                    int widgetReeditId = intent.getIntExtra("widget_reedit_id", -1);
                    int pageFocusIndex = intent.getIntExtra("page_focus_index", -1);
                    Intent splashIntent = new Intent(appLockActivity, PW_SplashActivity.class);
                    splashIntent.putExtra("widget_reedit_id", widgetReeditId);
                    splashIntent.putExtra("page_focus_index", pageFocusIndex);
                    appLockActivity.startActivity(splashIntent);
                    appLockActivity.finish();
                    return;
                } else if (intent != null && intent.hasExtra("reminder_obj") && intent.hasExtra("notification_date")) {
                    Intent splashIntent = new Intent(appLockActivity, PW_SplashActivity.class);
                    splashIntent.putExtra("reminder_obj", intent.getStringExtra("reminder_obj"));
                    splashIntent.putExtra("notification_date", intent.getStringExtra("notification_date"));
                    appLockActivity.startActivity(splashIntent);
                    appLockActivity.finish();
                    return;
                } else if (intent != null && intent.hasExtra("open_my_design")) {
                    Intent splashIntent = new Intent(appLockActivity, PW_SplashActivity.class);
                    splashIntent.putExtra("open_my_design", true);
                    intent.hasExtra("from_select_planner_widget");
                    if (intent.hasExtra("from_select_planner_widget")) {
                        splashIntent.putExtra("from_select_planner_widget", true);
                        // The widget id defaults to 0 if the source intent carries the flag but no
                        // id.
                        splashIntent.putExtra("appWidgetId", intent.getIntExtra("appWidgetId", 0));
                    }
                    appLockActivity.startActivity(splashIntent);
                    appLockActivity.finish();
                    return;
                } else if (intent != null && intent.hasExtra("redirection_fragment")) {
                    Intent splashIntent = new Intent(appLockActivity, PW_SplashActivity.class);
                    splashIntent.putExtra("redirection_fragment", intent.getStringExtra("redirection_fragment"));
                    // The optional extras are copied only when present, so the splash screen's own
                    // presence checks see the same keys as the original intent.
                    if (intent.hasExtra("today_tasks_widget_open_create")) {
                        splashIntent.putExtra("today_tasks_widget_open_create", intent.getBooleanExtra("today_tasks_widget_open_create", false));
                    }
                    if (intent.hasExtra("widget_reminder_unique_id")) {
                        splashIntent.putExtra("widget_reminder_unique_id", intent.getStringExtra("widget_reminder_unique_id"));
                    }
                    appLockActivity.startActivity(splashIntent);
                    appLockActivity.finish();
                    return;
                } else {
                    appLockActivity.startActivity(new Intent(appLockActivity, PW_SplashActivity.class));
                    appLockActivity.finish();
                    return;
                }
            case 5:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                // The fragment's current dialog is passed as is, which may be null if none was
                // created.
                dialogFragment.onDismiss(dialogFragment.getDialog());
                return;
            case 7:
                ScrollBarThumb scrollBarThumb = (ScrollBarThumb) this.target;
                ValueAnimator valueAnimator = scrollBarThumb.fadeAnimator;
                int fadeState = scrollBarThumb.fadeState;
                // State 1 cancels the running animation before fading out; state 2 starts the fade
                // directly; any other state returns and leaves the animator untouched.
                if (fadeState == 1) {
                    valueAnimator.cancel();
                } else if (fadeState != 2) {
                    return;
                }
                scrollBarThumb.fadeState = 3;
                // The fade starts from the current animated value rather than full opacity: a
                // thumb at 0.4 animates from 0.4 to 0 over 500 ms instead of jumping.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 10:
                ((androidx.fragment.app.FragmentManager) this.target).executePendingTransactions();
                return;
            case 11:
                FragmentViewUtils fragmentViewUtils = (FragmentViewUtils) this.target;
                // The flag is cleared before apply() runs, so the object no longer reports a
                // queued update while applying.
                fragmentViewUtils.pending = false;
                fragmentViewUtils.apply();
                return;
            // Kind 13: ImageResizeTask's hand-off on the UI thread: the resized batch goes to the
            // picker's result listener.
            case 13: {
                ImageResizeTask resizeTask = (ImageResizeTask) this.target;
                resizeTask.listener.onResult4(resizeTask.items);
                return;
            }
            case 18:
                // The font response is turned into a JSON string with the font manager's Gson
                // instance and stored through the AbstractOption singleton.
                AbstractOption.getInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson((FontResponse) this.target));
                return;
            case 22:
                ((RatingDialogClickListener) this.target).dialog.closeHandled = false;
                return;
            case 24:
                ((RatingDialogClickListener) this.target).dialog.closeHandled = false;
                return;
            case 26:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.target;
                // Re-runs input handling for whichever edit field the color picker recorded as
                // focused.
                colorPickerDialog.handleEditorInput(colorPickerDialog.focusedEditText, false);
                return;
            case 27:
                AboutUsFragment smartLookFragment = (AboutUsFragment) this.target;
                // Inflating and showing a dialog needs a live context and an attached fragment, so
                // the task does nothing otherwise.
                if (!AppUtils2.isContextAlive(smartLookFragment.context) || !smartLookFragment.isAdded()) {
                    return;
                }
                // A new dialog is built only when there is none or it is not showing, so repeated
                // posts never stack a second copy.
                if (smartLookFragment.dialog == null || !smartLookFragment.dialog.isShowing()) {
                    View dialogView = LayoutInflater.from(smartLookFragment.getActivity()).inflate(R.layout.dialog_smart_look, (ViewGroup) null);
                    ImageView closeButton = dialogView.findViewById(R.id.btnCloseDialog);
                    SwitchCompat analyticsSwitch = (SwitchCompat) dialogView.findViewById(R.id.switchCompatAnalytics);
                    SwitchCompat cacheSwitch = (SwitchCompat) dialogView.findViewById(R.id.switchCompatCache);
                    TextView textView = (TextView) dialogView.findViewById(R.id.txtUserComeFrom);
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(smartLookFragment.getActivity());
                    // The origin label is set only when its view exists and the value is
                    // non-empty; otherwise the layout's own text stays.
                    if (!(textView == null || AppConstants.userComeFrom == null || AppConstants.userComeFrom.isEmpty())) {
                        textView.setText(AppConstants.userComeFrom);
                    }
                    if (!(textView == null || AppConstants.userComeFrom == null || AppConstants.userComeFrom.isEmpty())) {
                        textView.setText(AppConstants.userComeFrom);
                    }
                    dialogBuilder.setView(dialogView);
                    smartLookFragment.dialog = dialogBuilder.create();
                    if (smartLookFragment.dialog.getWindow() != null) {
                        AppUtils.setWindowColor(0, smartLookFragment.dialog.getWindow());
                    }
                    Dialog createdDialog = smartLookFragment.dialog;
                    if (createdDialog != null) {
                        // Touches outside do not cancel the dialog; it closes through the close
                        // button or the back callback.
                        createdDialog.setCanceledOnTouchOutside(false);
                    }
                    if (analyticsSwitch != null) {
                        // The analytics switch starts on when the preference was never saved,
                        // because the default is true.
                        analyticsSwitch.setChecked(AppPreferences.getInstance().preferences.getBoolean("is_smart_look_enabled", true));
                        // Listeners are attached after setChecked, so setting the initial state
                        // does not trigger them.
                        analyticsSwitch.setOnCheckedChangeListener(new CheckedChangeAdapter(smartLookFragment, 0));
                    }
                    if (cacheSwitch != null) {
                        cacheSwitch.setChecked(AppPreferences.getInstance().isApiCachingEnabled());
                        cacheSwitch.setOnCheckedChangeListener(new CheckedChangeAdapter(smartLookFragment, 1));
                    }
                    if (closeButton != null) {
                        // The close button is bound to a ClickAction with id 17.
                        closeButton.setOnClickListener(new ClickAction(smartLookFragment, 17));
                    }
                    Dialog shownDialog = smartLookFragment.dialog;
                    if (shownDialog != null) {
                        shownDialog.show();
                        // The cast works only if the builder created a ComponentDialog; it is
                        // needed to reach the dialog's back-press dispatcher.
                        androidx.activity.ComponentDialog owner = (androidx.activity.ComponentDialog) smartLookFragment.dialog;
                        ClickAction backAction = new ClickAction(smartLookFragment, 14);
                        Preconditions.checkNotNullParameter(owner, "alertDialog");
                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                        // The callback uses the dialog as its lifecycle owner, so Back is routed
                        // to the id-14 ClickAction while the dialog is shown.
                        owner.getOnBackPressedDispatcher().addCallback(owner, new BackPressCallback2(backAction, 1));
                        return;
                    }
                    return;
                }
                return;
            // Kinds 19, 20 and 21 (the font browser of another version, which stays out of the build and
            // alone posts them) now stand unchanged in ActionRunnable6OtherVersion; here they take the
            // unknown-kind path.
            case 19:
            case 20:
            case 21:
            // Ids 19, 20, 21 and any other id without a case all end here and do nothing.
            default:
                // Kinds 28 and 29 (another version's new-page screen, AddNewPageFragment, alone
                // posts them) stand unchanged in ActionRunnable6OtherVersion.
                return;
        }
    }
}
