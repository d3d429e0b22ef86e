package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public final class DrawableTransitionTarget extends ImageTarget {
    public final int variant;

    public DrawableTransitionTarget(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // Every variant only casts the resource (5 and 27 to the SVG document, the others to
        // Drawable) and returns. A resource of another type throws ClassCastException; otherwise nothing happens.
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
            case 5:
            case 27:
                // The vector loader's targets (loadVectorImage): the resource is the SVG document,
                // which the request listener places.
                GifDrawableType document = (GifDrawableType) resource;
                return;
            default:
                Drawable drawable6 = (Drawable) resource;
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
