package unnamed;

import android.view.ActionMode;
import android.view.View;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * Posted by the planner sticker after a tap on a reminder in one of its fields: the temporary
 * highlight view over the reminder's text has been laid out, so the reminder's range is selected
 * in the field and the planner's text selection menu (TextSelectionCallback, which offers the
 * reminder actions) floats over the highlight; the highlight view is then removed again. Kind 1 is
 * the only kind constructed.
 */
public final class InsetsAnimationRunnable implements Runnable {
    public final PlannerStickerView planner;
    public final PW_PlannerEditText text;
    public final Reminder2 reminder;
    public final View highlight;
    public final int kind;

    public InsetsAnimationRunnable(PlannerStickerView planner, PW_PlannerEditText text, Reminder2 reminder, View highlight, int kind) {
        this.planner = planner;
        this.text = text;
        this.reminder = reminder;
        this.highlight = highlight;
        this.kind = kind;
    }

    @Override
    public void run() {
        PageFragment fragment = planner.stickerEditFragment;
        if (fragment != null && fragment.listener != null && text.getText() != null) {
            int length = text.getText().length();
            int start = Math.max(0, Math.min(reminder.getStartLocation(), length));
            int end = Math.max(start, Math.min(reminder.getEndLocation(), length));
            text.setSelection(start, end);
            planner.actionMode = highlight.startActionMode(new TextSelectionCallback(fragment.listener, planner), ActionMode.TYPE_FLOATING);
        }
        if (planner.stickerView != null) {
            planner.stickerView.removeView(highlight);
        }
    }
}
