package unnamed;

import android.widget.ImageView;

/**
 * Posted task: kind 0 reveals the paywall's close button (the dialog then becomes cancelable), and
 * any other kind closes the paywall.
 */
public final class ViewRevealTask implements Runnable {
    public final int kind;
    public final ImageHost owner;

    public ViewRevealTask(ImageHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageHost imageHost = this.owner;
                ImageView imageView = imageHost.closeButton;
                // With no close button nothing is shown, and the dialog stays as cancelable as it was.
                if (imageView != null) {
                    imageView.setVisibility(0);
                    imageHost.updateDialogCancelable();
                    return;
                }
                return;
            default:
                this.owner.dismissPaywall();
                return;
        }
    }
}
