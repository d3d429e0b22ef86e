/*
 * Bottom sheet that turns the caller's PlannerReminderEntry objects into TaskModel rows, lets the
 * user choose which to keep, and wires close, select-all and save to ActionClickListener4. Callers
 * set the public fields (reminders, templateId, designId, pageId, thumbImage, savedState,
 * listScreenOpened) after construction, because onViewCreated reads them once. onCreateView binds
 * the views. onViewCreated builds the rows, creates the ReminderAdapter, preselects the
 * non-duplicate rows and calls setSelectAll so the header and save button match. onDestroyView
 * drops view references, so code that touches views null-checks them.
 */
package unnamed;

import androidx.core.app.NotificationManagerCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AddRemindersBottomSheet extends BaseBottomSheetFragment {

    /**
     * Formats a date as the day number, the full month name and a four-digit year, using the
     * device locale captured when the class loads.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
    public AddRemindersPresenter presenter;
    /**
     * Caller-supplied source entries; each one becomes exactly one row in reminderItems when the
     * view is created.
     */
    public ArrayList<PlannerReminderEntry> reminders;
    public ReminderAdapter adapter;
    /**
     * Pastel palette that is refilled and shuffled on every onViewCreated, then cycled across the
     * rows.
     */
    public ArrayList<String> colors;
    public ArrayList<TaskModel> reminderItems;
    public boolean allSelected;
    /**
     * -1 means no template was set; it is stored on each row as a string, so an unset sheet gives
     * rows the value "-1".
     */
    public int templateId;
    public String designId, pageId, thumbImage;
    public boolean hasChanges;
    public ImageView closeButton, selectAllIcon;
    public ElasticCardView saveButton;
    public RecyclerView remindersList;
    public LinearLayout selectAllLayout;
    public TextView selectAllText;
    public ReminderDatabase dialogHelper;
    public TemplatePickerListener listener;
    public AlertDialog alertDialog;
    public Activity activity;
    /**
     * Boxed so that null differs from false; the analytics event fires only on an explicit false.
     */
    public Boolean listScreenOpened;
    public Bundle savedState;

    /**
     * Starts with empty lists and unset identifiers; callers assign the public fields after
     * construction and before the view is created.
     */
    public AddRemindersBottomSheet() {
        reminders = new ArrayList<>();
        adapter = null;
        colors = new ArrayList<>();
        reminderItems = new ArrayList<>();
        allSelected = false;
        templateId = -1;
        designId = null;
        pageId = null;
        thumbImage = null;
        savedState = null;
    }

    public AddRemindersBottomSheet(int i) {
    }

    @Override
    public final void prepareDismiss() {
    }

    /**
     * Dismisses only while the fragment is attached, allowing state loss so it can run after state
     * has been saved; any throwable is printed and swallowed, so a lifecycle callback that calls
     * this is not interrupted.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                super.onDestroy();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Does nothing until an adapter exists. With update true, every row's checked flag is
     * overwritten with selected. With update false, row states are left alone and only the header
     * icon, the label and the save button are refreshed; onViewCreated relies on this to sync the
     * UI after its own per-row selection.
     */
    public final void setSelectAll(boolean selected, boolean update) {
        if (adapter != null) {
            allSelected = selected;
            if (update) {
                adapter.multiSelect = allSelected;
                for (int i = 0; i < adapter.reminders.size(); i++) {
                    adapter.checkedStates.put(i, adapter.multiSelect);
                }
                adapter.notifyDataSetChanged();
            }
            if (allSelected) {
                if (selectAllIcon != null) {
                    selectAllIcon.setImageResource(R.drawable.ic_reminder_check);
                }
                if (selectAllText != null) {
                    selectAllText.setText("Deselect All");
                }
            } else {
                if (selectAllIcon != null) {
                    selectAllIcon.setImageResource(R.drawable.ic_reminder_uncheck);
                }
                if (selectAllText != null) {
                    selectAllText.setText("Select All");
                }
            }
            adapter.getSelectedItems();
            // Save can be used only while the adapter reports at least one selected item;
            // otherwise it is disabled and shown in the unselected colour.
            if (!adapter.getSelectedItems().isEmpty()) {
                if (saveButton != null) {
                    saveButton.setClickable(true);
                    saveButton.setEnabled(true);
                    saveButton.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
                }
            } else {
                if (saveButton != null) {
                    saveButton.setClickable(false);
                    saveButton.setEnabled(false);
                    saveButton.setCardBackgroundColor(getResources().getColor(R.color.btn_unselected_save));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setBackPressEnabled(true);
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        // Kept for onResume's notification check, which needs a live Activity.
        activity = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pw_bottom_sheet_add_reminders, container, false);
        View parentView = v.findViewById(R.id.mainLayout);
        View childView = v.findViewById(R.id.bottomView);
        ContinuationUtils.applyInsets(parentView, childView);
        closeButton = v.findViewById(R.id.btnClose);
        saveButton = v.findViewById(R.id.btnSave);
        remindersList = v.findViewById(R.id.listAllReminders);
        selectAllIcon = v.findViewById(R.id.ivSelectAll);
        selectAllLayout = v.findViewById(R.id.llSelectAll);
        selectAllText = v.findViewById(R.id.txtSelectAll);

        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases references into the destroyed view hierarchy; the null checks on saveButton in
        // setSelectAll depend on this.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (saveButton != null) {
            saveButton = null;
        }
        if (remindersList != null) {
            remindersList = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so a change made in the system notification settings while the
        // sheet was in the background is stored in AppPreferences; skipped when the activity is
        // gone or the fragment is detached.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            NotificationManagerCompat.from(activity);
            boolean is_open_notification = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            AppPreferences.getInstance().setOpenNotification(is_open_notification);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The reminders and identifiers live only in public fields and are never written to the
        // bundle here, so a recreated instance dismisses itself; the rest of this method still
        // runs afterwards.
        if (savedInstanceState != null)
            dismissSafely();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // Opens fully expanded and can still be swiped away.
                    AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet).setHideable(true);
                }
            }
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new ActionClickListener4(this, 0
            ));


        }

        // Clearing first keeps the palette at seven colours if the view is created again.
        colors.clear();
        colors.add("#BAF0EF");
        colors.add("#FACCEB");
        colors.add("#D5D8FF");
        colors.add("#D0DEAE");
        colors.add("#F5D3CD");
        colors.add("#E7C6F0");
        colors.add("#F2E4BB");
        Collections.shuffle(colors);

        if (reminders != null) {
            if (!reminders.isEmpty()) {
                reminderItems.clear();
                int count = 0;
                // Colours are assigned by walking the shuffled palette with count. With nine
                // entries, rows 0 to 6 get colours 0 to 6, row 7 reuses colour 0 and row 8 gets
                // colour 1.
                for (PlannerReminderEntry pre : reminders) {
                    TaskModel item = new TaskModel();
                    item.setTitle(pre.title);
                    // A reminder with an empty description becomes an all-day task; description
                    // must be non-null or this line throws.
                    item.setAllDayTask(pre.description.isEmpty());
                    item.setTag_id(TagType.planner);
                    item.setColor(colors.get(count));
                    item.setTask_date(DateFormats.TASK_DATE_FORMAT.format(pre.timeMillis));
                    // Each row gets its own notification id, taken as the absolute value of a
                    // fresh random UUID's hash.
                    item.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));
                    item.setTemplate_id(String.valueOf(templateId));
                    item.setDesign_id(designId);
                    item.setPage_id(pageId);
                    item.setPlanner_index(pre.plannerIndex);
                    item.setLabel_index(pre.labelIndex);
                    item.setThumb_image(thumbImage);
                    item.setDuplicate(pre.duplicate);
                    item.setCarryForward(true);
                    // Adds a default early reminder ten minutes before the task time. It is stored
                    // both as a formatted string and in millis, with its own random notification
                    // id.
                    if (item.getEarly_reminders() == null || item.getEarly_reminders().isEmpty()) {
                        ArrayList<TaskModel.EarlyReminder> earlyReminders = new ArrayList<>();
                        Calendar taskTime = Calendar.getInstance();
                        try {
                            // If the stored date is missing or cannot be parsed, taskTime keeps
                            // the current time, so the early reminder falls ten minutes before
                            // now.
                            if (item.getTask_date() != null) {
                                Date date = DateFormats.TASK_DATE_FORMAT.parse(item.getTask_date());
                                if (date != null) {
                                    taskTime.setTime(date);
                                }
                            }
                        } catch (Exception e) {
                            AssetUtil.logError();
                        }
                        // Seconds and milliseconds are zeroed after the shift, so a parsed time of
                        // 09:30:45 gives an early reminder at 09:20:00.
                        taskTime.add(Calendar.MINUTE, -10);
                        taskTime.set(Calendar.SECOND, 0);
                        taskTime.set(Calendar.MILLISECOND, 0);
                        earlyReminders.add(new TaskModel.EarlyReminder("10 minutes before", TaskModel.ReminderType.PRESET, Math.abs(UUID.randomUUID().hashCode()), DateFormats.TASK_DATE_FORMAT.format(taskTime.getTime()), taskTime.getTimeInMillis()));
                        item.setEarly_reminders(earlyReminders);
                    }
                    // A positive repeatCount becomes a daily rule limited to that many occurrences
                    // and forces the task to all-day; for example, 3 gives
                    // CUSTOM;FREQ=DAILY;INTERVAL=1;COUNT=3.
                    if (pre.repeatCount > 0) {
                        item.setRepeatReminderMode(pre.repeatCount > 0 ? "CUSTOM;FREQ=DAILY;INTERVAL=1;COUNT=" + pre.repeatCount : "None");
                        item.setAllDayTask(true);
                    }
                    // Checked after the count rule, so a non-empty explicit repeatRule replaces
                    // it; the all-day flag set above stays.
                    if (pre.repeatRule != null && !pre.repeatRule.isEmpty()) {
                        item.setRepeatReminderMode(pre.repeatRule);
                    }
                    reminderItems.add(item);
                    count += 1;
                    // start over with the first colour once all have been used
                    if (count == colors.size()) {
                        count = 0;
                    }


                }
                // An adapter is created here only when there is at least one reminder; with an
                // empty or null list nothing is created, and the selection block below runs only
                // if an adapter was already set.
                adapter = new ReminderAdapter(reminderItems);
                if (remindersList != null) {
                    remindersList.setLayoutManager(new LinearLayoutManager(remindersList.getContext(), LinearLayoutManager.VERTICAL, false));
                    remindersList.setAdapter(adapter);
                }
                // Attached after the adapter exists; the adapter's row events are routed to a
                // CallbackDispatcher that holds this sheet.
                adapter.itemListener = new CallbackDispatcher(this, 4);
            }
        }
        // Checks every row not marked duplicate and unchecks duplicates; multiSelect ends true
        // only when no row is a duplicate. For example, rows [new, duplicate, new] give checked
        // states true, false, true and multiSelect false, so the header shows Select All while
        // save stays enabled.
        if (adapter != null) {
            boolean allSelected = true;
            SparseBooleanArray selectionStates = adapter.checkedStates;
            ArrayList<TaskModel> list = adapter.reminders;
            int length = list.size();
            for (int i = 0; i < length; i++) {
                TaskModel taskModel = list.get(i);
                if (!taskModel.getDuplicate()) {
                    selectionStates.put(i, true);
                } else {
                    selectionStates.put(i, false);
                    allSelected = false;
                }
            }
            adapter.multiSelect = allSelected;
            adapter.notifyDataSetChanged();
            setSelectAll(adapter.multiSelect, false);
        }
        if (selectAllLayout != null)
            selectAllLayout.setOnClickListener(new ActionClickListener4(this, 1));
        if (saveButton != null) {
            saveButton.setOnClickListener(new ActionClickListener4(this, 2));
        }

        // Logged only when the caller supplied savedState and explicitly set listScreenOpened to
        // false; a null flag skips it.
        if (savedState != null && listScreenOpened != null && !listScreenOpened) {
            Analytics.getInstance().logEvent(savedState, "open_reminder_list_screen");

        }
    }
}
