/*
 * Handles clicks for the add-reminders bottom sheet, with the int action choosing the branch: 0
 * closes the sheet and refreshes its presenter, 1 toggles select-all, 2 saves the listed
 * reminders, 3 and 4 close the exact-alarm dialog, and any other value opens exact-alarm settings
 * and then closes that dialog. Saving passes gates in order: an upgrade sheet without billing when
 * there are changes, a free-limit dialog, a notification prompt and an exact-alarm dialog. Only
 * past every gate are reminders stored, scheduled and linked into a sticker page. That dialog's
 * buttons map to actions 3, 4 and 5 through the sheet's alertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One instance is made per button, and the same class serves several views, told apart only by
 * action.
 */
public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Branch selector read in onClick; values 0 to 4 have their own cases, and anything else falls
     * to the settings branch.
     */
    public final int action;
    /**
     * Bottom sheet whose fields (adapter, presenter, alertDialog, dialogHelper, activity) the
     * branches read or write.
     */
    public final AddRemindersBottomSheet sheet;

    public ActionClickListener4(AddRemindersBottomSheet addRemindersBottomSheet, int n) {
        this.action = n;
        this.sheet = addRemindersBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AddRemindersBottomSheet sheet = this.sheet;
        switch (action) {
            case 0: {
                SimpleDateFormat format = AddRemindersBottomSheet.DATE_FORMAT;
                // Dismiss first, then refresh the presenter only if the sheet has one; with a null
                // presenter the click just closes the sheet.
                sheet.dismissSafely();
                ReminderPresenter presenter = sheet.presenter;
                if (presenter != null) {
                    presenter.refresh();
                }
                return;
            }
            case 1:
                // Passes the inverse of the current allSelected flag, so repeated clicks alternate
                // between selecting and clearing all; the second argument is always true from
                // here.
                sheet.setSelectAll(!sheet.allSelected, true);
                return;
            case 2:
                // Without billing and with unsaved changes, the upgrade sheet is shown instead of
                // saving, and nothing below runs on this click.
                if (!AppPreferences.getInstance().isBillingEnabled() && sheet.hasChanges) {
                    FragmentActivity activity = sheet.getActivity();
                    if (AppUtils2.isContextAlive(activity) && sheet.isAdded()) {
                        // The bundle records where the upgrade sheet came from: is_from is
                        // editor_back when a presenter is attached and editor_header otherwise.
                        Bundle bundle = BundleFactory.createBundle("come_from", "add_reminder");
                        if (sheet.presenter != null) {
                            bundle.putString("is_from", "editor_back");
                        } else {
                            bundle.putString("is_from", "editor_header");
                        }

                        BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                    }
                } else {
                    // The database helper is created lazily and kept on the sheet, so the save
                    // loop below and later clicks reuse it.
                    if (sheet.dialogHelper == null) {
                        sheet.dialogHelper = new ReminderDatabase(sheet.activity);
                    }

                    // The total counts reminders already stored plus those in the adapter; for
                    // example, 3 stored and 2 listed give 5, and the limit dialog appears only if
                    // 5 is strictly greater than maxRemindersFree.
                    int reminderCount = AppPreferences.getInstance().getAppReminderCount();
                    ReminderAdapter adapter = sheet.adapter;
                    if (adapter != null) {
                        // getClass() throws NullPointerException if the reminders list is null,
                        // before its size is read.
                        adapter.reminders.getClass();
                        reminderCount += sheet.adapter.reminders.size();
                    }

                    // The first-time flag defaults to true and is written false only inside the
                    // save loop below, so the first save from the editor skips the limit check
                    // even past the free count.
                    if (!AppPreferences.getInstance().isBillingEnabled()
                            && !((SharedPreferences) AppPreferences.getInstance().prefs)
                                    .getBoolean("is_first_time_set_reminder_from_editor", true)
                            && reminderCount > AppConstants.maxRemindersFree) {
                        // free reminder limit reached: offer the upgrade
                        try {
                            if (AppUtils2.isContextAlive(sheet.activity) && sheet.isAdded()) {
                                LayoutInflater inflater = LayoutInflater.from(sheet.activity);
                                View dialogView;
                                // Tablets get their own variant of the unsaved-changes layout,
                                // which is reused here for the limit message.
                                if (AppUtils2.isTabletLayout(sheet.activity)) {
                                    dialogView = inflater.inflate(R.layout.dialog_un_saved_changes_tab, null);
                                } else {
                                    dialogView = inflater.inflate(R.layout.dialog_un_saved_changes, null);
                                }

                                ElasticCardView btnUpgradeNow = dialogView.findViewById(R.id.btnUpgradeNow);
                                TextView txtDiscard = dialogView.findViewById(R.id.txtDiscard);
                                TextView txtDelete = dialogView.findViewById(R.id.txtDelete);
                                TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
                                TextView txtSubTitle = dialogView.findViewById(R.id.txtSubTitle);
                                // Discard is forced visible (0) and delete hidden (8) because the
                                // shared layout carries both; each lookup is null-checked in case
                                // a layout variant lacks the view.
                                if (txtDiscard != null) {
                                    txtDiscard.setVisibility(0);
                                }

                                if (txtDelete != null) {
                                    txtDelete.setVisibility(8);
                                }

                                if (txtTitle != null) {
                                    txtTitle.setText("Reminders Limit Reached!");
                                }

                                if (txtSubTitle != null) {
                                    txtSubTitle.setText("Want more? Go PRO for unlimited\nreminders and recurring reminders to\nstay on track!");
                                }

                                // A BottomSheetDialog with the Material dialog theme holds the
                                // inflated view.
                                BottomSheetDialog dialog = new BottomSheetDialog(sheet.activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                // Content and a transparent background are applied only when the
                                // dialog has a window.
                                if (dialog.getWindow() != null) {
                                    dialog.setContentView(dialogView);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                }

                                // The dialog is not cancelable; the back press is handled by the
                                // dispatcher callback registered below, which wraps
                                // DialogDismissTask.
                                dialog.setCancelable(false);
                                DialogDismissTask dismissTask = new DialogDismissTask(dialog, 1);
                                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(dismissTask, 0));
                                if (btnUpgradeNow != null) {
                                    // Upgrade hands the sheet and this dialog to
                                    // ClickActionListener2 with code 3, while Discard goes to
                                    // DismissClickListener.
                                    btnUpgradeNow.setOnClickListener(new ClickActionListener2(3, sheet, dialog));
                                }

                                if (txtDiscard != null) {
                                    txtDiscard.setOnClickListener(new DismissClickListener(dialog, 1));
                                }

                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                }

                                // Prevents a second show of the same dialog.
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
                        MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(sheet.getString(R.string.notification_alert),
                                sheet.getString(R.string.notification_setting_description),
                                sheet.getString(R.string.notification_setting), sheet.getString(R.string.notification_cancel));
                        messageDialog.listener = new SettingsClickListener(sheet, 6);
                        // The dialog is built directly through onCreateDialog and shown only while
                        // the activity is alive; a null dialog is skipped.
                        if (AppUtils2.isContextAlive(sheet.activity)) {
                            Dialog dialog = messageDialog.onCreateDialog(sheet.activity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } else if (!AppUtils2.canScheduleExactAlarms(sheet.activity)) {
                        if (!AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                            Dialog current = sheet.alertDialog;
                            // Skipped while a previous alert dialog is still showing, so repeated
                            // clicks do not stack dialogs.
                            if ((current == null || !current.isShowing()) && AppUtils2.isContextAlive(sheet.activity) && sheet.isAdded()) {
                                ConfirmBinding binding = ConfirmBinding.inflate(sheet.getLayoutInflater());
                                MaterialCardView root = (MaterialCardView) binding.context;
                                AlertDialog.Builder builder = new AlertDialog.Builder(sheet.activity,
                                        android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                builder.setView(root);
                                // The created dialog is stored on the sheet so that actions 3, 4
                                // and 5 can dismiss it later.
                                if ((sheet.alertDialog = builder.create()).getWindow() != null) {
                                    AppUtils.setWindowColor(0, sheet.alertDialog.getWindow());
                                }

                                Dialog created = sheet.alertDialog;
                                if (created != null) {
                                    // Touches outside the dialog do not close it.
                                    created.setCanceledOnTouchOutside(false);
                                }

                                ((AppCompatCheckBox) binding.secondary).setOnCheckedChangeListener(new CheckedChangeListener2(0));
                                ((MaterialTextView) binding.primary).setOnClickListener(new ActionClickListener4(sheet, 3));
                                ((ShapeableImageView) binding.tertiary).setOnClickListener(new ActionClickListener4(sheet, 4));
                                ((MaterialTextView) binding.extra).setOnClickListener(new ActionClickListener4(sheet, 5));
                                // Before showing, the checkbox went to CheckedChangeListener2 and
                                // the primary text, image and extra text to actions 3, 4 and 5 of
                                // this class.
                                Dialog toShow = sheet.alertDialog;
                                if (toShow != null) {
                                    toShow.show();
                                }
                            }
                        } else {
                            Context context = sheet.activity;
                            // Toast duration 1 is Toast.LENGTH_LONG.
                            Toast.makeText(context, context.getResources().getString(R.string.remider_msg), 1).show();
                        }
                    } else {
                        // Final branch: every gate has passed, so the adapter's reminders are
                        // saved.
                        ArrayList<Reminder> schedulePlannerReminders = new ArrayList<>();
                        ReminderAdapter reminderAdapter = sheet.adapter;
                        if (reminderAdapter != null) {
                            reminderAdapter.reminders.getClass();
                            schedulePlannerReminders.clear();
                            schedulePlannerReminders.addAll(sheet.adapter.reminders);
                            // The copy is reversed, so reminders are inserted and scheduled from
                            // the last adapter entry to the first, while the adapter list keeps
                            // its order.
                            Collections.reverse(schedulePlannerReminders);
                            // With an empty list nothing is saved and the sheet stays open, since
                            // the dismiss at the end sits inside this check.
                            if (!schedulePlannerReminders.isEmpty()) {
                                for (Reminder task : schedulePlannerReminders) {
                                    try {
                                        // Only one-off reminders (repeat mode None) get a date,
                                        // converted from TASK_DATE_FORMAT to DATE_FORMAT;
                                        // repeating reminders pass null.
                                        String taskDate = task.getRepeatReminderMode().equals("None")
                                                ? AddRemindersBottomSheet.DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.getTask_date())) : null;
                                        if (sheet.dialogHelper == null) {
                                            sheet.dialogHelper = new ReminderDatabase(sheet.activity);
                                        }

                                        // Each reminder is stored as JSON alongside the object
                                        // itself, and then the first-time flag is cleared so later
                                        // saves go through the free-limit check.
                                        sheet.dialogHelper.insertReminder(taskDate, GsonProvider.getGson().toJson(task), null, task);
                                        AppPreferences preferences = AppPreferences.getInstance();
                                        ((SharedPreferences.Editor) preferences.editor)
                                                .putBoolean("is_first_time_set_reminder_from_editor", false);
                                        ((SharedPreferences.Editor) preferences.editor).apply();
                                        new ReminderScheduler(sheet.activity).runInBackground(task);
                                    } catch (ParseException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                                // Static flag set once the loop finishes; the success message,
                                // widget refresh and analytics event follow.
                                ViewUtils.remindersAdded = true;
                                ElasticCardView saveButton = sheet.saveButton;
                                AppUtils2.showMessageOnUiThread(sheet.activity, saveButton, "Reminders Added Successfully");
                                AppUtils2.updateWidgets(sheet.activity);
                                BaseBundle savedState = sheet.savedState;
                                // The analytics event is sent only when the sheet has a
                                // saved-state bundle, and it is tagged with the planner reminder
                                // type.
                                if (savedState != null) {
                                    savedState.putString("reminder_type", TagType.planner.toString());
                                    Analytics.getInstance().logEvent(sheet.savedState, "add_reminders");
                                }

                                if (sheet.listener != null) {
                                    ReminderPresenter presenter = sheet.presenter;
                                    EditorFragment fragment = sheet.listener.fragment;
                                    // Only sticker-mode pages are updated; the current page is
                                    // cast to StickerEditFragment, which throws ClassCastException
                                    // for any other fragment type.
                                    if (fragment.isStickerMode()) {
                                        StickerEditFragment page = (StickerEditFragment) fragment.getCurrentPage();
                                        PW_StickerView stickerView = page.stickerView;
                                        // Each reminder is matched to the planner sticker whose
                                        // uniqueIdForReminder equals its planner index, then to
                                        // the text field whose view id equals its label index
                                        // parsed as an int (NumberFormatException if not numeric);
                                        // the first matching field gets the notification id and
                                        // the scan stops.
                                        if (stickerView != null && stickerView.getAllSticker() != null && !schedulePlannerReminders.isEmpty()) {
                                            // link each reminder to the matching planner text field
                                            for (int i = 0; i < schedulePlannerReminders.size(); i++) {
                                                Reminder task = schedulePlannerReminders.get(i);
                                                for (StickerView sticker : page.stickerView.getAllSticker()) {
                                                    if (sticker instanceof PlannerStickerView) {
                                                        PlannerStickerView plannerSticker = (PlannerStickerView) sticker;
                                                        ArrayList textFields = plannerSticker.textFields;
                                                        if (plannerSticker.uniqueIdForReminder.equals(task.getPlanner_index())
                                                                && !textFields.isEmpty()) {
                                                            for (int j = 0; j < textFields.size(); j++) {
                                                                PW_PlannerEditText text = (PW_PlannerEditText) textFields.get(j);
                                                                if (text.getId() == Integer.parseInt(task.getLabel_index())) {
                                                                    text.setReminder_id(task.getNotification_id());
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Called after the views carry their reminder ids and
                                            // before the page model below is patched.
                                            page.buildReminders(null);
                                            if (page.editorFragment != null) {
                                                PageDesign currentPage = page.currentPage3;
                                                // The same matching is repeated on the page model,
                                                // so the reminder ids are present in the clone that
                                                // replaces the page.
                                                for (Reminder task : schedulePlannerReminders) {
                                                    if (currentPage != null) {
                                                        Iterable plannerJson = currentPage.getPlannerJson();
                                                        if (plannerJson != null) {
                                                            Iterator iterator = plannerJson.iterator();
                                                            Object found;
                                                            // Finds the first PlannerJson whose unique id equals
                                                            // the reminder's planner index; when none matches,
                                                            // found ends as null and this reminder is skipped.
                                                            do {
                                                                if (!iterator.hasNext()) {
                                                                    found = null;
                                                                    break;
                                                                }
                                                                found = iterator.next();
                                                            } while (!Preconditions.areEqual(((PlannerJson) found).getUniqueIdForReminder(),
                                                                    task.getPlanner_index()));
                                                            PlannerJson planner = (PlannerJson) found;
                                                            if (planner != null) {
                                                                Iterable plannerTexts = planner.getPlannerTexts();
                                                                if (plannerTexts != null) {
                                                                    Iterator textIterator = plannerTexts.iterator();
                                                                    Object foundText;
                                                                    // The same search runs over the planner texts,
                                                                    // comparing ids with the label index parsed as an
                                                                    // int; with no match, no text is changed for this
                                                                    // reminder.
                                                                    do {
                                                                        if (!textIterator.hasNext()) {
                                                                            foundText = null;
                                                                            break;
                                                                        }
                                                                        foundText = textIterator.next();
                                                                    } while (((PlannerText) foundText).getId()
                                                                            != Integer.parseInt(task.getLabel_index()));
                                                                    PlannerText plannerText = (PlannerText) foundText;
                                                                    if (plannerText != null) {
                                                                        plannerText.setReminder_id(task.getNotification_id());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // A serialization failure is only printed and does
                                                // not stop the page replacement.
                                                try {
                                                    GsonProvider.getSpecialFloatGson().toJson(page.currentPage3);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // A clone of the patched page replaces the current
                                                // one, together with the presenter read before the
                                                // sticker update.
                                                PageDesign clonedPage = StickerEditFragment.clonePage(page.currentPage3);
                                                page.editorFragment.replacePageOrPickTemplate(clonedPage, true, presenter);
                                            }
                                        }
                                    }
                                }

                                // The sheet is dismissed after saving whether or not the sticker
                                // update ran.
                                sheet.dismissSafely();
                            }
                        }
                    }
                }
                return;
            case 3: {
                // Actions 3 and 4 only dismiss the exact-alarm dialog, if one was created.
                Dialog dialog = sheet.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 4: {
                Dialog dialog = sheet.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                // The exact-alarm settings action exists from API 31 (Android 12); below that only
                // the dialog is dismissed. The intent targets this app's entry, using the package
                // name from resources.
                if (AppUtils2.isContextAlive(sheet.activity) && sheet.isAdded() && Build.VERSION.SDK_INT >= 31) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        intent.setData(Uri.parse("package:" + sheet.getString(R.string.app_package_name)));
                        sheet.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                Dialog dialog = sheet.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
