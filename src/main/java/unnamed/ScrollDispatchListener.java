/*
 * Routes RecyclerView scroll callbacks to a behaviour chosen by kind, with target holding the
 * object that behaviour updates. Kind 6 records drag and scroll flags on a SwipeState, and kind 7
 * makes a GridLayoutManager list wrap around when scrolling stops. Kind 2 moves a CircleIndicator2
 * to the snapped page, and kind 3 recomputes the thumb geometry of a ScrollBarThumb. Every other
 * kind does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import me.relex.circleindicator.CircleIndicator2;

public final class ScrollDispatchListener extends RecyclerView.OnScrollListener {

    public final Object target;
    /**
     * Must match the runtime type of target, because each case casts without a check and a
     * mismatch throws ClassCastException.
     */
    public final int kind;


    public ScrollDispatchListener(Object scrollStateHolder, int kind) {
        super();
        this.kind = kind;
        this.target = scrollStateHolder;
    }

    private void skipScrollFirst(RecyclerView recyclerView, int dx, int dy) {
    }

    private void skipScrollSecond(RecyclerView recyclerView, int dx, int dy) {
    }

    private void skipScrollThird(RecyclerView recyclerView, int dx, int dy) {
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 1:
                return;
            case 6:
                SwipeState swipeState = (SwipeState) this.target;
                // RecyclerView state 1 means dragging and 0 means idle, so scrolling stays true
                // while dragging or settling.
                swipeState.dragging = newState == 1;
                swipeState.scrolling = newState != 0;
                return;
            case 7:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                // Wrap-around happens only once scrolling stops. With 10 items lastPosition is 9,
                // so reaching item 9 jumps to 1 and reaching item 0 jumps to 8; the end check wins
                // when both hold.
                if (newState == 0) {
                    int first = gridLayoutManager.findFirstVisibleItemPosition();
                    int last = gridLayoutManager.findLastVisibleItemPosition();
                    int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
                    if (last >= lastPosition) {
                        recyclerView.scrollToPosition(1);
                        return;
                    } else if (first <= 0) {
                        recyclerView.scrollToPosition(lastPosition - 1);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                CircleIndicator2 circleIndicator2 = (CircleIndicator2) this.target;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // -1 stands for no snap position and is also used when there is no layout manager.
                int position = layoutManager != null ? circleIndicator2.getSnapPosition(layoutManager) : -1;
                if (position != -1) {
                    circleIndicator2.animatePageSelected(position);
                    return;
                }
                return;
            case 3:
                ScrollBarThumb scrollBarThumb = (ScrollBarThumb) this.target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = scrollBarThumb.scrollbarMinimumRange;
                int computeVerticalScrollRange = scrollBarThumb.recyclerView.computeVerticalScrollRange();
                int height = scrollBarThumb.recyclerViewHeight;
                // A vertical bar is needed only when the content is taller than the view and the
                // view is at least scrollbarMinimumRange tall; offsets come from the callback's
                // RecyclerView but ranges come from the thumb's own.
                boolean z = computeVerticalScrollRange - height > 0 && height >= minimumRange;
                scrollBarThumb.needVerticalScrollbar = z;
                int computeHorizontalScrollRange = scrollBarThumb.recyclerView.computeHorizontalScrollRange();
                int width = scrollBarThumb.recyclerViewWidth;
                boolean z2 = computeHorizontalScrollRange - width > 0 && width >= minimumRange;
                scrollBarThumb.needHorizontalScrollbar = z2;
                if (!z && !z2) {
                    if (scrollBarThumb.state != 0) {
                        scrollBarThumb.setState(0);
                    }
                } else {
                    if (z) {
                        // Integer math: height 100, range 400 and offset 0 give a center of (0 +
                        // 50) * 100 / 400 = 12 and a thumb height of min(100, 10000 / 400) = 25.
                        scrollBarThumb.verticalThumbCenterY = (int) (((computeVerticalScrollOffset + (height / 2.0f)) * height) / computeVerticalScrollRange);
                        scrollBarThumb.verticalThumbHeight = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    if (scrollBarThumb.needHorizontalScrollbar) {
                        scrollBarThumb.horizontalThumbCenterX = (int) (((computeHorizontalScrollOffset + (width / 2.0f)) * width) / computeHorizontalScrollRange);
                        scrollBarThumb.horizontalThumbWidth = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = scrollBarThumb.state;
                    // States 0 and 1 move to 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scrollBarThumb.setState(1);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
