/*
 * Replays one page's recorded changes onto the live editor views. First it repaints the background
 * from the page's BackgroundJson, then checks the page size. It then walks the page's change lists
 * (image/drawing stickers, text, SVG, planner items, PDF items, a bulk multi-component change and
 * layer swaps), switching on each entry's status to remove, rebuild, add or refresh the matching
 * view in stickerView. Entries that need an existing item are looked up by id with a binary search
 * in the page's own lists. Any throwable is reported to Crashlytics and the user. A copy of the
 * page is then stored in currentPage3, and the same refresh steps run whether or not an error
 * occurred.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment that owns the sticker editor views (zoom layout, background image, sticker view, card
 * view) and the page state they display; it also serves as click listener and as the editor,
 * sticker and bullet callback.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    /**
     * Static, so every instance shares one density; it is passed unchanged to every sticker
     * restore call in displayPage.
     */
    public static float canvasDensity;
    public ImageLoader imageLoader;
    /**
     * canvasWidth and canvasHeight size the radial gradient in the first background block of
     * displayPage; the multi-component block uses the page's own width and height instead.
     */
    public float canvasWidth;
    public float canvasHeight;
    public int position;
    public Activity activity12;
    public View rootView;
    public PW_ZoomLayout zoomLayout;
    public ImageView previewImage;
    public ImageView imageView2;
    public BottomSheetDialog bottomSheetDialog;
    public PW_ScalableImageView scalableImageView;
    public EditorControls editorControls;
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    public LinearLayout toolbarLayout;
    /**
     * Receives the object returned by copyPageDesign at the end of displayPage, and is then marked
     * as not edit-saved.
     */
    public PageDesign currentPage3;
    public final ArrayList pendingStickers;
    /**
     * When set, it receives the values of a replayed multi-component background through
     * setAllValues.
     */
    public BackgroundJson backgroundJson;
    public Bitmap editedStickerBitmap;
    /**
     * Same role as editedStickerBitmap, but for status-2 stickers that are re-edited and currently
     * selectable.
     */
    public Bitmap bitmapCache6;
    /**
     * Same role again, for stickers added back by a status-3 change.
     */
    public Bitmap restoredStickerBitmap;
    public boolean isImageLoaded;
    public int currentPage2;
    public boolean isPreview;
    public final ArrayList cachedItems;
    public final Canvas drawCanvas;
    public boolean isSaved;
    public boolean hasChanges;
    public int dayOffset;
    public int dayOffsetNext;
    /**
     * multiPageEditor supplies the full design JSON attached to crash reports; editorCallback2
     * shows the error message to the user.
     */
    public EditorFragment multiPageEditor;
    public EditorFragment editorCallback2;

    /**
     * Repaints the background from page, then applies every change list the page carries, keyed by
     * each entry's status. Status 1 removes by id. Status 3 builds a new view from the change
     * entry itself. Status 2 looks the id up in the page's current list and rebuilds from that
     * entry. Statuses 4 to 7 refresh an existing view. A zero width or height stops the method
     * early; any other failure is caught and reported, and the final bookkeeping still runs.
     */
    public final void displayPage(PageDesign page) {
        // Both editors are read once into locals so the error paths below use the same references.
        EditorFragment editorCallback = editorCallback2;
        EditorFragment multiPageEditor = this.multiPageEditor;
        String json = JsonUtils.toJsonOrString(page);
        try {
            // Without a BackgroundJson the background view is left as it is, and refreshPlanner is
            // skipped at the end.
            if (page.getBackgroundJson() != null) {
                // The colour and gradient are published to static fields on ViewUtils before the
                // image or gradient is applied.
                ViewUtils.backgroundColor = page.getBackgroundJson().getBackgroundColor();
                ViewUtils.gradientColor = page.getBackgroundJson().getObGradientColor();
                if (page.getBackgroundJson().getBackgroundImage() != null && page.getBackgroundJson().getBackgroundImage().length() > 0) {
                    // A relative image name is resolved only for online pages: for example
                    // "bg/a.png" with isOffline 0 becomes AppConstants.resourceBaseUrl +
                    // "bg/a.png". An offline page passes the bare name through, and http, https or
                    // file URLs are always loaded as given.
                    if (!page.getBackgroundJson().getBackgroundImage().startsWith("http://") && !page.getBackgroundJson().getBackgroundImage().startsWith("https://") && !page.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        if (page.getIsOffline() == 0) {
                            loadImageInto(scalableImageView, AppConstants.resourceBaseUrl + page.getBackgroundJson().getBackgroundImage());
                        } else {
                            loadImageInto(scalableImageView, page.getBackgroundJson().getBackgroundImage());
                        }
                    } else {
                        loadImageInto(scalableImageView, page.getBackgroundJson().getBackgroundImage());
                    }
                } else if (page.getBackgroundJson().getObGradientColor() != null) {
                    // The bitmap is cleared first so a previous image does not cover the gradient
                    // drawn on the view.
                    scalableImageView.setImageBitmap(null);
                    ColorGradientSource gradientData = page.getBackgroundJson().getObGradientColor();
                    // Fewer than two colours draws nothing. Type 0 is linear and type 2 is sweep,
                    // both using the stored angle. Type 1 is radial and ignores the angle. Any
                    // other type leaves the view with its cleared bitmap.
                    if (gradientData != null && gradientData.getColorList() != null && gradientData.getColorList().length >= 2) {
                        if (gradientData.getGradientType() == 0) {
                            GradientBuilder builder = GradientBuilder.linear();
                            builder.setAngle(gradientData.getAngle());
                            builder.setColors(AppUtils2.parseColorArray(gradientData.getColorList()));
                            builder.apply(scalableImageView);
                        } else if (gradientData.getGradientType() == 1) {
                            // A radius of zero or less is rewritten to 100 in the page data
                            // itself, so the gradient spans the full shorter side.
                            if (gradientData.getGradientRadius() <= 0) {
                                gradientData.setGradientRadius(100.0f);
                            }
                            float minDim = Math.min(canvasWidth, canvasHeight);

                            // The radius is a percentage of the shorter canvas side: with a 1080
                            // by 1920 canvas and radius 50, minDim is 1080 and the radius is 1080
                            // * 50 / 100 = 540.
                            float radius = (minDim * gradientData.getGradientRadius()) / 100f;
                            GradientBuilder builder = GradientBuilder.radial(radius);
                            builder.setColors(AppUtils2.parseColorArray(gradientData.getColorList()));
                            builder.apply(scalableImageView);
                        } else if (gradientData.getGradientType() == 2) {
                            GradientBuilder builder = GradientBuilder.sweep();
                            builder.setAngle(gradientData.getAngle());
                            builder.setColors(AppUtils2.parseColorArray(gradientData.getColorList()));
                            builder.apply(scalableImageView);
                        }
                    }
                } else {
                    // Neither an image nor a gradient is set: the bitmap is cleared and a plain
                    // colour is used, or transparent when the colour string is null or empty.
                    scalableImageView.setImageBitmap(null);
                    if (page.getBackgroundJson().getBackgroundColor() == null || page.getBackgroundJson().getBackgroundColor().isEmpty()) {
                        scalableImageView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // read, which sends control to the outer catch and skips every change
                        // list.
                        scalableImageView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(page.getBackgroundJson().getBackgroundColor())));
                    }
                }
                // Style settings for the background run after the image, gradient or colour has
                // been applied, for every background kind.
                applyBackgroundStyle(page.getBackgroundJson());
                applyStyleSettings(null, null, page.getBackgroundJson(), null, null, null);
            }
            float width = page.getWidth();
            float height = page.getHeight();
            // A zero side would make the aspect ratio below divide by zero or be zero, so the page
            // is rejected before any view is touched.
            if (width == 0.0f || height == 0.0f) {
                // a page without a size cannot be shown: report it and stop here
                if (editorCallback != null) {
                    editorCallback.showErrorMessage(this.getResources().getString(com.planner.journal.R.string.err_process_img));
                }
                // The report carries the device id, the page JSON and, when available, the whole
                // multi-page design JSON; otherwise an empty string.
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                CustomKeysAndValues.Builder builder = new CustomKeysAndValues.Builder()
                        .putString("DEVICE_ID", AppPreferences.getInstance().getDeviceId())
                        .putString("FUNCTION", "displayUNDO")
                        .putString("JSON_LIST_OBJ", JsonUtils.toJsonOrString(page));
                String multiPageJson;
                if (multiPageEditor != null && multiPageEditor.getDesign() != null) {
                    multiPageJson = JsonUtils.toJsonOrString(multiPageEditor.getDesign());
                } else {
                    multiPageJson = "";
                }
                CustomKeysAndValues values = builder.putString("MULTI_PAGE_JSON_LIST", multiPageJson).build();
                instance.recordException(new Exception("Invalid card_width or card_height"), values);
                // This return is inside the try, so unlike the catch path it also skips the copy
                // into currentPage3 and the refresh steps at the end of the method.
                return;
            }
            // The page size is given to the sticker view before the change lists are replayed, so
            // every restore below works against this page's dimensions.
            if (stickerView != null) {
                stickerView.viewWidth = width;
                stickerView.viewHeight = height;
            }
            // Passes the ratio along with the raw size, for example 1080 / 1920 = 0.5625.
            cardView.setAspectRatio(width / height, width, height);
            cardView.setRestartActivity(this);
            // Null entries are skipped. Statuses with no case below are ignored.
            if (page.getChangedStickerJsonList() != null && page.getChangedStickerJsonList().size() > 0) {
                for (Sticker2 changedSticker : page.getChangedStickerJsonList()) {
                    if (changedSticker != null) {
                        ArrayList<Sticker2> stickerList = page.getStickerJson();

                        // Status 1 removes, 2 rebuilds from the page's current entry, 3 adds from
                        // the change entry itself, and 4 reloads the image of the matching
                        // sticker.
                        switch (changedSticker.getStatus()) {
                            // Removal is by id only; a missing view or null stickerView leaves
                            // nothing to do.
                            case 1: {
                                // remove the sticker from the view
                                if (stickerView != null) {
                                    stickerView.removeStickerById(changedSticker.getId());
                                }
                                // Removing a drawing sticker also schedules a layout pass; image
                                // stickers do not.
                                if (changedSticker.isDrawingSticker()) {
                                    scheduleLayout();
                                }
                                break;
                            }

                            case 2: {
                                Sticker2 newSticker;
                                // The binary search needs the page's sticker list sorted in the
                                // order the comparator defines, probing with a Sticker2 that
                                // carries only the id. If the id is absent, the negative result
                                // makes get throw and the outer catch ends the replay.
                                int idx = Collections.binarySearch(stickerList, new Sticker2(changedSticker.getId()), new ComparatorFactory(17));
                                newSticker = stickerList.get(idx);
                                int id = newSticker.getStickerIndex();
                                // A sticker that is not re-edited is always rebuilt. A re-edited
                                // one is rebuilt only when stickerView can select it by id.
                                if (!newSticker.getReEdited()) {
                                    StickerView foundSticker = null;
                                    if (stickerView != null) {
                                        // The old view is detached and kept in foundSticker so it
                                        // can be handed the new drawable when its type matches.
                                        foundSticker = stickerView.removeAndReturnStickerById(newSticker.getId());
                                    }
                                    // drawing sticker
                                    if (newSticker.isDrawingSticker() && newSticker.getPathDrawingData() != null) {
                                        float w = newSticker.getWidth();
                                        float h = newSticker.getHeight();
                                        float xPos = newSticker.getXPos();
                                        float yPos = newSticker.getYPos();
                                        double angle = newSticker.getAngle();
                                        StickerDrawable stickerDrawable = new StickerDrawable(newSticker.getPathDrawingData());
                                        // apply props
                                        stickerDrawable.setStickerWidthAndHeight(newSticker.getWidth(), newSticker.getHeight());
                                        // Only a DrawingStickerItem can take a StickerDrawable;
                                        // any other type of removed view is not updated.
                                        if (foundSticker instanceof DrawingStickerItem) {
                                            ((DrawingStickerItem) foundSticker).setSticker(stickerDrawable);
                                        }
                                        stickerDrawable.setIsFree(newSticker.getIsFree());
                                        stickerDrawable.setIndex(newSticker.getStickerIndex());
                                        stickerDrawable.setAlpha(newSticker.getOpacity());
                                        stickerDrawable.setStickerVisible(newSticker.getStickerVisible());
                                        stickerDrawable.setStickerLock(newSticker.getStickerLock());
                                        stickerDrawable.setDrawingSticker(newSticker.isDrawingSticker());
                                        stickerDrawable.setPathDrawingData(newSticker.getPathDrawingData());
                                        stickerDrawable.setUrl(newSticker.getStickerImage());
                                        // Position, angle, page size and canvas density go to the
                                        // sticker view together, with the trailing flag false for
                                        // drawings.
                                        stickerView.postSnapshotRestoreAlt(stickerDrawable, newSticker, newSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, false);
                                        scheduleLayout();
                                        // sticker with image
                                    } else if (newSticker.getStickerImage() != null && newSticker.getStickerImage().length() > 0) {
                                        float w = newSticker.getWidth();
                                        float h = newSticker.getHeight();
                                        float xPos = newSticker.getXPos();
                                        float yPos = newSticker.getYPos();
                                        double angle = newSticker.getAngle();
                                        if (newSticker.getStickerImage().startsWith("file://")) {
                                            if (newSticker.getStickerImage().contains("android_asset")) {
                                                // Paths containing android_asset go through
                                                // ImageUtils.decodeAssetBitmap instead of the file
                                                // decoder.
                                                editedStickerBitmap = Bitmap.createBitmap(ImageUtils.decodeAssetBitmap(activity12, newSticker.getStickerImage()));
                                            } else {
                                                // The scheme is stripped to get a plain path.
                                                // BitmapFactory.decodeFile returns null for an
                                                // unreadable file, Bitmap.createBitmap then throws,
                                                // and here no inner catch stops it reaching the
                                                // outer one.
                                                editedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(newSticker.getStickerImage().replace("file://", "")));
                                            }
                                            // The recycled check ensures the drawable is not built
                                            // over a bitmap whose pixels were freed.
                                            if (editedStickerBitmap != null && !editedStickerBitmap.isRecycled()) {
                                                BitmapDrawable drawable1 = new BitmapDrawable(getResources(), editedStickerBitmap);
                                                ImageSticker imageSticker = new ImageSticker(drawable1, w, h);
                                                if (foundSticker instanceof ImageSticker2) {
                                                    ((ImageSticker2) foundSticker).setSticker(imageSticker);
                                                }
                                                imageSticker.setUrl(newSticker.getStickerImage());
                                                imageSticker.setUploadedImg(newSticker.getUploadedImg());
                                                imageSticker.setIsFree(newSticker.getIsFree());
                                                imageSticker.setIndex(newSticker.getStickerIndex());
                                                ((Sticker) imageSticker).setAlpha(newSticker.getOpacity());
                                                imageSticker.setStickerVisible(newSticker.getStickerVisible());
                                                imageSticker.setStickerLock(newSticker.getStickerLock());
                                                imageSticker.setDrawingSticker(newSticker.isDrawingSticker());
                                                imageSticker.setPathDrawingData(newSticker.getPathDrawingData());
                                                // Unlike the asset-stream branch, decoded files are
                                                // posted with the trailing flag false.
                                                stickerView.postSnapshotRestoreAlt(imageSticker, newSticker, newSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, false);
                                            }
                                        } else if (newSticker.getStickerImage().startsWith("content://") || newSticker.getStickerImage().startsWith("http://") || newSticker.getStickerImage().startsWith("https://")) {
                                            // Remote and content URIs load asynchronously at
                                            // IMMEDIATE priority. StickerCreator receives
                                            // everything needed to build and post the sticker
                                            // later, and its last argument and the ImageTarget
                                            // number differ per branch.
                                            imageLoader.loadAsDrawable(newSticker.getStickerImage(), new StickerCreator(this, w, h, foundSticker, newSticker, xPos, yPos, width, height, angle, 0), new ImageTarget(6), LoadPriority2.IMMEDIATE);
                                        } else if (page.getIsOffline() == 0) {
                                            // An online relative name is prefixed with
                                            // AppConstants.resourceBaseUrl, as for backgrounds,
                                            // and then loaded the same asynchronous way.
                                            imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + newSticker.getStickerImage(), new StickerCreator(this, w, h, foundSticker, newSticker, xPos, yPos, width, height, angle, 1), new ImageTarget(7), LoadPriority2.IMMEDIATE);
                                        } else {
                                            // Offline relative names open a stream from the app
                                            // assets synchronously; a missing asset throws
                                            // IOException into the outer catch. This is the only
                                            // branch posted with the flag true.
                                            ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(activity12.getAssets().open(newSticker.getStickerImage()), null));
                                            if (foundSticker instanceof ImageSticker2) {
                                                ((ImageSticker2) foundSticker).setSticker(imageSticker);
                                            }
                                            imageSticker.setUrl(newSticker.getStickerImage());
                                            imageSticker.setIndex(newSticker.getStickerIndex());
                                            ((Sticker) imageSticker).setAlpha(newSticker.getOpacity());
                                            imageSticker.setIsFree(newSticker.getIsFree());
                                            imageSticker.setStickerVisible(newSticker.getStickerVisible());
                                            imageSticker.setStickerLock(newSticker.getStickerLock());
                                            imageSticker.setDrawingSticker(newSticker.isDrawingSticker());
                                            imageSticker.setPathDrawingData(newSticker.getPathDrawingData());
                                            // The removed view is updated only when it is an
                                            // ImageSticker2.
                                            stickerView.postSnapshotRestoreAlt(imageSticker, newSticker, newSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, true);
                                        }
                                    }
                                } else if (stickerView.selectStickerById(newSticker.getId()) != null) {
                                    StickerView foundSticker = null;
                                    if (stickerView != null) {
                                        foundSticker = stickerView.removeAndReturnStickerById(newSticker.getId());
                                    }
                                    // drawing sticker
                                    if (newSticker.isDrawingSticker() && newSticker.getPathDrawingData() != null) {
                                        float w = newSticker.getWidth();
                                        float h = newSticker.getHeight();
                                        float xPos = newSticker.getXPos();
                                        float yPos = newSticker.getYPos();
                                        double angle = newSticker.getAngle();
                                        StickerDrawable stickerDrawable = new StickerDrawable(newSticker.getPathDrawingData());
                                        // apply props
                                        stickerDrawable.setStickerWidthAndHeight(newSticker.getWidth(), newSticker.getHeight());
                                        if (foundSticker instanceof DrawingStickerItem) {
                                            ((DrawingStickerItem) foundSticker).setSticker(stickerDrawable);
                                        }
                                        stickerDrawable.setIsFree(newSticker.getIsFree());
                                        stickerDrawable.setIndex(newSticker.getStickerIndex());
                                        stickerDrawable.setAlpha(newSticker.getOpacity());
                                        stickerDrawable.setStickerVisible(newSticker.getStickerVisible());
                                        stickerDrawable.setStickerLock(newSticker.getStickerLock());
                                        stickerDrawable.setDrawingSticker(newSticker.isDrawingSticker());
                                        stickerDrawable.setPathDrawingData(newSticker.getPathDrawingData());
                                        stickerDrawable.setUrl(newSticker.getStickerImage());
                                        stickerView.postSnapshotRestoreAlt(stickerDrawable, newSticker, newSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, false);
                                        scheduleLayout();
                                        // sticker with image
                                    } else if (newSticker.getStickerImage() != null && newSticker.getStickerImage().length() > 0) {
                                        float w = newSticker.getWidth();
                                        float h = newSticker.getHeight();
                                        float xPos = newSticker.getXPos();
                                        float yPos = newSticker.getYPos();
                                        double angle = newSticker.getAngle();
                                        if (newSticker.getStickerImage().startsWith("file://")) {
                                            // Here decoding is wrapped in its own catch, so an
                                            // unreadable file only skips this sticker and the loop
                                            // moves on to the next change.
                                            try {
                                                if (newSticker.getStickerImage().contains("android_asset")) {
                                                    bitmapCache6 = Bitmap.createBitmap(ImageUtils.decodeAssetBitmap(activity12, newSticker.getStickerImage()));
                                                } else {
                                                    bitmapCache6 = Bitmap.createBitmap(BitmapFactory.decodeFile(newSticker.getStickerImage().replace("file://", "")));
                                                }
                                                if (bitmapCache6 != null && !bitmapCache6.isRecycled()) {
                                                    BitmapDrawable drawable1 = new BitmapDrawable(getResources(), bitmapCache6);
                                                    ImageSticker imageSticker = new ImageSticker(drawable1, w, h);
                                                    if (foundSticker instanceof ImageSticker2) {
                                                        ((ImageSticker2) foundSticker).setSticker(imageSticker);
                                                    }
                                                    imageSticker.setUrl(newSticker.getStickerImage());
                                                    imageSticker.setIsFree(newSticker.getIsFree());
                                                    imageSticker.setIndex(newSticker.getStickerIndex());
                                                    ((Sticker) imageSticker).setAlpha(newSticker.getOpacity());
                                                    imageSticker.setStickerVisible(newSticker.getStickerVisible());
                                                    imageSticker.setStickerLock(newSticker.getStickerLock());
                                                    imageSticker.setDrawingSticker(newSticker.isDrawingSticker());
                                                    imageSticker.setPathDrawingData(newSticker.getPathDrawingData());
                                                    // Re-edited image stickers go through
                                                    // postBitmapSnapshotRestore rather than
                                                    // postSnapshotRestoreAlt.
                                                    stickerView.postBitmapSnapshotRestore(imageSticker, newSticker, newSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, false);
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        } else if (newSticker.getStickerImage().startsWith("content://") || newSticker.getStickerImage().startsWith("http://") || newSticker.getStickerImage().startsWith("https://")) {
                                            imageLoader.loadAsDrawable(newSticker.getStickerImage(), new StickerCreator(this, w, h, foundSticker, newSticker, xPos, yPos, width, height, angle, 2), new ImageTarget(8), LoadPriority2.IMMEDIATE);
                                        } else if (page.getIsOffline() == 0) {
                                            imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + newSticker.getStickerImage(), new StickerCreator(this, w, h, foundSticker, newSticker, xPos, yPos, width, height, angle, 3), new ImageTarget(9), LoadPriority2.IMMEDIATE);
                                        } else {
                                            ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(activity12.getAssets().open(newSticker.getStickerImage()), null));
                                            if (foundSticker instanceof ImageSticker2) {
                                                ((ImageSticker2) foundSticker).setSticker(imageSticker);
                                            }
                                            imageSticker.setUrl(newSticker.getStickerImage());
                                            imageSticker.setIndex(newSticker.getStickerIndex());
                                            ((Sticker) imageSticker).setAlpha(newSticker.getOpacity());
                                            imageSticker.setIsFree(newSticker.getIsFree());
                                            imageSticker.setStickerVisible(newSticker.getStickerVisible());
                                            imageSticker.setStickerLock(newSticker.getStickerLock());
                                            imageSticker.setDrawingSticker(newSticker.isDrawingSticker());
                                            imageSticker.setPathDrawingData(newSticker.getPathDrawingData());
                                            stickerView.postBitmapSnapshotRestore(imageSticker, newSticker, newSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, true);
                                        }
                                    }
                                }

                                // Style settings are applied for the looked-up entry even when the
                                // re-edited sticker was not selectable and nothing was rebuilt.
                                applyStyleSettings(null, newSticker, null, null, null, null);
                                break;
                            }
                            // Status 3 builds from the change entry itself, with no lookup and no
                            // removed view to reuse.
                            case 3: {
                                if (changedSticker.isDrawingSticker() && changedSticker.getPathDrawingData() != null) {
                                    float w = changedSticker.getWidth();
                                    float h = changedSticker.getHeight();
                                    float xPos = changedSticker.getXPos();
                                    float yPos = changedSticker.getYPos();
                                    double angle = changedSticker.getAngle();
                                    try {
                                        // Brush bitmaps are loaded for the activity before the
                                        // drawable is built. A failure anywhere in this block is
                                        // printed and only this change is skipped.
                                        StickerDrawable.loadBrushBitmaps(activity12);
                                        StickerDrawable stickerDrawable = new StickerDrawable(changedSticker.getPathDrawingData());
                                        stickerDrawable.setStickerWidthAndHeight(changedSticker.getWidth(), changedSticker.getHeight());
                                        stickerDrawable.setIndex(changedSticker.getStickerIndex());
                                        stickerDrawable.setAlpha(changedSticker.getOpacity());
                                        stickerDrawable.setIsFree(changedSticker.getIsFree());
                                        stickerDrawable.setStickerVisible(changedSticker.getStickerVisible());
                                        stickerDrawable.setStickerLock(changedSticker.getStickerLock());
                                        stickerDrawable.setDrawingSticker(changedSticker.isDrawingSticker());
                                        if (changedSticker.isDrawingSticker() && changedSticker.getPathDrawingData() != null) {
                                            stickerDrawable.setPathDrawingData(changedSticker.getPathDrawingData());
                                        }
                                        stickerDrawable.setUrl(changedSticker.getStickerImage());
                                        stickerView.postSnapshotRestoreAlt(stickerDrawable, changedSticker, changedSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, false);
                                        scheduleLayout();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    // Drawing stickers stop here, so the style settings at the end
                                    // of this case are not applied to them.
                                    break;
                                }
                                // An entry with neither drawing data nor an image adds nothing and
                                // also skips the style settings.
                                if (changedSticker.getStickerImage() == null || changedSticker.getStickerImage().length() <= 0) {
                                    break;
                                }
                                float w = changedSticker.getWidth();
                                float h = changedSticker.getHeight();
                                float xPos = changedSticker.getXPos();
                                float yPos = changedSticker.getYPos();
                                double angle = changedSticker.getAngle();
                                if (changedSticker.getStickerImage().startsWith("file://")) {
                                    try {
                                        if (changedSticker.getStickerImage().contains("android_asset")) {
                                            restoredStickerBitmap = Bitmap.createBitmap(ImageUtils.decodeAssetBitmap(activity12, changedSticker.getStickerImage()));
                                        } else {
                                            restoredStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(changedSticker.getStickerImage().replace("file://", "")));
                                        }
                                        if (restoredStickerBitmap != null && !restoredStickerBitmap.isRecycled()) {
                                            BitmapDrawable drawable1 = new BitmapDrawable(getResources(), restoredStickerBitmap);
                                            ImageSticker imageSticker = new ImageSticker(drawable1, w, h);
                                            imageSticker.setUrl(changedSticker.getStickerImage());
                                            imageSticker.setIndex(changedSticker.getStickerIndex());
                                            ((Sticker) imageSticker).setAlpha(changedSticker.getOpacity());
                                            imageSticker.setIsFree(changedSticker.getIsFree());
                                            imageSticker.setStickerVisible(changedSticker.getStickerVisible());
                                            imageSticker.setStickerLock(changedSticker.getStickerLock());
                                            imageSticker.setDrawingSticker(changedSticker.isDrawingSticker());
                                            imageSticker.setPathDrawingData(changedSticker.getPathDrawingData());
                                            stickerView.postBitmapSnapshotRestore(imageSticker, changedSticker, changedSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, false);
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else if (changedSticker.getStickerImage().startsWith("content://") || changedSticker.getStickerImage().startsWith("http://") || changedSticker.getStickerImage().startsWith("https://")) {
                                    // NewStickerCreator gets no removed view, since nothing
                                    // existed to replace.
                                    imageLoader.loadAsDrawable(changedSticker.getStickerImage(), new NewStickerCreator(this, w, h, changedSticker, xPos, yPos, width, height, angle, 0), new ImageTarget(10), LoadPriority2.IMMEDIATE);
                                } else if (page.getIsOffline() == 0) {
                                    imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + changedSticker.getStickerImage(), new NewStickerCreator(this, w, h, changedSticker, xPos, yPos, width, height, angle, 1), new ImageTarget(11), LoadPriority2.IMMEDIATE);
                                } else {
                                    // The offline asset branch sets no path drawing data, unlike
                                    // the file branch above.
                                    ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(activity12.getAssets().open(changedSticker.getStickerImage()), null));
                                    imageSticker.setUrl(changedSticker.getStickerImage());
                                    ((Sticker) imageSticker).setAlpha(changedSticker.getOpacity());
                                    imageSticker.setIsFree(changedSticker.getIsFree());
                                    imageSticker.setIndex(changedSticker.getStickerIndex());
                                    imageSticker.setStickerVisible(changedSticker.getStickerVisible());
                                    imageSticker.setStickerLock(changedSticker.getStickerLock());
                                    imageSticker.setDrawingSticker(changedSticker.isDrawingSticker());
                                    stickerView.postBitmapSnapshotRestore(imageSticker, changedSticker, changedSticker.getId(), xPos, yPos, width, height, canvasDensity, angle, true);
                                }
                                // Style settings run once the sticker has been posted or its
                                // asynchronous load requested, not after the load finishes.
                                applyStyleSettings(null, changedSticker, null, null, null, null);
                                break;
                            }
                            // The sticker is made current by id, and stickerView's current sticker
                            // is then read back to decide whether to reload.
                            case 4: {
                                // reload the image of the selected sticker
                                Sticker2 newSticker;
                                int idx = Collections.binarySearch(stickerList, new Sticker2(changedSticker.getId()), new ComparatorFactory(16));
                                newSticker = stickerList.get(idx);
                                // Called before the null check on the next lines, so a null
                                // stickerView throws here into the outer catch.
                                stickerView.setCurrentSticker(newSticker.getId());
                                String urlImage = newSticker.getStickerImage();
                                PW_StickerView currentView = stickerView;
                                if (currentView != null) {
                                    Sticker current = currentView.getCurrentSticker();
                                    // Only an ImageSticker is reloaded; any other current sticker
                                    // keeps its content.
                                    if (current instanceof ImageSticker) {
                                        ImageSticker imageSticker = (ImageSticker) current;
                                        // The stored image string is loaded exactly as stored,
                                        // with no base-URL prefix even for relative names.
                                        // StickerLoadCallback2 receives both the sticker and the
                                        // view.
                                        imageLoader.loadAsDrawable(urlImage, new StickerLoadCallback2(this, imageSticker, urlImage, currentView), new ImageTarget(18), LoadPriority2.IMMEDIATE);
                                    }
                                }
                                applyStyleSettings(null, newSticker, null, null, null, null);
                                break;
                            }
                        }
                    }
                }
            }
            // Text changes are applied only when the page also has a text list; otherwise every
            // text change is skipped.
            if (page.getChangedTextJsonList() != null) {
                if (page.getChangedTextJsonList().size() > 0) {
                    for (TextSticker changedText : page.getChangedTextJsonList()) {
                        if (page.getTextJson() != null && changedText != null) {
                            ArrayList<TextSticker> textList = page.getTextJson();
                            switch (changedText.getStatus()) {
                                // Text removal mirrors sticker removal: by id, and only when the
                                // view exists.
                                case 1: {
                                    if (stickerView != null) {
                                        stickerView.removeStickerById(changedText.getId());
                                    }
                                    break;
                                }

                                // The new text sticker is posted only when position and angle are
                                // present and the page size is positive; style settings apply
                                // either way.
                                case 3: {
                                    TextSticker2 textSticker = createTextSticker(changedText);
                                    textSticker.setIndex(changedText.getStickerIndex());
                                    // getXPos, getYPos and getAngle return boxed values here,
                                    // hence the null checks before use.
                                    if (stickerView != null && changedText.getXPos() != null && changedText.getYPos() != null && changedText.getAngle() != null && width > 0 && height > 0) {
                                        stickerView.postTextStickerRestoreFallback(textSticker, changedText, changedText.getId(), changedText.getUniqueIdForReminder(), changedText.getXPos(), changedText.getYPos(), width, height, changedText.getAngle());
                                    }
                                    applyStyleSettings(changedText, null, null, null, null, null);
                                    break;
                                }

                                // The text list must be sorted in the comparator's order for the
                                // id lookup, and an absent id ends the replay in the outer catch.
                                case 2: {
                                    TextSticker newSticker = new TextSticker(changedText.getId());
                                    int idx = Collections.binarySearch(textList, newSticker, new ComparatorFactory(18));
                                    newSticker = textList.get(idx);
                                    // The old text view is removed before the re-edited check, and
                                    // stickerView is not null-checked, so both branches start from
                                    // a detached view.
                                    StickerView foundSticker = stickerView.removeAndReturnStickerById(newSticker.getId());
                                    // The non-re-edited path unboxes position and angle without
                                    // null checks and uses postTextStickerRestore. The re-edited
                                    // path guards them and uses the fallback that also takes the
                                    // reminder unique id.
                                    if (!newSticker.getReEdited()) {
                                        TextSticker2 textSticker = createTextSticker(newSticker);
                                        if (foundSticker instanceof TextStickerView) {
                                            TextStickerView view = (TextStickerView) foundSticker;
                                            view.setSticker(textSticker);
                                        }
                                        float xPos = newSticker.getXPos();
                                        float yPos = newSticker.getYPos();
                                        double angle = newSticker.getAngle();
                                        // A null position or angle is unboxed here and throws into
                                        // the outer catch.
                                        stickerView.postTextStickerRestore(textSticker, newSticker, newSticker.getId(), xPos, yPos, width, height, angle);

                                    } else {
                                        TextSticker2 textSticker = createTextSticker(newSticker);
                                        if (foundSticker instanceof TextStickerView) {
                                            TextStickerView view = (TextStickerView) foundSticker;
                                            view.setSticker(textSticker);
                                        }
                                        if (stickerView != null && newSticker.getXPos() != null && newSticker.getYPos() != null && newSticker.getAngle() != null && width > 0 && height > 0) {
                                            stickerView.postTextStickerRestoreFallback(textSticker, newSticker, newSticker.getId(), newSticker.getUniqueIdForReminder(), newSticker.getXPos(), newSticker.getYPos(), width, height, newSticker.getAngle());
                                        }
                                    }
                                    // Style settings run for the looked-up entry whichever path
                                    // was taken.
                                    applyStyleSettings(newSticker, null, null, null, null, null);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // SVG changes go through loadStickerImage both for additions (status 3, from the
            // change entry) and for updates (status 2, from the page's current entry). Nothing is
            // removed before the update.
            if (page.getChangedSVGStickerJsonList() != null && page.getChangedSVGStickerJsonList().size() > 0) {
                for (SvgStickerJson svgStickerJson2 : page.getChangedSVGStickerJsonList()) {
                    if (svgStickerJson2 != null) {
                        ArrayList<SvgStickerJson> textList = page.getSvgStickerJson();
                        switch (svgStickerJson2.getStatus()) {
                            case 1: {
                                if (stickerView != null) {
                                    stickerView.removeStickerById(svgStickerJson2.getId());
                                }
                                break;
                            }

                            case 3: {
                                loadStickerImage(svgStickerJson2);
                                applyStyleSettings(null, null, null, svgStickerJson2, null, null);
                                break;
                            }

                            case 2: {
                                SvgStickerJson newSticker = new SvgStickerJson(svgStickerJson2.getId());
                                // The lookup has the same sorting requirement and the same failure
                                // on an absent id as the other status-2 cases.
                                int idx = Collections.binarySearch(textList, newSticker, new ComparatorFactory(19));
                                newSticker = textList.get(idx);
                                loadStickerImage(newSticker);
                                applyStyleSettings(null, null, null, newSticker, null, null);
                                break;
                            }
                        }
                    }
                }
            }
            // Planner statuses: 1 removes, 3 adds, 2 rebuilds through restoreTextSticker, 5
            // reapplies planner data, 6 reapplies interactive JSON, and 7 does both. Statuses 5 to
            // 7 keep the existing view in place.
            if (page.getChangedPlannerJsonList() != null && page.getChangedPlannerJsonList().size() > 0) {
                for (PlannerJson changedPlannerItem : page.getChangedPlannerJsonList()) {
                    String plannerItems = JsonUtils.toJsonOrString(changedPlannerItem);
                    if (changedPlannerItem != null) {
                        ArrayList<PlannerJson> plannerList = page.getPlannerJson();
                        String plannertextList = JsonUtils.toJsonOrString(plannerList);
                        switch (changedPlannerItem.getStatus()) {
                            case 1: {
                                if (stickerView != null) {
                                    stickerView.removeStickerById(changedPlannerItem.getId());
                                    // onPlannerStickerRemoved runs only when stickerView exists,
                                    // right after the removal.
                                    onPlannerStickerRemoved();
                                }
                                break;
                            }

                            case 3: {
                                // New planner items are created from the change entry through
                                // addStickerFromJson.
                                addStickerFromJson(changedPlannerItem);
                                applyStyleSettings(null, null, null, null, changedPlannerItem, null);
                                break;
                            }

                            case 2: {
                                PlannerJson newSticker = new PlannerJson(changedPlannerItem.getId());
                                // The planner list must be sorted in this comparator's order; an
                                // absent id throws from get and the outer catch reports it.
                                int idx = Collections.binarySearch(plannerList, newSticker, new ComparatorFactory(20));
                                newSticker = plannerList.get(idx);
                                StickerView foundSticker = null;
                                if (stickerView != null) {
                                    // The view is detached first so restoreTextSticker can rebuild
                                    // it and reuse the old view.
                                    StickerView temp = stickerView.removeAndReturnStickerById(newSticker.getId());
                                    foundSticker = temp;
                                }
                                restoreTextSticker(newSticker, foundSticker);
                                applyStyleSettings(null, null, null, null, newSticker, null);

                                break;
                            }

                            // The view is only found, not removed, so the planner data is applied
                            // to the view already on screen. A missing view is passed on as null.
                            case 5: {
                                PlannerJson newSticker = new PlannerJson(changedPlannerItem.getId());
                                int idx = Collections.binarySearch(plannerList, newSticker, new ComparatorFactory(21));
                                newSticker = plannerList.get(idx);
                                String myplItems = JsonUtils.toJsonOrString(newSticker);

                                StickerView foundSticker = stickerView.findStickerById(newSticker.getId());
                                applyPlannerData(newSticker, foundSticker);
                                applyStyleSettings(null, null, null, null, newSticker, null);

                                break;
                            }
                            // Only the interactive JSON is reapplied, and no style settings run
                            // for this status.
                            case 6: {
                                PlannerJson newSticker = new PlannerJson(changedPlannerItem.getId());
                                int idx = Collections.binarySearch(plannerList, newSticker, new ComparatorFactory(22));
                                newSticker = plannerList.get(idx);

                                StickerView foundSticker = stickerView.findStickerById(newSticker.getId());
                                applyInteractiveJson(newSticker, foundSticker);

                                break;
                            }
                            // Planner data is applied before the interactive JSON, both against
                            // the same found view, and style settings run last.
                            case 7: {
                                PlannerJson newSticker = new PlannerJson(changedPlannerItem.getId());
                                int idx = Collections.binarySearch(plannerList, newSticker, new ComparatorFactory(23));
                                newSticker = plannerList.get(idx);

                                StickerView foundSticker = stickerView.findStickerById(newSticker.getId());
                                applyPlannerData(newSticker, foundSticker);
                                applyInteractiveJson(newSticker, foundSticker);
                                applyStyleSettings(null, null, null, null, newSticker, null);

                                break;
                            }
                        }
                    }
                }
            }
            // PDF items follow the same pattern: 1 removes, 2 detaches and rebuilds through
            // restoreSticker, 3 adds through addPdfSticker with false.
            if (page.getChangedPdfPageJsonList() != null && !page.getChangedPdfPageJsonList().isEmpty()) {
                for (PdfJson changedText : page.getChangedPdfPageJsonList()) {
                    if (changedText != null) {
                        ArrayList<PdfJson> textList = page.getPdfJson();
                        switch (changedText.getStatus()) {
                            case 1: {
                                if (stickerView != null) {
                                    stickerView.removeStickerById(changedText.getId());
                                }
                                break;
                            }

                            case 2: {
                                PdfJson newSticker = new PdfJson(changedText.getId());
                                // This lookup uses StickerZComparator rather than
                                // ComparatorFactory, so the PDF list must be sorted in that
                                // comparator's order.
                                int idx = Collections.binarySearch(textList, newSticker, new StickerZComparator(25));
                                newSticker = textList.get(idx);
                                StickerView foundSticker = null;
                                if (stickerView != null) {
                                    StickerView temp = stickerView.removeAndReturnStickerById(newSticker.getId());
                                    foundSticker = temp;
                                }
                                restoreSticker(newSticker, foundSticker);
                                applyStyleSettings(null, null, null, null, null, newSticker);
                                break;
                            }

                            case 3: {
                                addPdfSticker(changedText, false);
                                applyStyleSettings(null, null, null, null, null, changedText);
                                break;
                            }
                        }
                    }
                }
            }

            // A multi-component change with status 1 removes every item its lists name and then
            // may replay a background; other statuses do nothing here.
            if (page.getChangedMultiComponent() != null) {
                PageDesign multiComp = page.getChangedMultiComponent();
                if (multiComp.getStatus() == 1) {
                    if (stickerView != null) {//remove all stickers
                        // Each list on the component is iterated directly, so a null list throws
                        // into the outer catch.
                        ArrayList<TextSticker> deletetextList = multiComp.getTextJson();
                        for (TextSticker changedText : deletetextList) {
                            stickerView.removeStickerById(changedText.getId());
                        }
                        ArrayList<Sticker2> deletestickerList = multiComp.getStickerJson();
                        for (Sticker2 changedText : deletestickerList) {
                            stickerView.removeStickerById(changedText.getId());
                        }
                        ArrayList<SvgStickerJson> deletesvgList = multiComp.getSvgStickerJson();
                        for (SvgStickerJson changedText : deletesvgList) {
                            stickerView.removeStickerById(changedText.getId());
                        }
                        ArrayList<PlannerJson> deleteplannerList = multiComp.getPlannerJson();
                        for (PlannerJson changedText : deleteplannerList) {
                            stickerView.removeStickerById(changedText.getId());
                        }
                        ArrayList<PdfJson> deletepdfList = multiComp.getPdfJson();
                        for (PdfJson changedText : deletepdfList) {
                            stickerView.removeStickerById(changedText.getId());
                        }
                    }
                    // The background is redrawn only when both the page and the component carry
                    // one, and the values used are the page's, not the component's.
                    if (page.getBackgroundJson() != null && multiComp.getBackgroundJson() != null) {
                        BackgroundJson changedBackground = page.getBackgroundJson();
                        if (backgroundJson != null) {
                            // The field is updated in place only if it already exists; ViewUtils
                            // and the image view are updated regardless.
                            backgroundJson.setAllValues(changedBackground);//set background attr to the jsonObject
                        }
                        ViewUtils.backgroundColor = changedBackground.getBackgroundColor();
                        ViewUtils.gradientColor = changedBackground.getObGradientColor();
                        if (changedBackground.getBackgroundImage() != null && changedBackground.getBackgroundImage().length() > 0) {
                            if (!changedBackground.getBackgroundImage().startsWith("http://") && !changedBackground.getBackgroundImage().startsWith("https://") && !changedBackground.getBackgroundImage().startsWith("file://")) {
                                if (page.getIsOffline() == 0) {
                                    loadImageInto(scalableImageView, AppConstants.resourceBaseUrl + changedBackground.getBackgroundImage());
                                } else {
                                    loadImageInto(scalableImageView, changedBackground.getBackgroundImage());
                                }
                            } else {
                                loadImageInto(scalableImageView, changedBackground.getBackgroundImage());
                            }
                        } else if (changedBackground.getObGradientColor() != null) {
                            scalableImageView.setImageBitmap(null);
                            ColorGradientSource gradientData = changedBackground.getObGradientColor();
                            if (gradientData != null && gradientData.getColorList() != null && gradientData.getColorList().length >= 2) {
                                if (gradientData.getGradientType() == 0) {
                                    GradientBuilder builder = GradientBuilder.linear();
                                    builder.setAngle(gradientData.getAngle());
                                    builder.setColors(AppUtils2.parseColorArray(gradientData.getColorList()));
                                    builder.apply(scalableImageView);
                                } else if (gradientData.getGradientType() == 1) {
                                    if (gradientData.getGradientRadius() <= 0) {
                                        gradientData.setGradientRadius(100.0f);
                                    }
                                    // Unlike the first background block, the radius here comes
                                    // from the page's width and height: a 600 by 800 page with
                                    // radius 50 gives 600 * 50 / 100 = 300.
                                    float minDim = Math.min(width, height);

                                    float radius = (minDim * gradientData.getGradientRadius()) / 100f;
                                    GradientBuilder builder = GradientBuilder.radial(radius);
                                    builder.setColors(AppUtils2.parseColorArray(gradientData.getColorList()));
                                    builder.apply(scalableImageView);
                                } else if (gradientData.getGradientType() == 2) {
                                    GradientBuilder builder = GradientBuilder.sweep();
                                    builder.setAngle(gradientData.getAngle());
                                    builder.setColors(AppUtils2.parseColorArray(gradientData.getColorList()));
                                    builder.apply(scalableImageView);
                                }
                            }
                        } else {
                            scalableImageView.setImageBitmap(null);
                            if (changedBackground.getBackgroundColor() == null || changedBackground.getBackgroundColor().isEmpty()) {
                                scalableImageView.setBackgroundColor(Color.TRANSPARENT);
                            } else {
                                scalableImageView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(changedBackground.getBackgroundColor())));
                            }
                        }
                        // Style settings run for the replayed background after it has been drawn,
                        // as in the first block.
                        applyBackgroundStyle(changedBackground);
                        applyStyleSettings(null, null, changedBackground, null, null, null);
                    }
                }

            }

            // Layer changes run only for a non-empty position list and end with a single
            // refreshStickerLayers call.
            if (page.getChangedLayerJson() != null) {
                if (page.getChangedLayerJson().getLayerPositionList() != null) {
                    if (page.getChangedLayerJson().getLayerPositionList().size() != 0) {
                        // The swaps work on a shallow clone, so the order of page.getStickerJson()
                        // itself is left unchanged.
                        ArrayList<Sticker2> dynamicCopyLayer = (ArrayList<Sticker2>) page.getStickerJson().clone();
                        for (int i = 0; i < page.getChangedLayerJson().getLayerPositionList().size(); i++) {
                            int fromPos = ((LayerPosition) page.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                            int toPos = ((LayerPosition) page.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();
                            // A pair is swapped in the copy only when both indices are below its
                            // size: with three stickers [A, B, C], from 0 to 2 gives [C, B, A],
                            // while with two stickers the same pair is skipped.
                            if (dynamicCopyLayer.size() > fromPos && dynamicCopyLayer.size() > toPos) {
                                Collections.swap(dynamicCopyLayer, fromPos, toPos);//swap the position
                            }
                            // The view swap receives toPosition first and fromPosition second, and
                            // it runs whether or not the bounds check above passed.
                            stickerView.swapStickerLayers(((LayerPosition) page.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition(), ((LayerPosition) page.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition());
                        }
                        refreshStickerLayers();
                    }
                }
            }
        } catch (Throwable ex) {
            // Any throwable from the replay lands here: it is printed, shown to the user through
            // editorCallback when present, and recorded with session keys, the page JSON and the
            // multi-page design JSON. Execution then continues to the steps below.
            ex.printStackTrace();
            if (editorCallback != null) {
                editorCallback.showErrorMessage(this.getResources().getString(com.planner.journal.R.string.err_process_img));
            }
            FirebaseCrashlytics.getInstance().recordException(ex, CrashReportUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "displayUNDO")
                    .putString("JSON_LIST_OBJ", JsonUtils.toJsonOrString(page))
                    .putString("MULTI_PAGE_JSON_LIST",(multiPageEditor != null &&
                            multiPageEditor.getDesign() != null) ?
                            JsonUtils.toJsonOrString(multiPageEditor.getDesign()) : "").build());
        }
        // Runs after both a full replay and a caught failure, but not after the zero-size return;
        // currentPage3 then holds whatever copyPageDesign returned for this page.
        currentPage3 = copyPageDesign(page);
        // The planner refresh follows the same condition as the background block at the start.
        if(page.getBackgroundJson() != null) refreshPlanner();
        // Sticker indices are applied before layers are refreshed. The layers are refreshed here
        // even if the layer-change block already did so.
        applyStickerIndices();
        refreshStickerLayers();
        // The flag is set on currentPage3, the object returned by copyPageDesign, not on the page
        // that was passed in.
        currentPage3.setIsEditSaved(false);
        // Reminders are rebuilt with a null argument after the page state is stored, and
        // prepareSample runs last.
        buildReminders(null);
        prepareSample();
    }

}
