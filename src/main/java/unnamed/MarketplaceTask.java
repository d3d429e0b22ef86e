package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.ui.activity.PW_MarketplaceViewActivity;

/**
 * The marketplace detail screen's posted steps, picked by the kind its call site gives (the same
 * steps MarketplaceRunnable runs for the other version of that screen):
 * <ul>
 *   <li>0: releases the use-template click lock 500 ms after a tap;</li>
 *   <li>1: the scroll animation, posted 1 s after the screen opens and after a purchase (and
 *       removed when the editor opens): when the view marked for auto-scroll is out of sight,
 *       the page scrolls down to it as in kind 4;</li>
 *   <li>2: once the scroll view is laid out, takes its hit rectangle into the screen's reusable
 *       rect;</li>
 *   <li>3: tablets in landscape, once the page layout is measured: hands the height it leaves
 *       to the preview slider, which sizes its cards to it;</li>
 *   <li>4: after the overview expands below the visible area: scrolls the page down to its
 *       bottom.</li>
 * </ul>
 */
public final class MarketplaceTask implements Runnable {
    public final int kind;
    public final PW_MarketplaceViewActivity activity;

    public MarketplaceTask(PW_MarketplaceViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PW_MarketplaceViewActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.isClickHandled = false;
                return;
            case 1: {
                View target = activity.autoScrollView;
                if (target != null && activity.scrollView != null && !target.getLocalVisibleRect(new Rect())) {
                    scrollToBottom(activity.scrollView);
                }
                return;
            }
            case 2:
                if (activity.scrollView != null) {
                    activity.scrollView.getHitRect(activity.visibleRect);
                }
                return;
            case 3: {
                PreviewImageAdapter adapter = activity.previewAdapter;
                if (adapter != null && activity.pageLayout != null) {
                    // The height the page layout leaves, less its margins and a further 20dp,
                    // as the other version's slider measures it.
                    int height = activity.pageLayout.getHeight();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.pageLayout.getLayoutParams();
                    if (params != null) {
                        height -= params.topMargin + params.bottomMargin;
                    }
                    int availableHeight = height - (int) (activity.getResources().getDisplayMetrics().density * 20.0f);
                    // A zero or negative result is ignored; the list rebinds only on a change.
                    if (availableHeight > 0 && adapter.availableHeight != availableHeight) {
                        adapter.availableHeight = availableHeight;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default:
                if (activity.scrollView != null) {
                    scrollToBottom(activity.scrollView);
                }
                return;
        }
    }

    /** Scrolls by the offset from the current scroll position to the view's bottom. */
    private static void scrollToBottom(NestedScrollView scrollView) {
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), scrollView.getBottom() - scrollView.getScrollY());
    }
}
