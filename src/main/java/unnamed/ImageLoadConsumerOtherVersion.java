package unnamed;

import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.ui.activity.PW_EditActivity;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * ImageLoadConsumer's kinds that nothing running constructs (3 SampleImageListFragment, 4
 * PW_BeforeAfterAnimImageView, 6 PW_EditActivity and the default, TemplateRenameSheet through
 * RemoteConfigHolder) and that name members those classes don't have, moved here unchanged; only
 * kinds 1 and 2 (the font step screens) are built. Stays on left-out.txt.
 */
public final class ImageLoadConsumerOtherVersion {
    public final int type;
    public final Object target;

    public ImageLoadConsumerOtherVersion(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onResourceReady(Object obj, Transition<? super Object> transition) {
        switch (this.type) {
            case 3:
                Drawable drawable2 = (Drawable) obj;
                SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.target;
                if (!AppUtils2.isContextAlive(sampleImageListFragment.activity10)) {
                    return;
                }
                SampleImageListFragment.onAssetBatchDone(sampleImageListFragment, true);
                return;
            case 4:
                Bitmap bitmap3 = (Bitmap) obj;
                PW_BeforeAfterAnimImageView pW_BeforeAfterAnimImageView = (PW_BeforeAfterAnimImageView) this.target;
                // Both cached bitmaps are cleared so nothing built from the old source outlives
                // the swap. requestLayout then remeasures against the new bitmap.
                pW_BeforeAfterAnimImageView.cachedPreview = null;
                pW_BeforeAfterAnimImageView.cachedResult = null;
                pW_BeforeAfterAnimImageView.sourceBitmap = bitmap3;
                int i = PW_BeforeAfterAnimImageView.DEFAULT_SIZE;
                bitmap3.getWidth();
                pW_BeforeAfterAnimImageView.sourceBitmap.getHeight();
                pW_BeforeAfterAnimImageView.requestLayout();
                return;
            case 6:
                Drawable drawable4 = (Drawable) obj;
                PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
                int i2 = PW_EditActivity.DEFAULT_MODE;
                if (!AppUtils2.isContextAlive(pW_EditActivity)) {
                    return;
                }
                PW_EditActivity.onImageLoaded(pW_EditActivity, true);
                return;
            // Every type outside 0 to 7 lands here and must pair a Bitmap with a
            // RemoteConfigHolder whose delegate is a TemplateRenameSheet.
            default:
                Bitmap bitmap4 = (Bitmap) obj;
                RemoteConfigHolder remoteConfigHolder = (RemoteConfigHolder) this.target;
                if (bitmap4.isRecycled()) {
                    return;
                }
                TemplateRenameSheet templateRenameSheet = (TemplateRenameSheet) remoteConfigHolder.delegate;
                // If frontCardImage is null, the bitmap is silently dropped.
                if (templateRenameSheet.frontCardImage != null) {
                    templateRenameSheet.frontCardImage.setImageBitmap(bitmap4);
                    ImageView imageView = templateRenameSheet.frontCardImage;
                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                    imageView.setScaleType(scaleType);
                    // The follow-up runs later from the view's message queue, after the new bitmap
                    // and scale type are applied.
                    templateRenameSheet.frontCardImage.post(new DispatchRunnable4(this, 14));
                    return;
                }
                return;
        }
    }
}
