/*
 * Scales two PDF page sizes to a view, keeping aspect ratios, in one of three fit modes. The
 * constructor computes the scaled sizes and ratios once, and the static fit helpers do the
 * rounding.
 */
package unnamed;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public final class PageSizeCalculator
{
    public final ScaleAxis fitMode;
    public SizeF scaledSize;
    public SizeF secondScaledSize;
    public float scaleRatio;
    public float secondScaleRatio;
    public final Size originalSize;
    public final boolean horizontal;

    public PageSizeCalculator(ScaleAxis fitMode, Size originalPageSize, Size secondaryPageSize, Size viewSize, boolean horizontal) {
        float maxWidth = viewSize.getWidth();
        float maxHeight = viewSize.getHeight();
        this.fitMode = fitMode;
        this.originalSize = viewSize;
        this.horizontal = horizontal;
        // In the default mode the first page takes the view width and the second page is scaled by
        // the same ratio. For example, 600x800 in a 1080-wide view gives ratio 1.8 and 1080x1440.
        switch (fitMode) {
            default: {
                this.scaledSize = fitWidth(originalPageSize, maxWidth);
                this.scaleRatio = this.scaledSize.getWidth() / originalPageSize.getWidth();
                this.secondScaledSize = fitWidth(secondaryPageSize, secondaryPageSize.getWidth() * this.scaleRatio);
                break;
            }
            // The second page is scaled by the first page's fitted width ratio and capped by the
            // view height. Its height ratio then caps the first page, so both pages share the
            // tighter scale.
            case BOTH: {
                final SizeF firstFit = fitBoth(originalPageSize, maxWidth, maxHeight);
                this.secondScaledSize = fitBoth(secondaryPageSize, secondaryPageSize.getWidth() * (firstFit.getWidth() / originalPageSize.getWidth()), maxHeight);
                this.secondScaleRatio = this.secondScaledSize.getHeight() / secondaryPageSize.getHeight();
                this.scaledSize = fitBoth(originalPageSize, maxWidth, originalPageSize.getHeight() * this.secondScaleRatio);
                this.scaleRatio = this.scaledSize.getWidth() / originalPageSize.getWidth();
                break;
            }
            // The second page fills the view height, and the first page is scaled by the same
            // height ratio rather than fitted to the view directly.
            case HEIGHT: {
                this.secondScaledSize = fitHeight(secondaryPageSize, maxHeight);
                this.secondScaleRatio = this.secondScaledSize.getHeight() / secondaryPageSize.getHeight();
                this.scaledSize = fitHeight(originalPageSize, originalPageSize.getHeight() * this.secondScaleRatio);
                break;
            }
        }
    }

    /**
     * The page is fitted to the width first, and if that is too tall it is fitted to the height
     * instead. For example, 600x800 with 1080x1200 available gives height 1440, which is too tall,
     * so the result is 900x1200.
     */
    public static SizeF fitBoth(final Size original, final float availableWidth, final float availableHeight) {
        final float pageRatio = original.getWidth() / (float)original.getHeight();
        final float maxWidth = availableWidth;
        float maxHeight = (float)Math.floor(maxWidth / pageRatio);
        final float finalHeight = maxHeight;
        if (maxHeight > availableHeight) {
            maxHeight = availableHeight;
            final float finalWidth = (float)Math.floor(maxHeight * pageRatio);
            return new SizeF(finalWidth, maxHeight);
        }
        return new SizeF(maxWidth, finalHeight);
    }

    /**
     * Width is floor(height times width/height). For example, 600x800 at height 1200 gives 900.
     */
    public static SizeF fitHeight(final Size original, final float availableHeight) {
        final float pageRatio = original.getHeight() / (float)original.getWidth();
        final float maxHeight = availableHeight;
        final float maxWidth = (float)Math.floor(maxHeight / pageRatio);
        return new SizeF(maxWidth, maxHeight);
    }

    /**
     * Height is floor(width divided by width/height), so the result is never taller than the exact
     * proportional height.
     */
    public static SizeF fitWidth(final Size original, final float availableWidth) {
        final float pageRatio = original.getWidth() / (float)original.getHeight();
        final float maxWidth = availableWidth;
        final float maxHeight = (float)Math.floor(maxWidth / pageRatio);
        return new SizeF(maxWidth, maxHeight);
    }
}
