package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_SplashActivity;

/**
 * Image load callback shared by two screens. Kind 0 drives a cover card in TemplateCardAdapter; any
 * other kind walks the splash screen's preload list one URL at a time.
 */
public final class ImageLoadListener implements ImageRequestListener {
    public final int kind;
    public final Object payload;
    public final int index;
    public final Object owner;

    public ImageLoadListener(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
        this.owner = owner;
    }

    @Override // unnamed.ImageRequestListener
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        if (this.stickerCell != null) {
            return onStickerCellDone();
        }
        if (this.coverDialog != null) {
            return onCoverDone(false);
        }
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                View view = ((CoverViewHolder) payload).progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                return false;
            default:
                PW_SplashActivity splashActivity = (PW_SplashActivity) this.owner;
                String[] urls = (String[]) payload;
                int next = this.index + 1;
                int initTrigger = PW_SplashActivity.ZERO;
                // A failed URL still advances to index + 1, so one bad image cannot stall the rest
                // of the preload list.
                splashActivity.preloadImages(urls, next);
                return false;
        }
    }

    @Override // unnamed.ImageRequestListener
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (this.stickerCell != null) {
            return onStickerCellDone();
        }
        if (this.coverDialog != null) {
            return onCoverDone(true);
        }
        int kind = this.kind;
        int index = this.index;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Drawable drawable = (Drawable) resource;
                TemplateCardAdapter adapter = (TemplateCardAdapter) owner;
                CoverViewHolder holder = (CoverViewHolder) payload;
                View view = holder.progressBar;
                ShapeableImageView frontCard = holder.frontCard;
                if (view != null) {
                    view.setVisibility(8);
                }
                // Once the image is ready the shimmer placeholder is stopped and hidden.
                holder.shimmerView.stopShimmer();
                holder.shimmerCard.setVisibility(8);
                Activity activity = adapter.activity;
                // The tooltip is considered only for the first card (index 0), only while the
                // activity is alive, and only until the preference records it as shown.
                if (AppUtils2.isContextAlive(activity) && index == 0 && adapter.shouldShowTooltip && !AppPreferences.getInstance().isPlannerTooltipShown() && PW_BusinessCardMainActivity.isMainFragmentsPending) {
                    // The tooltip is posted only on the home templates tab of the main activity;
                    // other activities post it directly.
                    if (!adapter.tooltipShown) {
                        try {
                            if (activity instanceof PW_BusinessCardMainActivity) {
                                com.google.android.material.bottomnavigation.BottomNavigationView navigation = PW_BusinessCardMainActivity.bottomNavigation;
                                if (navigation != null && navigation.getSelectedItemId() == R.id.home_templates) {
                                    MediaUtils.postDismiss(activity, frontCard);
                                    AppPreferences.getInstance().markPlannerTooltipShown();
                                }
                            } else {
                                MediaUtils.postDismiss(activity, frontCard);
                                AppPreferences.getInstance().markPlannerTooltipShown();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } else if (activity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) activity).toolTipFirstTemplateView(frontCard);
                    }
                }
                return false;
            default:
                Drawable loadedDrawable = (Drawable) resource;
                PW_SplashActivity splashActivity = (PW_SplashActivity) owner;
                String[] urls = (String[]) payload;
                int next = index + 1;
                int initTrigger = PW_SplashActivity.ZERO;
                // A successful load also advances to the next URL, continuing the chain.
                splashActivity.preloadImages(urls, next);
                return false;
        }
    }

    /**
     * The sticker search grid's cell (StickerCardAdapter) whose image this listener waits for;
     * null for the cover and splash uses above.
     */
    public StickerViewHolder stickerCell;

    /**
     * For a sticker cell: variant 0 is a washi-tape cell, 1 any other; both end the same way.
     */
    public ImageLoadListener(StickerViewHolder stickerCell, int variant) {
        this(null, stickerCell, 0, variant);
        this.stickerCell = stickerCell;
    }

    /**
     * A sticker cell's image arrived or failed: its loading spinner and shimmer stop, as the
     * adapter started them for the load. Returns false so the loader goes on as usual.
     */
    public final boolean onStickerCellDone() {
        StickerViewHolder cell = this.stickerCell;
        if (cell.loading != null) {
            cell.loading.setVisibility(View.GONE);
        }
        if (cell.shimmerFrameLayout != null) {
            cell.shimmerFrameLayout.stopShimmer();
            cell.shimmerFrameLayout.setVisibility(View.GONE);
        }
        return false;
    }

    /** The rename-and-cover dialog whose cover preview this load fills (kind 23); null otherwise. */
    public RenameCoverDialog coverDialog;

    /** The cover preview of the rename-and-cover dialog (RenameCoverDialog, kind 23). */
    public ImageLoadListener(RenameCoverDialog coverDialog, int kind) {
        this(null, coverDialog, 0, kind);
        this.coverDialog = coverDialog;
    }

    /**
     * The dialog's cover image arrived or failed: its loading bar goes, and an arrived image is
     * marked loaded and fitted as a center crop once the preview has drawn it. Returns false so the
     * loader shows the image as usual.
     */
    public final boolean onCoverDone(boolean loaded) {
        RenameCoverDialog dialog = this.coverDialog;
        if (dialog.loadingBar != null) {
            dialog.loadingBar.setVisibility(View.GONE);
        }
        if (loaded) {
            dialog.isImageLoaded = true;
            if (dialog.frontCoverImage != null) {
                dialog.frontCoverImage.post(() -> RenameCoverDialog.applyCoverScale(dialog));
            }
        }
        return false;
    }
}
