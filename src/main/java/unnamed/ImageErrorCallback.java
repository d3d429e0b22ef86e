package unnamed;

import android.app.Activity;

import com.bumptech.glide.request.transition.Transition;

/**
 * The Glide target of the template previews' image preloading, as the journal loader's
 * (ImageLoadErrorHandler): an image that arrives counts as one more ready image, while a failed
 * load is counted by the load's listener (ImageLoadCallback3 kinds 9 and 19). Kind 5 is the book
 * preview (BookPreviewFragment.onImageCheckDone), kind 7 the pages sheet
 * (PagesFromBookBottomDialog.onDownloadFinished). Nothing is counted once the screen is gone.
 */
public final class ImageErrorCallback extends StickerAction {
    public final Object target;
    public final int kind;

    public ImageErrorCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        switch (this.kind) {
            case 7: {
                PagesFromBookBottomDialog sheet = (PagesFromBookBottomDialog) this.target;
                if (AppUtils2.isContextAlive((Activity) sheet.context)) {
                    PagesFromBookBottomDialog.onDownloadFinished(sheet, true);
                }
                return;
            }
            default: {
                BookPreviewFragment fragment = (BookPreviewFragment) this.target;
                if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                    BookPreviewFragment.onImageCheckDone(fragment, true);
                }
                return;
            }
        }
    }
}
