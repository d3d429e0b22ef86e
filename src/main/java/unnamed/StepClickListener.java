package unnamed;

import android.view.View;

/**
 * Moves the cross-device promotion sheet between its pages, picked by kind: 0 (device selection)
 * and 1 (confirm page) are the close buttons, which log the close and dismiss the sheet as the
 * back press does; 2 goes back from the confirm page to the device selection; 3 is "not now",
 * which logs the "maybe later" event and dismisses the sheet; 4 goes back from the device
 * selection to the promotion page.
 */
public final class StepClickListener implements View.OnClickListener {
    public final CrossDevicePromotionFragment fragment;
    public final int kind;

    public StepClickListener(CrossDevicePromotionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                fragment.showStep(FeaturePage.SELECTION);
                return;
            case 3:
                fragment.trackAnalyticsEvent(PromotionEvent.MAYBE_LATER);
                fragment.dismissAllowingStateLoss();
                return;
            case 4:
                fragment.showStep(FeaturePage.PROMOTION);
                return;
            default:
                fragment.trackAnalyticsEvent(PromotionEvent.CLOSE);
                fragment.dismissAllowingStateLoss();
        }
    }
}
