package unnamed;

import com.skydoves.balloon.OnBalloonDismissListener;

/**
 * Runs when an onboarding tooltip closes: the popup the guide kept in the shared
 * {@link AppUtils2#popupController} slot is gone, so the slot is cleared. {@code stage} names the
 * guide stage that showed it.
 */
public final class LockFactory implements OnBalloonDismissListener {
    public final int stage;

    public LockFactory(int stage) {
        this.stage = stage;
    }

    @Override
    public void onBalloonDismiss() {
        AppUtils2.popupController = null;
    }
}
