/*
 * Reacts to image load results by switching on an integer kind chosen at construction and casting
 * the stored target to the screen or view holder that kind expects. On failure many kinds hide a
 * progress or image view, or report an unsuccessful image count while the owning context is still
 * alive; on success they stop shimmer placeholders and hide loading views. Both callbacks return
 * false for every kind, so neither marks the event as handled. A kind may act in one callback and
 * not the other: 0, 9 and 19 act only on failure, while 11, 18 and 22 act only on success.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;

public final class ImageLoadCallback2 implements ImageRequestListener {

        /**
         * Selects the branch in both callbacks, so one value must match the target type each
         * callback casts to.
         */
        public final int kind;

        /**
         * Cast to a different class per kind on every callback.
         */
        public final Object target;

        public ImageLoadCallback2(Object obj , int i) {
            kind = i;
            target = obj;
        }

        @Override
        public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request2, Object model, com.bumptech.glide.request.target.Target target1, boolean isFirstResource) {
                int i = kind;
                Object obj = target;
                switch (i) {
                case 0:
                    {
                        JournalEditorLauncher launcher = (JournalEditorLauncher) obj;
                        // The completion check runs only while the launcher's activity is alive,
                        // and is passed false from this failure path.
                        if (AppUtils2.isContextAlive(launcher.activity)) {
                            JournalEditorLauncher.checkDownloadComplete(launcher, false);
                        }
                        return false;
                    }


                case 9:
                    {
                        CollectionsFragment fragment = (CollectionsFragment) obj;
                        if (AppUtils2.isContextAlive(fragment.activity)) {
                            // As in case 0, the image count is reported with false only while the
                            // fragment's activity is alive.
                            CollectionsFragment.onImageCounted(fragment, false);
                        }
                        return false;
                    }

                // Kinds 11 and 12 take no action on failure; the break reaches the same false
                // result as every other branch.
                case 11:
                case 12:
                    break;

                case 14:
                    ((IntroTwoFragment) obj).progressBar.setVisibility(8);
                    return false;

                case 15:
                    ((ContentHolder) obj).imageView.setVisibility(8);
                    return false;

                case 19:
                    {
                        int j = PagesFromBookDialog.MODE_DEFAULT;
                        PagesFromBookDialog dialog = (PagesFromBookDialog) obj;
                        // The failed image is reported only while the dialog's context is alive,
                        // then control falls through to case 18's return.
                        if (AppUtils2.isContextAlive(dialog.context))
                            PagesFromBookDialog.onImageCounted(dialog, false);
                    }
                    // fall through

                case 18:
                    return false;

                // The template view is hidden, then control falls through to the return shared
                // with kinds 22 and 23.
                case 24:
                    ((TemplateViewHolder) obj).view.setVisibility(8);
                    // fall through
                case 22:
                case 23:
                    return false;

                case 25:
                    ((ProViewHolder) obj).view.setVisibility(8);
                    return false;

                case 27:
                    {
                        // Unlike case 28, this holder's progress view can be null, so it is
                        // checked first.
                        View progressView = ((CoverImageHolder) obj).progressView;
                        if (progressView != null)
                            progressView.setVisibility(8);
                        return false;
                    }

                case 28:
                    ((CategoryImageHolder) obj).progressView.setVisibility(8);
                    return false;

                default:
                    return false;
                }
                return false;
            }

        @Override
        public final boolean onResourceReady(Object obj, Object obj1, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource datasource2, boolean isFirstResource)
        {
            int i = kind;
            Object obj2 = target;
            switch (i)
            {
            case 0:
                {
                    // The ready resource is cast to Drawable in every case, so a resource of
                    // another type fails with a ClassCastException; kinds 0, 9 and 19 do nothing
                    // beyond this cast.
                    Drawable drawable = (Drawable) obj;
                    return false;
                }
            case 9:
                {
                    Drawable drawable = (Drawable) obj;
                    return false;
                }
            case 11:
                {
                    Drawable drawable = (Drawable) obj;
                    CoverImageViewHolder holder = (CoverImageViewHolder) obj2;
                    // The shimmer is stopped, but its view's visibility is not changed here; only
                    // the card around it is hidden.
                    holder.shimmer.stopShimmer();
                    holder.shimmerCard.setVisibility(8);
                    return false;
                }
            case 14:
                {
                    Drawable drawable = (Drawable) obj;
                    ((IntroTwoFragment) obj2).progressBar.setVisibility(8);
                    return false;
                }
            case 15:
                {
                    Drawable drawable = (Drawable) obj;
                    ContentHolder holder = (ContentHolder) obj2;
                    // On success the holder's image view is hidden, just as on failure, and the
                    // shimmer is then stopped and removed from the layout.
                    holder.imageView.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 18:
                {
                    Drawable drawable = (Drawable) obj;
                    // This holder's shimmer layout may be null, in which case there is nothing to
                    // stop or hide.
                    ShimmerFrameLayout shimmerView = ((MyDesignImageViewHolder) obj2).shimmerLayout;
                    if (shimmerView != null) {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(8);
                    }
                    return false;
                }
            case 19:
                {
                    Drawable drawable = (Drawable) obj;
                    return false;
                }
            case 22:
                {
                    Drawable drawable = (Drawable) obj;
                    // The target here is an ActionDispatcher, and the dialog is read from that
                    // dispatcher's own target field.
                    RenameCoverDialog interaction = (RenameCoverDialog) ((ActionDispatcher) obj2).target;
                    ImageView frontCoverImage = interaction.frontCoverImage;
                    if (frontCoverImage != null) {
                        // Center-crop scaling is set first; then a RepeatRunnable built with this
                        // listener and kind 16 is posted to the image view, so it runs later on
                        // the UI thread rather than inside this callback.
                        frontCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        interaction.frontCoverImage.post(new RepeatRunnable(this, 16));
                    }
                    return false;
                }
            case 24:
                {
                    Drawable drawable = (Drawable) obj;
                    TemplateViewHolder holder = (TemplateViewHolder) obj2;
                    // Same sequence as kind 15: the holder's view is hidden, then its shimmer is
                    // stopped and removed.
                    holder.view.setVisibility(8);
                    ShimmerFrameLayout shimmerView = holder.shimmerView;
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(8);
                    return false;
                }
            case 25:
                {
                    Drawable drawable = (Drawable) obj;
                    ProViewHolder holder = (ProViewHolder) obj2;
                    holder.view.setVisibility(8);
                    ShimmerFrameLayout imageView = holder.shimmerLayout;
                    imageView.stopShimmer();
                    imageView.setVisibility(8);
                    return false;
                }
            case 27:
                {
                    Drawable drawable = (Drawable) obj;
                    CoverImageHolder holder = (CoverImageHolder) obj2;
                    View progressView = holder.progressView;
                    if (progressView != null)
                        progressView.setVisibility(8);
                    // The shimmer is stopped, but its container is hidden rather than the shimmer
                    // layout itself.
                    holder.shimmerLayout.stopShimmer();
                    holder.shimmerContainer.setVisibility(8);
                    return false;
                }
            case 28:
                {
                    Drawable drawable = (Drawable) obj;
                    CategoryImageHolder holder = (CategoryImageHolder) obj2;
                    // Unlike case 27, this progress view is used without a null check.
                    holder.progressView.setVisibility(8);
                    ShimmerFrameLayout progressBar = holder.shimmerLayout;
                    progressBar.stopShimmer();
                    progressBar.setVisibility(8);
                    return false;
                }
            }
            // Every kind a running screen constructs returns above; the rest (another version's) are in ImageLoadCallback2OtherVersion.
            return false;
        }
}
