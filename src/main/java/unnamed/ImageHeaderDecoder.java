/*
 * Sets up an Android ImageDecoder once the image header is known, using the Glide load options
 * captured at construction. The constructor reads the decode format, downsample strategy, hardware
 * flag and preferred colour space from Options. onHeaderDecoded then picks hardware or software
 * allocation, asks for the low-RAM memory policy when RGB_565 was preferred, and sets a target
 * size from the strategy's scale factor. It also sets a target colour space when one was
 * requested.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class ImageHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {
    public final DownsampleStrategy scaler;
    public final DecodeFormat preferredConfig;
    /**
     * Shared Glide state that decides whether a hardware bitmap may be used for the requested
     * size.
     */
    public final HardwareConfigState checker = HardwareConfigState.getInstance();
    public final int requestedWidth;
    public final int requestedHeight;
    public final PreferredColorSpace colorSpace;
    public final boolean allowHardware;

    public ImageHeaderDecoder(int requestedWidth, int requestedHeight,  Options options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.preferredConfig = options.get(Downsampler.DECODE_FORMAT);
        this.scaler = options.get(DownsampleStrategy.OPTION);
        // A missing option counts as false, which also avoids unboxing a null Boolean.
        this.allowHardware = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        this.colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }


    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {

        boolean isHardwareAllowed = allowHardware;
        if (checker.isHardwareConfigAllowed(requestedWidth, requestedHeight, isHardwareAllowed, false)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        // The low-RAM policy lets the decoder save memory when the caller only asked for 565
        // quality.
        if (preferredConfig == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        // A partial image is not kept: the decode fails instead.
        decoder.setOnPartialImageListener(e -> false);

        Size size = info.getSize();
        // Request the right size from the decoder if we can.
        int requestedWidth = this.requestedWidth == Integer.MIN_VALUE ? size.getWidth() : this.requestedWidth;
        int requestedHeight = this.requestedHeight == Integer.MIN_VALUE ? size.getHeight() : this.requestedHeight;
        int sourceWidth = size.getWidth();
        int sourceHeight = size.getHeight();
        // Integer.MIN_VALUE, Glide's original-size marker, was swapped for the source size above.
        // For example, a 4000x3000 source with a scale factor of 0.25 gives a target of 1000x750
        // after rounding.
        float scaleFactor = scaler.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        int targetWidth = Math.round(scaleFactor * (float) size.getWidth());
        int targetHeight = Math.round(scaleFactor * (float) size.getHeight());

        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(targetWidth, targetHeight);
        PreferredColorSpace pixelInsightsColorSpace = colorSpace;

        // With no preferred colour space, the decoder's own default is kept.
        if (pixelInsightsColorSpace!= null) {
            // Below API 28 sRGB is always used. From 28 on, Display P3 is chosen only when it was
            // requested and the source's own colour space is wide-gamut, and every other case gets
            // sRGB.
            if (Build.VERSION.SDK_INT < 28) {
                decoder.setTargetColorSpace(
                        ColorSpace.get(
                                ColorSpace.Named.SRGB
                        )
                );
            } else {
                decoder.setTargetColorSpace(
                        ColorSpace.get(
                                pixelInsightsColorSpace == PreferredColorSpace.DISPLAY_P3
                                        && info.getColorSpace() != null
                                        && info.getColorSpace().isWideGamut()
                                        ? ColorSpace.Named.DISPLAY_P3
                                        : ColorSpace.Named.SRGB
                        )
                );
            }

        }

    }

}
