package unnamed;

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
 * 0, the feedback screen's picked image: shown once loaded, and the progress bar hidden either way;
 * 5, a copied sticker whose image is a content or web address: pasted onto the page once loaded,
 * as a local image is;
 * 7, a planner cover: its shimmer stops and the empty-cover placeholder hides once loaded;
 * 1, a cover card of the folder-placement list: its shimmer stops and its loading view hides.
 * The image itself still goes to the load's target.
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

    /** Kind 7: target is the design whose cover owner (its card's holder) shows. */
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
                ((ImageView) target).setVisibility(View.VISIBLE);
                ((FeedbackFragment) owner).hideProgressBar_();
                break;
            case 5: {
                StickerEditFragment fragment = (StickerEditFragment) owner;
                Sticker2 sticker = (Sticker2) target;
                ImageSticker imageSticker = new ImageSticker((Drawable) resource, sticker.getWidth().floatValue(), sticker.getHeight().floatValue());
                fragment.lastStickerId = UUID.randomUUID().hashCode();
                fragment.stickerView.restoreSnapshotStickerAtPosition(imageSticker, sticker, fragment.lastStickerId, fragment.canvasWidth, fragment.canvasHeight);
                AppUtils2.showToastOnUiThread(fragment.activity, fragment.scalableImageView, fragment.getString(R.string.paste_sticker_msg));
                break;
            }
            case 7: {
                PlannerCoverViewHolder holder = (PlannerCoverViewHolder) owner;
                holder.shimmerContainer.stopShimmer();
                holder.layEmptyCover.setVisibility(View.GONE);
                break;
            }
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
