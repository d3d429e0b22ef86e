/*
 * Rebuilds one page of the editing canvas from a saved PageTemplate and later edits single planner
 * layers and text bullets on it. applyPage works in a fixed order: it sets the background first,
 * then adds image stickers, text stickers, SVG stickers and planner stickers to the shared
 * stickerView. Local files and assets are decoded at once, while remote sources go through
 * imageLoader or ContinuationUtils with callback objects that receive this fragment plus the
 * layer's size, position and id. updatePlannerSticker re-renders an existing planner view from its
 * model. setBulletSymbol adds or removes a bullet in either the fragment's own editText or the
 * text layer stickerView is handling. Static state in EdgeToEdgeHelper and BulletUtils is read and
 * written here, so it is shared beyond this instance.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Fragment that owns one page's canvas views and the loaders and callbacks that fill them.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener,
        FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Target of setBulletSymbol while EdgeToEdgeHelper.isTextEditing is true; when it is null,
     * bullets go to the handled text layer instead.
     */
    public EditText editText;
    /**
     * Loads remote or content-URI sticker images and SVG images asynchronously; the callbacks
     * passed to it add the finished layers.
     */
    public BitmapPool imageLoader;
    /**
     * Passed unchanged into every planner view built by createPlannerSticker.
     */
    public Action2 cameraCallback;
    /**
     * With canvasHeight, sets the base radius of a radial background gradient: the smaller of the
     * two values is used.
     */
    public float canvasWidth;
    public float canvasHeight;
    public RelativeLayout containerLayout;
    public Calendar calendar;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public ImageView imageView;
    /**
     * Receives the page background: a loaded image, a gradient brush, a solid color or
     * transparency.
     */
    public PW_ScalableImageView backgroundView;
    /**
     * Hosts every restored layer; applyPage, updatePlannerSticker and setBulletSymbol all go
     * through it.
     */
    public PW_StickerView stickerView;
    public int brushSize;
    public int brushType;
    public int pageNumber;
    /**
     * Written by applyPage for each planner sticker built without an SVG, so after a restore it
     * holds the id of the last such sticker.
     */
    public int stickerId;
    /**
     * When non-null, applyPage overwrites it with the values of the page's background.
     */
    public BackgroundConfig backgroundBase;
    public boolean isPreviewMode;
    public boolean isSnapEnabled;
    public boolean isDirty2;
    public boolean hasChanged2;
    public boolean isSaving;
    public boolean isReady;
    public int retryCount;
    public final Handler mainHandler2;
    public final Handler mainHandler3;
    /**
     * markEdited flags this editor; when it is null, markEdited does nothing.
     */
    public PlannerEditorFragment listener2;
    /**
     * baseTime and fontCache are only forwarded to ContinuationUtils.loadPlannerSvg for planner
     * stickers that have an SVG.
     */
    public long baseTime;
    public MultiPageJsonList fontCache;

    /**
     * Precondition: hg is non-null, since it is dereferenced at once. The model is changed in
     * place: missing ids and reminder ids are generated and written back, so saving the page
     * afterwards keeps the same identifiers. Each layer kind is handled only when its list is
     * non-null and non-empty.
     */
    public final void applyPage(PageTemplate hg) {

        FontUtils.toJsonSafe(hg);

        Integer id;
        Integer idNew;

        // A null background leaves whatever the view already shows; nothing is reset.
        if (hg.getBackgroundJson() != null) {
            BackgroundConfig backgroundJson = hg.getBackgroundJson();
            if (backgroundBase != null) {
                backgroundBase.setAllValues(backgroundJson);
            }
            // These are static fields, so the last page applied decides the values for every
            // reader of EdgeToEdgeHelper.
            EdgeToEdgeHelper.backgroundColor = backgroundJson.getBackgroundColor();
            EdgeToEdgeHelper.gradientColor = backgroundJson.getObGradientColor();

            // Order of precedence: a non-empty image wins over a gradient, a gradient wins over a
            // color string, and with none of them the background becomes transparent.
            if (backgroundJson.getBackgroundImage() != null && !backgroundJson.getBackgroundImage().isEmpty()) {
                // Absolute URIs are passed to the loader as they are.
                if (backgroundJson.getBackgroundImage().startsWith("http://") || backgroundJson.getBackgroundImage().startsWith("https://") || backgroundJson.getBackgroundImage().startsWith("file://")) {
                    loadPreviewImage(backgroundView, backgroundJson.getBackgroundImage(), hg);
                } else {
                    // A relative path on an online page is joined to RESOURCE_BASE_URL, e.g.
                    // "bg/a.png" becomes RESOURCE_BASE_URL + "bg/a.png"; on an offline page the
                    // path is passed through unchanged.
                    if (hg.getIsOffline() == 0) {
                        loadPreviewImage(backgroundView, ApiConstants.RESOURCE_BASE_URL + backgroundJson.getBackgroundImage(), hg);
                    } else {
                        loadPreviewImage(backgroundView, backgroundJson.getBackgroundImage(), hg);
                    }
                }
            } else if (backgroundJson.getObGradientColor() != null) {
                // The bitmap is cleared before any gradient work, so with fewer than two colors
                // the view keeps no image and gets no brush either.
                backgroundView.setImageBitmap(null);
                GradientColor g = backgroundJson.getObGradientColor();
                if (g.getColorList() != null && g.getColorList().length >= 2) {
                    // Type 0 is linear, 1 radial and 2 sweep; any other value leaves the
                    // background without a brush.
                    if (g.getGradientType() == 0) {
                        GradientBrush linearBrush = GradientBrush.createLinear();
                        linearBrush.setWidth(g.getAngle());
                        linearBrush.setColors(AppUtils2.parseColorArray(g.getColorList()));
                        linearBrush.applyTo(backgroundView);
                    } else if (g.getGradientType() == 1) {
                        // A missing or non-positive radius defaults to 100 percent and is written
                        // back into the model.
                        if (g.getGradientRadius() <= 0) {
                            g.setGradientRadius(100.0F);
                        }
                        // Example: on a 1080 x 1920 canvas the base is 1080, so a gradientRadius
                        // of 50 gives a brush radius of 1080 * 50 / 100 = 540.
                        float radius = canvasWidth > canvasHeight ? canvasHeight : canvasWidth;
                        GradientBrush radialBrush = GradientBrush.createRadial((radius * g.getGradientRadius()) / 100);
                        radialBrush.setColors(AppUtils2.parseColorArray(g.getColorList()));
                        radialBrush.applyTo(backgroundView);
                    } else if (g.getGradientType() == 2) {
                        GradientBrush sweepBrush = GradientBrush.createSweep();
                        sweepBrush.setWidth(g.getAngle());
                        sweepBrush.setColors(AppUtils2.parseColorArray(g.getColorList()));
                        sweepBrush.applyTo(backgroundView);
                    }
                }
            } else if (backgroundJson.getBackgroundColor() != null && !backgroundJson.getBackgroundColor().isEmpty()) {
                backgroundView.setImageBitmap(null);
                // The color string is normalized before parsing; Color.parseColor throws
                // IllegalArgumentException on text it cannot read, and nothing here catches it.
                backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(backgroundJson.getBackgroundColor())));
            } else {
                backgroundView.setImageBitmap(null);
                backgroundView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Both style calls run after whichever background branch was taken.
            applyBackgroundStyle(backgroundJson);
            applyStyleData(null, null, backgroundJson, null, null, null);
        }
        if (hg.getStickerJson() != null && !hg.getStickerJson().isEmpty()) {
            List<StickerJson> stickers = hg.getStickerJson();
            // Each sticker has its own try block, so one failing sticker does not stop the rest of
            // the list.
            for (StickerJson k : stickers) {
                if (k != null) {
                    try {
                        if (k.getStickerImage() == null || k.getStickerImage().isEmpty()) continue;
                        // Stickers are skipped while the fragment is not added, which avoids using
                        // activity resources then.
                        if (!isAdded()) {
                            continue;
                        }
                        float w = k.getWidth();
                        float h = k.getHeight();
                        float x = k.getXPos();
                        float y = k.getYPos();
                        double angle = k.getAngle();
                        // An existing id is kept; otherwise a random UUID's hash becomes the id,
                        // and it is written back to the model.
                        id = k.getId();
                        if (id != null) {
                            idNew = id;
                        } else {
                            idNew = UUID.randomUUID().hashCode();
                        }
                        k.setId(idNew);
                        // sourceType 1 marks a path joined to RESOURCE_BASE_URL; a URI loaded as
                        // it stands passes 0.
                        int sourceType = 1;
                        if (k.getStickerImage().startsWith("file://")) {
                            try {
                                Bitmap b;
                                if (k.getStickerImage().contains("android_asset")) {
                                    b = Bitmap.createBitmap(FileUtils.loadAssetBitmap(activity, k.getStickerImage()));
                                } else {
                                    b = Bitmap.createBitmap(BitmapFactory.decodeFile(k.getStickerImage().replace("file://", "")));
                                }
                                // A null or recycled bitmap adds nothing; the loop then moves on
                                // without reporting it.
                                if (b != null && !b.isRecycled()) {
                                    Drawable drawable = new BitmapDrawable(activity.getResources(), b);
                                    WashiSticker washiTapeSticker = new WashiSticker(drawable, w, h);
                                    String stickerUrl = k.getStickerImage();
                                    washiTapeSticker.setUrl(stickerUrl);
                                    washiTapeSticker.setAlpha(k.getOpacity());
                                    washiTapeSticker.setIsFree(k.getIsFree());
                                    washiTapeSticker.setIndex(k.getStickerIndex());
                                    washiTapeSticker.setStickerVisible(k.getStickerVisible());
                                    washiTapeSticker.setStickerLock(k.getStickerLock());
                                    washiTapeSticker.setDrawingSticker(k.isDrawingSticker());
                                    this.stickerView.addImageSticker(washiTapeSticker, k, idNew);

                                }
                                // Reached after either outcome of the null check; when an
                                // exception is thrown, the catch logs it and the loop goes on to
                                // the next sticker.
                                continue;
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // content, http and https images load asynchronously, and
                            // StickerLoadCallback gets the size, position, angle and id so it can
                            // add the layer later.
                            if (k.getStickerImage().startsWith("content://") || k.getStickerImage().startsWith("http://") || k.getStickerImage().startsWith("https://")) {
                                imageLoader.loadCircleImage(k.getStickerImage(), new StickerLoadCallback(this, w, h, k, idNew, x, y, angle, 0), new ResultCallback9(25), Priority.IMMEDIATE);
                            } else if (hg.getIsOffline() == 0) {
                                StickerLoadCallback callback = new StickerLoadCallback(this, w, h, k, idNew, x, y, angle, sourceType);
                                BitmapPool loader = this.imageLoader;
                                loader.loadCircleImage(ApiConstants.RESOURCE_BASE_URL + k.getStickerImage(), callback, new ResultCallback9(26), Priority.IMMEDIATE);
                            } else {
                                try {
                                    Drawable createFromStream = Drawable.createFromStream(activity.getAssets().open(k.getStickerImage()), null);
                                    WashiSticker assetSticker = new WashiSticker(createFromStream, w, h);
                                    String assetPath = k.getStickerImage();
                                    assetSticker.setUrl(assetPath);
                                    assetSticker.setUploadedImg(k.getUploadedImg());
                                    assetSticker.setAlpha(k.getOpacity());
                                    assetSticker.setIsFree(k.getIsFree());
                                    assetSticker.setIndex(k.getStickerIndex());
                                    assetSticker.setStickerVisible(k.getStickerVisible());
                                    assetSticker.setStickerLock(k.getStickerLock());
                                    assetSticker.setDrawingSticker(k.isDrawingSticker());
                                    this.stickerView.addImageSticker(assetSticker, k, idNew);
                                } catch (Throwable ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        if (hg.getTextJson() != null && !hg.getTextJson().isEmpty()) {
            List<TextJson> texts = hg.getTextJson();
            for (TextJson ub : texts) {
                // Text entries with null or empty text are skipped and get no id.
                if (ub != null && ub.getText() != null && ub.getText().length() > 0) {
                    if (ub.getId() != null) {
                        idNew = ub.getId();
                    } else {
                        idNew = UUID.randomUUID().hashCode();
                    }
                    ub.setId(idNew);
                    // A missing reminder id is filled with the current time in milliseconds as a
                    // string and stored on the model.
                    if (ub.getUniqueIdForReminder() == null || ub.getUniqueIdForReminder().isEmpty()) {
                        ub.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                    }
                    // A fresh text layer first records its current color and font as the start
                    // values and is added with addTextSticker. A re-edited one applies index,
                    // visibility and lock only where they are non-null and is restored with
                    // restoreTextSticker.
                    if (!ub.getReEdited()) {
                        ub.getSize();
                        ub.setStartTextColor(ub.getColor());
                        ub.setStartFontPath(ub.getFontName());
                        TextSticker2 s = createTextSticker(ub);
                        s.setIndex(ub.getStickerIndex());
                        s.setStickerVisible(ub.getStickerVisible());
                        s.setStickerLock(ub.getStickerLock());
                        float x2 = ub.getXPos();
                        float y2 = ub.getYPos();
                        double angleNew = ub.getAngle();
                        this.stickerView.addTextSticker(s, ub, idNew, ub.getUniqueIdForReminder());
                    } else {
                        TextSticker2 s2 = createTextSticker(ub);
                        if (ub.getStickerIndex() != null) {
                            s2.setIndex(ub.getStickerIndex());
                        }
                        if (ub.getStickerVisible() != null) {
                            s2.setStickerVisible(ub.getStickerVisible());
                        }
                        if (ub.getStickerLock() != null) {
                            s2.setStickerLock(ub.getStickerLock());
                        }
                        PW_StickerView stickerViewDirty = this.stickerView;
                        String reminderId = ub.getUniqueIdForReminder();
                        float xPos = ub.getXPos();
                        float yPos = ub.getYPos();
                        double angleValue = ub.getAngle();
                        stickerViewDirty.restoreTextSticker(s2, ub, idNew, reminderId);
                    }
                }
            }
        }
        if (hg.getSvgStickerJson() != null && !hg.getSvgStickerJson().isEmpty()) {
            List<SvgSticker> svgStickers = hg.getSvgStickerJson();
            for (SvgSticker g : svgStickers) {
                // All geometry fields must be present; an entry missing any of them is skipped
                // silently and keeps its old id.
                if (g != null && g.getStickerImage() != null && !g.getStickerImage().isEmpty() && g.getWidth() != null && g.getHeight() != null && g.getxPos_Left() != null && g.getyPos_Top() != null && g.getAngle() != null) {
                    float width = g.getWidth();
                    float height = g.getHeight();
                    float x3 = g.getxPos_Left();
                    float y3 = g.getyPos_Top();
                    double angleNew2 = g.getAngle();
                    Integer idOld = g.getId();
                    if (idOld != null) {
                        idNew = g.getId();
                    } else {
                        idNew = UUID.randomUUID().hashCode();
                    }
                    g.setId(idNew);
                    // Only URI paths are loaded, and always asynchronously; EditorCallback3
                    // receives the layout values and adds the layer. Other paths add nothing.
                    if (g.getStickerImage().startsWith("file://") || g.getStickerImage().startsWith("http://") || g.getStickerImage().startsWith("https://") || g.getStickerImage().startsWith("content://")) {
                        this.imageLoader.loadVectorImage(g.getStickerImage(), new ProductCallback(this, 21), new EditorCallback3(this, width, height, g, idNew, x3, y3, angleNew2), Priority.IMMEDIATE);
                    }
                }
            }
        }
        if (hg.getPlannerJson() != null && !hg.getPlannerJson().isEmpty()) {
            List<PlannerSticker> plannerStickers = hg.getPlannerJson();
            for (PlannerSticker ww : plannerStickers) {
                FontUtils.toJsonSafe(ww);
                if (ww == null) {
                    continue;
                }
                try {
                    // Planner stickers without width, height, left and top are skipped; angle has
                    // no such check.
                    if (ww.getWidth() != null && ww.getHeight() != null && ww.getLeft() != null && ww.getTop() != null) {
                        float width2 = ww.getWidth();
                        float height2 = ww.getHeight();
                        float left = ww.getLeft();
                        float top = ww.getTop();
                        double angle2 = ww.getAngle();
                        // A null reEdited flag counts as false.
                        boolean reEdited = ww.getReEdited() != null && ww.getReEdited();
                        Integer idOld2 = ww.getId();
                        // When there is no loadable SVG (null URL, or a path that is neither a URI
                        // nor an existing asset), the planner view is built at once with no
                        // drawable. Otherwise the SVG loads through ContinuationUtils, and the
                        // callback receives the original id, which may be null.
                        if (ww.getSvgUrl() == null || !(ww.getSvgUrl().startsWith("file://") || ww.getSvgUrl().startsWith("http://") || ww.getSvgUrl().startsWith("https://") || AppUtils.assetExists(activity, ww.getSvgUrl()))) {
                            if (idOld2 != null) {
                                stickerId = idOld2;
                            } else {
                                stickerId = UUID.randomUUID().hashCode();
                            }
                            ww.setId(stickerId);
                            if (ww.getUniqueIdForReminder() == null || ww.getUniqueIdForReminder().isEmpty()) {
                                ww.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                            }
                            String uniqueId = ww.getUniqueIdForReminder();
                            // Stops building this sticker if the activity context is no longer
                            // usable; the generated id has already been written to the model.
                            if (!AppUtils2.isContextAlive(activity)) {
                                continue;
                            }
                            HyperLinkTextView plannerView = createPlannerSticker(ww, cameraCallback, stickerId, uniqueId);
                            // A null drawable is passed because this branch has no SVG to render.
                            plannerView.applyLayout(width2, height2, left, top, (float) angle2, null);
                            this.stickerView.addPlannerSticker(plannerView, false);
                        } else {
                            ContinuationUtils.loadPlannerSvg(activity, ww, ww.getSvgColors(), width2, height2, ww.getSvgUrl(), baseTime, fontCache, new GradientBrushCallback(this, width2, height2, ww, idOld2, reEdited, left, top, angle2));
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap through FileUtils.saveBitmap under a name built from pageNumber, pageIndex
     * and the current time, then returns the path from FileUtils.toFilePath. The time part keeps
     * repeated saves of the same page from sharing a name.
     */
    public final String saveSampleImage(Bitmap bitmap, int pageIndex) {
        String fileName = BundleUtils2.builderOf("sample_image_" + pageNumber + "_p_" + pageIndex, "_").append(System.currentTimeMillis()).toString();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        String savedPath = FileUtils.toFilePath(FileUtils.saveBitmap(activity, bitmap, PlanWizApplication.appNameNoSpaces,
                fileName));
        return savedPath;
    }

    /**
     * Re-applies a changed planner model to its existing view. It returns silently unless the view
     * is a HyperLinkTextView, the model is non-null and all four geometry values are set. Any
     * exception after that is logged and leaves the view partly updated.
     */
    public final void updatePlannerSticker(PlannerSticker plannerSticker, LayerView layerView) {
        if (!(layerView instanceof HyperLinkTextView) || plannerSticker == null) return;

        if (plannerSticker.getWidth() == null || plannerSticker.getHeight() == null ||
                plannerSticker.getLeft() == null || plannerSticker.getTop() == null) return;

        // The shared JsonUtils instance is updated before the view changes.
        JsonUtils.getInstance().update(plannerSticker);

        HyperLinkTextView updatedTextView = (HyperLinkTextView) layerView;

        float width = plannerSticker.getWidth();
        float height = plannerSticker.getHeight();
        float left = plannerSticker.getLeft();
        float top = plannerSticker.getTop();
        double angle = plannerSticker.getAngle();

        PW_SVGBuilder viewSVG = updatedTextView.getSVG();
        try {
            PictureDrawable drawable1 = null;
            if (viewSVG != null) {
                // The SVG document is sized one unit smaller than the sticker box in each
                // dimension.
                viewSVG.setDocumentWidth(width - 1);
                viewSVG.setDocumentHeight(height - 1);
                viewSVG.setDocumentPreserveAspectRatio(v05.d);
                // A picture is rendered only when the model has at least one SVG color; otherwise
                // applyLayout gets a null drawable.
                if (plannerSticker.getSvgColors() != null && plannerSticker.getSvgColors().size() > 0) {
                    Picture picture = viewSVG.renderToPicture(plannerSticker.getSvgColors());
                    drawable1 = new PictureDrawable(picture);
                }
            }
            updatedTextView.bindData(plannerSticker);
            // The view gets the current canvas zoom before it is laid out.
            updatedTextView.setZoomScale(getCurrentZoom());
            updatedTextView.applyLayout(width, height, left, top, (float) angle, drawable1);
            updatedTextView.refreshLayout();
            // The PlannerViewTask is posted, so it runs on the view's message queue after this
            // call returns.
            updatedTextView.post(new PlannerViewTask(updatedTextView, 1));
            // Each labelled text view gets its text from the matching model field.
            HyperLinkTextView.applyPlannerText(updatedTextView.hourTextView, plannerSticker.getHourText());

            HyperLinkTextView.applyPlannerText(updatedTextView.dowTextView, plannerSticker.getDowText());

            HyperLinkTextView.applyPlannerText(updatedTextView.dayTextView, plannerSticker.getDayText());

            HyperLinkTextView.applyPlannerText(updatedTextView.mltDateTextView, plannerSticker.getMltDateText());

            HyperLinkTextView.applyPlannerText(updatedTextView.datePickerTextView, plannerSticker.getDatePickerText());

            HyperLinkTextView.applyPlannerText(updatedTextView.timePickerTextView, plannerSticker.getTimePickerText());

            HyperLinkTextView.applyPlannerText(updatedTextView.woyTextView, plannerSticker.getWoyText());

            HyperLinkTextView.applyPlannerText(updatedTextView.monthTextView, plannerSticker.getMonthText());

            HyperLinkTextView.applyPlannerText(updatedTextView.headingTextView, plannerSticker.getHeadingText());

            if (plannerSticker.getOpacity() != null) {
                // Opacity is stored from 0 to 100 and the view takes 0 to 1, e.g. 75 becomes 0.75;
                // a null opacity leaves alpha unchanged.
                float opacityNew = (float) plannerSticker.getOpacity() / 100f;
                if (updatedTextView.contentView != null) {
                    updatedTextView.contentView.setAlpha(opacityNew);
                }
            }

            // Edit texts are matched to plannerTexts by id. With no plannerTexts at all, each edit
            // text goes back to its defaultAlpha; with a list but no matching id, its alpha stays
            // as it was.
            for (PW_PlannerEditText plannerEditText : updatedTextView.plannerEditTexts) {
                if (plannerSticker.getPlannerTexts() != null && !plannerSticker.getPlannerTexts().isEmpty()) {
                    for (TextElement textElement : plannerSticker.getPlannerTexts()) {
                        if (plannerEditText.getId() == textElement.getId()) {
                            plannerEditText.setAlpha(textElement.getAlpha());
                            break;
                        }
                    }
                } else {
                    plannerEditText.setAlpha(plannerEditText.defaultAlpha);
                }
            }

            // The sticker view is refreshed only after every property above is applied.
            stickerView.refreshSticker(updatedTextView);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void markEdited() {
        PlannerEditorFragment editor = listener2;
        if (editor != null) {
            editor.isLocked = true;
        }
    }

    /**
     * An empty symbol removes the bullet and a non-empty one adds it. The fragment's own editText
     * is used while global text editing is on; otherwise the text layer stickerView is handling is
     * used. With neither target, the call does nothing.
     */
    public final void setBulletSymbol(String symbolInput) {
        if (EdgeToEdgeHelper.isTextEditing && editText != null) {
            // The chosen symbol is stored in shared static state before the text changes.
            BulletUtils.bulletSymbol = symbolInput;
            int cursorPos = this.editText.getSelectionEnd();
            if (this.editText.getText() != null) {
                if (symbolInput.isEmpty()) {
                    BulletUtils.removeBullet(this.editText);
                    Editable editable = this.editText.getText();
                    boolean removed = false;
                    // drop the leading zero-width space
                    if (editable.length() > 0 && editable.charAt(0) == '\u200B') {
                        editable.delete(0, 1);
                        removed = true;
                    }
                    // The cursor moves back one when the leading character was removed, e.g. 5
                    // becomes 4; a cursor at 0 stays at 0.
                    int finalPos = removed && cursorPos != 0 ? cursorPos - 1 : cursorPos;
                    editText.setSelection(finalPos);
                } else {
                    // The bullet is inserted first and then styled, both with the same symbol.
                    BulletUtils.addBullet(this.editText, symbolInput);
                    BulletUtils.applyBulletStyle(this.editText, symbolInput);

                    editText.requestFocus();
                    // Focus is requested first; DelayedAction then runs from the view's message
                    // queue.
                    editText.post(new DelayedAction(this, 6));
                }
            }
            return;
        }

        // Only a handled view of type FontListCallback gets bullets, and its textSettings also
        // stores the symbol.
        if (stickerView != null && (stickerView.getHandlingView() instanceof FontListCallback)) {
            FontListCallback layerTextSingle = (FontListCallback) stickerView.getHandlingView();
            layerTextSingle.textSettings.setSymbolBullet(symbolInput);
            EditText editText = layerTextSingle.inputText;
            if (editText != null) {
                BulletUtils.bulletSymbol = symbolInput;
                int cursorPos = editText.getSelectionEnd();
                if (editText.getText() != null) {
                    if (symbolInput.equals("")) {
                        BulletUtils.removeBullet(editText);
                        Editable editable = editText.getText();
                        boolean removed = false;
                        // drop the leading zero-width space
                        if (editable.length() > 0 && editable.charAt(0) == '\u200B') {
                            editable.delete(0, 1);
                            removed = true;
                        }
                        if (removed && cursorPos != 0) cursorPos--;
                        editText.setSelection(cursorPos);
                    } else {
                        // Insertion is posted with the cursor position read now, not when the task
                        // runs.
                        editText.post(new BulletInsertTask(this, editText, cursorPos));
                    }
                }
            }
        }
    }
}
