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
                ((GifFrameLoader)((GifDrawable)this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                Drawable current = this.drawable;
                // Only bitmap and GIF drawables have a bitmap to prepare; any other drawable is
                // left alone.
                if (current instanceof BitmapDrawable) {
                    ((BitmapDrawable)current).getBitmap().prepareToDraw();
                } else if (current instanceof GifDrawable) {
                    ((GifFrameLoader)((GifDrawable)current).state.frameLoader).firstFrame.prepareToDraw();
                }
                return;
        }
    }

    @Override
    public final int getSize() {
        switch(this.type) {
            case 0:
                GifFrameLoader frameLoader = (GifFrameLoader)((GifDrawable)this.drawable).state.frameLoader;
                StandardGifDecoder decoder = frameLoader.gifDecoder;
                // The size in bytes is the raw data up to its limit, plus the block buffer, plus 4
                // bytes per color, plus the loader's size field. For example, limit 1000, block
                // 256, 256 colors and size 4000 give 1000 + 256 + 1024 + 4000 = 6280.
                int dataSize = decoder.rawData.limit() + decoder.block.length;
                int[] colors = decoder.colors;
                return dataSize + colors.length * 4 + frameLoader.size;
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
                // The animation is stopped and the drawable marked recycled before the loader is
                // torn down.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader frameLoader = (GifFrameLoader)gifDrawable.state.frameLoader;
                RequestManager requestManager = frameLoader.requestManager;
                // Pending frames are dropped, and the first-frame bitmap goes back to the bitmap
                // pool.
                frameLoader.pendingFrames.clear();
                Bitmap firstBitmap = frameLoader.firstFrame;
                if (firstBitmap != null) {
                    frameLoader.bitmapPool.put(firstBitmap);
                    frameLoader.firstFrame = null;
                }

                // The next, current and pending targets are each cleared through the request
                // manager, and then their references are dropped.
                frameLoader.isRunning = false;
                DelayTarget target = frameLoader.nextTarget;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.nextTarget = null;
                }

                target = frameLoader.currentTarget;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.currentTarget = null;
                }

                target = frameLoader.pendingTarget;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.pendingTarget = null;
                }

                // Decoder buffers go back to the provider's array pool; when that pool is null,
                // they are not returned anywhere.
                StandardGifDecoder decoder = frameLoader.gifDecoder;
                ProgressBarHelper provider = decoder.bitmapProvider;
                decoder.frame = null;
                byte[] block = decoder.block;
                if (block != null) {
                    DecodeOptions arrayPool = (DecodeOptions) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }

                int[] colors = decoder.colors;
                if (colors != null) {
                    DecodeOptions arrayPool = (DecodeOptions) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(colors);
                    }
                }

                Bitmap previousStreamBitmap = decoder.previousFrame;
                // This path requires provider.bitmapPool to be set whenever a previous frame
                // exists.
                if (previousStreamBitmap != null) {
                    ((BitmapPool) provider.bitmapPool).put(previousStreamBitmap);
                }

                decoder.previousFrame = null;
                decoder.rawData = null;
                decoder.lastFrame = null;
                byte[] workBuffer = decoder.workBuffer;
                if (workBuffer != null) {
                    DecodeOptions arrayPool = (DecodeOptions) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(workBuffer);
                    }
                }

                // The loader is marked recycled last, after every pooled object has been handed
                // back.
                frameLoader.recycled = true;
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
