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
 * ImageLoadCallback3's kinds 3, 6, 16, 17, 18, 26, 27, 28, moved here unchanged: no code in the tree constructs these kinds
 * (kind 17 only MultiPageMoveAdapter, the other version's move-pages adapter, which nothing builds)
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class ImageLoadCallback3OtherVersion {
    static final class ImageLoadCallback3 {
    public final int kind;
    public final Object target;

    ImageLoadCallback3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onResourceReady(Object object, Object object2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 3: {
                Drawable drawable = (Drawable) object;
                // This call has no effect beyond touching the singleton; the progress bar is
                // hidden either way.
                ObFontConfigManager.getInstance().getClass();
                FontSampleViewHolder fontSampleViewHolder = (FontSampleViewHolder) this.target;
                View view = fontSampleViewHolder.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                return false;
            }
            case 17: {
                Drawable drawable = (Drawable) object;
                MultiPageMoveViewHolder previewCardHolder = (MultiPageMoveViewHolder) this.target;
                previewCardHolder.progressBar.setVisibility(8);
                previewCardHolder.contentView.setVisibility(0);
                ShimmerFrameLayout shimmerFrameLayout7 = previewCardHolder.shimmerLayout;
                shimmerFrameLayout7.stopShimmer();
                shimmerFrameLayout7.setVisibility(8);
                return false;
            }
            case 16: {
                Drawable drawable = (Drawable) object;
                GridItemHolder gridItemHolder = (GridItemHolder) this.target;
                gridItemHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout6 = gridItemHolder.shimmerLayout;
                shimmerFrameLayout6.stopShimmer();
                shimmerFrameLayout6.setVisibility(8);
                return false;
            }
            case 18: {
                Drawable drawable = (Drawable) object;
                ShimmerHeaderHolder shimmerHeaderHolder = (ShimmerHeaderHolder) this.target;
                ShimmerFrameLayout shimmerFrameLayout8 = shimmerHeaderHolder.shimmerLayout;
                if (shimmerFrameLayout8 != null) {
                    shimmerFrameLayout8.stopShimmer();
                    shimmerHeaderHolder.shimmerLayout.setVisibility(8);
                }
                return false;
            }
            case 26: {
                Drawable drawable = (Drawable) object;
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) this.target;
                itemViewHolder2.progressBar.setVisibility(8);
                itemViewHolder2.contentView.setVisibility(0);
                ShimmerFrameLayout shimmerFrameLayout11 = itemViewHolder2.shimmerContainer;
                shimmerFrameLayout11.stopShimmer();
                shimmerFrameLayout11.setVisibility(8);
                return false;
            }
            case 27: {
                Drawable drawable = (Drawable) object;
                ListItemHolder listItemHolder = (ListItemHolder) this.target;
                View view4 = listItemHolder.progressBar;
                if (view4 != null) {
                    view4.setVisibility(8);
                }
                listItemHolder.shimmerLayout.stopShimmer();
                listItemHolder.shimmerCard.setVisibility(8);
                return false;
            }
            case 28: {
                Drawable drawable = (Drawable) object;
                PortraitItemHolder portraitItemHolder = (PortraitItemHolder) this.target;
                portraitItemHolder.progressBar.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout12 = portraitItemHolder.shimmerLayout;
                shimmerFrameLayout12.stopShimmer();
                shimmerFrameLayout12.setVisibility(8);
                return false;
            }
            // Kinds 21, 22 and 23 joined later, unchanged: they serve TemplateRenameSheet (another version's
            // rename sheet; its own load, and DelayedRefreshTask's and AdapterClickListener's on its behalf).
            case 21: {
                Drawable drawable = (Drawable) object;
                // Here target is an ActionRouter whose own target must be a TemplateRenameSheet;
                // kind 22 instead unwraps a RemoteConfigHolder host.
                TemplateRenameSheet templateRenameSheet = (TemplateRenameSheet) ((ActionRouter) this.target).target;
                ImageView imageView = templateRenameSheet.frontCardImage;
                if (imageView != null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The follow-up work is posted to the view so it runs after the new scale type
                    // has taken effect.
                    templateRenameSheet.frontCardImage.post(new DispatchRunnable4(this, 13));
                }
                return false;
            }
            case 22: {
                // Only kind 22 receives a Bitmap; every other kind casts the resource to Drawable,
                // so a request for this kind must decode to a bitmap.
                Bitmap bitmap = (Bitmap) object;
                TemplateRenameSheet templateRenameSheet2 = (TemplateRenameSheet) ((RemoteConfigHolder) this.target).host;
                View view2 = templateRenameSheet2.progressBar;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return false;
                }
                return false;
            }
            case 23: {
                Drawable drawable = (Drawable) object;
                TemplateRenameSheet templateRenameSheet3 = (TemplateRenameSheet) this.target;
                View view3 = templateRenameSheet3.progressBar;
                if (view3 != null) {
                    view3.setVisibility(8);
                    return false;
                }
                return false;
            }
        }
        return false;
    }
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object model, com.bumptech.glide.request.target.Target imageTarget, boolean isFirstResource) {
        switch (this.kind) {
            case 3: {
                ObFontConfigManager.getInstance().getClass();
                View view = ((FontSampleViewHolder) this.target).progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                return false;
            }
            case 6: {
                SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.target;
                if (AppUtils2.isContextAlive(sampleImageListFragment.activity)) {
                    SampleImageListFragment.onAssetBatchDone(sampleImageListFragment, false);
                }
                return false;
            }
            case 17: {
                MultiPageMoveViewHolder previewCardHolder = (MultiPageMoveViewHolder) this.target;
                previewCardHolder.progressBar.setVisibility(8);
                previewCardHolder.contentView.setVisibility(0);
                return false;
            }
            case 16:
                ((GridItemHolder) this.target).progressBar.setVisibility(8);
                return false;
            case 26: {
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) this.target;
                itemViewHolder2.progressBar.setVisibility(8);
                itemViewHolder2.contentView.setVisibility(0);
                return false;
            }
            case 27: {
                View view = ((ListItemHolder) this.target).progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                return false;
            }
            case 28:
                ((PortraitItemHolder) this.target).progressBar.setVisibility(8);
                return false;
            // Falls through to the return after the switch to return false after hiding the progress bar.
            case 22: {
                View view = ((TemplateRenameSheet) ((RemoteConfigHolder) this.target).host).progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
            }
            // falls through
        }
        return false;
    }
    }
}
