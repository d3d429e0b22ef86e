/*
 * A reminder-settings sheet where the user turns reminders on or off, picks a time, and picks a
 * frequency and its weekdays, then saves them to AppPreferences and schedules them through
 * NotificationHelper. onCreateView picks a layout and binds the views. onViewCreated restores the
 * saved frequency and time, calls refreshSelection and updateSwitchState, and then registers the
 * listeners. After that, onClick routes every tap. The fields frequency and manualMode are shared
 * by refreshSelection, selectManually, updateSwitchState and the save branch, and the selected
 * flag on each day view holds the chosen days. AppState.isDialogMode decides whether the sheet
 * closes itself after saving or hands control back to its host activity.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ScheduleRemindersFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    /**
     * The selected state of each day view is the only record of the chosen days. Their label text
     * is used both for matching in toggleDay, which compares it case-insensitively with "Sun" to
     * "Sat", and as the value stored when saving.
     */
    public TextView sundayText, mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText;
    public ShapeableImageView closeButton;
    public ElasticCardView saveButton;
    public RelativeLayout mainLayout;
    public RadioButton dailyRadio, threeTimesRadio, onceWeekRadio, manuallyRadio;
    /**
     * Holds the confirm dialog built by showConfirmDialog, which checks it so a second copy is not
     * opened while one is still showing.
     */
    public AlertDialog dialog;
    public LinearLayout daysLayout;
    public LinearLayout reminderSwitchLayout;
    public TimePicker timePicker;
    public ScrollView scrollView;
    public SwitchCompat reminderSwitch;
    public LinearLayout dailyLayout;
    public LinearLayout threeTimesLayout;
    public LinearLayout onceWeekLayout;
    public LinearLayout manuallyLayout;
    /**
     * Set in onAttach and cleared in onDestroy and onDetach, so calls made through it after
     * teardown receive null.
     */
    public Activity activity;
    /**
     * Holds the same activity as the activity field, but no code here clears it. The permission
     * checks, the liveness checks and the host navigation after saving all use it.
     */
    public Activity attachedActivity;
    /**
     * Holds a reminder time as "hour:minute" with no zero padding, for example "7:5".
     * onViewCreated fills it, and saving writes it only when it is not empty.
     */
    public String reminderTime = "";
    /**
     * Becomes true once the user taps a day. While it is set, tapping the three-times or
     * once-a-week radio leaves frequency at 4, and refreshSelection keeps the user's own day
     * picks. Only frequency 1 in refreshSelection, onDestroy and onDetach set it back to false.
     */
    public boolean manualMode = false;
    /**
     * Frequency codes as used by refreshSelection: 1 daily, 2 three times a week (preselects Mon,
     * Wed and Fri), 3 once a week (preselects today), 4 manual day choice. Any other value only
     * clears the radios.
     */
    public int frequency = 1;
    /**
     * Read in onViewCreated. When true, mainLayout gets a 20dp top padding; when false, it gets
     * -2dp.
     */
    public Boolean extraTopPadding = false;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Handles every click listener set in onViewCreated. Radio taps change frequency and redraw
     * through refreshSelection. Day taps toggle one day and switch to manual mode. The save branch
     * validates, persists, schedules and then closes or navigates.
     */
    @Override 
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismissing while allowing state loss lets the close work even after the host has
            // saved its state. Calling onDestroy straight after resets reminderTime, manualMode,
            // frequency and activity at once. Any Throwable is printed and then ignored.
            case R.id.btnClose:
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                        onDestroy();
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }

            // Daily is always honoured. refreshSelection also clears manualMode for frequency 1,
            // which unlocks the preset radios again.
            case R.id.btnRadioReminderDaily:
                frequency = 1;
                refreshSelection();
                return;

            case R.id.btnRadioReminderThreeTimes:
                // In manual mode frequency stays at 4, so refreshSelection checks the manual radio
                // again and the tap has no visible effect.
                if (!manualMode) frequency = 2;
                refreshSelection();
                return;

            case R.id.btnRadioReminderOnceWeek:
                if (!manualMode) frequency = 3;
                refreshSelection();
                return;

            case R.id.btnRadioReminderManually:
                // Choosing manual does not set manualMode by itself. refreshSelection then
                // restores the saved days, or today, until the user taps a day.
                frequency = 4;
                refreshSelection();
                return;

            // A day tap flips that day's selection and then moves to manual mode. For example,
            // with frequency 2 (Mon, Wed and Fri selected), tapping Tue adds Tue, sets frequency
            // to 4, checks the manual radio and disables the three-times and once-a-week radios.
            case R.id.txtSunday:
                if (sundayText != null) toggleDay(sundayText.getText().toString());
                selectManually();
                return;

            case R.id.txtMonday:
                if (mondayText != null) toggleDay(mondayText.getText().toString());
                selectManually();
                return;

            case R.id.txtTuesday:
                if (tuesdayText != null) toggleDay(tuesdayText.getText().toString());
                selectManually();
                return;

            case R.id.txtWednesday:
                if (wednesdayText != null) toggleDay(wednesdayText.getText().toString());
                selectManually();
                return;

            case R.id.txtThursday:
                if (thursdayText != null) toggleDay(thursdayText.getText().toString());
                selectManually();
                return;

            case R.id.txtFriday:
                if (fridayText != null) toggleDay(fridayText.getText().toString());
                selectManually();
                return;

            case R.id.txtSaturday:
                if (saturdayText != null) toggleDay(saturdayText.getText().toString());
                selectManually();
                return;

            case R.id.btnReminderSave: {
                // Save checks run in this order: notifications must be enabled first, then the
                // reminder permission is checked. Only after both does anything get written.
                if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
                    showNotificationPermissionDialog();
                    return;
                }
                // The permission check only blocks saving when the reminder switch is on. In that
                // case the confirm dialog is shown, or a long toast (duration 1) if the user hid
                // that dialog. A switch that is off, or missing, falls through to saving.
                if (!DimensionUtils2.canScheduleExact(attachedActivity)) {
                    SwitchCompat sw = reminderSwitch;
                    if (sw != null && sw.isChecked()) {
                        if (!AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                            showConfirmDialog();
                            return;
                        }
                        Toast.makeText(activity, activity.getResources().getString(R.string.remider_msg), 1).show();
                        return;
                    }
                }
                SwitchCompat sw2 = reminderSwitch;
                // Settings are written and scheduled only in dialog mode, when the switch is
                // missing, or when it is on. With the switch off in the embedded sheet, the
                // earlier stored time, frequency and days stay as they were. Only the count write
                // and the navigation below still run.
                if (AppState.isDialogMode || sw2 == null || sw2.isChecked()) {
                    // An empty time leaves the previously stored time unchanged, while frequency
                    // and days are always overwritten.
                    if (!reminderTime.isEmpty()) {
                        AppPreferences prefs = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) prefs.editor).putString("get_reminder_time", reminderTime);
                        ((SharedPreferences.Editor) prefs.editor).apply();
                    }
                    AppPreferences prefs2 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs2.editor).putInt("get_reminder_frequency", frequency);
                    ((SharedPreferences.Editor) prefs2.editor).apply();
                    // Daily reminders store every day of the week
                    ArrayList<String> arrayList = new ArrayList<>();
                    // Days are collected in Sun to Sat order. For frequency 1 all seven labels are
                    // stored whatever their selection. For frequency 3 on a Wednesday only the one
                    // label selected by refreshSelection ends up in the list. The list is stored
                    // as JSON, which refreshSelection reads back for frequency 4.
                    if (sundayText != null && (sundayText.isSelected() || frequency == 1)) {
                        arrayList.add(sundayText.getText().toString());
                    }
                    if (mondayText != null && (mondayText.isSelected() || frequency == 1)) {
                        arrayList.add(mondayText.getText().toString());
                    }
                    if (tuesdayText != null && (tuesdayText.isSelected() || frequency == 1)) {
                        arrayList.add(tuesdayText.getText().toString());
                    }
                    if (wednesdayText != null && (wednesdayText.isSelected() || frequency == 1)) {
                        arrayList.add(wednesdayText.getText().toString());
                    }
                    if (thursdayText != null && (thursdayText.isSelected() || frequency == 1)) {
                        arrayList.add(thursdayText.getText().toString());
                    }
                    if (fridayText != null && (fridayText.isSelected() || frequency == 1)) {
                        arrayList.add(fridayText.getText().toString());
                    }
                    if (saturdayText != null && (saturdayText.isSelected() || frequency == 1)) {
                        arrayList.add(saturdayText.getText().toString());
                    }
                    String strH = JsonUtils.getInstance().toJson(arrayList);
                    AppPreferences prefs3 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs3.editor).putString("get_reminder_days", strH);
                    ((SharedPreferences.Editor) prefs3.editor).apply();
                    // The permission refresh runs only when notifications, reminders and the
                    // reminder permission are all enabled. scheduleReminder runs on every save
                    // that gets this far.
                    if (AppPreferences.getInstance().isOpenNotificationEnabled() && AppPreferences.getInstance().isRemindersEnabled() && DimensionUtils2.canScheduleExact(attachedActivity)) {
                        ContextUtils.refreshReminderPermission(activity);
                    }
                    new ReminderScheduler(activity).rescheduleAllReminders(activity);
                }
                // Every save path that reaches this point writes 3 to this count, including a save
                // with the switch off.
                AppPreferences prefs4 = AppPreferences.getInstance();
                ((SharedPreferences.Editor) prefs4.editor).putInt("get_maybe_later_count", 3);
                ((SharedPreferences.Editor) prefs4.editor).apply();
                // When embedded, the host activity decides what comes next. If it came from the
                // normal flow it just finishes. Otherwise it starts the main activity with the
                // splash flag and finishes. Any other host gets no navigation, and the sheet stays
                // open.
                if (!AppState.isDialogMode) {
                    Activity activity2 = attachedActivity;
                    if (activity2 instanceof PW_EnableNotificationsActivity) {
                        PW_EnableNotificationsActivity activity_EnableNotificationsActivity = (PW_EnableNotificationsActivity) activity2;
                        if (activity_EnableNotificationsActivity.comeFromNormalFlow) {
                            activity_EnableNotificationsActivity.finish();
                            return;
                        }
                        Intent intent = new Intent(activity_EnableNotificationsActivity, PW_BusinessCardMainActivity.class);
                        intent.putExtra("is_come_from_splash_screen", true);
                        activity_EnableNotificationsActivity.startActivity(intent);
                        activity_EnableNotificationsActivity.finish();
                        return;
                    }
                    return;
                }
                // In dialog mode the sheet closes itself the same way the close button does.
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                        onDestroy();
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }

            // The clickable row and the switch have different ids. Tapping the row flips the
            // switch, and a real change fires the checked-change listener registered in
            // onViewCreated.
            case R.id.switchGetReminders:
                SwitchCompat sw3 = reminderSwitch;
                if (sw3 != null) {
                    sw3.setChecked(!sw3.isChecked());
                    return;
                }
                return;

            default:
                return;
        }
    }

    /**
     * Both fields get the same activity here. Only activity is later set to null, so
     * attachedActivity stays usable for the liveness checks.
     */
    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        attachedActivity = activity;
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBackPressEnabled(true);
    }

        /**
         * Three layouts are possible. In embedded mode a tablet gets the tab layout with no inset
         * handling, while a phone gets the phone layout with an InsetsListener on rootView. In
         * dialog mode the phone layout is used, with top insets applied to mainLayout and bottom
         * insets to bottomView.
         */
        @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (!AppState.isDialogMode) {
            if (ContextUtils.isTablet(attachedActivity)) {
                inflate = layoutInflater.inflate(R.layout.pw_fragment_schedule_reminders_tab, viewGroup, false);
            } else {
                inflate = layoutInflater.inflate(R.layout.pw_fragment_schedule_reminders, viewGroup, false);
                View rootView = inflate.findViewById(R.id.rootView);
                if (rootView != null) {
                    InsetsListener windowInsets = new InsetsListener(rootView, 2);
                    ViewCompat.setOnApplyWindowInsetsListener(rootView, windowInsets);
                }
            }
        } else {
            inflate = layoutInflater.inflate(R.layout.pw_fragment_schedule_reminders, viewGroup, false);
            ContinuationUtils.applyInsets(inflate.findViewById(R.id.mainLayout),
                    inflate.findViewById(R.id.bottomView));
        }
        // findViewById returns null for any id the chosen layout lacks, which is why every later
        // use of these fields is null-checked.
        closeButton = inflate.findViewById(R.id.btnClose);
        saveButton = inflate.findViewById(R.id.btnReminderSave);
        daysLayout = inflate.findViewById(R.id.llSelectDays);
        reminderSwitchLayout = inflate.findViewById(R.id.switchGetReminders);
        timePicker = inflate.findViewById(R.id.tpTimePicker);
        scrollView = inflate.findViewById(R.id.svScheduleReminders);
        reminderSwitch = inflate.findViewById(R.id.switchGetReminders1);
        dailyLayout = inflate.findViewById(R.id.llDaily);
        threeTimesLayout = inflate.findViewById(R.id.llThreeTimes);
        onceWeekLayout = inflate.findViewById(R.id.llOnceWeek);
        manuallyLayout = inflate.findViewById(R.id.llManually);
        sundayText = inflate.findViewById(R.id.txtSunday);
        mondayText = inflate.findViewById(R.id.txtMonday);
        tuesdayText = inflate.findViewById(R.id.txtTuesday);
        wednesdayText = inflate.findViewById(R.id.txtWednesday);
        thursdayText = inflate.findViewById(R.id.txtThursday);
        fridayText = inflate.findViewById(R.id.txtFriday);
        saturdayText = inflate.findViewById(R.id.txtSaturday);
        mainLayout = inflate.findViewById(R.id.mainLayout);
        dailyRadio = inflate.findViewById(R.id.btnRadioReminderDaily);
        threeTimesRadio = inflate.findViewById(R.id.btnRadioReminderThreeTimes);
        onceWeekRadio = inflate.findViewById(R.id.btnRadioReminderOnceWeek);
        manuallyRadio = inflate.findViewById(R.id.btnRadioReminderManually);
        return inflate;
    }

    /**
     * Resets the selection state to daily with no time and drops the activity reference. onDetach
     * does the same, and the close and save paths call this method directly.
     */
    @Override 
    public void onDestroy() {
        super.onDestroy();
        reminderTime = "";
        manualMode = false;
        frequency = 1;
        activity = null;
    }

    /**
     * Clears the references to the bound views and removes click listeners from the day and radio
     * views so they no longer call back into this instance. After this, allDaysUnselected must not
     * run, because it dereferences the day views without checks.
     */
    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        if (closeButton != null) closeButton = null;
        if (saveButton != null) saveButton = null;
        if (sundayText != null) {
            sundayText.setOnClickListener(null);
            sundayText = null;
        }
        if (mondayText != null) {
            mondayText.setOnClickListener(null);
            mondayText = null;
        }
        if (tuesdayText != null) {
            tuesdayText.setOnClickListener(null);
            tuesdayText = null;
        }
        if (wednesdayText != null) {
            wednesdayText.setOnClickListener(null);
            wednesdayText = null;
        }
        if (thursdayText != null) {
            thursdayText.setOnClickListener(null);
            thursdayText = null;
        }
        if (fridayText != null) {
            fridayText.setOnClickListener(null);
            fridayText = null;
        }
        if (saturdayText != null) {
            saturdayText.setOnClickListener(null);
            saturdayText = null;
        }
        if (dailyRadio != null) {
            dailyRadio.setOnClickListener(null);
            dailyRadio = null;
        }
        if (threeTimesRadio != null) {
            threeTimesRadio.setOnClickListener(null);
            threeTimesRadio = null;
        }
        if (onceWeekRadio != null) {
            onceWeekRadio.setOnClickListener(null);
            onceWeekRadio = null;
        }
        if (manuallyRadio != null) {
            manuallyRadio.setOnClickListener(null);
            manuallyRadio = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (daysLayout != null) daysLayout = null;
        if (reminderSwitchLayout != null) reminderSwitchLayout = null;
        if (scrollView != null) scrollView = null;
        if (reminderSwitch != null) reminderSwitch = null;
    }

    @Override 
    public void onDetach() {
        super.onDetach();
        reminderTime = "";
        manualMode = false;
        frequency = 1;
        activity = null;
    }

        /**
         * The system notification setting is read again on every resume and stored. Returning from
         * system settings therefore updates the flag that the save branch checks first.
         */
        @Override 
    public void onResume() {
        super.onResume();
        if (ContextUtils.isActivityAlive(attachedActivity) && isAdded()) {
            NotificationManagerCompat.from(attachedActivity);
            boolean zAreNotificationsEnabled = NotificationManagerCompat.from(attachedActivity).areNotificationsEnabled();
            AppPreferences prefs = AppPreferences.getInstance();
            prefs.setOpenNotification(zAreNotificationsEnabled);
        }
    }

    /**
     * Setup order matters here. The frequency is restored before refreshSelection draws the radios
     * and days, and updateSwitchState runs afterwards so a switch that is off can disable them.
     * The switch and time-picker listeners are attached only after their initial values are set.
     */
    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // When the hosting dialog is of the type checked here, its design_bottom_sheet container
        // is looked up and its BottomSheetBehavior is configured before the content is set up.
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            FrameLayout frameLayout = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior<FrameLayout> behaviorBottomBehave = BundleUtils2.expandBottomSheet(frameLayout, 3, frameLayout);
                behaviorBottomBehave.setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }
        if (mainLayout != null) {
            if (extraTopPadding) {
                mainLayout.setPadding(0, DensityUtils.dpToPx(20.0f), 0, 0);
            } else {
                mainLayout.setPadding(0, DensityUtils.dpToPx(-2.0f), 0, 0);
            }
        }
        // -1 means no frequency has been saved yet, so the current value (1 by default) is kept. A
        // saved 3, for example, makes refreshSelection preselect today.
        if (((SharedPreferences) AppPreferences.getInstance().preferences).getInt("get_reminder_frequency", -1) != -1) {
            frequency = ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("get_reminder_frequency", -1);
        }
        refreshSelection();
        View view2 = closeButton;
        if (view2 != null) {
            // The close button shows only in dialog mode. INVISIBLE (4) keeps its space in the
            // embedded layout, and 0 is VISIBLE.
            if (!AppState.isDialogMode) {
                view2.setVisibility(4);
            } else {
                view2.setVisibility(0);
            }
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (reminderSwitchLayout != null) {
            reminderSwitchLayout.setOnClickListener(this);
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(this);
        }
        if (sundayText != null) {
            sundayText.setOnClickListener(this);
        }
        if (mondayText != null) {
            mondayText.setOnClickListener(this);
        }
        if (tuesdayText != null) {
            tuesdayText.setOnClickListener(this);
        }
        if (wednesdayText != null) {
            wednesdayText.setOnClickListener(this);
        }
        if (thursdayText != null) {
            thursdayText.setOnClickListener(this);
        }
        if (fridayText != null) {
            fridayText.setOnClickListener(this);
        }
        if (saturdayText != null) {
            saturdayText.setOnClickListener(this);
        }
        if (dailyRadio != null) {
            dailyRadio.setOnClickListener(this);
        }
        if (threeTimesRadio != null) {
            threeTimesRadio.setOnClickListener(this);
        }
        if (onceWeekRadio != null) {
            onceWeekRadio.setOnClickListener(this);
        }
        if (manuallyRadio != null) {
            manuallyRadio.setOnClickListener(this);
        }
        SwitchCompat sw = reminderSwitch;
        if (sw != null) {
            // Setting the switch from preferences before any checked-change listener is registered
            // keeps this initial value from triggering that listener. updateSwitchState then
            // enables or disables the options to match.
            sw.setChecked(AppPreferences.getInstance().isRemindersEnabled());
            updateSwitchState();
            reminderSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 5));
        }
        // With nothing stored, the current time is used. Calendar fields 11 and 12 are HOUR_OF_DAY
        // and MINUTE, so 9:05 PM gives "21:5".
        reminderTime = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("get_reminder_time", "");
        if (reminderTime.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            reminderTime = calendar.get(11) + ":" + calendar.get(12);
        }
        // Stored time has the form "hour:minute"
        if (!reminderTime.isEmpty()) {
            // Parsing expects exactly "hour:minute". A stored value without a colon throws
            // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            int hour = Integer.parseInt(reminderTime.split(":")[0]);
            int minute = Integer.parseInt(reminderTime.split(":")[1]);
            if (timePicker != null) {
                timePicker.setHour(hour);
                timePicker.setMinute(minute);
            }
        }
        if (timePicker != null) {
            // The picker shows a 12-hour clock but takes 24-hour values, so 21 appears as 9 PM.
            // Its listener is attached last, so restoring the hour and minute above does not
            // trigger it.
            timePicker.setIs24HourView(false);
            timePicker.setOnTimeChangedListener(new TimeChangedListener(this, 1));
        }
    }

    /**
     * Opens only when no confirm dialog is already showing, the activity is alive and the fragment
     * is added. It wraps the ConfirmBinding card in an AlertDialog with a transparent window that
     * cannot be closed by tapping outside. It then wires the checkbox and the three clickable
     * views, each listener told apart by its index, before showing.
     */
    public final void showConfirmDialog() {
        if ((dialog == null || !dialog.isShowing()) && ContextUtils.isActivityAlive(attachedActivity) && isAdded()) {
            ConfirmBinding groupBinding = ConfirmBinding.inflate(getLayoutInflater());
            MaterialCardView materialCardView = (MaterialCardView) groupBinding.context;
            AlertDialog.Builder builder = new AlertDialog.Builder(attachedActivity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
            builder.setView(materialCardView);
            dialog = builder.create();
            if (dialog.getWindow() != null) BottomSheetHelper.setWindowColor(0, dialog.getWindow());
            if (dialog != null) dialog.setCanceledOnTouchOutside(false);
            ((AppCompatCheckBox) groupBinding.secondary).setOnCheckedChangeListener(new CheckedChangeListener2(0));
            ((MaterialTextView) groupBinding.primary).setOnClickListener(new AlarmPermissionClickListener(this, 0));
            ((ShapeableImageView) groupBinding.tertiary).setOnClickListener(new AlarmPermissionClickListener(this, 1));
            ((MaterialTextView) groupBinding.extra).setOnClickListener(new AlarmPermissionClickListener(this, 2));
            if (dialog != null) dialog.show();
        }
    }

        /**
         * True only when none of the seven days is selected. All seven views must be bound, since
         * none is null-checked, and the result is boxed and unboxed by its callers.
         */
        public final Boolean allDaysUnselected() {
        return (sundayText.isSelected() || mondayText.isSelected() || tuesdayText.isSelected() || wednesdayText.isSelected() || thursdayText.isSelected() || fridayText.isSelected() || saturdayText.isSelected()) ? false : true;
    }

    // Enables or disables the frequency options and the time picker depending on the reminder switch
    public final void updateSwitchState() {
        // With the switch on, daily and manual are always enabled, and the two preset radios only
        // outside manual mode. The radio for frequency is checked again and the picker is enabled.
        // The days row shows and scrolls into view for any frequency other than 1. With the switch
        // off, all radios are unchecked and disabled, the picker is disabled and the days row is
        // hidden. Save is greyed out only in dialog mode, so the embedded sheet can still be
        // saved.
        CompoundButton compoundButton = reminderSwitch;
        if (compoundButton != null) {
            if (compoundButton.isChecked()) {
                CompoundButton compoundButton2 = reminderSwitch;
                if (compoundButton2 != null && compoundButton2.isChecked()) {
                    if (dailyRadio != null) {
                        dailyRadio.setClickable(true);
                        dailyRadio.setEnabled(true);
                        if (dailyLayout != null) {
                            dailyLayout.setOnTouchListener(new TouchNoOpListener(12));
                        }
                    }
                    if (!manualMode) {
                        if (threeTimesRadio != null) {
                            threeTimesRadio.setClickable(true);
                            threeTimesRadio.setEnabled(true);
                            if (threeTimesLayout != null) {
                                threeTimesLayout.setOnTouchListener(new TouchNoOpListener(13));
                            }
                        }
                        if (onceWeekRadio != null) {
                            onceWeekRadio.setClickable(true);
                            onceWeekRadio.setEnabled(true);
                            if (onceWeekLayout != null) {
                                onceWeekLayout.setOnTouchListener(new TouchNoOpListener(14));
                            }
                        }
                    }
                    if (manuallyRadio != null) {
                        manuallyRadio.setClickable(true);
                        manuallyRadio.setEnabled(true);
                        if (manuallyLayout != null) {
                            manuallyLayout.setOnTouchListener(new TouchNoOpListener(5));
                        }
                    }
                    if (frequency == 1) {
                        if (dailyRadio != null && isAdded()) {
                            dailyRadio.setChecked(true);
                        }
                    } else if (frequency == 2) {
                        if (threeTimesRadio != null && isAdded()) {
                            threeTimesRadio.setChecked(true);
                        }
                    } else if (frequency == 3) {
                        if (onceWeekRadio != null && isAdded()) {
                            onceWeekRadio.setChecked(true);
                        }
                    } else if (frequency == 4 && manuallyRadio != null && isAdded()) {
                        manuallyRadio.setChecked(true);
                    }
                    if (timePicker != null) {
                        timePicker.setEnabled(true);
                    }
                    // Save is enabled unless the user is in manual mode with no day picked. In
                    // that case its current state is left unchanged here, and toggleDay decides
                    // it.
                    if (saveButton != null && (!allDaysUnselected() || !manualMode)) {
                        saveButton.setClickable(true);
                        saveButton.setEnabled(true);
                        saveButton.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
                    }
                    if (frequency != 1) {
                        if (daysLayout != null) {
                            daysLayout.setVisibility(View.VISIBLE);
                        }
                        if (scrollView != null) {
                            scrollView.post(new ScrollRunnable(this, 0));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            CompoundButton compoundButton3 = reminderSwitch;
            if (compoundButton3 != null && !compoundButton3.isChecked()) {
                if (dailyRadio != null) {
                    dailyRadio.setClickable(false);
                    dailyRadio.setEnabled(false);
                    dailyRadio.setChecked(false);
                    if (dailyLayout != null) {
                        dailyLayout.setOnTouchListener(new TouchNoOpListener(6));
                    }
                }
                if (threeTimesRadio != null) {
                    threeTimesRadio.setClickable(false);
                    threeTimesRadio.setEnabled(false);
                    threeTimesRadio.setChecked(false);
                    if (threeTimesLayout != null) {
                        threeTimesLayout.setOnTouchListener(new TouchNoOpListener(7));
                    }
                }
                if (onceWeekRadio != null) {
                    onceWeekRadio.setClickable(false);
                    onceWeekRadio.setEnabled(false);
                    onceWeekRadio.setChecked(false);
                    if (onceWeekLayout != null) {
                        onceWeekLayout.setOnTouchListener(new TouchNoOpListener(8));
                    }
                }
                if (manuallyRadio != null) {
                    manuallyRadio.setClickable(false);
                    manuallyRadio.setEnabled(false);
                    manuallyRadio.setChecked(false);
                    if (manuallyLayout != null) {
                        manuallyLayout.setOnTouchListener(new TouchNoOpListener(9));
                    }
                }
                if (timePicker != null) {
                    timePicker.setEnabled(false);
                }
                if (AppState.isDialogMode && saveButton != null) {
                    saveButton.setClickable(false);
                    saveButton.setEnabled(false);
                    saveButton.setCardBackgroundColor(getResources().getColor(R.color.btn_unselected_save));
                }
                if (daysLayout != null) {
                    daysLayout.setVisibility(View.GONE);
                }
            }
        }
    }

        /**
         * The OK/Cancel fragment is not added to a FragmentManager. Its onCreateDialog is called
         * directly with the activity and the Dialog it returns is shown. Button results go to the
         * ForwardingCallback set on its listener, and nothing is shown when the activity is no
         * longer alive.
         */
        public final void showNotificationPermissionDialog() {
        AlertDialogFragment alertDialogFragmentNewOkCancelDialog = AlertDialogFragment.newOkCancelDialog(getString(R.string.notification_alert), getString(R.string.notification_setting_description), getString(R.string.notification_setting), getString(R.string.notification_cancel));
        alertDialogFragmentNewOkCancelDialog.buttonListener = new ForwardingCallback(this, 24);
        if (ContextUtils.isActivityAlive(activity)) {
            Dialog dialogOnCreateDialog = alertDialogFragmentNewOkCancelDialog.onCreateDialog(activity);
            if (dialogOnCreateDialog != null) dialogOnCreateDialog.show();
        }
    }

    /**
     * Flips the one day whose abbreviation matches the string, ignoring case, by swapping text
     * colour, tint and selected state together. Calling it twice for the same day restores the
     * day, so preset callers first run resetDayViews. A string that matches no day, such as " ",
     * changes nothing but still updates the save button below.
     */
    public final void toggleDay(String str) {
        if (str.equalsIgnoreCase("Sun") && sundayText != null) {
            if (!sundayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, sundayText);
                sundayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                sundayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, sundayText);
                sundayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                sundayText.setSelected(false);
            }
        }
        if (str.equalsIgnoreCase("Mon") && mondayText != null) {
            if (!mondayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, mondayText);
                mondayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                mondayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, mondayText);
                mondayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                mondayText.setSelected(false);
            }
        }
        if (str.equalsIgnoreCase("Tue") && tuesdayText != null) {
            if (!tuesdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, tuesdayText);
                tuesdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                tuesdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, tuesdayText);
                tuesdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                tuesdayText.setSelected(false);
            }
        }
        if (str.equalsIgnoreCase("Wed") && wednesdayText != null) {
            if (!wednesdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, wednesdayText);
                wednesdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                wednesdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, wednesdayText);
                wednesdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                wednesdayText.setSelected(false);
            }
        }
        if (str.equalsIgnoreCase("Thu") && thursdayText != null) {
            if (!thursdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, thursdayText);
                thursdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                thursdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, thursdayText);
                thursdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                thursdayText.setSelected(false);
            }
        }
        if (str.equalsIgnoreCase("Fri") && fridayText != null) {
            if (!fridayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, fridayText);
                fridayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                fridayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, fridayText);
                fridayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                fridayText.setSelected(false);
            }
        }
        if (str.equalsIgnoreCase("Sat") && saturdayText != null) {
            if (!saturdayText.isSelected()) {
                BundleUtils2.setTextColor(requireContext(), R.color.white, saturdayText);
                saturdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.colorAccent));
                saturdayText.setSelected(true);
            } else {
                BundleUtils2.setTextColor(requireContext(), R.color.gray, saturdayText);
                saturdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
                saturdayText.setSelected(false);
            }
        }
        // Save is enabled exactly when at least one day is selected. For example, deselecting the
        // last remaining day, say Wed, greys out and disables Save.
        if (allDaysUnselected()) {
            if (saveButton != null) {
                saveButton.setClickable(false);
                saveButton.setEnabled(false);
                saveButton.setCardBackgroundColor(getResources().getColor(R.color.btn_unselected_save));
                return;
            }
            return;
        }
        if (saveButton != null) {
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
            saveButton.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }
    }

    /**
     * All-or-nothing: if any radio is unbound or the fragment is not added, no radio is cleared.
     */
    public final void clearRadioChecks() {
        if (dailyRadio != null && threeTimesRadio != null && onceWeekRadio != null && manuallyRadio != null && isAdded()) {
            dailyRadio.setChecked(false);
            threeTimesRadio.setChecked(false);
            onceWeekRadio.setChecked(false);
            manuallyRadio.setChecked(false);
        }
    }

    // Picking a day by hand switches to manual frequency and locks the preset options
    public final void selectManually() {
        // manualMode is set on every day tap. The radio switch, the reveal of the days row and the
        // scroll happen only on the first tap, when frequency is not already 4. The two preset
        // radios are disabled on every call.
        manualMode = true;
        if (frequency != 4) {
            frequency = 4;
            clearRadioChecks();
            if (manuallyRadio != null && isAdded()) {
                manuallyRadio.setChecked(true);
            }
            if (daysLayout != null) {
                daysLayout.setVisibility(View.VISIBLE);
            }
            if (scrollView != null) {
                scrollView.post(new ScrollRunnable(this, 1));
            }
        }
        if (threeTimesRadio != null) {
            threeTimesRadio.setClickable(false);
            threeTimesRadio.setEnabled(false);
            if (threeTimesLayout != null) {
                threeTimesLayout.setOnTouchListener(new TouchNoOpListener(10));
            }
        }
        if (onceWeekRadio != null) {
            onceWeekRadio.setClickable(false);
            onceWeekRadio.setEnabled(false);
            if (onceWeekLayout != null) {
                onceWeekLayout.setOnTouchListener(new TouchNoOpListener(11));
            }
        }
    }

    /**
     * Returns all seven days to the unselected look and state without touching the save button.
     * Preset selections call this first so their toggleDay calls select days instead of flipping
     * them off.
     */
    public final void resetDayViews() {
        if (sundayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, sundayText);
            sundayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            sundayText.setSelected(false);
        }
        if (mondayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, mondayText);
            mondayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            mondayText.setSelected(false);
        }
        if (tuesdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, tuesdayText);
            tuesdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            tuesdayText.setSelected(false);
        }
        if (wednesdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, wednesdayText);
            wednesdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            wednesdayText.setSelected(false);
        }
        if (thursdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, thursdayText);
            thursdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            thursdayText.setSelected(false);
        }
        if (fridayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, fridayText);
            fridayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            fridayText.setSelected(false);
        }
        if (saturdayText != null) {
            BundleUtils2.setTextColor(requireContext(), R.color.gray, saturdayText);
            saturdayText.setBackgroundTintList(ColorCompat.getColorStateList(activity, R.color.bg_day_unselected));
            saturdayText.setSelected(false);
        }
    }

    /**
     * Empty. All view setup happens in onCreateView and onViewCreated.
     */
    @Override 
    public void prepareDismiss() {
    }

    /**
     * Clears every radio, then checks the one for frequency and sets up the days for it. The days
     * row scrolls into view only while reminders are enabled in preferences. Frequency 1 leaves
     * the day views untouched because the save branch stores all seven days anyway.
     */
    public final void refreshSelection() {
        clearRadioChecks();
        if (frequency == 1) {
            manualMode = false;
            if (dailyRadio != null && isAdded()) {
                dailyRadio.setChecked(true);
            }
            if (daysLayout != null) {
                daysLayout.setVisibility(View.GONE);
            }
            // Daily always allows saving, whatever days were selected before.
            if (saveButton != null) {
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
                saveButton.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
                return;
            }
            return;
        }
        if (frequency == 2) {
            if (threeTimesRadio != null && isAdded()) {
                threeTimesRadio.setChecked(true);
            }
            if (daysLayout != null) {
                daysLayout.setVisibility(View.VISIBLE);
            }
            if (AppPreferences.getInstance().isRemindersEnabled()) {
                View view = scrollView;
                if (view != null) {
                    view.post(new ScrollRunnable(this, 2));
                }
            }
            // Three-times resets all days and then selects the Mon, Wed and Fri views by their own
            // labels, so Save ends up enabled.
            resetDayViews();
            if (mondayText != null) {
                toggleDay(mondayText.getText().toString());
            }
            if (wednesdayText != null) {
                toggleDay(wednesdayText.getText().toString());
            }
            if (fridayText != null) {
                toggleDay(fridayText.getText().toString());
                return;
            }
            return;
        }
        if (frequency == 3) {
            if (onceWeekRadio != null && isAdded()) {
                onceWeekRadio.setChecked(true);
            }
            if (daysLayout != null) {
                daysLayout.setVisibility(View.VISIBLE);
            }
            if (AppPreferences.getInstance().isRemindersEnabled()) {
                View view2 = scrollView;
                if (view2 != null) {
                    view2.post(new ScrollRunnable(this, 3));
                }
            }
            // Once-a-week selects only today, using the abbreviated weekday name from
            // SimpleDateFormat "EEE" in English, for example "Wed".
            String strNow = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date());
            resetDayViews();
            toggleDay(strNow);
            return;
        }
        if (frequency == 4) {
            if (manuallyRadio != null && isAdded()) {
                manuallyRadio.setChecked(true);
            }
            if (daysLayout != null) {
                daysLayout.setVisibility(View.VISIBLE);
            }
            if (AppPreferences.getInstance().isRemindersEnabled()) {
                View view3 = scrollView;
                if (view3 != null) {
                    view3.post(new ScrollRunnable(this, 4));
                }
            }
            // In manual mode the user's picks are kept. Passing " " matches no day and only
            // updates Save from the current selection.
            if (manualMode) {
                toggleDay(" ");
                return;
            }
            // ReminderDaysTypeRef supplies the list type for parsing the stored JSON back into day
            // labels.
            TypeRef typeRef = new ReminderDaysTypeRef();
            String string = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("get_reminder_days", "");
            ArrayList list = (ArrayList) JsonUtils.getInstance().fromJson(string, typeRef.type);
            // Saved days are restored only when the list is non-empty and the stored frequency is
            // also 4. Otherwise manual starts with today selected. For example, a stored
            // ["Tue","Thu"] with a stored frequency of 4 selects Tue and Thu.
            if (list == null || list.isEmpty() || ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("get_reminder_frequency", -1) != 4) {
                String strNow2 = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date());
                resetDayViews();
                toggleDay(strNow2);
                return;
            }
            resetDayViews();
            for (int i = 0; i < list.size(); i++) {
                toggleDay((String) list.get(i));
            }
        }
    }
}
