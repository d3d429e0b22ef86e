package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The editor pager's page transformer: each page is pulled towards the centre by offsetPx per
 * page of distance (the editor sets 180dp), so the neighbouring pages show at the sides of the
 * current one.
 */
public final class TransformSettings implements ViewPager2.PageTransformer {
    public int offsetPx;

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-offsetPx * position);
    }
}
