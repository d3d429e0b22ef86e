package unnamed;

import android.view.ViewTreeObserver;

import com.facebook.login.widget.ToolTipPopup;
import com.planner.journal.R;

/**
 * One listener for two kinds of target, chosen by type.
 */
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener, android.view.View.OnScrollChangeListener {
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

    /**
     * The paywall sheets' scroll view (the kinds they pass): the sheet's close icon (btnClose)
     * turns black once the content has scrolled 300 dp and white above that, as kind 0 does for
     * its presenter.
     */
    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        android.view.View close = view.getRootView().findViewById(R.id.btnClose);
        if (!(close instanceof android.widget.ImageView)) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().densityDpi / 160.0F;
        if ((float) scrollY >= density * 300.0F) {
            ((android.widget.ImageView) close).setImageResource(R.drawable.ic_purchase_close_black);
        } else {
            ((android.widget.ImageView) close).setImageResource(R.drawable.ic_purchase_close_white);
        }
    }
}
