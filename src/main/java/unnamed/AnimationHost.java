package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An animated drawable that draws through the drawable it wraps (made from a constant state) and
 * tells its AnimationStateListeners when its animation starts and ends. The wrapped drawable's
 * invalidate and schedule requests come back to this host through callback.
 */
public final class AnimationHost extends Drawable {
    public final Context context;
    public Drawable drawable;
    public final Drawable.Callback callback = new DrawableCallbackAdapter(this);
    /** AnimationStateListener instances. */
    public final ArrayList listeners = new ArrayList();

    public AnimationHost(Context context, int flags) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
