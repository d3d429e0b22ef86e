package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The rating dialog's picture pager: one image a page. Touching a page stops the dialog's pending
 * auto-close (TouchDispatcher kind 2).
 */
public final class RatingPagerAdapter extends PagerAdapter {
    public final RateUsDialog rateUsDialog;
    public final Context context;
    public final int[] icons;

    public RatingPagerAdapter(RateUsDialog rateUsDialog, Context context, int[] icons) {
        this.rateUsDialog = rateUsDialog;
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setImageResource(icons[position]);
        page.setOnTouchListener(new TouchDispatcher(this, 2));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
