/*
 * Handles clicks in the reminder creation sheet through one listener class whose action code picks
 * the behaviour, reading and writing the sheet's fields directly. Action 1 builds the repeat
 * picker popup, stores it in fragment.popupWindow and attaches new instances with codes 7 to 16,
 * except 10, to its rows. Those later handlers pass the same popupWindow to
 * resetEarlyReminderPicker, set repeatMode, then refresh the repeat controls, the upcoming dates
 * and the early reminder list in that order. Other codes confirm an existing reminder, toggle the
 * carry-forward switch, dismiss the alert dialog, open the exact alarm settings screen, apply an
 * early reminder preset or dismiss the sheet.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class RecurrenceClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value without its own case, including 16, runs the custom
     * repeat branch.
     */
    public final int action;

    /**
     * Shared sheet whose fields every branch reads or mutates; several instances created in action
     * 1 point to the same sheet.
     */
    public final CreateReminderSheet fragment;

    public RecurrenceClickListener2(CreateReminderSheet fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {

                // Focus is cleared before acting so any open keyboard or edit state does not
                // linger over the result.
                fragment.clearEditorFocus(fragment.activity);
                // Nothing happens beyond clearing focus unless isEnabledByDefault is set; the
                // sheet is dismissed even when helper or existingReminder is null, only the
                // callback is skipped.
                if (fragment.isEnabledByDefault) {
                    if (fragment.helper != null && fragment.existingReminder != null) {
                        fragment.helper.onReminderSelected(fragment.existingReminder);
                    }
                    fragment.dismissIfAdded();
                }
                break;
            }
            case 1: {


                fragment.clearEditorFocus(fragment.activity);

                // Repeat options are shown only when billing is enabled; otherwise the purchase
                // flow below is offered.
                if (AppPreferences.getInstance().isBillingEnabled()) {
                    View anchorView = fragment.repeatButton;
                    // The popup is built only for a live activity, since inflating and showing a
                    // window needs one.
                    if (AppUtils2.isActivityAlive(fragment.activity)) {


                        LayoutInflater inflater = (LayoutInflater) fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = inflater.inflate(R.layout.pw_popup_cr_repeat, null);

                        final CardView card = popupView.findViewById(R.id.lay_popup_card_view);
                        card.setCardElevation(5.0f);


                        final TextView txtYearly = (TextView) popupView.findViewById(R.id.txtYearly);
                        final TextView txtMonthly = (TextView) popupView.findViewById(R.id.txtMonthly);
                        final TextView txtFortnightly = (TextView) popupView.findViewById(R.id.txtFortnightly);
                        final TextView txtWeekends = (TextView) popupView.findViewById(R.id.txtWeekends);
                        final TextView txtWeekdays = (TextView) popupView.findViewById(R.id.txtWeekdays);
                        final TextView txtWeekly = (TextView) popupView.findViewById(R.id.txtWeekly);
                        final TextView txtDaily = (TextView) popupView.findViewById(R.id.txtDaily);
                        final TextView txtNone = (TextView) popupView.findViewById(R.id.txtNone);
                        final TextView txtCustom = (TextView) popupView.findViewById(R.id.txtCustom);

                        final ImageView ivYearly = (ImageView) popupView.findViewById(R.id.ivYearly);
                        final ImageView ivMonthly = (ImageView) popupView.findViewById(R.id.ivMonthly);
                        final ImageView ivFortnightly = (ImageView) popupView.findViewById(R.id.ivFortnightly);
                        final ImageView ivWeekends = (ImageView) popupView.findViewById(R.id.ivWeekends);
                        final ImageView ivWeekdays = (ImageView) popupView.findViewById(R.id.ivWeekdays);
                        final ImageView ivWeekly = (ImageView) popupView.findViewById(R.id.ivWeekly);
                        final ImageView ivDaily = (ImageView) popupView.findViewById(R.id.ivDaily);
                        final ImageView ivNone = (ImageView) popupView.findViewById(R.id.ivNone);
                        final ImageView ivCustom = (ImageView) popupView.findViewById(R.id.ivCustom);


                        // All check marks start hidden so exactly one, or none for an unknown
                        // mode, is shown by the switch below.
                        ivYearly.setVisibility(View.INVISIBLE);
                        ivMonthly.setVisibility(View.INVISIBLE);
                        ivFortnightly.setVisibility(View.INVISIBLE);
                        ivWeekends.setVisibility(View.INVISIBLE);
                        ivWeekdays.setVisibility(View.INVISIBLE);
                        ivWeekly.setVisibility(View.INVISIBLE);
                        ivDaily.setVisibility(View.INVISIBLE);
                        ivNone.setVisibility(View.INVISIBLE);
                        ivCustom.setVisibility(View.INVISIBLE);

                        String selectedMode = fragment.repeatMode;
                        // Custom rules carry parameters after the prefix, for example
                        // "CUSTOM;FREQ=DAILY;INTERVAL=1", so they are reduced to "CUSTOM" to match
                        // a single case.
                        if (selectedMode.contains("CUSTOM")) {
                            selectedMode = "CUSTOM";
                        }

                        switch (selectedMode) {
                            case "None":
                                ivNone.setVisibility(View.VISIBLE);
                                break;
                            case "Daily":
                                ivDaily.setVisibility(View.VISIBLE);
                                break;
                            case "Weekly":
                                ivWeekly.setVisibility(View.VISIBLE);
                                break;
                            case "Weekdays":
                                ivWeekdays.setVisibility(View.VISIBLE);
                                break;
                            case "Weekends":
                                ivWeekends.setVisibility(View.VISIBLE);
                                break;
                            case "Fortnightly":
                                ivFortnightly.setVisibility(View.VISIBLE);
                                break;
                            case "Monthly":
                                ivMonthly.setVisibility(View.VISIBLE);
                                break;
                            case "Yearly":
                                ivYearly.setVisibility(View.VISIBLE);
                                break;
                            case "CUSTOM":
                                ivCustom.setVisibility(View.VISIBLE);
                                break;
                        }

                        // Create a PopupWindow instance 
                        fragment.popupWindow = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                true
                        );

                        // Set the elevation 
                        fragment.popupWindow.setElevation(20.0f);

                        // Show the popup window at the calculated position 
                        int[] location = new int[2];
                        // Coordinates are relative to the window, matching what showAtLocation
                        // expects with NO_GRAVITY.
                        anchorView.getLocationInWindow(location);
                        int anchorWidth = anchorView.getWidth();
                        int anchorHeight = anchorView.getHeight();

                        // Calculate the X and Y coordinates of the popup window 
                        int popupX = location[0] + anchorWidth - (int) DimensionUtils2.dpToPx(fragment.activity, 200);  // Align the right edges
                        // With the anchor at y 1200, height 48 and dpToPx giving 680 for 340 dp,
                        // popupY is 472, placing the popup above the button.
                        int popupY = location[1] - anchorHeight - (int) DimensionUtils2.dpToPx(fragment.activity, 340);  // Position it above the button

                        fragment.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);

                        // Defaults to the current time; it changes only if the date text parses,
                        // so a bad or missing date still gives previews for today.
                        Calendar dateCal = Calendar.getInstance();
                        if (fragment.dateView != null) {
                            try {
                                Date parsedDate = fragment.dateFormat.parse(fragment.dateView.getText().toString());
                                if (parsedDate != null) dateCal.setTime(parsedDate);
                            } catch (Exception ignored) {

                            }
                        }

                        // The three previews describe the chosen date for Yearly (month and day),
                        // Monthly (ordinal day of month) and Weekly (weekday name), each wrapped
                        // in parentheses.
                        String datePreview = "(" + new SimpleDateFormat("'On' MMM d", Locale.getDefault()).format(dateCal.getTime()) + ")";
                        String dayPreview = "(On the " + CreateReminderSheet.ordinalSuffix(dateCal.get(Calendar.DATE)) + ")";
                        String weekPreview = "(" + new SimpleDateFormat("'Every' EEEE", Locale.getDefault()).format(dateCal.getTime()) + ")";

                        // Only these three labels get a preview, which is why their handlers (9,
                        // 14, 15) set repeatMode to a fixed name instead of the label text.
                        fragment.setSpannedLabel(txtYearly, "Yearly", datePreview);
                        fragment.setSpannedLabel(txtMonthly, "Monthly", dayPreview);
                        fragment.setSpannedLabel(txtWeekly, "Weekly", weekPreview);


                        // Code 10 is not attached here, and Custom uses 16, which falls through to
                        // the default branch.
                        txtNone.setOnClickListener(new RecurrenceClickListener2(fragment, 7));
                        txtDaily.setOnClickListener(new RecurrenceClickListener2(fragment, 8));
                        txtWeekly.setOnClickListener(new RecurrenceClickListener2(fragment, 9));
                        txtWeekdays.setOnClickListener(new RecurrenceClickListener2(fragment, 11));
                        txtWeekends.setOnClickListener(new RecurrenceClickListener2(fragment, 12));
                        txtFortnightly.setOnClickListener(new RecurrenceClickListener2(fragment, 13));
                        txtMonthly.setOnClickListener(new RecurrenceClickListener2(fragment, 14));
                        txtYearly.setOnClickListener(new RecurrenceClickListener2(fragment, 15));
                        txtCustom.setOnClickListener(new RecurrenceClickListener2(fragment, 16));

                    }
                } else {
                    CreateReminderSheet sheet = fragment;
                    FragmentActivity act = sheet.getActivity();

                    // The purchase flow is launched only while the activity is alive and the sheet
                    // is still attached.
                    if (AppUtils2.isContextAlive(act) && sheet.isAdded()) {
                        // The bundle tags the purchase with where it started; the result listener
                        // receives this listener instance.
                        Bundle b = BundleFactory.create("come_from", "recurring_reminders");
                        PurchaseFlow.getInstance().launch(act, b, new PurchaseResultListener(this));
                    }
                }
                break;
            }
            case 2: {


                fragment.clearEditorFocus(fragment.activity);
                if (fragment.carryForwardSwitch != null) {
                    // Toggle the state manually
                    boolean newState = !fragment.carryForwardSwitch.isChecked();
                    fragment.carryForwardSwitch.setChecked(newState);
                }
                break;
            }
            case 3: {
                // Cases 3 and 4 behave the same: they only close the dialog, with a null check in
                // case it was never created.
                if (fragment.alertDialog != null) {
                    fragment.alertDialog.dismiss();
                }
                break;
            }
            case 4: {
                if (fragment.alertDialog != null) {
                    fragment.alertDialog.dismiss();
                }
                break;
            }
            case 5: {
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    // The exact alarm settings action exists only from Android 12, so older
                    // versions launch nothing and just close the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            Intent intent;
                            intent = new Intent();
                            String packageName = fragment.getString(R.string.app_package_name);
                            intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                            // The package URI sends the user straight to this app's own permission
                            // page; the package name comes from a string resource.
                            intent.setData(Uri.parse("package:" + packageName));
                            fragment.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }

                if (fragment.alertDialog != null) {
                    fragment.alertDialog.dismiss();
                }
                break;
            }
            case 6: {

                // The view must be a TextView, since its displayed text becomes the preset;
                // existing early reminders are cleared before the list is rebuilt.
                fragment.earlyReminderPreset = String.valueOf(((TextView) view).getText());
                fragment.earlyReminders.clear();
                fragment.refreshEarlyReminderList();
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                break;
            }
            case 7: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                // The row's displayed text is used as the mode, so these labels must equal the
                // mode names; cases 8, 11, 12 and 13 follow the same pattern.
                fragment.repeatMode = String.valueOf(((TextView) view).getText());
                // Picking a preset mode hides the custom rule editor and its title.
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(fragment.repeatMode);
                }

                // Order matters: controls update from the new mode first, then the next dates are
                // computed from selectedDate, repeatMode and existingReminder, then early
                // reminders refresh.
                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 8: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                fragment.repeatMode = String.valueOf(((TextView) view).getText());
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(fragment.repeatMode);
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 9: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                // A fixed name is used because the Weekly label also shows its preview, while
                // repeatText gets the full label including that preview.
                fragment.repeatMode = "Weekly";
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(String.valueOf(((TextView) view).getText()));
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 10: {
                fragment.dismissIfAdded();
                break;
            }
            case 11: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                fragment.repeatMode = String.valueOf(((TextView) view).getText());
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(fragment.repeatMode);
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 12: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                fragment.repeatMode = String.valueOf(((TextView) view).getText());
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(fragment.repeatMode);
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 13: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                fragment.repeatMode = String.valueOf(((TextView) view).getText());
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(fragment.repeatMode);
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 14: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                // Fixed like Weekly, since the Monthly label carries the ordinal day preview.
                fragment.repeatMode = "Monthly";
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(String.valueOf(((TextView) view).getText()));
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            case 15: {
                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                // Fixed like Weekly, since the Yearly label carries the month and day preview.
                fragment.repeatMode = "Yearly";
                fragment.customRepeatLayout.setVisibility(View.GONE);
                fragment.customTitleContainer.setVisibility(View.GONE);
                if (fragment.repeatText != null) {
                    fragment.repeatText.setText(String.valueOf(((TextView) view).getText()));
                }

                fragment.updateRepeatControls(fragment.repeatMode);
                fragment.updateRecentReminderDates(ReminderDatabase.nextRepeatCalendar(fragment.selectedDate, fragment.repeatMode, fragment.existingReminder));
                fragment.refreshEarlyReminderList();
                break;
            }
            default: {


                fragment.resetEarlyReminderPicker(fragment.popupWindow);
                // An existing custom rule is kept so reopening Custom does not reset it; any other
                // mode starts from a daily rule with interval 1.
                if (!fragment.repeatMode.contains("CUSTOM;")) {
                    fragment.repeatMode = "CUSTOM;FREQ=DAILY;INTERVAL=1";
                }

                fragment.customRepeatLayout.setVisibility(View.VISIBLE);
                fragment.customTitleContainer.setVisibility(View.VISIBLE);
                // Posted so the action runs after the now visible layout has been laid out.
                fragment.customRepeatLayout.post(new ActionRunnable(16, fragment, fragment.customRepeatLayout));
                if (fragment.customTitleArrow != null) {
                    // The arrow is turned 180 degrees to show the custom section as expanded.
                    fragment.customTitleArrow.setRotation(180);
                }
                // Called last so the rule is built from the repeatMode set above.
                fragment.buildRepeatRule();
                break;
            }
        }
    }
}
