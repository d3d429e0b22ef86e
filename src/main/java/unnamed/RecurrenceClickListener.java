/*
 * Handles clicks on the reminder sheet's controls, with kind choosing the action and all state
 * read from and written to the CreateReminderSheet owner. Kind 1 builds the repeat popup and shows
 * a check icon beside the current mode. It then gives each row a new listener of this class with
 * its own kind, so one class serves both the button that opens the popup and the rows inside it.
 * The repeat-row kinds store the chosen mode, hide the custom panels, refresh the label and
 * controls, and recompute the upcoming dates. The other kinds hand over the existing reminder,
 * toggle the carry-forward switch, pick an early-reminder preset, dismiss the sheet, or open the
 * custom rule editor.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final  class RecurrenceClickListener implements View.OnClickListener {
   /**
    * Values 0 to 12 each have their own case. Any other value, 13 included, falls to the
    * custom-rule branch.
    */
   public final int kind;
    public final CreateReminderSheet owner;

    public RecurrenceClickListener(CreateReminderSheet sheet, int kind) {
        this.kind = kind;
        this.owner = sheet;
    }

    public final void onClick(View v) {
        final int kind= this.kind;
        CreateReminderSheet owner= this.owner;
        switch (kind) {

            case 0:{
                owner.clearEditorFocus(owner.activity);
                // When isEnabledByDefault is false, the click only clears editor focus. When it is
                // true, existingReminder goes to helper if both are non-null, and the sheet is
                // dismissed either way.
                if (owner.isEnabledByDefault) {
                    DateCallback helper = owner.helper;
                    if (helper != null) {
                        Reminder mReminder = owner.existingReminder;
                        if (mReminder != null) {
                            helper.onReminderSelected(mReminder);
                        }
                    }
                    owner.dismissIfAdded();
                }
            }
                break;
            case 1:{
                owner.clearEditorFocus(owner.activity);
                // Without billing support no popup is built. Instead, the purchase flow starts
                // with come_from set to recurring_reminders, but only if the activity is alive and
                // the fragment is still added.
                if (AppPreferences.getInstance().isBillingSupported()) {
                    final View anchor = owner.repeatButton;
                    // If the activity is gone, nothing is inflated and the click has no effect
                    // beyond clearing focus.
                    if (AppUtils2.isActivityAlive(owner.activity)) {
                        LayoutInflater inflater = (LayoutInflater)owner.activity.getSystemService("layout_inflater");
                        View v2 = inflater.inflate(R.layout.pw_popup_cr_repeat, null);
                        ((CardView)v2.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0F);
                        TextView btnYearly = (TextView)v2.findViewById(R.id.txtYearly);
                        TextView btnMonthly = (TextView)v2.findViewById(R.id.txtMonthly);
                        TextView btnFortnightly = (TextView)v2.findViewById(R.id.txtFortnightly);
                        TextView btnWeekends = (TextView)v2.findViewById(R.id.txtWeekends);
                        TextView btnWeekdays = (TextView)v2.findViewById(R.id.txtWeekdays);
                        TextView btnWeekly = (TextView)v2.findViewById(R.id.txtWeekly);
                        TextView btnDaily = (TextView)v2.findViewById(R.id.txtDaily);
                        TextView btnNone = (TextView)v2.findViewById(R.id.txtNone);
                        TextView btnCustom = (TextView)v2.findViewById(R.id.txtCustom);
                        ImageView ivYearly = (ImageView)v2.findViewById(R.id.ivYearly);
                        ImageView ivMonthly = (ImageView)v2.findViewById(R.id.ivMonthly);
                        ImageView ivFortnightly = (ImageView)v2.findViewById(R.id.ivFortnightly);
                        ImageView ivWeekends = (ImageView)v2.findViewById(R.id.ivWeekends);
                        ImageView ivWeekdays = (ImageView)v2.findViewById(R.id.ivWeekdays);
                        ImageView ivWeekly = (ImageView)v2.findViewById(R.id.ivWeekly);
                        ImageView ivDaily = (ImageView)v2.findViewById(R.id.ivDaily);
                        ImageView ivNone = (ImageView)v2.findViewById(R.id.ivNone);
                        ImageView ivCustom = (ImageView)v2.findViewById(R.id.ivCustom);
                        // All nine check icons start INVISIBLE (4), which keeps their space so the
                        // rows do not shift. The switch below then shows only the icon for the
                        // current mode, with VISIBLE (0).
                        ivYearly.setVisibility(4);
                        ivMonthly.setVisibility(4);
                        ivFortnightly.setVisibility(4);
                        ivWeekends.setVisibility(4);
                        ivWeekdays.setVisibility(4);
                        ivWeekly.setVisibility(4);
                        ivDaily.setVisibility(4);
                        ivNone.setVisibility(4);
                        ivCustom.setVisibility(4);
                        // Custom modes carry a rule suffix, such as CUSTOM;FREQ=DAILY;INTERVAL=1,
                        // so any mode containing CUSTOM is folded to CUSTOM before matching. A
                        // mode that matches no case leaves every icon hidden. repeatMode must be
                        // non-null here, or contains throws.
                        String rm = owner.repeatMode;
                        if (rm.contains("CUSTOM")) {
                            rm = "CUSTOM";
                        }

                        switch (rm) {
                            case "Daily":
                                ivDaily.setVisibility(0);
                                break;
                            case "Monthly":
                                ivMonthly.setVisibility(0);
                                break;
                            case "Yearly":
                                ivYearly.setVisibility(0);
                                break;
                            case "Weekdays":
                                ivWeekdays.setVisibility(0);
                                break;
                            case "Weekends":
                                ivWeekends.setVisibility(0);
                                break;
                            case "Fortnightly":
                                ivFortnightly.setVisibility(0);
                                break;
                            case "Weekly":
                                ivWeekly.setVisibility(0);
                                break;
                            case "None":
                                ivNone.setVisibility(0);
                                break;
                            case "CUSTOM":
                                ivCustom.setVisibility(0);
                        }

                        // -2 is WRAP_CONTENT for both width and height, and true makes the popup
                        // focusable.
                        owner.popupWindow = new PopupWindow(v2, -2, -2, true);
                        owner.popupWindow.setElevation(20.0F);

                        // Gravity 0 puts the offsets from the window's top-left. x sets the
                        // popup's left edge 200dp left of the anchor's right edge. y sets it one
                        // anchor height plus 340dp above the anchor's top. Example: an anchor at
                        // (800, 1500), 100 by 60 px, at 2 px per dp, gives x = 800 + 100 - 400 =
                        // 500 and y = 1500 - 60 - 680 = 760.
                        int[] offsets = new int[2];
                        anchor.getLocationInWindow(offsets);
                        int anchorWidth = anchor.getWidth();
                        int anchorHeight = anchor.getHeight();
                        int xOffset = offsets[0] + anchorWidth - (int)CoroutineUtils.dpToPx(200.0F, owner.activity);
                        int yOffset = offsets[1] - anchorHeight - (int)CoroutineUtils.dpToPx(340.0F, owner.activity);
                        owner.popupWindow.showAtLocation(anchor, 0, xOffset, yOffset);
                        // The hints use today's date unless dateText's text parses with
                        // dateFormat. A parse failure or a null result keeps today.
                        Calendar cal = Calendar.getInstance();
                        if (owner.dateText != null) {
                            try {
                                Date parsedDate = owner.dateFormat.parse(owner.dateText.getText().toString());
                                if (parsedDate != null) {
                                    cal.setTime(parsedDate);
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        String yearlyHint = "(" + (new SimpleDateFormat("'On' MMM d", Locale.getDefault())).format(cal.getTime()) + ")";
                        // cal.get(5) is Calendar.DAY_OF_MONTH, so a date on the 21st passes 21 to
                        // ordinalSuffix.
                        String monthlyHint = "(On the " + CreateReminderSheet.ordinalSuffix(cal.get(5)) + ")";
                        String weeklyHint = "(" + (new SimpleDateFormat("'Every' EEEE", Locale.getDefault())).format(cal.getTime()) + ")";
                        owner.setSpannedLabel(btnYearly, "Yearly", yearlyHint);
                        owner.setSpannedLabel(btnMonthly, "Monthly", monthlyHint);
                        owner.setSpannedLabel(btnWeekly, "Weekly", weeklyHint);
                        // Each row gets its own kind. Kind 10 is not given to any row, and Monthly
                        // and Yearly take 11 and 12, so the case labels below do not follow the
                        // row order.
                        btnNone.setOnClickListener(new RecurrenceClickListener(owner, 4));
                        btnDaily.setOnClickListener(new RecurrenceClickListener(owner, 5));
                        btnWeekly.setOnClickListener(new RecurrenceClickListener(owner, 6));
                        btnWeekdays.setOnClickListener(new RecurrenceClickListener(owner, 7));
                        btnWeekends.setOnClickListener(new RecurrenceClickListener(owner, 8));
                        btnFortnightly.setOnClickListener(new RecurrenceClickListener(owner, 9));
                        btnMonthly.setOnClickListener(new RecurrenceClickListener(owner, 11));
                        btnYearly.setOnClickListener(new RecurrenceClickListener(owner, 12));
                        btnCustom.setOnClickListener(new RecurrenceClickListener(owner, 13));
                    }
                } else {
                    Fragment f = owner;
                    FragmentActivity activity = f.getActivity();
                    if (AppUtils2.isContextAlive(activity) && f.isAdded()) {
                        Bundle bundle = BundleUtils.createBundle("come_from", "recurring_reminders");
                        ProManager.getInstance().launchPurchase(activity, bundle, new ActionDispatcher(this, 21));
                    }
                }
            }
                break;
            case 2:{
                owner.clearEditorFocus(owner.activity);
                SwitchCompat temp = owner.carryForwardSwitch;
                // A null switch makes this click do nothing beyond clearing focus.
                if (temp != null) {
                    temp.setChecked(!temp.isChecked());
                }
            }
                break;
            case 3:{
                // v must be a TextView, or the cast throws. Its text becomes the preset, and
                // earlyReminders is emptied before the refresh, so the preset replaces any earlier
                // entries.
                owner.earlyReminderPreset = String.valueOf(((TextView)v).getText());
                owner.earlyReminders.clear();
                owner.refreshEarlyReminderList();
                owner.resetEarlyReminderPicker(owner.popupWindow);
            }
                break;
            case 4: {
                owner.resetEarlyReminderPicker(owner.popupWindow);
                // The row's displayed text becomes repeatMode, so the layout text must match the
                // names the popup's switch checks, such as None or Daily. Kinds 5, 7, 8 and 9 work
                // the same way. Setting 8 (GONE) on both custom panels removes them from the
                // layout.
                owner.repeatMode = String.valueOf(((TextView)v).getText());
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(owner.repeatMode);
                }
                // repeatMode must be assigned before these calls, because updateRepeatControls and
                // nextRepeatCalendar both receive the new value.
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;
            case 9:{
                owner.resetEarlyReminderPicker(owner.popupWindow);
                owner.repeatMode = String.valueOf(((TextView)v).getText());
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(owner.repeatMode);
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;
            case 5:{
                owner.resetEarlyReminderPicker(owner.popupWindow);
                owner.repeatMode = String.valueOf(((TextView)v).getText());
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(owner.repeatMode);
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;
            case 6: {
                owner.resetEarlyReminderPicker(owner.popupWindow);
                // Weekly, Monthly and Yearly set a fixed mode name instead of taking it from the
                // row. Their row text was set through setSpannedLabel with a date hint, so only
                // repeatText shows that full text, while repeatMode keeps the plain name the
                // switch matches.
                owner.repeatMode = "Weekly";
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(String.valueOf(((TextView)v).getText()));
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;
            case 7:{
                owner.resetEarlyReminderPicker(owner.popupWindow);
                owner.repeatMode = String.valueOf(((TextView)v).getText());
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(owner.repeatMode);
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;
            case 8:{
                owner.resetEarlyReminderPicker(owner.popupWindow);
                owner.repeatMode = String.valueOf(((TextView)v).getText());
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(owner.repeatMode);
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;
            case 10:{
                // Kind 10 only dismisses the sheet, without clearing editor focus or storing
                // anything.
                owner.dismissIfAdded();

            }
                break;
            case 12: {
                owner.resetEarlyReminderPicker(owner.popupWindow);
                owner.repeatMode = "Yearly";
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(String.valueOf(((TextView)v).getText()));
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;

            case 11: {
                owner.resetEarlyReminderPicker(owner.popupWindow);
                owner.repeatMode = "Monthly";
                owner.customRepeatContainer.setVisibility(8);
                owner.customTitleContainer.setVisibility(8);
                if (owner.repeatText != null) {
                    owner.repeatText.setText(String.valueOf(((TextView)v).getText()));
                }
                owner.updateRepeatControls(owner.repeatMode);
                owner.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(owner.selectedDate, owner.repeatMode, owner.existingReminder));
                owner.refreshEarlyReminderList();
            }
                break;

            default: {
                owner.resetEarlyReminderPicker(owner.popupWindow);
                // An existing CUSTOM; rule is kept, so reopening the custom editor does not reset
                // it. Any other mode starts from CUSTOM;FREQ=DAILY;INTERVAL=1.
                if (!owner.repeatMode.contains("CUSTOM;")) {
                    owner.repeatMode = "CUSTOM;FREQ=DAILY;INTERVAL=1";
                }

                // Both custom panels become VISIBLE (0), the reverse of the GONE that the row
                // kinds set.
                owner.customRepeatContainer.setVisibility(0);
                owner.customTitleContainer.setVisibility(0);
                // Posting to the container runs the action on a later turn of the main thread's
                // queue, after this click has returned and the newly shown panel has been
                // processed.
                owner.customRepeatContainer.post(new ActionRunnable(16, owner, owner.customRepeatContainer));
                if (owner.customTitleArrow != null) {
                    owner.customTitleArrow.setRotation(180.0F);
                }

                // buildRepeatRule runs last, once repeatMode holds a CUSTOM; value and the panels
                // are visible.
                owner.buildRepeatRule();
            }
        }
    }
}
