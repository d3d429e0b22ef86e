package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;

/**
 * Bottom sheet that creates or edits one reminder: date, time, repeat rule (preset or a CUSTOM
 * RRULE-like rule), early reminders and colour. Its listeners (RecurrenceClickListener,
 * EarlyReminderPopupListener, CountTextWatcher, SaveReminderTask ...) drive the views and read
 * the state held here; this class keeps that state and the rules they share.
 */
public class CreateReminderSheet extends BaseBottomSheetFragment {
    public static final String[] WEEKDAY_CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    public Activity activity;
    public PopupWindow popupWindow;
    public Dialog alertDialog;
    public Reminder existingReminder;
    public Date initialDate;
    public DateCallback helper;
    public Object factory;
    public Bundle savedState;
    public boolean isEnabledByDefault = true;
    public boolean hasChanges;
    public boolean weekdaysFromText;
    public String repeatMode = "None";
    public String repeatFrequency = "DAILY";
    public String earlyReminderPreset;
    public String selectedColor;
    public int repeatInterval = 1;
    public int occurrenceCount = 1;
    public final ArrayList<Reminder.EarlyReminder> earlyReminders = new ArrayList<>();
    public Reminder.EarlyReminder selectedEarlyReminder;
    public final ArrayList<String> colorList = new ArrayList<>();
    public ColorAdapter colorAdapter;
    public RecyclerView colorRecycler;
    public RecyclerView monthlyDaysRecycler;
    public final HashSet<Integer> selectedMonthDays = new HashSet<>();
    public final HashSet<String> selectedWeekdays = new HashSet<>();
    public final HashSet<LocalDate> selectedYearDates = new HashSet<>();
    public final Calendar nowCalendar = Calendar.getInstance();
    public Calendar selectedDate = Calendar.getInstance();
    public final Calendar untilCalendar = Calendar.getInstance();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMMM d, yyyy hh:mm a", Locale.getDefault());
    public NestedScrollView contentScrollView;
    public View contentView, saveButton, repeatButton, earlyReminderButton, customEarlyReminderView;
    public View customRepeatContainer, customTitleContainer, customTitleArrow, customRepeatLayout;
    public View datePickerContainer, datePickerLayout, untilDatePickerLayout, timePicker;
    public View weekDaysLayout, monthlyDaysLayout, yearlyDaysLayout, yearlyDatePickerLayout;
    public TextView repeatText, customFreqView, occurrenceLabelView, dateText, dateView, timeView;
    public TextView untilDateView, earlyReminderTimeText, earlyReminderTxt, earlyTimeView, yearlyMonthYearView;
    public EditText intervalEdit, occurrenceEdit, titleEditText;
    public CompoundButton timeSwitch, neverRadio, occurrenceRadio, untilRadio;
    public SwitchCompat carryForwardSwitch;
    public CalendarView earlyReminderDatePicker;
    public com.kizitonwose.calendar.view.CalendarView yearlyCalendar;
    private ReminderDatabase reminderDatabase;

    public CreateReminderSheet() {
    }

