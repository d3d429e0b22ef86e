package unnamed;

import android.content.DialogInterface;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * Told when a planner field's time picker closes, whether a time was confirmed or not: the
 * field's picking highlight goes, and its planner may open the hour picker again (the page opens
 * it once while hourPickerOpen is set). Kind 0 is the only kind constructed.
 */
public final class TimeSelectionListener implements DialogInterface.OnDismissListener {
    public final PW_PlannerEditText field;
    public final int kind;

    public TimeSelectionListener(PW_PlannerEditText field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        field.setBackground(null);
        if (field.parent != null) {
            field.parent.hourPickerOpen = false;
        }
    }
}
