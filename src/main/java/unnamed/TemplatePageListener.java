package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * The template screen's (TemplateListFragment) page listener on its category pager: the page
 * turned to becomes the screen's selected index, which the tab adapter is rebuilt with
 * (setupAdapter). Scrolling itself needs nothing here; the tab strip follows the pager on its own.
 */
public final class TemplatePageListener implements ViewPager.OnPageChangeListener {
    public final TemplateListFragment fragment;
    public final int kind;

    public TemplatePageListener(TemplateListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
