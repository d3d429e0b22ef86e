package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Image request listener that holds no view, so Glide always goes on to its target (false).
 * Kinds 23 and 24 are the application's pro festival / pro offer image preloads: they record in
 * AppUtils2 whether the image is ready (as DrawableLoadListener2 does for the free ones).
 * The other kinds (default listeners of the image loader and banner loads) only let the load pass.
 */
public final class LoadErrorCallback implements ImageRequestListener {
    public final int kind;

    public LoadErrorCallback(int kind) {
        this.kind = kind;
    }

    private boolean record(boolean ready) {
        if (kind == 23) {
            AppUtils2.isTutorialShown = ready;
        } else if (kind == 24) {
            AppUtils2.isDialogShowing = ready;
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return record(false);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return record(true);
    }


    /** The page's SVG sticker loads name themselves as owner; like every kind but 23 and 24 this only lets the load pass. */
    public LoadErrorCallback(Object owner, int kind) {
        this(kind);
    }
}
