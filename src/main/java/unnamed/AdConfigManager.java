package unnamed;

/**
 * Dismiss listener of the onboarding tooltips of stages 2 (kind 0) and 5 (kind 1): a dismissed
 * tooltip leaves the shared popup slot it was stored in, as the other guide dismiss listeners do.
 */
public final class AdConfigManager implements com.skydoves.balloon.OnBalloonDismissListener {
    public final int kind;

    public AdConfigManager(int kind) {
        this.kind = kind;
    }

    public void onFinish() {
        ContextUtils.popupController = null;
    }

    /** The balloon's dismiss callback: the tooltip leaves the shared popup slot (onFinish). */
    @Override
    public void onBalloonDismiss() {
        onFinish();
    }
}
