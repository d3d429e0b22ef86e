package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * The Glide target of the pages dialog's image preloading (PagesFromBookDialog, kind 7), as the
 * journal loader's (ImageLoadErrorHandler): an image that arrives counts as one more loaded image
 * (PagesFromBookDialog.onImageCounted, success), while a failed load is counted by the load's
 * listener (ImageLoadCallback2 kind 19). Nothing is counted once the dialog's context is gone.
 */
public final class ImageErrorHandler extends StickerAction {
    public final PagesFromBookDialog dialog;
    public final int kind;

    public ImageErrorHandler(PagesFromBookDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (AppUtils2.isContextAlive(dialog.context)) {
            PagesFromBookDialog.onImageCounted(dialog, true);
        }
    }
}
