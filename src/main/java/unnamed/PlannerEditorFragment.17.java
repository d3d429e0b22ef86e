/*
 * Merges a PageTemplate into the page currently open in the planner editor. It first rescales
 * every element's geometry to fit the template inside the page canvas, centered. It also renumbers
 * element indices so that they sit above the stickers already on the page. It then applies the
 * template background and builds or loads a view for each image, text, SVG and planner element.
 * Every built view goes into one shared list through a single CallbackDispatcher. The scaling
 * loops must run before the building loops, because the building code reads the already scaled
 * values back from the same JSON objects.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Lint raises ClickableViewAccessibility when a view gets an OnTouchListener whose handler does
 * not also call performClick; this class implements View.OnTouchListener, so the warning is
 * silenced for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {
    /**
     * Static, so a single count is shared by every instance of the fragment rather than kept per
     * editor.
     */
    public static int editorSessionCount;
    public MultiPageJsonList journalData;
    public ImageView btnAddReminder;
    public ImageView maskRedoButton;
    public ImageView addElementButton;
    public String pageSize;
    public String pageType;
    public ImageView addImageAnchor;
    public ImageView addElementTabButton;
    public RelativeLayout container;
    public long yearEndMillis;
    public String coverImage;
    public Integer activeTemplateName;
    public boolean isDialogShowing;
    public ImageView backToPageButton;
    public String searchText;
    public boolean isEditing;
    public View floatingView;
    public String templateId;
    public Handler mainHandler;
    public View contentView;
    public CardView cardContainer2;
    public BitmapPool editorState;
    public AlphaAnimation fadeAnimation;
    public ImageView gotoPreviousButton;
    public ImageView alignJustifiedButton;
    public EditorCallback pageCallback;
    public EditorCallback stickerCallback;
    public ImageView bulletButton1;
    public ImageView backIcon;
    public boolean isDirty;
    /**
     * The touch coordinates below start at zero and are plain floats, so they hold no meaning
     * until a touch event writes them.
     */
    public float touchStartX = 0.0f;
    public float downY = 0.0f;
    public float touchStartY = 0.0f;
    public float lastTouchX = 0.0f;
    public float touchStartY2 = 0.0f;
    public float lastTouchY = 0.0f;
    /**
     * Pointer bookkeeping for the touch listener, starting at zero like the coordinates above.
     */
    public int activePointerId = 0;
    public int pointerCount = 0;
    public int pageIndex;
    public boolean isFromResetEditor;
    public boolean isEditMode;
    public boolean hasPendingChanges;
    public boolean hasPlanner;
    /**
     * Final fields such as this one must be assigned exactly once when the fragment is
     * constructed.
     */
    public final EditorState presenter;
    public int currentMode;
    public final Handler uiHandler;
    public View anchorView2;
    public View overlayView;
    public final DynamicDataListener bulletPresenter;

    /**
     * Mutates the given template in place: the scaled sizes, positions, shifted indices and any
     * generated ids are written back into its JSON objects, so callers that keep the template see
     * the on-canvas values afterwards. A null template still reaches refreshState() below.
     */
    public final void applyPageJson(PageTemplate pageTemplate) {
        if (hasPageFragment()) {
            // The cast relies on hasPageFragment() having confirmed that the editor fragment is a
            // PageFragment.
            PageFragment pageFragment = (PageFragment) getEditorFragment();
            if (pageTemplate != null) {
                PageTemplate currentTemplate = pageFragment.currentTemplate;
                boolean isSpread = currentTemplate != null && currentTemplate.getBackgroundJson() != null
                        && pageFragment.currentTemplate.getBackgroundJson().isBackgroundIsSpread().booleanValue();
                float width = pageTemplate.getWidth();
                float height = pageTemplate.getHeight();
                // A non-positive template dimension falls back to the canvas dimension, so that
                // axis scales by exactly 1 and a division by zero is avoided.
                if (width <= 0.0f) {
                    width = pageFragment.canvasWidth;
                }
                if (height <= 0.0f) {
                    height = pageFragment.canvasHeight;
                }
                FontUtils.toJsonSafe(pageTemplate);
                if (isSpread) {
                    int orientation = height > width ? 1 : height == width ? 0 : -1;
                }
                // Fit the template into the canvas and center it
                float viewWidth = pageFragment.canvasWidth;
                float viewHeight = pageFragment.canvasHeight;
                // Uniform scale that keeps the aspect ratio: a 1000x2000 template on a 1080x1920
                // canvas gives min(1.08, 0.96) = 0.96, so the template is drawn 960x1920.
                float min = Math.min(viewWidth / width, viewHeight / height);
                // The vertical offset comes from a helper that is given the same kind of inputs as
                // the horizontal formula below, including the divisor 2.
                float offsetY = BundleUtils.computeOffset(height, min, viewHeight, 2.0f);
                // Horizontal centering: with the numbers above, 1080/2 - 0.96*1000/2 = 540 - 480 =
                // 60, leaving a 60-pixel margin on each side.
                float offsetX = (viewWidth / 2.0f) - (min * width / 2.0f);
                // lastIndex is reset here and then incremented once per element in the four
                // scaling loops, so it ends up as the total number of template elements.
                pageFragment.lastIndex = 0;
                // New elements are stacked above the highest index already on the page
                int maxIndex = -1;
                // The highest explicit index is taken from the existing stickers, skipping null
                // stickers and null indices.
                if (pageFragment.stickerView != null && pageFragment.stickerView.getAllSticker() != null) {
                    for (LayerView layerView : pageFragment.stickerView.getAllSticker()) {
                        if (!(layerView == null || layerView.getIndex() == null || layerView.getIndex().intValue() <= maxIndex)) {
                            maxIndex = layerView.getIndex().intValue();
                        }
                    }
                    // The sticker count also bounds the result. With existing indices 0, 3 and 1
                    // and five stickers, maxIndex first becomes 3, then count-1 = 4, so indexShift
                    // becomes 5.
                    if (pageFragment.stickerView.getStickerCount() > 0 && maxIndex < pageFragment.stickerView.getStickerCount() - 1) {
                        maxIndex = pageFragment.stickerView.getStickerCount() - 1;
                    }
                }
                // indexShift stays 0 on an empty page, so template indices are kept unchanged when
                // nothing is already on the canvas.
                int indexShift = 0;
                if (maxIndex >= 0) {
                    indexShift = maxIndex + 1;
                }
                if (pageTemplate.getPlannerJson() != null) {
                    for (PlannerSticker plannerSticker : pageTemplate.getPlannerJson()) {
                        // Planner elements are scaled in size, then moved by the scale plus the
                        // centering offsets; a left of 100 with the numbers above becomes 100*0.96
                        // + 60 = 156.
                        plannerSticker.setWidth(plannerSticker.getWidth() * min);
                        plannerSticker.setHeight(plannerSticker.getHeight() * min);
                        float left = (plannerSticker.getLeft() * min) + offsetX;
                        float top = (plannerSticker.getTop() * min) + offsetY;
                        plannerSticker.setLeft(left);
                        plannerSticker.setTop(top);
                        // An index of -1 is left alone, as are null indices, so only real layer
                        // positions move up. A template index of 2 with indexShift 5 becomes 7.
                        if (indexShift > 0 && plannerSticker.getStickerIndex() != null && plannerSticker.getStickerIndex().intValue() != -1) {
                            plannerSticker.setStickerIndex(plannerSticker.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                if (pageTemplate.getTextJson() != null) {
                    for (TextJson textJson : pageTemplate.getTextJson()) {
                        // Text has no width or height here; its font size is the only dimension
                        // scaled, so it shrinks or grows with the rest of the page.
                        textJson.setSize(textJson.getSize() * min);
                        textJson.setXPos((textJson.getXPos() * min) + offsetX);
                        textJson.setYPos((textJson.getYPos() * min) + offsetY);
                        if (indexShift > 0 && textJson.getStickerIndex() != null && textJson.getStickerIndex().intValue() != -1) {
                            textJson.setStickerIndex(textJson.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                if (pageTemplate.getStickerJson() != null) {
                    // Image stickers get the same scale, offset and index shift as planner
                    // elements, using the x/y position fields.
                    for (StickerJson stickerJson : pageTemplate.getStickerJson()) {
                        stickerJson.setWidth(stickerJson.getWidth() * min);
                        stickerJson.setHeight(stickerJson.getHeight() * min);
                        stickerJson.setXPos((stickerJson.getXPos() * min) + offsetX);
                        stickerJson.setYPos((stickerJson.getYPos() * min) + offsetY);
                        if (indexShift > 0 && stickerJson.getStickerIndex() != null && stickerJson.getStickerIndex().intValue() != -1) {
                            stickerJson.setStickerIndex(stickerJson.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                if (pageTemplate.getSvgStickerJson() != null) {
                    // SVG stickers use their own left/top accessors but follow the same transform.
                    for (SvgSticker svgSticker : pageTemplate.getSvgStickerJson()) {
                        svgSticker.setWidth(svgSticker.getWidth() * min);
                        svgSticker.setHeight(svgSticker.getHeight() * min);
                        svgSticker.setxPos_Left((svgSticker.getxPos_Left() * min) + offsetX);
                        svgSticker.setyPos_Top((svgSticker.getyPos_Top() * min) + offsetY);
                        if (indexShift > 0 && svgSticker.getStickerIndex() != null && svgSticker.getStickerIndex().intValue() != -1) {
                            svgSticker.setStickerIndex(svgSticker.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                // Collects every view built below, including those produced later by asynchronous
                // load callbacks, which all receive this list.
                final ArrayList arrayList = new ArrayList();
                // One dispatcher is shared by all elements of this template; it holds the page
                // fragment and the same list.
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(9, pageFragment, arrayList);
                // With zero template elements the background and all element building are skipped,
                // and only the line-touch setup on listener2 runs, if listener2 is set.
                if (pageFragment.lastIndex == 0) {
                    if (pageFragment.listener2 != null) {
                        pageFragment.listener2.setupLineTouch();
                    }
                } else {
                    if (pageTemplate.getBackgroundJson() != null) {
                        // Backgrounds are chosen by priority: a non-empty image first, then a
                        // gradient, then a non-empty plain color. Each branch clears the fields of
                        // the other kinds in the page's backgroundJson, so only one kind stays
                        // recorded.
                        if (pageTemplate.getBackgroundJson().getBackgroundImage() != null && !pageTemplate.getBackgroundJson().getBackgroundImage().isEmpty()) {
                            pageFragment.backgroundJson.setBackgroundImage(pageTemplate.getBackgroundJson().getBackgroundImage());
                            pageFragment.backgroundJson.setBackgroundColor("");
                            pageFragment.backgroundJson.setObGradientColor(null);
                            pageFragment.backgroundJson.setBackgroundIsSpread(pageTemplate.getBackgroundJson().isBackgroundIsSpread());
                            pageFragment.backgroundJson.setBackgroundGridStyle(pageTemplate.getBackgroundJson().getBackgroundGridStyle());
                            // Absolute http, https and file URIs are loaded exactly as given.
                            if (pageTemplate.getBackgroundJson().getBackgroundImage().startsWith("http://") || pageTemplate.getBackgroundJson().getBackgroundImage().startsWith("https://") || pageTemplate.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                                pageFragment.loadPreviewImage(pageFragment.backgroundView, pageTemplate.getBackgroundJson().getBackgroundImage(), pageTemplate);
                            } else if (pageTemplate.getIsOffline().intValue() == 0) {
                                pageFragment.loadPreviewImage(pageFragment.backgroundView, ApiConstants.RESOURCE_BASE_URL + pageTemplate.getBackgroundJson().getBackgroundImage(), pageTemplate);
                            } else {
                                // Any other relative path is passed to the loader unchanged.
                                pageFragment.loadPreviewImage(pageFragment.backgroundView, pageTemplate.getBackgroundJson().getBackgroundImage(), pageTemplate);
                            }
                        } else if (pageTemplate.getBackgroundJson().getObGradientColor() != null) {
                            // The old image bitmap is cleared so that the gradient is not hidden
                            // behind a previous background image.
                            pageFragment.backgroundView.setImageBitmap(null);
                            pageFragment.backgroundJson.setBackgroundImage("");
                            pageFragment.backgroundJson.setBackgroundColor("");
                            pageFragment.backgroundJson.setObGradientColor(pageTemplate.getBackgroundJson().getObGradientColor());
                            pageFragment.backgroundJson.setBackgroundIsSpread(pageTemplate.getBackgroundJson().isBackgroundIsSpread());
                            pageFragment.backgroundJson.setBackgroundGridStyle(pageTemplate.getBackgroundJson().getBackgroundGridStyle());
                            GradientColor obGradientColor = pageTemplate.getBackgroundJson().getObGradientColor();
                            // A gradient is applied only with at least two colors. With fewer, the
                            // JSON is still recorded but the view is not repainted by this branch.
                            if (obGradientColor.getColorList() != null && obGradientColor.getColorList().length >= 2) {
                                // Gradient type 0 is linear and type 2 is sweep, and both use the
                                // stored angle. Type 1 is radial, and any other type value draws
                                // nothing.
                                if (obGradientColor.getGradientType().intValue() == 0) {
                                    GradientBrush brush = GradientBrush.linear();
                                    brush.setAngle(obGradientColor.getAngle());
                                    brush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                                    brush.applyTo(pageFragment.backgroundView);
                                } else if (obGradientColor.getGradientType().intValue() == 1) {
                                    // The radial radius is a percentage, and a non-positive value
                                    // is rewritten to 100 in the template itself.
                                    if (obGradientColor.getGradientRadius() <= 0.0f) {
                                        obGradientColor.setGradientRadius(100.0f);
                                    }
                                    float minSide = Math.min(pageFragment.canvasWidth, pageFragment.canvasHeight);
                                    // The percentage is taken of the shorter canvas side, so
                                    // radius 50 on a 1080x1920 canvas gives 50*1080/100 = 540
                                    // pixels.
                                    GradientBrush brush = GradientBrush.radial(obGradientColor.getGradientRadius() * minSide / 100.0f);
                                    brush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                                    brush.applyTo(pageFragment.backgroundView);
                                } else if (obGradientColor.getGradientType().intValue() == 2) {
                                    GradientBrush brush = GradientBrush.sweep();
                                    brush.setAngle(obGradientColor.getAngle());
                                    brush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                                    brush.applyTo(pageFragment.backgroundView);
                                }
                            }
                        } else if (pageTemplate.getBackgroundJson().getBackgroundColor() != null && !pageTemplate.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            // The color string is normalized by a helper before Color.parseColor
                            // reads it, while backgroundJson keeps the raw string from the
                            // template.
                            pageFragment.backgroundView.setImageBitmap(null);
                            pageFragment.backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(pageTemplate.getBackgroundJson().getBackgroundColor())));
                            pageFragment.backgroundJson.setBackgroundColor(pageTemplate.getBackgroundJson().getBackgroundColor());
                            pageFragment.backgroundJson.setObGradientColor(null);
                            pageFragment.backgroundJson.setBackgroundImage("");
                        }
                        // The style is applied after whichever branch ran, and also when none of
                        // the three matched.
                        pageFragment.applyBackgroundStyle(pageTemplate.getBackgroundJson());
                    }
                    // Image stickers are built from the scaled values written in the first pass,
                    // not from the template's original coordinates.
                    if (pageTemplate.getStickerJson() != null && !pageTemplate.getStickerJson().isEmpty()) {
                        for (StickerJson stickerJson2 : pageTemplate.getStickerJson()) {
                            if (stickerJson2 != null) {
                                try {
                                    // Stickers with no image, or built while the page fragment is
                                    // no longer added to its activity, are skipped. Each sticker
                                    // has its own try block, so one failure is printed and the
                                    // loop continues.
                                    if (!(stickerJson2.getStickerImage() == null || stickerJson2.getStickerImage().isEmpty() || !pageFragment.isAdded())) {
                                        float width2 = stickerJson2.getWidth();
                                        float height2 = stickerJson2.getHeight();
                                        float xPos = stickerJson2.getXPos();
                                        float yPos = stickerJson2.getYPos();
                                        double angle = stickerJson2.getAngle();
                                        // An existing id is kept, otherwise a random one is made
                                        // from a UUID hash; writing it back means a later save of
                                        // this template reuses the same id.
                                        int hashCode = stickerJson2.getId() != null ? stickerJson2.getId().intValue() : UUID.randomUUID().hashCode();
                                        stickerJson2.setId(hashCode);
                                        if (stickerJson2.getStickerImage().startsWith("file://")) {
                                            try {
                                                Bitmap bitmap = stickerJson2.getStickerImage().contains("android_asset") ? Bitmap.createBitmap(FileUtils.readAsset(pageFragment.activity, stickerJson2.getStickerImage())) : Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson2.getStickerImage().replace("file://", "")));
                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                    // The decoded bitmap becomes a WashiTapeSticker, and
                                                    // the opacity, free flag, index, visibility, lock
                                                    // and drawing flags are copied onto it from the
                                                    // JSON.
                                                    WashiSticker washiTapeSticker = new WashiSticker(new BitmapDrawable(pageFragment.activity.getResources(), bitmap), width2, height2);
                                                    washiTapeSticker.setUrl(stickerJson2.getStickerImage());
                                                    washiTapeSticker.setAlpha(stickerJson2.getOpacity());
                                                    washiTapeSticker.setIsFree(stickerJson2.getIsFree());
                                                    washiTapeSticker.setIndex(stickerJson2.getStickerIndex());
                                                    washiTapeSticker.setStickerVisible(stickerJson2.getStickerVisible());
                                                    washiTapeSticker.setStickerLock(stickerJson2.getStickerLock());
                                                    washiTapeSticker.setDrawingSticker(stickerJson2.isDrawingSticker());
                                                    PW_StickerView stickerView = pageFragment.stickerView;
                                                    // The sticker is attached with its JSON and id, and
                                                    // its resizable view is then registered in the
                                                    // shared list through the dispatcher.
                                                    stickerView.attachSticker(washiTapeSticker, stickerJson2, hashCode);
                                                    // Registering here happens synchronously, unlike the
                                                    // network branches below, whose views join the list
                                                    // only when their load callback runs.
                                                    PageFragment.addSticker(arrayList, washiTapeSticker.getResizeableView(), callbackDispatcher);
                                                }
                                            } catch (Throwable th) {
                                                th.printStackTrace();
                                            }
                                        } else {
                                            // content, http and https images are loaded
                                            // asynchronously at immediate priority; the callback
                                            // receives the scaled geometry, the angle, the id and
                                            // the shared list so it can finish the same attach
                                            // steps later.
                                            if (stickerJson2.getStickerImage().startsWith("content://") ? true : stickerJson2.getStickerImage().startsWith("http://") || stickerJson2.getStickerImage().startsWith("https://")) {
                                                pageFragment.imageLoader.loadImage(stickerJson2.getStickerImage(), new StickerLoadCallback(pageFragment, width2, height2, stickerJson2, hashCode, xPos, yPos, angle, arrayList, callbackDispatcher, 0), new ResultCallback9(23), LoadPriority.IMMEDIATE);
                                            } else if (pageTemplate.getIsOffline().intValue() == 0) {
                                                pageFragment.imageLoader.loadImage(ApiConstants.RESOURCE_BASE_URL + stickerJson2.getStickerImage(), new StickerLoadCallback(pageFragment, width2, height2, stickerJson2, hashCode, xPos, yPos, angle, arrayList, callbackDispatcher, 1), new ResultCallback9(24), LoadPriority.IMMEDIATE);
                                            } else {
                                                try {
                                                    // Offline relative paths are opened from the app
                                                    // assets and built synchronously, and the
                                                    // uploaded-image flag is also copied in this branch.
                                                    WashiSticker washiTapeSticker2 = new WashiSticker(Drawable.createFromStream(pageFragment.activity.getAssets().open(stickerJson2.getStickerImage()), null), width2, height2);
                                                    washiTapeSticker2.setUrl(stickerJson2.getStickerImage());
                                                    washiTapeSticker2.setUploadedImg(stickerJson2.getUploadedImg());
                                                    washiTapeSticker2.setAlpha(stickerJson2.getOpacity());
                                                    washiTapeSticker2.setIsFree(stickerJson2.getIsFree());
                                                    washiTapeSticker2.setIndex(stickerJson2.getStickerIndex());
                                                    washiTapeSticker2.setStickerVisible(stickerJson2.getStickerVisible());
                                                    washiTapeSticker2.setStickerLock(stickerJson2.getStickerLock());
                                                    washiTapeSticker2.setDrawingSticker(stickerJson2.isDrawingSticker());
                                                    PW_StickerView stickerView2 = pageFragment.stickerView;
                                                    stickerView2.attachSticker(washiTapeSticker2, stickerJson2, hashCode);
                                                    PageFragment.addSticker(arrayList, washiTapeSticker2.getResizeableView(), callbackDispatcher);
                                                } catch (Throwable th2) {
                                                    th2.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable th3) {
                                    th3.printStackTrace();
                                }
                            }
                        }
                    }
                    // Text elements with null or empty text are skipped entirely.
                    if (pageTemplate.getTextJson() != null && !pageTemplate.getTextJson().isEmpty()) {
                        for (TextJson textJson2 : pageTemplate.getTextJson()) {
                            if (textJson2 != null && textJson2.getText() != null && textJson2.getText().length() > 0) {
                                // Ids follow the same rule as image stickers.
                                int hashCode2 = textJson2.getId() != null ? textJson2.getId().intValue() : UUID.randomUUID().hashCode();
                                textJson2.setId(hashCode2);
                                // A missing reminder id is filled from the current time in
                                // milliseconds and stored back in the JSON before the sticker is
                                // attached.
                                if (textJson2.getUniqueIdForReminder() == null || textJson2.getUniqueIdForReminder().isEmpty()) {
                                    textJson2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                }
                                // A text that was never edited records its starting color and
                                // font, and has its index, visibility and lock set unconditionally
                                // before it is attached as new.
                                if (!textJson2.getReEdited()) {
                                    textJson2.getSize();
                                    textJson2.setStartTextColor(textJson2.getColor());
                                    textJson2.setStartFontPath(textJson2.getFontName());
                                    TextSticker2 createTextSticker = pageFragment.createTextSticker(textJson2);
                                    createTextSticker.setIndex(textJson2.getStickerIndex());
                                    createTextSticker.setStickerVisible(textJson2.getStickerVisible());
                                    createTextSticker.setStickerLock(textJson2.getStickerLock());
                                    pageFragment.stickerView.attachTextSticker(createTextSticker, textJson2, hashCode2, textJson2.getUniqueIdForReminder());
                                    PageFragment.addSticker(arrayList, createTextSticker.getResizeableView(), callbackDispatcher);
                                } else {
                                    // A text that was edited again gets only its non-null
                                    // properties set and goes through updateTextSticker instead of
                                    // attachTextSticker.
                                    TextSticker2 createTextSticker2 = pageFragment.createTextSticker(textJson2);
                                    if (textJson2.getStickerIndex() != null) {
                                        createTextSticker2.setIndex(textJson2.getStickerIndex());
                                    }
                                    if (textJson2.getStickerVisible() != null) {
                                        createTextSticker2.setStickerVisible(textJson2.getStickerVisible());
                                    }
                                    if (textJson2.getStickerLock() != null) {
                                        createTextSticker2.setStickerLock(textJson2.getStickerLock());
                                    }
                                    pageFragment.stickerView.updateTextSticker(createTextSticker2, textJson2, hashCode2, textJson2.getUniqueIdForReminder());
                                    PageFragment.addSticker(arrayList, createTextSticker2.getResizeableView(), callbackDispatcher);
                                }
                            }
                        }
                    }
                    if (pageTemplate.getSvgStickerJson() != null && !pageTemplate.getSvgStickerJson().isEmpty()) {
                        for (SvgSticker svgSticker2 : pageTemplate.getSvgStickerJson()) {
                            // SVG stickers need an image path plus non-null width, height,
                            // position and angle; anything incomplete is skipped.
                            if (svgSticker2 != null && svgSticker2.getStickerImage() != null && !svgSticker2.getStickerImage().isEmpty() && svgSticker2.getWidth() != null && svgSticker2.getHeight() != null && svgSticker2.getxPos_Left() != null && svgSticker2.getyPos_Top() != null && svgSticker2.getAngle() != null) {
                                float width3 = svgSticker2.getWidth();
                                float height3 = svgSticker2.getHeight();
                                float xPos_Left = svgSticker2.getxPos_Left();
                                float yPos_Top = svgSticker2.getyPos_Top();
                                double angle4 = svgSticker2.getAngle();
                                int hashCode3 = svgSticker2.getId() != null ? svgSticker2.getId().intValue() : UUID.randomUUID().hashCode();
                                svgSticker2.setId(hashCode3);
                                // Only file, http, https and content sources are loaded,
                                // asynchronously; SVG stickers with any other path are not added
                                // by this method.
                                if (svgSticker2.getStickerImage().startsWith("file://") || (svgSticker2.getStickerImage().startsWith("http://") || svgSticker2.getStickerImage().startsWith("https://")) || svgSticker2.getStickerImage().startsWith("content://")) {
                                    pageFragment.imageLoader.loadSvgImage(svgSticker2.getStickerImage(), new ProductCallback(pageFragment, 20), new SvgStickerLoadCallback(pageFragment, width3, height3, svgSticker2, hashCode3, xPos_Left, yPos_Top, angle4, arrayList, callbackDispatcher), LoadPriority.IMMEDIATE);
                                }
                            }
                        }
                    }
                    if (pageTemplate.getPlannerJson() != null && !pageTemplate.getPlannerJson().isEmpty()) {
                        for (PlannerSticker plannerSticker2 : pageTemplate.getPlannerJson()) {
                            // Each planner element passes through the same helper the whole
                            // template went through at the start.
                            FontUtils.toJsonSafe(plannerSticker2);
                            if (plannerSticker2 != null) {
                                try {
                                    // Planner stickers without a complete size and position are
                                    // skipped; a failure inside releases AssetUtils instead of
                                    // printing the error.
                                    if (!(plannerSticker2.getWidth() == null || plannerSticker2.getHeight() == null || plannerSticker2.getLeft() == null || plannerSticker2.getTop() == null)) {
                                        float width4 = plannerSticker2.getWidth();
                                        float height4 = plannerSticker2.getHeight();
                                        float left2 = plannerSticker2.getLeft();
                                        float top2 = plannerSticker2.getTop();
                                        double angle5 = plannerSticker2.getAngle();
                                        // A null re-edited flag counts as false.
                                        boolean booleanValue = plannerSticker2.getReEdited() != null && plannerSticker2.getReEdited().booleanValue();
                                        Integer id = plannerSticker2.getId();
                                        // Stickers with a reachable SVG are loaded asynchronously, all others are built directly
                                        if (plannerSticker2.getSvgUrl() != null && (plannerSticker2.getSvgUrl().startsWith("file://") || plannerSticker2.getSvgUrl().startsWith("http://") || plannerSticker2.getSvgUrl().startsWith("https://") || AppUtils.assetExists(pageFragment.activity, plannerSticker2.getSvgUrl()))) {
                                            // The SVG loader receives the page's baseTime and
                                            // journalData along with the geometry; the view is
                                            // attached later, in SvgColorCallback, which gets the
                                            // same list and dispatcher.
                                            SvgLoader.loadSvg(pageFragment.activity, plannerSticker2, plannerSticker2.getSvgColors(), width4, height4, plannerSticker2.getSvgUrl(), pageFragment.baseTime, pageFragment.journalData, new SvgColorCallback(pageFragment, width4, height4, plannerSticker2, id, booleanValue, callbackDispatcher, left2, top2, angle5, arrayList));
                                        } else {
                                            // stickerId is a field on the page fragment, so it
                                            // ends up holding the id of the last planner sticker
                                            // built this way.
                                            if (id != null) {
                                                pageFragment.stickerId = id.intValue();
                                            } else {
                                                pageFragment.stickerId = UUID.randomUUID().hashCode();
                                            }
                                            plannerSticker2.setId(pageFragment.stickerId);
                                            if (plannerSticker2.getUniqueIdForReminder() == null || plannerSticker2.getUniqueIdForReminder().isEmpty()) {
                                                plannerSticker2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                            }
                                            String uniqueIdForReminder = plannerSticker2.getUniqueIdForReminder();
                                            // Views are built only while the activity is still
                                            // alive, so the element is silently dropped if the
                                            // screen has gone away.
                                            if (AppUtils2.isContextAlive(pageFragment.activity)) {
                                                HyperLinkTextView createPlannerSticker = pageFragment.createPlannerSticker(plannerSticker2, new TemplateSession(20, pageFragment.stickerViewTextCallbacks, callbackDispatcher), pageFragment.stickerId, uniqueIdForReminder);
                                                createPlannerSticker.setBounds(width4, height4, left2, top2, (float) angle5, null);
                                                // The view is given its scaled bounds and angle
                                                // before being attached to the sticker view.
                                                pageFragment.stickerView.attachView(createPlannerSticker, false);
                                                // Elevation is set from the layer index, so the
                                                // shifted indices computed earlier also decide the
                                                // drawing order of these views. Index -1 and null
                                                // leave the elevation unchanged.
                                                if (!(createPlannerSticker.getIndex() == null || createPlannerSticker.getIndex().intValue() == -1)) {
                                                    createPlannerSticker.setElevation(createPlannerSticker.getIndex().intValue());
                                                }
                                                // These views are registered without the dispatcher;
                                                // their callbacks were passed in the TemplateSession
                                                // when the view was created.
                                                PageFragment.addSticker(arrayList, createPlannerSticker, null);
                                            }
                                        }
                                    }
                                } catch (Throwable th4) {
                                    AssetUtils.release();
                                }
                            }
                        }
                    }
                }
            }
            // Runs whenever a page fragment exists, including when the template is null or has no
            // elements.
            refreshState();
        }
    }
}
