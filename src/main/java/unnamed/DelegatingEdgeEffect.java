/*
 * Wraps another EdgeEffect and forwards most calls to it, while a static switch shared by all
 * instances can turn overscroll off. When off, the effect reports itself finished and reports zero
 * distance, though pulls and releases still reach the delegate. Drawing onto a PictureCanvas
 * paints nothing and only reports whether the effect is still running.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class DelegatingEdgeEffect extends EdgeEffect {

    /**
     * Must be non-null: every forwarding method calls it without a check, and the constructor
     * checks only the context.
     */
    public final EdgeEffect delegate;

    /**
     * Static, so flipping it changes every instance at once; it is read on each call, never
     * cached.
     */
    public static boolean overscrollEnabled = true;

    public DelegatingEdgeEffect(Context context, EdgeEffect edgeEffect) {
        super(context);
        Preconditions.checkNotNullParameter(context, "context");
        this.delegate = edgeEffect;
    }

    @Override // android.widget.EdgeEffect
    public final boolean draw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, "canvas");
        // For a PictureCanvas nothing is drawn; the return value still follows EdgeEffect.draw's
        // meaning, true while more frames are needed, using this class's isFinished so the switch
        // is honoured.
        boolean z = canvas instanceof PictureCanvas;
        
        if (z) {
            return !isFinished();
        }
        return this.delegate.draw(canvas);
    }

    @Override // android.widget.EdgeEffect
    public final void finish() {
        this.delegate.finish();
    }

    @Override // android.widget.EdgeEffect
    public final BlendMode getBlendMode() {
        return this.delegate.getBlendMode();
    }

    @Override // android.widget.EdgeEffect
    public final int getColor() {
        return this.delegate.getColor();
    }

    @Override // android.widget.EdgeEffect
    public final float getDistance() {
        // With overscroll off the distance reads 0 even if the delegate has been pulled, so
        // callers treat the edge as at rest.
        if (overscrollEnabled) {
            return this.delegate.getDistance();
        }
        return 0.0f;
    }

    @Override // android.widget.EdgeEffect
    public final int getMaxHeight() {
        return this.delegate.getMaxHeight();
    }

    @Override // android.widget.EdgeEffect
    public final boolean isFinished() {
        // True when overscroll is off or when the delegate has finished; the delegate is only
        // asked if the switch is on.
        return !overscrollEnabled || this.delegate.isFinished();
    }

    @Override // android.widget.EdgeEffect
    public final void onAbsorb(int i) {
        this.delegate.onAbsorb(i);
    }

    @Override // android.widget.EdgeEffect
    public final void onPull(float f) {
        this.delegate.onPull(f);
    }

    @Override // android.widget.EdgeEffect
    public final void onPull(float f, float f2) {
        this.delegate.onPull(f, f2);
    }

    @Override // android.widget.EdgeEffect
    public final float onPullDistance(float f, float f2) {
        // Forwarded even with overscroll off, so the delegate can build up pull distance that
        // getDistance then reports as 0.
        return this.delegate.onPullDistance(f, f2);
    }

    @Override // android.widget.EdgeEffect
    public final void onRelease() {
        this.delegate.onRelease();
    }

    @Override // android.widget.EdgeEffect
    public final void setBlendMode(BlendMode blendMode) {
        this.delegate.setBlendMode(blendMode);
    }

    @Override // android.widget.EdgeEffect
    public final void setColor(int i) {
        this.delegate.setColor(i);
    }

    @Override // android.widget.EdgeEffect
    public final void setSize(int i, int i2) {
        this.delegate.setSize(i, i2);
    }
}
