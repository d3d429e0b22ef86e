package unnamed;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener of a page's pasted SVG sticker load: it answers as the editors' image
 * listener does (ProductCallback of the same owner and kind), letting the load go on to its
 * target and hiding the page's progress bar when the load fails.
 */
public final class AsyncCallback implements ImageRequestListener {
    public final ProductCallback listener;

    public AsyncCallback(Fragment owner, int kind) {
        this.listener = new ProductCallback(owner, kind);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return listener.onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
