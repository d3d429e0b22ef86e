/*
 * Shows a bottom sheet where the user turns reminders on or off, picks how often they fire (daily,
 * three times a week, once a week or chosen days), picks the days and a time, and saves the
 * result. The choices are written to AppPreferences under "get_reminder_time",
 * "get_reminder_frequency" and "get_reminder_days", and then ReminderScheduler reschedules.
 * onViewCreated loads the stored frequency and calls buildUI, which checks the matching radio and
 * preselects days. It then makes the fragment the click listener for every control and restores
 * the time. onClick handles every tap: radio taps set reminderFrequency and rebuild, and day taps
 * flip a day through toggleDaySelection and then call selectDay to switch to manual mode. Each
 * day's selection lives in its TextView's selected flag, which also decides whether Save is
 * enabled. AppState.isDialogMode picks the layout and insets, and decides whether a save dismisses
 * the sheet or finishes the host activity.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.app.NotificationManagerCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.reflect.TypeToken;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * The fragment is its own View.OnClickListener, so the close button, Save, the reminder row, all
 * seven day labels and all four frequency radios share one onClick switch on view id.
 */
public class ReminderScheduleFragment extends BaseBottomSheetFragment implements View.OnClickListener{

    public static final int INITIAL_STATE = 0;
    public TimePicker timePicker;
    public ScrollView scrollView;
    public SwitchCompat reminderSwitch;
    public LinearLayout dailyLayout;
    public LinearLayout threeTimesLayout;
    public LinearLayout onceWeekLayout;
    public LinearLayout manuallyLayout;
    /**
     * Kept so that showTimeDialog does not open a second dialog while one is already showing.
     * onDestroyView drops the reference.
     */
    public AlertDialog alarmDialog;
    public RelativeLayout mainLayout;
    public ShapeableImageView closeButton;
    public ElasticCardView save;
    /**
     * Set in onAttach together with hostActivity. onDestroy and onDetach set this one to null,
     * while hostActivity keeps its value, so code that reads hostActivity still sees the activity
     * after those calls.
     */
    public Activity activity;
    public Activity hostActivity;
    public TextView sundayText;
    public TextView mondayText;
    public TextView tuesdayText;
    public TextView wednesdayText;
    public TextView thursdayText;
    public TextView fridayText;
    public TextView saturdayText;
    public RadioButton dailyRadio;
    public RadioButton threeTimesRadio;
    public RadioButton onceWeekRadio;
    public RadioButton manuallyRadio;
    public LinearLayout selectDaysLayout;
    public LinearLayout getRemindersLayout;
    // 1 = daily, 2 = three times a week, 3 = once a week, 4 = manually chosen days
    public int reminderFrequency = 1;
    /**
     * Becomes true in selectDay after any day tap. While it is true, onClick leaves
     * reminderFrequency unchanged on three-times and once-a-week taps, updateReminderControls does
     * not re-enable those two radios, and buildUI keeps the current day selection in manual mode.
     * buildUI (daily case), onDestroy and onDetach set it back to false.
     */
    public boolean daySelectedManually = false;
    /**
     * Held as "hour:minute" with a 24-hour hour and no zero padding, for example "9:5" for 09:05.
     * onViewCreated fills it from preferences or the current time, and Save writes it back when it
     * is not empty.
     */
    public String reminderTime = "";
    /**
     * Read in onViewCreated: true gives mainLayout 20dp of top padding, and false gives -2dp.
     */
    public Boolean compactFlag = Boolean.FALSE;

    @Override
    public final void prepareDismiss() {

    }

    /**
     * Runs after each day tap, once toggleDaySelection has already flipped that day. It moves the
     * sheet into manual mode and locks the two fixed-pattern radios.
     */
    public final void selectDay(){
        this.daySelectedManually = true;
        // The radio reset, the panel reveal and the scroll happen only on the first tap that
        // leaves another frequency. Later taps in manual mode skip them and only re-lock the
        // radios.
        if (this.reminderFrequency != 4) {
            this.reminderFrequency = 4;
            clearUnSelectionChecked();
            if (this.manuallyRadio != null && isAdded()) {
                this.manuallyRadio.setChecked(true);
            }
            if (this.selectDaysLayout != null) {
                this.selectDaysLayout.setVisibility(View.VISIBLE);
            }
            if (this.scrollView != null) {
                this.scrollView.post(new ScrollViewRunnable(this, 1));
            }
        }
        // picking single days locks the fixed-frequency options
        if (this.threeTimesRadio != null) {
            // Both the clickable and the enabled flags are cleared. updateReminderControls sets
            // them again only while the switch is on and daySelectedManually is false.
            this.threeTimesRadio.setClickable(false);
            this.threeTimesRadio.setEnabled(false);
            if (this.threeTimesLayout != null) {
                this.threeTimesLayout.setOnTouchListener(new TouchNoOpListener(8));
            }
        }
        if (this.onceWeekRadio != null) {
            this.onceWeekRadio.setClickable(false);
            this.onceWeekRadio.setEnabled(false);
            if (this.onceWeekLayout != null) {
                this.onceWeekLayout.setOnTouchListener(new TouchNoOpListener(9));
            }
        }
    }

