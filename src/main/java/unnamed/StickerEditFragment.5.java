/*
 * Holds a sticker-editing canvas for a planner editor and keeps the static EditorState, the brush
 * settings and the undo/redo controls in step with it. Style data from text, sticker, background,
 * SVG, planner and PDF models is copied into static EditorState fields, which later calls read.
 * Brush preferences are copied the same way into the BrushSettings singleton. A text change on a
 * sticker either moves the handled sticker's layer or opens a floating action mode, and a
 * hyperlink either highlights on the current page or triggers a delayed scroll. Planner date cells
 * are refilled through staggered posts on a main-thread handler. releaseResources recycles every
 * cached bitmap and empties the shared lists that the navigation and undo/redo methods read, so it
 * has to come after their last use.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends BaseFragment implements View.OnClickListener, EditorCallback2,
        OnStickerActionListener, ActivityCallback {
    /**
     * Shared by all instances; applyStyleSettings bounds text font sizes by 3 and 260 times this
     * value. While it is 0, every text font size clamps to 0.
     */
    public static float canvasDensity;
    public static final DateTimeFormatter dateTimeFormatter;
    public EditText textEditor;
    public ImageLoader imageLoader;
    public String imagePath;
    public String imageCurrentPath;
    public ImagePicker galleryPicker;
    public ImagePicker barcodeScanner;
    public PlannerEditorFragment editorFragment;
    public View anchorView;
    public float canvasWidth;
    public View rootView;
    public float canvasHeight;
    /**
     * Set to the floating action mode that onStickerTextChanged starts for the handled sticker.
     */
    public ActionMode actionMode;
    public Handler autoSaveHandler;
    public PageDesign currentPage;
    public RelativeLayout outerLayout;
    public RelativeLayout innerLayout;
    public Activity activity12;
    public View containerView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView;
    public BottomSheetDialog bottomSheetDialog;
    public PW_ScalableImageView scalableImageView;
    public DesignRepository cacheHelper;
    public Handler delayHandler;
    public UiTaskRunnable2 delayedTask;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public ImageView imageView3;
    public LinearLayout toolbarLayout;
    public PW_ObDrawingDrawView drawingView;
    public PageDesign currentPage3;
    public int brushType;
    /**
     * Holds the brush color that loadBrushSettings reads from drawing_brush_color and then copies
     * to BrushColorHolder and BrushSettings.brushColor.
     */
    public int pageWidth;
    public int pageIndex2;
    public int brushSize;
    public int eraserSize;
    public int brushOpacity;
    public int brushOffset;
    public int pageCount;
    public boolean objectWiseEraser;
    public float downY;
    public String categoryName;
    public int currentIndex;
    public String documentName;
    public Sticker selectedSticker2;
    /**
     * updateUndoRedoButtons enables the undo button only while this list holds more than one item.
     * It is final, so releaseResources empties it instead of nulling it.
     */
    public final ArrayList pageList;
    /**
     * Any non-empty content here enables the redo button in updateUndoRedoButtons.
     */
    public final ArrayList cachedItems;
    public ArrayList cachedItems2;
    public BackgroundJson backgroundJson;
    /**
     * updateNavigationState compares its size and last index with EditorState.currentIndex to
     * choose which back and forward controls are enabled.
     */
    public final ArrayList history;
    public LayerHolder layerHolder;
    public PageDesign pendingPage;
    /**
     * The bitmaps from here through bitmapCache8 are recycled and nulled together in
     * releaseResources.
     */
    public Bitmap bitmapCache1;
    public Bitmap bitmapCache2;
    public Bitmap bitmapCache3;
    public Bitmap backgroundBitmap;
    public Bitmap bitmapCache5;
    public Bitmap bitmapCache6;
    public Bitmap bitmapCache7;
    public Bitmap bitmapCache8;
    public boolean isFirst;
    public boolean isFirstPage;
    public boolean isMidReference;
    public final ArrayList pendingStickers;
    public String conversionType;
    /**
     * Height in pixels of the watermark strip, which showWatermark computes from the larger canvas
     * side.
     */
    public int pendingCount;
    public PdfDocument pdfDocument;
    public boolean isEditing;
    public boolean isEditing2;
    public boolean isRefreshing;
    public boolean isAddingSticker;
    /**
     * Running total that populateDateTexts grows on every call by the number of date texts times
     * the per-cell delay step.
     */
    public int undoCount;
    /**
     * Per-cell posting steps for populateDateTexts: cellDelay for monthly linear planners and
     * daySpacing for all others.
     */
    public final int cellDelay;
    public final int daySpacing;
    /**
     * Receives the date-text updates from populateDateTexts, each delayed by its index times the
     * step.
     */
    public final Handler mainHandler4;
    public final SimpleDateFormat dateFormatter2;
    public PlannerEditorFragment multiPageEditor;
    /**
     * Supplies every field that sendTemplateAnalytics reports.
     */
    public PlannerEditorFragment editorCallback2;

    /**
     * With more than one history entry, being on the last index enables only back and being on
     * index 0 enables only forward. With zero or one entry, both directions are enabled. A null
     * history leaves the EditorState flags untouched.
     */
    public final void updateNavigationState() {
        ArrayList list = history;
        if (list != null) {
            if (list.size() > 1) {
                if (EditorState.currentIndex == list.size() - 1) {
                    EditorState.canGoForward = false;
                    EditorState.canGoBack = true;
                    EditorState.backVisible = true;
                    EditorState.forwardVisible = false;
                } else if (EditorState.currentIndex == 0) {
                    EditorState.canGoBack = false;
                    EditorState.canGoForward = true;
                    EditorState.forwardVisible = true;
                    EditorState.backVisible = false;
                } else {
                    EditorState.canGoBack = false;
                    EditorState.backVisible = false;
                    EditorState.canGoForward = false;
                    EditorState.forwardVisible = false;
                }
            } else {
                EditorState.canGoBack = true;
                EditorState.backVisible = true;
                EditorState.canGoForward = true;
                EditorState.forwardVisible = true;
            }
        }
    }

    /**
     * Copies each non-null style model into the static EditorState fields, and each block runs
     * only while the fragment is attached to a live activity. The blocks run in a fixed order, so
     * later ones win: plannerJson overwrites the font, color, size, bullet and style taken from
     * textJson, svgJson replaces the opacity and angle from stickerJson, and pdfItem sets width,
     * height and opacity last. Missing values fall back to defaults, except width, height and the
     * text bullet, which keep the previous EditorState value.
     */
    public final void applyStyleSettings(final TextJson textJson, final Sticker2 stickerJson,
                                         final BackgroundJson background, final SvgStickerJson svgJson,
                                         final PlannerJson plannerJson, final PdfJson pdfItem) {
        if (AppUtils.isContextAlive(getActivity()) && isAdded() && textJson != null) {
            if (textJson.getShadowDistance() != null) {
                textJson.getShadowDistance();
            }
            EditorState.fontName = textJson.getFontName() != null ? textJson.getFontName() : "";
            if (textJson.getOpacity() != null) {
                textJson.getOpacity();
            }
            if (textJson.getLatter_spacing() != null) {
                textJson.getLatter_spacing();
            }
            EditorState.lineSpacing = textJson.getLine_spacing() != null ? textJson.getLine_spacing() : 0.0f;
            EditorState.angle = textJson.getAngle() != null ? textJson.getAngle() : 360.0f;
            // A size of -1 counts as unset and becomes 32, which is then clamped against
            // canvasDensity below.
            EditorState.fontSize = textJson.getSize() != -1.0f ? textJson.getSize() : 32.0f;
            EditorState.textStyle = textJson.getTextStyle() != null ? textJson.getTextStyle() : 0;
            EditorState.textAlign = textJson.getTextAlign() != null ? textJson.getTextAlign() : 2;
            EditorState.isTextBold = textJson.getIsTextBold() != null && textJson.getIsTextBold() == 1;
            EditorState.isTextItalic = textJson.getIsTextItalic() != null && textJson.getIsTextItalic() == 1;
            EditorState.underline = textJson.getUnderline() != null ? textJson.getUnderline() : false;
            EditorState.textStyle = textJson.getTextStyle() != null ? textJson.getTextStyle() : 0;
            EditorState.angle = textJson.getAngle() != null ? textJson.getAngle() : 360.0f;
            if (textJson.getxAngle() != null)
                textJson.getxAngle();
            if (textJson.getyAngle() != null) {
                textJson.getyAngle();
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, even
            // after normalizeHexColor. When there is no color, -2 is stored instead.
            EditorState.color = textJson.getColor() != null ? Color.parseColor(AppUtils.normalizeHexColor(textJson.getColor())) : -2;

            EditorState.autoAlignment = textJson.getAutoAlignment() != null ? textJson.getAutoAlignment() : 0.0f;
            EditorState.bullet = textJson.getBullet() != null ? textJson.getBullet() : EditorState.bullet;

            // Keeps the text size between 3 and 260 times canvasDensity. With a density of 2, a
            // size of 4 becomes 6 and a size of 600 becomes 520.
            if (EditorState.fontSize <= StickerEditFragment.canvasDensity * 3) {
                EditorState.fontSize = StickerEditFragment.canvasDensity * 3;
            } else
                if (EditorState.fontSize >= StickerEditFragment.canvasDensity * 260) {
                EditorState.fontSize = StickerEditFragment.canvasDensity * 260;
            }

        }
        if (AppUtils.isContextAlive(getActivity()) && isAdded() && stickerJson != null) {
            EditorState.stickerType = stickerJson.getStickerType();
            EditorState.width = stickerJson.getWidth() != null ? stickerJson.getWidth() : EditorState.width;
            EditorState.height = stickerJson.getHeight() != null ? stickerJson.getHeight() : EditorState.height;
            EditorState.opacity = stickerJson.getOpacity() != null ? stickerJson.getOpacity() : 100;
            EditorState.stickerAngle = stickerJson.getAngle() != null ? stickerJson.getAngle() : 360.0f;
            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                stickerJson.getStickerImage();
            }
        }
        if (AppUtils.isContextAlive(getActivity()) && isAdded() && background != null) {
            background.getBackgroundImage();
            EditorState.backgroundColor = background.getBackgroundColor();
            if (background.getObGradientColor() != null) {
                EditorState.gradientColor = background.getObGradientColor();
            } else {
                EditorState.gradientColor = null;
            }

        }
        if (AppUtils.isContextAlive(getActivity()) && isAdded() && svgJson != null) {
            EditorState.svgColors = svgJson.getSvgColors() != null && !svgJson.getSvgColors().isEmpty() ? svgJson.getSvgColors() : new ArrayList<>();
            EditorState.opacity = svgJson.getOpacity() != null ? svgJson.getOpacity() : 100;
            EditorState.stickerAngle = svgJson.getAngle() != null ? svgJson.getAngle() : 360.0f;
        }
        if (AppUtils.isContextAlive(getActivity()) && isAdded() && plannerJson != null) {
            EditorState.fontName = plannerJson.getFontName() != null ? plannerJson.getFontName() : "";
            EditorState.color = plannerJson.getFontColor() != null && !plannerJson.getFontColor().isEmpty() ? Color.parseColor(AppUtils.normalizeHexColor(plannerJson.getFontColor())) : -2;

            EditorState.fontSize = plannerJson.getSize() != -1.0f ? plannerJson.getSize() : 32.0f;
            // Unlike the text block, a missing bullet here resets to an empty string instead of
            // keeping the previous value.
            EditorState.bullet = plannerJson.getBullet() != null ? plannerJson.getBullet() : "";
            EditorState.textStyle = plannerJson.getTextStyle() != null ? plannerJson.getTextStyle() : 0;
            EditorState.alignment = plannerJson.getTextAlign() != null ? plannerJson.getTextAlign() : 1;
            EditorState.isTextBold = plannerJson.getIsTextBold() != null && plannerJson.getIsTextBold() == 1;
            EditorState.isTextItalic = plannerJson.getIsTextItalic() != null && plannerJson.getIsTextItalic() == 1;
            EditorState.underline = plannerJson.getUnderline() != null ? plannerJson.getUnderline() : false;
            EditorState.isStrike = plannerJson.getIsTextStrike() != null && plannerJson.getIsTextStrike() == 1;
            EditorState.svgColors = plannerJson.getSvgColors() != null && !plannerJson.getSvgColors().isEmpty() ? plannerJson.getSvgColors() : new ArrayList<>();
            EditorState.width = plannerJson.getWidth() != null ? plannerJson.getWidth() : EditorState.width;
            EditorState.height = plannerJson.getHeight() != null ? plannerJson.getHeight() : EditorState.height;
            EditorState.opacity = plannerJson.getOpacity() != null ? plannerJson.getOpacity() : 100;
            // A size that has not been re-edited is divided by canvasDensity before clamping, so
            // with density 2 a stored 64 becomes 32. Re-edited sizes are used as stored.
            if (!plannerJson.getReEdited()) {
                EditorState.fontSize = EditorState.fontSize / StickerEditFragment.canvasDensity;
            }

            // Here the bounds come from EditorState.getDefaultScale and getMaxHeight rather than
            // from canvasDensity.
            if (EditorState.fontSize <= EditorState.getDefaultScale()) {
                EditorState.fontSize = EditorState.getDefaultScale();
            } else if (EditorState.fontSize >= EditorState.getMaxHeight()) {
                EditorState.fontSize = EditorState.getMaxHeight();
            }
        }

        if (AppUtils.isContextAlive(getActivity()) && isAdded() && pdfItem != null) {
            EditorState.width = pdfItem.getWidth();
            EditorState.height = pdfItem.getHeight();
            EditorState.opacity = pdfItem.getOpacity();
        }

    }

    @Override
    public final void onDrawingChanged() {
    }

    /**
     * Drops references and frees bitmap memory. Call it only once views no longer draw these
     * bitmaps, because Bitmap.recycle frees their pixels and drawing a recycled bitmap throws.
     */
    public final void releaseResources() {
        this.setLayerTypeForViews(false);
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        if (this.autoSaveHandler != null) {
            this.autoSaveHandler = null;
        }
        this.pageData = null;
        this.currentPage = null;
        this.pdfDocument = null;
        this.galleryPicker = null;
        this.barcodeScanner = null;
        this.cacheHelper = null;
        this.selectedSticker2 = null;
        this.currentPage3 = null;
        this.backgroundJson = null;
        this.layerHolder = null;
        this.pendingPage = null;
        // After this, updateNavigationState takes its zero-or-one-entry branch and enables both
        // directions.
        if (this.history != null) {
            this.history.clear();
        }
        if (this.pendingStickers != null) {
            this.pendingStickers.clear();
        }
        // Each bitmap is recycled and then nulled, so a second call skips it instead of recycling
        // it twice.
        if (this.bitmapCache3 != null) {
            this.bitmapCache3.recycle();
            this.bitmapCache3 = null;
        }
        if (this.bitmapCache1 != null) {
            this.bitmapCache1.recycle();
            this.bitmapCache1 = null;
        }
        if (this.bitmapCache2 != null) {
            this.bitmapCache2.recycle();
            this.bitmapCache2 = null;
        }
        if (this.backgroundBitmap != null) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }
        if (this.bitmapCache5 != null) {
            this.bitmapCache5.recycle();
            this.bitmapCache5 = null;
        }
        if (this.bitmapCache6 != null) {
            this.bitmapCache6.recycle();
            this.bitmapCache6 = null;
        }
        if (this.bitmapCache7 != null) {
            this.bitmapCache7.recycle();
            this.bitmapCache7 = null;
        }
        if (this.bitmapCache8 != null) {
            this.bitmapCache8.recycle();
            this.bitmapCache8 = null;
        }
        // The final lists are emptied rather than nulled, so a later updateUndoRedoButtons sees
        // empty lists and disables both buttons.
        if (this.pageList != null) {
            this.pageList.clear();
        }
        if (this.cachedItems != null) {
            this.cachedItems.clear();
        }
        // Pending delayed work is cancelled only when both the handler and the task exist; if just
        // one is set, neither field is cleared.
        if (this.delayHandler != null && this.delayedTask != null) {
            this.delayHandler.removeCallbacks(this.delayedTask);
            this.delayHandler = null;
            this.delayedTask = null;
        }
        this.imagePath = null;
        this.imageCurrentPath = null;
        this.categoryName = null;
        this.documentName = null;
        this.conversionType = null;
    }

    /**
     * Reads the saved drawing brush preferences into this fragment and mirrors them into
     * BrushColorHolder and the BrushSettings singleton, so readers of those see the same values.
     * Sizes are stored as floats and truncated, so a saved 15.9 becomes 15. pageCount and
     * pageIndex come from BrushSettings itself, and only pageIndex is written back.
     */
    public final void loadBrushSettings() {
        AppPreferences pref = AppPreferences.getInstance();
        // Defaults apply when nothing is saved: black brush, type 1, size 15, opacity 100, offset
        // 0, eraser size 15, object-wise eraser off.
        this.pageWidth = ((SharedPreferences) pref.preferences).getInt("drawing_brush_color", Color.BLACK);
        this.brushType = ((SharedPreferences) pref.preferences).getInt("drawing_brush_type", 1);
        this.brushSize = (int) ((SharedPreferences) pref.preferences).getFloat("drawing_brush_size", 15.0f);
        this.brushOpacity = ((SharedPreferences) pref.preferences).getInt("drawing_brush_opacity", 100);
        this.brushOffset = ((SharedPreferences) pref.preferences).getInt("drawing_brush_offset", 0);
        this.eraserSize = (int) ((SharedPreferences) pref.preferences).getFloat("drawing_eraser_size", 15.0f);
        this.objectWiseEraser = ((SharedPreferences) pref.preferences).getBoolean("drawing_is_object_wise_eraser", false);
        this.pageCount = BrushSettings.getInstance().pageCount;
        this.pageIndex2 = BrushSettings.getInstance().pageIndex;

        BrushColorHolder.currentColor = this.pageWidth;
        BrushSettings settings = BrushSettings.getInstance();
        settings.brushColor = pageWidth;
        settings.brushType = brushType;
        settings.brushSize = brushSize;
        settings.brushOpacity = brushOpacity;
        settings.brushOffset = brushOffset;
        settings.eraserSize = eraserSize;
        settings.objectWiseEraser = objectWiseEraser;
        settings.pageIndex = pageIndex2;
    }

    /**
     * Shows the watermark strip only when the remote flag enables it and the user is not premium,
     * whether logged out or logged in without premium. Otherwise toolbarLayout is set to GONE so
     * it takes no space.
     */
    public final void showWatermark() {
        if (RemoteConfigManager.getInstance().isWatermarkEnabled() && (!AppPreferences.getInstance().isUserLoggedIn() || AppPreferences.getInstance().isUserLoggedIn() && !AppPreferences.getInstance().isPremiumUser())) {
            int len = 20;
            // The strip height scales with the larger canvas side. For a 750×1000 canvas,
            // 1000×20/375 is about 53.3, rounded up to 54.
            this.pendingCount = (int) Math.ceil(Math.max(this.canvasWidth, this.canvasHeight) * len / 375D);
            Drawable watermarkDrawable = ContextColors.getDrawable(this.activity12,
                    R.drawable.ic_editor_watermark);

            Rect bounds = new Rect(0, 0, (int) this.canvasWidth, (int) this.canvasHeight);
            // The logo takes 60% of the strip, here ceil(54×0.6) = 33. Its width is derived from
            // the sizing drawable's intrinsic width and height. If that exceeds the canvas width,
            // the width is capped and the height recomputed.
            int h = (int) Math.ceil(this.pendingCount * 0.60);
            int w = (int) (double) (watermarkDrawable.getIntrinsicWidth() / watermarkDrawable.getIntrinsicHeight() * h);
            if (w > bounds.width()) {
                w = bounds.width();
                h = watermarkDrawable.getIntrinsicHeight() / watermarkDrawable.getIntrinsicWidth() * w;
            }

            try {
                // The shown logo is rendered from an SVG asset, not from the drawable used for
                // sizing. The stream is closed in finally whether or not parsing succeeds, and
                // close failures are ignored.
                InputStream is = activity12.getAssets().open("watermark_logo.svg");

                SvgParser svgParser;
                try {
                    svgParser = SvgParser.createReader().read(is);
                } finally {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }

                Picture picture = new StickerIconData(svgParser).renderPicture();
                Drawable watermark = new PictureDrawable(picture);

                if (imageView3 != null) {
                    imageView3.setImageDrawable(watermark);
                    imageView3.getLayoutParams().width = w;
                    imageView3.getLayoutParams().height = h;
                    imageView3.requestLayout();
                }

                if (toolbarLayout != null) {
                    toolbarLayout.getLayoutParams().height = this.pendingCount;
                    toolbarLayout.requestLayout();
                    // INVISIBLE keeps the strip's height in the layout while it is not drawn.
                    toolbarLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            if (toolbarLayout != null) {
                toolbarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears isRefreshing and posts an EditorCallback to the zoom layout, so it runs on a later
     * turn of the UI thread. Nothing is posted until both zoomLayout and cardView exist.
     * currentPage3 must be non-null, because it is dereferenced before any check.
     */
    public final void refreshZoomLayout() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        this.currentPage3.getHyperlinkId();
        this.isRefreshing = false;
        if (this.zoomLayout != null && this.cardView != null) {
            this.zoomLayout.getAvgZoom();
            this.zoomLayout.getMinZoom();
            this.zoomLayout.getWidth();
            this.cardView.getWidth();
            this.zoomLayout.post(new EditorCallback(this, 1));
        }
    }

    /**
     * Refills a planner sticker's date texts, starting from the week start of n, or the month
     * start for ob_monthly_linear planners, and moving one day per text. Each text is formatted
     * with its own date pattern in the default locale and written through a TextUpdateTask on
     * mainHandler4, delayed by index times the step. With 7 texts and a step of 40, undoCount
     * rises by 280 and the fourth text is posted 120 ms after the first.
     */
    public final void populateDateTexts(PlannerSticker f, Date n) {
        String dMyCompId = f.plannerType;
        n.getTime();
        ArrayList texts = f.dowTexts;
        int textsSize = texts.size();
        final int g = daySpacing;
        long l = g;
        Calendar date = CalendarUtils.getWeekStart(f.firstDayOfWeek, n);
        boolean b2 = f.plannerType.equals("ob_monthly_linear");
        if (b2) {
            date = CalendarUtils.getMonthStart(f.firstDayOfWeek, n);
            int rescheduleIndex = undoCount;
            int remainingCount = texts.size();
            this.undoCount = remainingCount * cellDelay + rescheduleIndex;
            l = cellDelay;
        } else {
            int remainingCount = undoCount;
            this.undoCount = texts.size() * g + remainingCount;
        }

        dateFormatter2.format(date.getTime());
        Calendar calendar = Calendar.getInstance();
        // For monthly planners this reference calendar holds n, so days outside n's month can be
        // hidden below.
        if (b2) {
            calendar.setFirstDayOfWeek(f.firstDayOfWeek);
            calendar.setTime(n);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
        }

        // All texts are emptied at once, before the delayed updates arrive one by one.
        for (Object item : texts) {
            ((PW_PlannerEditText) item).getText().clear();
        }

        String lastTimeType = "";

        for (int i = 0; i < texts.size(); i++) {
            PW_PlannerEditText text = (PW_PlannerEditText) texts.get(i);
            // When the time type differs from the previous text's, the date restarts at the week
            // or month start. Each run of same-typed texts therefore counts from the same first
            // day.
            if (!lastTimeType.isEmpty() && !lastTimeType.equals(text.getTimeType())) {
                if (b2) {
                    date = CalendarUtils.getMonthStart(f.firstDayOfWeek, n);
                } else {
                    date = CalendarUtils.getWeekStart(f.firstDayOfWeek, n);
                }
            }

            boolean isMonth = CalendarUtils.isSameMonth(calendar, date);
            if (b2) {
                // 0 is View.VISIBLE and 8 is View.GONE, so monthly cells outside the reference
                // month are hidden and reserve no space.
                text.setVisibility(isMonth ? 0 : 8);
            }

            text.setTimeInMillis(date.getTimeInMillis());
            SimpleDateFormat format = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
            String formatted = format.format(date.getTime());
            TextUpdateTask task = new TextUpdateTask(text, formatted, 11);
            mainHandler4.postDelayed(task, i * l);
            // Field 7 is Calendar.DAY_OF_WEEK; adding 1 moves the date to the next day and rolls
            // over into the next month when needed.
            date.add(7, 1);
            lastTimeType = text.getTimeType();
        }

    }


    /**
     * Does nothing when no sticker is being handled. Planner stickers while the multi-page editor
     * has pending changes, and transformable stickers that are not selectable, only refresh the
     * navigation flags and move the sticker's layer using s. Every other sticker is positioned on
     * screen and gets a floating action mode started from anchorView.
     */
    @Override
    public final void onStickerTextChanged(String s) {
        if (this.stickerView != null) {
            var stickerItem = this.stickerView.getHandlingView();
            if (this.stickerView == null || stickerItem == null) {
                return;
            }

            if (this.multiPageEditor != null && this.multiPageEditor.hasChanges && stickerItem instanceof PlannerSticker) {
                updateNavigationState();
                this.stickerView.moveHandlingStickerLayer(s);
                return;
            }

            if (stickerItem.isTransformable()) {
                if (!stickerItem.isSelectable()) {
                    updateNavigationState();
                    this.stickerView.moveHandlingStickerLayer(s);
                    return;
                }
            }

            if (anchorView != null) {
                positionItemOnScreen(this.stickerView.getHandlingView());
                // ActionMode.TYPE_FLOATING requires API level 23 or higher, and the returned mode
                // is kept in actionMode.
                this.actionMode = this.anchorView.startActionMode(new ActionModeCallback(this, 1), ActionMode.TYPE_FLOATING);
            }
        }
    }

    /**
     * msg is the current page's hyperlink id, or its page id when it has none. If the link targets
     * the current page, the sticker only shows it as selected and no navigation happens.
     */
    public final void applyHyperlink(HyperLink link, StickerView rk) {
        if (this.currentPage3 != null) {
            String msg = this.currentPage3.getHyperlinkId() != null ? this.currentPage3.getHyperlinkId() : this.currentPage3.getPageId();
            if (currentPage3 != null && currentPage3.getHyperlinkId() != null && currentPage3.getHyperlinkId().equals(link.id)) {
                if (rk instanceof PlannerSticker) {
                    ((PlannerSticker) rk).setHoveredLink(link);
                } else if (rk instanceof DrawingCanvas) {
                    DrawingCanvas pdfSticker = (DrawingCanvas) rk;
                    pdfSticker.selectedLink = link;
                    pdfSticker.invalidate();
                }
                return;
            }

            // Otherwise the scroll is queued on the main looper. It runs 230 ms later, after the
            // keyboard is hidden, when a text is being edited, and on the next loop turn
            // otherwise.
            long dl = 0;
            if (isEditing) {
                dl = 230;
                AdHelper.hideKeyboard(activity12);
            }

            new Handler(Looper.getMainLooper()).postDelayed(new ScrollToViewRunnable(this, 22, link, msg), dl);
        }
    }


    /**
     * Undo needs more than one pageList entry, so a single entry leaves it disabled; redo needs
     * any cachedItems entry. Each button gets both its enabled flag and the matching active or
     * disabled icon. Nothing changes when editorFragment or a button is null.
     */
    public final void updateUndoRedoButtons() {
        boolean canUndo = this.pageList != null && this.pageList.size() > 1;
        boolean canRedo = this.cachedItems != null && this.cachedItems.size() > 0;
        if (this.editorFragment != null) {


            if (this.editorFragment.backIcon != null) {
                if (canUndo) {
                    this.editorFragment.backIcon.setEnabled(true);
                    this.editorFragment.backIcon.setImageResource(R.drawable.ic_editor_undo_arrow);
                } else {
                    this.editorFragment.backIcon.setEnabled(false);
                    this.editorFragment.backIcon.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
                }
            }

            if (this.editorFragment.btnRedo != null) {
                if (canRedo) {
                    this.editorFragment.btnRedo.setEnabled(true);
                    this.editorFragment.btnRedo.setImageResource(R.drawable.ic_editor_redo_arrow);
                } else {
                    this.editorFragment.btnRedo.setEnabled(false);
                    this.editorFragment.btnRedo.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
                }
            }
        }
    }

    /**
     * Only cachedItems2 is dropped; cachedItems, which drives the redo button, is kept.
     */
    public final void clearCachedItems() {
        this.cachedItems2 = null;
    }

    /**
     * Logs an editor_reminder_add_entries event built from editorCallback2. It is skipped when
     * editorCallback2 is null or its isComeFromMyDesign flag is set. Only non-empty strings are
     * added, so an absent value produces no key.
     */
    public final void sendTemplateAnalytics(boolean isLastPageTextEntry) {
        if (this.editorCallback2 != null && !this.editorCallback2.isComeFromMyDesign) {
            Bundle i = new Bundle();
            int isCyo = 0;
            // is_cyo is 1 for a paused editor. Otherwise a reEditId of -1 is filled from
            // PlannerDataManager as a side effect.
            if (this.editorCallback2.isPaused) {
                isCyo = 1;
            } else if (this.editorCallback2.reEditId == -1) {
                this.editorCallback2.reEditId = PlannerDataManager.getInstance().getReEditId();
            }

            i.putInt("is_cyo", isCyo);
            if (this.editorCallback2.isFrom != null && !this.editorCallback2.isFrom.isEmpty()) {
                i.putString("is_from", this.editorCallback2.isFrom);
            } else if (AppConfig4.getInstance().parsed) {
                i.putString("is_from", "deeplink");
            }

            if (this.editorCallback2.templateId != null && !this.editorCallback2.templateId.isEmpty()) {
                i.putString("template_id", this.editorCallback2.templateId);
            }

            // name is set here only for a last-page text entry. Bundle.putString replaces it below
            // if lastTemplateName is non-empty.
            if (isLastPageTextEntry && this.editorCallback2.currentPageGroupId != null && !this.editorCallback2.currentPageGroupId.isEmpty()) {
                i.putString("name", this.editorCallback2.currentPageGroupId);
            }

            if (this.editorCallback2.categoryName != null && !this.editorCallback2.categoryName.isEmpty()) {
                i.putString("category_name", this.editorCallback2.categoryName);
            }

            if (this.editorCallback2.isPro != null && !this.editorCallback2.isPro.isEmpty()) {
                i.putString("is_pro", this.editorCallback2.isPro);
            }

            if (this.editorCallback2.templateType != null && !this.editorCallback2.templateType.isEmpty()) {
                i.putString("template_type", this.editorCallback2.templateType);
            }

            if (this.editorCallback2.searchText != null && !this.editorCallback2.searchText.isEmpty()) {
                i.putString("search_text", this.editorCallback2.searchText);
            }

            // template_name is reported only when is_cyo is 0.
            if (isCyo == 0 && this.editorCallback2.templateName != null && !this.editorCallback2.templateName.isEmpty()) {
                i.putString("template_name", this.editorCallback2.templateName);
            }

            if (this.editorCallback2.lastTemplateName != null && !this.editorCallback2.lastTemplateName.isEmpty()) {
                i.putString("name", this.editorCallback2.lastTemplateName);
            }

            Analytics.getDefaultInstance().logFirebaseEvent(i, "editor_reminder_add_entries");
        }

    }
}
