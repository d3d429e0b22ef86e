package unnamed;

import com.skydoves.balloon.OnBalloonDismissListener;

/**
 * Dismiss listener of an onboarding tooltip that TooltipGuideRunnable showed (the stage's number
 * is kept): a dismissed tooltip leaves the shared popup slot it was stored in, as the other guide
 * dismiss listeners (LockFactory, AdConfigManager) do.
 */
public final class FontGuideDismissListener implements OnBalloonDismissListener {
    public final int stage;

    public FontGuideDismissListener(int stage) {
        this.stage = stage;
    }

    @Override
    public void onBalloonDismiss() {
        ContextUtils.popupController = null;
    }
}
