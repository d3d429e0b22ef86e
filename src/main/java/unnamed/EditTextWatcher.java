package unnamed;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Text watcher of the app's edit fields. Built on an EditText (DesignNameStore), it turns typed
 * emoji into EmojiCompat spans once EmojiCompat has loaded. Built on a page (PageFragment's
 * attachTextWatcher, with the top of the keyboard in window coordinates), it keeps the edited
 * field above the keyboard while the user types.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final PageFragment fragment;
    public final int keyboardTop;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
        this.fragment = null;
        this.keyboardTop = 0;
    }

    public EditTextWatcher(PageFragment fragment, int keyboardTop) {
        this.editText = null;
        this.fragment = fragment;
        this.keyboardTop = keyboardTop;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText == null || editText.isInEditMode() || !(s instanceof Editable)) {
            return;
        }
        if (EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED && before <= count) {
            EmojiCompat.get().process(s, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment == null || fragment.getActivity() == null || !(fragment.getActivity().getCurrentFocus() instanceof EditText)) {
            return;
        }
        EditText field = (EditText) fragment.getActivity().getCurrentFocus();
        int[] location = new int[2];
        field.getLocationInWindow(location);
        if (location[1] + field.getHeight() > keyboardTop) {
            field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()));
        }
    }
}