    /** Opens the sheet on an existing reminder (edit), or on none (create). */
    public CreateReminderSheet(Reminder reminder) {
        this.existingReminder = reminder;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /** The reminder table the sheet saves into. */
    public final ReminderDatabase getReminderManager() {
        if (reminderDatabase == null) {
            reminderDatabase = new ReminderDatabase(activity);
        }
        return reminderDatabase;
    }

    /** RRULE weekday code for a Calendar.DAY_OF_WEEK value (1 = Sunday). */
    public static String weekdayCode(int dayOfWeek) {
        return WEEKDAY_CODES[(dayOfWeek + 6) % 7];
    }

    /** "1st", "2nd", "3rd", "4th" ... for a day of the month. */
    public static String ordinalSuffix(int day) {
        if (day % 100 >= 11 && day % 100 <= 13) {
            return day + "th";
        }
        switch (day % 10) {
            case 1: return day + "st";
            case 2: return day + "nd";
            case 3: return day + "rd";
            default: return day + "th";
        }
    }

    /** Moves cal from the reminder time to the moment a preset early reminder label names. */
    public static void applyPresetOffset(Calendar cal, String label) {
        if (label == null) {
            return;
        }
        switch (label) {
            case "5 minutes before": cal.add(Calendar.MINUTE, -5); return;
            case "10 minutes before": cal.add(Calendar.MINUTE, -10); return;
            case "15 minutes before": cal.add(Calendar.MINUTE, -15); return;
            case "30 minutes before": cal.add(Calendar.MINUTE, -30); return;
            case "1 hour before": cal.add(Calendar.HOUR_OF_DAY, -1); return;
            case "2 hours before": cal.add(Calendar.HOUR_OF_DAY, -2); return;
            case "On the day, 9 AM": break;
            case "Day before, 9 AM": cal.add(Calendar.DAY_OF_YEAR, -1); break;
            case "Day before, 5 PM": cal.add(Calendar.DAY_OF_YEAR, -1); setTime(cal, 17); return;
            case "2 days before, 9 AM": cal.add(Calendar.DAY_OF_YEAR, -2); break;
            case "1 Week before, 9 AM": cal.add(Calendar.WEEK_OF_YEAR, -1); break;
            case "2 Weeks before, 9 AM": cal.add(Calendar.WEEK_OF_YEAR, -2); break;
            case "1 month before, 9 AM": cal.add(Calendar.MONTH, -1); break;
            case "3 months before, 9 AM": cal.add(Calendar.MONTH, -3); break;
            case "6 months before, 9 AM": cal.add(Calendar.MONTH, -6); break;
            default: return;
        }
        setTime(cal, 9);
    }

    private static void setTime(Calendar cal, int hour) {
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /** Whole calendar days from early to date (positive when early lies before date). */
    public static long daysBetween(Calendar date, Calendar early) {
        Calendar a = (Calendar) date.clone();
        Calendar b = (Calendar) early.clone();
        setTime(a, 0);
        setTime(b, 0);
        return Math.round((a.getTimeInMillis() - b.getTimeInMillis()) / 86400000.0);
    }

    /** The preset label a custom early reminder matches, else "N days before, h:mm a". */
    public static String describeEarlyReminder(long days, Calendar early) {
        int hour = early.get(Calendar.HOUR_OF_DAY);
        if (early.get(Calendar.MINUTE) == 0 && hour == 9) {
            if (days == 0) return "On the day, 9 AM";
            if (days == 1) return "Day before, 9 AM";
            if (days == 2) return "2 days before, 9 AM";
            if (days == 7) return "1 Week before, 9 AM";
            if (days == 14) return "2 Weeks before, 9 AM";
        }
        if (early.get(Calendar.MINUTE) == 0 && hour == 17 && days == 1) {
            return "Day before, 5 PM";
        }
        String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(early.getTime());
        return days == 0 ? "On the day, " + time : days + (days == 1 ? " day" : " days") + " before, " + time;
    }

    /** Marks a custom reminder for upload, so the save below queues its server sync. */
    public static void syncServerStatus(Reminder reminder, ReminderDatabase database) {
        if (reminder != null && database != null && reminder.getTag_id() == TagType.custom) {
            reminder.uploadStatus = SyncStatus.UPLOAD;
        }
    }

    /** The time an early reminder label gives for the current reminder date. */
    public final Calendar computeReminderTime(String label) {
        Calendar cal = (Calendar) selectedDate.clone();
        applyPresetOffset(cal, label);
        return cal;
    }

    public final boolean hasEarlyReminder(String label) {
        for (Reminder.EarlyReminder early : earlyReminders) {
            if (early.getEarly_reminder() != null && early.getEarly_reminder().equals(label)) {
                return true;
            }
        }
        return false;
    }

    /** Adds an early reminder (at most once per label); CUSTOM ones take nowCalendar's time. */
    public final void addEarlyReminder(String label, Reminder.EarlyReminderType type) {
        if (hasEarlyReminder(label)) {
            return;
        }
        Calendar at = type == Reminder.EarlyReminderType.CUSTOM ? nowCalendar : computeReminderTime(label);
        earlyReminders.add(new Reminder.EarlyReminder(label, type, Math.abs(UUID.randomUUID().hashCode()),
                DateFormats.TASK_DATE_FORMAT.format(at.getTime()), at.getTimeInMillis()));
        hasChanges = true;
        sortEarlyReminders();
        refreshEarlyReminderList();
    }

    /** Replaces the selected early reminder with label at nowCalendar, or adds it when none is selected. */
    public final void updateEarlyReminder(String label, Reminder.EarlyReminderType type) {
        Reminder.EarlyReminder early = selectedEarlyReminder;
        if (early == null) {
            addEarlyReminder(label, type);
            return;
        }
        early.setEarly_reminder(label);
        early.setEarly_reminder_type(type);
        early.setEarly_reminder_date(DateFormats.TASK_DATE_FORMAT.format(nowCalendar.getTime()));
        early.setEarly_reminder_date_utc(nowCalendar.getTimeInMillis());
        hasChanges = true;
        sortEarlyReminders();
        refreshEarlyReminderList();
    }

    public final void handlePresetReminderSelection(String label) {
        addEarlyReminder(label, Reminder.EarlyReminderType.PRESET);
        resetEarlyReminderPicker(popupWindow);
    }

    public final void sortEarlyReminders() {
        Collections.sort(earlyReminders, Comparator.comparingLong(Reminder.EarlyReminder::getEarly_reminder_date_utc));
    }

    /** Shows the chosen early reminders (or "None") in the early reminder row. */
    public final void refreshEarlyReminderList() {
        if (earlyReminderTxt == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Reminder.EarlyReminder early : earlyReminders) {
            text.append(text.length() == 0 ? "" : ", ").append(early.getEarly_reminder());
        }
        earlyReminderTxt.setText(text.length() == 0 ? "None" : text);
    }

    /** Loads the time an early reminder label gives into nowCalendar and the time field. */
    public final void applyReminderTimeText(String label) {
        nowCalendar.setTimeInMillis(computeReminderTime(label).getTimeInMillis());
        if (earlyReminderTimeText != null) {
            earlyReminderTimeText.setText(timeFormat.format(nowCalendar.getTime()));
        }
    }

    /** Closes the custom early reminder editor. */
    public final void moveCustomReminderView() {
        if (customEarlyReminderView != null) {
            customEarlyReminderView.setVisibility(View.GONE);
        }
    }

    public final void resetEarlyReminderPicker(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Drops focus and hides the keyboard. */
    public final void clearEditorFocus(Activity activity) {
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Moves the preset early reminders to the given (next) reminder date. */
    public final void updateRecentReminderDates(Calendar date) {
        for (Reminder.EarlyReminder early : earlyReminders) {
            if (early.getEarly_reminder_type() == Reminder.EarlyReminderType.PRESET) {
                Calendar at = (Calendar) date.clone();
                applyPresetOffset(at, early.getEarly_reminder());
                early.setEarly_reminder_date(DateFormats.TASK_DATE_FORMAT.format(at.getTime()));
                early.setEarly_reminder_date_utc(at.getTimeInMillis());
            }
        }
        sortEarlyReminders();
        refreshEarlyReminderList();
    }

    /** "day"/"days", "week"/"weeks" ... for the custom repeat frequency and interval. */
    public final String repeatUnitLabel(String frequency) {
        String unit = "YEARLY".equals(frequency) ? "year" : "MONTHLY".equals(frequency) ? "month"
                : "WEEKLY".equals(frequency) ? "week" : "day";
        return repeatInterval == 1 ? unit : unit + "s";
    }

    /** Writes the custom rule (CUSTOM;FREQ;INTERVAL;BYDAY/BYMONTHDAY;COUNT/UNTIL) into repeatMode. */
    public final void buildRepeatRule() {
        StringBuilder rule = new StringBuilder("CUSTOM;FREQ=").append(repeatFrequency).append(";INTERVAL=").append(repeatInterval);
        if ("WEEKLY".equals(repeatFrequency) && !selectedWeekdays.isEmpty()) {
            ArrayList<String> days = new ArrayList<>();
            for (String code : WEEKDAY_CODES) {
                if (selectedWeekdays.contains(code)) days.add(code);
            }
            rule.append(";BYDAY=").append(String.join(",", days));
        } else if ("MONTHLY".equals(repeatFrequency) && !selectedMonthDays.isEmpty()) {
            ArrayList<Integer> days = new ArrayList<>(selectedMonthDays);
            Collections.sort(days);
            rule.append(";BYMONTHDAY=").append(android.text.TextUtils.join(",", days));
        }
        if (occurrenceRadio != null && occurrenceRadio.isChecked()) {
            rule.append(";COUNT=").append(occurrenceCount);
        } else if (untilRadio != null && untilRadio.isChecked()) {
            SimpleDateFormat until = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            until.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            rule.append(";UNTIL=").append(until.format(untilCalendar.getTime()));
        }
        repeatMode = rule.toString();
        hasChanges = true;
    }

    /** Sets "title hint" on a repeat option, the hint drawn smaller. */
    public final void setSpannedLabel(TextView view, String title, String hint) {
        SpannableString text = new SpannableString(title + " " + hint);
        text.setSpan(new RelativeSizeSpan(0.8f), title.length() + 1, text.length(), 0);
        view.setText(text);
    }

    public final void dismissIfAdded() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
    /** Shows the chosen repeat mode; the custom rule rows only for a CUSTOM rule. */
    public final void updateRepeatControls(String mode) {
        boolean custom = mode != null && mode.startsWith("CUSTOM;");
        if (customRepeatContainer != null) {
            customRepeatContainer.setVisibility(custom ? View.VISIBLE : View.GONE);
        }
        if (repeatText != null) {
            repeatText.setText(custom ? "Custom" : mode);
        }
        hasChanges = true;
    }

    /** Marks the selected weekdays (children of weekDaysLayout, Sunday first). */
    public final void refreshWeekdayButtons() {
        if (weekDaysLayout instanceof android.view.ViewGroup) {
            android.view.ViewGroup days = (android.view.ViewGroup) weekDaysLayout;
            for (int i = 0; i < days.getChildCount() && i < 7; i++) {
                days.getChildAt(i).setSelected(selectedWeekdays.contains(WEEKDAY_CODES[i]));
            }
        }
    }

    /** Redraws the month-day grid after its selection changed. */
    public final void updateOccurrenceIcon() {
        if (monthlyDaysRecycler != null && monthlyDaysRecycler.getAdapter() != null) {
            monthlyDaysRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /** Lists the chosen yearly dates ("d MMM") in the yearly row. */
    public final void updateYearlySelectedText() {
        if (yearlyMonthYearView == null) {
            return;
        }
        ArrayList<LocalDate> dates = new ArrayList<>(selectedYearDates);
        Collections.sort(dates);
        StringBuilder text = new StringBuilder();
        for (LocalDate date : dates) {
            text.append(text.length() == 0 ? "" : ", ").append(date.format(java.time.format.DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())));
        }
        yearlyMonthYearView.setText(text);
    }

    /** Redraws the calendars once the sheet is laid out. */
    public final void refreshCalendars() {
        if (yearlyCalendar != null) {
            yearlyCalendar.notifyCalendarChanged();
        }
        refreshWeekdayButtons();
        updateYearlySelectedText();
    }

    /** Lays out the sheet's content again after the colour list changed. */
    public final void refreshViews(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }

    /** With all early reminders cleared, the early reminder time goes back to the reminder time. */
    public final void applyDateTimeSelection() {
        nowCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
        selectedEarlyReminder = null;
        hasChanges = true;
        refreshEarlyReminderList();
    }

    /** Asks for the exact-alarm permission, which reminders need to ring on time. */
    public final void showUpgradeDialog() {
        if (alertDialog != null && alertDialog.isShowing() || !AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        ConfirmBinding binding = ConfirmBinding.inflate(getLayoutInflater());
        Dialog dialog = new android.app.AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth)
                .setView((View) binding.context).create();
        alertDialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        ((CompoundButton) binding.secondary).setOnCheckedChangeListener(new CheckedChangeListener2(3));
        ((View) binding.primary).setOnClickListener(v -> dialog.dismiss());
        ((View) binding.tertiary).setOnClickListener(v -> dialog.dismiss());
        ((View) binding.extra).setOnClickListener(v -> {
            dialog.dismiss();
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                startActivity(new android.content.Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                        android.net.Uri.parse("package:" + getString(R.string.app_package_name))));
            }
        });
        dialog.show();
    }

    /**
     * Inflates the sheet (pw_bottom_sheet_create_reminder) and binds its views to the fields and
     * listeners that drive them: the repeat row opens the repeat popup (RecurrenceClickListener
     * 1), the early reminder row its popup (EarlyReminderPopupListener), the custom rule's fields
     * their watchers (CountTextWatcher, FocusChangeListener, CalendarDateListener2), the time its
     * picker (VisibilityToggleListener, TimeChangedListener), and Save the save flow
     * (ReminderSaveClickListener, which ends in SaveReminderTask).
     */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pw_bottom_sheet_create_reminder, container, false);
        contentScrollView = (NestedScrollView) root;
        contentView = root.findViewById(R.id.layCreateReminderContent);
        saveButton = root.findViewById(R.id.btnSaveReminder);
        titleEditText = root.findViewById(R.id.edtReminderTitle);
        dateView = root.findViewById(R.id.txtReminderDate);
        dateText = dateView;
        datePickerLayout = root.findViewById(R.id.reminderDatePicker);
        datePickerContainer = datePickerLayout;
        timeView = root.findViewById(R.id.txtReminderTime);
        timeSwitch = root.findViewById(R.id.switchReminderTime);
        timePicker = root.findViewById(R.id.reminderTimePicker);
        repeatButton = root.findViewById(R.id.layReminderRepeat);
        repeatText = root.findViewById(R.id.txtReminderRepeat);
        customTitleContainer = root.findViewById(R.id.layCustomRepeatTitle);
        customTitleArrow = root.findViewById(R.id.ivCustomRepeatArrow);
        customRepeatContainer = root.findViewById(R.id.layCustomRepeat);
        customRepeatLayout = customRepeatContainer;
        intervalEdit = root.findViewById(R.id.edtRepeatInterval);
        customFreqView = root.findViewById(R.id.txtCustomFrequency);
        weekDaysLayout = root.findViewById(R.id.layRepeatWeekDays);
        neverRadio = root.findViewById(R.id.rbRepeatNever);
        occurrenceRadio = root.findViewById(R.id.rbRepeatOccurrence);
        occurrenceEdit = root.findViewById(R.id.edtRepeatOccurrence);
        occurrenceLabelView = root.findViewById(R.id.txtRepeatOccurrence);
        untilRadio = root.findViewById(R.id.rbRepeatUntil);
        untilDateView = root.findViewById(R.id.txtRepeatUntilDate);
        untilDatePickerLayout = root.findViewById(R.id.repeatUntilDatePicker);
        earlyReminderButton = root.findViewById(R.id.layEarlyReminder);
        earlyReminderTxt = root.findViewById(R.id.txtEarlyReminder);
        customEarlyReminderView = root.findViewById(R.id.layCustomEarlyReminder);
        earlyReminderDatePicker = root.findViewById(R.id.earlyReminderDatePicker);
        earlyReminderTimeText = root.findViewById(R.id.txtEarlyReminderTime);
        earlyTimeView = earlyReminderTimeText;
        carryForwardSwitch = root.findViewById(R.id.switchCarryForward);

        root.findViewById(R.id.btnCloseReminder).setOnClickListener(new RecurrenceClickListener(this, 10));
        saveButton.setOnClickListener(new ReminderSaveClickListener(this));
        repeatButton.setOnClickListener(new RecurrenceClickListener(this, 1));
        earlyReminderButton.setOnClickListener(new EarlyReminderPopupListener(this));
        root.findViewById(R.id.layCarryForward).setOnClickListener(new RecurrenceClickListener(this, 2));
        timeView.setOnClickListener(new VisibilityToggleListener(this));
        ((android.widget.TimePicker) timePicker).setOnTimeChangedListener(new TimeChangedListener(this, 0));
        customFreqView.setOnClickListener(this::showFrequencyPopup);
        intervalEdit.addTextChangedListener(new CountTextWatcher(this, 1));
        intervalEdit.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        occurrenceEdit.addTextChangedListener(new CountTextWatcher(this, 0));
        occurrenceEdit.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        ((CalendarView) untilDatePickerLayout).setOnDateChangeListener(new CalendarDateListener2(this));
        customTitleContainer.setOnClickListener(v -> {
            boolean open = customRepeatContainer.getVisibility() != View.VISIBLE;
            customRepeatContainer.setVisibility(open ? View.VISIBLE : View.GONE);
            customTitleArrow.setRotation(open ? 180f : 0f);
        });
        neverRadio.setOnClickListener(v -> checkEndRadio(neverRadio));
        occurrenceRadio.setOnClickListener(v -> checkEndRadio(occurrenceRadio));
        untilRadio.setOnClickListener(v -> checkEndRadio(untilRadio));
        untilDateView.setOnClickListener(v -> untilDatePickerLayout.setVisibility(
                untilDatePickerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        dateView.setOnClickListener(v -> {
            clearEditorFocus(activity);
            datePickerLayout.setVisibility(datePickerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        ((CalendarView) datePickerLayout).setOnDateChangeListener((view, year, month, day) -> {
            selectedDate.set(year, month, day);
            dateView.setText(dateFormat.format(selectedDate.getTime()));
            updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(selectedDate, repeatMode, existingReminder));
            hasChanges = true;
        });
        timeSwitch.setOnCheckedChangeListener((button, checked) -> {
            timeView.setVisibility(checked ? View.VISIBLE : View.GONE);
            timePicker.setVisibility(checked ? View.VISIBLE : View.GONE);
            hasChanges = true;
        });
        earlyReminderDatePicker.setOnDateChangeListener((view, year, month, day) -> {
            nowCalendar.set(year, month, day);
            updateEarlyReminder(dateTimeFormat.format(nowCalendar.getTime()), Reminder.EarlyReminderType.CUSTOM);
        });
        earlyReminderTimeText.setOnClickListener(v -> {
            com.google.android.material.timepicker.MaterialTimePicker picker = new com.google.android.material.timepicker.MaterialTimePicker.Builder()
                    .setHour(nowCalendar.get(Calendar.HOUR_OF_DAY)).setMinute(nowCalendar.get(Calendar.MINUTE)).build();
            picker.addOnPositiveButtonClickListener(new ActionClickListener2(9, this, picker));
            picker.show(getChildFragmentManager(), "early_time");
        });
        showReminder();
        return root;
    }

    /**
     * The custom rule's frequency chooser: the frequency word opens a popup of four rows (day,
     * week, month, year). A row does what CalendarModeClickListener's kind 0 does for this sheet
     * (that class stays out of the build with its other kind, the other version's
     * StickerEditFragment): it closes the popup, sets the frequency (a weekly, monthly or yearly
     * rule with no day chosen gets today's), shows that frequency's rows, and rebuilds the rule.
     */
    public final void showFrequencyPopup(View anchor) {
        View content = android.view.LayoutInflater.from(activity).inflate(R.layout.pw_popup_cr_custom_frequency, null);
        content.findViewById(R.id.layFrequencyDaily).setOnClickListener(v -> chooseFrequency("DAILY"));
        content.findViewById(R.id.layFrequencyWeekly).setOnClickListener(v -> chooseFrequency("WEEKLY"));
        content.findViewById(R.id.layFrequencyMonthly).setOnClickListener(v -> chooseFrequency("MONTHLY"));
        content.findViewById(R.id.layFrequencyYearly).setOnClickListener(v -> chooseFrequency("YEARLY"));
        popupWindow = new PopupWindow(content, -2, -2, true);
        popupWindow.showAsDropDown(anchor);
    }

    private void chooseFrequency(String frequency) {
        resetEarlyReminderPicker(popupWindow);
        repeatFrequency = frequency;
        if ("WEEKLY".equals(frequency) && selectedWeekdays.isEmpty()) {
            selectedWeekdays.add(weekdayCode(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
        } else if ("MONTHLY".equals(frequency) && selectedMonthDays.isEmpty()) {
            selectedMonthDays.add(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        } else if ("YEARLY".equals(frequency) && selectedYearDates.isEmpty()) {
            selectedYearDates.add(LocalDate.now());
        }
        refreshWeekdayButtons();
        updateOccurrenceIcon();
        updateYearlySelectedText();
        if (yearlyCalendar != null) {
            yearlyCalendar.notifyCalendarChanged();
        }
        showIf(weekDaysLayout, "WEEKLY".equals(frequency));
        showIf(monthlyDaysLayout, "MONTHLY".equals(frequency));
        showIf(yearlyDaysLayout, "YEARLY".equals(frequency));
        showIf(yearlyDatePickerLayout, "YEARLY".equals(frequency));
        customFreqView.setText(repeatUnitLabel(frequency));
        buildRepeatRule();
    }

    private static void showIf(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Fills the views from the reminder being edited, or from initialDate for a new one. */
    private void showReminder() {
        if (initialDate != null) {
            selectedDate.setTime(initialDate);
        }
        Reminder reminder = existingReminder;
        boolean timed = false;
        if (reminder != null) {
            titleEditText.setText(reminder.getTitle());
            timed = Boolean.FALSE.equals(reminder.getAllDayTask());
            repeatMode = reminder.getRepeatReminderMode() == null ? "None" : reminder.getRepeatReminderMode();
            readRepeatRule(repeatMode);
            earlyReminders.addAll(reminder.getEarly_reminders());
            carryForwardSwitch.setChecked(reminder.isCarryForward());
            selectedColor = reminder.getColor();
        } else {
            titleEditText.post(new RepeatRunnable(this, 13));
        }
        nowCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
        ((CalendarView) datePickerLayout).setDate(selectedDate.getTimeInMillis());
        dateView.setText(dateFormat.format(selectedDate.getTime()));
        timeView.setText(timeFormat.format(selectedDate.getTime()));
        ((android.widget.TimePicker) timePicker).setHour(selectedDate.get(Calendar.HOUR_OF_DAY));
        ((android.widget.TimePicker) timePicker).setMinute(selectedDate.get(Calendar.MINUTE));
        untilCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
        untilDateView.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(untilCalendar.getTime()));
        timeSwitch.setChecked(timed);
        updateRepeatControls(repeatMode);
        sortEarlyReminders();
        refreshEarlyReminderList();
        hasChanges = false;
    }

    /** Takes FREQ, INTERVAL, BYDAY and COUNT of a stored CUSTOM rule into the custom fields. */
    private void readRepeatRule(String rule) {
        if (!rule.startsWith("CUSTOM;")) {
            return;
        }
        weekdaysFromText = true;
        for (String part : rule.split(";")) {
            String[] kv = part.split("=", 2);
            if (kv.length < 2) continue;
            String value = kv[1].trim();
            try {
                switch (kv[0].trim()) {
                    case "FREQ": repeatFrequency = value; break;
                    case "INTERVAL": repeatInterval = Integer.parseInt(value); intervalEdit.setText(value); break;
                    case "COUNT": occurrenceCount = Integer.parseInt(value); occurrenceEdit.setText(value); checkEndRadio(occurrenceRadio); break;
                    case "BYDAY": selectedWeekdays.addAll(java.util.Arrays.asList(value.split(","))); break;
                    default: break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        weekdaysFromText = false;
        customFreqView.setText(repeatUnitLabel(repeatFrequency));
        weekDaysLayout.setVisibility("WEEKLY".equals(repeatFrequency) ? View.VISIBLE : View.GONE);
        refreshWeekdayButtons();
    }

    /** Checks one of the custom rule's end options (never, after N, on a date) and rebuilds the rule. */
    private void checkEndRadio(CompoundButton checked) {
        neverRadio.setChecked(checked == neverRadio);
        occurrenceRadio.setChecked(checked == occurrenceRadio);
        untilRadio.setChecked(checked == untilRadio);
        if (repeatMode.startsWith("CUSTOM;") && !weekdaysFromText) {
            buildRepeatRule();
        }
    }

    /**
     * Opens the custom early reminder editor (the popup's Custom row): its date and time start
     * at the reminder's, and the editor scrolls into view.
     */
    public final void loadReminderSection(View anchor, String text, AlarmType type) {
        selectedEarlyReminder = null;
        nowCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
        earlyReminderDatePicker.setDate(nowCalendar.getTimeInMillis());
        earlyReminderTimeText.setText(timeFormat.format(nowCalendar.getTime()));
        customEarlyReminderView.setVisibility(View.VISIBLE);
        customEarlyReminderView.post(new ActionRunnable(16, this, customEarlyReminderView));
    }

    /** A recent custom early reminder picked in the popup, added as ReminderClickListener does. */
    public final void handleCustomReminderSelection(String label, AlarmType type) {
        new ReminderClickListener(this, label).onClick(earlyReminderButton);
    }

    /**
     * The repeat section's pro badge, its options and its title: after the paywall closes
     * (ActionDispatcher kind 21) the badge hides and both show fully once billing is supported,
     * otherwise the badge shows and both are dimmed. Null while the sheet has no such views.
     */
    public View proBadge, optionsView, titleView;
}
