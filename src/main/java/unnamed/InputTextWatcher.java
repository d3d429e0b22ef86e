/*
 * Watches an EditText and forwards each edit to host.editor. Before a change it saves the old text
 * and a normalized start, removed and added count. During the change it refreshes the editor's
 * adapter when the meaningful text differs. Afterwards it passes the snapshot and counts to
 * onTextEdited and posts a follow-up task that carries the highlight ranges. The three callbacks
 * share textBefore, textSnapshot, start, before and after, so they depend on TextWatcher calling
 * them in the order before, on, after.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class InputTextWatcher implements TextWatcher {
    public final EditText editText;
    public final int[] highlightRanges;
    public final TouchLayoutHandler host;
    public String textBefore;
    public String textSnapshot;
    public int start, before, after;

    public InputTextWatcher(TouchLayoutHandler host, EditText editText, int[] highlightRanges) {
        this.editText = editText;
        this.highlightRanges = highlightRanges;
        this.host = host;
        textBefore = "";
        textSnapshot = "";
        start = 0;
        before = 0;
        after = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int startPosition, int charCountRemoved, int charCountAdded) {
        textBefore = charSequence.toString();
        textSnapshot = charSequence.toString();
        start = startPosition;
        before = charCountRemoved;
        after = charCountAdded;
        if (editText != null) {
            // With a collapsed caret and a net insertion, the range is re-based only when the
            // reported start is not the caret. For example, before=1 and after=3 have their common
            // count of 1 removed, which gives before=0, after=2 and start at the caret.
            if (editText.getSelectionStart() == editText.getSelectionEnd() && before < after) {
                if (start != editText.getSelectionStart()) {
                    int countDiff = Math.min(before, after);
                    start = before >= after ? editText.getSelectionStart() - 1 : editText.getSelectionStart();
                    after = after - countDiff;
                    before = before - countDiff;
                }
            } else if (start != editText.getSelectionStart() - 1) {
                int countDiff = Math.min(before, after);
                start = before >= after ? editText.getSelectionStart() - 1 : editText.getSelectionStart();
                after = after - countDiff;
                before = before - countDiff;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Surrounding whitespace and zero-width spaces are ignored, so edits that change only
        // those characters do not trigger refreshAll.
        if (!charSequence.toString().trim().replace("\u200b", "").equals(textBefore.trim().replace("\u200b", ""))) {
            if (host.editor.adapter != null) {
                host.editor.adapter.refreshAll();
            }
        }
        textBefore = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        host.editor.onTextEdited(textSnapshot, editable, start, before, after);
        editText.post(new PostedTask(this, 23, editText, highlightRanges));
    }
}
