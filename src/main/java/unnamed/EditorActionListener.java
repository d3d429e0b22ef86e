package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard action of a text field, picked by kind. Kind 1 (KeyboardFragment's, which stays
 * out) stands in EditorActionListenerOtherVersion. Kind 2: Search on the sticker search field starts a search for the trimmed
 * text, when there is any. Other actions are left to the platform.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object owner;
    public final int kind;

    public EditorActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 2 && actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = view.getText().toString().trim();
            if (!query.isEmpty()) {
                ((StickerSearchFragment) owner).startNewSearch(query);
            }
            return true;
        }
        return false;
    }
}
