package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 page callback that hands every page event on to the indicator's PageChangeHandler.
 */
public final class PageCallbackAdapter extends ViewPager2.OnPageChangeCallback {
    public final PageChangeHandler handler;
    public final int kind;

    public PageCallbackAdapter(PageChangeHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        handler.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        handler.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        handler.onPageScrollStateChanged(state);
    }
}
