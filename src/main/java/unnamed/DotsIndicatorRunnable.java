/*
 * Runs one of several deferred updates on a dots indicator, chosen by taskType. Types 0 and 2, and
 * any value other than 1, just call refresh(). Type 1 first adds or removes dots until their count
 * equals the pager's page count, then refreshes the dot views and resizes each dot to dotSize.
 * When the pager is not empty, it also replaces the page-change listener and syncs it to the
 * current page.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Iterator;

public final class DotsIndicatorRunnable implements Runnable {
    public final int taskType;
    public final DotsIndicatorBase indicator;

    public DotsIndicatorRunnable(DotsIndicatorBase indicator, int taskType) {
        this.taskType = taskType;
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                DotsIndicatorBase indicator = this.indicator;
                KotlinIntrinsics.requireParameter(indicator, "this$0");
                indicator.refresh();
                break;
            case 1:
                DotsIndicatorBase indicator2 = this.indicator;
                ArrayList dots = indicator2.dots;
                int size = dots.size();
                DotsPager pager = indicator2.pager;
                KotlinIntrinsics.requireValue(pager);
                // The dot count is brought to the page count. For example, 3 dots with 5 pages
                // adds 2, and 7 dots with 5 pages removes 2, one at a time; equal counts change
                // nothing.
                if (size < pager.getCount()) {
                    DotsPager pager2 = indicator2.pager;
                    KotlinIntrinsics.requireValue(pager2);
                    int count = pager2.getCount() - dots.size();
                    indicator2.addDots(count);
                } else {
                    int size2 = dots.size();
                    DotsPager pager3 = indicator2.pager;
                    KotlinIntrinsics.requireValue(pager3);
                    if (size2 > pager3.getCount()) {
                        int size3 = dots.size();
                        DotsPager pager4 = indicator2.pager;
                        KotlinIntrinsics.requireValue(pager4);
                        int count2 = size3 - pager4.getCount();
                        // removeDot is called count2 times through a cast, so this branch requires
                        // the indicator to be a DotsIndicator; any other subclass throws
                        // ClassCastException here.
                        for (int i = 0; i < count2; i++) {
                            ((DotsIndicator) indicator2).removeDot();
                        }
                    }
                }
                // Views are refreshed and sized only after the add/remove above, so newly added
                // dots also get dotSize. The float is truncated for each ImageView, so for example
                // 12.8 becomes 12.
                indicator2.refreshDotViews();
                Iterator it = dots.iterator();
                while (it.hasNext()) {
                    ImageView imageView = (ImageView) it.next();
                    ActivityStateSaver.applySize(imageView, (int) indicator2.dotSize);
                }
                DotsPager pager5 = indicator2.pager;
                KotlinIntrinsics.requireValue(pager5);
                // When the pager has pages, the old listener is removed before a fresh
                // PageChangeHelper is attached, so the helper is replaced rather than added
                // alongside. update(0.0f, current) then positions the selection on the current
                // page with no scroll offset.
                if (pager5.isNotEmpty()) {
                    DotsPager pager6 = indicator2.pager;
                    KotlinIntrinsics.requireValue(pager6);
                    pager6.removeListener();
                    PageChangeHelper pageChangeHelper = new PageChangeHelper((DotsIndicator) indicator2);
                    DotsPager pager7 = indicator2.pager;
                    KotlinIntrinsics.requireValue(pager7);
                    pager7.addListener(pageChangeHelper);
                    DotsPager pager8 = indicator2.pager;
                    KotlinIntrinsics.requireValue(pager8);
                    pageChangeHelper.update(0.0f, pager8.getCurrentItem());
                }
                break;
            case 2:
                DotsIndicatorBase indicator3 = this.indicator;
                KotlinIntrinsics.requireParameter(indicator3, "this$0");
                indicator3.refresh();
                break;
            default:
                DotsIndicatorBase indicator4 = this.indicator;
                KotlinIntrinsics.requireParameter(indicator4, "$baseDotsIndicator");
                indicator4.refresh();
                break;
        }
    }
}
