/*
 * One scroll listener whose mode selects the target. Mode 0 recolours the purchase sheet's close
 * button as its scroll view moves, and any other mode forwards the event to ToolTipPopup's static
 * handler. The target is cast per mode, so it must match the mode.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.facebook.login.widget.ToolTipPopup;
import com.planner.journal.R;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Object target;
    public final int mode;

    public ScrollChangedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        switch (mode) {
            case 0: {
                PurchaseBottomSheetFragment purchaseBottomSheetFragment = (PurchaseBottomSheetFragment) target;
                float density = purchaseBottomSheetFragment.activity.getResources().getDisplayMetrics().densityDpi;
                float targetHeight = 300.0f;
                // 300dp in pixels
                float targetSizeInPixels = density / 160.0f * targetHeight;

                if (targetSizeInPixels <= purchaseBottomSheetFragment.scrollView.getScrollY()) {
                    purchaseBottomSheetFragment.closeButton.setImageResource(R.drawable.ic_purchase_close_black);
                } else {
                    purchaseBottomSheetFragment.closeButton.setImageResource(R.drawable.ic_purchase_close_white);
                }
                return;
            }
            default:
                ToolTipPopup.c((ToolTipPopup) target);
                return;
        }
    }
}
