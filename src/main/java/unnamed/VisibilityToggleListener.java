/*
 * Click handler for a reminder sheet. It first clears editor focus, then, only while the time
 * switch exists and is checked, toggles the time picker and closes the until-date picker, the
 * custom early-reminder view and the date picker. The effect is that only the time picker can be
 * open. When the switch is off or missing, the click just clears focus.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.planner.journal.R;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final CreateReminderSheet owner;

    public VisibilityToggleListener(CreateReminderSheet clickOwner) {
        this.owner = clickOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateReminderSheet clickOwner = this.owner;
        clickOwner.clearEditorFocus(clickOwner.activity);
        CompoundButton compoundButton = clickOwner.timeSwitch;
        if (compoundButton != null && compoundButton.isChecked()) {
            View view2 = clickOwner.timePicker;
            if (view2 != null) {
                // A GONE picker (8) is shown; a VISIBLE or INVISIBLE one is hidden.
                if (view2.getVisibility() == 8) {
                    clickOwner.timePicker.setVisibility(0);
                } else {
                    clickOwner.timePicker.setVisibility(8);
                }
            }
            View view3 = clickOwner.untilDatePickerLayout;
            // The until-date picker is hidden whatever its state, and its label goes back to the
            // plain title colour.
            if (view3 != null) {
                view3.setVisibility(8);
                TextView untilDateView = clickOwner.untilDateView;
                if (untilDateView != null) {
                    untilDateView.setTextColor(ColorUtils.getColor(clickOwner.activity, R.color.color_title_black));
                }
            }
            View view4 = clickOwner.customEarlyReminderView;
            // An open custom early-reminder view is handed to moveCustomReminderView. The selected
            // early reminder is then cleared and the list refreshed so it shows no selection.
            if (view4 != null && view4.getVisibility() == 0) {
                clickOwner.moveCustomReminderView();
                clickOwner.selectedEarlyReminder = null;
                clickOwner.refreshEarlyReminderList();
            }
            View view5 = clickOwner.datePickerLayout;
            // The date picker is closed only if it is visible, and only then is its label
            // recoloured.
            if (view5 != null && view5.getVisibility() == 0) {
                clickOwner.datePickerLayout.setVisibility(8);
                TextView dateView = clickOwner.dateView;
                if (dateView != null) {
                    dateView.setTextColor(ColorUtils.getColor(clickOwner.activity, R.color.intro_screen_dark_txt));
                }
            }
        }
    }
}
