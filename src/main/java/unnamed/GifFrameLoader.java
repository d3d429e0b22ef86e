/*
 * Plays a GIF by loading decoder frames one at a time through Glide and handing each finished
 * frame to the registered drawables. loadNextFrame reads the current frame's delay, advances the
 * decoder's frame pointer, and requests the next bitmap into a FrameRequest carrying the main
 * handler, the new index and the time it is due. onFrameReady installs that frame, redraws or
 * stops each drawable, posts the replaced frame to the handler and starts the next load.
 * loadingNext keeps a second load from starting while one is in flight. started and cleared decide
 * whether an arriving frame is shown, held or sent back.
 */
package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.content.Context;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final GifDecoder decoder;
    public final Handler mainHandler;
    public final ArrayList callbacks;
    public boolean started;
    public boolean loadingNext;
    public boolean cleared;
    public RequestBuilder requestBuilder;
    public final BitmapPool bitmapPool;
    public final RequestManager requestManager;
    public FrameRequest queuedFrame;
    public FrameRequest pendingFrame;
    public FrameRequest currentFrame;
    public int byteSize;
    public Bitmap pendingBitmap;
    public int frameWidth;
    public int frameHeight;

    public GifFrameLoader(com.bumptech.glide.Glide glide, GifDecoder decoder, int width, int height, Bitmap bitmap) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        Context glideContext = glide.getContext();
        RequestManager manager = com.bumptech.glide.Glide.with(glideContext);
        // Frame requests skip disk and memory caching, use the animation pool and are overridden
        // to the given width and height.
        RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(glideContext).asBitmap().apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = manager;
        // Messages this loader posts go to FrameHandlerCallback on the main looper.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback(this));
        this.bitmapPool = bitmapPool;
        this.mainHandler = handler;
        this.requestBuilder = requestBuilder;
        this.decoder = decoder;
        setFrameTransformation(IdentityTransformation.INSTANCE, bitmap);
    }

    public final void loadNextFrame() {
        if (this.started) {
            if (!this.loadingNext) {
                // A frame that finished while playback was stopped is shown first instead of
                // loading a new one.
                FrameRequest frameRequest = this.queuedFrame;
                if (frameRequest != null) {
                    this.queuedFrame = null;
                    onFrameReady(frameRequest);
                    return;
                }
                this.loadingNext = true;
                GifDecoder decoder = this.decoder;
                GifHeader header = decoder.header;
                int frameCount = header.frameCount;
                int framePointer;
                int delay;
                // The delay comes from the frame currently pointed at: 0 when there are no frames
                // or the pointer is negative, and -1 when the pointer is past the last frame. For
                // example, a pointer at frame 2 whose delay is 100 makes the next frame due 100 ms
                // from now.
                if (frameCount > 0 && (framePointer = decoder.framePointer) >= 0) {
                    delay = framePointer >= 0 && framePointer < frameCount ? ((GifFrame) header.frames.get(framePointer)).delay : -1;
                } else {
                    delay = 0;
                }
                long targetTime = SystemClock.uptimeMillis() + delay;
                // The pointer wraps modulo the frame count, so after frame 4 of 5 it returns to 0;
                // a frame count of 0 reaching this line throws ArithmeticException.
                int nextIndex = decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
                this.pendingFrame = new FrameRequest(this.mainHandler, nextIndex, targetTime);
                RequestBuilder requestBuilder = this.requestBuilder;
                // A random signature gives each request a distinct cache key, so Glide does not
                // treat the next frame load as the same request as the last.
                SignatureKey signature = new SignatureKey(Math.random());
                RequestBuilder frameBuilder = requestBuilder.apply(RequestOptions.signatureOf(signature)).load(decoder);
                frameBuilder.into(this.pendingFrame);
            }
        }
    }

    public final void onFrameReady(FrameRequest frameRequest) {
        this.loadingNext = false;
        if (this.cleared) {
            // After the loader is cleared, finished frames are posted to the handler as message 2
            // instead of being shown.
            this.mainHandler.obtainMessage(2, frameRequest).sendToTarget();
            return;
        }
        if (!this.started) {
            this.queuedFrame = frameRequest;
            return;
        }
        // A request that ended without a bitmap changes nothing on screen, and loading moves
        // straight on.
        if (frameRequest.resource != null) {
            // The bitmap passed to setFrameTransformation is returned to the pool when the first
            // real frame arrives, and the field is nulled so this happens only once.
            Bitmap bitmap = this.pendingBitmap;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.pendingBitmap = null;
            }
            FrameRequest frameRequest2 = this.currentFrame;
            this.currentFrame = frameRequest;
            ArrayList callbacks = this.callbacks;
            for (int index = callbacks.size() - 1; index >= 0; index--) {
                GifDrawable gifDrawable = (GifDrawable) ((DrawableCallback) callbacks.get(index));
                Drawable.Callback callback = gifDrawable.getCallback();
                // Climbs through nested drawable callbacks to the first non-Drawable host. With no
                // host, the drawable is stopped.
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                if (callback == null) {
                    gifDrawable.stop();
                    gifDrawable.invalidateSelf();
                } else {
                    gifDrawable.invalidateSelf();
                    GifFrameLoader gifFrameLoader = (GifFrameLoader) gifDrawable.state.frameLoader;
                    FrameRequest frameRequest3 = gifFrameLoader.currentFrame;
                    int frameIndex = frameRequest3 != null ? frameRequest3.index : -1;
                    // Showing the last frame index counts one finished loop. With maxLoopCount 2,
                    // the drawable stops after the final frame's second showing; -1 never stops
                    // it.
                    if (frameIndex == gifFrameLoader.decoder.header.frameCount - 1) {
                        gifDrawable.loopCount++;
                    }
                    int maxLoopCount = gifDrawable.maxLoopCount;
                    if (maxLoopCount != -1 && gifDrawable.loopCount >= maxLoopCount) {
                        gifDrawable.stop();
                    }
                }
            }
            // The replaced frame is posted only after every drawable has been pointed at the new
            // one.
            if (frameRequest2 != null) {
                this.mainHandler.obtainMessage(2, frameRequest2).sendToTarget();
            }
        }
        loadNextFrame();
    }

    /**
     * Stores the bitmap to be pooled later and records its byte size and dimensions. The
     * transformation is applied to the request builder, so it affects every later frame load; null
     * arguments are rejected first.
     */
    public final void setFrameTransformation(FrameTransformation transformation, Bitmap bitmap) {
        GsonProvider.checkNotNull(transformation, "Argument must not be null");
        GsonProvider.checkNotNull(bitmap, "Argument must not be null");
        this.pendingBitmap = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation));
        this.byteSize = Constants.getBitmapByteSize(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }
}
