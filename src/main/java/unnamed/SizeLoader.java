package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.planner.journal.R;
import java.util.UUID;

/**
 * Finishes the screen's side of an image load; the kind picks the screen:
 * 0, the feedback screen's picked image: put in its slot's view and shown once loaded, and the
 *    progress bar hidden either way;
 * 1, a cover card of the folder-placement list: its shimmer stops and its loading view hides.
 * Otherwise the image itself goes to the load's target. Kinds 5 and 7 stand in SizeLoaderOtherVersion.
 */
public final class SizeLoader implements RequestListener<Object> {
    public final int kind;
    public final Object owner;
    public final Object target;

    public SizeLoader(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /** The same, target first: the design whose cover owner (its card's holder) shows. */
    public SizeLoader(Object target, Object owner, int kind) {
        this(kind, owner, target);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> glideTarget, boolean isFirstResource) {
        if (kind == 0) {
            ((FeedbackFragment) owner).hideProgressBar_();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> glideTarget, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0:
                // The load's target (RequestErrorHandler) holds no view, so the slot's picture
                // is set here, before the view shows.
                ((ImageView) target).setImageBitmap((Bitmap) resource);
                ((ImageView) target).setVisibility(View.VISIBLE);
                ((FeedbackFragment) owner).hideProgressBar_();
                break;
            // Kinds 5 (the sticker editor's paste) and 7 (a cover of TemplateListAdapterOtherVersion)
            // are built only by classes that stay out: they stand in SizeLoaderOtherVersion.
            case 1: {
                // A cover card of MultiTypeCardAdapter's folder-placement list: as for its solid
                // colour cover, the shimmer stops and the loading view hides.
                CoverViewHolder holder = (CoverViewHolder) owner;
                holder.shimmer.stopShimmer();
                holder.loadingView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
        return false;
    }
}
