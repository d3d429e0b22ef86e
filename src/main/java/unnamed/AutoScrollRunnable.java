/*
 * Runs a self-repeating horizontal auto-scroll of one RecyclerView, picked by mode: a
 * TrustScreenFragment's first list forward, its second list backward, or a PurchaseBottomSheet2's
 * options list. Each run moves the list by scrollStep pixels, wraps it near the end, and posts
 * itself again on the handler after 40 ms. The loop starts only when the runnable is first posted.
 * It ends once a needed view, adapter or layout manager is null, or, for the two trust-screen
 * lists, once the layout is not visible.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoScrollRunnable implements Runnable {
    /**
     * Mode 0 drives firstRecycler, 1 drives secondRecycler, and any other value drives
     * optionsRecycler; fragment must be of the matching type or the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final GridLayoutManager manager;
    /**
     * Pixel distance per tick, passed as dx to smoothScrollBy; mode 1 negates it so the second
     * list runs the other way.
     */
    public final int scrollStep;
    public final Handler handler;
    public final Fragment fragment;

    public AutoScrollRunnable(Fragment fragment, GridLayoutManager manager, int scrollStep, Handler handler, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.scrollStep = scrollStep;
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TrustScreenFragment trustScreen = (TrustScreenFragment) this.fragment;
                View layoutView = trustScreen.recyclerLayout;
                // A value of 0 is View.VISIBLE; a hidden or gone layout returns without posting
                // again, so the loop stops until posted anew.
                if (layoutView != null && layoutView.getVisibility() == 0) {
                    RecyclerView firstRecycler = trustScreen.firstRecycler;
                    if (firstRecycler != null && firstRecycler.getAdapter() != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) this.manager;
                        if (layoutManager != null) {
                            int itemCount = trustScreen.firstRecycler.getAdapter().getItemCount();
                            // Read before this tick's scroll. If nothing is visible this is -1,
                            // which never passes the wrap test below because that test also needs
                            // two or more items.
                            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            trustScreen.firstRecycler.smoothScrollBy(this.scrollStep, 0);
                            // Near the end of the list, jump back into the first half. Worked
                            // number: 20 items and first visible 19 gives 19 % 10 = 9. An
                            // itemCount of 1 would make itemCount / 2 zero, so the jump needs
                            // at least two items.
                            if (firstVisiblePosition >= itemCount - 1 && itemCount >= 2) {
                                trustScreen.firstRecycler.scrollToPosition(firstVisiblePosition % (itemCount / 2));
                            }
                            // Posting the same instance keeps its mode, manager and step; removing
                            // this callback from the handler stops the loop.
                            this.handler.postDelayed(this, 40);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TrustScreenFragment trustScreenFragment = (TrustScreenFragment) this.fragment;
                View secondLayoutView = trustScreenFragment.recyclerLayout;
                if (secondLayoutView != null && secondLayoutView.getVisibility() == 0) {
                    RecyclerView secondRecycler = trustScreenFragment.secondRecycler;
                    if (secondRecycler != null && secondRecycler.getAdapter() != null) {
                        LinearLayoutManager secondLayoutManager = (LinearLayoutManager) this.manager;
                        if (secondLayoutManager != null) {
                            int secondItemCount = trustScreenFragment.secondRecycler.getAdapter().getItemCount();
                            int secondFirstVisiblePosition = secondLayoutManager.findFirstVisibleItemPosition();
                            // Same wrap rule as mode 0, e.g. 8 items and first visible 7 give 7 %
                            // 4 = 3.
                            trustScreenFragment.secondRecycler.smoothScrollBy(-this.scrollStep, 0);
                            if (secondFirstVisiblePosition >= secondItemCount - 1 && secondItemCount >= 2) {
                                trustScreenFragment.secondRecycler.scrollToPosition(secondFirstVisiblePosition % (secondItemCount / 2));
                            }
                            this.handler.postDelayed(this, 40);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                PurchaseBottomSheet2 purchaseSheet = (PurchaseBottomSheet2) this.fragment;
                RecyclerView optionsRecycler = purchaseSheet.optionsRecycler;
                if (optionsRecycler != null && optionsRecycler.getAdapter() != null) {
                    LinearLayoutManager optionsLayoutManager = (LinearLayoutManager) this.manager;
                    if (optionsLayoutManager != null) {
                        int optionsItemCount = purchaseSheet.optionsRecycler.getAdapter().getItemCount();
                        int optionsFirstVisible = optionsLayoutManager.findFirstVisibleItemPosition();
                        // No visibility check here. When the last visible item is the final one,
                        // e.g. 5 items and last visible 4, it jumps to position 0 instead of
                        // scrolling this tick. An empty adapter gives -1 >= -1 and also jumps to
                        // 0.
                        if (optionsLayoutManager.findLastVisibleItemPosition() >= optionsItemCount - 1) {
                            optionsLayoutManager.scrollToPosition(0);
                        } else {
                            purchaseSheet.optionsRecycler.smoothScrollBy(this.scrollStep, 0);
                        }
                        // Posts again on both paths, so this loop runs as long as the recycler,
                        // adapter and manager exist.
                        this.handler.postDelayed(this, 40);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
