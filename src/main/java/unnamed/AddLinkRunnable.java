package unnamed;

import android.view.View;

/**
 * The add-link sheet's deferred step (AddLinkFragment.mRunnable, posted on its main-looper
 * handler by the input's text watcher, ExitTextWatcher kind 3): kind 0 shows the clear button
 * while the input holds text and hides it when it is empty.
 */
public final class AddLinkRunnable implements Runnable {
    public final AddLinkFragment fragment;
    public final int kind;

    public AddLinkRunnable(AddLinkFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && fragment.mBtnClear != null) {
            String text = fragment.mSearchText;
            fragment.mBtnClear.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
