package unnamed;

import android.widget.ImageView;

/**
 * Posted task: kind 0 reveals the image and content, and any other kind hides the content.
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
                ImageView imageView = imageHost.imageView;
                // With no image view nothing is shown, and showContent is not called either.
                if (imageView != null) {
                    imageView.setVisibility(0);
                    imageHost.showContent();
                    return;
                }
                return;
            default:
                this.owner.hideContent();
                return;
        }
    }
}
