package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * The Glide target of the journal loader's second-stage image loads: an image that arrives counts
 * as one more loaded page ({@link JournalLoadPresenter#onPageCounted}, success), while a failed
 * load is counted by the load's listener. Nothing is counted once the screen is gone. {@code kind}
 * names the loader that made it (0, the journal loader).
 */
public final class ImageLoadErrorHandler extends StickerAction {
    public final JournalLoadPresenter presenter;
    public final int kind;

    public ImageLoadErrorHandler(JournalLoadPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (AppUtils2.isContextAlive(presenter.activity)) {
            JournalLoadPresenter.onPageCounted(presenter, true);
        }
    }
}
