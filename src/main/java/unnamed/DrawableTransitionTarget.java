package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTransitionTarget extends TargetBase {
    public final int variant;

    public DrawableTransitionTarget(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final void onResourceReady(Object resource, TransitionSpec transition) {
        // Every variant only casts the resource to Drawable and returns. A resource that is not a
        // Drawable throws ClassCastException; otherwise nothing happens.
        switch (this.variant) {
            case 0:
                Drawable drawable = (Drawable) resource;
                return;
            case 1:
                Drawable drawable2 = (Drawable) resource;
                return;
            case 2:
                Drawable drawable3 = (Drawable) resource;
                return;
            case 3:
                Drawable drawable4 = (Drawable) resource;
                return;
            case 4:
                Drawable drawable5 = (Drawable) resource;
                return;
            default:
                Drawable drawable6 = (Drawable) resource;
                return;
        }
    }
}
