package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher told apart by kind. Kind 3 is the add-link sheet's input (AddLinkFragment): the
 * typed text becomes the sheet's mSearchText and its deferred step (mRunnable) runs again after
 * the typing, once.
 */
public final class ExitTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public ExitTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 3) {
            AddLinkFragment fragment = (AddLinkFragment) target;
            fragment.mSearchText = s != null ? s.toString() : "";
            if (fragment.mHandler != null && fragment.mRunnable != null) {
                fragment.mHandler.removeCallbacks(fragment.mRunnable);
                fragment.mHandler.post(fragment.mRunnable);
            }
        }
    }
}
