/*
 * Wraps a Drawable as a pooled resource in one of two modes, chosen by type. Type 0 treats the
 * drawable as a GifDrawable backed by a frame loader and a decoder; any other value treats it as a
 * plain drawable. The mode decides the reported class, the warm-up done in initialize, the size
 * estimate and what recycle releases. get hands out a fresh copy from the constant state when
 * there is one, so callers do not share one mutable drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableResource implements Resource, Initializable {
    public final int type;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        // A null drawable is rejected here, so the other methods dereference drawable without
        // checking it.
        AssetUtils.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void clearState() {
    }

    @Override
    public final Class getResourceClass() {
        switch(this.type) {
            case 0:
                // Type 0 reports GifDrawable whatever the drawable's runtime class is.
                return GifDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override
    public void initialize() {
        switch(this.type) {
            // Calling prepareToDraw on the first-frame bitmap readies it for drawing before it is
            // first shown.
            case 0:
                ((GifDrawable)this.drawable).getFirstFrame().prepareToDraw();
                return;
            default:
                Drawable current = this.drawable;
                // Only bitmap and GIF drawables have a bitmap to prepare; any other drawable is
                // left alone.
                if (current instanceof BitmapDrawable) {
                    ((BitmapDrawable)current).getBitmap().prepareToDraw();
                } else if (current instanceof GifDrawable) {
                    ((GifDrawable)current).getFirstFrame().prepareToDraw();
                }
                return;
        }
    }

    @Override
    public final int getSize() {
        switch(this.type) {
            case 0:
                // Glide's GifDrawable reports its size in bytes (decoder buffers plus frame loader).
                return ((GifDrawable)this.drawable).getSize();
            default:
                Drawable current = this.drawable;
                int width = current.getIntrinsicWidth();
                int height = current.getIntrinsicHeight();
                // Four bytes per pixel of intrinsic size; for example, 10 by 20 gives 800. A
                // drawable without an intrinsic size reports -1, so width -1 and height 20 gives
                // -80, which the max turns into 1.
                return Math.max(1, width * height * 4);
        }
    }

    @Override
    public final void recycle() {
        switch(this.type) {
            case 0:
                GifDrawable gifDrawable = (GifDrawable)this.drawable;
                // The animation is stopped, then the drawable hands its frames, targets and decoder
                // buffers back to the pools.
                gifDrawable.stop();
                gifDrawable.recycle();
                return;
            default:
                // A plain drawable holds no pooled objects, so recycling it does nothing.
                return;
        }
    }

    @Override
    public final Object get() {
        Drawable source = this.drawable;
        // A drawable without a constant state cannot be copied, so the same instance is returned.
        Drawable.ConstantState constantState = source.getConstantState();
        Drawable result;
        if (constantState == null) {
            result = source;
        } else {
            result = constantState.newDrawable();
        }

        return result;
    }
}
