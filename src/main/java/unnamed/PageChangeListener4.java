/*
 * ViewPager2 page-change callback whose three hooks do nothing, so subclasses override only the
 * events they need.
 */
package unnamed;

public abstract class PageChangeListener4 extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
