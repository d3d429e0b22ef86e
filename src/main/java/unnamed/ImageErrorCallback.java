package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * The Glide target of the book preview's image preloading (BookPreviewFragment, kind 5), as the
 * journal loader's (ImageLoadErrorHandler): an image that arrives counts as one more ready image
 * (BookPreviewFragment.onImageCheckDone, success), while a failed load is counted by the load's
 * listener (ImageLoadCallback3 kind 9). Nothing is counted once the host activity is gone.
 */
public final class ImageErrorCallback extends StickerAction {
    public final BookPreviewFragment fragment;
    public final int kind;

    public ImageErrorCallback(BookPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (AppUtils2.isContextAlive(fragment.hostActivity)) {
            BookPreviewFragment.onImageCheckDone(fragment, true);
        }
    }
}
