package unnamed;

import android.view.ViewTreeObserver;

import com.facebook.login.widget.ToolTipPopup;
import com.planner.journal.R;

/**
 * One listener for two kinds of target, chosen by type.
 */
public class ScrollChangeListener implements android.view.View.OnScrollChangeListener {
    public final int type;
    public final Object target;

    public ScrollChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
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
