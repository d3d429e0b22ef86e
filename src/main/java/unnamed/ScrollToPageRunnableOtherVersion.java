package unnamed;

import android.widget.EditText;

/**
 * ScrollToPageRunnable's kind 3, moved here unchanged: no code in the tree constructs this kind
 * (it scrolled StickerEditFragment, another version's editor, to the cursor), and its body names
 * members the running classes do not have. This file stays on left-out.txt.
 */
final class ScrollToPageRunnableOtherVersion {
    static final class ScrollToPageRunnable {
        public int kind;
        public Object payload;
        public int position;

        public final void run() {
            int kind = this.kind;
            int position = this.position;
            Object payload = this.payload;
            switch (kind) {
            case 3:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) ((TextWatcherAdapter) payload).fragment;
                // Kind 3 scrolls only when the focused view is an EditText.
                if (stickerEditFragment.activity12.getCurrentFocus() instanceof EditText) {
                    stickerEditFragment.scrollToCursor((EditText) stickerEditFragment.activity12.getCurrentFocus(), position);
                    return;
                }
                return;
            }
        }
    }
}
