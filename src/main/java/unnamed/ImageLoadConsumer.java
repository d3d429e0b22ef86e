/*
 * Routes a finished image load to one of several screens, chosen by the type code fixed at
 * construction. For types 0, 5 and 7, a loaded Drawable triggers the target's static handler with
 * true, but only while the target's context is still alive. For types 1 and 2, a Bitmap is shown
 * in a zoomable image view and the progress bar is hidden. Type codes with no case are ignored.
 */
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
 * Kinds 3, 4, 6 and the default, which nothing running builds, stand in ImageLoadConsumerOtherVersion.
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
                // Skips the callback when the presenter's activity is no longer alive, so a late
                // load does not touch a closed screen.
                if (!AppUtils2.isContextAlive(journalLoadPresenter.activity)) {
                    return;
                }
                // Notifies the presenter through its static handler with the flag true.
                JournalLoadPresenter.onPageCounted(journalLoadPresenter, true);
                return;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                FontDownloadStepFragment fontDownloadStepFragment = (FontDownloadStepFragment) this.target;
                // Returns early if the fragment's views have been cleared to null or the bitmap
                // has been recycled, because a recycled bitmap cannot be drawn.
                if (fontDownloadStepFragment.scaleImageView == null || fontDownloadStepFragment.progressBar == null || bitmap.isRecycled()) {
                    return;
                }
                // Enables zoom up to 5x, with a double tap jumping to 2x, before the bitmap is
                // set; 8 is View.GONE for the spinner.
                fontDownloadStepFragment.scaleImageView.setZoomEnabled(true);
                fontDownloadStepFragment.scaleImageView.setMaxScale(5.0f);
                fontDownloadStepFragment.scaleImageView.setDoubleTapZoomScale(2.0f);
                fontDownloadStepFragment.scaleImageView.setImage(ImageSource.bitmap(bitmap));
                fontDownloadStepFragment.progressBar.setVisibility(8);
                return;
            case 2:
                Bitmap bitmap2 = (Bitmap) obj;
                HowToUseMainFragment howToUseMainFragment = (HowToUseMainFragment) this.target;
                // Applies the same guard and zoom setup as type 1, this time to the how-to
                // fragment's views.
                if (howToUseMainFragment.imageView == null || howToUseMainFragment.progressBar == null || bitmap2.isRecycled()) {
                    return;
                }
                howToUseMainFragment.imageView.setZoomEnabled(true);
                howToUseMainFragment.imageView.setMaxScale(5.0f);
                howToUseMainFragment.imageView.setDoubleTapZoomScale(2.0f);
                howToUseMainFragment.imageView.setImage(ImageSource.bitmap(bitmap2));
                howToUseMainFragment.progressBar.setVisibility(8);
                return;
            case 5:
                Drawable drawable3 = (Drawable) obj;
                BookPreviewFragment bookPreviewFragment = (BookPreviewFragment) this.target;
                // Applies the same liveness check, this time to the fragment's host activity.
                if (!AppUtils2.isContextAlive(bookPreviewFragment.hostActivity)) {
                    return;
                }
                BookPreviewFragment.onImageCheckDone(bookPreviewFragment, true);
                return;
            case 7:
                Drawable drawable5 = (Drawable) obj;
                int i3 = PagesFromBookBottomDialog.DEFAULT_INT;
                PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.target;
                // Applies the same liveness check, this time to the dialog's context.
                if (!AppUtils2.isContextAlive(pagesFromBookBottomDialog.context)) {
                    return;
                }
                PagesFromBookBottomDialog.onDownloadFinished(pagesFromBookBottomDialog, true);
                return;
        }
    }
}
