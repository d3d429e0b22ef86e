package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * The close (kind 0) and delete (kind 1) buttons of the editor's text reminder sheet
 * (showReminderSheet); save and update are ClickHandler4's. Delete takes the reminder the
 * selection sits in (the editor's selectedReminder) out of the text it was set on: the planner
 * field's own list, or the text sticker's (the sheet's anchor view); both then close the sheet.
 */
public final class ReminderButtonListener implements View.OnClickListener {
    public final PlannerEditorFragment editor;
    public final View sourceView;
    public final View[] anchorView;
    public final int kind;

    public ReminderButtonListener(PlannerEditorFragment editor, View sourceView, View[] anchorView, int kind) {
        this.editor = editor;
        this.sourceView = sourceView;
        this.anchorView = anchorView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 && editor.hasSelectedReminder && editor.selectedReminder != null) {
            int reminderId = editor.selectedReminder.getReminderId();
            if (sourceView instanceof PW_PlannerEditText) {
                ((PW_PlannerEditText) sourceView).removeReminder(reminderId);
            } else if (sourceView instanceof EditText && anchorView[0] instanceof TextStickerView
                    && ((TextStickerView) anchorView[0]).textSticker != null) {
                ((TextStickerView) anchorView[0]).textSticker.removeMultipleReminder((EditText) sourceView, reminderId);
            }
            editor.hasSelectedReminder = false;
            editor.selectedReminder = null;
        }
        if (editor.pageTransition != null) {
            editor.pageTransition.dismiss();
        }
    }
}
