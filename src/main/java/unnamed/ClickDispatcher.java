package unnamed;

import android.view.View;

/**
 * Mode 0 dismisses only if clickToDismiss is set; any other mode dismisses only if
 * clickToDismissInside is set.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final BalloonPopup owner;

    public ClickDispatcher(BalloonPopup owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BalloonPopup balloon = this.owner;
                if(balloon.options.clickToDismiss) {
                    balloon.dismiss();
                }
                break;
            default:
                BalloonPopup balloon2 = this.owner;
                if(balloon2.options.clickToDismissInside) {
                    balloon2.dismiss();
                }
                break;
        }
    }
}
