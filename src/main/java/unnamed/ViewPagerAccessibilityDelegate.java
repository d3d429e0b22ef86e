/*
 * An accessibility delegate that reports a ViewPager as scrollable only when its adapter has more
 * than one page, and maps the forward and backward scroll actions to moving one page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {

  public final ViewPager pager;

  public ViewPagerAccessibilityDelegate(ViewPager vp) {
    this.pager = vp;
  }

  @Override
  public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    super.onInitializeAccessibilityEvent(view, accessibilityEvent);
    accessibilityEvent.setClassName(ViewPager.class.getName());
    boolean bool;
    ViewPager pager = this.pager;
    // No adapter counts as zero pages, so the pager is then reported as not scrollable.
    int count = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    if (count > 1) {
      bool = true;
    } else {
      bool = false;
    }
    accessibilityEvent.setScrollable(bool);
    // 4096 is TYPE_VIEW_SCROLLED; the reported range is the single current page, e.g. page 2 of 5
    // gives from and to index 2 with an item count of 5.
    if (accessibilityEvent.getEventType() == 4096) {
      androidx.viewpager.widget.PagerAdapter pagerAdapter = pager.getAdapter();
      if (pagerAdapter != null) {
        accessibilityEvent.setItemCount(pagerAdapter.getCount());
        accessibilityEvent.setFromIndex(pager.getCurrentItem());
        accessibilityEvent.setToIndex(pager.getCurrentItem());
      }
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setClassName(ViewPager.class.getName());
    ViewPager pager = this.pager;
    boolean bool;
    bool =
        (pager.getAdapter() != null) ? pager.getAdapter().getCount() > 1 : false;
    info.setScrollable(bool);
    // 4096 and 8192 are ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD, offered only in the
    // directions the pager can still scroll.
    if (pager.canScrollHorizontally(1)) {
      info.addAction(4096);
    }
    if (pager.canScrollHorizontally(-1)) {
      info.addAction(8192);
    }
  }

  @Override
  public final boolean performAccessibilityAction(final View view, final int n, final Bundle bundle) {
    // The base delegate gets the first chance, and only actions it does not handle reach the page
    // switch.
    if (super.performAccessibilityAction(view, n, bundle)) {
      return true;
    }
    ViewPager pager = this.pager;
    switch (n) {
      default:
        return false;
      // Moves back one page only if the pager can scroll that way, e.g. from page 3 to 2;
      // otherwise the action is refused with false.
      case 8192:
        if (pager.canScrollHorizontally(-1)) {
          pager.setCurrentItem(pager.getCurrentItem() - 1);
          return true;
        }
        return false;
      case 4096:
        if (pager.canScrollHorizontally(1)) {
          pager.setCurrentItem(pager.getCurrentItem() + 1);
          return true;
        }
        return false;
    }
  }
}
