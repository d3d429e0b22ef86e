package unnamed;

import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ui.activity.PW_EditActivity;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * One callback shared by several image loads. The type value decides what target and the loaded
 * object are cast to, so a mismatched pair fails with ClassCastException.
 */
public final class ImageLoadConsumer extends StickerAction {
    public final int type;
    public final Object target;

    public ImageLoadConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // unnamed.StickerAction
    public final void onResourceReady(Object obj, Transition<? super Object> transition) {
        switch (this.type) {
            case 0:
                Drawable drawable = (Drawable) obj;
                JournalLoadPresenter journalLoadPresenter = (JournalLoadPresenter) this.target;
                // Returns early unless AppUtils2.isContextAlive accepts the host activity, so the
                // page count is not updated for it.
                if (!AppUtils2.isContextAlive(journalLoadPresenter.activity)) {
                    return;
                }
                JournalLoadPresenter.onPageCounted(journalLoadPresenter, true);
                return;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                FontDownloadStepFragment fontDownloadStepFragment = (FontDownloadStepFragment) this.target;
                // Either view may already be null, and a recycled bitmap cannot be drawn, so any
                // of these drops the result.
                if (fontDownloadStepFragment.scaleImageView == null || fontDownloadStepFragment.progressBar == null || bitmap.isRecycled()) {
                    return;
                }
                fontDownloadStepFragment.scaleImageView.setZoomEnabled(true);
                // Zoom is capped at 5x, and a double tap goes to 2x.
                fontDownloadStepFragment.scaleImageView.setMaxScale(5.0f);
                fontDownloadStepFragment.scaleImageView.setDoubleTapZoomScale(2.0f);
                fontDownloadStepFragment.scaleImageView.setImage(ImageSource.bitmap(bitmap));
                // 8 is View.GONE, which hides the progress bar only after the image has been
                // handed over.
                fontDownloadStepFragment.progressBar.setVisibility(8);
                return;
            case 2:
                Bitmap bitmap2 = (Bitmap) obj;
                HowToUseMainFragment howToUseMainFragment = (HowToUseMainFragment) this.target;
                if (howToUseMainFragment.imageView == null || howToUseMainFragment.progressBar == null || bitmap2.isRecycled()) {
                    return;
                }
                howToUseMainFragment.imageView.setZoomEnabled(true);
                howToUseMainFragment.imageView.setMaxScale(5.0f);
                howToUseMainFragment.imageView.setDoubleTapZoomScale(2.0f);
                howToUseMainFragment.imageView.setImage(ImageSource.bitmap(bitmap2));
                howToUseMainFragment.progressBar.setVisibility(8);
                return;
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
            case 5:
                Drawable drawable3 = (Drawable) obj;
                BookPreviewFragment bookPreviewFragment = (BookPreviewFragment) this.target;
                if (!AppUtils2.isContextAlive(bookPreviewFragment.hostActivity)) {
                    return;
                }
                BookPreviewFragment.onImageCheckDone(bookPreviewFragment, true);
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
            case 7:
                Drawable drawable5 = (Drawable) obj;
                int i3 = PagesFromBookBottomDialog.DEFAULT_INT;
                PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.target;
                if (!AppUtils2.isContextAlive(pagesFromBookBottomDialog.context)) {
                    return;
                }
                PagesFromBookBottomDialog.onDownloadFinished(pagesFromBookBottomDialog, true);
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
