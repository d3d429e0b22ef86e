package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kotlin's text functions of {@link StringSearchKt} under the name some callers use. An instance
 * made with a planner sticker is the text watcher that sticker puts on its focused field
 * (EditorFocusListener adds it on focus and removes it when focus leaves; PlannerTextWatcher).
 */
public class TextHelper extends StringSearchKt implements TextWatcher {

    protected TextHelper() {
    }

    /** The sticker that made this helper and the one-slot text holder it shares with it. */
    public Object owner;
    public String[] holder;

    /** A helper a planner sticker keeps, with the one-slot text holder it shares. */
    public TextHelper(Object owner, String[] holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /** The one-slot holder keeps the field's text as it was before the change. */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (holder != null) {
            holder[0] = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Nothing here; a planner sticker's watcher (PlannerTextWatcher) refits its field. */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
