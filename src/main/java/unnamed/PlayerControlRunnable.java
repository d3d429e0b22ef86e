/*
 * Runs one of two actions on a PlayerControlView when posted: code 0 passes the view to
 * PlayerControlView.a, and any other code hides the view.
 */
package unnamed;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControlRunnable implements Runnable {

    public final int action;
    public final PlayerControlView view;

    public PlayerControlRunnable(PlayerControlView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PlayerControlView.a(this.view);
                return;

            default:
                this.view.hide();
        }
    }
}