    /**
     * Brings every control in line with the reminder switch. It is called from onViewCreated right
     * after the switch is set from the stored notification flag.
     */
    public final void updateReminderControls() {
        if (this.reminderSwitch != null) {
            if (this.reminderSwitch.isChecked() && this.reminderSwitch != null && this.reminderSwitch.isChecked()) {
                // Switch on: daily and manual are always re-enabled. The two fixed-pattern radios
                // are re-enabled only when no day was tapped by hand.
                if (this.dailyRadio != null) {
                    this.dailyRadio.setClickable(true);
                    this.dailyRadio.setEnabled(true);
                    if (this.dailyLayout != null) {
                        this.dailyLayout.setOnTouchListener(new TouchNoOpListener(10));
                    }
                }
                if (!this.daySelectedManually) {
                    if (this.threeTimesRadio != null) {
                        this.threeTimesRadio.setClickable(true);
                        this.threeTimesRadio.setEnabled(true);
                        if (this.threeTimesLayout != null) {
                            this.threeTimesLayout.setOnTouchListener(new TouchNoOpListener(11));
                        }
                    }
                    if (this.onceWeekRadio != null) {
                        this.onceWeekRadio.setClickable(true);
                        this.onceWeekRadio.setEnabled(true);
                        if (this.onceWeekLayout != null) {
                            this.onceWeekLayout.setOnTouchListener(new TouchNoOpListener(12));
                        }
                    }
                }
                if (this.manuallyRadio != null) {
                    this.manuallyRadio.setClickable(true);
                    this.manuallyRadio.setEnabled(true);
                    if (this.manuallyLayout != null) {
                        this.manuallyLayout.setOnTouchListener(new TouchNoOpListener(3));
                    }
                }
                // Checks the radio for the current frequency. A value outside 1 to 4 checks none
                // of them.
                if (this.reminderFrequency == 1) {
                    if (this.dailyRadio != null && isAdded()) {
                        this.dailyRadio.setChecked(true);
                    }
                } else if (this.reminderFrequency == 2) {
                    if (this.threeTimesRadio != null && isAdded()) {
                        this.threeTimesRadio.setChecked(true);
                    }
                } else if (this.reminderFrequency == 3) {
                    if (this.onceWeekRadio != null && isAdded()) {
                        this.onceWeekRadio.setChecked(true);
                    }
                } else if (this.reminderFrequency == 4 && this.manuallyRadio != null && isAdded()) {
                    this.manuallyRadio.setChecked(true);
                }
                // While the switch is off, the time picker accepts no input.
                if (this.timePicker != null) {
                    this.timePicker.setEnabled(true);
                }
                // Save is enabled when at least one day is selected, or when the days were not
                // picked by hand. Example: manual mode with every day cleared matches neither, so
                // Save keeps whatever state it had.
                if (this.save != null && (!allDaysUnselected() || !this.daySelectedManually)) {
                    this.save.setClickable(true);
                    this.save.setEnabled(true);
                    this.save.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
                }
                // Any frequency other than daily needs the day row, so it is shown, and a
                // ScrollViewRunnable of kind 0 is posted to run after layout.
                if (this.reminderFrequency != 1) {
                    if (this.selectDaysLayout != null) {
                        this.selectDaysLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.scrollView != null) {
                        this.scrollView.post(new ScrollViewRunnable(this, 0));
                    }
                }
            } else if (this.reminderSwitch != null && !this.reminderSwitch.isChecked()) {
                // Switch off: all four radios are disabled and unchecked, and each row gets a
                // TouchNoOpListener whose kind differs from the one set in the enabled branch.
                if (this.dailyRadio != null) {
                    this.dailyRadio.setClickable(false);
                    this.dailyRadio.setEnabled(false);
                    this.dailyRadio.setChecked(false);
                    if (this.dailyLayout != null) {
                        this.dailyLayout.setOnTouchListener(new TouchNoOpListener(4));
                    }
                }
                if (this.threeTimesRadio != null) {
                    this.threeTimesRadio.setClickable(false);
                    this.threeTimesRadio.setEnabled(false);
                    this.threeTimesRadio.setChecked(false);
                    if (this.threeTimesLayout != null) {
                        this.threeTimesLayout.setOnTouchListener(new TouchNoOpListener(5));
                    }
                }
                if (this.onceWeekRadio != null) {
                    this.onceWeekRadio.setClickable(false);
                    this.onceWeekRadio.setEnabled(false);
                    this.onceWeekRadio.setChecked(false);
                    if (this.onceWeekLayout != null) {
                        this.onceWeekLayout.setOnTouchListener(new TouchNoOpListener(6));
                    }
                }
                if (this.manuallyRadio != null) {
                    this.manuallyRadio.setClickable(false);
                    this.manuallyRadio.setEnabled(false);
                    this.manuallyRadio.setChecked(false);
                    if (this.manuallyLayout != null) {
                        this.manuallyLayout.setOnTouchListener(new TouchNoOpListener(7));
                    }
                }
                if (this.timePicker != null) {
                    this.timePicker.setEnabled(false);
                }
                // Save is greyed out only in dialog mode. Otherwise it stays tappable, and onClick
                // then skips writing the reminder settings because the switch is unchecked, but
                // still records the maybe-later count and moves on.
                if (AppState.isDialogMode) {
                    if (this.save != null) {
                        this.save.setClickable(false);
                        this.save.setEnabled(false);
                        this.save.setCardBackgroundColor(getResources().getColor(R.color.btn_unselected_save));
                    }
                }
                if (this.selectDaysLayout != null) {
                    this.selectDaysLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads the selected flag that toggleDaySelection and resetAllDays keep on each of the seven
     * day labels. Returns true only when none of them is selected.
     */
    public final Boolean allDaysUnselected(){
        return !this.sundayText.isSelected() && !this.mondayText.isSelected() && !this.tuesdayText.isSelected() && !this.wednesdayText.isSelected() && !this.thursdayText.isSelected() && !this.fridayText.isSelected() && !this.saturdayText.isSelected();
    }

    /**
     * Redraws the frequency section for reminderFrequency. It first unchecks all radios, then
     * checks the matching one, shows or hides the day row, and sets the preselected days.
     */
    public final void buildUI() {
        clearUnSelectionChecked();
        // Daily: the day labels are left as they are because Save stores all seven days for
        // frequency 1 anyway, so only Save needs enabling.
        if (this.reminderFrequency == 1) {
            this.daySelectedManually = false;
            if (this.dailyRadio != null && isAdded()) {
                this.dailyRadio.setChecked(true);
            }
            if (this.selectDaysLayout != null) {
                this.selectDaysLayout.setVisibility(View.GONE);
            }
            if (this.save != null) {
                this.save.setClickable(true);
                this.save.setEnabled(true);
                this.save.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
                return;
            }
            return;
        }else if (this.reminderFrequency == 2){
            if (this.threeTimesRadio != null && isAdded()) {
                this.threeTimesRadio.setChecked(true);
            }
            if (this.selectDaysLayout != null) {
                this.selectDaysLayout.setVisibility(View.VISIBLE);
            }
            // The scroll runs only when the stored notification flag is on. The same check applies
            // to the other frequencies.
            if (AppPreferences.getInstance().isOpenNotificationEnabled() && this.scrollView != null) {
                this.scrollView.post(new ScrollViewRunnable(this, 2));
            }
            // The reset has to come first because toggleDaySelection flips a day rather than
            // setting it. Without it, a Monday left selected earlier would be turned off here.
            resetAllDays();
            if (this.mondayText != null) {
                // The day is matched by the label's own text. Monday is selected only if that text
                // equals "Mon" ignoring case, and the same holds for Wednesday and Friday.
                toggleDaySelection(this.mondayText.getText().toString());
            }
            if (this.wednesdayText != null) {
                toggleDaySelection(this.wednesdayText.getText().toString());
            }
            if (this.fridayText != null) {
                toggleDaySelection(this.fridayText.getText().toString());
                return;
            }
            return;
        }else if (this.reminderFrequency == 3){
            if (this.onceWeekRadio != null && isAdded()) {
                this.onceWeekRadio.setChecked(true);
            }
            if (this.selectDaysLayout != null) {
                this.selectDaysLayout.setVisibility(View.VISIBLE);
            }
            if (AppPreferences.getInstance().isOpenNotificationEnabled() && this.scrollView != null) {
                this.scrollView.post(new ScrollViewRunnable(this, 3));
            }
            // Preselects today. Pattern "EEE" is formatted in English, and a day is selected only
            // when the result equals one of Sun through Sat ignoring case. Otherwise no day is
            // selected and Save is disabled.
            String format = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date());
            resetAllDays();
            toggleDaySelection(format);
            return;
        }else if (this.reminderFrequency == 4){
            if (this.manuallyRadio != null && isAdded()) {
                this.manuallyRadio.setChecked(true);
            }
            if (this.selectDaysLayout != null) {
                this.selectDaysLayout.setVisibility(View.VISIBLE);
            }
            if (AppPreferences.getInstance().isOpenNotificationEnabled() && this.scrollView != null) {
                this.scrollView.post(new ScrollViewRunnable(this, 4));
            }
            // Coming from another frequency without a hand-picked day, the stored manual days are
            // restored.
            if(!this.daySelectedManually){
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                // The stored value is the JSON list of day labels that onClick writes on Save.
                String preferncesString = AppPreferences.getInstance().preferences.getString("get_reminder_days", "");
                ArrayList arrayList = (ArrayList) GsonHelper.getInstance().fromJson(preferncesString, type);
                // A missing or empty list, or a stored frequency other than 4, falls back to today
                // alone. Example: after saving three times a week ([Mon, Wed, Fri], frequency 2),
                // choosing manual starts from today, not from those three days.
                if (arrayList == null || arrayList.isEmpty() || AppPreferences.getInstance().preferences.getInt("get_reminder_frequency", -1) != 4) {
                    String format2 = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date());
                    resetAllDays();
                    toggleDaySelection(format2);
                    return;
                }
                resetAllDays();
                // Each stored label is toggled on from the reset state. A label stored twice is
                // toggled twice and ends up unselected.
                for (int i = 0; i < arrayList.size(); i++) {
                    toggleDaySelection((String) arrayList.get(i));
                }
                return;
            }
            // A single space matches no day, so only the Save refresh at the end of
            // toggleDaySelection runs, and the hand-picked days stay as they are.
            toggleDaySelection(" ");
        }
    }

    /**
     * Flips the one day whose three-letter English abbreviation equals the argument, ignoring
     * case. Selected days get white text on the accent tint, and unselected days get grey text on
     * the unselected tint. requireContext throws if the fragment is not attached to a context.
     */
    public final void toggleDaySelection(String day) {
        if (day.equalsIgnoreCase("Sun") && this.sundayText != null) {
            if (!this.sundayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.sundayText);
                this.sundayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.sundayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.sundayText);
                this.sundayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.sundayText.setSelected(false);
            }
        }
        if (day.equalsIgnoreCase("Mon") && this.mondayText != null) {
            if (!this.mondayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.mondayText);
                this.mondayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.mondayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.mondayText);
                this.mondayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.mondayText.setSelected(false);
            }
        }
        if (day.equalsIgnoreCase("Tue") && this.tuesdayText != null) {
            if (!this.tuesdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.tuesdayText);
                this.tuesdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.tuesdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.tuesdayText);
                this.tuesdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.tuesdayText.setSelected(false);
            }
        }
        if (day.equalsIgnoreCase("Wed") && this.wednesdayText != null) {
            if (!this.wednesdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.wednesdayText);
                this.wednesdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.wednesdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.wednesdayText);
                this.wednesdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.wednesdayText.setSelected(false);
            }
        }
        if (day.equalsIgnoreCase("Thu") && this.thursdayText != null) {
            if (!this.thursdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.thursdayText);
                this.thursdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.thursdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.thursdayText);
                this.thursdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.thursdayText.setSelected(false);
            }
        }
        if (day.equalsIgnoreCase("Fri") && this.fridayText != null) {
            if (!this.fridayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.fridayText);
                this.fridayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.fridayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.fridayText);
                this.fridayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.fridayText.setSelected(false);
            }
        }
        if (day.equalsIgnoreCase("Sat") && this.saturdayText != null) {
            if (!this.saturdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, this.saturdayText);
                this.saturdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.colorAccent));
                this.saturdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, this.saturdayText);
                this.saturdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
                this.saturdayText.setSelected(false);
            }
        }
        // Runs for every argument, including one that matches no day, so Save is disabled exactly
        // when no day is selected after this call.
        if (allDaysUnselected()){
            if (this.save != null){
                this.save.setClickable(false);
                this.save.setEnabled(false);
                this.save.setCardBackgroundColor(getResources().getColor(R.color.btn_unselected_save));
            }
        } else {
            if (this.save != null){
                this.save.setClickable(true);
                this.save.setEnabled(true);
                this.save.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
            }
        }
    }

    /**
     * Reached from Save when exact alarms cannot be scheduled, the switch is on and the stored
     * flag says this dialog has not been shown before. It builds the confirm layout into an
     * AlertDialog and wires its checkbox and three tappable views to listener kinds 3, 0, 1 and 2.
     */
    public final void showTimeDialog() {
        // Does nothing while a previous dialog is still showing, or when the host activity is gone
        // or the fragment is detached.
        if (this.alarmDialog == null || !this.alarmDialog.isShowing()) {
            if (DimensionUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                ConfirmBinding confirmBinding = ConfirmBinding.inflate(getLayoutInflater());
                MaterialCardView root = (MaterialCardView) confirmBinding.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity,
                        android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                builder.setView(root);
                this.alarmDialog = builder.create();
                if (this.alarmDialog.getWindow() != null) {
                    BottomSheetHelper.setWindowColor(0, this.alarmDialog.getWindow());
                }
                if (this.alarmDialog != null) {
                    // A tap outside does not dismiss the dialog, so it closes only through its own
                    // controls.
                    this.alarmDialog.setCanceledOnTouchOutside(false);
                }
                ((AppCompatCheckBox) confirmBinding.secondary).setOnCheckedChangeListener(new CheckedChangeListener2(3));
                ((MaterialTextView) confirmBinding.primary).setOnClickListener(new AlarmPermissionClickListener(this, 0));
                ((ShapeableImageView) confirmBinding.tertiary).setOnClickListener(new AlarmPermissionClickListener(this, 1));
                ((MaterialTextView) confirmBinding.extra).setOnClickListener(new AlarmPermissionClickListener(this, 2));
                if (this.alarmDialog != null) {
                    this.alarmDialog.show();
                }
            }
        }
    }

    /**
     * Reached from Save when the stored notification flag is off. The dialog is built from the
     * fragment's onCreateDialog and shown directly, not through a fragment manager, and only while
     * activity is alive.
     */
    public final void showNotificationPermissionDialog() {
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(
                getString(R.string.notification_alert),
                getString(R.string.notification_setting_description),
                getString(R.string.notification_setting),
                getString(R.string.notification_cancel));
        messageDialogFragment.listener = new BindingHolder(this, 14);
        if (DimensionUtils2.isContextAlive(this.activity)) {
            Dialog dialog = messageDialogFragment.onCreateDialog(this.activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Unchecks the four frequency radios only when all four exist and the fragment is added. If
     * any one is null, none is unchecked.
     */
    public final void clearUnSelectionChecked() {
        if (dailyRadio != null && threeTimesRadio != null && onceWeekRadio != null && manuallyRadio != null && isAdded()) {
            dailyRadio.setChecked(false);
            threeTimesRadio.setChecked(false);
            onceWeekRadio.setChecked(false);
            manuallyRadio.setChecked(false);
        }
    }

    /**
     * Puts every day in its unselected look and clears its flag. Unlike toggleDaySelection it does
     * not refresh Save, so callers follow it with a toggle that does.
     */
    public final void resetAllDays() {
        if (this.sundayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.sundayText);
            this.sundayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.sundayText.setSelected(false);
        }
        if (this.mondayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.mondayText);
            this.mondayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.mondayText.setSelected(false);
        }
        if (this.tuesdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.tuesdayText);
            this.tuesdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.tuesdayText.setSelected(false);
        }
        if (this.wednesdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.wednesdayText);
            this.wednesdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.wednesdayText.setSelected(false);
        }
        if (this.thursdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.thursdayText);
            this.thursdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.thursdayText.setSelected(false);
        }
        if (this.fridayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.fridayText);
            this.fridayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.fridayText.setSelected(false);
        }
        if (this.saturdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, this.saturdayText);
            this.saturdayText.setBackgroundTintList(ColorUtils.getColorStateList(activity, R.color.bg_day_unselected));
            this.saturdayText.setSelected(false);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.hostActivity = activity;
        this.attachedActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.btnClose:
                try {
                    if (isAdded()) {
                        // Dismisses the sheet while tolerating saved state, then runs onDestroy,
                        // which resets frequency, time and the manual flag. Any throwable is
                        // printed and otherwise ignored.
                        this.dismissAllowingStateLoss();
                        this.onDestroy();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case R.id.btnRadioReminderDaily:
                this.reminderFrequency = 1;
                buildUI();
                break;
            case R.id.btnRadioReminderManually:
                this.reminderFrequency = 4;
                buildUI();
                break;
            case R.id.btnRadioReminderOnceWeek:
                // After a day has been picked by hand, a tap on this radio leaves frequency 4 in
                // place. buildUI then keeps the hand-picked days through the single-space toggle.
                if (!this.daySelectedManually) {
                    this.reminderFrequency = 3;
                }
                buildUI();
                break;
            case R.id.btnRadioReminderThreeTimes:
                if (!this.daySelectedManually) {
                    this.reminderFrequency = 2;
                }
                buildUI();
                break;
            case R.id.btnReminderSave:
                // Save runs in stages: the notification gate, the exact-alarm gate, writing the
                // settings, rescheduling, recording the maybe-later count, and then navigating or
                // dismissing.
                if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
                    showNotificationPermissionDialog();
                    return;
                }
                // The exact-alarm gate applies only when the switch is on. The first time it opens
                // the alarm dialog, and after that it shows a toast and stops.
                if (!DimensionUtils2.canScheduleExact(this.hostActivity) && this.reminderSwitch != null && this.reminderSwitch.isChecked()) {
                    if (!AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                        showTimeDialog();
                        return;
                    } else {
                        Context context = this.activity;
                        Toast.makeText(context, context.getResources().getString(R.string.remider_msg), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The settings are written in dialog mode, when the switch is missing, or when it
                // is on. With the switch off outside dialog mode, nothing is written.
                if (AppState.isDialogMode || this.reminderSwitch == null || this.reminderSwitch.isChecked()) {
                    // An empty time leaves the stored time unchanged.
                    if (!this.reminderTime.isEmpty()) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_time", this.reminderTime);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    AppPreferences frequencyPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) frequencyPreferences.editor).putInt("get_reminder_frequency", this.reminderFrequency);
                    ((SharedPreferences.Editor) frequencyPreferences.editor).apply();
                    ArrayList arrayList = new ArrayList();
                    // Frequency 1 stores all seven labels whatever is selected. Other frequencies
                    // store only the selected ones, in Sunday-to-Saturday order. Example: three
                    // times a week gives the Mon, Wed and Fri labels.
                    if (this.sundayText != null && (this.sundayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.sundayText.getText().toString());
                    }
                    if (this.mondayText != null && (this.mondayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.mondayText.getText().toString());
                    }
                    if (this.tuesdayText != null && (this.tuesdayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.tuesdayText.getText().toString());
                    }
                    if (this.wednesdayText != null && (this.wednesdayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.wednesdayText.getText().toString());
                    }
                    if (this.thursdayText != null && (this.thursdayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.thursdayText.getText().toString());
                    }
                    if (this.fridayText != null && (this.fridayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.fridayText.getText().toString());
                    }
                    if (this.saturdayText != null && (this.saturdayText.isSelected() || this.reminderFrequency == 1)) {
                        arrayList.add(this.saturdayText.getText().toString());
                    }
                    // buildUI later reads this JSON back to restore manual days.
                    String daysJson = GsonHelper.getInstance().toJson(arrayList);
                    AppPreferences daysPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) daysPreferences.editor).putString("get_reminder_days", daysJson);
                    ((SharedPreferences.Editor) daysPreferences.editor).apply();
                    // Reminder content is refreshed only when exact alarms are allowed, while
                    // rescheduling below runs in every case that reaches it.
                    if (AppPreferences.getInstance().isOpenNotificationEnabled() && AppPreferences.getInstance().isOpenNotificationEnabled()
                            && DimensionUtils2.canScheduleExact(this.hostActivity)) {
                        AppUtils2.updateReminderContentDetails(this.activity);
                    }
                    new ReminderScheduler(this.activity).rescheduleAllReminders(this.activity);
                }
                // Set to 3 on every save that gets past the two gates, including one made with the
                // switch off.
                AppPreferences laterPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) laterPreferences.editor).putInt("get_maybe_later_count", 3);
                ((SharedPreferences.Editor) laterPreferences.editor).apply();
                // Outside dialog mode, only a PW_EnableNotificationsActivity host is handled. It
                // finishes when reached through the normal flow, and otherwise it opens
                // PW_BusinessCardMainActivity with the splash flag and then finishes. Any other
                // host leaves the sheet open.
                if (!AppState.isDialogMode) {
                    if (this.hostActivity != null && this.hostActivity instanceof PW_EnableNotificationsActivity) {
                        PW_EnableNotificationsActivity pW_EnableNotificationsActivity = (PW_EnableNotificationsActivity) this.hostActivity;
                        if (pW_EnableNotificationsActivity.comeFromNormalFlow) {
                            pW_EnableNotificationsActivity.finish();
                            break;
                        }
                        Intent intent = new Intent(pW_EnableNotificationsActivity, PW_BusinessCardMainActivity.class);
                        intent.putExtra("is_come_from_splash_screen", true);
                        pW_EnableNotificationsActivity.startActivity(intent);
                        pW_EnableNotificationsActivity.finish();
                    }
                } else {
                    try {
                        if (isAdded()) {
                            this.dismissAllowingStateLoss();
                            this.onDestroy();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                break;
            case R.id.switchGetReminders:
                if (this.reminderSwitch != null) {
                    // A tap on the reminders row flips the switch, which fires the checked-change
                    // listener set in onViewCreated.
                    this.reminderSwitch.setChecked(!this.reminderSwitch.isChecked());
                }
                break;
            // Every day tap follows this order: toggle the day, then selectDay. Example: with Mon,
            // Wed and Fri selected for frequency 2, tapping Tuesday leaves four days selected and
            // switches to frequency 4.
            case R.id.txtFriday:
                if (this.fridayText != null) {
                    toggleDaySelection(this.fridayText.getText().toString());
                }
                selectDay();
                break;
            case R.id.txtMonday:
                if (this.mondayText != null) {
                    toggleDaySelection(this.mondayText.getText().toString());
                }
                selectDay();
                break;
            case R.id.txtSaturday:
                if (this.saturdayText != null) {
                    toggleDaySelection(this.saturdayText.getText().toString());
                }
                selectDay();
                break;
            case R.id.txtSunday:
                if (this.sundayText != null) {
                    toggleDaySelection(this.sundayText.getText().toString());
                }
                selectDay();
                break;
            case R.id.txtThursday:
                if (this.thursdayText != null) {
                    toggleDaySelection(this.thursdayText.getText().toString());
                }
                selectDay();
                break;
            case R.id.txtTuesday:
                if (this.tuesdayText != null) {
                    toggleDaySelection(this.tuesdayText.getText().toString());
                }
                selectDay();
                break;
            case R.id.txtWednesday:
                if (this.wednesdayText != null) {
                    toggleDaySelection(this.wednesdayText.getText().toString());
                }
                selectDay();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate, as the other sheets do, so the sheet handles its own back press.
        setBackPressEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        if (!AppState.isDialogMode){
            if(DimensionUtils2.isTablet(this.hostActivity)){
                view = layoutInflater.inflate(R.layout.pw_fragment_schedule_reminders_tab, viewGroup, false);
            } else {
                view = layoutInflater.inflate(R.layout.pw_fragment_schedule_reminders, viewGroup, false);
                View findViewById = view.findViewById(R.id.rootView);
                if (findViewById != null) {
                    InsetsListener2 insetsListener = new InsetsListener2(findViewById, 1);
                    ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
                }
            }
        } else {
            view = layoutInflater.inflate(R.layout.pw_fragment_schedule_reminders, viewGroup, false);
            View findViewById = view.findViewById(R.id.mainLayout);
            if (findViewById != null) {
                WindowInsetsPaddingListener2 paddingListener = new WindowInsetsPaddingListener2(findViewById, 2);
                WeakHashMap weakHashMap2 = ViewCompat2.viewHelpers;
                ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById, paddingListener);
            }
            ContinuationUtils.applyInsets(null, view.findViewById(R.id.bottomView));
        }
        // A view id that is absent from the chosen layout leaves its field null, so later code
        // checks most fields before use.
        this.closeButton = (ShapeableImageView) view.findViewById(R.id.btnClose);
        this.save = (ElasticCardView) view.findViewById(R.id.btnReminderSave);
        this.selectDaysLayout = (LinearLayout) view.findViewById(R.id.llSelectDays);
        // The row with id switchGetReminders is separate from the switch itself, which has id
        // switchGetReminders1. A tap on the row is handled in onClick.
        this.getRemindersLayout = (LinearLayout) view.findViewById(R.id.switchGetReminders);
        this.timePicker = (TimePicker) view.findViewById(R.id.tpTimePicker);
        this.scrollView = (ScrollView) view.findViewById(R.id.svScheduleReminders);
        this.reminderSwitch = (SwitchCompat) view.findViewById(R.id.switchGetReminders1);
        this.dailyLayout = (LinearLayout) view.findViewById(R.id.llDaily);
        this.threeTimesLayout = (LinearLayout) view.findViewById(R.id.llThreeTimes);
        this.onceWeekLayout = (LinearLayout) view.findViewById(R.id.llOnceWeek);
        this.manuallyLayout = (LinearLayout) view.findViewById(R.id.llManually);
        this.sundayText = (TextView) view.findViewById(R.id.txtSunday);
        this.mondayText = (TextView) view.findViewById(R.id.txtMonday);
        this.tuesdayText = (TextView) view.findViewById(R.id.txtTuesday);
        this.wednesdayText = (TextView) view.findViewById(R.id.txtWednesday);
        this.thursdayText = (TextView) view.findViewById(R.id.txtThursday);
        this.fridayText = (TextView) view.findViewById(R.id.txtFriday);
        this.saturdayText = (TextView) view.findViewById(R.id.txtSaturday);
        this.mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        this.dailyRadio = (RadioButton) view.findViewById(R.id.btnRadioReminderDaily);
        this.threeTimesRadio = (RadioButton) view.findViewById(R.id.btnRadioReminderThreeTimes);
        this.onceWeekRadio = (RadioButton) view.findViewById(R.id.btnRadioReminderOnceWeek);
        this.manuallyRadio = (RadioButton) view.findViewById(R.id.btnRadioReminderManually);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.reminderTime = "";
        this.daySelectedManually = false;
        this.reminderFrequency = 1;
        this.activity = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.closeButton != null) {
            this.closeButton = null;
        }
        if (this.save != null) {
            this.save = null;
        }
        if (this.sundayText != null) {
            this.sundayText.setOnClickListener(null);
            this.sundayText = null;
        }
        if (this.mondayText != null) {
            this.mondayText.setOnClickListener(null);
            this.mondayText = null;
        }
        if (this.tuesdayText != null) {
            this.tuesdayText.setOnClickListener(null);
            this.tuesdayText = null;
        }
        if (this.wednesdayText != null) {
            this.wednesdayText.setOnClickListener(null);
            this.wednesdayText = null;
        }
        if (this.thursdayText != null) {
            this.thursdayText.setOnClickListener(null);
            this.thursdayText = null;
        }
        if (this.fridayText != null) {
            this.fridayText.setOnClickListener(null);
            this.fridayText = null;
        }
        if (this.saturdayText != null) {
            this.saturdayText.setOnClickListener(null);
            this.saturdayText = null;
        }
        if (this.dailyRadio != null) {
            this.dailyRadio.setOnClickListener(null);
            this.dailyRadio = null;
        }
        if (this.threeTimesRadio != null) {
            this.threeTimesRadio.setOnClickListener(null);
            this.threeTimesRadio = null;
        }
        if (this.onceWeekRadio != null) {
            this.onceWeekRadio.setOnClickListener(null);
            this.onceWeekRadio = null;
        }
        if (this.manuallyRadio != null) {
            this.manuallyRadio.setOnClickListener(null);
            this.manuallyRadio = null;
        }
        if (this.alarmDialog != null) {
            this.alarmDialog = null;
        }
        if (this.selectDaysLayout != null) {
            this.selectDaysLayout = null;
        }
        if (this.getRemindersLayout != null) {
            this.getRemindersLayout = null;
        }
        if (this.scrollView != null) {
            this.scrollView = null;
        }
        if (this.reminderSwitch != null) {
            this.reminderSwitch = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.reminderTime = "";
        this.daySelectedManually = false;
        this.reminderFrequency = 1;
        this.activity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!DimensionUtils2.isContextAlive(this.hostActivity) || !isAdded()) {
            return;
        }
        NotificationManagerCompat.from(this.hostActivity);
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this.hostActivity).areNotificationsEnabled();
        AppPreferences.getInstance().setOpenNotification(areNotificationsEnabled);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            FrameLayout findViewById = (FrameLayout) ((BottomSheetDialog) getDialog())
                    .findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                // Sets up the behavior of the dialog's design_bottom_sheet container and lets the
                // user hide the sheet.
                BottomSheetHelper.setupBehavior(findViewById, 3, findViewById, true, findViewById).setHideable(true);
            }
        }
        if (this.mainLayout != null) {
            if (this.compactFlag) {
                this.mainLayout.setPadding(0, DisplayUtils.dpToPx(20.0f), 0, 0);
            } else {
                this.mainLayout.setPadding(0, DisplayUtils.dpToPx(-2.0f), 0, 0);
            }
        }
        // -1 means no frequency has been saved, in which case the default of 1 (daily) stays.
        if (AppPreferences.getInstance().preferences.getInt("get_reminder_frequency", -1) != -1) {
            this.reminderFrequency = AppPreferences.getInstance().preferences.getInt("get_reminder_frequency", -1);
        }

        buildUI();

        if (this.closeButton != null) {
            // Outside dialog mode the close button is invisible but still takes up its space in
            // the layout.
            if (!AppState.isDialogMode) {
                this.closeButton.setVisibility(View.INVISIBLE);
            } else {
                this.closeButton.setVisibility(View.VISIBLE);
            }
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }
        if (this.getRemindersLayout != null) {
            this.getRemindersLayout.setOnClickListener(this);
        }
        if (this.save != null) {
            this.save.setOnClickListener(this);
        }
        if (this.sundayText != null) {
            this.sundayText.setOnClickListener(this);
        }
        if (this.mondayText != null) {
            this.mondayText.setOnClickListener(this);
        }
        if (this.tuesdayText != null) {
            this.tuesdayText.setOnClickListener(this);
        }
        if (this.wednesdayText != null) {
            this.wednesdayText.setOnClickListener(this);
        }
        if (this.thursdayText != null) {
            this.thursdayText.setOnClickListener(this);
        }
        if (this.fridayText != null) {
            this.fridayText.setOnClickListener(this);
        }
        if (this.saturdayText != null) {
            this.saturdayText.setOnClickListener(this);
        }
        if (this.dailyRadio != null) {
            this.dailyRadio.setOnClickListener(this);
        }
        if (this.threeTimesRadio != null) {
            this.threeTimesRadio.setOnClickListener(this);
        }
        if (this.onceWeekRadio != null) {
            this.onceWeekRadio.setOnClickListener(this);
        }
        if (this.manuallyRadio != null) {
            this.manuallyRadio.setOnClickListener(this);
        }
        if (this.reminderSwitch != null) {
            // The switch starts from the stored notification flag rather than from a separate
            // reminder setting. updateReminderControls then enables or disables the rest to match.
            this.reminderSwitch.setChecked(AppPreferences.getInstance().isOpenNotificationEnabled());
            updateReminderControls();
            this.reminderSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 5));
        }
        this.reminderTime = AppPreferences.getInstance().preferences.getString("get_reminder_time", "");
        // With no stored time, the current time is used. Example: at 14:07 this gives "14:7".
        if (this.reminderTime.isEmpty()) {
            Calendar instance = Calendar.getInstance();
            this.reminderTime = instance.get(Calendar.HOUR_OF_DAY) + ":" + instance.get(Calendar.MINUTE);
        }
        if (!this.reminderTime.isEmpty()) {
            // Splits on the colon. Example: "9:5" gives hour 9 and minute 5, and a string without
            // a colon would throw here.
            int hour = Integer.parseInt(this.reminderTime.split(":")[0]);
            int minute = Integer.parseInt(this.reminderTime.split(":")[1]);
            if (this.timePicker != null) {
                this.timePicker.setHour(hour);
                this.timePicker.setMinute(minute);
            }
        }
        if (this.timePicker != null) {
            // The picker shows a 12-hour clock, but the hour was already set in 24-hour form, and
            // the change listener is attached last so that restoring the time does not fire it.
            this.timePicker.setIs24HourView(Boolean.FALSE);
            this.timePicker.setOnTimeChangedListener(new TimeChangedListener(this, 1));
        }
    }


    /** The activity this sheet is attached to (set in onAttach), as the notification-settings dialog's listener (BindingHolder kind 14) opens the settings from it. */
    public Activity attachedActivity;
}
