/*
 * Static setters that each apply one fixed platform value, either to an ImageDecoder (allocator,
 * memory size policy) or to window layout params (display cutout mode).
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public abstract class DisplayCompat {

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }

    /**
     * Only casts: a non-Source argument throws ClassCastException, while null passes.
     */
    public static void checkImageSource(Object o) {
        ImageDecoder.Source source = (ImageDecoder.Source) o;
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(3);
    }

    public static void setDefaultMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
