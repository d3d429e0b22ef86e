package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The editor pager's page transformer: each page is moved away from the current one by offsetPx
 * per page of distance (the editor sets 180dp), as ViewPager2's MarginPageTransformer does, so a
 * swipe shows that much of the editor's background between two pages. The pager's pages are its
 * full width (no padding makes room for a neighbour beside them): a page pulled towards the
 * current one would be drawn over it.
 */
public final class TransformSettings implements ViewPager2.PageTransformer {
    public int offsetPx;

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(offsetPx * position);
    }
}
