/*
 * Lets a drawable use an AnimationHost as its callback: invalidation and scheduling requests go to
 * the host's invalidateSelf, scheduleSelf and unscheduleSelf, whichever drawable made them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackAdapter implements Drawable.Callback {

    public final AnimationHost host;

    public DrawableCallbackAdapter(AnimationHost host) {
        this.host = host;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        this.host.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.host.scheduleSelf(runnable, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.host.unscheduleSelf(runnable);
    }
}
