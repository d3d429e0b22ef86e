package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
  public final ViewPager2 pager;

  public ViewPagerSnapHelper(ViewPager2 pager) {
    super();
    this.pager = pager;
  }

  @Override
  public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
    // No snap view while a fake drag is in progress; otherwise it comes from the base class.
    Object pagerState = pager.isFakeDragging();
    return Boolean.TRUE.equals(pagerState) ? null : super.findSnapView(layoutManager);
  }
}
