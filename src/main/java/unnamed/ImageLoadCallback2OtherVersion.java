package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;

/**
 * ImageLoadCallback2's kinds 1, 2, 3, 4, 5, 7, 10, 12, 13, 16, 17, 20, 21, 23, 26, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Kinds 6 and 20 joined later, unchanged: only TemplateFragment and PurchaseFragment4 (another version's screens) construct them.
 * The success default joined later, unchanged: only kind 8 (PlannerCardsAdapter, built by nothing) and kinds 6 and 20 reach it.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ImageLoadCallback2OtherVersion {
    static final class ImageLoadCallback2 {

        public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request2, Object model, com.bumptech.glide.request.target.Target target1, boolean isFirstResource) {
        switch (this.i) {
                case 1:
                    {
                        CornerShelf shelf = (CornerShelf) obj;
                        View itemView = shelf.itemView;
                        // On failure the placeholder is shown and the image view is hidden;
                        // success does the reverse.
                        if (itemView != null)
                            itemView.setVisibility(0);
                        ImageView view = shelf.view;
                        if (view != null)
                            view.setVisibility(8);
                        return false;
                    }

                case 2:
                    {
                        ShimmerCardHolder holder = (ShimmerCardHolder) obj;
                        // Failure and success do the same thing here: both views are hidden and
                        // the shimmer is stopped and hidden.
                        holder.view.setVisibility(8);
                        holder.imageView.setVisibility(8);
                        ShimmerFrameLayout shimmerView = holder.shimmerView;
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(8);
                        return false;
                    }

                case 3:
                    {
                        FontConfigManager.getInstance().getClass();
                        View download = ((FontHolder) obj).download;
                        if (download != null)
                            download.setVisibility(8);
                        return false;
                    }

                case 4:
                    {
                        View progressView = ((ListShimmerHolder) obj).progressView;
                        if (progressView != null)
                            progressView.setVisibility(8);
                        return false;
                    }

                case 5:
                    ((GridShimmerHolder) obj).imageView.setVisibility(8);
                    return false;

                case 7:
                    ((RefreshHolder) obj).refresh();
                    return false;

                case 10:
                    ((DesignShimmerHolder) obj).imageView.setVisibility(8);
                    return false;

                case 13:
                    {
                        View progressView = ((ShimmerViewHolder) obj).progressView;
                        if (progressView != null)
                            progressView.setVisibility(8);
                        break;
                    }

                case 16:
                    ((ProgressHolder) obj).imageView.setVisibility(8);
                    return false;

                case 17:
                    {
                        ImageStateHolder holder = (ImageStateHolder) obj;
                        holder.imageView.setVisibility(8);
                        holder.view.setVisibility(0);
                        return false;
                    }

                case 20:
                    {
                        ImageView pageBorder = ((PhotoCornerHost) obj).pageBorder;
                        // This is the only kind that returns true, after setting its own fallback
                        // image.
                        if (pageBorder != null)
                            pageBorder.setImageResource(R.drawable.img_paywall_mom);
                        return true;
                    }

                case 21:
                    {
                        View loadingBar = ((ElementInteraction) ((PhotoCornerStyler) obj).host).loadingBar;
                        if (loadingBar != null)
                            loadingBar.setVisibility(8);
                        return false;
                    }

                case 26:
                    {
                        ViewHolder3 holder = (ViewHolder3) obj;
                        holder.view.setVisibility(8);
                        holder.imageView.setVisibility(0);
                        return false;
                    }

        }
    }
        public final boolean onResourceReady(Object obj, Object obj1, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource datasource2, boolean isFirstResource) {
        switch (this.i) {
            case 1:
                {
                    Drawable drawable = (Drawable) obj;
                    CornerShelf shelf = (CornerShelf) obj2;
                    View itemView = shelf.itemView;
                    ImageView view = shelf.view;
                    if (itemView != null)
                        itemView.setVisibility(8);
                    if (view != null)
                        view.setVisibility(0);
                    if (view != null)
                        view.setImageDrawable(drawable);
                    return false;
                }
            case 2:
                {
                    Drawable drawable = (Drawable) obj;
                    ShimmerCardHolder holder = (ShimmerCardHolder) obj2;
                    holder.view.setVisibility(8);
                    holder.imageView.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 3:
                {
                    Drawable drawable = (Drawable) obj;
                    FontConfigManager.getInstance().getClass();
                    View download = ((FontHolder) obj2).download;
                    if (download != null)
                        download.setVisibility(8);
                    return false;
                }
            case 4:
                {
                    // On failure only the progress view is hidden. Success also stops the shimmer
                    // and hides its container.
                    Drawable drawable = (Drawable) obj;
                    ListShimmerHolder holder = (ListShimmerHolder) obj2;
                    View progressView = holder.progressView;
                    if (progressView != null)
                        progressView.setVisibility(8);
                    holder.shimmerView.stopShimmer();
                    holder.shimmerContainer.setVisibility(8);
                    return false;
                }
            case 5:
                {
                    Drawable drawable = (Drawable) obj;
                    GridShimmerHolder holder = (GridShimmerHolder) obj2;
                    holder.imageView.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 7:
                {
                    Drawable drawable = (Drawable) obj;
                    ((RefreshHolder) obj2).refresh();
                    return false;
                }
            case 10:
                {
                    Drawable drawable = (Drawable) obj;
                    DesignShimmerHolder holder = (DesignShimmerHolder) obj2;
                    holder.imageView.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 12:
                {
                    Drawable drawable = (Drawable) obj;
                    ShimmerFrameLayout shimmerView = ((ShimmerHolder3) obj2).shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 13:
                {
                    Drawable drawable = (Drawable) obj;
                    ShimmerViewHolder holder = (ShimmerViewHolder) obj2;
                    View progressView = holder.progressView;
                    if (progressView != null)
                        progressView.setVisibility(8);
                    holder.shimmerView.stopShimmer();
                    holder.shimmerContainer.setVisibility(8);
                    return false;
                }
            case 16:
                {
                    Drawable drawable = (Drawable) obj;
                    ProgressHolder holder = (ProgressHolder) obj2;
                    holder.imageView.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 17:
                {
                    Drawable drawable = (Drawable) obj;
                    ImageStateHolder holder = (ImageStateHolder) obj2;
                    // Same visibility changes as the failure branch. Success additionally stops
                    // and hides the shimmer.
                    holder.imageView.setVisibility(8);
                    holder.view.setVisibility(0);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 21:
                {
                    // This is the only kind whose resource is a Bitmap.
                    Bitmap bitmap = (Bitmap) obj;
                    View loadingBar = ((ElementInteraction) ((PhotoCornerStyler) obj2).host).loadingBar;
                    if (loadingBar != null)
                        loadingBar.setVisibility(8);
                    return false;
                }
            case 23:
                {
                    Drawable drawable = (Drawable) obj;
                    View loadingBar = ((ElementInteraction) obj2).loadingBar;
                    if (loadingBar != null)
                        loadingBar.setVisibility(8);
                    return false;
                }
            case 26:
                {
                    Drawable drawable = (Drawable) obj;
                    ViewHolder3 holder = (ViewHolder3) obj2;
                    holder.view.setVisibility(8);
                    holder.imageView.setVisibility(0);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
        }
    }
            public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request2, Object model, com.bumptech.glide.request.target.Target target1, boolean isFirstResource) {
        switch (this.i) {
                case 6:
                    {
                        TemplateFragment fragment = (TemplateFragment) obj;
                        if (AppUtils2.isContextAlive(fragment.activity)) {
                            // Same context-alive guard as kind 0.
                            TemplateFragment.onAssetDownloaded(fragment, false);
                        }
                        return false;
                    }

        }
    }
        public final boolean onResourceReady(Object obj, Object obj1, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource datasource2, boolean isFirstResource) {
        switch (this.i) {
            case 6:
                {
                    Drawable drawable = (Drawable) obj;
                    return false;
                }
            case 20:
                {
                    Drawable drawable = (Drawable) obj;
                    return false;
                }
        }
    }

    public final boolean onResourceReady(Object obj, Object obj1, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource datasource2, boolean isFirstResource) {
        switch (i) {
            case 8:
                {
                    Drawable drawable = (Drawable) obj;
                    PlannerPageHolder holder = (PlannerPageHolder) obj2;
                    holder.imageView.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
        }
    }

    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request2, Object model, com.bumptech.glide.request.target.Target target1, boolean isFirstResource) {
        switch (i) {
                case 8:
                    ((PlannerPageHolder) obj).imageView.setVisibility(8);
                    return false;
        }
    }

    public final boolean onResourceReady(Object obj, Object obj1, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource datasource2, boolean isFirstResource) {
        switch (i) {
            default:
                {
                    Drawable drawable = (Drawable) obj;
                    // Unlike the failure default, this casts target, so any kind above 28 must
                    // carry a ViewHolder2. After loading, the card's white background and
                    // elevation are restored.
                    ViewHolder2 holder = (ViewHolder2) obj2;
                    holder.view.setVisibility(8);
                    ShimmerFrameLayout imageView = holder.imageView;
                    imageView.stopShimmer();
                    imageView.setVisibility(8);
                    CardView cardView = holder.cardView;
                    Context context = holder.host.context;
                    cardView.setCardBackgroundColor(ColorResources.getColor(context, R.color.white));
                    cardView.setCardElevation(context.getResources().getDimension(R.dimen.card_elevation));
                    return false;
                }
        }
    }
}
}
