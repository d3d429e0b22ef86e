package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The second step of a tap on a link (kind 21) or a reminder (kind 22) in a text sticker
 * (DispatchTask kinds 18 and 19), once the temporary anchor over that text is laid out: the page
 * places its menu anchor above it (positionViewOnScreen) and opens a floating menu there: for a
 * link its Edit / Go to Link menu (EditActionModeCallback), for a reminder the text selection
 * menu of the editor (TextSelectionActionModeCallback, whose reminder and link buttons follow
 * the selection). The anchor and the hidden edit text then leave the sticker container, even
 * when no menu could be placed.
 */
public final class AnchorViewTask implements Runnable {
    public final int kind;
    public final DispatchTask task;
    public final View anchor;

    public AnchorViewTask(int kind, DispatchTask task, View anchor) {
        this.kind = kind;
        this.task = task;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        TextStickerView item = (TextStickerView) task.third;
        EditText editText = (EditText) task.first;
        PageFragment page = item.editorReference;
        View view = page != null ? page.positionViewOnScreen(anchor) : null;
        if (view != null) {
            if (kind == 21) {
                item.actionMode = view.startActionMode(new EditActionModeCallback(item.getContext(), item, (TextHighlight) task.second), 1);
            } else {
                Reminder2 reminder = (Reminder2) task.second;
                int length = editText.getText() == null ? 0 : editText.getText().length();
                int start = Math.max(0, Math.min(reminder.getStartLocation(), length));
                int end = Math.max(start, Math.min(reminder.getEndLocation(), length));
                editText.setSelection(start, end);
                item.actionMode = view.startActionMode(new TextSelectionActionModeCallback(page.editor, editText, item), 1);
            }
        }
        if (item.stickerView != null) {
            item.stickerView.removeView(anchor);
            item.stickerView.removeView(editText);
        }
    }
}
