/*
 * Image request listener for Glide loads that, depending on an integer kind fixed at construction,
 * updates one of many view holders, fragments, presenters or dialogs when a load succeeds or
 * fails. Both callbacks switch on the same kind and cast the shared target object to the type that
 * kind expects, so the pair given to the constructor must match or the cast throws
 * ClassCastException. Success mostly hides progress bars and stops and hides shimmer placeholders.
 * Failure mostly hides progress bars, swaps in fallback views or reports false to an owner. Every
 * branch returns false except kind 20 on failure.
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

public final class ImageLoadCallback3 implements ImageRequestListener {
    /**
     * Selects the branch in both callbacks; values with no case in onResourceReady, such as 3 or
     * 18, fall to its default, which expects a CardViewHolder7 target.
     */
    public final int kind;
    /**
     * The object the callbacks act on; its type is implied by kind and checked only by the cast
     * inside each branch.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing checks here that target suits kind, so a mismatch shows up
     * only when a load completes.
     */
    public ImageLoadCallback3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called when an image is ready. Each branch only changes views on the target and returns
     * false, which under Glide's listener contract leaves the request to deliver the drawable to
     * its own target as usual. The resource is cast to Drawable in every branch, so a resource of
     * another type throws.
     */
    @Override
    public final boolean onResourceReady(Object object, Object object2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            // Kinds 0, 6, 9, 19 and 20 change nothing on success; whatever handling they have is
            // in onLoadFailed.
            case 0: {
                Drawable drawable = (Drawable) object;
                return false;
            }
            // Reverses the failure state set by onLoadFailed for kind 1: hides the retry button,
            // shows the image view and sets the drawable on it directly. Either view may be null,
            // hence the checks.
            case 1: {
                Drawable drawable = (Drawable) object;
                PhotoCardViewHolder errorView = (PhotoCardViewHolder) this.target;
                View fallbackView = errorView.retryButton;
                ImageView imageView = errorView.frontImage;
                if (fallbackView != null) {
                    // 8 and 0 are the View.GONE and View.VISIBLE constants, used this way
                    // throughout the class.
                    fallbackView.setVisibility(8);
                }
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                }
                return false;
            }
            // Hides the progress bar, the shimmer card and the shimmer container; onLoadFailed
            // runs the same steps, so the placeholder goes away either way.
            case 2: {
                Drawable drawable = (Drawable) object;
                FontPreviewViewHolder fontViewHolder = (FontPreviewViewHolder) this.target;
                fontViewHolder.progressBar.setVisibility(8);
                fontViewHolder.shimmerCard.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout = fontViewHolder.shimmerContainer;
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                return false;
            }
            // The progress bar may be null here. The shimmer is stopped, but only the separate
            // shimmerCard is hidden, not the shimmer container.
            case 4: {
                Drawable drawable = (Drawable) object;
                CoverViewHolder2 coverViewHolder2 = (CoverViewHolder2) this.target;
                View view = coverViewHolder2.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                coverViewHolder2.shimmerContainer.stopShimmer();
                coverViewHolder2.shimmerCard.setVisibility(8);
                return false;
            }
            // For this kind and for 8, 10, 15, 24 and 25, onLoadFailed hides only the progress bar
            // and leaves the shimmer as it is.
            case 5: {
                Drawable drawable = (Drawable) object;
                CardViewHolder6 cardViewHolder6 = (CardViewHolder6) this.target;
                cardViewHolder6.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout2 = cardViewHolder6.shimmerView;
                shimmerFrameLayout2.stopShimmer();
                shimmerFrameLayout2.setVisibility(8);
                return false;
            }
            case 6: {
                Drawable drawable = (Drawable) object;
                return false;
            }
            // The holder does its own hiding; onLoadFailed makes the same call.
            case 7: {
                Drawable drawable = (Drawable) object;
                ((ToolViewHolder) this.target).hideShimmer();
                return false;
            }
            case 8: {
                Drawable drawable = (Drawable) object;
                PlannerPageViewHolder shimmerImageHolder = (PlannerPageViewHolder) this.target;
                shimmerImageHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout3 = shimmerImageHolder.shimmerLayout;
                shimmerFrameLayout3.stopShimmer();
                shimmerFrameLayout3.setVisibility(8);
                return false;
            }
            case 9: {
                Drawable drawable = (Drawable) object;
                return false;
            }
            case 10: {
                Drawable drawable = (Drawable) object;
                SampleImageViewHolder thumbnailHolder = (SampleImageViewHolder) this.target;
                thumbnailHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout4 = thumbnailHolder.shimmerLayout;
                shimmerFrameLayout4.stopShimmer();
                shimmerFrameLayout4.setVisibility(8);
                return false;
            }
            // Kinds 11 and 12 only stop the shimmer and hide its view here; on failure they change
            // nothing.
            case 11: {
                Drawable drawable = (Drawable) object;
                CoverViewHolder shimmerCardHolder = (CoverViewHolder) this.target;
                shimmerCardHolder.shimmerView.stopShimmer();
                shimmerCardHolder.shimmerCard.setVisibility(8);
                return false;
            }
            case 12: {
                Drawable drawable = (Drawable) object;
                TemplateCardViewHolder templateCardViewHolder = (TemplateCardViewHolder) this.target;
                templateCardViewHolder.shimmerContainer.stopShimmer();
                templateCardViewHolder.shimmerContainer.setVisibility(8);
                return false;
            }
            // Like kind 4, but it hides shimmerLayout rather than a separate card; on failure only
            // the possibly null progress bar is hidden.
            case 13: {
                Drawable drawable = (Drawable) object;
                CoverViewHolder3 coverViewHolder3 = (CoverViewHolder3) this.target;
                View view = coverViewHolder3.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                coverViewHolder3.shimmerContainer.stopShimmer();
                coverViewHolder3.shimmerLayout.setVisibility(8);
                return false;
            }
            // Fragment target: only its progress bar is touched, and it is hidden the same way on
            // failure.
            case 14: {
                Drawable drawable = (Drawable) object;
                ((IntroTwoFragment) this.target).progressBar.setVisibility(8);
                return false;
            }
            case 15: {
                Drawable drawable = (Drawable) object;
                GalleryItemHolder galleryItemHolder = (GalleryItemHolder) this.target;
                galleryItemHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout5 = galleryItemHolder.shimmerLayout;
                shimmerFrameLayout5.stopShimmer();
                shimmerFrameLayout5.setVisibility(8);
                return false;
            }
            case 19: {
                Drawable drawable = (Drawable) object;
                return false;
            }
            case 20: {
                Drawable drawable = (Drawable) object;
                return false;
            }
            case 24: {
                Drawable drawable = (Drawable) object;
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) this.target;
                previewViewHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout9 = previewViewHolder.shimmerContainer;
                shimmerFrameLayout9.stopShimmer();
                shimmerFrameLayout9.setVisibility(8);
                return false;
            }
            case 25: {
                Drawable drawable = (Drawable) object;
                CatalogPortraitHolder catalogPortraitHolder = (CatalogPortraitHolder) this.target;
                catalogPortraitHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout10 = catalogPortraitHolder.shimmerContainer;
                shimmerFrameLayout10.stopShimmer();
                shimmerFrameLayout10.setVisibility(8);
                return false;
            }
            // Reached by any kind without a case above. Besides clearing the loading views, it
            // sets the card background to the color ColorCompat.getColor resolves for
            // R.color.white and the elevation to R.dimen.card_elevation, both read through the
            // owner's context. onLoadFailed's default does none of this, leaving the card as it
            // was.
            default: {
                Drawable drawable = (Drawable) object;
                CardViewHolder7 cardViewHolder7 = (CardViewHolder7) this.target;
                cardViewHolder7.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout13 = cardViewHolder7.shimmerLayout;
                shimmerFrameLayout13.stopShimmer();
                shimmerFrameLayout13.setVisibility(8);
                CardView cardView = cardViewHolder7.cardView;
                Context context = cardViewHolder7.owner.context;
                cardView.setCardBackgroundColor(ColorCompat.getColor(context, R.color.white));
                // getDimension returns the value already converted to pixels, the unit
                // setCardElevation takes.
                cardView.setCardElevation(context.getResources().getDimension(R.dimen.card_elevation));
                return false;
            }
        }
    }

    /**
     * Called when a load fails. Most kinds just clear loading views. Kinds 0, 9 and 19 report the
     * failure by passing false to a static callback on their owner, but only when
     * AppUtils2.isContextAlive accepts the owner's activity or context; when that check fails,
     * nothing is reported.
     */
    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object model, com.bumptech.glide.request.target.Target imageTarget, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                JournalLoadPresenter journalLoadPresenter = (JournalLoadPresenter) this.target;
                if (AppUtils2.isContextAlive(journalLoadPresenter.activity)) {
                    JournalLoadPresenter.onPageCounted(journalLoadPresenter, false);
                }
                return false;
            }
            // Mirror of the success branch: shows the retry button and hides the image, each only
            // if present.
            case 1: {
                PhotoCardViewHolder errorView = (PhotoCardViewHolder) this.target;
                View fallbackView = errorView.retryButton;
                if (fallbackView != null) {
                    fallbackView.setVisibility(0);
                }
                ImageView imageView = errorView.frontImage;
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                return false;
            }
            case 2: {
                FontPreviewViewHolder fontViewHolder = (FontPreviewViewHolder) this.target;
                fontViewHolder.progressBar.setVisibility(8);
                fontViewHolder.shimmerCard.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout = fontViewHolder.shimmerContainer;
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                return false;
            }
            case 4: {
                View view = ((CoverViewHolder2) this.target).progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                return false;
            }
            case 5:
                ((CardViewHolder6) this.target).progressBar.setVisibility(8);
                return false;
            case 7:
                ((ToolViewHolder) this.target).hideShimmer();
                return false;
            case 8:
                ((PlannerPageViewHolder) this.target).progressBar.setVisibility(8);
                return false;
            case 9: {
                BookPreviewFragment bookPreviewFragment = (BookPreviewFragment) this.target;
                if (AppUtils2.isContextAlive(bookPreviewFragment.hostActivity)) {
                    BookPreviewFragment.onImageCheckDone(bookPreviewFragment, false);
                }
                return false;
            }
            case 10:
                ((SampleImageViewHolder) this.target).progressBar.setVisibility(8);
                return false;
            // Nothing to undo on failure for kinds 11 and 12.
            case 11:
            case 12:
                break;
            case 13: {
                View view = ((CoverViewHolder3) this.target).progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                break;
            }
            case 14:
                ((IntroTwoFragment) this.target).progressBar.setVisibility(8);
                return false;
            case 15:
                ((GalleryItemHolder) this.target).progressBar.setVisibility(8);
                return false;
            // After reporting, kind 19 falls through to the return false shared with kind 18,
            // which itself does no work.
            case 19: {
                int defaultInt = PagesFromBookBottomDialog.DEFAULT_INT;
                PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.target;
                if (AppUtils2.isContextAlive(pagesFromBookBottomDialog.context)) {
                    PagesFromBookBottomDialog.onDownloadFinished(pagesFromBookBottomDialog, false);
                }
            }
            // falls through
            case 18:
                return false;
            // The only branch that returns true. It puts a bundled fallback drawable on
            // closeButtonImage itself, and under Glide's contract true marks the failure as
            // handled, so Glide does not apply its own error handling to the request's target.
            case 20: {
                ImageView imageView = ((PurchaseBottomSheet3) this.target).closeButtonImage;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.img_paywall_mom);
                }
                return true;
            }
            case 21:
                return false;
            // Kind 24 hides its progress bar, then falls through to kind 23's return.
            case 24:
                ((PreviewViewHolder) this.target).progressBar.setVisibility(8);
            // falls through
            case 23:
                return false;
            case 25:
                ((CatalogPortraitHolder) this.target).progressBar.setVisibility(8);
                return false;
            // Covers kinds without a case here, including 3, 6, 16, 17 and 22; none of them touch
            // a view.
            default:
                return false;
        }
        // Reached only through the break of kinds 11, 12 and 13.
        return false;
    }
}
