/*
 * Page-change listener whose three callbacks all do nothing, for places where a ViewPager needs a
 * listener but no reaction.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override public final void onPageSelected(int position) {}
    @Override public final void onPageScrollStateChanged(int state) {}
    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
}
