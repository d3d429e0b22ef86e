package unnamed;

import android.view.ViewTreeObserver;
import com.facebook.login.widget.ToolTipPopup;
import com.planner.journal.R;

/**
 * The view-tree scroll callback R8 merged into ScrollChangeListener, moved here unchanged: its
 * default kind is the Facebook login tooltip's own scroll listener (ToolTipPopup's R8-renamed
 * private hook), and kind 0 names a presenter no present class is. No app code registers
 * ScrollChangeListener with a view tree; the paywall sheets use its View.OnScrollChangeListener
 * role. This file stays on left-out.txt.
 */
final class ScrollChangeListenerCopies {
  static final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int type;
    public final Object target;

    public ScrollChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        switch (type) {
            case 0:
                ItemListPresenter presenter = (ItemListPresenter) this.target;
                // densityDpi / 160 converts dp to px, so the threshold is 300 dp. For example, 480
                // dpi gives 900 px.
                float density = presenter.context.getResources().getDisplayMetrics().densityDpi / 160.0F;
                if ((float) presenter.scrollView.getScrollY() >= density * 300.0F) {
                    presenter.closeIcon.setImageResource(R.drawable.ic_purchase_close_black);
                } else {
                    presenter.closeIcon.setImageResource(R.drawable.ic_purchase_close_white);
                }
                return;
            default:
                // Any type other than 0 treats the target as a ToolTipPopup.
                ToolTipPopup.c((ToolTipPopup) this.target);
        }
    }

  }
}
