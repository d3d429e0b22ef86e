package unnamed;

import android.widget.EditText;

import java.util.ArrayList;

/**
 * ScrollToPageRunnable's kind 3, moved here unchanged: no code in the tree constructs this kind
 * (it scrolled StickerEditFragment, another version's editor, to the cursor), and its body names
 * members the running classes do not have. Kinds 0 (AiResultSheet's load-more, constructed only by
 * FragmentVisibilityCallbackOtherVersion) and 5 (FontLoadCallback's failure, constructed by
 * nothing) are moved here unchanged for the same reason. This file stays on left-out.txt.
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
            case 0:
                // Kind 0 drops the last result and loads more from position. On an empty list,
                // remove(-1) throws and the catch swallows it.
                AiResultSheet sheet = (AiResultSheet) ((FragmentVisibilityCallback) payload).fragment;
                try {
                    ArrayList results = sheet.results;
                    results.remove(results.size() - 1);
                    // The new size equals the removed row's old index. For example, 5 rows: index
                    // 4 is removed and index 4 is notified.
                    sheet.adapter.notifyItemRemoved(sheet.results.size());
                    sheet.onLoadMore(position, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                ((FontLoadCallback) payload).onFontRetrievalFailed(position);
                return;
            }
        }
    }
}
