/*
 * Applies a changed page description to the live page editor. It first repaints the page
 * background from an image, a gradient or a solid colour. It then walks each per-kind list of
 * changed elements (image and drawing stickers, text, SVG, planner and PDF stickers) and adds,
 * rebuilds, replaces or removes the matching layers in the sticker view according to each entry's
 * status code, resolving id-only updates against the page's full lists by binary search.
 * Whole-group removal and layer reordering follow. Last, it stores a snapshot of the page and
 * re-syncs indexes, order, reminders and template, while any failure is logged with the page JSON
 * and shown through the editor title.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Page editor fragment that owns the page's views (zoom layout, background image view, sticker
 * view, card view) and turns page data into on-screen layers; applyPageJson is the path by which a
 * changed page reaches those views.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    // Static, so one value is shared by every instance; it is passed as the density argument to
    // each image and drawing sticker placement in applyPageJson.
    public static float canvasDensity;
    // Loader for content, http(s) and base-URL relative sticker images; results arrive later
    // through the callback objects handed to requestBitmap, so those stickers are placed after
    // applyPageJson has already returned.
    public BitmapPool imageLoader;
    // Size of the drawing canvas; in applyPageJson only the top background block reads it, to size
    // a radial gradient from the shorter side.
    public float canvasWidth, canvasHeight;
    public int dayDisplayOffset;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout layoutPage;
    public PageLayoutManager layoutProvider;
    public ImageView imageViewCalender;
    // Target of every background repaint: it receives a loaded image, a gradient brush, or a solid
    // background colour with its bitmap cleared.
    public PW_ScalableImageView imageViewPageWrapper;
    public PageFragment2 canvasManager;
    public int toolbarEditId;
    // Sticker view that holds all layers; every add, rebuild, remove and reorder in applyPageJson
    // goes through it.
    public PW_StickerView pwStickerView;
    public LinearLayout layoutToolbarTop;
    // Card view whose aspect ratio and size are set from the page dimensions before any layer is
    // placed.
    public PW_MyCardViewForEditor myCardView;
    // Snapshot of the last applied page, replaced at the end of applyPageJson through
    // cloneSnapshot and then marked as not yet saved.
    public PageTemplate currentData;
    public int cellPadding;
    // When non-null, it receives the page background values through setAllValues during a
    // multi-component removal, before that background is repainted.
    public BackgroundConfig backgroundBase;
    // Holds the most recent bitmap decoded from a file URI for a sticker rebuilt without the
    // re-edited flag; each such sticker overwrites it.
    public Bitmap imageBitmap;
    // Holds the most recent bitmap decoded from a file URI for a re-edited sticker; each such
    // sticker overwrites it.
    public Bitmap myPastBitmap2;
    // Holds the most recent bitmap decoded from a file URI for a newly added sticker; each such
    // sticker overwrites it.
    public Bitmap myPastBitmap;
    public boolean isEdited;
    public boolean isSavingInProgress;
    public int retryCountTime;
    public boolean isCaptured;
    public long mLastClickTime;
    public final Canvas toolCanvas;
    public boolean isUpdatingById;
    public boolean isUpdating;
    public int brushColor;
    public final int canvasScale;
    // Read by applyPageJson only to attach the current design JSON to error reports.
    public PlannerEditorFragment canvasManager3;
    // Read by applyPageJson only to show the error title when applying a page fails.
    public PlannerEditorFragment journalManageInterface;

    // Applies one page state to the views. The page carries full lists (stickers, text, SVG,
    // planner, PDF) and change lists whose entries hold a status code; only the change lists drive
    // work, while the full lists supply the current record of an updated item by id. A page whose
    // width or height is zero is rejected before any layer change. An exception in the main body
    // is logged and swallowed, after which the snapshot and refresh steps at the end still run.
    public final void applyPageJson(PageTemplate page) {
        // Both references are used only by the two error paths at the bottom, one to show an error
        // title and the other to attach the design JSON to the report.
        PlannerEditorFragment journalManager = this.journalManageInterface;
        PlannerEditorFragment editorFragment = this.canvasManager3;
        FontUtils.toJsonSafe(page);
        try {
            //========================================Apply background image===================================
            if (page.getBackgroundJson() != null) {
                // Colour and gradient go into EdgeToEdgeHelper's static fields before any branch,
                // so they follow the page even when an image is the visible background.
                EdgeToEdgeHelper.backgroundColor = page.getBackgroundJson().getBackgroundColor();
                EdgeToEdgeHelper.gradientColor = page.getBackgroundJson().getObGradientColor();
                // An image background takes precedence: a non-empty image path is loaded, and
                // neither gradient nor colour is painted in this branch.
                if (page.getBackgroundJson().getBackgroundImage() != null && page.getBackgroundJson().getBackgroundImage().length() > 0) {
                    // Paths with an http, https or file scheme are used as they are. A bare path
                    // on a page whose offline flag is 0 is treated as server-relative, e.g.
                    // "bg/paper.png" becomes RESOURCE_BASE_URL followed by "bg/paper.png"; any
                    // other flag value passes the bare path to loadImage unchanged.
                    if (!page.getBackgroundJson().getBackgroundImage().startsWith("http://") && !page.getBackgroundJson().getBackgroundImage().startsWith("https://") && !page.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        // Unboxing the offline flag throws when it is null, which ends the apply
                        // in the outer catch.
                        if (page.getIsOffline().intValue() == 0) {
                            loadImage(this.imageViewPageWrapper, ApiConstants.RESOURCE_BASE_URL + page.getBackgroundJson().getBackgroundImage());
                        } else {
                            loadImage(this.imageViewPageWrapper, page.getBackgroundJson().getBackgroundImage());
                        }
                    } else {
                        loadImage(this.imageViewPageWrapper, page.getBackgroundJson().getBackgroundImage());
                    }
                } else if (page.getBackgroundJson().getObGradientColor() == null) {
                    this.imageViewPageWrapper.setImageBitmap(null);
                    if (page.getBackgroundJson().getBackgroundColor() != null && !page.getBackgroundJson().getBackgroundColor().isEmpty()) {
                        // The stored colour passes through AppUtils2.normalizeHexColor before
                        // Color.parseColor, which throws IllegalArgumentException for a string it
                        // cannot parse; such a throw ends the apply in the outer catch.
                        this.imageViewPageWrapper.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(page.getBackgroundJson().getBackgroundColor())));
                    } else {
                        // A missing or empty colour gives 0, a fully transparent background.
                        this.imageViewPageWrapper.setBackgroundColor(0);
                    }
                } else {
                    // Clearing the bitmap first keeps a previously loaded background image from
                    // covering the gradient.
                    this.imageViewPageWrapper.setImageBitmap(null);
                    GradientColor obGradientColor = page.getBackgroundJson().getObGradientColor();
                    // A gradient needs at least two colours; with fewer, or with a type other than
                    // 0, 1 or 2, nothing is painted and the view keeps only its cleared bitmap.
                    if (obGradientColor != null && obGradientColor.getColorList() != null && obGradientColor.getColorList().length >= 2) {
                        if (obGradientColor.getGradientType().intValue() == 0) {
                            GradientBrush linearBrush = GradientBrush.linear();
                            linearBrush.setAngle(obGradientColor.getAngle());
                            linearBrush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                            linearBrush.applyTo(this.imageViewPageWrapper);
                        } else if (obGradientColor.getGradientType().intValue() == 1) {
                            // A non-positive radius is treated as 100 percent and written back
                            // into the gradient object, so later readers see 100 as well.
                            if (obGradientColor.getGradientRadius() <= 0.0f) {
                                obGradientColor.setGradientRadius(100.0f);
                            }
                            float width = this.canvasWidth;
                            float height = this.canvasHeight;
                            // The radius is a percentage of the canvas's shorter side: on a 1080 x
                            // 1920 canvas a radius of 50 gives 1080 * 50 / 100 = 540, and the 100
                            // default gives 1080.
                            GradientBrush radialBrush = GradientBrush.radial(((width > height ? height : width) * obGradientColor.getGradientRadius()) / 100.0f);
                            radialBrush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                            radialBrush.applyTo(this.imageViewPageWrapper);
                        } else if (obGradientColor.getGradientType().intValue() == 2) {
                            GradientBrush sweepBrush = GradientBrush.sweep();
                            sweepBrush.setAngle(obGradientColor.getAngle());
                            sweepBrush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                            sweepBrush.applyTo(this.imageViewPageWrapper);
                        }
                    }
                }
                // Both run after the view has been painted; applyStyleData takes one slot per
                // element kind (text, sticker, background, SVG, planner, PDF), and here only the
                // background slot is filled.
                applyBackgroundStyle(page.getBackgroundJson());
                applyStyleData(null, null, page.getBackgroundJson(), null, null, null);
            }

            // Page dimensions come from the page data rather than the canvas fields; every
            // placement and the multi-component radial gradient scale against them.
            float pageWidth = page.getWidth();
            float pageHeight = page.getHeight();
            // Zero in either dimension means the page cannot be laid out, so the else branch
            // reports the problem and returns without touching layers or the snapshot.
            if (pageWidth != 0.0f && pageHeight != 0.0f) {
                PW_StickerView stickerView = this.pwStickerView;
                if (stickerView != null) {
                    // The sticker view receives the page size before any layer in this call is
                    // placed.
                    stickerView.cardWidth = pageWidth;
                    stickerView.cardHeight = pageHeight;
                }

                // The aspect ratio is width over height, e.g. 1080 / 1920 = 0.5625.
                this.myCardView.setCardSize(pageWidth / pageHeight, pageWidth, pageHeight);
                this.myCardView.setRestartActivity(this);

                //========Load stickers
                if (page.getChangedStickerJsonList() != null && page.getChangedStickerJsonList().size() > 0) {
                    // Each changed image or drawing sticker carries a status: 1 removes it, 2
                    // rebuilds it from its full record, 3 adds the change entry itself as a new
                    // sticker, 4 reloads the image of that sticker; other values are ignored and
                    // null entries are skipped.
                    Iterator<StickerJson> it = page.getChangedStickerJsonList().iterator();
                    while (it.hasNext()) {
                        StickerJson next = it.next();
                        if (next == null) {
                            continue;
                        }
                        ArrayList<StickerJson> arrayList = page.getStickerJson();
                        int status = next.getStatus();
                        // Removal needs only the id; removing a drawing sticker also posts a
                        // redraw.
                        if (status == 1) {
                            if (this.pwStickerView != null) {
                                this.pwStickerView.removeSticker(next.getId());
                            }
                            if (next.isDrawingSticker()) {
                                postRefresh();
                            }
                        } else if (status == 2) {
                            // The full list must already be sorted in the order this comparator
                            // expects, since binary search on an unsorted list gives an undefined
                            // index; an id that is absent yields a negative index, get throws, and
                            // the outer catch ends the apply.
                            StickerJson stickerJson = arrayList.get(Collections.binarySearch(arrayList, new StickerJson(next.getId()), new SortComparator(19)));

                            // A null sticker index throws here, before any view change for this
                            // entry.
                            Objects.requireNonNull(stickerJson.getStickerIndex());
                            // A re-edited sticker is rebuilt only when the view already holds a
                            // sticker with that id; a sticker without the flag is rebuilt whether
                            // or not the view holds it.
                            if (stickerJson.getReEdited()) {
                                if (this.pwStickerView.getStickerById(stickerJson.getId()) != null) {
                                    PW_StickerView stickerView2 = this.pwStickerView;
                                    LayerView layerView = stickerView2 != null ? stickerView2.findLayerById(stickerJson.getId()) : null;
                                    // Drawing stickers are rebuilt from their path data instead of
                                    // an image; requireNonNull throws when width or height is
                                    // null.
                                    if (stickerJson.isDrawingSticker() && stickerJson.getPathDrawingData() != null) {
                                        Objects.requireNonNull(stickerJson.getWidth());
                                        Objects.requireNonNull(stickerJson.getHeight());
                                        float xPos = stickerJson.getXPos();
                                        float yPos = stickerJson.getYPos();
                                        double angle = stickerJson.getAngle();
                                        StickerPathDrawable stickerPathDrawable = new StickerPathDrawable(stickerJson.getPathDrawingData());
                                        stickerPathDrawable.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                                        // An existing BrushSticker layer is handed the new
                                        // drawable before the view places it.
                                        if (layerView instanceof BrushSticker) {
                                            BrushSticker brushSticker = (BrushSticker) layerView;
                                            brushSticker.setSticker(stickerPathDrawable);
                                        }
                                        stickerPathDrawable.setIsFree(stickerJson.getIsFree());
                                        stickerPathDrawable.setIndex(stickerJson.getStickerIndex());
                                        stickerPathDrawable.setAlpha(stickerJson.getOpacity());
                                        stickerPathDrawable.setStickerVisible(stickerJson.getStickerVisible());
                                        stickerPathDrawable.setStickerLock(stickerJson.getStickerLock());
                                        stickerPathDrawable.setDrawingSticker(stickerJson.isDrawingSticker());
                                        stickerPathDrawable.setPathDrawingData(stickerJson.getPathDrawingData());
                                        stickerPathDrawable.setUrl(stickerJson.getStickerImage());
                                        // Every placement call passes the stored position and
                                        // angle together with the page width, height and the
                                        // static density.
                                        this.pwStickerView.placeSticker(stickerPathDrawable, stickerJson, stickerJson.getId(), xPos, yPos, pageWidth, pageHeight, canvasDensity, angle, false);
                                        postRefresh();
                                    } else if (stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                        float width = stickerJson.getWidth();
                                        float height = stickerJson.getHeight();
                                        float xPos2 = stickerJson.getXPos();
                                        float yPos2 = stickerJson.getYPos();
                                        double angle2 = stickerJson.getAngle();
                                        // A file URI containing android_asset is decoded through
                                        // FileUtils; any other file URI has its scheme stripped
                                        // and is read with BitmapFactory.decodeFile.
                                        if (stickerJson.getStickerImage().startsWith("file://")) {
                                            // The local catch confines a decode failure, such as
                                            // decodeFile returning null so that
                                            // Bitmap.createBitmap throws, to this one sticker.
                                            try {
                                                if (stickerJson.getStickerImage().contains("android_asset")) {
                                                    myPastBitmap2 = Bitmap.createBitmap(FileUtils.decodeAssetBitmap(this.activity, stickerJson.getStickerImage()));
                                                } else {
                                                    myPastBitmap2 = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", "")));
                                                }
                                                if (myPastBitmap2 != null && !myPastBitmap2.isRecycled()) {
                                                    BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), myPastBitmap2);
                                                    // The decoded bitmap is wrapped together with the
                                                    // stored width and height.
                                                    WashiSticker washiTapeSticker2 = new WashiSticker(bitmapDrawable2, width, height);
                                                    if (layerView instanceof CheckStickerView) {
                                                        CheckStickerView checkStickerView = (CheckStickerView) layerView;
                                                        checkStickerView.setSticker(washiTapeSticker2);
                                                    }
                                                    washiTapeSticker2.setUrl(stickerJson.getStickerImage());
                                                    washiTapeSticker2.setIsFree(stickerJson.getIsFree());
                                                    washiTapeSticker2.setIndex(stickerJson.getStickerIndex());
                                                    ((Sticker) washiTapeSticker2).setAlpha(stickerJson.getOpacity());
                                                    washiTapeSticker2.setStickerVisible(stickerJson.getStickerVisible());
                                                    washiTapeSticker2.setStickerLock(stickerJson.getStickerLock());
                                                    washiTapeSticker2.setDrawingSticker(stickerJson.isDrawingSticker());
                                                    washiTapeSticker2.setPathDrawingData(stickerJson.getPathDrawingData());
                                                    // Re-edited image stickers are placed with
                                                    // placeImageSticker, while the branch for stickers
                                                    // without the flag uses placeSticker.
                                                    this.pwStickerView.placeImageSticker(washiTapeSticker2, stickerJson, stickerJson.getId(), xPos2, yPos2, pageWidth, pageHeight, canvasDensity, angle2, false);
                                                }
                                            } catch (Throwable e2) {
                                                e2.printStackTrace();
                                            }
                                        } else if (stickerJson.getStickerImage().startsWith("content://") || stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://")) {
                                            // Content and http(s) URIs go to the loader unchanged;
                                            // the callback carries size, layer, record, position,
                                            // page size and angle so the sticker can be built when
                                            // the bitmap arrives.
                                            this.imageLoader.requestBitmap(stickerJson.getStickerImage(), new ImageLoadCallback(this, width, height, layerView, stickerJson, xPos2, yPos2, pageWidth, pageHeight, angle2, 2), new ResultCallback9(8), LoadPriority.IMMEDIATE);
                                        } else if (page.getIsOffline().intValue() == 0) {
                                            // Bare paths on an online page are prefixed with
                                            // RESOURCE_BASE_URL before loading.
                                            this.imageLoader.requestBitmap(ApiConstants.RESOURCE_BASE_URL + stickerJson.getStickerImage(), new ImageLoadCallback(this, width, height, layerView, stickerJson, xPos2, yPos2, pageWidth, pageHeight, angle2, 3), new ResultCallback9(9), LoadPriority.IMMEDIATE);
                                        } else {
                                            // Offline bare paths are read from the app assets and
                                            // wrapped without an explicit size; asset-based
                                            // placements pass true as the last argument, whereas
                                            // file and drawing placements pass false.
                                            WashiSticker washiTapeSticker3 = new WashiSticker(Drawable.createFromStream(this.activity.getAssets().open(stickerJson.getStickerImage()), null));
                                            if (layerView instanceof CheckStickerView) {
                                                CheckStickerView checkStickerView3 = (CheckStickerView) layerView;
                                                checkStickerView3.setSticker(washiTapeSticker3);
                                            }
                                            washiTapeSticker3.setUrl(stickerJson.getStickerImage());
                                            washiTapeSticker3.setIndex(stickerJson.getStickerIndex());
                                            ((Sticker) washiTapeSticker3).setAlpha(stickerJson.getOpacity());
                                            washiTapeSticker3.setIsFree(stickerJson.getIsFree());
                                            washiTapeSticker3.setStickerVisible(stickerJson.getStickerVisible());
                                            washiTapeSticker3.setStickerLock(stickerJson.getStickerLock());
                                            washiTapeSticker3.setDrawingSticker(stickerJson.isDrawingSticker());
                                            washiTapeSticker3.setPathDrawingData(stickerJson.getPathDrawingData());
                                            this.pwStickerView.placeImageSticker(washiTapeSticker3, stickerJson, stickerJson.getId(), xPos2, yPos2, pageWidth, pageHeight, canvasDensity, angle2, true);
                                        }
                                    }
                                }
                            } else {
                                // Without the re-edited flag the layer lookup may return null, and
                                // the sticker is still built and placed.
                                PW_StickerView stickerView3 = this.pwStickerView;
                                LayerView layerView2 = stickerView3 != null ? stickerView3.findLayerById(stickerJson.getId()) : null;
                                if (stickerJson.isDrawingSticker() && stickerJson.getPathDrawingData() != null) {
                                    Objects.requireNonNull(stickerJson.getWidth());
                                    Objects.requireNonNull(stickerJson.getHeight());
                                    float xPos = stickerJson.getXPos();
                                    float yPos = stickerJson.getYPos();
                                    double angle = stickerJson.getAngle();
                                    StickerPathDrawable stickerPathDrawable = new StickerPathDrawable(stickerJson.getPathDrawingData());
                                    stickerPathDrawable.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                                    if (layerView2 instanceof BrushSticker) {
                                        BrushSticker brushSticker = (BrushSticker) layerView2;
                                        brushSticker.setSticker(stickerPathDrawable);
                                    }
                                    stickerPathDrawable.setIsFree(stickerJson.getIsFree());
                                    stickerPathDrawable.setIndex(stickerJson.getStickerIndex());
                                    stickerPathDrawable.setAlpha(stickerJson.getOpacity());
                                    stickerPathDrawable.setStickerVisible(stickerJson.getStickerVisible());
                                    stickerPathDrawable.setStickerLock(stickerJson.getStickerLock());
                                    stickerPathDrawable.setDrawingSticker(stickerJson.isDrawingSticker());
                                    stickerPathDrawable.setPathDrawingData(stickerJson.getPathDrawingData());
                                    stickerPathDrawable.setUrl(stickerJson.getStickerImage());
                                    this.pwStickerView.placeSticker(stickerPathDrawable, stickerJson, stickerJson.getId(), xPos, yPos, pageWidth, pageHeight, canvasDensity, angle, false);
                                    postRefresh();
                                } else if (stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                    float width2 = stickerJson.getWidth();
                                    float height2 = stickerJson.getHeight();
                                    float xPos3 = stickerJson.getXPos();
                                    float yPos3 = stickerJson.getYPos();
                                    double angle3 = stickerJson.getAngle();
                                    if (stickerJson.getStickerImage().startsWith("file://")) {
                                        // This decode has no local catch, so a failure here goes
                                        // to the outer catch and stops processing of every
                                        // remaining change in the page.
                                        if (stickerJson.getStickerImage().contains("android_asset")) {
                                            imageBitmap = Bitmap.createBitmap(FileUtils.decodeAssetBitmap(this.activity, stickerJson.getStickerImage()));
                                        } else {
                                            imageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", "")));
                                        }
                                        if (imageBitmap != null && !imageBitmap.isRecycled()) {
                                            BitmapDrawable bitmapDrawable4 = new BitmapDrawable(getResources(), imageBitmap);
                                            WashiSticker washiTapeSticker5 = new WashiSticker(bitmapDrawable4, width2, height2);
                                            if (layerView2 instanceof CheckStickerView) {
                                                CheckStickerView checkStickerView5 = (CheckStickerView) layerView2;
                                                checkStickerView5.setSticker(washiTapeSticker5);
                                            }
                                            washiTapeSticker5.setUrl(stickerJson.getStickerImage());
                                            // Only this rebuild path copies the uploaded-image
                                            // value onto the new sticker.
                                            washiTapeSticker5.setUploadedImg(stickerJson.getUploadedImg());
                                            washiTapeSticker5.setIsFree(stickerJson.getIsFree());
                                            washiTapeSticker5.setIndex(stickerJson.getStickerIndex());
                                            ((Sticker) washiTapeSticker5).setAlpha(stickerJson.getOpacity());
                                            washiTapeSticker5.setStickerVisible(stickerJson.getStickerVisible());
                                            washiTapeSticker5.setStickerLock(stickerJson.getStickerLock());
                                            washiTapeSticker5.setDrawingSticker(stickerJson.isDrawingSticker());
                                            washiTapeSticker5.setPathDrawingData(stickerJson.getPathDrawingData());
                                            this.pwStickerView.placeSticker(washiTapeSticker5, stickerJson, stickerJson.getId(), xPos3, yPos3, pageWidth, pageHeight, canvasDensity, angle3, false);
                                        }
                                    } else if (stickerJson.getStickerImage().startsWith("content://") || stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://")) {
                                        // Same scheme-based loading as the re-edited branch, with
                                        // its own callback values.
                                        this.imageLoader.requestBitmap(stickerJson.getStickerImage(), new ImageLoadCallback(this, width2, height2, layerView2, stickerJson, xPos3, yPos3, pageWidth, pageHeight, angle3, 0), new ResultCallback9(6), LoadPriority.IMMEDIATE);
                                    } else if (page.getIsOffline().intValue() == 0) {
                                        this.imageLoader.requestBitmap(ApiConstants.RESOURCE_BASE_URL + stickerJson.getStickerImage(), new ImageLoadCallback(this, width2, height2, layerView2, stickerJson, xPos3, yPos3, pageWidth, pageHeight, angle3, 1), new ResultCallback9(7), LoadPriority.IMMEDIATE);
                                    } else {
                                        WashiSticker washiTapeSticker6 = new WashiSticker(Drawable.createFromStream(this.activity.getAssets().open(stickerJson.getStickerImage()), null));
                                        if (layerView2 instanceof CheckStickerView) {
                                            CheckStickerView checkStickerView6 = (CheckStickerView) layerView2;
                                            checkStickerView6.setSticker(washiTapeSticker6);
                                        }
                                        washiTapeSticker6.setUrl(stickerJson.getStickerImage());
                                        washiTapeSticker6.setIndex(stickerJson.getStickerIndex());
                                        ((Sticker) washiTapeSticker6).setAlpha(stickerJson.getOpacity());
                                        washiTapeSticker6.setIsFree(stickerJson.getIsFree());
                                        washiTapeSticker6.setStickerVisible(stickerJson.getStickerVisible());
                                        washiTapeSticker6.setStickerLock(stickerJson.getStickerLock());
                                        washiTapeSticker6.setDrawingSticker(stickerJson.isDrawingSticker());
                                        washiTapeSticker6.setPathDrawingData(stickerJson.getPathDrawingData());
                                        this.pwStickerView.placeSticker(washiTapeSticker6, stickerJson, stickerJson.getId(), xPos3, yPos3, pageWidth, pageHeight, canvasDensity, angle3, true);
                                    }
                                }
                            }
                            // Style data is applied for every status 2 sticker, re-edited or not,
                            // right after its rebuild or after its asynchronous load has only been
                            // requested.
                            applyStyleData(null, stickerJson, null, null, null, null);
                        } else if (status == 3) {
                            // New drawing stickers load the brush bitmaps before the drawable is
                            // built; an error anywhere in that block is printed and only this
                            // entry is skipped.
                            if (next.isDrawingSticker() && next.getPathDrawingData() != null) {
                                Objects.requireNonNull(next.getWidth());
                                Objects.requireNonNull(next.getHeight());
                                float xPos = next.getXPos();
                                float yPos = next.getYPos();
                                double angle = next.getAngle();
                                try {
                                    StickerPathDrawable.loadBrushBitmaps(this.activity);
                                    StickerPathDrawable stickerPathDrawable = new StickerPathDrawable(next.getPathDrawingData());
                                    stickerPathDrawable.setStickerWidthAndHeight(next.getWidth(), next.getHeight());
                                    stickerPathDrawable.setIndex(next.getStickerIndex());
                                    stickerPathDrawable.setAlpha(next.getOpacity());
                                    stickerPathDrawable.setIsFree(next.getIsFree());
                                    stickerPathDrawable.setStickerVisible(next.getStickerVisible());
                                    stickerPathDrawable.setStickerLock(next.getStickerLock());
                                    stickerPathDrawable.setDrawingSticker(next.isDrawingSticker());
                                    if (next.isDrawingSticker() && next.getPathDrawingData() != null) {
                                        stickerPathDrawable.setPathDrawingData(next.getPathDrawingData());
                                    }
                                    stickerPathDrawable.setUrl(next.getStickerImage());
                                    this.pwStickerView.placeSticker(stickerPathDrawable, next, next.getId(), xPos, yPos, pageWidth, pageHeight, canvasDensity, angle, false);
                                    postRefresh();
                                } catch (Throwable e2) {
                                    e2.printStackTrace();
                                }
                                // This continue skips applyStyleData at the end of the case, so a
                                // new drawing sticker gets no style data here; the same holds for
                                // a new sticker with an empty image path.
                                continue;
                            }
                            if (next.getStickerImage() == null || next.getStickerImage().length() <= 0) {
                                continue;
                            }
                            float width4 = next.getWidth();
                            float height4 = next.getHeight();
                            float xPos4 = next.getXPos();
                            float yPos4 = next.getYPos();
                            double angle4 = next.getAngle();
                            if (next.getStickerImage().startsWith("file://")) {
                                // Same file decoding as the rebuild paths, with a local catch so a
                                // failed decode skips only this sticker.
                                try {
                                    if (next.getStickerImage().contains("android_asset")) {
                                        myPastBitmap = Bitmap.createBitmap(FileUtils.decodeAssetBitmap(this.activity, next.getStickerImage()));
                                    } else {
                                        myPastBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(next.getStickerImage().replace("file://", "")));
                                    }
                                    if (myPastBitmap != null && !myPastBitmap.isRecycled()) {
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), myPastBitmap);
                                        WashiSticker washiTapeSticker = new WashiSticker(bitmapDrawable, width4, height4);
                                        washiTapeSticker.setUrl(next.getStickerImage());
                                        washiTapeSticker.setIndex(next.getStickerIndex());
                                        ((Sticker) washiTapeSticker).setAlpha(next.getOpacity());
                                        washiTapeSticker.setIsFree(next.getIsFree());
                                        washiTapeSticker.setStickerVisible(next.getStickerVisible());
                                        washiTapeSticker.setStickerLock(next.getStickerLock());
                                        washiTapeSticker.setDrawingSticker(next.isDrawingSticker());
                                        washiTapeSticker.setPathDrawingData(next.getPathDrawingData());
                                        // A new sticker has no existing layer, so nothing is
                                        // swapped into a layer before placement.
                                        this.pwStickerView.placeImageSticker(washiTapeSticker, next, next.getId(), xPos4, yPos4, pageWidth, pageHeight, canvasDensity, angle4, false);
                                    }
                                } catch (Throwable e2) {
                                    e2.printStackTrace();
                                }
                            } else if (next.getStickerImage().startsWith("content://") || next.getStickerImage().startsWith("http://") || next.getStickerImage().startsWith("https://")) {
                                // Remote loads for new stickers use StickerAddCallback, which
                                // receives no layer since none exists yet.
                                this.imageLoader.requestBitmap(next.getStickerImage(), new StickerAddCallback(this, width4, height4, next, xPos4, yPos4, pageWidth, pageHeight, angle4, 0), new ResultCallback9(10), LoadPriority.IMMEDIATE);
                            } else if (page.getIsOffline().intValue() == 0) {
                                this.imageLoader.requestBitmap(ApiConstants.RESOURCE_BASE_URL + next.getStickerImage(), new StickerAddCallback(this, width4, height4, next, xPos4, yPos4, pageWidth, pageHeight, angle4, 1), new ResultCallback9(11), LoadPriority.IMMEDIATE);
                            } else {
                                // Unlike the rebuild paths, this asset sticker is given no path
                                // drawing data.
                                WashiSticker washiTapeSticker7 = new WashiSticker(Drawable.createFromStream(this.activity.getAssets().open(next.getStickerImage()), null));
                                washiTapeSticker7.setUrl(next.getStickerImage());
                                ((Sticker) washiTapeSticker7).setAlpha(next.getOpacity());
                                washiTapeSticker7.setIsFree(next.getIsFree());
                                washiTapeSticker7.setIndex(next.getStickerIndex());
                                washiTapeSticker7.setStickerVisible(next.getStickerVisible());
                                washiTapeSticker7.setStickerLock(next.getStickerLock());
                                washiTapeSticker7.setDrawingSticker(next.isDrawingSticker());
                                this.pwStickerView.placeImageSticker(washiTapeSticker7, next, next.getId(), xPos4, yPos4, pageWidth, pageHeight, canvasDensity, angle4, true);
                            }
                            applyStyleData(null, next, null, null, null, null);
                        } else if (status == 4) {
                            // The sticker is selected by id first, because the image replacement
                            // below acts on whatever the view reports as its current sticker.
                            StickerJson stickerJson2 = arrayList.get(Collections.binarySearch(arrayList, new StickerJson(next.getId()), new SortComparator(18)));
                            this.pwStickerView.setCurrentSticker(stickerJson2.getId());
                            String stickerImage = stickerJson2.getStickerImage();
                            PW_StickerView stickerView4 = this.pwStickerView;
                            if (stickerView4 != null) {
                                Sticker currentSticker = stickerView4.getCurrentSticker();
                                if (currentSticker instanceof WashiSticker) {
                                    // Only a WashiTapeSticker gets its image replaced, and its
                                    // stored image path is passed to the loader unchanged, without
                                    // the base-URL prefix used for bare paths elsewhere.
                                    this.imageLoader.requestBitmap(stickerImage, new StickerImageReplaceCallback(this, (WashiSticker) currentSticker, stickerImage, stickerView4), new ResultCallback9(18), LoadPriority.IMMEDIATE);
                                }
                            }
                            applyStyleData(null, stickerJson2, null, null, null, null);
                        }
                    }
                }

                //========Text Stickers Json
                if (page.getChangedTextJsonList() != null && page.getChangedTextJsonList().size() > 0) {
                    // Text changes are processed only when the page also has a full text list;
                    // without it every entry is skipped. Status 1 removes, 2 rebuilds from the
                    // full record, 3 adds the change entry itself.
                    Iterator<TextJson> it4 = page.getChangedTextJsonList().iterator();
                    while (it4.hasNext()) {
                        TextJson next2 = it4.next();
                        if (page.getTextJson() != null && next2 != null) {
                            ArrayList<TextJson> arrayList2 = page.getTextJson();
                            int status2 = next2.getStatus();
                            if (status2 != 1) {
                                if (status2 != 2) {
                                    if (status2 == 3) {
                                        TextSticker2 createTextSticker = createTextSticker(next2);
                                        createTextSticker.setIndex(next2.getStickerIndex());
                                        // Placement needs a sticker view, non-null position and
                                        // angle, and positive page sizes; otherwise the text
                                        // sticker is created but not placed, and its style data is
                                        // still applied.
                                        if (this.pwStickerView != null && next2.getXPos() != null && next2.getYPos() != null && next2.getAngle() != null && pageWidth > 0.0f && pageHeight > 0.0f) {
                                            this.pwStickerView.placeTextSticker(createTextSticker, next2, next2.getId(), next2.getUniqueIdForReminder(), next2.getXPos(), next2.getYPos(), pageWidth, pageHeight, next2.getAngle());
                                        }
                                        applyStyleData(next2, null, null, null, null, null);
                                    }
                                } else {
                                    // Same sorted-list lookup as for image stickers, with the
                                    // comparator for text records.
                                    TextJson textJson = arrayList2.get(Collections.binarySearch(arrayList2, new TextJson(next2.getId()), new SortComparator(20)));
                                    LayerView textLayer = this.pwStickerView.findLayerById(textJson.getId());
                                    // Text without the re-edited flag is updated in place through
                                    // updateTextSticker; re-edited text is placed again through
                                    // placeTextSticker under the same guard as new text.
                                    if (!textJson.getReEdited()) {
                                        TextSticker2 createTextSticker2 = createTextSticker(textJson);
                                        if (textLayer instanceof FontListCallback) {
                                            FontListCallback fontListCallback = (FontListCallback) textLayer;
                                            fontListCallback.setSticker(createTextSticker2);
                                        }
                                        float xPos4 = textJson.getXPos();
                                        float yPos4 = textJson.getYPos();
                                        double angle4 = (double) textJson.getAngle();
                                        this.pwStickerView.updateTextSticker(createTextSticker2, textJson, textJson.getId(), xPos4, yPos4, pageWidth, pageHeight, angle4);
                                    } else {
                                        TextSticker2 createTextSticker3 = createTextSticker(textJson);
                                        if (textLayer instanceof FontListCallback) {
                                            FontListCallback fontListCallback2 = (FontListCallback) textLayer;
                                            fontListCallback2.setSticker(createTextSticker3);
                                        }
                                        if (this.pwStickerView != null && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null && pageWidth > 0.0f && pageHeight > 0.0f) {
                                            this.pwStickerView.placeTextSticker(createTextSticker3, textJson, textJson.getId(), textJson.getUniqueIdForReminder(), textJson.getXPos(), textJson.getYPos(), pageWidth, pageHeight, textJson.getAngle());
                                        }
                                    }
                                    applyStyleData(textJson, null, null, null, null, null);
                                }
                            } else if (this.pwStickerView != null) {
                                this.pwStickerView.removeSticker(next2.getId());
                            }
                        }
                    }
                }

                //========SVG Stickers Json
                if (page.getChangedSVGStickerJsonList() != null && page.getChangedSVGStickerJsonList().size() > 0) {
                    // SVG stickers follow the 1/2/3 pattern; add and rebuild both go through
                    // loadStickerImage, which receives the change entry for an add and the
                    // looked-up full record for a rebuild.
                    Iterator<SvgSticker> it5 = page.getChangedSVGStickerJsonList().iterator();
                    while (it5.hasNext()) {
                        SvgSticker next3 = it5.next();
                        if (next3 != null) {
                            ArrayList<SvgSticker> arrayList3 = page.getSvgStickerJson();
                            int status3 = next3.getStatus();
                            if (status3 != 1) {
                                if (status3 != 2) {
                                    if (status3 == 3) {
                                        loadStickerImage(next3);
                                        applyStyleData(null, null, null, next3, null, null);
                                    }
                                } else {
                                    SvgSticker svgSticker = arrayList3.get(Collections.binarySearch(arrayList3, new SvgSticker(next3.getId()), new SortComparator(21)));
                                    loadStickerImage(svgSticker);
                                    applyStyleData(null, null, null, svgSticker, null, null);
                                }
                            } else if (this.pwStickerView != null) {
                                this.pwStickerView.removeSticker(next3.getId());
                            }
                        }
                    }
                }
                //======== Planner Sticker
                if (page.getChangedPlannerJsonList() != null && page.getChangedPlannerJsonList().size() > 0) {
                    // Planner stickers add statuses 5 to 7: 5 reapplies planner data, 6 reapplies
                    // only the interactive settings and skips style data, 7 does both. Statuses 5
                    // to 7 find the layer with findPlannerLayerById, while status 2 uses the
                    // general findLayerById.
                    Iterator<PlannerSticker> it6 = page.getChangedPlannerJsonList().iterator();
                    while (it6.hasNext()) {
                        PlannerSticker next4 = it6.next();
                        FontUtils.toJsonSafe(next4);
                        if (next4 != null) {
                            ArrayList<PlannerSticker> plannerJson = page.getPlannerJson();
                            FontUtils.toJsonSafe(plannerJson);
                            int status4 = next4.getStatus();
                            if (status4 != 1) {
                                if (status4 != 2) {
                                    if (status4 != 3) {
                                        if (status4 == 5) {
                                            PlannerSticker plannerSticker = plannerJson.get(Collections.binarySearch(plannerJson, new PlannerSticker(next4.getId()), new SortComparator(23)));
                                            FontUtils.toJsonSafe(plannerSticker);
                                            applyPlannerData(plannerSticker, this.pwStickerView.findPlannerLayerById(plannerSticker.getId()));
                                            applyStyleData(null, null, null, null, plannerSticker, null);
                                        } else if (status4 == 6) {
                                            PlannerSticker plannerSticker2 = plannerJson.get(Collections.binarySearch(plannerJson, new PlannerSticker(next4.getId()), new SortComparator(24)));
                                            applyObInteractive(plannerSticker2, this.pwStickerView.findPlannerLayerById(plannerSticker2.getId()));
                                        } else if (status4 == 7) {
                                            PlannerSticker plannerSticker3 = plannerJson.get(Collections.binarySearch(plannerJson, new PlannerSticker(next4.getId()), new SortComparator(25)));
                                            LayerView plannerLayer = this.pwStickerView.findPlannerLayerById(plannerSticker3.getId());
                                            applyPlannerData(plannerSticker3, plannerLayer);
                                            applyObInteractive(plannerSticker3, plannerLayer);
                                            applyStyleData(null, null, null, null, plannerSticker3, null);
                                        }
                                    } else {
                                        addSticker(next4);
                                        applyStyleData(null, null, null, null, next4, null);
                                    }
                                } else {
                                    PlannerSticker plannerSticker4 = plannerJson.get(Collections.binarySearch(plannerJson, new PlannerSticker(next4.getId()), new SortComparator(22)));
                                    PW_StickerView pWStickerView = this.pwStickerView;
                                    updatePlannerSticker(plannerSticker4, pWStickerView != null ? pWStickerView.findLayerById(plannerSticker4.getId()) : null);
                                    applyStyleData(null, null, null, null, plannerSticker4, null);
                                }
                            } else if (this.pwStickerView != null) {
                                this.pwStickerView.removeSticker(next4.getId());
                                // Removing a planner sticker also refreshes toolbar visibility.
                                updateToolbarVisibility();
                            }
                        }
                    }
                }
                //========PDF Page Json
                if (page.getChangedPdfPageJsonList() != null && !page.getChangedPdfPageJsonList().isEmpty()) {
                    // PDF pages use statuses 1 to 3 like SVG stickers; the lookup uses
                    // StickerComparator, and the full PDF list must be sorted to match it.
                    Iterator<PdfJson> it7 = page.getChangedPdfPageJsonList().iterator();
                    while (it7.hasNext()) {
                        PdfJson next5 = it7.next();
                        if (next5 != null) {
                            ArrayList<PdfJson> arrayList4 = page.getPdfJson();
                            int status5 = next5.getStatus();
                            if (status5 != 1) {
                                if (status5 != 2) {
                                    if (status5 == 3) {
                                        // New PDF stickers are added with false as the second
                                        // argument.
                                        addPdfSticker(next5, false);
                                        applyStyleData(null, null, null, null, null, next5);
                                    }
                                } else {
                                    PdfJson pdfStickerData = arrayList4.get(Collections.binarySearch(arrayList4, new PdfJson(next5.getId()), new StickerComparator(4)));
                                    PW_StickerView pWStickerView2 = this.pwStickerView;
                                    restoreSticker(pdfStickerData, pWStickerView2 != null ? pWStickerView2.findLayerById(pdfStickerData.getId()) : null);
                                    applyStyleData(null, null, null, null, null, pdfStickerData);
                                }
                            } else if (this.pwStickerView != null) {
                                this.pwStickerView.removeSticker(next5.getId());
                            }
                        }
                    }
                }
                //===========================Apply Multi Component===========================================
                if (page.getChangedMultiComponent() != null) {
                    PageTemplate changedMultiComponent = page.getChangedMultiComponent();
                    // A multi-component change with status 1 removes every text, image, SVG,
                    // planner and PDF element it lists, one id at a time; each of the five lists
                    // must be non-null, or iterating it throws into the outer catch.
                    if (changedMultiComponent.getStatus().intValue() == 1) {
                        if (this.pwStickerView != null) {
                            Iterator<TextJson> it8 = changedMultiComponent.getTextJson().iterator();
                            while (it8.hasNext()) {
                                this.pwStickerView.removeSticker(it8.next().getId());
                            }
                            Iterator<StickerJson> it9 = changedMultiComponent.getStickerJson().iterator();
                            while (it9.hasNext()) {
                                this.pwStickerView.removeSticker(it9.next().getId());
                            }
                            Iterator<SvgSticker> it10 = changedMultiComponent.getSvgStickerJson().iterator();
                            while (it10.hasNext()) {
                                this.pwStickerView.removeSticker(it10.next().getId());
                            }
                            Iterator<PlannerSticker> it11 = changedMultiComponent.getPlannerJson().iterator();
                            while (it11.hasNext()) {
                                this.pwStickerView.removeSticker(it11.next().getId());
                            }
                            Iterator<PdfJson> it12 = changedMultiComponent.getPdfJson().iterator();
                            while (it12.hasNext()) {
                                this.pwStickerView.removeSticker(it12.next().getId());
                            }
                        }
                        //========================================Apply background image===================================
                        if (page.getBackgroundJson() != null && changedMultiComponent.getBackgroundJson() != null) {
                            // The background is then repainted from the page's own background, not
                            // the component's; the component background only has to be present for
                            // this to run.
                            BackgroundConfig backgroundJson = page.getBackgroundJson();
                            BackgroundConfig currentBackground = this.backgroundBase;
                            if (currentBackground != null) {
                                // backgroundBase receives the page background values before the
                                // repaint.
                                currentBackground.setAllValues(backgroundJson);
                            }
                            EdgeToEdgeHelper.backgroundColor = backgroundJson.getBackgroundColor();
                            EdgeToEdgeHelper.gradientColor = backgroundJson.getObGradientColor();
                            if (backgroundJson.getBackgroundImage() != null && backgroundJson.getBackgroundImage().length() > 0) {
                                if (backgroundJson.getBackgroundImage().startsWith("http://") || backgroundJson.getBackgroundImage().startsWith("https://") || backgroundJson.getBackgroundImage().startsWith("file://")) {
                                    loadImage(this.imageViewPageWrapper, backgroundJson.getBackgroundImage());
                                } else if (page.getIsOffline().intValue() == 0) {
                                    loadImage(this.imageViewPageWrapper, ApiConstants.RESOURCE_BASE_URL + backgroundJson.getBackgroundImage());
                                } else {
                                    loadImage(this.imageViewPageWrapper, backgroundJson.getBackgroundImage());
                                }
                            } else if (backgroundJson.getObGradientColor() != null) {
                                // Gradient is tested before colour here, the reverse of the top
                                // block, with the same precedence overall: image, then gradient,
                                // then colour.
                                this.imageViewPageWrapper.setImageBitmap(null);
                                GradientColor obGradientColor2 = backgroundJson.getObGradientColor();
                                if (obGradientColor2 != null && obGradientColor2.getColorList() != null && obGradientColor2.getColorList().length >= 2) {
                                    if (obGradientColor2.getGradientType().intValue() == 0) {
                                        GradientBrush linearBrush = GradientBrush.linear();
                                        linearBrush.setAngle(obGradientColor2.getAngle());
                                        linearBrush.setColors(AppUtils2.parseColorArray(obGradientColor2.getColorList()));
                                        linearBrush.applyTo(this.imageViewPageWrapper);
                                    } else if (obGradientColor2.getGradientType().intValue() == 1) {
                                        if (obGradientColor2.getGradientRadius() <= 0.0f) {
                                            obGradientColor2.setGradientRadius(100.0f);
                                        }
                                        // Unlike the top block, the radius here uses the page size
                                        // rather than the canvas size: a 600 x 800 page with
                                        // radius 50 gives 600 * 50 / 100 = 300.
                                        GradientBrush radialBrush = GradientBrush.radial(((pageWidth > pageHeight ? pageHeight : pageWidth) * obGradientColor2.getGradientRadius()) / 100.0f);
                                        radialBrush.setColors(AppUtils2.parseColorArray(obGradientColor2.getColorList()));
                                        radialBrush.applyTo(this.imageViewPageWrapper);
                                    } else if (obGradientColor2.getGradientType().intValue() == 2) {
                                        GradientBrush sweepBrush = GradientBrush.sweep();
                                        sweepBrush.setAngle(obGradientColor2.getAngle());
                                        sweepBrush.setColors(AppUtils2.parseColorArray(obGradientColor2.getColorList()));
                                        sweepBrush.applyTo(this.imageViewPageWrapper);
                                    }
                                }
                            } else {
                                this.imageViewPageWrapper.setImageBitmap(null);
                                if (backgroundJson.getBackgroundColor() == null || backgroundJson.getBackgroundColor().isEmpty()) {
                                    this.imageViewPageWrapper.setBackgroundColor(0);
                                } else {
                                    this.imageViewPageWrapper.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(backgroundJson.getBackgroundColor())));
                                }
                            }
                            applyBackgroundStyle(backgroundJson);
                            applyStyleData(null, null, backgroundJson, null, null, null);
                        }
                    }
                }
                // Layer moves run only when the change carries a non-empty position list;
                // refreshStickerOrder then runs once for the whole batch.
                if (page.getChangedLayerJson() != null && page.getChangedLayerJson().getLayerPositionList() != null && page.getChangedLayerJson().getLayerPositionList().size() != 0) {
                    // Swaps act on a shallow copy of the sticker list, so the page's own list
                    // keeps its order.
                    ArrayList clone = (ArrayList) page.getStickerJson().clone();
                    for (int i2 = 0; i2 < page.getChangedLayerJson().getLayerPositionList().size(); i2++) {
                        int fromPosition = page.getChangedLayerJson().getLayerPositionList().get(i2).getFromPosition();
                        int toPosition = page.getChangedLayerJson().getLayerPositionList().get(i2).getToPosition();
                        if (clone.size() >= fromPosition && clone.size() >= toPosition) {
                            Collections.swap(clone, fromPosition, toPosition);
                        }
                        // Each entry moves one layer in the view, one at a time in list order,
                        // passing the target position before the source position.
                        this.pwStickerView.moveLayer(page.getChangedLayerJson().getLayerPositionList().get(i2).getToPosition(), page.getChangedLayerJson().getLayerPositionList().get(i2).getFromPosition());
                    }
                    refreshStickerOrder();
                }
            } else {
                // A page without a size cannot be laid out: report it and stop here
                if (journalManager != null) {
                    // The error title appears only when the journal reference exists; the report
                    // is written either way.
                    journalManager.updateTitle(getResources().getString(com.planner.journal.R.string.err_process_img));
                }
                CrashlyticsLogger instance = CrashlyticsLogger.getInstance();
                // The report carries the device id, a fixed function label, the page JSON, and the
                // whole design JSON or an empty string when no editor fragment or design is
                // available.
                LogParamsBuilder builder = new LogParamsBuilder(0);
                builder.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                builder.put("FUNCTION", "displayUNDO");
                builder.put("JSON_LIST_OBJ", FontUtils.toJsonSafe(page));
                String multiPageJson;
                if (editorFragment != null && editorFragment.getDesign() != null) {
                    multiPageJson = FontUtils.toJsonSafe(editorFragment.getDesign());
                } else {
                    multiPageJson = "";
                }
                builder.put("MULTI_PAGE_JSON_LIST", multiPageJson);
                LogParams params = builder.build();
                instance.recordExceptionWithKeys(new Exception("Invalid card_width or card_height"), params);
                // Returning here skips the snapshot and refresh steps at the end, so currentData
                // keeps the previous page.
                return;
            }
        } catch (Throwable th) {
            // Any other failure is reported the same way but not rethrown; the steps after the try
            // still run, so a partly applied page is snapshotted as well.
            th.printStackTrace();
            if (journalManager != null) {
                journalManager.updateTitle(getResources().getString(com.planner.journal.R.string.err_process_img));
            }
            CrashlyticsLogger instance2 = CrashlyticsLogger.getInstance();
            LogParamsBuilder builder2 = new LogParamsBuilder(0);
            builder2.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
            builder2.put("FUNCTION", "displayUNDO");
            builder2.put("JSON_LIST_OBJ", FontUtils.toJsonSafe(page));
            builder2.put("MULTI_PAGE_JSON_LIST", editorFragment != null && editorFragment.getDesign() != null ? FontUtils.toJsonSafe(editorFragment.getDesign()) : "");
            instance2.recordExceptionWithKeys(th, builder2.build());
        }
        // The snapshot is taken from the incoming page object after all changes have been applied
        // to the views.
        this.currentData = cloneSnapshot(page);
        if (page.getBackgroundJson() != null) {
            // refreshBackground runs only when the page has background data.
            refreshBackground();
        }
        // Indexes are restored before the order is refreshed, and the order is refreshed again
        // even when the reorder block already did so.
        restoreStickerIndexes();
        refreshStickerOrder();
        // The new snapshot is marked as not yet saved.
        this.currentData.setIsEditSaved(Boolean.FALSE);
        // Reminders are collected with a null argument, and the template is prepared last, once
        // layers and snapshot are in place.
        collectReminders(null);
        prepareTemplate();
    }
}
