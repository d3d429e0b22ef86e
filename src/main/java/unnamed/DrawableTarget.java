/*
 * Receives a finished image load and casts the result to a Drawable. The variant fixed at
 * construction picks a switch branch, and every branch does the same cast, the default included,
 * so a variant outside 0 to 4 behaves like the rest.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends ImageLoadTarget {

    /**
     * Branch selector, set once in the constructor and never changed afterwards.
     */
    public final int variant;

    public DrawableTarget(int variant) {
        this.variant = variant;
    }
    @Override
    public final void onResourceReady(Object o, Emitter gi) {
        // A result that is not a Drawable fails the cast with ClassCastException; null passes the
        // cast.
        switch (variant) {
            case 0: {
                Drawable drawableResource = (Drawable) o;

                break;
            }
            case 1:{
                Drawable drawableResource = (Drawable) o;

                break;
            }
            case 2:{
                Drawable drawableResource = (Drawable) o;

                break;
            }
            case 3:{
                Drawable drawableResource = (Drawable) o;

                break;
            }
            case 4:{
                Drawable drawableResource = (Drawable) o;

                break;
            }
            default:{
                Drawable drawableResource = (Drawable) o;

                break;
            }
        }
    }
}
