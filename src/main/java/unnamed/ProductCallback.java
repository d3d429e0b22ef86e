package unnamed;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Image request listener of the editors' loads (stickers, texts, backgrounds, GIFs) and of the
 * image loader's, paywall, profile and list images. It always lets the load go on to its target
 * (false). When an editor's load fails, the editor's progress bar is hidden, since no target will
 * end the wait.
 */
public final class ProductCallback implements ImageRequestListener {
    public final int kind;
    public final Fragment owner;

    public ProductCallback(int kind) {
        this(null, kind);
    }

    public ProductCallback(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Kind 19 is a page's SVG sticker load: a failed one still counts down the page's load.
        if (kind == 19 && owner instanceof PageFragment) ((PageFragment) owner).countStickerLoaded();
        if (owner instanceof BaseFragment3 && owner.isAdded()) {
            ((BaseFragment3) owner).hideDefaultProgressBar();
        } else if (owner instanceof ProgressFragment && owner.isAdded()) {
            ((ProgressFragment) owner).hideDefaultProgressBar();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
