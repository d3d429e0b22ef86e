/*
 * Abstract RecyclerView adapter that exposes a public ViewPager reference and an int position for
 * its subclasses to set and read.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseViewPagerAdapter extends RecyclerView.Adapter {
    public ViewPager viewPager;
    public int position;
}
