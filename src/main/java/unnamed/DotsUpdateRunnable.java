/*
 * Runs one of several deferred updates on a page-dot indicator, picked by the kind number fixed at
 * construction. Kinds 0, 2 and every other value except 1 just call rebuildDots on the owner. Kind
 * 1 makes the dot count match the pager's page count, refreshes the dots, sets each dot view's
 * width to the indicator's dot size and, when the pager is not empty, swaps in a new page-change
 * listener and replays the current position. Kind 1 needs an attached pager and an owner that is a
 * DotsIndicator.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Iterator;

public final class DotsUpdateRunnable implements Runnable {
    public final BaseIndicator owner;
    /**
     * Picks the branch in run: 1 resyncs the dots with the pager, any other value rebuilds them.
     */
    public final int taskKind;

    public DotsUpdateRunnable(BaseIndicator baseIndicator, int i) {
        this.taskKind = i;
        this.owner = baseIndicator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            case 0:
                BaseIndicator indicator = this.owner;
                NullChecks.checkNotNullParameter(indicator, "this$0");
                indicator.rebuildDots();
                return;
            case 1:
                BaseIndicator indicator2 = this.owner;
                ArrayList dots = indicator2.dots;
                int size = dots.size();
                PagerHandle pager = indicator2.pager;
                NullChecks.checkNotNull(pager);
                // Fewer dots than pages: add the difference, e.g. 3 dots and 5 pages adds 2.
                if (size < pager.getCount()) {
                    PagerHandle pager2 = indicator2.pager;
                    NullChecks.checkNotNull(pager2);
                    indicator2.addDots(pager2.getCount() - dots.size());
                } else {
                    int size1 = dots.size();
                    PagerHandle pager3 = indicator2.pager;
                    NullChecks.checkNotNull(pager3);
                    if (size1 > pager3.getCount()) {
                        int size2 = dots.size();
                        PagerHandle pager4 = indicator2.pager;
                        NullChecks.checkNotNull(pager4);
                        // Surplus dots to drop, e.g. 6 dots and 4 pages gives 2, so removeDot runs
                        // twice; the loop is skipped when the count is zero or less.
                        int count2 = size2 - pager4.getCount();
                        if (0 < count2) {
                            int i = 0;
                            while (true) {
                                int i2 = i + 1;
                                DotsIndicator dotsIndicator = (DotsIndicator) indicator2;
                                dotsIndicator.removeDot();
                                if (i2 >= count2) {
                                    break;
                                }
                                i = i2;
                            }
                        }
                    }
                }
                // With counts matched, refresh the dots and then give every dot view the width
                // dotsSize, truncated to whole pixels.
                indicator2.updateDots();
                Iterator it = dots.iterator();
                while (it.hasNext()) {
                    ViewUtils.setWidth((int) indicator2.dotsSize, (ImageView) it.next());
                }
                PagerHandle pager5 = indicator2.pager;
                NullChecks.checkNotNull(pager5);
                if (pager5.isNotEmpty()) {
                    PagerHandle pager6 = indicator2.pager;
                    NullChecks.checkNotNull(pager6);
                    // The old listener is removed before the new one is added, so page events
                    // reach only one of them.
                    pager6.removeOnPageChangeListener();
                    DotsIndicator dotsIndicator2 = (DotsIndicator) indicator2;
                    PageChangeListener listener = new PageChangeListener();
                    listener.indicator = dotsIndicator2;
                    // -1 means the new listener has not yet seen a left or right page.
                    listener.lastLeftPosition = -1;
                    listener.lastRightPosition = -1;
                    PagerHandle pager7 = indicator2.pager;
                    NullChecks.checkNotNull(pager7);
                    pager7.addOnPageChangeListener(listener);
                    PagerHandle pager8 = indicator2.pager;
                    NullChecks.checkNotNull(pager8);
                    // Replaying the current item with zero offset makes the dots show the current
                    // page at once, without waiting for a scroll.
                    listener.onPageScrolled(0.0F, pager8.getCurrentItem());
                }
                return;
            case 2:
                BaseIndicator indicator3 = this.owner;
                NullChecks.checkNotNullParameter(indicator3, "this$0");
                indicator3.rebuildDots();
                return;
            default:
                BaseIndicator indicator4 = this.owner;
                NullChecks.checkNotNullParameter(indicator4, "$baseDotsIndicator");
                indicator4.rebuildDots();
                return;
        }
    }
}
