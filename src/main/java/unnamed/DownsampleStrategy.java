/*
 * Chooses how far a decoded image is scaled toward a requested size, picking the behaviour from an
 * integer mode held by four shared instances. computeScale returns the scale factor, and
 * pickQuality returns whether quality or memory is favoured. Mode 0 reuses the FIT_CENTER instance
 * for both and never scales up. STRATEGY_KEY exposes the choice as a Glide in-memory option that
 * defaults to CENTER_OUTSIDE.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class DownsampleStrategy {
    public static final boolean USE_MIN_RATIO = true;

    public static final DownsampleStrategy AT_LEAST = new DownsampleStrategy(0);

    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(1);

    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(2);

    public static final DownsampleStrategy NONE = new DownsampleStrategy(3);
    public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;

    public static final Option<DownsampleStrategy> STRATEGY_KEY = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    public final int mode;

    public DownsampleStrategy(int mode) {
        this.mode = mode;
    }

    public final float computeScale(int inWidth, int inHeight, int requestedWidth, int requestedHeight) {
        final float value;
        switch (this.mode) {
            case 0:
                // Fit-center is capped at 1. For 100x100 requested at 200x300, fit-center gives
                // 2.0, which becomes 1. For 400x400 requested at 200x100 it gives 0.25.
                value = Math.min(1f, FIT_CENTER.computeScale(inWidth, inHeight, requestedWidth, requestedHeight));
                break;
            case 1:
                // The larger ratio makes the image cover the request, so 400x200 requested at
                // 100x100 gives max(0.25, 0.5) = 0.5. A zero input side yields Infinity in float
                // division instead of throwing.
                value = Math.max((float) requestedWidth / (float) inWidth, (float) requestedHeight / (float) inHeight);
                break;
            case 2:
                if (USE_MIN_RATIO) {
                    // The smaller ratio makes the whole image fit, so 400x200 requested at 100x100
                    // gives min(0.25, 0.5) = 0.25.
                    value = Math.min((float) requestedWidth / (float) inWidth, (float) requestedHeight / (float) inHeight);
                } else {
                    // The scale is 1 over the highest power of two not above the largest integer
                    // shrink factor. For 1000x500 requested at 300x300 the factors are 1 and 3, so
                    // the result is 1/2.
                    int maxIntegerFactor = Math.max(inHeight / requestedHeight, inWidth / requestedWidth);
                    value = maxIntegerFactor == 0 ? (float) 1 : ((float) 1 / (float) Integer.highestOneBit(maxIntegerFactor));
                }
                break;
            default:
                // NONE and any unknown mode keep the original size.
                value = 1f;
                break;
        }
        return value;
    }

    public final CachePolicy pickQuality(int inWidth, int inHeight, int requestedWidth, int requestedHeight) {
        final CachePolicy quality;
        switch (this.mode) {
            case 0:
                // QUALITY is used when no downscale happens; otherwise the choice is deferred to
                // fit-center.
                quality = computeScale(inWidth, inHeight, requestedWidth, requestedHeight) == 1f ? CachePolicy.QUALITY : FIT_CENTER.pickQuality(inWidth, inHeight, requestedWidth, requestedHeight);
                break;
            case 1:
            default:
                quality = CachePolicy.QUALITY;
                break;
            case 2:
                // Min-ratio scaling asks for QUALITY and power-of-two scaling asks for MEMORY.
                quality = USE_MIN_RATIO ? CachePolicy.QUALITY : CachePolicy.MEMORY;
                break;
        }
        return quality;
    }
}
