/*
 * Handles a click by switching on a fixed action code and running that branch against a host
 * fragment and up to three untyped arguments, each cast to the type the branch expects. Code 0
 * takes the widget preview shown in a pager and checks on some devices whether pinning is allowed.
 * It then asks the launcher to pin the matching app widget, recording the pending design id and
 * time in app preferences first. The app preferences singleton is shared state: its
 * has_attempted_pinning flag links one click to the next. The passed dialog is dismissed on every
 * path through code 0.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PinnedWidgetClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 makes a click do nothing.
     */
    public final int action;
    public final Fragment fragment;

    /**
     * These stay untyped so one listener class can serve several branches; a branch casts them,
     * and a wrong type throws ClassCastException at click time.
     */
    public final Object firstArg, secondArg;

    /**
     * For code 0 this must be the Dialog that is dismissed after the click.
     */
    public final KeyEvent.Callback callback;

    public PinnedWidgetClickListener(Fragment fragment, Object firstArg, Object secondArg, KeyEvent.Callback callback, int action) {
        this.action = action;
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        KeyEvent.Callback callback = this.callback;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Fragment host = this.fragment;
        // Kind 1 (built by nothing) and the other kinds (only StickerEditFragment builds them) stand
        // unchanged in PinnedWidgetClickListenerOtherVersion.
        switch (i) {
            case 0:
                WidgetPinFragment widgetPinFragment = (WidgetPinFragment) host;
                ArrayList arrayList = (ArrayList) first;
                ViewPager2 viewPager2 = (ViewPager2) second;
                Dialog dialog = (Dialog) callback;
                // A null binding skips pinning, but the dialog is still dismissed below.
                DispatchCallback dispatchCallback = widgetPinFragment.binding;
                if (dispatchCallback != null) {
                    // The pager's current page index picks the preview item, and its provider
                    // class names the widget to pin; for example, page 2 pins the provider of
                    // arrayList.get(2).
                    Class cls = ((WidgetPreviewItem) arrayList.get(viewPager2.getCurrentItem())).providerClass;
                    Activity activity = (Activity) dispatchCallback.target;
                    JournalTemplate journalTemplate = (JournalTemplate) dispatchCallback.argument;
                    // A re-edit id is required because it becomes the stored pending design, the
                    // broadcast extra and the PendingIntent request code.
                    if (journalTemplate != null && journalTemplate.getReEdit_Id() != null) {
                        boolean permissionMissing = false;
                        // The device check only runs after an earlier pin attempt, so the first
                        // click always goes straight to the pin request.
                        if (AppPreferences.getInstance().preferences.getBoolean("has_attempted_pinning", false)) {
                            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("Redmi")) {
                                // Xiaomi devices gate widget pinning behind a vendor app op, checked via reflection
                                try {
                                    AppOpsManager appOpsManager;
                                    appOpsManager = (AppOpsManager) activity.getSystemService("appops");
                                    if (appOpsManager != null) {
                                        appOpsManager.checkOpNoThrow("android:add_voicemail", Binder.getCallingUid(), activity.getPackageName());
                                        // Any non-zero mode for this op counts as a missing
                                        // permission. If the reflective call throws, the exception
                                        // is swallowed and permissionMissing stays false, so
                                        // pinning is tried anyway.
                                        int i2 = ((Integer) AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class).invoke(appOpsManager, Integer.valueOf(10017), Integer.valueOf(Binder.getCallingUid()), activity.getPackageName())).intValue();
                                        if (!(i2 == 0)) {
                                            permissionMissing = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        if (permissionMissing) {
                            // Instead of pinning, this shows a dialog that points the user to
                            // settings; it is built directly from onCreateDialog and only shown
                            // while the activity is alive.
                            MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(activity.getString(R.string.need_permission_widget), activity.getString(R.string.permission_mgs_widget), activity.getString(R.string.go_to_setting_widget), activity.getString(R.string.btn_cancel));
                            messageDialogFragment.listener = new ActionCallback2(activity, 29);
                            if (AppUtils2.isContextAlive(activity)) {
                                Dialog dialog2 = messageDialogFragment.onCreateDialog(activity);
                                if (dialog2 != null) {
                                    dialog2.show();
                                }
                            }
                            dialog.dismiss();
                            return;
                        }

                        AppWidgetManager appWidgetManager = activity.getSystemService(AppWidgetManager.class);
                        ComponentName componentName = new ComponentName(activity, cls);
                        // If the launcher cannot pin, the user gets a toast and no preferences
                        // change.
                        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                            // The attempted flag is set before the request, which turns on the
                            // device check for later clicks.
                            AppPreferences appPreferences0 = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences0.editor).putBoolean("has_attempted_pinning", true);
                            ((SharedPreferences.Editor) appPreferences0.editor).apply();
                            // Each write fetches the singleton and applies on its own. The design
                            // id and timestamp are stored before requestPinAppWidget, so they are
                            // already saved when its callback fires.
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences.editor).putInt("pending_widget_design", journalTemplate.getReEdit_Id());
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                            AppPreferences appPreferences2 = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences2.editor).putLong("pending_widget_time", System.currentTimeMillis());
                            ((SharedPreferences.Editor) appPreferences2.editor).apply();
                            // The success callback is a broadcast to the provider class itself,
                            // carrying the re-edit id.
                            Intent intent = new Intent(activity, cls);
                            intent.setAction("android.appwidget.action.APPWIDGET_PINNED");
                            intent.putExtra("widget_reedit_id", journalTemplate.getReEdit_Id());
                            // Using the re-edit id as the request code gives each design its own
                            // PendingIntent, so id 5 and id 7 each keep their own extra.
                            appWidgetManager.requestPinAppWidget(componentName, null, PendingIntent.getBroadcast(activity, journalTemplate.getReEdit_Id().intValue(), intent, 33554432 | 134217728));
                        } else {
                            Toast.makeText(activity, "Pinning widget is not supported on this device.", 0).show();
                        }
                    }
                }
                dialog.dismiss();
                return;
        }
    }
}
