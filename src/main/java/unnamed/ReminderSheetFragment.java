/*
 * Shows a bottom sheet that turns the PlannerReminderEntry drafts placed in reminderDrafts into
 * Reminder objects, lists them with a check state for each row and lets the user select all,
 * deselect all and save. The caller sets reminderDrafts, digitCount, designId, denominations,
 * thumbImage and the analytics fields before the view is created, because onViewCreated copies
 * them into every reminder it builds. onAttach keeps the host activity and onCreateView caches the
 * views. onViewCreated builds the list and wires the close, select-all and save views to
 * ReminderClickListener2 with codes 0, 1 and 2. updateSelectAll keeps the toggle and save button
 * in step with the adapter.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.app.NotificationManagerCompat;
import android.app.Dialog;
import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ReminderSheetFragment
extends BaseBottomSheetFragment {

    public LinearLayout selectAllLayout;
    public ElasticCardView saveButton;
    public PlannerHelper editorRef;
    public TextView selectAllText;
    /**
     * Copied into each built reminder's page id; stays null unless the caller sets it.
     */
    public String denominations;
    /**
     * Written as a string into each reminder's template id, so an unset value gives "-1".
     */
    public int digitCount;
    /**
     * Copied into each built reminder's design id.
     */
    public String designId;
    /**
     * Last value passed to updateSelectAll; it decides the toggle's icon and label.
     */
    public boolean showAllFlag;
    /**
     * Analytics bundle; the list-screen event is logged only when this and listScreenOpened are
     * both set and listScreenOpened is false.
     */
    public Bundle savedArguments;
    public ReminderDatabase reminderRepository;
    /**
     * Set in onAttach and checked for liveness before the info dialog is built or notification
     * settings are read.
     */
    public Activity hostActivity;
    /**
     * Input entries, read as PlannerReminderEntry; when null or empty, no list and no adapter are
     * built.
     */
    public ArrayList reminderDrafts;
    /**
     * Seven hex colors, refilled and shuffled in onViewCreated and handed out to the reminders
     * round robin.
     */
    public ArrayList colors;
    public String thumbImage;
    public Boolean listScreenOpened;
    public boolean optionFlag;
    /**
     * Reminders built from the drafts, sorted and handed to the adapter; positions in this list
     * are the keys of the adapter's checked states.
     */
    public ArrayList reminderItems;
    public TemplateFilter templateFilter;
    public ImageView closeButton;
    /**
     * Null until onViewCreated builds it from non-empty drafts; updateSelectAll does nothing while
     * it is null.
     */
    public ReminderAdapter reminderAdapter;
    public ImageView selectAllIcon;
    public static final SimpleDateFormat DATE_FORMAT = new SharedDateFormat("d-MMMM-yyyy", Locale.getDefault());
    public RecyclerView remindersList;

    /**
     * Starts with empty lists, no adapter, select-all off and template number -1; the caller fills
     * the remaining fields afterwards.
     */
    public ReminderSheetFragment() {
        this.reminderDrafts = new ArrayList();
        this.reminderAdapter = null;
        this.colors = new ArrayList();
        this.reminderItems = new ArrayList();
        this.showAllFlag = false;
        this.digitCount = -1;
        this.designId = null;
        this.denominations = null;
        this.thumbImage = null;
        this.savedArguments = null;
    }

    // Leaves every field uninitialized.
    public ReminderSheetFragment(int i) {
    }

    /**
     * Keeps the activity for the liveness checks and for building the info dialog.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    /**
     * Closes the sheet only while it is attached; dismissAllowingStateLoss still works after the
     * host has saved its state, and any error is printed instead of thrown.
     */
    public final void dismissSafely() {
        try {
            if (this.isAdded()) {
                this.dismissAllowingStateLoss();
                super.onDestroy();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the BSDStyle theme changes the sheet's
        // look.
        this.setStyle(0, R.style.BSDStyle);
        this.setBackPressEnabled(true);
    }

    /**
     * Returns at once when the activity is gone, so no dialog is attached to a dead window;
     * otherwise builds a plain dialog whose content is the holder view from BitmapPool's alarm
     * layout.
     */
    public final void showInfoDialog() {
        if (!AppUtils2.isContextAlive(this.hostActivity)) {
            return;
        }
        BitmapPool appHelper = BitmapPool.bindAlarmDialog(LayoutInflater.from(this.hostActivity));
        TextView textView = (TextView) appHelper.queue;
        ConstraintLayout constraintLayout = (ConstraintLayout) appHelper.holder;
        Dialog dialog = new Dialog(this.hostActivity, 0);
        dialog.setContentView(constraintLayout);
        // getWindow can return null, so the animation and window color are set only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            BottomSheetHelper.setWindowColor(0, dialog.getWindow());
        }
        // Only outside touches are disabled; the back key can still cancel the dialog, since it
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        ((ImageView) appHelper.editor).setOnClickListener(new DialogClickListener(dialog, 2));
        ((CardView) appHelper.store).setOnClickListener(new DialogClickListener3(this, dialog, 0));
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, ORed in so that the text's other paint flags stay
        // set.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        textView.setOnClickListener(new DialogClickListener(dialog, 3));
        dialog.show();
    }

    /**
     * The view fields stay null until this runs, which is why the later methods null-check each of
     * them.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.pw_bottom_sheet_add_reminders, viewGroup, false);
        ContinuationUtils.applyInsets(view.findViewById(R.id.mainLayout), view.findViewById(R.id.bottomView));
        this.closeButton = (ImageView) view.findViewById(R.id.btnClose);
        this.saveButton = (ElasticCardView) view.findViewById(R.id.btnSave);
        this.remindersList = (RecyclerView) view.findViewById(R.id.listAllReminders);
        this.selectAllIcon = (ImageView) view.findViewById(R.id.ivSelectAll);
        this.selectAllLayout = (LinearLayout) view.findViewById(R.id.llSelectAll);
        this.selectAllText = (TextView) view.findViewById(R.id.txtSelectAll);
        return view;
    }

    /**
     * Drops the close listener and the close, save and list references so they do not hold the
     * destroyed view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.saveButton != null) {
            this.saveButton = null;
        }
        if (this.remindersList != null) {
            this.remindersList = null;
        }
    }

    /**
     * Reads whether the app may post notifications on every resume and stores it in
     * AppPreferences, so a change made while the sheet was in the background is picked up.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!AppUtils2.isContextAlive(this.hostActivity) || !this.isAdded()) {
            return;
        }
        NotificationManagerCompat.from(this.hostActivity);
        boolean notificationsEnabled = NotificationManagerCompat.from(this.hostActivity).areNotificationsEnabled();
        AppPreferences.getInstance().setOpenNotification(notificationsEnabled);
    }

    /**
     * Nothing extra happens here before the sheet dismisses.
     */
    @Override
    public final void prepareDismiss() {
    }

    /**
     * With updateAdapter true, writes selectAll into every row's checked state and refreshes the
     * list, for example three reminders all set to true; with false, the rows are left as they are
     * and only the toggle and save button are synced. Does nothing while the adapter is null.
     */
    public final void updateSelectAll(boolean selectAll, boolean updateAdapter) {
        if (this.reminderAdapter != null) {
            this.showAllFlag = selectAll;
            if (updateAdapter) {
                this.reminderAdapter.multiSelect = selectAll;
                // Keys are list positions 0 to size - 1, matching the sorted order set up in
                // onViewCreated.
                for (int i = 0; i < this.reminderAdapter.reminders.size(); ++i) {
                    this.reminderAdapter.checkedStates.put(i, this.reminderAdapter.multiSelect);
                }
                this.reminderAdapter.notifyDataSetChanged();
            }
            if (this.showAllFlag) {
                if (this.selectAllIcon != null) {
                    this.selectAllIcon.setImageResource(R.drawable.ic_reminder_check);
                }
                if (this.selectAllText != null) {
                    this.selectAllText.setText("Deselect All");
                }
            } else {
                if (this.selectAllIcon != null) {
                    this.selectAllIcon.setImageResource(R.drawable.ic_reminder_uncheck);
                }
                if (this.selectAllText != null) {
                    this.selectAllText.setText("Select All");
                }
            }
            this.reminderAdapter.getSelectedItems();
            // The save button follows the adapter's actual selection, not the select-all flag, so
            // a single checked row is enough to enable it.
            if (!this.reminderAdapter.getSelectedItems().isEmpty()) {
                if (this.saveButton != null) {
                    this.saveButton.setClickable(true);
                    this.saveButton.setEnabled(true);
                    this.saveButton.setCardBackgroundColor(this.getResources().getColor(R.color.splash_screen_bg));
                }
            } else if (this.saveButton != null) {
                this.saveButton.setClickable(false);
                this.saveButton.setEnabled(false);
                this.saveButton.setCardBackgroundColor(this.getResources().getColor(R.color.btn_unselected_save));
            }
        }
    }

    /**
     * A non-null bundle means the fragment was recreated; the drafts and ids live only in fields
     * the new instance does not have, so the sheet dismisses itself.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (bundle != null) {
            this.dismissSafely();
        }
        if (this.getDialog() != null) {
            FrameLayout bottomSheet;
            // Only a BottomSheetDialog has the design_bottom_sheet frame, so any other dialog
            // skips the behavior setup.
            if (this.getDialog() instanceof BottomSheetDialog && (bottomSheet = (FrameLayout) ((BottomSheetDialog) this.getDialog()).findViewById(R.id.design_bottom_sheet)) != null) {
                BottomSheetBehavior bottomSheetBehavior = BottomSheetHelper.expandBottomSheet(bottomSheet, 3, bottomSheet);
                // With the collapsed state skipped and hiding allowed, a downward drag hides the
                // sheet instead of leaving it half open.
                bottomSheetBehavior.setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new ReminderClickListener2(this, 0));
        }
        // The palette is refilled before shuffling so a recreated view never gets duplicate
        // entries, and the shuffle gives the reminders a different color order each time.
        this.colors.clear();
        this.colors.add("#BAF0EF");
        this.colors.add("#FACCEB");
        this.colors.add("#D5D8FF");
        this.colors.add("#D0DEAE");
        this.colors.add("#F5D3CD");
        this.colors.add("#E7C6F0");
        this.colors.add("#F2E4BB");
        Collections.shuffle(this.colors);
        // With no drafts the adapter stays null, so the selection block below and updateSelectAll
        // do nothing.
        if (this.reminderDrafts != null && !this.reminderDrafts.isEmpty()) {
            this.reminderItems.clear();
            int colorIndex = 0;
            for (PlannerReminderEntry reminderDraft : (Iterable<PlannerReminderEntry>) this.reminderDrafts) {
                Reminder reminder = new Reminder();
                reminder.setTitle(reminderDraft.title);
                // A draft with an empty description becomes an all-day task; description must not
                // be null here.
                reminder.setAllDayTask(Boolean.valueOf(reminderDraft.description.isEmpty()));
                reminder.setTag_id(TagType.planner);
                // Colors go round robin through the shuffled palette: with nine drafts, entries 0
                // to 6 are used and then 0 and 1 again.
                reminder.setColor((String) this.colors.get(colorIndex));
                SimpleDateFormat dateFormat = RowExistenceChecker.timestampFormat;
                // The draft's epoch millis are written with RowExistenceChecker's timestamp
                // format, the same format used to parse them back below.
                reminder.setTask_date(dateFormat.format(Long.valueOf(reminderDraft.timeMillis)));
                // The notification id is the absolute hash of a fresh random UUID, so each
                // reminder gets its own.
                reminder.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));
                reminder.setTemplate_id(String.valueOf(this.digitCount));
                reminder.setDesign_id(this.designId);
                reminder.setPage_id(this.denominations);
                reminder.setPlanner_index(reminderDraft.plannerIndex);
                reminder.setLabel_index(reminderDraft.labelIndex);
                reminder.setThumb_image(this.thumbImage);
                reminder.setDuplicate(reminderDraft.duplicate);
                reminder.setCarryForward(true);
                // A default early reminder is only added when the reminder has none yet.
                if (reminder.getEarly_reminders() == null || reminder.getEarly_reminders().isEmpty()) {
                    ArrayList<Reminder.EarlyReminder> early_reminders = new ArrayList<>();
                    Calendar calendar = Calendar.getInstance();
                    // If the date is null or fails to parse, the calendar keeps the current time,
                    // so the early reminder lands ten minutes before now.
                    try {
                        if (reminder.getTask_date() != null) {
                            Date date = dateFormat.parse(reminder.getTask_date());
                            if (date != null) {
                                calendar.setTime(date);
                            }
                        }
                    } catch (Exception exception) {
                        ErrorLogger.logHandled();
                    }
                    // Default early reminder: ten minutes before the task, on the whole minute.
                    calendar.add(Calendar.MINUTE, -10);
                    // Example: a task at 09:30:45 gives an early reminder at 09:20:00, since
                    // seconds and millis are zeroed after the ten minutes are taken off.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The early reminder gets its own random notification id, separate from the
                    // task's.
                    Reminder.EarlyReminder earlyReminder = new Reminder.EarlyReminder("10 minutes before", Reminder.EarlyReminderType.PRESET, Math.abs(UUID.randomUUID().hashCode()), RowExistenceChecker.timestampFormat.format(calendar.getTime()), calendar.getTimeInMillis());
                    early_reminders.add(earlyReminder);
                    reminder.setEarly_reminders(early_reminders);
                    // The single early reminder is also copied into the reminder's flat
                    // early-reminder fields.
                    reminder.setEarly_reminder(earlyReminder.getEarly_reminder());
                    reminder.setEarly_reminder_date(earlyReminder.getEarly_reminder_date());
                    reminder.setEarly_reminder_notification_id(earlyReminder.getEarly_reminder_notification_id());
                    reminder.setEarlyReminderDateUtc(earlyReminder.getEarly_reminder_date_utc());
                }
                // A positive repeat count gives a custom daily rule that BundleUtils builds from
                // the COUNT prefix and the count, and it forces all-day, overriding the
                // description-based choice above.
                if (reminderDraft.repeatCount > 0) {
                    int defaultInterval = ActivityStateSaver.defaultInterval;
                    String repeatMode = "None";
                    if (reminderDraft.repeatCount > 0) {
                        repeatMode = BundleUtils.buildRepeatRule(reminderDraft.repeatCount, "CUSTOM;FREQ=DAILY;INTERVAL=1;COUNT=");
                    }
                    reminder.setRepeatReminderMode(repeatMode);
                    reminder.setAllDayTask(true);
                }
                // A non-empty explicit rule is applied last, so it replaces any count-based rule;
                // the all-day flag set for a count stays.
                if (reminderDraft.repeatRule != null && !reminderDraft.repeatRule.isEmpty()) {
                    reminder.setRepeatReminderMode(reminderDraft.repeatRule);
                }
                this.reminderItems.add(reminder);
                // colorIndex wraps back to 0 once it reaches the palette size of seven.
                if (++colorIndex != this.colors.size()) continue;
                colorIndex = 0;
            }
            // Sorting happens before the adapter is built, so adapter positions, and the
            // check-state keys set below, follow the sorted order.
            this.reminderItems.sort(new ReminderComparator(19));
            this.reminderAdapter = new ReminderAdapter(this.reminderItems);
            if (this.remindersList != null) {
                // Orientation 1 is RecyclerView.VERTICAL, and the list is not reversed.
                this.remindersList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                this.remindersList.setAdapter(this.reminderAdapter);
            }
            this.reminderAdapter.callback = new OnboardingViewModel(this, 3);
        }
        // Preselects every reminder that is not a duplicate and leaves duplicates unchecked;
        // multiSelect ends true only when none was a duplicate. Example: four reminders with one
        // duplicate give three checked rows, multiSelect false and a "Select All" label.
        if (this.reminderAdapter != null) {
            SparseBooleanArray sparseBooleanArray = this.reminderAdapter.checkedStates;
            boolean allSelected = true;
            ArrayList arrayList = this.reminderAdapter.reminders;
            for (int i = 0; i < arrayList.size(); ++i) {
                if (!((Reminder) arrayList.get(i)).getDuplicate()) {
                    sparseBooleanArray.put(i, true);
                    continue;
                }
                sparseBooleanArray.put(i, false);
                allSelected = false;
            }
            this.reminderAdapter.multiSelect = allSelected;
            this.reminderAdapter.notifyDataSetChanged();
            // updateAdapter is false so the row states just set are kept and only the toggle and
            // save button are refreshed.
            this.updateSelectAll(this.reminderAdapter.multiSelect, false);
        }
        if (this.selectAllLayout != null) {
            this.selectAllLayout.setOnClickListener(new ReminderClickListener2(this, 1));
        }
        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new ReminderClickListener2(this, 2));
        }
        if (this.savedArguments != null && this.listScreenOpened != null && !this.listScreenOpened.booleanValue()) {
            Analytics2.getDefaultInstance().logAnalyticsEvent(this.savedArguments, "open_reminder_list_screen");
        }
    }

    /**
     * What follows the sheet: set by the editor's save (SaveCallback) so the save goes on once the
     * sheet is closed or its reminders are written into the page; null when nothing follows.
     */
    public kotlin.jvm.functions.Function1 stickerCallback;
}
