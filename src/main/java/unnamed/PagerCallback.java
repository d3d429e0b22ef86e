package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change callback of a {@link ViewPager2}.
 *
 * <ul>
 *   <li><b>Mode 0:</b> when the scroll state becomes idle calls {@code pager.f()}; when a page
 *       is selected stores it as {@code pager.d} and notifies {@code pager.z}.</li>
 *   <li><b>Any other mode:</b> when a page is selected clears focus and, if the pager still
 *       has focus, requests it on {@code pager.j}.</li>
 * </ul>
 */
public final class PagerCallback extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;
    public final int mode;

    /**
     * @param pager the pager that owns this callback
     * @param mode  0 for the current-item behaviour, any other value for the focus behaviour
     */
    public PagerCallback(final ViewPager2 pager, final int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (mode == 0) {
            // 0 is ViewPager2.SCROLL_STATE_IDLE, so pager.f() runs only once scrolling has
            // settled.
            if (state == 0) {
                pager.f();
            }
        }
        // Other modes do nothing when the scroll state changes
    }

    @Override
    public final void onPageSelected(final int position) {
        if (mode == 0) {
            // The value is stored and pager.z notified only on a real change. Reselecting the
            // current position does nothing.
            if (pager.d != position) {
                pager.d = position;
                pager.z.e0();
            }
        } else {
            // Clear focus and move it elsewhere if clearing did not succeed
            pager.clearFocus();
            // Focus can remain inside the pager after clearFocus. In that case it is moved using
            // direction 2, View.FOCUS_FORWARD.
            if (pager.hasFocus()) {
                pager.j.requestFocus(2);
            }
        }
    }
}
