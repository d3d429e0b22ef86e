package unnamed;

import android.view.View;

/**
 * TemplateListFragment's store helper, moved here unchanged: a StoreHelper built in onCreate
 * and, on an empty category reply, started with the fragment's ActionDispatcher (kind 8) as its
 * ready listener. The tree has no StoreHelper, and nothing shows what it loads, so the running
 * fragment shows its progress text and waits without it. This file stays on left-out.txt.
 */
final class TemplateListFragmentOtherVersion {
    static final class TemplateListFragment {
        public android.app.Activity activity;
        public android.widget.TextView progressText;
        public StoreHelper helper;

        // Kept for the StoreHelper created in onCreate, which runs after onAttach.
        public final void onCreate() {
            this.helper = new StoreHelper(this.activity);
        }

        public final void onDestroy() {
            StoreHelper.onReadyListener = null;
            if (this.helper != null) {
                this.helper = null;
            }
        }

        public final void updateCategories() {
                if (this.helper != null) {
                    if (this.progressText != null)
                        this.progressText.setVisibility(View.VISIBLE);
                    StoreHelper.onReadyListener =
                      new ActionDispatcher(
                        this, 8);
    
                    if (!StoreHelper.isReady)
                        this.helper.start();
                }
        }
    }
}
