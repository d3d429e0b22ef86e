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

/**
 * One click listener shared by several screens; action picks the branch and fixes how fragment,
 * firstArg, secondArg and callback are cast, so each creator must pass the types its branch
 * expects.
 */
public final class PinnedWidgetClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment fragment;

    public final Object firstArg, secondArg;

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
        switch (i) {
            case 0:
                WidgetPinFragment widgetPinFragment = (WidgetPinFragment) host;
                ArrayList arrayList = (ArrayList) first;
                ViewPager2 viewPager2 = (ViewPager2) second;
                Dialog dialog = (Dialog) callback;
                DispatchCallback dispatchCallback = widgetPinFragment.binding;
                if (dispatchCallback != null) {
                    Class cls = ((WidgetPreviewItem) arrayList.get(viewPager2.getCurrentItem())).providerClass;
                    Activity activity = (Activity) dispatchCallback.target;
                    JournalTemplate journalTemplate = (JournalTemplate) dispatchCallback.argument;
                    if (journalTemplate != null && journalTemplate.getReEdit_Id() != null) {
                        boolean permissionMissing = false;
                        // The vendor check only runs after an earlier pin attempt has been
                        // recorded, so the first attempt always goes straight to the system pin
                        // request.
                        if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("has_attempted_pinning", false)) {
                            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("Redmi")) {
                                // Xiaomi devices gate widget pinning behind a vendor app op, checked via reflection
                                try {
                                    AppOpsManager appOpsManager;
                                    appOpsManager = (AppOpsManager) activity.getSystemService("appops");
                                    if (appOpsManager != null) {
                                        appOpsManager.checkOpNoThrow("android:add_voicemail", Binder.getCallingUid(), activity.getPackageName());
                                        // Reflective call with a numeric op code; any non-zero
                                        // mode counts as missing permission, and any exception
                                        // leaves the flag false so pinning is attempted.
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
                            MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(activity.getString(R.string.need_permission_widget), activity.getString(R.string.permission_mgs_widget), activity.getString(R.string.go_to_setting_widget), activity.getString(R.string.btn_cancel));
                            messageDialogFragment.listener = new ActionCallback2(activity, 29);
                            if (AppUtils2.isContextAlive(activity)) {
                                Dialog dialog2 = messageDialogFragment.onCreateDialog(activity);
                                if (dialog2 != null) {
                                    dialog2.show();
                                }
                            }
                            // The chooser dialog is dismissed even when the permission prompt
                            // could not be shown because the activity is gone.
                            dialog.dismiss();
                            return;
                        }

                        AppWidgetManager appWidgetManager = (AppWidgetManager) activity.getSystemService(AppWidgetManager.class);
                        ComponentName componentName = new ComponentName(activity, cls);
                        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                            // These flags are saved before requesting the pin so the design id and
                            // request time are already stored when the pinned callback arrives.
                            AppPreferences appPreferences0 = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences0.editor).putBoolean("has_attempted_pinning", true);
                            ((SharedPreferences.Editor) appPreferences0.editor).apply();
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            int reEdit_Id = journalTemplate.getReEdit_Id();
                            ((SharedPreferences.Editor) appPreferences.editor).putInt("pending_widget_design", reEdit_Id);
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                            AppPreferences appPreferences2 = AppPreferences.getInstance();
                            long currentTimeMillis = System.currentTimeMillis();
                            ((SharedPreferences.Editor) appPreferences2.editor).putLong("pending_widget_time", currentTimeMillis);
                            ((SharedPreferences.Editor) appPreferences2.editor).apply();
                            Intent intent = new Intent(activity, cls);
                            intent.setAction("android.appwidget.action.APPWIDGET_PINNED");
                            intent.putExtra("widget_reedit_id", journalTemplate.getReEdit_Id());
                            // The request code is the re-edit id, so each design gets its own
                            // PendingIntent; the flags combine FLAG_MUTABLE and
                            // FLAG_UPDATE_CURRENT so an existing intent for the same id takes the
                            // new extras.
                            appWidgetManager.requestPinAppWidget(componentName, null, PendingIntent.getBroadcast(activity, journalTemplate.getReEdit_Id().intValue(), intent, 33554432 | 134217728));
                        } else {
                            Toast.makeText(activity, "Pinning widget is not supported on this device.", 0).show();
                        }
                    }
                }
                // Reached after a pin request, an unsupported-device toast, or when no callback or
                // template id exists; the dialog closes in every case.
                dialog.dismiss();
                return;
            case 1:
                EditorFragment editor = (EditorFragment) host;
                MaterialTimePicker picker = (MaterialTimePicker) first;
                TextView timeText = (TextView) second;
                ElasticCardView save = (ElasticCardView) callback;
                // Seconds and milliseconds are zeroed so the minute comparison and the past check
                // below ignore sub-minute time.
                editor.pageCalendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
                editor.pageCalendar.set(Calendar.MINUTE, picker.getMinute());
                editor.pageCalendar.set(Calendar.SECOND, 0);
                editor.pageCalendar.set(Calendar.MILLISECOND, 0);
                String format = "hh:mm a";
                SimpleDateFormat resultantDateFormat = new SimpleDateFormat(format, Locale.getDefault());
                String stringKey = resultantDateFormat.format(editor.pageCalendar.getTime());
                timeText.setText(stringKey);
                // The save button state is only updated when an active reminder exists; otherwise
                // it stays as it was.
                if (editor.hasActiveReminder && editor.activeReminder != null && editor.pageCalendar != null) {
                    Calendar now = Calendar.getInstance();
                    boolean isPast = editor.pageCalendar.before(now);

                    boolean isSameTime = editor.pageCalendar.get(Calendar.MINUTE) == editor.activeReminder.getReminderMinute() && editor.pageCalendar.get(Calendar.HOUR_OF_DAY) == editor.activeReminder.getReminderHour() && editor.pageCalendar.get(Calendar.YEAR) == editor.activeReminder.getReminderYear() && editor.pageCalendar.get(Calendar.MONTH) == editor.activeReminder.getReminderMonth() && editor.pageCalendar.get(Calendar.DAY_OF_MONTH) == editor.activeReminder.getReminderDay();
                    // Saving is disabled when the chosen time equals the existing reminder or has
                    // already passed, for example 09:00 picked at 09:30 today.
                    if (isSameTime || isPast) {
                        save.setBackgroundTintList(ContextColors.getColorStateList(editor.activity, R.color.btn_unselected_save));
                        save.setClickable(false);
                        save.setEnabled(false);
                        save.setCardBackgroundColor(editor.getResources().getColor(R.color.gray));
                    } else {
                        save.setBackgroundTintList(null);
                        save.setClickable(true);
                        save.setEnabled(true);
                        save.setCardBackgroundColor(editor.getResources().getColor(R.color.splash_screen_bg));
                    }
                }
                return;

            default:
                StickerEditFragment fragment2 = (StickerEditFragment) host;
                PlannerStickerView stickerView = (PlannerStickerView) first;
                MaterialTimePicker picker2 = (MaterialTimePicker) second;
                PW_PlannerEditText editText = (PW_PlannerEditText) callback;
                float f = StickerEditFragment.canvasDensity;
                // The sticker is added before its text is rewritten.
                fragment2.addItemAt(5, stickerView);
                // Only hour and minute come from the picker; the date stays today's.
                Calendar pageCalendar = Calendar.getInstance();
                pageCalendar.set(Calendar.HOUR_OF_DAY, picker2.getHour());
                pageCalendar.set(Calendar.MINUTE, picker2.getMinute());
                pageCalendar.set(Calendar.SECOND, 0);
                pageCalendar.set(Calendar.MILLISECOND, 0);

                String dateFormat = editText.getDateFormat();
                if (dateFormat == null || dateFormat.isEmpty()) {
                    dateFormat = "h:mm a";
                }

                SimpleDateFormat displayFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());

                if (RemoteConfigManager.getInstance().isHoursChange24Hr()) {
                    Paint paint = editText.getPaint();
                    // A format without minutes would hide a non-zero minute value
                    boolean needsMinutes = !dateFormat.contains("mm") && picker2.getMinute() != 0;
                    if (needsMinutes) {
                        // Falls back to the widest format that fits: "h:mm a" if the box can hold
                        // "00:00 AM", else "H:mm" if it can hold "00:00", else the original format
                        // is kept.
                        if (editText.getWidth() >= paint.measureText("00:00 AM")) {
                            displayFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
                        } else if (editText.getWidth() >= paint.measureText("00:00")) {
                            displayFormatter = new SimpleDateFormat("H:mm", Locale.getDefault());
                        }
                    }
                }

                Date pageCalendar2 = pageCalendar.getTime();
                long selectedTime = pageCalendar2.getTime();
                String fontCase = editText.getFontCase() != null ? editText.getFontCase() : "";
                String currentText = editText.getText() != null ? editText.getText().toString() : "";
                // Existing text overrides the stored case: text equal to its upper-case form is
                // treated as uppercase. Text with no letters, such as "12:30", matches upper case
                // first.
                if (!currentText.isEmpty()) {
                    if (currentText.equals(currentText.toUpperCase())) {
                        fontCase = "uppercase";
                    } else if (currentText.equals(currentText.toLowerCase())) {
                        fontCase = "lowercase";
                    }
                }

                String formattedTime = displayFormatter.format(pageCalendar2);
                if (fontCase.equals("uppercase")) {
                    formattedTime = formattedTime.toUpperCase();
                } else if (fontCase.equals("lowercase")) {
                    formattedTime = formattedTime.toLowerCase();
                } else if (!fontCase.isEmpty()) {
                    formattedTime = PlannerStickerView.applyFontCase(formattedTime, fontCase);
                }

                // The raw millis are stored separately from the displayed text, which may drop
                // minutes or change case.
                editText.setTimeInMillis(selectedTime);
                editText.setText(formattedTime);
                editText.setBackground(null);
                editText.isEditing = false;
                editText.clearFocus();
                EditorFragment editorFragment = fragment2.editorCallback2;
                if (editorFragment != null) {
                    editorFragment.hasSavedState();
                }

                new Handler(Looper.getMainLooper())
                        .postDelayed(new DelayedReminderTask(fragment2, stickerView, 0), fragment2.dayOffset + fragment2.accumulatedDelay + fragment2.undoCount + fragment2.dayCount + fragment2.otherOffset + fragment2.dayOffset2 + fragment2.retryCount);
                return;
        }
    }
}
