/*
 * Handles three kinds of click on a reminder sheet, chosen by the action code given at
 * construction. Action 0 dismisses the sheet and calls its stickerCallback with null, and action 1
 * flips the select-all state. Any other code runs the add flow: a gate on billing support and
 * showAllFlag, then a limit check that may show a limit dialog, then inserting and scheduling each
 * selected reminder. After that it announces success, copies notification ids into the open editor
 * page, dismisses the sheet and offers a notification or exact-alarm prompt. All state it reads or
 * writes lives on the ReminderSheetFragment, including its lazily created reminderRepository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class ReminderClickListener2 implements View.OnClickListener {
    /**
     * 0 and 1 pick the dismiss and select-all cases; every other value, such as 2, runs the add
     * flow.
     */
    public final int action;
    public final ReminderSheetFragment fragment;


    public  ReminderClickListener2(final ReminderSheetFragment fragment, final int action) {
       this.action = action;
       this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        int i = this.action;
        ReminderSheetFragment fragment = this.fragment;
        switch (i) {
            case 0:
                SimpleDateFormat simpleDateFormat = ReminderSheetFragment.DATE_FORMAT;
                // The sheet is dismissed before the callback runs; if the callback is null, that
                // step is skipped.
                fragment.dismissSafely();
                Function1 callback = fragment.stickerCallback;
                if (callback != null) {

                    callback.invoke(null);
                }
                return;
            case 1:
                // Passes the opposite of the current showAllFlag, so each click toggles it.
                fragment.updateSelectAll(!fragment.showAllFlag, true);
                return;
            default:
                // Gate for the add flow: it runs when billing is supported or showAllFlag is
                // false. With billing unsupported and showAllFlag true, this whole block is
                // skipped and control falls through to the event logging after it.
                if (AppPreferences.getInstance().isBillingSupported() || !fragment.showAllFlag) {
                    // The repository is created on first need from the host activity and kept on
                    // the fragment for later clicks.
                    if (fragment.reminderRepository == null) {
                        fragment.reminderRepository = new ReminderDatabase(fragment.hostActivity);
                    }
                    fragment.reminderRepository.getClass();
                    // The limit check uses the stored reminder count plus the current selection;
                    // for example, 8 stored and 3 selected gives 11.
                    int activeReminders = AppPreferences.getInstance().getAppReminderCount();
                    ReminderAdapter reminderAdapter = fragment.reminderAdapter;
                    // Without an adapter, only the stored count is used, and the add branch below
                    // adds nothing.
                    if (reminderAdapter != null) {
                        reminderAdapter.getSelectedItems();
                        activeReminders += fragment.reminderAdapter.getSelectedItems().size();
                    }
                    // The limit dialog appears only when billing is unsupported, the first-time
                    // flag has been cleared, and the total is strictly above REMINDER_LIMIT. The
                    // flag defaults to true, so a user who has never added a reminder is never
                    // stopped here.
                    if (!AppPreferences.getInstance().isBillingSupported() && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_first_time_set_reminder_from_editor", true) && activeReminders > ApiConstants.REMINDER_LIMIT) {
                        // Any throwable while building or showing the limit dialog is printed, and
                        // the click ends with nothing added.
                        try {
                            // The dialog is built only while the host activity is alive and the
                            // fragment is added; otherwise the click returns silently.
                            if (AppUtils.isContextAlive(fragment.hostActivity)) {
                                if (fragment.isAdded()) {
                                    LayoutInflater inflater22 = LayoutInflater.from(fragment.hostActivity);
                                    // Tablet mode picks the tab variant of the same dialog layout.
                                    View viewItem2 = AppUtils.isTabletMode(fragment.hostActivity) ? inflater22.inflate(R.layout.dialog_un_saved_changes_tab,null) : inflater22.inflate(R.layout.dialog_un_saved_changes,null);
                                    ElasticCardView yesTapButton2 = viewItem2.findViewById(R.id.btnUpgradeNow);
                                    TextView cancelTapButton = viewItem2.findViewById(R.id.txtDiscard);
                                    TextView tvTitle = viewItem2.findViewById(R.id.txtTitle);
                                    // Each looked-up view is null-checked, so a layout lacking
                                    // that id skips the step instead of throwing.
                                    if (cancelTapButton != null) {
                                        cancelTapButton.setVisibility(View.VISIBLE);
                                    }
                                    View viewById1 = viewItem2.findViewById(R.id.txtDelete);
                                    TextView tvSubTitle = viewItem2.findViewById(R.id.txtSubTitle);
                                    if (viewById1 != null) {
                                        // The shared layout is adapted by showing the discard
                                        // text, hiding the delete view and replacing the title and
                                        // subtitle.
                                        viewById1.setVisibility(View.GONE);
                                    }
                                    if (tvTitle != null) {
                                        tvTitle.setText("Reminders Limit Reached!");
                                    }
                                    if (tvSubTitle != null) {
                                        tvSubTitle.setText("Want more? Go PRO for unlimited\nreminders and recurring reminders to\nstay on track!");
                                    }
                                    Dialog dialog22 =  new androidx.activity.ComponentDialog(fragment.hostActivity,android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                    // The content and a transparent background are applied only
                                    // when the dialog has a window.
                                    if (dialog22.getWindow() != null) {
                                        dialog22.setContentView(viewItem2);
                                        dialog22.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    // Not cancelable, so back presses and outside touches do not
                                    // close it.
                                    dialog22.setCancelable(false);
                                    DialogDismissUtils.dismissDialog(dialog22, new DialogDismissRunnable(dialog22, 2));
                                    if (yesTapButton2 != null) {
                                        yesTapButton2.setOnClickListener(new DialogClickListener3(fragment, dialog22, 1));
                                    }
                                    if (cancelTapButton != null) {
                                        cancelTapButton.setOnClickListener(new DialogCloseListener(dialog22,4));
                                    }
                                    if (dialog22.getWindow() != null) {
                                        dialog22.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                    }
                                    // Shown only when it is not already showing; either way, the
                                    // click ends here.
                                    if (!dialog22.isShowing()) {
                                        dialog22.show();
                                        return;
                                    }
                                    return;
                                }
                            }
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    } else {
                        // Reached when the limit check passes, for example when billing is
                        // supported or the first-time flag is still true.
                        ArrayList<Reminder> remindersToAdd = new ArrayList<>();
                        ReminderAdapter reminderAdapter2 = fragment.reminderAdapter;
                        if (reminderAdapter2 != null) {
                            reminderAdapter2.getSelectedItems();
                            remindersToAdd.clear();
                            remindersToAdd.addAll(fragment.reminderAdapter.getSelectedItems());
                            // The copy is reversed, so selected items A, B, C are inserted in the
                            // order C, B, A, and the later page updates use the same order.
                            Collections.reverse(remindersToAdd);

                            if (!remindersToAdd.isEmpty()) {
                                // format parses the stored task date with millisecond precision;
                                // format2 turns it into an unpadded day, a full month name and a
                                // year joined by hyphens, in the default locale.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
                                SimpleDateFormat format2 = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
                                ArrayList<Reminder> failedReminders = new ArrayList<>();
                                for (Reminder reminder : remindersToAdd) {
                                    try {
                                        String date = null;
                                        // Only non-repeating reminders with a task date get a
                                        // formatted date; the rest are inserted with null. A date
                                        // that fails to parse throws into the catch below.
                                        if ("None".equals(reminder.getRepeatReminderMode()) && reminder.getTask_date() != null) {
                                            Date parse2 = format.parse(reminder.getTask_date());
                                            if (parse2 != null) {
                                                date = format2.format(parse2);
                                            }
                                        }
                                        if (fragment.reminderRepository == null) {
                                            fragment.reminderRepository = new ReminderDatabase(fragment.hostActivity);
                                        }
                                        // After each successful insert, the first-time flag is
                                        // cleared, which turns on the limit check for later
                                        // clicks, and the reminder is then passed to
                                        // ReminderScheduler.runInBackground.
                                        fragment.reminderRepository.insertReminder(date, JsonUtils.getInstance().toJson(reminder), null, reminder);
                                        AppPreferences instance2 = AppPreferences.getInstance();
                                        ((SharedPreferences.Editor) instance2.editor).putBoolean("is_first_time_set_reminder_from_editor", false);
                                        ((SharedPreferences.Editor) instance2.editor).apply();
                                        new ReminderScheduler(fragment.hostActivity).runInBackground(reminder);
                                    } catch (Exception e) {
                                        SimpleDateFormat dateFormat = ReminderSheetFragment.DATE_FORMAT;
                                        e.getMessage();
                                        failedReminders.add(reminder);
                                    }
                                }
                                // Failed reminders are dropped, so the success handling and page
                                // updates use only the inserted ones. If all of them failed, the
                                // click ends with no message and no dismissal.
                                remindersToAdd.removeAll(failedReminders);
                                if (remindersToAdd.isEmpty()) {
                                    return;
                                }
                                // Set and reported as success once at least one reminder in the
                                // loop was added.
                                EdgeToEdgeHelper.reminderAdded = true;
                                // The success message and the widget refresh happen once per
                                // click, not once per reminder.
                                AppUtils.updateEditorUi(fragment.hostActivity,fragment.saveButton,"Reminders Added Successfully");
                                PWTodayTasksWidgetProvider.notifyTaskListChanged(fragment.hostActivity);
                                // Analytics are logged only when the fragment has saved arguments,
                                // and that bundle is changed in place to carry the reminder type.
                                Bundle bundle = fragment.savedArguments;
                                if (bundle != null) {
                                    bundle.putString("reminder_type", TagType.planner.toString());
                                    Analytics2.getDefaultInstance().logAnalyticsEvent(fragment.savedArguments, "add_reminders");
                                }
                                // Notification ids are copied into the open editor page in two
                                // passes: first into the live sticker views, then into the page's
                                // template data that is handed back to the editor.
                                if (fragment.editorRef != null) {
                                    Function1 callback2 = fragment.stickerCallback;
                                    PlannerEditorFragment editorFragment = fragment.editorRef.editor;
                                    if (editorFragment.hasPageFragment()) {
                                        PageFragment page = (PageFragment) editorFragment.getPageFragment();
                                        // For each inserted reminder, every PlannerStickerView
                                        // whose uniqueIdForReminder equals the reminder's planner
                                        // index is checked. Its first text field whose id equals
                                        // label_index gets the notification id; label_index must
                                        // parse as an integer.
                                        if (page.stickerView != null && page.stickerView.getAllSticker() != null && !remindersToAdd.isEmpty()) {
                                            for (int i4 = 0; i4 < remindersToAdd.size(); i4++) {
                                                Reminder reminderData = remindersToAdd.get(i4);
                                                for (StickerView l : page.stickerView.getAllSticker()) {
                                                    if (l instanceof PlannerStickerView) {
                                                        ArrayList<PW_PlannerEditText> textFields = ((PlannerStickerView) l).textFields;
                                                        // Unlike the template pass, this pass updates every
                                                        // matching sticker view, not just the first.
                                                        if (((PlannerStickerView) l).uniqueIdForReminder.equals(reminderData.getPlanner_index())) {
                                                            if (!textFields.isEmpty()) {
                                                                for (int i5 = 0; i5 < textFields.size(); i5++) {
                                                                    if (textFields.get(i5).getId() == Integer.parseInt(reminderData.getLabel_index())) {
                                                                        textFields.get(i5).setReminder_id(reminderData.getNotification_id());
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The page layout is refreshed once, after all live
                                            // views have their ids.
                                            page.refreshPageLayout(null);
                                            // The template pass needs the page's editorFragment,
                                            // because the updated copy is sent back through it.
                                            if (page.editorFragment != null) {
                                                PageTemplate template = page.currentData;
                                                // Repeats the view pass on the stored template data,
                                                // so the page that gets replaced carries the same
                                                // reminder ids.
                                                for (Reminder reminderData2 : remindersToAdd) {
                                                    if (template != null) {
                                                        Iterable plannerJson = template.getPlannerJson();
                                                        if (plannerJson != null) {
                                                            Iterator list2 = plannerJson.iterator();
                                                            while (true) {
                                                                if (!list2.hasNext()) {
                                                                    break;
                                                                }
                                                                PlannerSticker sticker = (PlannerSticker) list2.next();
                                                                if (Preconditions2.areEqual(sticker.getUniqueIdForReminder(), reminderData2.getPlanner_index())) {
                                                                    // Only the first sticker with a matching id is updated.
                                                                    Iterable plannerTexts = sticker.getPlannerTexts();
                                                                    if (plannerTexts != null) {
                                                                        Iterator list3 = plannerTexts.iterator();
                                                                        while (true) {
                                                                            if (!list3.hasNext()) {
                                                                                break;
                                                                            }
                                                                            TextElement text = (TextElement) list3.next();
                                                                            // Within the matching sticker, only the first text
                                                                            // whose id equals label_index gets the id.
                                                                            if (text.getId() == Integer.parseInt(reminderData2.getLabel_index())) {
                                                                                text.setReminder_id(reminderData2.getNotification_id());
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                try {
                                                    GsonProvider.getGson().toJson(page.currentData);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // A copy of the updated template replaces or adds
                                                // the page in the editor, together with the
                                                // stickerCallback read before these passes.
                                                PageTemplate cloneSelectedTemplate = PageFragment.copyTemplate(page.currentData);
                                                page.editorFragment.replaceOrAddPage(cloneSelectedTemplate, true, callback2);
                                            }
                                        }
                                    }
                                }
                                // The sheet is dismissed after the page update, whether or not an
                                // editor was open, and before any prompt is shown.
                                fragment.dismissSafely();

                                    if (AppUtils.isContextAlive(fragment.hostActivity)) {
                                        // When open notifications are enabled, the info dialog
                                        // appears only if exact alarms cannot be scheduled and
                                        // that dialog has not been shown before. When they are
                                        // disabled, the prompt dialog below is built instead.
                                        if (AppPreferences.getInstance().isOpenNotificationEnabled()) {
                                            if (!AppUtils.canScheduleExactAlarms(fragment.hostActivity) && !AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                                                fragment.showInfoDialog();
                                            }
                                        } else if (AppUtils.isContextAlive(fragment.hostActivity)) {
                                            ReminderDialogBinding notification1 = ReminderDialogBinding.inflate(LayoutInflater.from(fragment.hostActivity));
                                            TextView neverText = (TextView) notification1.neverShowText;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) notification1.root;
                                            // Theme 0 gives the default dialog theme for the
                                            // activity.
                                            Dialog dialog = new Dialog(fragment.hostActivity, 0);
                                            dialog.setContentView(constraintLayout);
                                            if (dialog.getWindow() != null) {
                                                dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                                BottomSheetHelper.setWindowColor(0, dialog.getWindow());
                                            }
                                            // Outside touches do not close it, but the back button
                                            // still can.
                                            dialog.setCanceledOnTouchOutside(false);
                                            // One action listener serves both the close icon and
                                            // the never-show text, told apart by codes 1 and 0.
                                            ActionListener mlistener3 = new ReminderPromptAction(fragment, 27);
                                            CardView btnContinue = (CardView) notification1.upgradeCard;
                                            ImageView imgClose = (ImageView) notification1.closeIcon;
                                            imgClose.setOnClickListener(new DialogDismissClickListener(dialog, mlistener3, 1));
                                            btnContinue.setOnClickListener(new DialogClickListener3(fragment, dialog, 2));
                                            // OR-ing 8 sets Paint.UNDERLINE_TEXT_FLAG, which
                                            // underlines the never-show text and keeps its
                                            // existing flags.
                                            neverText.setPaintFlags(neverText.getPaintFlags() | 8);
                                            neverText.setOnClickListener(new DialogDismissClickListener(dialog, mlistener3, 0));
                                            dialog.show();
                                            return;
                                        }
                                    }
                                    return;


                            }
                            return;
                        }
                        return;
                    }
                }
                // Reached only when the gate above fails, because every path inside it returns; a
                // pro event is then logged with where the click came from.
                FragmentActivity activity = fragment.getActivity();
                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }
                if (fragment.isAdded()) {
                    Bundle bundle2 = BundleUtils.bundleOf("come_from", "add_reminder");
                    // A present stickerCallback tags the event is_from as editor_back; otherwise
                    // it is tagged editor_header.
                    if (fragment.stickerCallback != null) {
                        bundle2.putString("is_from", "editor_back");
                    } else {
                        bundle2.putString("is_from", "editor_header");
                    }
                    ProManager.getInstance().logEvent(activity, bundle2);
                    return;
                }

                return;

        }
    }
}
