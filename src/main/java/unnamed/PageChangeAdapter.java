/*
 * ViewPager2 page-change callback whose overrides take no visible action on selection, scroll or
 * scroll-state events.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeAdapter extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state >= 0){
            String url = ApiConstants.BASE_URL;
        }
    }
}
