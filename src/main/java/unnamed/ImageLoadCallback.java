package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Load listener for the editor page's remote sticker images and the template screen's image
 * loads, WelcomeFragment's campaign hero image and a ValueScreenFragment's intro image.
 */
public final class ImageLoadCallback implements ImageRequestListener {

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (this.mHolder != null) {
            return onValueImageReady(obj);
        }
        if (this.welcomeFragment != null) {
            // The campaign hero image replaced the default one: it is positioned again.
            this.welcomeFragment.postImageUpdate();
            return false;
        }
        if (this.editActivity != null) {
            onEditImageLoaded(true);
            return false;
        }
        placeLoadedSticker(obj);
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        if (this.mHolder != null) {
            return onValueImageFailed();
        }
        if (this.editActivity != null) {
            onEditImageLoaded(false);
            return false;
        }
        // A page sticker whose image failed to load is left out.
        return false;
    }

    /*
     * The editor page's remote sticker images (PageFragment): the page, the sticker's stored size,
     * the layer it replaces (if any), its saved form, its position, the page size (or, for kinds
     * 4 and 5, the on-screen size) and angle, and the kind: 0 and 1 restore a sticker of a page
     * being built, 2 and 3 one that was re-edited, 4 and 5 update a sticker of a page being
     * refreshed (for each pair the first is a content or full URL, the second a resource path).
     */
    public PageFragment page;
    public float stickerWidth, stickerHeight, x, y, pageWidth, pageHeight;
    public StickerView layer;
    public StickerJson stickerJson;
    public double angle;
    public int kind;

    public ImageLoadCallback(PageFragment page, float stickerWidth, float stickerHeight, StickerView layer, StickerJson stickerJson, float x, float y, float pageWidth, float pageHeight, double angle, int kind) {
        this.page = page;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.layer = layer;
        this.stickerJson = stickerJson;
        this.x = x;
        this.y = y;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.angle = angle;
        this.kind = kind;
    }

    /**
     * Builds the image sticker from the loaded drawable as the page does for a local file (stored
     * size, url, layer index, opacity, free/visible/locked flags, drawing data; a frame layer
     * takes the new sticker) and places it: kinds 0 and 1 with postSnapshotRestore, 2 and 3 with
     * postSnapshotUpdate (the page's two rebuild paths), 4 and 5 with addImageSticker at the
     * page's event scale, as the local-file branches next to each load do.
     */
    private void placeLoadedSticker(Object resource) {
        StickerJson json = this.stickerJson;
        WashiSticker sticker = new WashiSticker((Drawable) resource, stickerWidth, stickerHeight);
        if (layer instanceof FrameStickerView) {
            ((FrameStickerView) layer).setSticker(sticker);
        }
        sticker.setUrl(json.getStickerImage());
        sticker.setIndex(json.getStickerIndex());
        ((Sticker) sticker).setAlpha(json.getOpacity());
        sticker.setIsFree(json.getIsFree());
        sticker.setStickerVisible(json.getStickerVisible());
        sticker.setStickerLock(json.getStickerLock());
        sticker.setDrawingSticker(json.isDrawingSticker());
        sticker.setPathDrawingData(json.getPathDrawingData());
        if (kind == 0 || kind == 1) {
            page.pwStickerView.postSnapshotRestore(sticker, json, json.getId(), x, y, pageWidth, pageHeight, PageFragment.canvasDensity, angle, false);
        } else if (kind == 2 || kind == 3) {
            page.pwStickerView.postSnapshotUpdate(sticker, json, json.getId(), x, y, pageWidth, pageHeight, PageFragment.canvasDensity, angle, false);
        } else {
            page.stickerView.addImageSticker(sticker, json, json.getId(), x, y, pageWidth, pageHeight, PageFragment.eventSourceY, angle, false);
        }
    }

    /*
     * The template screen's image loads (PW_EditActivity), by kind: 0 is one file of the second
     * download phase, counted as the activity counts them (checkLoadComplete: a loaded file
     * toward the content, a failed one toward the error); 1 the front card's image, after which
     * its shimmer gives way to the card; 2 the preview image, shown when it loaded and hidden with
     * its card when it did not (hidePreviewShimmer, as the failed start does).
     */
    public com.ui.activity.PW_EditActivity editActivity;

    public ImageLoadCallback(com.ui.activity.PW_EditActivity activity, int kind) {
        this.editActivity = activity;
        this.kind = kind;
    }

    private void onEditImageLoaded(boolean loaded) {
        com.ui.activity.PW_EditActivity activity = this.editActivity;
        switch (this.kind) {
            case 0:
                com.ui.activity.PW_EditActivity.checkLoadComplete(activity, loaded);
                return;
            case 1:
                if (activity.shimmerContainer != null) {
                    activity.shimmerContainer.stopShimmer();
                    activity.shimmerContainer.setVisibility(View.GONE);
                }
                if (activity.shimmerLayoutCard != null) {
                    activity.shimmerLayoutCard.setVisibility(View.GONE);
                }
                if (activity.pageCardView != null) {
                    activity.pageCardView.setVisibility(View.VISIBLE);
                }
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.GONE);
                }
                return;
            default:
                activity.hidePreviewShimmer(loaded);
        }
    }

    /*
     * The welcome screen's campaign hero image (WelcomeFragment, kind 3): once it loads, the
     * screen positions the image again, as it does for the default one; when it fails, the
     * loader's placeholder (the default hero image) stays.
     */
    public WelcomeFragment welcomeFragment;

    public ImageLoadCallback(WelcomeFragment fragment, int kind) {
        this.welcomeFragment = fragment;
        this.kind = kind;
    }

    /*
     * The value screen's hero image (ValueScreenFragment): the local drawable to fall back to and
     * the screen. Either way the image is positioned again once the view has it (PlaceholderRunnable).
     */
    public int mResId;
    public ValueScreenFragment mHolder;

    public ImageLoadCallback(ValueScreenFragment holder, int resId) {
        this.mResId = resId;
        this.mHolder = holder;
    }

    private boolean onValueImageReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        View view = this.mHolder.imgIntro;
        if (view != null) {
            // On success the drawable is not set here. Only a follow-up runnable is posted.
            view.post(new PlaceholderRunnable(this, 1));
        }
        return false;
    }

    private boolean onValueImageFailed() {
        // On failure shows the fallback resource mResId. Returns true even when imgIntro is
        // null.
        if (this.mHolder.imgIntro != null) {
            this.mHolder.imgIntro.setImageResource(this.mResId);
            this.mHolder.imgIntro.post(new PlaceholderRunnable(this, 0));
        }
        return true;
    }
}
