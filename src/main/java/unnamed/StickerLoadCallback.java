/*
 * Turns an image that has finished loading into a WashiTapeSticker and adds it to the page
 * fragment's sticker view. The constructor keeps the sticker's saved data, the offsets and the
 * target index. The load callback copies the URL, uploaded image, opacity, free flag, index,
 * visibility, lock and drawing flag from that saved data onto the new sticker before adding it at
 * the stored index.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import com.ui.view.sticker.PW_StickerView;

public final class StickerLoadCallback implements ImageRequestListener {
    /**
     * Chooses the branch in both callbacks; every branch in this code behaves the same.
     */
    public final int kind;
    public final float offsetX;
    public final float offsetY;
    public final StickerJson sticker;
    /**
     * Position in the sticker view where the new sticker is inserted.
     */
    public final int index;
    public final PageFragment owner;

    /**
     * Only the fragment, the two offsets, the sticker data, the index and kind are kept.
     */
    public StickerLoadCallback(PageFragment pageFragment, float offsetX, float offsetY, StickerJson stickerJson, int index, float secondX, float secondY, double factor, int kind) {
        this.kind = kind;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.sticker = stickerJson;
        this.index = index;
        this.owner = pageFragment;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // Gives false for every kind.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (this.job != JOB_RESTORE) {
            return onNewStickerReady(resource);
        }
        if (this.stickerList != null) {
            return onTemplateStickerReady(resource);
        }
        int kind = this.kind;
        int index = this.index;
        PageFragment pageFragment = this.owner;
        float offsetY = this.offsetY;
        float offsetX = this.offsetX;
        StickerJson sticker = this.sticker;
        switch (kind) {
            case 0: {
                // The cast runs before the try, so a resource that is not a Drawable throws out of
                // this method rather than being caught below.
                Drawable drawable = (Drawable) resource;
                try {
                    WashiSticker tapeSticker = new WashiSticker(drawable, offsetX, offsetY);
                    tapeSticker.setUrl(sticker.getStickerImage());
                    tapeSticker.setUploadedImg(sticker.getUploadedImg());
                    tapeSticker.setAlpha(sticker.getOpacity());
                    tapeSticker.setIsFree(sticker.getIsFree());
                    tapeSticker.setIndex(sticker.getStickerIndex());
                    tapeSticker.setStickerVisible(sticker.getStickerVisible());
                    tapeSticker.setStickerLock(sticker.getStickerLock());
                    tapeSticker.setDrawingSticker(sticker.isDrawingSticker());
                    // The sticker is fully configured before it is added, so the view never holds
                    // a sticker with only some of its properties set.
                    PW_StickerView stickerView = pageFragment.stickerView;
                    stickerView.addSticker(tapeSticker, sticker, index);
                    return false;
                } catch (Throwable t) {
                    // A failure while building or adding is printed and the sticker is simply not
                    // placed; the caller sees a normal return.
                    t.printStackTrace();
                    return false;
                }
            }
            default: {
                Drawable drawable = (Drawable) resource;
                try {
                    WashiSticker tapeSticker = new WashiSticker(drawable, offsetX, offsetY);
                    tapeSticker.setUrl(sticker.getStickerImage());
                    tapeSticker.setUploadedImg(sticker.getUploadedImg());
                    tapeSticker.setAlpha(sticker.getOpacity());
                    tapeSticker.setIsFree(sticker.getIsFree());
                    tapeSticker.setIndex(sticker.getStickerIndex());
                    tapeSticker.setStickerVisible(sticker.getStickerVisible());
                    tapeSticker.setStickerLock(sticker.getStickerLock());
                    tapeSticker.setDrawingSticker(sticker.isDrawingSticker());
                    PW_StickerView stickerView = pageFragment.stickerView;
                    stickerView.addSticker(tapeSticker, sticker, index);
                    return false;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return false;
                }
            }
        }
    }


    /*
     * The page's other loads of a sticker image (a pasted sticker, a sticker swapped between a
     * bitmap and an SVG, a picked catalog sticker) go through this callback too; job tells them
     * apart from the restore of a saved sticker above (JOB_RESTORE), whatever kind they carry.
     */
    public static final int JOB_RESTORE = 0;
    public static final int JOB_PASTE = 1;
    public static final int JOB_ADD = 2;
    public static final int JOB_ADD_SVG = 3;

    /** Which load this callback finishes (JOB_RESTORE for the constructor above). */
    public int job = JOB_RESTORE;
    /** The image URL the new sticker shows (JOB_ADD, JOB_ADD_SVG). */
    public String resourceUrl;
    /** The saved SVG record whose place and size the new sticker takes (JOB_ADD_SVG). */
    public SvgStickerJson svgSticker;
    /** The sticker view the new sticker joins (JOB_ADD, JOB_ADD_SVG). */
    public PW_StickerView targetView;

    /** A copied sticker pasted from a content or web address (kind 5 at the page's paste). */
    public StickerLoadCallback(int kind, PageFragment pageFragment, StickerJson stickerJson) {
        this(pageFragment, 0.0F, 0.0F, stickerJson, -1, 0.0F, 0.0F, 0.0D, kind);
        this.job = JOB_PASTE;
    }

    /** A sticker image loaded as a vector, placed with the saved record's data when there is one. */
    public StickerLoadCallback(PageFragment pageFragment, String resourceUrl, StickerJson stickerJson, PW_StickerView view, int kind) {
        this(pageFragment, 0.0F, 0.0F, stickerJson, -1, 0.0F, 0.0F, 0.0D, kind);
        this.job = JOB_ADD;
        this.resourceUrl = resourceUrl;
        this.targetView = view;
    }

    /** A bitmap that takes the place of an SVG sticker, with the SVG record's place and size. */
    public StickerLoadCallback(PageFragment pageFragment, String resourceUrl, SvgStickerJson svgStickerJson, PW_StickerView view, int kind) {
        this(pageFragment, 0.0F, 0.0F, (StickerJson) null, -1, 0.0F, 0.0F, 0.0D, kind);
        this.job = JOB_ADD_SVG;
        this.resourceUrl = resourceUrl;
        this.svgSticker = svgStickerJson;
        this.targetView = view;
    }

    /**
     * The loaded image becomes a drawable sticker. A paste is added as the page's file paste is
     * (addDrawingSticker with a new id, then the paste message); a sticker with a saved record is
     * added from the record as the restore above adds it; a swapped-in bitmap takes the SVG
     * record's place (addSvgSticker); a catalog sticker without a record is added with a new id.
     */
    public final boolean onNewStickerReady(Object resource) {
        // The vector loader (loadStickerImage) hands the SVG document: its picture is the drawable.
        resource = GifDrawableType.asDrawable(resource);
        if (!(resource instanceof Drawable)) {
            return false;
        }
        Drawable drawable = (Drawable) resource;
        PageFragment page = this.owner;
        try {
            switch (this.job) {
                case JOB_PASTE: {
                    StickerJson json = this.sticker;
                    WashiSticker pasted = new WashiSticker(drawable, json.getWidth().floatValue(), json.getHeight().floatValue());
                    page.stickerId = java.util.UUID.randomUUID().hashCode();
                    page.stickerView.addDrawingSticker(pasted, json, page.stickerId, page.canvasWidth, page.canvasHeight);
                    AppUtils2.showSnackbarOnUi(page.activity, page.backgroundView, page.getString(com.planner.journal.R.string.paste_sticker_msg));
                    return false;
                }
                case JOB_ADD: {
                    StickerJson json = this.sticker;
                    if (json != null) {
                        WashiSticker tapeSticker = new WashiSticker(drawable, json.getWidth().floatValue(), json.getHeight().floatValue());
                        tapeSticker.setUrl(resourceUrl);
                        tapeSticker.setUploadedImg(json.getUploadedImg());
                        tapeSticker.setAlpha(json.getOpacity());
                        tapeSticker.setIsFree(json.getIsFree());
                        tapeSticker.setIndex(json.getStickerIndex());
                        tapeSticker.setStickerVisible(json.getStickerVisible());
                        tapeSticker.setStickerLock(json.getStickerLock());
                        tapeSticker.setDrawingSticker(json.isDrawingSticker());
                        targetView.addSticker(tapeSticker, json, json.getId() != null ? json.getId() : page.stickerId);
                    } else {
                        WashiSticker tapeSticker = new WashiSticker(drawable);
                        tapeSticker.setUrl(resourceUrl);
                        page.stickerId = java.util.UUID.randomUUID().hashCode();
                        targetView.viewWidth = page.canvasWidth;
                        targetView.viewHeight = page.canvasHeight;
                        targetView.addDrawableSticker(tapeSticker, page.stickerId);
                    }
                    return false;
                }
                case JOB_ADD_SVG: {
                    SvgStickerJson json = this.svgSticker;
                    WashiSticker tapeSticker = new WashiSticker(drawable, json.getWidth().floatValue(), json.getHeight().floatValue());
                    tapeSticker.setUrl(resourceUrl);
                    targetView.addSvgSticker(tapeSticker, json, json.getId() != null ? json.getId() : page.stickerId);
                    return false;
                }
                default:
                    return false;
            }
        } catch (Throwable t) {
            // As in the restore above: a failure is printed and the sticker is not placed.
            t.printStackTrace();
            return false;
        }
    }

    /*
     * The planner editor's form (applyPageJson, a template sticker whose image loads from a content
     * or web address): as its synchronous file branch does, the sticker is attached under its id and
     * its view joins the shared list through the dispatcher once the image is there.
     */
    public ArrayList<StickerView> stickerList;
    public CallbackDispatcher dispatcher;

    public StickerLoadCallback(PageFragment pageFragment, float offsetX, float offsetY, StickerJson stickerJson, int index, float secondX, float secondY, double factor, ArrayList<StickerView> stickerList, CallbackDispatcher dispatcher, int kind) {
        this(pageFragment, offsetX, offsetY, stickerJson, index, secondX, secondY, factor, kind);
        this.stickerList = stickerList;
        this.dispatcher = dispatcher;
    }

    private boolean onTemplateStickerReady(Object resource) {
        StickerJson sticker = this.sticker;
        try {
            WashiSticker tapeSticker = new WashiSticker((Drawable) resource, offsetX, offsetY);
            tapeSticker.setUrl(sticker.getStickerImage());
            tapeSticker.setUploadedImg(sticker.getUploadedImg());
            tapeSticker.setAlpha(sticker.getOpacity());
            tapeSticker.setIsFree(sticker.getIsFree());
            tapeSticker.setIndex(sticker.getStickerIndex());
            tapeSticker.setStickerVisible(sticker.getStickerVisible());
            tapeSticker.setStickerLock(sticker.getStickerLock());
            tapeSticker.setDrawingSticker(sticker.isDrawingSticker());
            owner.stickerView.attachSticker(tapeSticker, sticker, index);
            PageFragment.addSticker(stickerList, tapeSticker.getResizeableView(), dispatcher);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
