/*
 * Applies a batch of pending edits, described by a PageTemplate, to one page's editor canvas. The
 * edits cover the background, image and path stickers, text, SVG, planner and PDF layers, a nested
 * multi-page component, and layer order. displayCard walks each changed list and keeps only
 * entries that are flagged re-edited and carry a status. It turns each status into calls on the
 * PW_StickerView held in stickerView, and records every distinct status so that matching
 * applyChanges codes can be sent afterwards. Any failure, or a zero page size, is reported to
 * CrashlyticsLogger with the page JSON attached as custom keys.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

/**
 * Holds the views and per-page state that displayCard writes into: backgroundView for the page
 * background, stickerView for every layer, cardView for the page size, and gestureDetector for
 * layer order, plus the helpers it uses to load images and report errors.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Static, so it is shared by every PageFragment instance; displayCard passes it unchanged as
     * an argument to each addPathSticker, addImageSticker and addTextSticker call.
     */
    public static float eventSourceY;
    /**
     * Loader for every remote, content or file sticker image in displayCard; results arrive later
     * through the callback objects passed to loadCircleImage.
     */
    public BitmapPool imageLoader;
    /**
     * Together with canvasHeight, the smaller of the two sets the base size for a radial
     * background gradient.
     */
    public float canvasWidth;
    public float canvasHeight;
    /**
     * Used to open bundled assets and to decode asset-backed bitmaps for stickers.
     */
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public EditorBottomSheet bottomSheetDialog;
    public ImageView imageView;
    /**
     * Receives the page background as an image, a solid colour or a gradient brush; the image is
     * cleared before a colour or gradient is drawn so the two never show at once.
     */
    public PW_ScalableImageView backgroundView;
    public int pageIndex;
    /**
     * The layer container: stickers, text, SVG, planner and PDF layers are added, looked up,
     * replaced, removed and reordered here by id or position.
     */
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    /**
     * Sized from the template's width and height before any layer is rebuilt.
     */
    public PW_MyCardViewForEditor cardView;
    public int cardX;
    /**
     * Receives the whole changed layer JSON once a reorder has been replayed.
     */
    public TouchListener3 gestureDetector;
    /**
     * Overwritten with each bitmap decoded for a file-based sticker update, so it only ever holds
     * the most recent one.
     */
    public Bitmap exportBitmap;
    public boolean isSelectSticker;
    public boolean isSelectText;
    public int pageCount;
    public boolean dragging;
    public long lastClickTime;
    public boolean isSaving;
    public boolean hasSelection;
    public int retryCount;
    public final Handler handler;
    /**
     * Source of getDesign, whose JSON is attached to crash reports as MULTI_PAGE_JSON_LIST.
     */
    public PlannerEditorFragment multiPageHolder;
    /**
     * Receives the error title when a page cannot be displayed.
     */
    public PlannerEditorFragment listener2;

    /**
     * Rebuilds the canvas from the change lists of a PageTemplate in a fixed order: background,
     * page size, image stickers, text, SVG, planner, PDF, multi-component, then layer moves. It
     * then reports the kinds of change through applyChanges. A null template does nothing at all.
     * Any Throwable stops further processing and is logged, and the closing refresh calls still
     * run afterwards.
     */
    public final void displayCard(final PageTemplate pageTemplate) {
        // Captured once into locals so the error path below reports to the same fragments that
        // were set when the call began.
        final PlannerEditorFragment listener = this.listener2;
        final PlannerEditorFragment plannerEditorFragment = this.multiPageHolder;

        if (pageTemplate != null) {
            FontUtils.toJsonSafe(pageTemplate);
            try {
                // Collects each distinct status value seen across all the change lists, in the
                // order first met; the closing step turns this list into applyChanges codes.
                ArrayList<Integer> list2 = new ArrayList<>();

                // Background edits are applied first, before the page size is checked, so the
                // background still changes even when the size later proves invalid.
                if (pageTemplate.getChangedBackgroundJson() != null) {
                    // These static values are set on every background change, whichever branch
                    // below then draws it.
                    EdgeToEdgeHelper.backgroundColor = pageTemplate.getChangedBackgroundJson().getBackgroundColor();
                    EdgeToEdgeHelper.gradientColor = pageTemplate.getChangedBackgroundJson().getObGradientColor();

                    // Three paths: an image URL, a plain colour when there is no gradient, or a
                    // gradient. An image always takes precedence, even when a gradient is also
                    // present.
                    if (pageTemplate.getChangedBackgroundJson().getBackgroundImage() != null && pageTemplate.getChangedBackgroundJson().getBackgroundImage().length() > 0) {
                        // A full http, https or file URL is used as it is. A bare name gets the
                        // resource base URL only when the page is not offline (isOffline 0);
                        // otherwise it is passed unchanged.
                        if (pageTemplate.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || pageTemplate.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || pageTemplate.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            loadImage(backgroundView, pageTemplate.getChangedBackgroundJson().getBackgroundImage());
                        } else if (pageTemplate.getIsOffline() == 0) {
                            loadImage(backgroundView, ApiConstants.RESOURCE_BASE_URL + pageTemplate.getChangedBackgroundJson().getBackgroundImage());
                        } else {
                            loadImage(backgroundView, pageTemplate.getChangedBackgroundJson().getBackgroundImage());
                        }
                    } else if (pageTemplate.getChangedBackgroundJson().getObGradientColor() == null) {
                        EdgeToEdgeHelper.backgroundColor = pageTemplate.getChangedBackgroundJson().getBackgroundColor();
                        // The old image is cleared so the solid colour underneath shows through.
                        backgroundView.setImageBitmap(null);
                        if (pageTemplate.getChangedBackgroundJson().getBackgroundColor() != null && !pageTemplate.getChangedBackgroundJson().getBackgroundColor().isEmpty()) {
                            // The stored colour is passed through normalizeHexColor before
                            // Color.parseColor, which throws on a string it cannot read; that
                            // exception lands in the outer catch and aborts the rest of the
                            // update.
                            backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(pageTemplate.getChangedBackgroundJson().getBackgroundColor())));
                        }
                    } else {
                        backgroundView.setImageBitmap(null);
                        GradientColor gradientColor = pageTemplate.getChangedBackgroundJson().getObGradientColor();

                        // A gradient needs at least two colours; with fewer, and for any type
                        // other than 0, 1 or 2, the background is left with its image cleared and
                        // nothing drawn.
                        if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2) {

                            if (gradientColor.getGradientType() == 0) {
                                GradientBrush brush = GradientBrush.createLinear();
                                // For linear and sweep brushes the gradient angle is what gets
                                // passed to setWidth.
                                brush.setWidth(gradientColor.getAngle());
                                brush.setColors(AppUtils2.toColorArray(gradientColor.getColorList()));
                                brush.applyTo(backgroundView);
                            } else if (gradientColor.getGradientType() == 1) {
                                // Default to 100% if not set
                                if (gradientColor.getGradientRadius() <= 0) {
                                    // The fallback is written back into the GradientColor model,
                                    // so the stored template keeps 100 from then on.
                                    gradientColor.setGradientRadius(100f);
                                }

                                // Step 1: smaller of the canvas width and height
                                float baseSize = (canvasWidth > canvasHeight) ? canvasHeight : canvasWidth;

                                // Step 2: Calculate radial radius based on percentage
                                float radialRadius = baseSize * gradientColor.getGradientRadius() / 100f;

                                // Step 3: Create radial brush with that radius
                                GradientBrush brush = GradientBrush.createRadial(radialRadius);
                                // Example: a 800 by 1200 canvas gives a base size of 800, and a
                                // radius of 50 gives a radial radius of 800 * 50 / 100 = 400; the
                                // default of 100 gives 800.
                                brush.setColors(AppUtils2.toColorArray(gradientColor.getColorList()));
                                brush.applyTo(backgroundView);
                            } else if (gradientColor.getGradientType() == 2) {
                                GradientBrush brush = GradientBrush.createSweep();
                                brush.setWidth(gradientColor.getAngle());
                                brush.setColors(AppUtils2.toColorArray(gradientColor.getColorList()));
                                brush.applyTo(backgroundView);
                            }

                        }
                    }
                    // These four run only when the background changed; applyChanges(7) is sent
                    // here directly, apart from the status list built from the layer edits.
                    applyBackgroundStyle(pageTemplate.getChangedBackgroundJson());
                    applyChanges(7, pageTemplate);
                    applyStyleData(null, null, pageTemplate.getChangedBackgroundJson(), null, null, null);
                    updateBackgroundState();
                }

                // The page size from the template is the coordinate space passed to every sticker
                // placement below.
                float width = pageTemplate.getWidth();
                float height = pageTemplate.getHeight();

                // A zero size cannot be laid out. Returning here skips every layer edit and also
                // the finishPageUpdate, refreshStickerOrder and collectReminders calls at the end,
                // because those sit after the try block.
                if (width == 0 || height == 0) {
                    if (listener != null) {
                        listener.updateTitle(getResources().getString(com.planner.journal.R.string.err_process_img));
                    }

                    CrashlyticsLogger crashLogger = CrashlyticsLogger.getInstance();
                    SharedState keys = new SharedState(0);
                    // The report carries the device id, a fixed function name, the template JSON
                    // and, when available, the whole design JSON, so the invalid size can be
                    // traced back to its data.
                    keys.putString("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                    keys.putString("FUNCTION", "displayREDO");
                    keys.putString("JSON_LIST_OBJ", FontUtils.toJsonSafe(pageTemplate));
                    String json24 = "";
                    if (plannerEditorFragment != null && plannerEditorFragment.getDesign() != null) {
                        json24 = FontUtils.toJsonSafe(plannerEditorFragment.getDesign());
                    }
                    keys.putString("MULTI_PAGE_JSON_LIST", json24);

                    crashLogger.recordExceptionWithKeys(new Exception("Invalid card_width or card_height"), keys.build());
                    return;
                }

                // The sticker container keeps its own copy of the page size.
                if (stickerView != null) {
                    stickerView.cardWidth = width;
                    stickerView.cardHeight = height;
                }

                // The first argument is the aspect ratio, for example 1080 / 1920 = 0.5625 for a
                // portrait page.
                cardView.setCardSize(width / height, width, height);
                cardView.setRestartActivity(this);


                // Image and path stickers. Entries that are null, not re-edited or lack a status
                // are skipped, and so are not counted in the status list.
                if (pageTemplate.getChangedStickerJsonList() != null && pageTemplate.getChangedStickerJsonList().size() > 0) {
                    for (StickerJson stickerJson : pageTemplate.getChangedStickerJsonList()) {
                        // Only entries that pass this check reach the status list and the switch.
                        if (stickerJson == null || !stickerJson.getReEdited() || stickerJson.getStatus() == null) {
                            continue;
                        }
                        if (!list2.contains(stickerJson.getStatus())) {
                            list2.add(stickerJson.getStatus());
                        }

                        // Status 1 adds a layer, 2 rebuilds an existing one, 3 removes by id and 4
                        // replaces the image of the selected sticker; any other value is recorded
                        // in the list but does nothing here.
                        switch (stickerJson.getStatus()) {
                            case 1: {
                                // A non-drawing sticker, or a drawing sticker with no path data,
                                // is loaded as an image; only a drawing sticker with path data
                                // goes on to the path branch below.
                                if (!stickerJson.isDrawingSticker() || stickerJson.getPathDrawingData() == null) {
                                    // The source is chosen by prefix: content, http and https as
                                    // they are; file resolved through FileUtils; a bare name as it
                                    // is when offline; otherwise prefixed with the resource base
                                    // URL. Each branch hands its own code to the callbacks, and
                                    // the layer is added later when the load finishes.
                                    if (stickerJson.getStickerImage().startsWith("content://") || stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://")) {
                                        imageLoader.loadCircleImage(stickerJson.getStickerImage(),
                                                new StickerJsonLoadCallback(PageFragment.this, stickerJson, width, height, 0),
                                                new ResultCallback9(12), LoadPriority.IMMEDIATE
                                        );
                                    } else if (stickerJson.getStickerImage().startsWith("file://")) {
                                        imageLoader.loadCircleImage(FileUtils.resolveFilePath(stickerJson.getStickerImage()),
                                                new StickerJsonLoadCallback(PageFragment.this, stickerJson, width, height, 1),
                                                new ResultCallback9(13), LoadPriority.IMMEDIATE
                                        );
                                    } else if (pageTemplate.getIsOffline() == 1) {
                                        imageLoader.loadCircleImage(stickerJson.getStickerImage(),
                                                new StickerJsonLoadCallback(PageFragment.this, stickerJson, width, height, 2),
                                                new ResultCallback9(14), LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        imageLoader.loadCircleImage(ApiConstants.RESOURCE_BASE_URL + stickerJson.getStickerImage(),
                                                new StickerJsonLoadCallback(PageFragment.this, stickerJson, width, height, 3),
                                                new ResultCallback9(15), LoadPriority.IMMEDIATE
                                        );
                                    }
                                    break;
                                }

                                // Failures while building a path sticker are caught here, so one
                                // bad entry does not stop the rest of the list.
                                try {
                                    // Without a full position, size and angle the sticker goes
                                    // through addPathStickerDefault instead of being placed at
                                    // stored coordinates.
                                    if (stickerJson.getXPos() == null || stickerJson.getYPos() == null || stickerJson.getWidth() == null || stickerJson.getHeight() == null || stickerJson.getAngle() == null) {
                                        StickerPathDrawable pthSticker2 = new StickerPathDrawable(stickerJson.getPathDrawingData());
                                        pthSticker2.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                                        pthSticker2.setIndex(stickerJson.getStickerIndex());
                                        pthSticker2.setAlpha(stickerJson.getOpacity());
                                        pthSticker2.setIsFree(stickerJson.getIsFree());
                                        pthSticker2.setStickerVisible(stickerJson.getStickerVisible());
                                        pthSticker2.setStickerLock(stickerJson.getStickerLock());
                                        pthSticker2.setDrawingSticker(stickerJson.isDrawingSticker());
                                        pthSticker2.setPathDrawingData(stickerJson.getPathDrawingData());
                                        pthSticker2.setUrl(stickerJson.getStickerImage());

                                        // Width and height are already known to be non-zero at
                                        // this point, so this only skips a negative page size;
                                        // break leaves the switch.
                                        if (width <= 0 || height <= 0) {
                                            break;
                                        }

                                        stickerView.addPathStickerDefault(pthSticker2, stickerJson.getId(), width, height, false);
                                        // postRefresh follows each path sticker added here, and in
                                        // case 2 and in case 3 for drawing stickers, but not after
                                        // image stickers.
                                        postRefresh();
                                        break;
                                    }

                                    // Every field checked above is present here, so the sticker is
                                    // placed at its stored position and angle.
                                    StickerPathDrawable pthSticker2 = new StickerPathDrawable(stickerJson.getPathDrawingData());
                                    pthSticker2.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                                    pthSticker2.setIndex(stickerJson.getStickerIndex());
                                    pthSticker2.setAlpha(stickerJson.getOpacity());
                                    pthSticker2.setIsFree(stickerJson.getIsFree());
                                    pthSticker2.setStickerVisible(stickerJson.getStickerVisible());
                                    pthSticker2.setStickerLock(stickerJson.getStickerLock());
                                    pthSticker2.setDrawingSticker(stickerJson.isDrawingSticker());
                                    pthSticker2.setPathDrawingData(stickerJson.getPathDrawingData());
                                    pthSticker2.setUrl(stickerJson.getStickerImage());


                                    stickerView.addPathSticker(pthSticker2, stickerJson, stickerJson.getId(), stickerJson.getXPos(), stickerJson.getYPos(), width, height, eventSourceY, stickerJson.getAngle(), false);
                                    postRefresh();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            }

                            case 2: {
                                // Updates for an id the container does not hold are dropped,
                                // though the status has already been recorded in the list.
                                if (stickerView.findSticker(stickerJson.getId()) == null) {
                                    break;
                                }

                                if (stickerJson.isDrawingSticker() && stickerJson.getPathDrawingData() != null) {
                                    // Position and angle are unboxed here without a null check; a
                                    // missing value throws, and the outer catch then aborts the
                                    // whole update and logs it.
                                    float pathX = stickerJson.getXPos();
                                    float pathY = stickerJson.getYPos();
                                    double pathAngle = stickerJson.getAngle();

                                    LayerView existingPathLayer = null;
                                    if (stickerView != null) {
                                        existingPathLayer = stickerView.findLayer(stickerJson.getId());
                                    }

                                    // A new drawable is built from the stored path data and
                                    // swapped into the existing drawing layer before it is
                                    // re-added with the new values.
                                    StickerPathDrawable pthSticker = new StickerPathDrawable(stickerJson.getPathDrawingData());
                                    pthSticker.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());

                                    if (existingPathLayer instanceof DrawingCheckStickerView) {
                                        ((DrawingCheckStickerView) existingPathLayer).setSticker(pthSticker);
                                    }

                                    pthSticker.setIndex(stickerJson.getStickerIndex());
                                    pthSticker.setAlpha(stickerJson.getOpacity());
                                    pthSticker.setIsFree(stickerJson.getIsFree());
                                    pthSticker.setStickerVisible(stickerJson.getStickerVisible());
                                    pthSticker.setStickerLock(stickerJson.getStickerLock());
                                    pthSticker.setDrawingSticker(stickerJson.isDrawingSticker());
                                    pthSticker.setPathDrawingData(stickerJson.getPathDrawingData());
                                    pthSticker.setUrl(stickerJson.getStickerImage());

                                    stickerView.addPathSticker(pthSticker, stickerJson, stickerJson.getId(), pathX, pathY, width, height, eventSourceY, pathAngle, false);
                                    postRefresh();
                                    break;
                                }

                                // With no image path there is nothing to rebuild, so the update is
                                // skipped.
                                if (stickerJson.getStickerImage() == null || stickerJson.getStickerImage().length() <= 0) {
                                    break;
                                }

                                float stickerWidth = stickerJson.getWidth();
                                float stickerHeight = stickerJson.getHeight();
                                float stickerX = stickerJson.getXPos();
                                float stickerY = stickerJson.getYPos();
                                double angle = stickerJson.getAngle();

                                // The existing layer, when it is a CheckStickerView, has its
                                // sticker swapped for the freshly built one in the branches that
                                // build it here.
                                LayerView currentSticker = null;
                                if (stickerView != null) {
                                    currentSticker = stickerView.findLayer(stickerJson.getId());
                                }


                                // File images are decoded at once from the asset folder or from
                                // disk; remote and online images load later through
                                // ImageLoadCallback; offline bare names are read from the app's
                                // assets.
                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                    try {
                                        if (stickerJson.getStickerImage().contains("android_asset")) {
                                            exportBitmap = Bitmap.createBitmap(FileUtils.getBitmapFromAsset(activity, stickerJson.getStickerImage()));
                                        } else {
                                            // BitmapFactory.decodeFile takes a plain path, so the
                                            // scheme is removed first; a file that cannot be
                                            // decoded ends in the local catch, so only this
                                            // sticker is skipped.
                                            String imgFile5 = stickerJson.getStickerImage().replace("file://", "");
                                            exportBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imgFile5));
                                        }

                                        Bitmap bitMap2 = exportBitmap;

                                        // The sticker is built only from a live bitmap.
                                        if (bitMap2 != null && !bitMap2.isRecycled()) {
                                            Drawable drawable3 = new BitmapDrawable(getResources(), exportBitmap);
                                            // This constructor takes the stored sticker size; the
                                            // asset branch below uses the drawable alone.
                                            WashiSticker stickerImageView3 = new WashiSticker(drawable3, stickerWidth, stickerHeight);

                                            if (currentSticker instanceof CheckStickerView) {
                                                ((CheckStickerView) currentSticker).setSticker(stickerImageView3);
                                            }

                                            stickerImageView3.setUrl(stickerJson.getStickerImage());
                                            stickerImageView3.setIndex(stickerJson.getStickerIndex());
                                            ((Sticker) stickerImageView3).setAlpha(stickerJson.getOpacity());
                                            stickerImageView3.setIsFree(stickerJson.getIsFree());
                                            stickerImageView3.setStickerVisible(stickerJson.getStickerVisible());
                                            stickerImageView3.setStickerLock(stickerJson.getStickerLock());
                                            stickerImageView3.setDrawingSticker(stickerJson.isDrawingSticker());
                                            stickerImageView3.setPathDrawingData(stickerJson.getPathDrawingData());


                                            stickerView.addImageSticker(stickerImageView3, stickerJson, stickerJson.getId(), stickerX, stickerY, width, height, eventSourceY, angle, false);
                                        }
                                    } catch (Throwable ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (stickerJson.getStickerImage().startsWith("content://") || stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://")) {
                                    // The stored size, position, angle and existing layer go with
                                    // the callback, which finishes the update once the image
                                    // arrives.
                                    imageLoader.loadCircleImage(stickerJson.getStickerImage(),
                                            new ImageLoadCallback(PageFragment.this, stickerWidth, stickerHeight, currentSticker, stickerJson, stickerX, stickerY, width, height, angle, 4),
                                            new ResultCallback9(16), LoadPriority.IMMEDIATE
                                    );
                                } else if (pageTemplate.getIsOffline() == 0) {
                                    imageLoader.loadCircleImage(ApiConstants.RESOURCE_BASE_URL + stickerJson.getStickerImage(),
                                            new ImageLoadCallback(PageFragment.this, stickerWidth, stickerHeight, currentSticker, stickerJson, stickerX, stickerY, width, height, angle, 5),
                                            new ResultCallback9(17), LoadPriority.IMMEDIATE
                                    );
                                } else {
                                    // This asset read has no local try, so a missing asset throws
                                    // into the outer catch and stops the rest of the update.
                                    Drawable stickerImageDrawable5 = Drawable.createFromStream(activity.getAssets().open(stickerJson.getStickerImage()), null);
                                    WashiSticker stickerImageView5 = new WashiSticker(stickerImageDrawable5);

                                    if (currentSticker instanceof CheckStickerView) {
                                        ((CheckStickerView) currentSticker).setSticker(stickerImageView5);
                                    }

                                    stickerImageView5.setUrl(stickerJson.getStickerImage());
                                    stickerImageView5.setIndex(stickerJson.getStickerIndex());
                                    stickerImageView5.setAlpha(stickerJson.getOpacity());
                                    stickerImageView5.setIsFree(stickerJson.getIsFree());
                                    stickerImageView5.setStickerVisible(stickerJson.getStickerVisible());
                                    stickerImageView5.setStickerLock(stickerJson.getStickerLock());
                                    stickerImageView5.setDrawingSticker(stickerJson.isDrawingSticker());
                                    stickerImageView5.setPathDrawingData(stickerJson.getPathDrawingData());



                                    // Unlike the other image sticker additions here, this one
                                    // passes true as the last argument.
                                    stickerView.addImageSticker(stickerImageView5, stickerJson, stickerJson.getId(), stickerX, stickerY, width, height, eventSourceY, angle, true);
                                }

                                // applyStyleData follows every update in this case except those
                                // that break out early: unknown id, empty image, or the drawing
                                // branch.
                                applyStyleData(null, stickerJson, null, null, null, null);
                                break;
                            }

                            case 3:
                                // Drawing stickers also need postRefresh after removal; image
                                // stickers do not.
                                stickerView.removeSticker(stickerJson.getId());
                                if (stickerJson.isDrawingSticker()) {
                                    postRefresh();
                                }
                                applyStyleData(null, stickerJson, null, null, null, null);
                                break;

                            case 4: {
                                // The target is selected first, and the replacement acts on
                                // whatever getCurrentSticker returns after that.
                                stickerView.setCurrentSticker(stickerJson.getId());
                                String stickerImage = stickerJson.getStickerImage();
                                PW_StickerView currentStickerView = stickerView;
                                if (currentStickerView != null) {
                                    Sticker selectedSticker = currentStickerView.getCurrentSticker();
                                    if (selectedSticker instanceof WashiSticker) {
                                        // The image path is used exactly as stored, with no base
                                        // URL or file resolution, unlike the additions above.
                                        imageLoader.loadCircleImage(stickerImage,
                                                new StickerReplaceCallback(PageFragment.this, (WashiSticker) selectedSticker, stickerImage, currentStickerView),
                                                new ResultCallback9(18), LoadPriority.IMMEDIATE
                                        );
                                    }
                                }
                                applyStyleData(null, stickerJson, null, null, null, null);
                                break;
                            }
                        }
                    }
                }

                if (pageTemplate.getChangedTextJsonList() != null && pageTemplate.getChangedTextJsonList().size() > 0) {
                    // Text entries also need non-empty text before they count; an empty one is
                    // neither recorded nor applied.
                    for (TextJson textJson : pageTemplate.getChangedTextJsonList()) {
                        if (textJson != null && textJson.getText() != null && textJson.getText().length() > 0 && textJson.getReEdited() && textJson.getStatus() != null) {

                            if (!list2.contains(textJson.getStatus())) {
                                list2.add(textJson.getStatus());
                            }
                            switch (textJson.getStatus()) {
                                case 1:
                                    // The text layer is built before the checks, but only added
                                    // when the container exists, position and angle are present
                                    // and the page size is positive; applyStyleData runs in either
                                    // case.
                                    TextSticker2 textSticker = createTextSticker(textJson);

                                    if (stickerView != null &&
                                            textJson.getXPos() != null &&
                                            textJson.getYPos() != null &&
                                            textJson.getAngle() != null &&
                                            width > 0 && height > 0) {
                                        stickerView.addTextSticker(textSticker, textJson, textJson.getId(), textJson.getUniqueIdForReminder(), textJson.getXPos(), textJson.getYPos(), width, height, textJson.getAngle());
                                    }
                                    applyStyleData(textJson, null, null, null, null, null);

                                    break;

                                case 2:
                                    LayerView existingTextSticker = null;
                                    if (stickerView != null) {
                                        existingTextSticker = stickerView.findLayer(textJson.getId());
                                    }

                                    // A new text sticker replaces the old one inside its existing
                                    // TextCheckStickerView, then goes through the same guarded add
                                    // as status 1.
                                    TextSticker2 textSticker2 = createTextSticker(textJson);


                                    if (existingTextSticker instanceof TextCheckStickerView) {
                                        ((TextCheckStickerView) existingTextSticker).setSticker(textSticker2);
                                    }


                                    if (stickerView != null &&
                                            textJson.getXPos() != null &&
                                            textJson.getYPos() != null &&
                                            textJson.getAngle() != null &&
                                            width > 0 && height > 0) {
                                        stickerView.addTextSticker(textSticker2, textJson, textJson.getId(), textJson.getUniqueIdForReminder(), textJson.getXPos(), textJson.getYPos(), width, height, textJson.getAngle());
                                    }
                                    applyStyleData(textJson, null, null, null, null, null);

                                    break;

                                case 3:
                                    // Removed text gets no applyStyleData call, unlike additions
                                    // and updates.
                                    if (stickerView != null) {
                                        stickerView.removeSticker(textJson.getId());
                                    }
                                    break;
                            }

                        }
                    }
                }
                if (pageTemplate.getChangedSVGStickerJsonList() != null && pageTemplate.getChangedSVGStickerJsonList().size() > 0) {
                    for (SvgSticker svgSticker : pageTemplate.getChangedSVGStickerJsonList()) {
                        // SVG entries count only when re-edited and carrying a status.
                        if (svgSticker.getReEdited() && svgSticker.getStatus() != null) {

                            if (!list2.contains(svgSticker.getStatus())) {
                                list2.add(svgSticker.getStatus());
                            }
                            switch (svgSticker.getStatus()) {
                                case 1:
                                    loadStickerImage(svgSticker);
                                    applyStyleData(null, null, null, svgSticker, null, null);

                                    break;

                                case 2:
                                    // An update is a removal followed by a fresh load of the same
                                    // entry, so the layer is rebuilt from scratch.
                                    stickerView.removeSticker(svgSticker.getId());
                                    loadStickerImage(svgSticker);
                                    applyStyleData(null, null, null, svgSticker, null, null);

                                    break;

                                case 3:
                                    if (stickerView != null) {
                                        stickerView.removeSticker(svgSticker.getId());
                                    }
                                    break;
                            }

                        }
                    }
                }
                if (pageTemplate.getChangedPlannerJsonList() != null && pageTemplate.getChangedPlannerJsonList().size() > 0) {
                    for (PlannerSticker plannerSticker : pageTemplate.getChangedPlannerJsonList()) {
                        // Planner layers accept statuses 1, 2, 3, 5, 6 and 7; other values are
                        // recorded but not applied.
                        if (plannerSticker.getReEdited() && plannerSticker.getStatus() != null) {

                            if (!list2.contains(plannerSticker.getStatus())) {
                                list2.add(plannerSticker.getStatus());
                            }

                            switch (plannerSticker.getStatus()) {
                                case 1:
                                    addSticker(plannerSticker);
                                    applyStyleData(null, null, null, null, plannerSticker, null);

                                    break;

                                case 2:
                                    LayerView layerView = stickerView.findLayer(plannerSticker.getId());
                                    // The existing layer is looked up by id and handed over to be
                                    // updated, not recreated.
                                    updatePlannerSticker(plannerSticker, layerView);
                                    applyStyleData(null, null, null, null, plannerSticker, null);

                                    break;

                                case 3:
                                    stickerView.removeSticker(plannerSticker.getId());
                                    // Removing a planner layer also refreshes the toolbar, which
                                    // the other removals here do not do.
                                    updateToolbarVisibility();
                                    break;
                                case 5:
                                    // Statuses 5, 6 and 7 look the layer up with findPlannerLayer
                                    // rather than findLayer.
                                    applyPlannerData(plannerSticker, stickerView.findPlannerLayer(plannerSticker.getId()));
                                    applyStyleData(null, null, null, null, plannerSticker, null);

                                    break;
                                case 7:
                                    LayerView layerView2 = stickerView.findPlannerLayer(plannerSticker.getId());
                                    applyPlannerData(plannerSticker, layerView2);
                                    applyObInteractive(plannerSticker, layerView2);
                                    applyStyleData(null, null, null, null, plannerSticker, null);

                                    break;
                                case 6:
                                    // Status 6 applies the interactive data and style first, then
                                    // repeats the full status 7 sequence: planner data,
                                    // interactive data and style.
                                    applyObInteractive(plannerSticker, stickerView.findPlannerLayer(plannerSticker.getId()));
                                    applyStyleData(null, null, null, null, plannerSticker, null);

                                    LayerView layerView3 = stickerView.findPlannerLayer(plannerSticker.getId());
                                    applyPlannerData(plannerSticker, layerView3);
                                    applyObInteractive(plannerSticker, layerView3);
                                    applyStyleData(null, null, null, null, plannerSticker, null);

                                    break;


                            }

                        }
                    }
                }


                if (pageTemplate.getChangedPdfPageJsonList() != null && !pageTemplate.getChangedPdfPageJsonList().isEmpty()) {
                    for (PdfJson pdfPageData : pageTemplate.getChangedPdfPageJsonList()) {
                        // PDF entries need only the re-edited flag; the status is used without a
                        // null check.
                        if (pdfPageData.getReEdited()) {
                            if (!list2.contains(pdfPageData.getStatus())) {
                                list2.add(pdfPageData.getStatus());
                            }

                            switch (pdfPageData.getStatus()) {
                                case 1:
                                    addPdfSticker(pdfPageData, false);
                                    applyStyleData(null, null, null, null, null, pdfPageData);

                                    break;

                                case 2:
                                    LayerView layerView = stickerView.findLayer(pdfPageData.getId());
                                    // An update restores the layer found by id from the new data.
                                    restoreSticker(pdfPageData, layerView);
                                    applyStyleData(null, null, null, null, null, pdfPageData);

                                    break;

                                case 3:
                                    stickerView.removeSticker(pdfPageData.getId());
                                    break;
                            }
                        }
                    }
                }


                // The nested component is applied only when its own status is exactly 1;
                // applyChanges(6) is sent for it directly, not through the status list.
                if (pageTemplate.getChangedMultiComponent() != null) {
                    PageTemplate pageDataMultiComp = pageTemplate.getChangedMultiComponent();
                    if (pageDataMultiComp.getStatus() != null && pageDataMultiComp.getStatus() == 1) {
                        applyPage(pageDataMultiComp);
                        applyChanges(6, pageTemplate);
                    }
                }
                // Layer moves are replayed one by one in list order, since each swap changes which
                // layer sits at the next pair of positions.
                if (pageTemplate.getChangedLayerJson() != null && pageTemplate.getChangedLayerJson().getLayerPositionList() != null && pageTemplate.getChangedLayerJson().getLayerPositionList().size() != 0) {
                    ArrayList arrayList = (ArrayList) pageTemplate.getStickerJson().clone();
                    for (int i = 0; i < pageTemplate.getChangedLayerJson().getLayerPositionList().size(); i++) {
                        int fromPosition = ((TouchListener3) pageTemplate.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                        int toPosition = ((TouchListener3) pageTemplate.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();
                        // The swap on the cloned list is bounds-guarded, while moveLayer below
                        // receives every pair whatever the outcome.
                        if (arrayList.size() >= fromPosition && arrayList.size() >= toPosition) {
                            Collections.swap(arrayList, fromPosition, toPosition);
                        }
                        stickerView.moveLayer(((TouchListener3) pageTemplate.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition(), ((TouchListener3) pageTemplate.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition());

                    }
                    // After all moves, the whole changed layer JSON goes to gestureDetector and
                    // code 9 is sent with no template.
                    gestureDetector.setAllValues(pageTemplate.getChangedLayerJson());
                    applyChanges(9, null);
                }
                // With no recorded status only the order refresh runs; otherwise the recorded
                // statuses decide which applyChanges codes are sent.
                int size3 = list2.size();
                if (size3 <= 0) {
                    refreshStickerOrder();
                } else {
                    // Exactly two distinct statuses, in any pair, collapse into one
                    // applyChanges(4). Example: an added sticker (1) and a removed text (3) give
                    // [1, 3], so only code 4 is sent.
                    if (list2.size() == 2) {
                        applyChanges(4, pageTemplate);
                    } else {
                        // With one status or three and more, each maps on its own: 1 to 2, 2 and 4
                        // to 1, 3 to 3, 5 to 5, 6 to 10 and 7 to 11. So [1, 2, 4] sends 2, 1, 1.
                        for (int i : list2) {
                            switch (i) {
                                case 1:
                                    applyChanges(2, pageTemplate);
                                    break;
                                case 2:
                                    applyChanges(1, pageTemplate);
                                    break;
                                case 3:
                                    applyChanges(3, pageTemplate);
                                    break;
                                case 4:
                                    applyChanges(1, pageTemplate);
                                    break;
                                case 5:
                                    applyChanges(5, pageTemplate);
                                    break;
                                case 6:
                                    applyChanges(10, pageTemplate);
                                    break;
                                case 7:
                                    applyChanges(11, pageTemplate);
                            }
                        }
                    }

                    refreshStickerOrder();
                }
            } catch (Throwable th) {
                // Any Throwable from the steps above ends processing at that point; edits already
                // applied stay on the canvas.
                th.printStackTrace();

                if (listener != null) {
                    listener.updateTitle(getResources().getString(com.planner.journal.R.string.err_process_img));
                }

                // Same report as for a zero page size, but carrying the caught throwable so its
                // stack trace is recorded.
                CrashlyticsLogger crashLogger = CrashlyticsLogger.getInstance();
                SharedState keys = new SharedState(0);
                keys.putString("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                keys.putString("FUNCTION", "displayREDO");
                keys.putString("JSON_LIST_OBJ", FontUtils.toJsonSafe(pageTemplate));
                String json24 = "";
                if (plannerEditorFragment != null && plannerEditorFragment.getDesign() != null) {
                    json24 = FontUtils.toJsonSafe(plannerEditorFragment.getDesign());
                }
                keys.putString("MULTI_PAGE_JSON_LIST", json24);

                crashLogger.recordExceptionWithKeys(th, keys.build());

            }

            // Runs after both success and failure, but not after the early return for a zero size.
            finishPageUpdate();

            refreshStickerOrder();
            // Called with null after every non-null template that got past the size check.
            collectReminders(null);

        }
    }
}
