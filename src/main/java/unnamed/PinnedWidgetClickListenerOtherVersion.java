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
 * PinnedWidgetClickListener's case 1 (an editor's reminder time check; nothing constructs kind 1)
 * and its default case (the other version's StickerEditFragment time sticker, which only
 * StickerEditFragment constructs), moved here unchanged. The running widget pin sheet,
 * WidgetPinFragment, builds kind 0 only. The cases sit in a nested class of the listener's name,
 * with its fields, so they still parse. This file stays on left-out.txt.
 */
final class PinnedWidgetClickListenerOtherVersion {
    static final class PinnedWidgetClickListener {
        public final int action;
        public final Fragment fragment;
        public final Object firstArg, secondArg;
        public final KeyEvent.Callback callback;

        public final void onClick(View view) {
        int i = this.action;
        KeyEvent.Callback callback = this.callback;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Fragment host = this.fragment;
        switch (i) {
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
}
