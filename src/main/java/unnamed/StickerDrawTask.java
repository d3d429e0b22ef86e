/*
 * Handles the outcome of an image load for one stored Sticker2 and turns the loaded Drawable into
 * an ImageSticker placed on the host fragment's sticker view. onResourceReady copies the sticker's
 * saved properties onto a new ImageSticker and picks one of two placements: a full restore using
 * the saved position, size and angle, or a plain add at the task's posX and posY. The kind field
 * selects a switch branch, but every branch runs the same steps, and both callbacks return false
 * on every path. Exceptions while reading or placing the sticker are printed and swallowed.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class StickerDrawTask implements ActionHandler2 {
    /**
     * Selects the switch branch in both callbacks; any value outside 0 to 2 falls to default,
     * which behaves exactly like the others.
     */
    public final int kind;
    /**
     * Source of every value copied onto the new ImageSticker and of the id passed when it is
     * added.
     */
    public final Sticker2 sticker;
    /**
     * Drop point used by both placements: in the full restore it is passed alongside the saved
     * coordinates, and in the plain add it is the only position and must be positive.
     */
    public final float posX;
    public final float posY;
    /**
     * Fragment whose stickerView receives the new sticker; the static
     * StickerEditFragment.canvasDensity is read together with it in the full restore.
     */
    public final StickerEditFragment host;

    /**
     * Arguments arrive in a different order than the fields: fragment, sticker, x, y, then kind
     * last.
     */
    public StickerDrawTask(StickerEditFragment stickerEditFragment, Sticker2 sticker2, float f, float f2, int i) {
        this.kind = i;
        this.sticker = sticker2;
        this.posX = f;
        this.posY = f2;
        this.host = stickerEditFragment;
    }

    /**
     * No branch reacts to a failed load; each returns false without touching the fragment or the
     * sticker view.
     */
    @Override // unnamed.ActionHandler2
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, Object model, com.bumptech.glide.request.target.Target imageTarget, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return false;
        }
    }

    /**
     * Builds and places the sticker once the image is ready; only the first argument is used, cast
     * to Drawable. Returns false on every path, whether the sticker was added, skipped or an
     * exception was caught.
     */
    @Override // unnamed.ActionHandler2
    public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Declared once for all branches; it holds the x position read in its own try block before
        // any placement work.
        Float xPos;
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                Sticker2 sticker2 = this.sticker;
                // Reading getXPos is guarded separately, so if it throws, the method returns
                // before any ImageSticker is created.
                try {
                    xPos = sticker2.getXPos();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                try {
                    StickerEditFragment stickerEditFragment = this.host;
                    // The full restore needs all five saved values. The xPos already read is
                    // tested, but getXPos is called again when placing. If any value is null, for
                    // example a sticker saved without an angle, the plain add below runs instead.
                    if (xPos != null && sticker2.getYPos() != null && sticker2.getWidth() != null && sticker2.getHeight() != null && sticker2.getAngle() != null) {
                        // Built with the saved width and height; the plain add passes only the
                        // Drawable.
                        ImageSticker imageSticker = new ImageSticker(drawable, sticker2.getWidth().floatValue(), sticker2.getHeight().floatValue());
                        // The same eight properties are copied in both placements: image url,
                        // index, opacity as alpha, free flag, visibility, lock, drawing flag and
                        // path drawing data.
                        imageSticker.setUrl(sticker2.getStickerImage());
                        imageSticker.setIndex(sticker2.getStickerIndex());
                        imageSticker.setAlpha(sticker2.getOpacity());
                        imageSticker.setIsFree(sticker2.getIsFree());
                        imageSticker.setStickerVisible(sticker2.getStickerVisible());
                        imageSticker.setStickerLock(sticker2.getStickerLock());
                        imageSticker.setDrawingSticker(sticker2.isDrawingSticker());
                        imageSticker.setPathDrawingData(sticker2.getPathDrawingData());
                        // Passes the saved position together with the task's posX and posY, the
                        // static canvas density and the saved angle; the trailing false is also
                        // passed by the plain add.
                        stickerEditFragment.stickerView.addStickerAt(imageSticker, sticker2, sticker2.getId(), sticker2.getXPos(), sticker2.getYPos(), this.posX, this.posY, StickerEditFragment.canvasDensity, sticker2.getAngle(), false);
                        return false;
                    }
                    ImageSticker imageSticker2 = new ImageSticker(drawable);
                    imageSticker2.setUrl(sticker2.getStickerImage());
                    imageSticker2.setIndex(sticker2.getStickerIndex());
                    imageSticker2.setAlpha(sticker2.getOpacity());
                    imageSticker2.setIsFree(sticker2.getIsFree());
                    imageSticker2.setStickerVisible(sticker2.getStickerVisible());
                    imageSticker2.setStickerLock(sticker2.getStickerLock());
                    imageSticker2.setDrawingSticker(sticker2.isDrawingSticker());
                    imageSticker2.setPathDrawingData(sticker2.getPathDrawingData());
                    // The plain add happens only when both posX and posY are strictly positive;
                    // with posX 0 or posY -5, the ImageSticker is built but never added.
                    float f = this.posX;
                    if (f > 0.0f) {
                        float f2 = this.posY;
                        if (f2 > 0.0f) {
                            stickerEditFragment.stickerView.addSticker(imageSticker2, sticker2.getId(), f, f2, false);
                        }
                    }
                    return false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
            // Same steps as kind 0, using this task's host, sticker and drop point.
            case 1:
                Drawable drawable2 = (Drawable) obj;
                Sticker2 sticker22 = this.sticker;
                try {
                    // A throwing getXPos ends the call here, before any sticker is built.
                    xPos = sticker22.getXPos();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return false;
                }
                try {
                    StickerEditFragment stickerEditFragment2 = this.host;
                    // Falls to the plain add when any of the five saved values is null.
                    if (xPos != null && sticker22.getYPos() != null && sticker22.getWidth() != null && sticker22.getHeight() != null && sticker22.getAngle() != null) {
                        ImageSticker imageSticker4 = new ImageSticker(drawable2, sticker22.getWidth().floatValue(), sticker22.getHeight().floatValue());
                        imageSticker4.setUrl(sticker22.getStickerImage());
                        imageSticker4.setIndex(sticker22.getStickerIndex());
                        imageSticker4.setAlpha(sticker22.getOpacity());
                        imageSticker4.setIsFree(sticker22.getIsFree());
                        imageSticker4.setStickerVisible(sticker22.getStickerVisible());
                        imageSticker4.setStickerLock(sticker22.getStickerLock());
                        imageSticker4.setDrawingSticker(sticker22.isDrawingSticker());
                        imageSticker4.setPathDrawingData(sticker22.getPathDrawingData());
                        // Saved coordinates, drop point, density and angle all go to addStickerAt
                        // together.
                        stickerEditFragment2.stickerView.addStickerAt(imageSticker4, sticker22, sticker22.getId(), sticker22.getXPos(), sticker22.getYPos(), this.posX, this.posY, StickerEditFragment.canvasDensity, sticker22.getAngle(), false);
                        return false;
                    }
                    ImageSticker imageSticker5 = new ImageSticker(drawable2);
                    imageSticker5.setUrl(sticker22.getStickerImage());
                    imageSticker5.setIndex(sticker22.getStickerIndex());
                    imageSticker5.setAlpha(sticker22.getOpacity());
                    imageSticker5.setIsFree(sticker22.getIsFree());
                    imageSticker5.setStickerVisible(sticker22.getStickerVisible());
                    imageSticker5.setStickerLock(sticker22.getStickerLock());
                    imageSticker5.setDrawingSticker(sticker22.isDrawingSticker());
                    imageSticker5.setPathDrawingData(sticker22.getPathDrawingData());
                    // Adds nothing unless both drop coordinates exceed zero.
                    float f3 = this.posX;
                    if (f3 > 0.0f) {
                        float f4 = this.posY;
                        if (f4 > 0.0f) {
                            stickerEditFragment2.stickerView.addSticker(imageSticker5, sticker22.getId(), f3, f4, false);
                        }
                    }
                    return false;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return false;
                }
            // Same steps as kind 0.
            case 2:
                Drawable drawable3 = (Drawable) obj;
                Sticker2 sticker23 = this.sticker;
                try {
                    xPos = sticker23.getXPos();
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return false;
                }
                try {
                    StickerEditFragment stickerEditFragment3 = this.host;
                    // Needs x, y, width, height and angle all present for the sized restore.
                    if (xPos != null && sticker23.getYPos() != null && sticker23.getWidth() != null && sticker23.getHeight() != null && sticker23.getAngle() != null) {
                        ImageSticker imageSticker7 = new ImageSticker(drawable3, sticker23.getWidth().floatValue(), sticker23.getHeight().floatValue());
                        imageSticker7.setUrl(sticker23.getStickerImage());
                        imageSticker7.setIndex(sticker23.getStickerIndex());
                        imageSticker7.setAlpha(sticker23.getOpacity());
                        imageSticker7.setIsFree(sticker23.getIsFree());
                        imageSticker7.setStickerVisible(sticker23.getStickerVisible());
                        imageSticker7.setStickerLock(sticker23.getStickerLock());
                        imageSticker7.setDrawingSticker(sticker23.isDrawingSticker());
                        imageSticker7.setPathDrawingData(sticker23.getPathDrawingData());
                        stickerEditFragment3.stickerView.addStickerAt(imageSticker7, sticker23, sticker23.getId(), sticker23.getXPos(), sticker23.getYPos(), this.posX, this.posY, StickerEditFragment.canvasDensity, sticker23.getAngle(), false);
                        return false;
                    }
                    ImageSticker imageSticker8 = new ImageSticker(drawable3);
                    imageSticker8.setUrl(sticker23.getStickerImage());
                    imageSticker8.setIndex(sticker23.getStickerIndex());
                    imageSticker8.setAlpha(sticker23.getOpacity());
                    imageSticker8.setIsFree(sticker23.getIsFree());
                    imageSticker8.setStickerVisible(sticker23.getStickerVisible());
                    imageSticker8.setStickerLock(sticker23.getStickerLock());
                    imageSticker8.setDrawingSticker(sticker23.isDrawingSticker());
                    imageSticker8.setPathDrawingData(sticker23.getPathDrawingData());
                    // A zero or negative coordinate silently skips the add.
                    float f5 = this.posX;
                    if (f5 > 0.0f) {
                        float f6 = this.posY;
                        if (f6 > 0.0f) {
                            stickerEditFragment3.stickerView.addSticker(imageSticker8, sticker23.getId(), f5, f6, false);
                        }
                    }
                    return false;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return false;
                }
            // Any kind other than 0, 1 or 2 lands here and runs the same steps as kind 0.
            default:
                Drawable drawable4 = (Drawable) obj;
                Sticker2 sticker24 = this.sticker;
                try {
                    xPos = sticker24.getXPos();
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return false;
                }
                try {
                    StickerEditFragment stickerEditFragment4 = this.host;
                    // All five saved values must be non-null for addStickerAt; otherwise the
                    // Drawable-only sticker is used.
                    if (xPos != null && sticker24.getYPos() != null && sticker24.getWidth() != null && sticker24.getHeight() != null && sticker24.getAngle() != null) {
                        ImageSticker imageSticker10 = new ImageSticker(drawable4, sticker24.getWidth().floatValue(), sticker24.getHeight().floatValue());
                        imageSticker10.setUrl(sticker24.getStickerImage());
                        imageSticker10.setIndex(sticker24.getStickerIndex());
                        imageSticker10.setAlpha(sticker24.getOpacity());
                        imageSticker10.setIsFree(sticker24.getIsFree());
                        imageSticker10.setStickerVisible(sticker24.getStickerVisible());
                        imageSticker10.setStickerLock(sticker24.getStickerLock());
                        imageSticker10.setDrawingSticker(sticker24.isDrawingSticker());
                        imageSticker10.setPathDrawingData(sticker24.getPathDrawingData());
                        stickerEditFragment4.stickerView.addStickerAt(imageSticker10, sticker24, sticker24.getId(), sticker24.getXPos(), sticker24.getYPos(), this.posX, this.posY, StickerEditFragment.canvasDensity, sticker24.getAngle(), false);
                        return false;
                    }
                    ImageSticker imageSticker11 = new ImageSticker(drawable4);
                    imageSticker11.setUrl(sticker24.getStickerImage());
                    imageSticker11.setIndex(sticker24.getStickerIndex());
                    imageSticker11.setAlpha(sticker24.getOpacity());
                    imageSticker11.setIsFree(sticker24.getIsFree());
                    imageSticker11.setStickerVisible(sticker24.getStickerVisible());
                    imageSticker11.setStickerLock(sticker24.getStickerLock());
                    imageSticker11.setDrawingSticker(sticker24.isDrawingSticker());
                    imageSticker11.setPathDrawingData(sticker24.getPathDrawingData());
                    // Placed only at a strictly positive drop point.
                    float f7 = this.posX;
                    if (f7 > 0.0f) {
                        float f8 = this.posY;
                        if (f8 > 0.0f) {
                            stickerEditFragment4.stickerView.addSticker(imageSticker11, sticker24.getId(), f7, f8, false);
                        }
                    }
                    return false;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return false;
                }
        }
    }
}
