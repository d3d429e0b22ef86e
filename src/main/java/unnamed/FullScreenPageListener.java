/*
 * Keeps a ScrollingPagerIndicator in step with the full-screen activity's view pager. Scroll
 * progress is passed to the indicator continuously, with the offset kept in 0 to 1. A page
 * selection is applied only while the pager is idle, tracked by isIdle from scroll state changes.
 * Each update first resets the dot count from the adapter's item list, so the indicator follows
 * changes to the list's size.
 */
package unnamed;

import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FullScreenPageListener extends PageChangeListener4 {
    public final AbstractOption owner;
    /**
     * Starts true so a selection made before any scroll event is still shown.
     */
    public boolean isIdle;

    public FullScreenPageListener(AbstractOption abstractOption) {
        this.owner = abstractOption;
        this.isIdle = true;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // State 0 is ViewPager's idle state; dragging and settling set this to false.
        this.isIdle = i == 0;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        AbstractOption abstractOption = this.owner;
        // Clamp the offset into [0, 1].
        float bound = 0.0f;
        // Example: -0.2 becomes 0 and 1.3 becomes 1, while 0.4 is kept as it is.
        if (!(f < 0.0f)) {
            bound = 1.0f;
            if (f > 1.0f) {
                f = bound;
            }
        } else {
            f = bound;
        }
        try {
            PW_FullScreenActivity pW_FullScreenActivity = (PW_FullScreenActivity)abstractOption.activity;
            ScrollingPagerIndicator scrollingPagerIndicator = pW_FullScreenActivity.pagerIndicator;
            if (scrollingPagerIndicator != null) {
                // The dot count is reset on every callback so the indicator matches the current
                // number of pages.
                scrollingPagerIndicator.setDotCount(((ArrayList)pW_FullScreenActivity.pagerAdapter.items).size());
                ((PW_FullScreenActivity)abstractOption.activity).pagerIndicator.onPageScrolled(i, f);
                return;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // While a drag or settle is in progress, onPageScrolled already moves the indicator, so
        // the selection is not applied.
        if (this.isIdle) {
            AbstractOption abstractOption = this.owner;
            PW_FullScreenActivity pW_FullScreenActivity = (PW_FullScreenActivity)abstractOption.activity;
            ScrollingPagerIndicator scrollingPagerIndicator = pW_FullScreenActivity.pagerIndicator;
            if (scrollingPagerIndicator != null) {
                scrollingPagerIndicator.setDotCount(((ArrayList)pW_FullScreenActivity.pagerAdapter.items).size());
                PW_FullScreenActivity fullScreenActivity = (PW_FullScreenActivity)abstractOption.activity;
                // The position is taken from the pager's current item rather than the argument i.
                fullScreenActivity.pagerIndicator.setCurrentPosition(fullScreenActivity.viewPager.getCurrentItem());
            }
        }
    }
}
