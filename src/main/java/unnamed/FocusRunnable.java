package unnamed;

import android.widget.EditText;

/**
 * Posted to the field that has the focus when the keyboard opens over the page (attachTextWatcher):
 * once the field is laid out, the page pans so the caret line stays above the keyboard's top
 * (scrollToCursor).
 */
public final class FocusRunnable implements Runnable {
    public final PageFragment page;
    public final int keyboardTop;
    public final EditText field;

    public FocusRunnable(PageFragment page, int keyboardTop, EditText field) {
        this.page = page;
        this.keyboardTop = keyboardTop;
        this.field = field;
    }

    @Override
    public void run() {
        if (page.isAdded()) {
            page.scrollToCursor(field, keyboardTop);
        }
    }
}
