/*
 * Replays a saved page design onto the editor canvas and keeps the editor's views and callbacks in
 * step with it. The replay follows a fixed order. It handles the background first, then sets the
 * card size from the design, then works through the changed sticker, text, SVG, planner and PDF
 * lists by their status codes. After that it applies the multi-component page and the layer swaps,
 * and finally sends change codes through applyChangedJson. Every step acts on the views held in
 * this fragment's fields: scalableImageView for the background, cardView for the aspect ratio and
 * stickerView for every item looked up by id. Remote and relative images go through imageLoader
 * with callback objects that get this fragment. The remaining methods clear the selection, toggle
 * handwriting on sticker and card children, and load a single image as a GIF or as a reloaded
 * sticker.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment that hosts the sticker canvas and is also the click, editor, sticker and bullet
 * listener, so loader callbacks built in this class are handed this instance; the lint suppression
 * covers touch handling that does not go through performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    /**
     * Static, so every instance shares one density; it is passed to every positioned sticker
     * restore during a replay.
     */
    public static float canvasDensity;
    public ImageLoader imageLoader;
    /**
     * Canvas size in pixels; the shorter of canvasWidth and canvasHeight scales the radius of a
     * radial background gradient.
     */
    public float canvasWidth;
    public float canvasHeight;
    public Activity activity12;
    public View rootView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView2;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Background target: it gets the background image, the plain color or the gradient during a
     * replay.
     */
    public PW_ScalableImageView scalableImageView;
    public UiTaskRunnable2 dataHolder;
    /**
     * Holds the placed stickers; every replay step finds, removes, re-adds or swaps items by id or
     * layer index through it.
     */
    public PW_StickerView stickerView;
    /**
     * Gets its aspect ratio from the design's width and height before any sticker is replayed.
     */
    public PW_MyCardViewForEditor cardView;
    public LinearLayout linearLayout;
    public boolean alignmentChanged;
    /**
     * Receives the full changed layer json after its swaps have been applied to stickerView.
     */
    public LayerJson layerHolder;
    /**
     * Holds the most recently decoded bitmap of a file-based sticker that is being updated during
     * a replay.
     */
    public Bitmap bitmapCache8;
    public boolean isInitialized;
    public int dayOffset;
    public boolean hasChanges;
    public final ArrayList pendingStickers;
    public boolean isEditing3;
    public boolean isApplyForAllSelected;
    public int pageCount2;
    public final Handler mainHandler4;
    /**
     * Read only when a replay fails, to add its current design to the crash report, or an empty
     * string when it or its design is null.
     */
    public EditorFragment multiPageEditor;
    /**
     * Shows the image-processing error message; it is null-checked before each use, so a replay
     * still runs without it.
     */
    public EditorFragment editorCallback2;

    // Re-applies every change recorded in the given page design (redo).
    public final void displayCardJson(PageDesign j) {
        // A null design does nothing at all, not even the layer refresh and selection reset at the
        // end.
        if (j != null) {
            JsonUtils.toJsonOrString(j);
            try {
                // Collects each distinct status seen across all change lists, in first-seen order;
                // after the lists are replayed its contents choose the change notifications. For
                // example, a sticker with status 1 and a text with status 3 give [1, 3].
                ArrayList<Integer> processedModes = new ArrayList<>();
                // The background step runs only when a changed background exists. The color and
                // gradient are copied into the static ViewUtils fields before any image, color or
                // gradient branch is chosen.
                if (j.getChangedBackgroundJson() != null) {
                    ViewUtils.backgroundColor = j.getChangedBackgroundJson().getBackgroundColor();
                    ViewUtils.gradientColor = j.getChangedBackgroundJson().getObGradientColor();

                    // A non-empty background image wins over both the gradient and the plain
                    // color.
                    if (j.getChangedBackgroundJson().getBackgroundImage() != null && j.getChangedBackgroundJson().getBackgroundImage().length() > 0) {
                        // Absolute http, https and file URIs are loaded exactly as stored.
                        if (j.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || j.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || j.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            loadImageInto(scalableImageView, j.getChangedBackgroundJson().getBackgroundImage());
                        } else if (j.getIsOffline() == 0) {
                            loadImageInto(scalableImageView, AppConstants.resourceBaseUrl + j.getChangedBackgroundJson().getBackgroundImage());
                        } else {
                            // Any isOffline value other than 0 loads the stored path unchanged.
                            loadImageInto(scalableImageView, j.getChangedBackgroundJson().getBackgroundImage());
                        }
                    } else {
                        // With no gradient, the image is cleared so the plain color shows through.
                        if (j.getChangedBackgroundJson().getObGradientColor() == null) {
                            ViewUtils.backgroundColor = j.getChangedBackgroundJson().getBackgroundColor();
                            scalableImageView.setImageBitmap(null);
                            // A null or empty color leaves the previous view color in place. The
                            // hex string is normalized before Color.parseColor, which throws on a
                            // malformed value; the outer catch handles that throw.
                            if (j.getChangedBackgroundJson().getBackgroundColor() != null && !j.getChangedBackgroundJson().getBackgroundColor().isEmpty()) {
                                scalableImageView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(j.getChangedBackgroundJson().getBackgroundColor())));
                            }
                        } else {
                            // The bitmap is cleared before any gradient is applied. With fewer
                            // than two colors no gradient is drawn, so the view is left without an
                            // image.
                            scalableImageView.setImageBitmap(null);
                            ColorGradientSource gc = (j.getChangedBackgroundJson().getObGradientColor());
                            if (gc.getColorList() != null && gc.getColorList().length >= 2) {
                                // Gradient type 0 is linear and type 2 is sweep, and both use the
                                // stored angle; type 1 is radial, and any other type draws
                                // nothing.
                                if (gc.getGradientType() == 0) {
                                    GradientBuilder linearGradient = GradientBuilder.createLinear();
                                    linearGradient.setAngle(gc.getAngle());
                                    linearGradient.setColors(AppUtils2.parseColorArray(gc.getColorList()));
                                    linearGradient.apply(scalableImageView);
                                } else if (gc.getGradientType() == 1) {
                                    // A radius of zero or less is reset to 100 percent on the
                                    // design object itself, so the corrected value stays in the
                                    // json.
                                    if (gc.getGradientRadius() <= 0) gc.setGradientRadius(100f);

                                    // The radius is a percentage of the shorter canvas side: for a
                                    // 1080 x 1920 canvas and a radius of 50, the radius is 1080 *
                                    // 50 / 100 = 540 pixels.
                                    GradientBuilder radialGradient = GradientBuilder.createRadial((canvasWidth > canvasHeight ? canvasHeight : canvasWidth) * gc.getGradientRadius() / 100f);
                                    radialGradient.setColors(AppUtils2.parseColorArray(gc.getColorList()));
                                    radialGradient.apply(scalableImageView);

                                } else if (gc.getGradientType() == 2) {
                                    GradientBuilder sweepGradient = GradientBuilder.createSweep();
                                    sweepGradient.setAngle(gc.getAngle());
                                    sweepGradient.setColors(AppUtils2.parseColorArray(gc.getColorList()));
                                    sweepGradient.apply(scalableImageView);
                                }
                            }
                        }

                    }

                    // Once the visuals are set, the background style is applied, change code 7 is
                    // sent, style settings get only the background argument, and the planner is
                    // refreshed.
                    applyBackgroundStyle(j.getChangedBackgroundJson());
                    applyChangedJson(7, j);
                    applyStyleSettings(null, null, j.getChangedBackgroundJson(), null, null, null);
                    refreshPlanner();
                }

                // The card size comes from the design, not from the canvas fields; a zero in
                // either dimension skips every item list and goes to the error branch.
                float width = j.getWidth();
                float height = j.getHeight();
                if (width != 0 && height != 0) {
                    if (stickerView != null) {
                        stickerView.cardWidth = width;
                        stickerView.cardHeight = height;
                    }

                    // For example, a 1080 x 1920 design gives an aspect ratio of 0.5625, and the
                    // raw width and height are passed along as well.
                    cardView.setAspectRatio(width / height, width, height);
                    cardView.setRestartActivity(this);
                    if (j.getChangedStickerJsonList() != null && j.getChangedStickerJsonList().size() > 0) {
                        for (Sticker2 stickerJson : j.getChangedStickerJsonList()) {
                            // Only entries flagged as re-edited with a non-null status are
                            // replayed; status 1 adds, 2 updates, 3 deletes and 4 reloads the
                            // current sticker's image.
                            if (stickerJson != null && stickerJson.getReEdited() && stickerJson.getStatus() != null) {
                                if (!processedModes.contains(stickerJson.getStatus()))
                                    processedModes.add(stickerJson.getStatus());
                                switch (stickerJson.getStatus()) {
                                    // Drawing stickers are rebuilt directly from their path data.
                                    // Image stickers are handed to imageLoader, which delivers the
                                    // drawable to a StickerDrawTask carrying the design size and a
                                    // branch code from 0 to 3.
                                    case 1:
                                        if (stickerJson.isDrawingSticker() && stickerJson.getPathDrawingData() != null) {
                                            try {
                                                // Every stored attribute is copied onto the new
                                                // drawable before it is posted, so the restored
                                                // sticker keeps its index, opacity, visibility, lock
                                                // and source url.
                                                StickerDrawable drawable2 = new StickerDrawable(stickerJson.getPathDrawingData());
                                                drawable2.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                                                drawable2.setIndex(stickerJson.getStickerIndex());
                                                drawable2.setAlpha(stickerJson.getOpacity());
                                                drawable2.setIsFree(stickerJson.getIsFree());
                                                drawable2.setStickerVisible(stickerJson.getStickerVisible());
                                                drawable2.setStickerLock(stickerJson.getStickerLock());
                                                drawable2.setDrawingSticker(stickerJson.isDrawingSticker());
                                                drawable2.setPathDrawingData(stickerJson.getPathDrawingData());
                                                drawable2.setUrl(stickerJson.getStickerImage());

                                                // A positioned restore needs all five of x, y,
                                                // width, height and angle; if any of them is null,
                                                // the sticker falls back to the plain add below.
                                                if (stickerJson.getXPos() != null && stickerJson.getYPos() != null && stickerJson.getWidth() != null && stickerJson.getHeight() != null && stickerJson.getAngle() != null) {
                                                    stickerView.postSnapshotRestoreAlt(drawable2, stickerJson, stickerJson.getId(), stickerJson.getXPos(), stickerJson.getYPos(), width, height, StickerEditFragment.canvasDensity, stickerJson.getAngle(), false);

                                                    // Each placed drawing sticker requests a layout
                                                    // pass.
                                                    scheduleLayout();
                                                } else {
                                                    // Without a stored position the sticker is added with default placement
                                                    if (width > 0 && height > 0) {
                                                        stickerView.postAddSticker(drawable2, stickerJson.getId(), width, height, false);

                                                        scheduleLayout();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // A failure while building one drawing sticker is
                                                // printed and skipped, so the rest of the list still
                                                // replays.
                                                e.printStackTrace();
                                            }
                                        } else if (stickerJson.getStickerImage().startsWith("content://") || stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://")) {
                                            imageLoader.loadAsDrawable(stickerJson.getStickerImage(), new StickerDrawTask(this, stickerJson, width, height, 0), new ImageTarget(12), LoadPriority2.IMMEDIATE);
                                        } else if (stickerJson.getStickerImage().startsWith("file://")) {
                                            imageLoader.loadAsDrawable(FileUtils.toFileUri(stickerJson.getStickerImage()), new StickerDrawTask(this, stickerJson, width, height, 1), new ImageTarget(13), LoadPriority2.IMMEDIATE);
                                        } else if (j.getIsOffline() == 1) {
                                            imageLoader.loadAsDrawable(stickerJson.getStickerImage(), new StickerDrawTask(this, stickerJson, width, height, 2), new ImageTarget(14), LoadPriority2.IMMEDIATE);
                                        } else {
                                            imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + stickerJson.getStickerImage(), new StickerDrawTask(this, stickerJson, width, height, 3), new ImageTarget(15), LoadPriority2.IMMEDIATE);
                                        }
                                        break;

                                    case 2:
                                        // An update applies only when a sticker with this id is on
                                        // the canvas; otherwise the entry is skipped, although its
                                        // status has already been recorded.
                                        if (stickerView.selectStickerById(stickerJson.getId()) != null) {
                                            if (stickerJson.isDrawingSticker() && stickerJson.getPathDrawingData() != null) {
                                                float width3 = (stickerJson.getWidth());
                                                float height3 = (stickerJson.getHeight());
                                                float xPos3 = stickerJson.getXPos();
                                                float yPos3 = stickerJson.getYPos();
                                                double angleSticker3 = stickerJson.getAngle();
                                                // The existing item is taken out of stickerView and
                                                // keeps its identity; its inner drawable is swapped
                                                // for the rebuilt one, and the item is posted back
                                                // at the stored position.
                                                StickerView drawingStickerView = stickerView != null ? stickerView.removeAndReturnStickerById(stickerJson.getId()) : null;

                                                StickerDrawable stickerDrawable = new StickerDrawable(stickerJson.getPathDrawingData());
                                                stickerDrawable.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                                                if (drawingStickerView instanceof DrawingStickerItem) {
                                                    ((DrawingStickerItem) drawingStickerView).setSticker(stickerDrawable);
                                                }

                                                stickerDrawable.setIndex(stickerJson.getStickerIndex());
                                                stickerDrawable.setAlpha(stickerJson.getOpacity());
                                                stickerDrawable.setIsFree(stickerJson.getIsFree());
                                                stickerDrawable.setStickerVisible(stickerJson.getStickerVisible());
                                                stickerDrawable.setStickerLock(stickerJson.getStickerLock());
                                                stickerDrawable.setDrawingSticker(stickerJson.isDrawingSticker());
                                                stickerDrawable.setPathDrawingData(stickerJson.getPathDrawingData());
                                                stickerDrawable.setUrl(stickerJson.getStickerImage());
                                                // The canvas-size arguments are the design width and
                                                // height, while the sticker's own size was set on
                                                // the drawable above.
                                                stickerView.postSnapshotRestoreAlt(stickerDrawable, stickerJson, stickerJson.getId(), xPos3, yPos3, width, height, canvasDensity, angleSticker3, false);
                                                scheduleLayout();
                                            } else if (stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                                float width3 = (stickerJson.getWidth());
                                                float height3 = (stickerJson.getHeight());
                                                float xPos3 = stickerJson.getXPos();
                                                float yPos3 = stickerJson.getYPos();
                                                double angleSticker3 = stickerJson.getAngle();
                                                StickerView drawingStickerView = stickerView != null ? stickerView.removeAndReturnStickerById(stickerJson.getId()) : null;

                                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                                    try {
                                                        if (stickerJson.getStickerImage().contains("android_asset"))
                                                            bitmapCache8 = Bitmap.createBitmap(FileUtils.decodeAssetBitmap(activity12, stickerJson.getStickerImage()));
                                                        else
                                                            bitmapCache8 = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", "")));

                                                        Bitmap b = bitmapCache8;
                                                        // The sticker is rebuilt only from a usable bitmap;
                                                        // if decoding throws, the catch below prints the
                                                        // error and the removed sticker is not posted back.
                                                        if (b != null && !b.isRecycled()) {
                                                            BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), bitmapCache8);

                                                            // The new image sticker takes the stored sticker
                                                            // size (width3 x height3), not the design size.
                                                            ImageSticker sticker = new ImageSticker(bitmapdrawable, width3, height3);

                                                            if (drawingStickerView instanceof ImageSticker2) {
                                                                ((ImageSticker2) drawingStickerView).setSticker(sticker);
                                                            }

                                                            sticker.setUrl(stickerJson.getStickerImage());
                                                            sticker.setIndex(stickerJson.getStickerIndex());
                                                            ((Sticker) sticker).setAlpha(stickerJson.getOpacity());
                                                            sticker.setIsFree(stickerJson.getIsFree());
                                                            sticker.setStickerVisible(stickerJson.getStickerVisible());
                                                            sticker.setStickerLock(stickerJson.getStickerLock());
                                                            sticker.setDrawingSticker(stickerJson.isDrawingSticker());
                                                            sticker.setPathDrawingData(stickerJson.getPathDrawingData());
                                                            stickerView.postBitmapSnapshotRestore(sticker, stickerJson, stickerJson.getId(), xPos3, yPos3, width, height, StickerEditFragment.canvasDensity, angleSticker3, false);
                                                        }
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (stickerJson.getStickerImage().startsWith("content://") || stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://")) {
                                                    // Remote and content images are handed to
                                                    // StickerCreator with both the sticker size and the
                                                    // design size, the removed item, the position, the
                                                    // angle and branch code 4.
                                                    imageLoader.loadAsDrawable(stickerJson.getStickerImage(), new StickerCreator(this, width3, height3, drawingStickerView, stickerJson, xPos3, yPos3, width, height, angleSticker3, 4), new ImageTarget(16), LoadPriority2.IMMEDIATE);
                                                } else if (j.getIsOffline() != 0) {
                                                    // For an offline design the stored path is opened
                                                    // from the app assets and the sticker is restored at
                                                    // once, with the final flag set to true, unlike the
                                                    // other restores.
                                                    Drawable d = Drawable.createFromStream(activity12.getAssets().open(stickerJson.getStickerImage()), null);

                                                    ImageSticker sticker = new ImageSticker(d);
                                                    if (drawingStickerView instanceof ImageSticker2) {
                                                        ((ImageSticker2) drawingStickerView).setSticker(sticker);
                                                    }

                                                    sticker.setUrl(stickerJson.getStickerImage());
                                                    sticker.setIndex(stickerJson.getStickerIndex());
                                                    sticker.setAlpha(stickerJson.getOpacity());
                                                    sticker.setIsFree(stickerJson.getIsFree());
                                                    sticker.setStickerVisible(stickerJson.getStickerVisible());
                                                    sticker.setStickerLock(stickerJson.getStickerLock());
                                                    sticker.setDrawingSticker(stickerJson.isDrawingSticker());
                                                    sticker.setPathDrawingData(stickerJson.getPathDrawingData());
                                                    stickerView.postBitmapSnapshotRestore(sticker, stickerJson, stickerJson.getId(), xPos3, yPos3, width, height, canvasDensity, angleSticker3, true);
                                                } else {
                                                    // An online relative path gets the resource base URL
                                                    // and goes to StickerCreator with branch code 5.
                                                    imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + stickerJson.getStickerImage(), new StickerCreator(this, width3, height3, drawingStickerView, stickerJson, xPos3, yPos3, width, height, angleSticker3, 5), new ImageTarget(17), LoadPriority2.IMMEDIATE);
                                                }

                                                // Style settings run for every image-sticker update;
                                                // the drawing-sticker update branch above does not
                                                // call them.
                                                applyStyleSettings(null, stickerJson, null, null, null, null);
                                            }
                                        }
                                        break;

                                    case 3:
                                        // A deleted drawing sticker also needs a layout pass; the
                                        // style settings are applied for every deletion.
                                        stickerView.removeStickerById(stickerJson.getId());

                                        if (stickerJson.isDrawingSticker()) {
                                            scheduleLayout();
                                        }
                                        applyStyleSettings(null, stickerJson, null, null, null, null);
                                        break;

                                    case 4:
                                        // The sticker with this id is made current first, so
                                        // getCurrentSticker returns it; only an ImageSticker gets
                                        // its image reloaded from the stored url through
                                        // StickerLoadCallback2.
                                        stickerView.setCurrentSticker(stickerJson.getId());
                                        String url55 = stickerJson.getStickerImage();

                                        Sticker currentSticker = stickerView != null ? stickerView.getCurrentSticker() : null;
                                        if (currentSticker instanceof ImageSticker) {
                                            imageLoader.loadAsDrawable(url55, new StickerLoadCallback2(this, (ImageSticker) currentSticker, url55, stickerView), new ImageTarget(18), LoadPriority2.IMMEDIATE);
                                        }

                                        applyStyleSettings(null, stickerJson, null, null, null, null);
                                        break;
                                    default:
                                        // No action
                                        break;
                                }
                            }
                        }
                    }
                    // Text entries are replayed only with non-empty text and the re-edited flag
                    // set; their status is recorded only after both checks pass.
                    if (j.getChangedTextJsonList() != null && j.getChangedTextJsonList().size() > 0) {

                        for (TextSticker textJson : j.getChangedTextJsonList()) {
                            if (textJson != null) {
                                if (textJson.getText() != null && textJson.getText().length() > 0 && textJson.getReEdited()) {
                                    if (textJson.getStatus() != null) {
                                        if (!processedModes.contains(textJson.getStatus()))
                                            processedModes.add(textJson.getStatus());
                                        switch (textJson.getStatus()) {
                                            case 1:
                                                // A new text sticker is placed only when the
                                                // position and angle exist and the design size is
                                                // positive, but the style settings are applied
                                                // either way.
                                                TextSticker2 textSticker = createTextSticker(textJson);
                                                if (stickerView != null && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null && width > 0 && height > 0) {
                                                    stickerView.postTextStickerRestoreFallback(textSticker, textJson, textJson.getId(), textJson.getUniqueIdForReminder(), textJson.getXPos(), textJson.getYPos(), width, height, textJson.getAngle());
                                                }
                                                applyStyleSettings(textJson, null, null, null, null, null);
                                                break;

                                            case 2:
                                                // The old text item is removed and given the new
                                                // text sticker, then posted back under the same id
                                                // and reminder id.
                                                StickerView restoredSticker = stickerView != null ? stickerView.removeAndReturnStickerById(textJson.getId()) : null;
                                                TextSticker2 textSticker2 = createTextSticker(textJson);
                                                if (restoredSticker instanceof TextStickerView) {
                                                    ((TextStickerView) restoredSticker).setSticker(textSticker2);
                                                }
                                                if (stickerView != null && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null && width > 0 && height > 0) {
                                                    stickerView.postTextStickerRestoreFallback(textSticker2, textJson, textJson.getId(), textJson.getUniqueIdForReminder(), textJson.getXPos(), textJson.getYPos(), width, height, textJson.getAngle());
                                                }
                                                applyStyleSettings(textJson, null, null, null, null, null);
                                                break;

                                            case 3:
                                                if (stickerView != null) {
                                                    // A deleted text gets no style settings.
                                                    stickerView.removeStickerById(textJson.getId());
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // SVG entries use the same 1, 2 and 3 statuses; an update removes the item by
                    // id and loads it again from the json through loadStickerImage.
                    if (j.getChangedSVGStickerJsonList() != null && j.getChangedSVGStickerJsonList().size() > 0) {
                        for (SvgStickerJson sticker : j.getChangedSVGStickerJsonList()) {
                            if (sticker.getReEdited()) {
                                if (sticker.getStatus() != null) {
                                    if (!processedModes.contains(sticker.getStatus()))
                                        processedModes.add(sticker.getStatus());
                                    switch (sticker.getStatus()) {
                                        case 1:
                                            loadStickerImage(sticker);
                                            applyStyleSettings(null, null, null, sticker, null, null);
                                            break;
                                        case 2:
                                            stickerView.removeStickerById(sticker.getId());
                                            loadStickerImage(sticker);
                                            applyStyleSettings(null, null, null, sticker, null, null);
                                            break;
                                        case 3:
                                            if (stickerView != null) {
                                                stickerView.removeStickerById(sticker.getId());
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Planner statuses: 1 adds from json, 2 replaces by removing and restoring the
                    // text sticker, 3 deletes and updates the toolbar, 5 applies planner data, and
                    // 6 and 7 apply interactive and planner data to the item found by id.
                    if (j.getChangedPlannerJsonList() != null && j.getChangedPlannerJsonList().size() > 0) {
                        for (PlannerJson plannerJson : j.getChangedPlannerJsonList()) {
                            if (plannerJson.getReEdited()) {
                                if (plannerJson.getStatus() != null) {
                                    if (!processedModes.contains(plannerJson.getStatus()))
                                        processedModes.add(plannerJson.getStatus());

                                    switch (plannerJson.getStatus()) {
                                        case 1:
                                            addStickerFromJson(plannerJson);
                                            applyStyleSettings(null, null, null, null, plannerJson, null);
                                            break;
                                        case 2:
                                            StickerView removedSticker = stickerView.removeAndReturnStickerById(plannerJson.getId());
                                            restoreTextSticker(plannerJson, removedSticker);
                                            applyStyleSettings(null, null, null, null, plannerJson, null);
                                            break;
                                        case 3:
                                            stickerView.removeStickerById(plannerJson.getId());
                                            updateToolbarState();
                                            break;
                                        case 5:
                                            StickerView restoredSticker5 = stickerView.findStickerById(plannerJson.getId());
                                            applyPlannerData(plannerJson, restoredSticker5);
                                            applyStyleSettings(null, null, null, null, plannerJson, null);
                                            break;
                                        case 6:
                                            // Because status 6 continues into the status 7 steps,
                                            // the interactive json and the style settings are
                                            // applied twice and the planner data once.
                                            StickerView restoredSticker6 = stickerView.findStickerById(plannerJson.getId());
                                            applyInteractiveJson(plannerJson, restoredSticker6);
                                            applyStyleSettings(null, null, null, null, plannerJson, null);
                                            // falls through
                                        case 7:
                                            StickerView restoredSticker7 = stickerView.findStickerById(plannerJson.getId());
                                            applyPlannerData(plannerJson, restoredSticker7);
                                            applyInteractiveJson(plannerJson, restoredSticker7);
                                            applyStyleSettings(null, null, null, null, plannerJson, null);
                                            break;
                                        default:
                                            // No action
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // PDF pages are replayed only when re-edited: 1 adds the page sticker with the
                    // flag false, 2 restores it into the removed item, and 3 deletes it.
                    if (j.getChangedPdfPageJsonList() != null && !j.getChangedPdfPageJsonList().isEmpty()) {
                        for (PdfJson pdfJson : j.getChangedPdfPageJsonList()) {
                            if (pdfJson.getReEdited()) {
                                if (!processedModes.contains(pdfJson.getStatus()))
                                    processedModes.add(pdfJson.getStatus());

                                switch (pdfJson.getStatus()) {
                                    case 1:
                                        addPdfSticker(pdfJson, false);
                                        applyStyleSettings(null, null, null, null, null, pdfJson);
                                        break;
                                    case 2:
                                        restoreSticker(pdfJson, stickerView.removeAndReturnStickerById(pdfJson.getId()));
                                        applyStyleSettings(null, null, null, null, null, pdfJson);
                                        break;
                                    case 3:
                                        stickerView.removeStickerById(pdfJson.getId());
                                        break;
                                    default:
                                        // No action
                                        break;
                                }
                            }
                        }
                    }
                    // The multi-component page is applied only when its status is exactly 1;
                    // change code 6 follows it.
                    if (j.getChangedMultiComponent() != null) {
                        PageDesign changedMultiComponent = j.getChangedMultiComponent();
                        if (changedMultiComponent.getStatus() != null) {
                            if (changedMultiComponent.getStatus() == 1) {
                                applyPageData(changedMultiComponent);
                                applyChangedJson(6, j);
                            }
                        }
                    }


                    // The layer swaps run only when the changed layer json has a non-empty
                    // position list.
                    if (j.getChangedLayerJson() != null && (j.getChangedLayerJson().getLayerPositionList() != null && j.getChangedLayerJson().getLayerPositionList().size() != 0)) {
                        List<Sticker2> stickersToTrack = (ArrayList<Sticker2>) j.getStickerJson().clone();

                        // The pairs are applied in list order, and each swap acts on the result of
                        // the one before. For layers A, B, C, the pairs (0,2) then (2,1) give C,
                        // B, A and then C, A, B.
                        for (int i = 0; i < j.getChangedLayerJson().getLayerPositionList().size(); i++) {
                            int fromPos = j.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition();
                            int toPos = j.getChangedLayerJson().getLayerPositionList().get(i).getToPosition();

                            // The cloned list is swapped only when neither position exceeds its
                            // size, but stickerView is swapped for every pair.
                            if (!(stickersToTrack.size() < fromPos || stickersToTrack.size() < toPos)) {
                                Collections.swap(stickersToTrack, fromPos, toPos);
                            }

                            stickerView.swapStickerLayers(j.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), j.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                        }

                        // After all swaps, the layer holder takes every value of the changed layer
                        // json and change code 9 is sent with no design.
                        layerHolder.setAllValues(j.getChangedLayerJson());
                        applyChangedJson(9, null);
                    }


                    // Exactly two distinct statuses send a single change code 4, whichever they
                    // are. Otherwise each status sends its own code in first-seen order: 1 gives
                    // 2, 2 gives 1, 3 gives 3, 4 gives 1, 5 gives 5, 6 gives 10 and 7 gives 11.
                    // For example, [1, 2, 3] sends 2, 1 and then 3.
                    int modesSize = processedModes.size();
                    if (modesSize > 0) {

                        if (processedModes.size() == 2) {
                            applyChangedJson(4, j);
                        } else {
                            for (Integer mode : processedModes) {
                                switch (mode) {
                                    case 1:
                                        applyChangedJson(2, j);
                                        break;
                                    case 2:
                                        applyChangedJson(1, j);
                                        break;
                                    case 3:
                                        applyChangedJson(3, j);
                                        break;
                                    case 4:
                                        applyChangedJson(1, j);
                                        break;
                                    case 5:
                                        applyChangedJson(5, j);
                                        break;
                                    case 6:
                                        applyChangedJson(10, j);
                                        break;
                                    case 7:
                                        applyChangedJson(11, j);
                                        break;
                                    default:
                                        // No action
                                        break;
                                }
                            }
                        }
                    }

                    // After a full replay the editor state is updated here and again by the shared
                    // steps after the catch.
                    updateEditorState();

                } else {
                    // Invalid card size: report it and leave without refreshing the editor
                    if (editorCallback2 != null) {
                        editorCallback2.showError(getResources().getString(R.string.err_process_img));
                    }
                    // The crash report carries the device id, the function name, the replayed
                    // design as json and the multi-page design or an empty string.
                    CustomKeysAndValues.Builder loggingExtras = new CustomKeysAndValues.Builder()
                            .putString("DEVICE_ID", DeviceInfo.getInstance().getDeviceId())
                            .putString("FUNCTION", "displayREDO")
                            .putString("JSON_LIST_OBJ", JsonUtils.toJsonOrString(j))
                            .putString("MULTI_PAGE_JSON_LIST", multiPageEditor != null && multiPageEditor.getDesign() != null ? JsonUtils.toJsonOrString(multiPageEditor.getDesign()) : "");

                    FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid card_width or card_height"), loggingExtras.build());
                    // Returning here skips the layer refresh, the editor update and the selection
                    // reset that follow the try block.
                    return;
                }

            } catch (Throwable e) {
                // Any throwable during the replay shows the same error and is reported with the
                // session keys, and then control continues to the shared steps below, so the
                // canvas keeps whatever was applied before the failure.
                e.printStackTrace();
                if (editorCallback2 != null) {
                    editorCallback2.showError(getResources().getString(R.string.err_process_img));
                }
                FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "displayREDO").putString("JSON_LIST_OBJ", JsonUtils.toJsonOrString(j)).putString("MULTI_PAGE_JSON_LIST", multiPageEditor != null && multiPageEditor.getDesign() != null ? JsonUtils.toJsonOrString(multiPageEditor.getDesign()) : "").build());
            }
            // These run after both a full replay and a caught failure: the layers are refreshed,
            // the editor state is updated and the selection is cleared.
            refreshStickerLayers();
            updateEditorState();
            updateSelection(null);
        }
    }

    public final void deselectAll() {
        // Clears the selection by passing removeHandlingItem no item and -1 for both numeric
        // arguments.
        removeHandlingItem(null, -1, -1);
    }

    public final void setGestureExclusion(boolean enable) {
        // Runs only on API 34 and above; on earlier versions the call does nothing for either
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            if (stickerView != null) {
                // Every sticker is updated and then every direct child of the card view; either
                // view may be null, and then its loop is skipped.
                for (StickerView s : stickerView.getAllSticker()) {
                    setHandwritingEnabled(s, enable);
                }
            }

            if (cardView != null) {
                for (int i = 0; i < cardView.getChildCount(); i++) {
                    View child = cardView.getChildAt(i);
                    setHandwritingEnabled(child, enable);
                }
            }
        }
    }


    public final void loadImage(String imageUrl, boolean forceGif) {
        // The alignment flag is set even when the url is null or empty and nothing is loaded.
        alignmentChanged = true;
        if (imageUrl != null && imageUrl.length() > 0) {
            // With forceGif the url is decoded as an animated GIF and handed to ImageLoadCallback
            // for the current sticker view; otherwise the sticker is reloaded from the url through
            // reloadSticker.
            if (forceGif) {
                imageLoader.loadAsGifDrawable(imageUrl, new ImageLoadOptions(this, 12), new ImageLoadCallback(this, this.stickerView, imageUrl, 0), LoadPriority2.IMMEDIATE);
            } else {
                reloadSticker(imageUrl, this.stickerView);
            }
        }
    }
}
