package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener of the notification pager in PW_EnableNotificationsActivity. Paging
 * there is done by the activity's goToNextPage alone (swiping is off), so the listener takes no
 * action on the pager's callbacks.
 */
public final class IntroPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
