/*
 * Holds a page's sticker layers as child views. Each layer is a StickerView kept in the stickers
 * list, and its place in that list gives the layer its index and, through invalidate and the add
 * methods, its elevation. Add and restore methods build or reuse a sticker model and its view,
 * size and place them from viewWidth and viewHeight or from a saved record, append the view to the
 * list, make it the handled layer and tell onOperationListener. The post variants do the same work
 * at once when the view is laid out, and otherwise queue it with post(). Conversion methods turn a
 * sticker or layer back into its saved record. handlingSticker and handlingView are the shared
 * selection that the rotate, flip, resize and layer-order methods read, and that dispatchDraw
 * reads to draw snap guides over the handled view; zoom changes rescale the guide paints.
 */
package com.ui.view.sticker;

import unnamed.AppUtils2;
import unnamed.DrawingPathData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.layering_view.new_way.PW_StickerCanvasView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import unnamed.AppUtils;
import unnamed.Sticker;
import unnamed.LogoStickerData;
import unnamed.SvgStickerData;
import unnamed.BitmapSticker;
import unnamed.TextHighlight;
import unnamed.DimensionUtils2;
import unnamed.PdfStickerView;
import unnamed.DrawingSticker;
import unnamed.PageFragment;
import unnamed.EditorState;
import unnamed.ErrorLogger;
import unnamed.FrameStickerView;
import unnamed.GsonProvider;
import unnamed.HyperLink;
import unnamed.IdComparator;
import unnamed.ImageLoader;
import unnamed.ImageSticker;
import unnamed.ImageSticker2;
import unnamed.MidpointAfter;
import unnamed.MidpointBefore;
import unnamed.PdfJson;
import unnamed.PlannerJson;
import unnamed.StickerDrawable;
import unnamed.SvgSticker;
import unnamed.EditorListener;
import unnamed.PlannerStickerView;
import unnamed.StickerDispatchTask;
import com.ui.layering_view.icon.PW_StickerIconView;
import unnamed.StickerView;
import unnamed.StickerJson;
import unnamed.StickerOrUploadTask;
import unnamed.StickerStyleableAttrs;
import unnamed.StringUtils;
import unnamed.WashiSticker;
import unnamed.SvgStickerJson;
import unnamed.SvgSticker;
import unnamed.PlannerText;
import unnamed.TextJson;
import unnamed.TextSticker2;
import unnamed.TextStickerView;
import unnamed.AppPreferences;

public class PW_StickerView extends FrameLayout {
    /**
     * The snapping, gridline, haptic and safe-area switches are static, so every instance shares
     * them. The constructor and each ACTION_DOWN in onInterceptTouchEvent reload them from
     * AppPreferences, where only the safe-area key defaults to false.
     */
    public static boolean canvasSnappingEnabled = true;
    public static boolean canvasGridlinesEnabled = true;
    public static boolean componentGridlinesEnabled = true;
    public static boolean componentSnappingEnabled = true;
    public static boolean hapticEnabled = true;
    public static boolean safeAreaEnabled;
    public static float minimumScale;
    public static float maximumScale;
    /**
     * Starts at 10 and is replaced by the dim_2 dimension whenever a view is constructed. Because
     * it is static, every instance sees the value from the view built last.
     */
    public static float dimenTwo = 10.0F;
    public static int defaultInset = 10;
    public static int defaultGap = 10;
    public static int defaultPadding = 10;
    public static float marginX, marginY;
    /**
     * When true, rotateHandlingSticker moves the handled view after a matrix rotation so that the
     * sticker's mapped center lies inside this view's width and height.
     */
    public boolean keepInBounds;
    /**
     * Told of added, resized, moved, selected and flipped layers. Every call site checks it for
     * null, so leaving it unset only silences these events.
     */
    public EditorListener onOperationListener;
    /**
     * The handled (selected) layer view. dispatchDraw draws its guides, invalidate and
     * postInvalidate set its elevation from its index, and the layer-order methods move it. It can
     * be set while handlingSticker is null, as the PDF and planner add methods do.
     */
    public StickerView handlingView;
    /**
     * Shared frame and icon view. The removal methods clear its resizeableView, and a non-null
     * resizeableView turns on the down-event forwarding in dispatchTouchEvent.
     */
    public PW_IconAndBorderView iconAndBorderView;
    /**
     * Width of the canvas last passed to dispatchDraw, also published as EditorState.canvasWidth.
     */
    public int lastCanvasWidth;
    /**
     * Position of the last ACTION_DOWN in this view's coordinates, copied to
     * EditorState.touchDownX and touchDownY.
     */
    public float touchX;
    public float touchY;
    /**
     * Model of the handled layer. The add and restore methods set it to the sticker they place;
     * clearHandlingSticker and the removal methods set it to null.
     */
    public Sticker handlingSticker;
    /**
     * The placement size the add methods fit stickers into. The post methods, replaceSticker and
     * addDrawingSticker write it from the page size; it stays 0 until one of them runs.
     */
    public float viewWidth = 0.0F;
    public float viewHeight = 0.0F;
    /**
     * Type stamped on text stickers placed here; -1 until setStickerType is called.
     */
    public int stickerType = -1;
    public PageFragment editorReference = null;
    /**
     * Layer order: a later entry is a higher layer, and setStickerLayerIndex(true) makes each
     * entry's index equal to its position. The stickerItems field refers to this same list object.
     */
    public final ArrayList<StickerView> stickers = new ArrayList<>();
    /**
     * Up to four handle icons, held in a list this view owns. setIcons copies entries in and
     * moveIconsOffscreen parks them.
     */
    public final ArrayList<PW_StickerIconView> icons = new ArrayList<>(4);
    public final Paint borderPaint = new Paint();
    /**
     * Dashed paint for the center guides that drawDiagonalHandle draws. Its width and dash lengths
     * are divided by currentZoom, so they look the same at every zoom.
     */
    public final Paint guidePaint = new Paint();
    /**
     * Dashed paint passed, together with shadowPaint and borderPaint, to the handled view's
     * drawGuides.
     */
    public final Paint dashPaint = new Paint();
    /**
     * The last layout rectangle, updated by onLayout only when the layout changed.
     */
    public final RectF layoutBounds = new RectF();
    /**
     * Scratch matrix reused by rotateHandlingSticker, so a rotation step allocates no matrix.
     */
    public final Matrix tempMatrix;
    /**
     * Scratch buffers handed to Sticker.getMappedCenterPoint, which fills them while
     * rotateHandlingSticker finds the sticker's mapped center.
     */
    public final float[] mappedPointBuffer;
    public final PointF mappedPoint;
    public final float[] mappedMatrixValues;
    /**
     * Pivot of the last rotation: the handled sticker's mapped center, or the origin when no
     * sticker is handled.
     */
    public final PointF centerPoint;
    /**
     * These stroke widths and dash lengths are the values at zoom 1; setCurrentZoom and
     * onInterceptTouchEvent divide them by currentZoom. For example, a handle stroke of 6 at zoom
     * 2 is drawn 3 wide.
     */
    public final float handleStrokeWidth;
    public final float dashedStrokeWidth;
    public final float rotationStrokeWidth;
    public final float thinStrokeWidth;
    public final float dashOn;
    public final float dashOff;
    /**
     * Returned by getMinClickDelayTime.
     */
    public final int minClickDelay;
    /**
     * Reset in the constructor to 70 dp in pixels. cornerRadius is this value divided by the zoom.
     */
    public int baseSize;
    public final int baseOffset;
    public final float baseBlurRadius;
    public int cornerRadius;
    public float blurRadius;
    public float pendingRotation;
    public float pendingScale;
    public final Paint shadowPaint;
    /**
     * Divisor for every zoom-dependent size. Starts at 1 and is changed by setCurrentZoom.
     */
    public float currentZoom;
    /**
     * When true, dispatchTouchEvent still records the down position but then returns false, so no
     * child receives the gesture.
     */
    public boolean disableAllTouch;

    /**
     * Builds the paints and reads the styleable attributes and preferences. Every piece of layer
     * state starts empty: no handled layer and a zoom of 1.
     */
    public PW_StickerView(Context context, AttributeSet attrs) {
        // The three-argument super passes 0 as the default style attribute.
        super(context, attrs, 0);
        new Matrix();
        new Matrix();
        tempMatrix = new Matrix();
        new Matrix();
        mappedPointBuffer = new float[2];
        mappedPoint = new PointF();
        mappedMatrixValues = new float[2];
        centerPoint = new PointF();
        handleStrokeWidth = 6.0F;
        dashedStrokeWidth = 2.0F;
        rotationStrokeWidth = 3.0F;
        // The thin guide width and the dash lengths come from dimension resources, so they follow
        // screen density; the other widths are fixed pixel values.
        thinStrokeWidth = getResources().getDimension(R.dimen.dim_1_2);
        dashOn = getResources().getDimension(R.dimen.dim_4);
        dashOff = getResources().getDimension(R.dimen.dim_3);
        minClickDelay = 200;
        baseSize = 150;
        baseOffset = 2;
        baseBlurRadius = 30.0F;
        cornerRadius = 150;
        blurRadius = 30.0F;
        pendingRotation = 0.0F;
        pendingScale = 0.0F;
        shadowPaint = new Paint();
        currentZoom = 1.0F;
        new Matrix();
        new Matrix();
        new Canvas();
        new Canvas();
        Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint tempPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        new ArrayList<>();
        disableAllTouch = false;
        ViewConfiguration.get(context).getScaledTouchSlop();
        // Declared outside the try so the finally block can recycle it only when
        // obtainStyledAttributes actually returned one.
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, StickerStyleableAttrs.StickerView);
            a.getBoolean(6, false);
            a.getBoolean(5, false);
            a.getBoolean(4, false);
            a.getInteger(0, 3);
            a.getInteger(3, 5);

            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(3F);
            borderPaint.setColor(Color.RED);
            // Alpha comes from the integer attribute at index 0, or 255 (opaque) when it is unset.
            borderPaint.setAlpha(a.getInteger(0, 255));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            shadowPaint.setAntiAlias(true);
            shadowPaint.setStrokeWidth(handleStrokeWidth);
            shadowPaint.setColor(Color.RED);
            shadowPaint.setAlpha(a.getInteger(0, 255));
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setAntiAlias(true);
            guidePaint.setAlpha(255);
            // At construction currentZoom is 1, so these are the plain dimension values; later
            // zoom changes replace them.
            guidePaint.setStrokeWidth(thinStrokeWidth / getCurrentZoom());
            guidePaint.setColor(Color.RED);
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{dashOn / getCurrentZoom(), dashOff / getCurrentZoom()}, 0));
            dashPaint.setAlpha(255);
            dashPaint.setStrokeWidth(dashedStrokeWidth);
            dashPaint.setColor(Color.RED);
            dashPaint.setStyle(Paint.Style.STROKE);
            // A fixed dash of 10 on and 5 off, used until the first zoom update swaps in lengths
            // derived from 15 divided by the zoom.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
            tempPaint.setAntiAlias(true);
            tempPaint.setAlpha(255);

            tempPaint2.setAntiAlias(true);
            tempPaint2.setAlpha(255);

            // Both fields become 70 dp in pixels. On a screen of density 3 that is 210, so
            // cornerRadius is 210 at zoom 1 and 105 at zoom 2.
            cornerRadius = baseSize = (int) DimensionUtils2.dpToPx(context, 70f);
            new Canvas();
            new Canvas();
            new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            final Paint fillPaint = new Paint();
            fillPaint.setXfermode(null);
            fillPaint.setMaskFilter(null);
            fillPaint.setColorFilter(null);
            fillPaint.setAntiAlias(true);
            fillPaint.setFilterBitmap(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeJoin(Paint.Join.ROUND);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            final Paint outlinePaint = new Paint();
            outlinePaint.setXfermode(null);
            outlinePaint.setMaskFilter(null);
            outlinePaint.setColorFilter(null);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeJoin(Paint.Join.ROUND);
            outlinePaint.setStrokeCap(Paint.Cap.ROUND);
            outlinePaint.setColor(Color.BLACK);
            final Paint cornerPaint = new Paint();
            cornerPaint.setAntiAlias(true);
            cornerPaint.setStyle(Paint.Style.STROKE);
            cornerPaint.setStrokeJoin(Paint.Join.ROUND);
            cornerPaint.setStrokeCap(Paint.Cap.ROUND);
            cornerPaint.setColor(Color.WHITE);
            cornerPaint.setPathEffect(new CornerPathEffect((float) cornerRadius / 4f));
            new Path();
            new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
            dimenTwo = getResources().getDimension(R.dimen.dim_2);
            // The same preference keys and defaults that onInterceptTouchEvent rereads on each
            // down event.
            canvasSnappingEnabled = AppPreferences.getInstance().preferences.getBoolean("is_canvas_snapping_enable", true);
            canvasGridlinesEnabled = AppPreferences.getInstance().preferences.getBoolean("is_canvas_gridlines_enable", true);
            componentGridlinesEnabled = AppPreferences.getInstance().preferences.getBoolean("is_component_gridlines_enable", true);
            componentSnappingEnabled = AppPreferences.getInstance().preferences.getBoolean("is_component_snapping_enable", true);
            hapticEnabled = AppPreferences.getInstance().preferences.getBoolean("is_haptic_enable", true);
            safeAreaEnabled = AppPreferences.getInstance().preferences.getBoolean("is_safe_area_enable", false);
        } finally {
            // A TypedArray must be recycled once it has been read. The null check covers
            // obtainStyledAttributes failing before it returned.
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Builds a text layer's saved record from its edited record plus the live view: the text typed
     * in the view's EditText and the view's current position replace the stored ones.
     */
    public static TextJson toTextStickerData(TextSticker2 textSticker) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        new TextJson();
        // PageFragment.asRecord gives a TextJson form of the sticker's edited record, which is
        // then updated and returned.
        TextJson editedTextSticker = PageFragment.asRecord(textSticker.getEditedTextSticker(), TextJson.class);

        // Only a TextStickerView has an editText to read. With any other view type, or with no
        // EditText, the record keeps its stored text.
        if (textSticker.getResizeableView() instanceof TextStickerView) {
            EditText mainTextView = ((TextStickerView) textSticker.getResizeableView()).editText;
            if (mainTextView != null) {
                editedTextSticker.setText(String.valueOf(mainTextView.getText()));
            }
        }

        // getX and getY include the view's translation, so a dragged layer is saved where it is
        // shown.
        editedTextSticker.setXPos(textSticker.getResizeableView().getX());
        editedTextSticker.setYPos(textSticker.getResizeableView().getY());

        GsonProvider.getSpecialFloatGson().toJson(editedTextSticker);

        return editedTextSticker;
    }

    /**
     * Saved form of a PDF layer: geometry comes from the view, document size and files from its
     * pdfData, and the visibility and lock flags from the view's fields.
     */
    public static PdfJson toStickerSaveData(PdfStickerView drawingCanvas) {
        PdfJson df = new PdfJson();

        df.setId(drawingCanvas.getId());
        df.setStickerType(drawingCanvas.getStickerType());

        df.setX(drawingCanvas.getX());
        df.setY(drawingCanvas.getY());
        // Layout params give the size the view was asked for, which is already set before a layout
        // pass measures the view.
        df.setWidth(drawingCanvas.getLayoutParams().width);
        df.setHeight(drawingCanvas.getLayoutParams().height);
        df.setDocWidth(drawingCanvas.docWidth);
        df.setDocHeight(drawingCanvas.docHeight);
        df.setAngle(drawingCanvas.getCurrentAngle());
        // Alpha in the range 0..1 becomes a rounded percentage: 0.5 gives 50 and 0.996 gives 100.
        df.setOpacity((Math.round(100 * drawingCanvas.getAlpha())));
        df.setLayerIndex(drawingCanvas.getIndex());
        df.setPdfFile(drawingCanvas.pdfData.getPdfFile());
        df.setUploadedImg(drawingCanvas.pdfData.getUploadedImg());
        df.setHyperLinks(drawingCanvas.hyperLinks);
        df.setStickerIndex(drawingCanvas.getIndex());
        df.setStickerVisible(drawingCanvas.stickerVisible);
        df.setStickerLock(drawingCanvas.stickerLock);
        // Every record written here is marked as re-edited.
        df.setReEdited(true);

        ErrorLogger.toJsonSafe(df);

        return df;
    }

    /**
     * Saved form of a planner layer. Stored options come from its planData, while live state comes
     * from the view itself: position, size, angle, opacity, font, text styles, colours and every
     * group of text fields.
     */
    public static PlannerJson toPlannerJson(PlannerStickerView sticker) {
        PlannerJson xf = new PlannerJson();
        PlannerJson planData = sticker.planData;
        ArrayList<PW_PlannerEditText> textFields = sticker.textFields;
        xf.setDayCount(planData.getDayCount());

        xf.setHighlightWeekend(sticker.planData.getHighlightWeekend());
        xf.setCustomIndex(sticker.planData.getCustomIndex());
        xf.setSrcPageIndex(sticker.planData.getSrcPageIndex());
        xf.setSvgVersion(sticker.svgVersion);
        xf.setId(sticker.getId());
        xf.setUniqueIdForReminder(sticker.getUniqueIdForReminder());
        xf.setStickerType(sticker.getStickerType());
        xf.setUploadedImg(sticker.uploadedImage);

        // A failed clone is printed and leaves the interactive data unset, instead of ending the
        // save.
        try {
            if (sticker.interactiveData != null) {
                xf.setObInteractive(sticker.interactiveData.clone());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        xf.setPlannerDate(sticker.plannerDate);
        xf.setPlannerType(sticker.plannerType);
        xf.setHourMultiplier(sticker.hourMultiplier);
        xf.setFirstDayOfWeek(sticker.firstDayOfWeek);
        xf.setMaxWeekDay(sticker.maxWeekDay);

        xf.setVisible(sticker.planData.isVisible());

        xf.setSrc(sticker.planData.getSrc());
        xf.setScaleX(sticker.planData.getScaleX());
        xf.setScaleY(sticker.planData.getScaleY());
        xf.setIsPlannerSvg(sticker.planData.isPlannerSvg());
        xf.setLeft(sticker.getX());
        xf.setTop(sticker.getY());
        xf.setWidth((float) sticker.getLayoutParams().width);
        xf.setHeight((float) sticker.getLayoutParams().height);
        // The cast truncates toward zero: 45.7 is saved as 45 and -10.5 as -10.
        xf.setAngle((int) (sticker.getCurrentAngle()));
        // Truncated rather than rounded, unlike the PDF record, so an alpha of 0.999 is saved as
        // 99.
        xf.setOpacity((int) (100 * sticker.imageView.getAlpha()));
        xf.setUploadFrom(sticker.planData.getUploadFrom());
        xf.setLayerIndex(sticker.planData.getLayerIndex());
        xf.setPakIndex(sticker.planData.getPakIndex());
        xf.setFlipX(sticker.planData.isFlipX());
        xf.setFlipY(sticker.planData.isFlipY());
        xf.setSvgUrl(sticker.planData.getSvgUrl());
        xf.setSvgColors(sticker.getSVGColorList());

        xf.setStickerIndex(sticker.getIndex());
        xf.setStickerVisible(sticker.stickerVisible);
        xf.setStickerLock(sticker.stickerLocked);
        xf.setReEdited(true);

        xf.setFontName(sticker.getFontPath());
        xf.setSize(sticker.getTextSize());

        sticker.getTextColor();
        AppUtils2.toHexColor(sticker.getTextColor());
        // The text colour is stored as the hex string that AppUtils2.toHexColor returns.
        xf.setFontColor(AppUtils2.toHexColor(sticker.getTextColor()));
        // The bullet is read from a text field only when the list is not empty, so a planner
        // without text fields leaves the bullet unset.
        if (!textFields.isEmpty()) {
            xf.setBullet(StringUtils.getFromEnd(1, textFields).getSymbolBullet());
        }

        xf.setTextStyle(sticker.getTextStyle());
        xf.setTextAlign(sticker.getAlign());
        // The bold, italic and strike flags are saved as 1 or 0 rather than as booleans.
        if (Boolean.valueOf(sticker.isTextBoldSelected())) {
            xf.setIsTextBold(1);
        } else {
            xf.setIsTextBold(0);
        }
        if (Boolean.valueOf(sticker.isItalicSelected())) {
            xf.setIsTextItalic(1);
        } else {
            xf.setIsTextItalic(0);
        }

        if (Boolean.valueOf(sticker.isStrikeSelected())) {
            xf.setIsTextStrike(1);
        } else {
            xf.setIsTextStrike(0);
        }
        xf.setUnderline(sticker.getUnderline());
        xf.setDocWidth(sticker.svgWidth);
        xf.setDocHeight(sticker.svgHeight);


        // Each group of text views is saved in list order as PlannerText items from
        // getMovedEditText. The same pattern repeats below for the hour, day-of-week, day,
        // multi-day, week, month, heading, date-picker and time-picker texts.
        ArrayList<PlannerText> textData = new ArrayList<>();
        for (PW_PlannerEditText textField : textFields) {
            textData.add(textField.getMovedEditText());
        }
        xf.setPlannerTexts(textData);


        ArrayList<PlannerText> textData_1 = new ArrayList<>();
        for (PW_PlannerEditText textField : sticker.hourTexts) {
            textField.getCurrIndex();
            textData_1.add(textField.getMovedEditText());
        }
        xf.setHourText(textData_1);

        ArrayList<PlannerText> textData_1_1 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.dowTexts) {
            textData_1_1.add(hourText.getMovedEditText());
        }
        xf.setDowText(textData_1_1);

        ArrayList<PlannerText> textData_1_2 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.dayTexts) {
            textData_1_2.add(hourText.getMovedEditText());
        }
        xf.setDayText(textData_1_2);

        ArrayList<PlannerText> textData_1_3 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.multiDayTexts) {
            textData_1_3.add(hourText.getMovedEditText());
        }
        xf.setMltDateText(textData_1_3);


        ArrayList<PlannerText> textData_1_4 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.weekTexts) {
            textData_1_4.add(hourText.getMovedEditText());
        }
        xf.setWoyText(textData_1_4);


        ArrayList<PlannerText> textData_1_5 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.monthTexts) {
            textData_1_5.add(hourText.getMovedEditText());
        }
        xf.setMonthText(textData_1_5);


        ArrayList<PlannerText> textData_1_6 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.headingTexts) {
            textData_1_6.add(hourText.getMovedEditText());
        }
        xf.setHeadingText(textData_1_6);

        ArrayList<PlannerText> textData_1_7 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.datePickerTexts) {
            textData_1_7.add(hourText.getMovedEditText());
        }
        xf.setDatePickerText(textData_1_7);

        ArrayList<PlannerText> textData_1_8 = new ArrayList<>();
        for (PW_PlannerEditText hourText : sticker.timePickerTexts) {
            textData_1_8.add(hourText.getMovedEditText());
        }
        xf.setTimePickerText(textData_1_8);

        // Links and events go through PlannerJson's copy helpers, as they do in the other layer
        // records.
        xf.setHyperLinks(PlannerJson.copyHyperLink(sticker.hyperLinks));

        xf.setCalendarEvents(PlannerJson.copyCalendarEvents(sticker.calendarEvents));

        return xf;
    }

    /**
     * Builds a "#" followed by six randomly picked hex digits.
     */
    public static String getRandomColor() {
        Random random = new Random();
        String str = "#";
        // split("") breaks the hex alphabet into one-character strings, which the loop picks from
        // by index.
        String[] split = "0123456789ABCDEF".split("");
        for (int i = 0; i < 6; i++) {
            // Math.round(15 * f) maps f in [0, 1) to an index from 0 to 15, so the two end indexes
            // get half the share of the others. For example, f = 0.5 gives 7.5, which rounds to
            // index 8.
            str = StringUtils.newBuilderFrom(str).append(split[Math.round(((float) 15) * random.nextFloat())]).toString();
        }
        return str;
    }

    /**
     * Resizes a layer view to scaledX by scaledY pixels and moves it so its center stays where it
     * was, following the view's rotation.
     */
    public static void resizeStickerView(StickerView stickerItem, int scaledX, int scaledY) {
        stickerItem.resetState();
        // Size and position are read before the new layout params are set; getWidth keeps the old
        // size until the next layout pass.
        int beforeW = stickerItem.getWidth();
        int beforeH = stickerItem.getHeight();
        float beforeX = stickerItem.getX();
        float beforeY = stickerItem.getY();

        stickerItem.getLayoutParams().width = scaledX;
        stickerItem.getLayoutParams().height = scaledY;
        stickerItem.requestLayout();

        // Half of the size change. Shrinking from 200 to 100 wide gives dx = 50, which moves the
        // left edge right by 50 so the center holds.
        float dx = (beforeW - scaledX) / 2f;
        float dy = (beforeH - scaledY) / 2f;

        if (stickerItem.getRotation() == 0f) {
            stickerItem.setX(beforeX + dx);
            stickerItem.setY(beforeY + dy);
        } else {
            // The shift is turned by the view's angle. At 90 degrees (cos 0, sin 1) a shift of
            // (50, 0) becomes (0, 50).
            float viewAngle = (float) Math.toRadians(stickerItem.getRotation());
            float nx = (float) (dx * Math.cos(viewAngle) - dy * Math.sin(viewAngle));
            float ny = (float) (dx * Math.sin(viewAngle) + dy * Math.cos(viewAngle));

            stickerItem.setX(beforeX + nx);
            stickerItem.setY(beforeY + ny);
        }
    }

    /**
     * Writes a web image address into a sticker record. The sticker's uploadedImg wins over its
     * url, only values starting with "http" count, and records that are not a StickerJson or
     * SvgStickerJson are left as they are.
     */
    public static void copyImageUrl(Sticker baseSticker, Object o) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null, empty and non-"http" values fall through to the url check below; "https" also
        // passes startsWith("http").
        if (baseSticker.getUploadedImg() != null && !baseSticker.getUploadedImg().isEmpty()
                && baseSticker.getUploadedImg().startsWith("http")) {
            baseSticker.getUploadedImg();
            if (o instanceof StickerJson) {
                ((StickerJson) o).setUploadedImg(baseSticker.getUploadedImg());
            } else if (o instanceof SvgStickerJson) {
                ((SvgStickerJson) o).setUploadedImg(baseSticker.getUploadedImg());
            } else {
                Objects.toString(o);
            }
        } else if (baseSticker.getUrl() != null && !baseSticker.getUrl().isEmpty() && baseSticker.getUrl().startsWith("http")) {
            baseSticker.getUrl();
            if (o instanceof StickerJson) {
                ((StickerJson) o).setUploadedImg(baseSticker.getUrl());
            } else if (o instanceof SvgStickerJson) {
                ((SvgStickerJson) o).setUploadedImg(baseSticker.getUrl());
            } else {
                Objects.toString(o);
            }
        }
    }

    /**
     * The reverse of copyImageUrl: an "http" uploadedImg in a StickerJson or SvgStickerJson record
     * is set on the sticker. A null record, a record of another type, or any other value leaves
     * the sticker unchanged.
     */
    public static void copyUploadedImgFrom(Sticker copyToUrl, Object undecoratedItem) {
        String oUrl = null;
        if (undecoratedItem instanceof SvgStickerJson) {
            SvgStickerJson json = (SvgStickerJson) undecoratedItem;
            oUrl = json.getUploadedImg();
        } else if (undecoratedItem instanceof StickerJson) {
            StickerJson json = (StickerJson) undecoratedItem;
            oUrl = json.getUploadedImg();
        }

        if (oUrl != null && oUrl.startsWith("http")) {
            copyToUrl.setUploadedImg(oUrl);
        }
    }

    /**
     * Adds a washi sticker scaled to the full placement width, centered in viewWidth by
     * viewHeight, and makes it the handled layer.
     */
    public final void addDrawableSticker(WashiSticker sticker, int stickerId) {
        ArrayList<StickerView> stickerItems = stickers;
        try {
            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();

            float parentWidth = viewWidth;
            float parentHeight = viewHeight;

            // Scaling by viewWidth / stickerWidth makes the width equal viewWidth, and the height
            // follows the same ratio without a cap. For a 200x100 sticker on a 1000x1500 view:
            // ratio 5, size 1000x500, placed at x 0 and y (1500 - 500) / 2 = 500.
            float ratio = parentWidth / stickerWidth;
            float scaledWidth = stickerWidth * ratio;
            float scaledHeight = stickerHeight * ratio;

            // A new sticker on the same drawable is made at the scaled size; the argument sticker
            // is only read.
            WashiSticker newSticker = new WashiSticker(sticker.getDrawable(), scaledWidth, scaledHeight);

            handlingSticker = newSticker;
            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(sticker.getStickerType());
            newSticker.setSVGColorList(sticker.getSVGColorList());
            newSticker.setSVG(sticker.getSVG());

            newSticker.setStickerWidthAndHeight(scaledWidth, scaledHeight);
            setStickerVisibilityNew(newSticker);

            // The new view is added to the list and becomes the handled view in the same step.
            stickerItems.add(handlingView = createDrawableStickerView(null, stickerId, scaledWidth, scaledHeight,
                    parentWidth / 2.0F - scaledWidth / 2.0F, (parentHeight - scaledHeight) / 2.0F, 0.0, newSticker));

            // -1 marks an unset index, so a new layer takes the last position, which is its place
            // in the list.
            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerItems.size() - 1);
            }
            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            invalidate();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a washi sticker fitted inside the placement size and centered. With sideBySide, a wide
     * sticker on a tall page fills one half of the width: the half away from the topmost frame
     * layer.
     */
    public final void addDrawableStickerCentered(WashiSticker sticker, int stickerId, boolean sideBySide) {
        ArrayList<StickerView> stickerItems = stickers;
        try {
            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();

            // a wide sticker on a tall page takes only half of the page width
            boolean halfWidth = stickerWidth > stickerHeight && sideBySide && viewHeight > viewWidth;
            float parentWidth = halfWidth ? viewWidth / 2.0F : viewWidth;
            float parentHeight = viewHeight;

            // The smaller ratio makes both sides fit. For a 400x200 sticker with sideBySide on a
            // 1000x1600 view: half width 500, ratio min(1.25, 8) = 1.25, size 500x250, and y =
            // (1600 - 250) / 2 = 675.
            float ratio = Math.min(parentWidth / stickerWidth, parentHeight / stickerHeight);
            float scaledWidth = stickerWidth * ratio;
            float scaledHeight = stickerHeight * ratio;
            float y = (parentHeight - scaledHeight) / 2.0F;
            float x;
            if (halfWidth) {
                FrameStickerView topFrame = null;
                float maxElevation = 0.0F;
                // Finds the FrameStickerView with the highest elevation. Using >= lets a later
                // view win a tie, and a frame with negative elevation is never chosen because the
                // maximum starts at 0.
                for (StickerView item : getAllSticker()) {
                    if (item instanceof FrameStickerView) {
                        float elevation = item.getElevation();
                        if (elevation >= maxElevation) {
                            topFrame = (FrameStickerView) item;
                            maxElevation = elevation;
                        }
                    }
                }
                if (topFrame != null) {
                    float halfParent = viewWidth / 2.0F;
                    // If the top frame's center lies in the left half, the sticker goes in the
                    // right half; with the numbers above, x = (500 - 500) / 2 + 500 = 500.
                    // Otherwise it goes in the left half at x = 0.
                    if (topFrame.getWidth() / 2.0F + topFrame.getX() <= halfParent) {
                        x = (parentWidth - scaledWidth) / 2.0F + halfParent;
                    } else {
                        x = (parentWidth - scaledWidth) / 2.0F;
                    }
                } else {
                    x = (parentWidth - scaledWidth) / 2.0F;
                }
            } else {
                // Outside the half-width case, the sticker is centered across the whole width.
                x = parentWidth / 2.0F - scaledWidth / 2.0F;
            }

            WashiSticker newSticker = new WashiSticker(sticker.getDrawable(), scaledWidth, scaledHeight);
            handlingSticker = newSticker;
            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(sticker.getStickerType());
            newSticker.setSVGColorList(sticker.getSVGColorList());
            newSticker.setSVG(sticker.getSVG());

            newSticker.setStickerWidthAndHeight(scaledWidth, scaledHeight);
            setStickerVisibilityNew(newSticker);

            stickerItems.add(handlingView = createDrawableStickerView(null, stickerId, scaledWidth, scaledHeight, x, y, 0.0, newSticker));
            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerItems.size() - 1);
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            invalidate();

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Places a washi sticker from its saved SVG record at the record's left, top, size and angle,
     * keeps a stored index, and makes it the handled layer.
     */
    public final void restoreDrawableSticker(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();

        // A stored index other than -1 is kept; otherwise the sticker's last list position is
        // assigned below.
        if (stickerJson.getStickerIndex().intValue() != -1) {
            sticker.setIndex(stickerJson.getStickerIndex());
        }
        setStickerVisibilityNew(sticker);

        sticker.setId(stickerId);
        sticker.setStickerType(sticker.getStickerType());
        sticker.setStickerVisible(stickerJson.getStickerVisible());
        sticker.setStickerFlipVertically(stickerJson.getFlipY_isFlipVertical());
        sticker.setStickerFlipHorizontally(stickerJson.getFlipX_isFlipHorizontal());

        handlingSticker = sticker;

        // A sticker without a view gets a new FrameStickerView. One that already has a view is
        // laid out again in place, keeping the same view object.
        if (sticker.getResizeableView() == null) {
            handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle(), sticker);
        } else {
            handlingView = sticker.getResizeableView();
            applyDrawableStickerData(stickerJson, (FrameStickerView) sticker.getResizeableView(), stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle());
        }
        stickers.add(handlingView);
        // Runs after handlingSticker is set, so the flips from the record are applied to this
        // sticker's view.
        applyFlips();

        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * restoreDrawableSticker with an optional record. With a record it behaves the same; without
     * one, the sticker keeps its index, visibility and flips and is centered at its own size.
     */
    public final void restoreOptionalSticker(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();

        handlingSticker = sticker;

        // Without a record, the index, visibility flag and flips stay as the sticker already has
        // them.
        if (stickerJson != null) {
            if (stickerJson.getStickerIndex().intValue() != -1) {
                sticker.setIndex(stickerJson.getStickerIndex());
            }
            setStickerVisibilityNew(sticker);
        }

        sticker.setId(stickerId);
        sticker.setStickerType(sticker.getStickerType());

        if (stickerJson != null) {
            sticker.setStickerVisible(stickerJson.getStickerVisible());
            sticker.setStickerFlipVertically(stickerJson.getFlipY_isFlipVertical());
            sticker.setStickerFlipHorizontally(stickerJson.getFlipX_isFlipHorizontal());
        }

        handlingSticker = sticker;

        if (sticker.getResizeableView() == null && stickerJson == null) {
            // Without a record the sticker is centered at its own size.
            handlingView = createDrawableStickerView(null, stickerId, sticker.getWidth(), sticker.getHeight(),
                    (getWidth() - sticker.getWidth()) / 2.0F, (getHeight() - sticker.getHeight()) / 2.0F, 0.0, sticker);
        } else if (sticker.getResizeableView() == null) {
            handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle(), sticker);
        } else {
            handlingView = sticker.getResizeableView();
            // An existing view with no record keeps its current layout.
            if (stickerJson != null) {
                applyDrawableStickerData(stickerJson, (FrameStickerView) sticker.getResizeableView(), stickerJson.getWidth(),
                        stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle());
            }
        }
        stickers.add(handlingView);

        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }
        applyFlips();
        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * Stores the placement size, then restores a text layer now if the view is laid out; otherwise
     * it posts a StickerOrUploadTask carrying the same arguments to the view's message queue.
     */
    public final void postTextStickerRestore(TextSticker2 textSticker, TextJson textStickerData, int stickerId,
                                             float sourceWidth, float sourceHeight, float parentWidth, float parentHeight, double angle) {
        // The size is written before either path, so a deferred task sees the same viewWidth and
        // viewHeight.
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            restoreTextSticker(textSticker, textStickerData, stickerId);
            return;
        }
        post(new StickerOrUploadTask(this, textSticker, textStickerData, stickerId,
                sourceWidth, sourceHeight, parentWidth, parentHeight, angle));
    }

    /**
     * Restores a text layer whose view already exists: the view is laid out again at the sticker's
     * size and the record's position and angle, added to the list, and reported to the listener.
     */
    public final void restoreTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId) {
        getWidth();
        getHeight();
        textSticker.getWidth();
        textSticker.getHeight();

        handlingSticker = textSticker;
        textSticker.setId(stickerId);
        // The type comes from this view's stickerType field, not from the record.
        textSticker.setStickerType(stickerType);

        // Only a TextStickerView is laid out again and made the handled view here.
        if (textSticker.getResizeableView() instanceof TextStickerView) {

            TextStickerView stickerItem = (TextStickerView) textSticker.getResizeableView();

            float scaledWidth = textSticker.getWidth();
            float scaledHeight = textSticker.getHeight();

            float textItemX = textStickerData.getXPos();
            float textItemY = textStickerData.getYPos();

            double angle = textStickerData.getAngle();

            // The zoom is set before applyLayout so the layout uses the current zoom.
            stickerItem.setZoomScale(getCurrentZoom());
            stickerItem.applyLayout(scaledWidth, scaledHeight, textItemX, textItemY, (float) angle);

            handlingView = textSticker.getResizeableView();
        }

        stickers.add(handlingView);

        if (textSticker.getIndex().intValue() == -1) {
            textSticker.setIndex(stickers.size() - 1);
        }
        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * Gives the handled image sticker a fresh BitmapDrawable of its original bitmap and reapplies
     * its opacity; other sticker types are ignored.
     */
    public final void refreshBitmapSticker() {
        if (handlingSticker != null && handlingSticker instanceof ImageSticker) {

            ImageSticker im = (ImageSticker) handlingSticker;
            // The original drawable is cast to BitmapDrawable, so an ImageSticker handled here
            // must hold one.
            BitmapDrawable drawable = (BitmapDrawable) im.getOriginalDrawable();

            Bitmap bitmap = drawable.getBitmap();

            // A recycled bitmap cannot be drawn, so only a live one is wrapped. A new drawable
            // starts opaque, which is why the opacity is set again.
            if (bitmap != null && !bitmap.isRecycled()) {
                handlingSticker.setDrawable(new BitmapDrawable(getResources(), bitmap));
                handlingSticker.setAlpha((int) im.getOpacity());
            }
            invalidate();
        }
    }

    /**
     * Saved form of an image or drawing sticker: id, index, image address, position, size, the
     * links and events of its view, opacity, visibility, lock, type, sub-category, angle and the
     * nine values of its matrix.
     */
    public final StickerJson toStickerJson(Sticker sticker) {
        StickerJson snapshot = new StickerJson();
        // Image and drawing stickers are shown while they are read; the end of the method hides
        // them again when their visible flag is off.
        if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).showSticker();
        } else if (sticker instanceof DrawingSticker) {
            ((DrawingSticker) sticker).showSticker();
        }
        snapshot.setId(sticker.getId());
        snapshot.setStickerIndex(sticker.getIndex());
        copyImageUrl(sticker, snapshot);
        if (sticker.getResizeableView() != null) {
            // getScaleX is overridden to return 1, so the view's position is stored as is; the y
            // position is divided by the same value.
            snapshot.setXPos(sticker.getResizeableView().getX() / this.getScaleX());
            snapshot.setYPos(sticker.getResizeableView().getY() / this.getScaleX());
            // Links and events are copied from the view only when it is an ImageSticker2 or a
            // BitmapSticker.
            if (sticker.getResizeableView() instanceof ImageSticker2) {
                ImageSticker2 stkv = (ImageSticker2) sticker.getResizeableView();
                snapshot.setHyperLinks(PlannerJson.copyHyperLink(stkv.selectedItems));
                snapshot.setCalendarEvents(PlannerJson.copyCalendarEvents(stkv.pendingItems));
            } else if (sticker.getResizeableView() instanceof BitmapSticker) {
                BitmapSticker stkv = (BitmapSticker) sticker.getResizeableView();
                snapshot.setHyperLinks(PlannerJson.copyHyperLink(stkv.selectedItems));
                snapshot.setCalendarEvents(PlannerJson.copyCalendarEvents(stkv.pendingItems));
            }
        }
        // A drawing sticker uses its view's layout width when that is positive. A view whose
        // params are missing, 0 or a negative constant falls back to the sticker's current size.
        if (sticker.isDrawingSticker()) {
            if (sticker.getResizeableView() != null && sticker.getResizeableView().getLayoutParams() != null && sticker.getResizeableView().getLayoutParams().width > 0) {
                snapshot.setWidth(sticker.getResizeableView().getLayoutParams().width / this.getScaleX());
                snapshot.setHeight(sticker.getResizeableView().getLayoutParams().height / this.getScaleY());
            } else {
                snapshot.setWidth(sticker.getCurrentWidth() / this.getScaleX());
                snapshot.setHeight(sticker.getCurrentHeight() / this.getScaleY());
            }
        } else {
            snapshot.setWidth((float) sticker.getWidth());
            snapshot.setHeight((float) sticker.getHeight());
        }
        if (sticker instanceof ImageSticker) {
            ImageSticker im = (ImageSticker) sticker;
            Drawable drawableOriginal = im.getOriginalDrawable();
            // The constant state's newDrawable().mutate() gives a drawable whose state changes do
            // not reach the original. Without a constant state, no drawable is saved.
            Drawable drawable = drawableOriginal.getConstantState() != null ? drawableOriginal.getConstantState().newDrawable().mutate() : null;
            snapshot.setDrawable(drawable);
            snapshot.setStickerImage(sticker.getUrl());
            snapshot.setOpacity((int) (sticker instanceof ImageSticker ? im.getOpacity() : 100.0F));
        }
        if (sticker instanceof DrawingSticker) {
            DrawingSticker im = (DrawingSticker) sticker;
            snapshot.setPathDrawingData(im.getPathDrawingData());
            snapshot.setStickerImage(sticker.getUrl());
            snapshot.setOpacity((int) (sticker instanceof DrawingSticker ? im.getOpacity() : 100.0F));
        }
        snapshot.setStickerVisible(sticker.isStickerVisible());
        snapshot.setStickerLock(sticker.isStickerLock());
        snapshot.setDrawingSticker(sticker.isDrawingSticker());
        snapshot.setStickerType(sticker.getStickerType());

        // The sub-category comes from a string resource parsed as an int. A parse failure is
        // swallowed and leaves the field unset.
        try {
            snapshot.setSelectedStickerSubCategoryId(getSubCategoryId(sticker.getStickerType()));
        } catch (Exception exception) {
        }
        snapshot.setIsFree(sticker.getIsFree());
        double angle = sticker.getCurrentAngle();
        // A NaN angle is saved as 0.
        snapshot.setAngle(Double.isNaN(angle) ? 0.0 : angle);
        snapshot.setReEdited(true);
        // A 3x3 matrix has nine values; for sticker types whose matrix is not read here, they stay
        // 0.
        float[] values = new float[9];
        if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).getMatrix().getValues(values);
        } else if (sticker instanceof DrawingSticker) {
            ((DrawingSticker) sticker).getMatrix().getValues(values);
        }
        snapshot.setValues(values);
        snapshot.toString();
        if (sticker instanceof ImageSticker) {
            ImageSticker im = (ImageSticker) sticker;
            if (sticker.isStickerVisible()) {
                im.showSticker();
            } else {
                im.hideSticker();
            }
        } else if (sticker instanceof DrawingSticker) {
            DrawingSticker im = (DrawingSticker) sticker;
            if (sticker.isStickerVisible()) {
                im.showSticker();
            } else {
                im.hideSticker();
            }
        }
        return snapshot;
    }

    // Maps a sticker type to the sub category id stored in the string resources.
    private int getSubCategoryId(int type) {
        // Type 35 maps to the washi id, 25 and 28 share the graphics id, 26, 27 and 29 to 32 each
        // have their own id, and every other type gives 0. A resource that is not a number throws,
        // and the callers catch it.
        if (type != 35) {
            switch (type) {
                case 25:
                case 28:
                    return Integer.parseInt(getContext().getString(R.string.graphics_sub_cat_id));
                case 26:
                    return Integer.parseInt(getContext().getString(R.string.element_card_sub_cat_id));
                case 27:
                    return Integer.parseInt(getContext().getString(R.string.element_letter_sub_cat_id));
                case 29:
                    return Integer.parseInt(getContext().getString(R.string.element_icon_sub_cat_id));
                case 30:
                    return Integer.parseInt(getContext().getString(R.string.element_frame_sub_cat_id));
                case 31:
                    return Integer.parseInt(getContext().getString(R.string.element_paper_sub_cat_id));
                case 32:
                    return Integer.parseInt(getContext().getString(R.string.element_divider_sub_cat_id));
                default:
                    return 0;
            }
        }
        return Integer.parseInt(getContext().getString(R.string.element_washi_sub_cat_id));
    }

    /**
     * Restores a washi sticker from its SVG record as restoreDrawableSticker does, but also takes
     * the record's opacity, lock and type, applies visibility last, and keeps the index the list
     * gives.
     */
    public final void restoreDrawableStickerAlpha(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();

        sticker.setId(stickerId);

        sticker.setStickerVisible(stickerJson.getStickerVisible());
        sticker.setStickerLock(stickerJson.getStickerLock());
        sticker.setStickerType(stickerJson.getStickerType());
        ((Sticker) sticker).setAlpha(stickerJson.getOpacity());
        sticker.setStickerFlipVertically(stickerJson.getFlipY_isFlipVertical());
        sticker.setStickerFlipHorizontally(stickerJson.getFlipX_isFlipHorizontal());

        handlingSticker = sticker;

        if (sticker.getResizeableView() == null) {
            handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle(), sticker);
        } else {
            handlingView = sticker.getResizeableView();
            applyDrawableStickerData(stickerJson, (FrameStickerView) sticker.getResizeableView(), stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle());
        }

        stickers.add(handlingView);

        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }
        applyFlips();

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        // Visibility is applied after the record's flags are set. setStickerVisibilityNew
        // invalidates this view, so no separate redraw call is needed.
        setStickerVisibilityNew(sticker);
    }

    /**
     * Adds a template text layer. A new TextStickerView is always built, at the sticker's size and
     * the record's position and angle.
     */
    public final void addTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId) {
        getWidth();
        getHeight();
        textSticker.getWidth();
        textSticker.getHeight();

        handlingSticker = textSticker;
        textSticker.setId(stickerId);
        textSticker.setUniqueIdForReminder(uniqueId);
        textSticker.setStickerType(stickerType);

        TextStickerView textStickerItem = (TextStickerView) (handlingView = createTextStickerView(stickerId, uniqueId,
                textSticker.getWidth(), textSticker.getHeight(), textStickerData.getXPos(), textStickerData.getYPos(),
                textStickerData.getAngle(), textSticker));
        stickers.add(textStickerItem);

        // The index is always overwritten with the list position, even when the sticker already
        // had one.
        textSticker.setIndex(stickers.size() - 1);

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * Linear search that returns the first layer view whose id matches, or null when none does.
     */
    public final StickerView findStickerById(int stickerId) {
        if (stickers != null) {
            for (StickerView stickerItem : stickers) {
                if (stickerItem.getId() == stickerId) {
                    return stickerItem;
                }
            }
        }

        return null;
    }

    /**
     * Mirrors the handled sticker's view by setting a scale of -1 on each flipped axis. An
     * unflipped axis is left as it is and is never reset to 1.
     */
    public final void applyFlips() {
        if (handlingSticker != null) {
            if (handlingSticker.isStickerFlipHorizontally()) {
                // A scale of -1 mirrors the view about its pivot, which is its center by default.
                handlingSticker.getView().setScaleX(-1);
            }
            if (handlingSticker.isStickerFlipVertically()) {
                handlingSticker.getView().setScaleY(-1);
            }
            invalidate();
        }
    }

    /**
     * Toggles the handled sticker's flip flags: bit 1 flips horizontally and bit 2 vertically, so
     * 3 flips both and 0 changes nothing.
     */
    public final void flipHandlingSticker(int direction) {
        if (handlingSticker != null) {

            handlingSticker.getCenterPoint(centerPoint);

            if ((direction & 1) > 0) {
                handlingSticker.setFlippedHorizontally(!handlingSticker.isFlippedHorizontally());
            }
            if ((direction & 2) > 0) {
                handlingSticker.setFlippedVertically(!handlingSticker.isFlippedVertically());
            }
            invalidate();
        }
    }

    /**
     * Makes the matching layer's sticker the handled sticker and returns it; handlingView is not
     * changed. Returns null when no id matches.
     */
    public final Sticker selectStickerById(int stickerId) {
        if (stickers != null) {
            for (StickerView stickerItem : stickers) {
                if (stickerItem.getId() == stickerId) {
                    handlingSticker = stickerItem.sticker;
                    Sticker selected = handlingSticker;
                    invalidate();
                    return selected;
                }
            }
        }

        return null;
    }

    /**
     * Saved form of any sticker: as in toStickerJson, plus cloned drawing paths and an opacity
     * read from image, drawing or washi stickers. The angle comes from the layer view when there
     * is one. A null sticker gives an empty record.
     */
    public final StickerJson buildStickerSnapshot(Sticker sticker) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StickerJson snapshot = new StickerJson();
        if (sticker != null) {

            if (sticker instanceof ImageSticker) {
                ((ImageSticker) sticker).showSticker();
            } else if (sticker instanceof DrawingSticker) {
                ((DrawingSticker) sticker).showSticker();
            }

            snapshot.setId(sticker.getId());
            snapshot.setStickerIndex(sticker.getIndex());
            // Drawing stickers get no image address copied.
            if (!(sticker instanceof DrawingSticker)) {
                copyImageUrl(sticker, snapshot);
            }

            if (sticker.getResizeableView() != null) {
                snapshot.setXPos(sticker.getResizeableView().getX() / this.getScaleX());
                snapshot.setYPos(sticker.getResizeableView().getY() / this.getScaleX());
                if (sticker.getResizeableView() instanceof ImageSticker2) {
                    ImageSticker2 stkv = (ImageSticker2) sticker.getResizeableView();
                    snapshot.setHyperLinks(PlannerJson.copyHyperLink(stkv.selectedItems));
                    snapshot.setCalendarEvents(PlannerJson.copyCalendarEvents(stkv.pendingItems));
                } else if (sticker.getResizeableView() instanceof BitmapSticker) {
                    BitmapSticker stkv = (BitmapSticker) sticker.getResizeableView();
                    snapshot.setHyperLinks(PlannerJson.copyHyperLink(stkv.selectedItems));
                    snapshot.setCalendarEvents(PlannerJson.copyCalendarEvents(stkv.pendingItems));
                }
            }

            // Same size rule as toStickerJson: a drawing sticker's positive layout width,
            // otherwise its current size; other stickers use their own size.
            if (sticker.isDrawingSticker()) {
                if (sticker.getResizeableView() != null && sticker.getResizeableView().getLayoutParams() != null && sticker.getResizeableView().getLayoutParams().width > 0) {
                    snapshot.setWidth(sticker.getResizeableView().getLayoutParams().width / this.getScaleX());
                    snapshot.setHeight(sticker.getResizeableView().getLayoutParams().height / this.getScaleY());
                } else {
                    snapshot.setWidth(sticker.getCurrentWidth() / this.getScaleX());
                    snapshot.setHeight(sticker.getCurrentHeight() / this.getScaleY());
                }
            } else {
                snapshot.setWidth((float) sticker.getWidth());
                snapshot.setHeight((float) sticker.getHeight());
            }
            snapshot.setStickerImage(sticker.getUrl());

            snapshot.setIsFree(sticker.getIsFree());

            snapshot.setStickerVisible(sticker.isStickerVisible());
            snapshot.setStickerLock(sticker.isStickerLock());
            snapshot.setDrawingSticker(sticker.isDrawingSticker());
            snapshot.setStickerType(sticker.getStickerType());

            try {
                snapshot.setSelectedStickerSubCategoryId(getSubCategoryId(sticker.getStickerType()));
            } catch (Exception exception) {
            }

            // Each non-null path is cloned, so later edits to the sticker's paths do not change
            // the record. A path that cannot be cloned is printed and left out.
            if (sticker.getPathDrawingData() != null) {
                ArrayList<DrawingPathData> list = new ArrayList<>();
                for (DrawingPathData obj : sticker.getPathDrawingData()) {
                    if (obj != null) {
                        try {
                            list.add(obj.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                snapshot.setPathDrawingData(list);
            }

            // Stickers of any other type are saved at 100.
            int opacity = 100;

            if (sticker instanceof ImageSticker) {
                opacity = (int) ((ImageSticker) sticker).getOpacity();
            } else if (sticker instanceof DrawingSticker) {
                opacity = (int) ((DrawingSticker) sticker).getOpacity();
            }
            // A picture sticker (WashiSticker, as the Elements sheet and the page's loaders make
            // it) keeps its own opacity too.
            if (sticker instanceof WashiSticker) {
                opacity = (int) ((WashiSticker) sticker).getOpacity();
            }
            snapshot.setOpacity(opacity);


            snapshot.setReEdited(true);
            double angle = sticker.getCurrentAngle();
            // A NaN angle is stored as 0, then replaced below by the layer view's rotation
            // whenever the sticker has a view.
            snapshot.setAngle(Double.isNaN(angle) ? 0.0 : angle);
            // The layer's view holds the angle it is turned and placed by (rotateHandlingSticker, applyLayout).
            if (sticker.getResizeableView() != null) snapshot.setAngle((double) sticker.getResizeableView().getRotation());
            float[] values = new float[9];
            if (sticker instanceof ImageSticker) {
                ((ImageSticker) sticker).getMatrix().getValues(values);
            } else if (sticker instanceof DrawingSticker) {
                ((DrawingSticker) sticker).getMatrix().getValues(values);
            }
            snapshot.setValues(values);
            if (sticker instanceof ImageSticker) {
                ImageSticker im = (ImageSticker) sticker;
                if (sticker.isStickerVisible()) {
                    im.showSticker();
                } else {
                    im.hideSticker();
                }
            } else if (sticker instanceof DrawingSticker) {
                DrawingSticker im = (DrawingSticker) sticker;
                if (sticker.isStickerVisible()) {
                    im.showSticker();
                } else {
                    im.hideSticker();
                }
            }
        }
        snapshot.getStickerIndex();
        return snapshot;
    }

    /**
     * Saved SVG record of a washi sticker: id, index, type, shape sub-category, image address,
     * position and current size, the links and events of its frame view, visibility, lock,
     * colours, opacity, flips and angle.
     */
    public final SvgStickerJson buildDrawableStickerData(WashiSticker sticker) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SvgStickerJson snapshot = new SvgStickerJson();
        if (sticker != null) {
            // Shown while read; restored from its visible flag at the end.
            sticker.showSticker();
            snapshot.setId(sticker.getId());
            snapshot.setStickerIndex(sticker.getIndex());
            snapshot.setStickerType(sticker.getStickerType());

            try {
                snapshot.setSelectedShapeSubCategoryId(getSubCategoryId(sticker.getStickerType()));
            } catch (Exception exception) {
            }
            copyImageUrl(sticker, snapshot);
            // The layer view's position in this view's coordinates, since getScaleX returns 1.
            snapshot.setxPos_Left(sticker.getResizeableView().getX() / this.getScaleX());
            snapshot.setyPos_Top(sticker.getResizeableView().getY() / this.getScaleX());
            if (sticker.getResizeableView() != null && sticker.getResizeableView() instanceof FrameStickerView) {
                FrameStickerView st = (FrameStickerView) sticker.getResizeableView();
                snapshot.setHyperLinks(PlannerJson.copyHyperLink(st.selectedItems));
                snapshot.setCalendarEvents(PlannerJson.copyCalendarEvents(st.pendingItems));
            }
            // The size is the sticker's current size divided by getScaleX and getScaleY, which
            // both return 1.
            snapshot.setWidth(sticker.getCurrentWidth() / this.getScaleX());
            snapshot.setHeight(sticker.getCurrentHeight() / this.getScaleY());
            snapshot.setStickerImage(sticker.getUrl());
            snapshot.setStickerVisible(sticker.isStickerVisible());
            snapshot.setStickerLock(sticker.isStickerLock());
            snapshot.setSvgColors(sticker.getSVGColorList());
            // The cast truncates the opacity.
            snapshot.setOpacity((int) sticker.getOpacity());
            snapshot.setFlipX_isFlipHorizontal(sticker.isStickerFlipHorizontally());
            snapshot.setFlipY_isFlipVertical(sticker.isStickerFlipVertically());

            snapshot.setReEdited(true);
            double angle = sticker.getCurrentAngle();
            snapshot.setAngle(Double.isNaN(angle) ? 0.0 : angle);
            // The layer's view holds the angle it is turned and placed by (rotateHandlingSticker, applyLayout).
            if (sticker.getResizeableView() != null) snapshot.setAngle((double) sticker.getResizeableView().getRotation());

            if (sticker.isStickerVisible()) {
                sticker.showSticker();
            } else {
                sticker.hideSticker();
            }
        }
        return snapshot;
    }

    /**
     * Parks the icons off screen and redraws.
     */
    public final void resetIconsAndInvalidate() {
        moveIconsOffscreen();
        invalidate();
    }

    /**
     * Clears the handled view's moved and rotation-snap flags, which dispatchDraw checks for its
     * guides, then redraws.
     */
    public final void postHandlingInvalidate() {
        if (handlingView != null) {
            handlingView.moved = false;
            handlingView.rotationSnapped = false;
        }
        postInvalidate();
    }

    /**
     * Moves each icon to (-100, -100), left of and above this view's origin.
     */
    public final void moveIconsOffscreen() {
        for (PW_StickerIconView icon : icons) {
            icon.setX(-100);
            icon.setY(-100);
        }
    }

    /**
     * Sets the handled image, drawing or washi sticker's longer side to pwDim pixels, keeping the
     * aspect of its first-drawn size, and resizes its view around its center.
     */
    public final void resizeHandlingSticker(int pwDim) {

        // && binds before ||, so this reads (non-null and image) or drawing or washi. instanceof
        // is false for null, so a null sticker falls through.
        if (handlingSticker != null && handlingSticker instanceof ImageSticker
                || handlingSticker instanceof DrawingSticker || handlingSticker instanceof WashiSticker) {

            // The first-drawn size sets the aspect ratio, so repeated resizes do not drift through
            // rounding.
            float stickerWidth = handlingSticker.getStickerFirstTimeDrawWidth();
            float stickerHeight = handlingSticker.getStickerFirstTimeDrawHeight();

            float scaledStickerWidth;
            float scaledStickerHeight;

            // A square sticker gets pwDim on both sides. With pwDim 600, 300x150 becomes 600x300
            // and 150x300 becomes 300x600.
            if (stickerHeight == stickerWidth) {
                scaledStickerWidth = pwDim;
                scaledStickerHeight = scaledStickerWidth;
            } else if (stickerWidth > stickerHeight) {
                scaledStickerWidth = pwDim;
                scaledStickerHeight = stickerHeight * scaledStickerWidth / stickerWidth;
            } else if (stickerWidth < stickerHeight) {
                scaledStickerHeight = pwDim;
                scaledStickerWidth = stickerWidth * scaledStickerHeight / stickerHeight;
            } else {
                scaledStickerWidth = 0;
                scaledStickerHeight = scaledStickerWidth;
            }

            if (handlingSticker instanceof ImageSticker) {
                if (handlingView != null) {
                    // The view takes the rounded pixel size and keeps its center, and the border
                    // view is redrawn to follow it.
                    resizeStickerView(handlingView, Math.round(scaledStickerWidth), Math.round(scaledStickerHeight));
                    iconAndBorderView.invalidate();
                }
                ((ImageSticker) handlingSticker).setStickerWidthAndHeight(scaledStickerWidth, scaledStickerHeight);
            }
            if (handlingSticker instanceof DrawingSticker) {
                if (handlingView != null) {
                    resizeStickerView(handlingView, Math.round(scaledStickerWidth), Math.round(scaledStickerHeight));
                    iconAndBorderView.invalidate();
                }
                ((DrawingSticker) handlingSticker).setStickerWidthAndHeight(scaledStickerWidth, scaledStickerHeight);
            }

            if (handlingSticker instanceof WashiSticker) {
                // A washi sticker is resized only when its view is a FrameStickerView, and its
                // model size is updated only in that case.
                if (handlingView != null && handlingView instanceof FrameStickerView) {
                    resizeStickerView(handlingView, Math.round(scaledStickerWidth), Math.round(scaledStickerHeight));
                    iconAndBorderView.invalidate();
                    ((WashiSticker) handlingSticker).setStickerWidthAndHeight(scaledStickerWidth, scaledStickerHeight);
                }
            }
            invalidate();
        }
    }

    /**
     * Stores the placement size and places a text layer at its record's position, either now or,
     * before layout, in a posted lambda. The elevation and index arguments are not passed on.
     */
    public final void postTextStickerWithLayer(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                               float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                               double angle, int elevation, int index) {
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            restoreTextStickerPosition(textSticker, textStickerData, stickerId, uniqueId);
            return;
        }
        post(() -> restoreTextStickerPosition(textSticker, textStickerData, stickerId, uniqueId));
    }

    /**
     * Adds a text layer with a new TextStickerView at the record's position and angle, and also
     * stores that position on the sticker.
     */
    public final void restoreTextStickerPosition(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId) {
        getWidth();
        getHeight();
        textSticker.getWidth();
        textSticker.getHeight();

        handlingSticker = textSticker;
        textSticker.setId(stickerId);
        textSticker.setUniqueIdForReminder(uniqueId);
        textSticker.setStickerType(stickerType);
        textSticker.setStickerXpos(textStickerData.getXPos());
        textSticker.setStickerYpos(textStickerData.getYPos());

        TextStickerView textStickerItem = (TextStickerView) (handlingView = createTextStickerView(stickerId, uniqueId,
                textSticker.getWidth(), textSticker.getHeight(), textStickerData.getXPos(), textStickerData.getYPos(),
                textStickerData.getAngle(), textSticker));
        stickers.add(textStickerItem);

        // A stored index is kept; -1 gets the list position.
        if (textSticker.getIndex().intValue() == -1) {
            textSticker.setIndex(stickers.size() - 1);
        }

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }
        // The sticker's own view is redrawn as well as this one.
        if (handlingSticker != null) {
            handlingSticker.getView().invalidate();
        }

        invalidate();
    }

    /**
     * Places an image or drawing sticker centered in the source page size and converts the
     * position into this view's units. The record's own position is used only to move a drawing's
     * paths.
     */
    public final void restoreSnapshotStickerAtPosition(Sticker baseSticker, StickerJson stickerJson,
                                                       int stickerId, float maxParentWidth, float maxParentHeight) {
        stickerJson.toString();

        float parentWidth = getWidth();
        getHeight();
        baseSticker.getWidth();
        baseSticker.getHeight();

        // The ratio of this view's width to the source page width.
        float widthRatio = parentWidth / maxParentWidth;

        // These shifts make widthShift / 2 / widthRatio the centered position in source units.
        // With a width of 1000, a source of 500 (ratio 2) and a sticker 100 wide: shift = 1000 -
        // 100 * 2 = 800, and 800 / 2 / 2 = 200 = (500 - 100) / 2.
        float widthShift = getWidth() - baseSticker.getWidth() * getWidth() / maxParentWidth;
        float heightShift = getHeight() - baseSticker.getHeight() * getHeight() / maxParentHeight;

        if (baseSticker instanceof ImageSticker) {
            baseSticker.setId(stickerId);
            // Each field is taken only when the record has it, so a missing one keeps the
            // sticker's current value.
            if (stickerJson.getStickerImage() != null) {
                baseSticker.setUrl(stickerJson.getStickerImage());
            }
            if (stickerJson.getStickerVisible() != null) {
                baseSticker.setStickerVisible(stickerJson.getStickerVisible());
            }
            if (stickerJson.getStickerLock() != null) {
                baseSticker.setStickerLock(stickerJson.getStickerLock());
            }
            if (stickerJson.getOpacity() != null) {
                baseSticker.setAlpha(stickerJson.getOpacity());
            }
            baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());
            baseSticker.setStickerType(stickerJson.getStickerType());
            // Paths are set on an image sticker only when the record marks it as a drawing.
            if (stickerJson.getPathDrawingData() != null && stickerJson.isDrawingSticker()) {
                baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
            }

        } else if (baseSticker instanceof DrawingSticker) {

            baseSticker.setId(stickerId);

            if (stickerJson.getStickerImage() != null) {
                baseSticker.setUrl(stickerJson.getStickerImage());
            }

            if (stickerJson.getStickerVisible() != null) {
                baseSticker.setStickerVisible(stickerJson.getStickerVisible());
            }
            if (stickerJson.getStickerLock() != null) {
                baseSticker.setStickerLock(stickerJson.getStickerLock());
            }
            if (stickerJson.getOpacity() != null) {
                baseSticker.setAlpha(stickerJson.getOpacity());
            }
            baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());
            baseSticker.setStickerType(stickerJson.getStickerType());
            if (stickerJson.getPathDrawingData() != null) {
                baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
            }

            // The vertical position is divided by the width ratio as well, so both axes use the
            // same scale.
            float xPos = widthShift / 2.0F / widthRatio;
            float yPos = heightShift / 2.0F / widthRatio;

            // The difference between the new and saved positions: a saved x of 50 and a new x of
            // 200 give a shift of 150, which the paths are translated by.
            float xShift = xPos - stickerJson.getXPos();
            float yShift = yPos - stickerJson.getYPos();

            // move the drawn paths along with the sticker
            if (xShift != 0.0F || yShift != 0.0F) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(xShift, yShift);
                if (baseSticker.getPathDrawingData() != null) {
                    for (DrawingPathData datum : baseSticker.getPathDrawingData()) {
                        if (datum != null) {
                            datum.transform(matrix);
                        }
                    }
                }
            }
            baseSticker.setStickerXpos(xPos);
            baseSticker.setStickerYpos(yPos);

            // The record's size becomes the first-drawn size, whose aspect later resizes keep.
            baseSticker.setStickerFirstTimeDrawWidth(stickerJson.getWidth());
            baseSticker.setStickerFirstTimeDrawHeight(stickerJson.getHeight());
        }

        handlingSticker = baseSticker;

        // A drawing gets a BitmapSticker view; any other sticker is cast to ImageSticker and gets
        // an ImageSticker2 view.
        if (baseSticker instanceof DrawingSticker) {
            handlingView = createDrawingStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                    stickerJson.getHeight(), widthShift / 2.0F / widthRatio, heightShift / 2.0F / widthRatio, stickerJson.getAngle(),
                    (DrawingSticker) baseSticker);
        } else {
            handlingView = createBitmapStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                    stickerJson.getHeight(), widthShift / 2.0F / widthRatio, heightShift / 2.0F / widthRatio, stickerJson.getAngle(),
                    (ImageSticker) baseSticker);
        }

        stickers.add(handlingView);
        // The index is always set to the list position.
        baseSticker.setIndex(stickers.size() - 1);

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }
        // refreshBitmapSticker acts only when the handled sticker is an image.
        refreshBitmapSticker();
        setStickerVisibilityNew(baseSticker);
        invalidate();
    }

    /**
     * Adds an image or drawing sticker from its saved record at the record's size, position and
     * angle, with a new view; other sticker types are ignored.
     */
    public final void addSticker(Sticker baseSticker, StickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();
        baseSticker.getWidth();
        baseSticker.getHeight();

        if (baseSticker instanceof ImageSticker) {

            baseSticker.setId(stickerId);

            baseSticker.setStickerType(stickerJson.getStickerType());
            baseSticker.setStickerVisible(stickerJson.getStickerVisible());
            baseSticker.setStickerLock(stickerJson.getStickerLock());
            baseSticker.setAlpha(stickerJson.getOpacity());
            baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());
            baseSticker.setUrl(stickerJson.getStickerImage());

            stickerJson.toString();
            handlingSticker = baseSticker;
            // The record's boxed size, position and angle are unboxed for the new ImageSticker2
            // view.
            stickers.add(handlingView = createBitmapStickerView(stickerJson, stickerId, stickerJson.getWidth().floatValue(),
                    stickerJson.getHeight().floatValue(), stickerJson.getXPos().floatValue(), stickerJson.getYPos().floatValue(),
                    stickerJson.getAngle().doubleValue(), (ImageSticker) baseSticker));

            // The index is always set to the list position.
            baseSticker.setIndex(stickers.size() - 1);

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }
            refreshBitmapSticker();
            setStickerVisibilityNew(baseSticker);
            // Returning here keeps the drawing branch below from running for an image sticker.
            return;
        }
        if (baseSticker instanceof DrawingSticker) {

            baseSticker.setId(stickerId);

            baseSticker.setStickerType(stickerJson.getStickerType());
            baseSticker.setStickerVisible(stickerJson.getStickerVisible());
            baseSticker.setStickerLock(stickerJson.getStickerLock());
            baseSticker.setAlpha(stickerJson.getOpacity());
            baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
            baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());
            baseSticker.setUrl(stickerJson.getStickerImage());
            // A drawing also stores its position and first-drawn size on the model, which the
            // image branch does not do.
            baseSticker.setStickerXpos(stickerJson.getXPos());
            baseSticker.setStickerYpos(stickerJson.getYPos());

            baseSticker.setStickerFirstTimeDrawWidth(stickerJson.getWidth());
            baseSticker.setStickerFirstTimeDrawHeight(stickerJson.getHeight());

            stickerJson.toString();
            handlingSticker = baseSticker;
            stickers.add(handlingView = createDrawingStickerView(stickerJson, stickerId, stickerJson.getWidth().floatValue(),
                    stickerJson.getHeight().floatValue(), stickerJson.getXPos().floatValue(), stickerJson.getYPos().floatValue(),
                    stickerJson.getAngle().doubleValue(), (DrawingSticker) baseSticker));

            baseSticker.setIndex(stickers.size() - 1);

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }
            refreshBitmapSticker();
            setStickerVisibilityNew(baseSticker);
        }
    }

    /**
     * restoreDrawableSticker with the sticker centered in the source page size, computed as
     * restoreSnapshotStickerAtPosition computes it; the record's left and top are not used.
     */
    public final void restoreDrawableStickerScaled(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId,
                                                   float maxParentWidth, float maxParentHeight) {
        float parentWidth = getWidth();
        getHeight();

        float widthRatio = parentWidth / maxParentWidth;

        // Same centering rule as restoreSnapshotStickerAtPosition, with the width ratio applied to
        // both axes.
        float widthShift = getWidth() - sticker.getWidth() * getWidth() / maxParentWidth;
        float heightShift = getHeight() - sticker.getHeight() * getHeight() / maxParentHeight;

        if (stickerJson.getStickerIndex().intValue() != -1) {
            sticker.setIndex(stickerJson.getStickerIndex());
        }
        setStickerVisibilityNew(sticker);

        sticker.setId(stickerId);
        sticker.setStickerType(sticker.getStickerType());
        sticker.setStickerVisible(stickerJson.getStickerVisible());
        sticker.setStickerFlipVertically(stickerJson.getFlipY_isFlipVertical());
        sticker.setStickerFlipHorizontally(stickerJson.getFlipX_isFlipHorizontal());

        handlingSticker = sticker;

        if (sticker.getResizeableView() == null) {
            handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(), stickerJson.getHeight(),
                    widthShift / 2.0F / widthRatio, heightShift / 2.0F / widthRatio, stickerJson.getAngle(), sticker);
        } else {
            handlingView = sticker.getResizeableView();
            applyDrawableStickerData(stickerJson, (FrameStickerView) sticker.getResizeableView(), stickerJson.getWidth(),
                    stickerJson.getHeight(), widthShift / 2.0F / widthRatio, heightShift / 2.0F / widthRatio, stickerJson.getAngle());
        }
        stickers.add(handlingView);
        applyFlips();

        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * Adds an image sticker at the given size and position and inserts its view at a list
     * position, sorting the layers by elevation when a position is given.
     */
    public final void addBitmapStickerAtLayer(ImageSticker sticker, int stickerId, float width, float height,
                                              float xPos, float yPos, int index) {
        // Two try blocks: a failure while building the view returns before the list changes, while
        // a later failure leaves the view in the list.
        try {
            sticker.setId(stickerId);

            handlingSticker = sticker;
            setStickerVisibilityNew(sticker);

            ImageSticker2 stickerView = createBitmapStickerView(null, stickerId, width, height, xPos, yPos, 0.0F, sticker);
            ArrayList<TextHighlight> pending = stickerView.pendingItems;
            ArrayList<TextHighlight> attachments = stickerView.selectedItems;
            handlingView = stickerView;

            // The sticker's own links and events replace the view's lists only when they are
            // non-empty.
            if (sticker.hyperLinks != null && !sticker.hyperLinks.isEmpty()) {
                attachments.clear();
                attachments.addAll(sticker.hyperLinks);
            }

            if (sticker.calendarEvents != null && !sticker.calendarEvents.isEmpty()) {
                pending.clear();
                pending.addAll(sticker.calendarEvents);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            // A position from 0 up to the list size inserts there (the size itself appends); -1
            // appends.
            if (index != -1 && index <= stickers.size()) {
                stickers.add(index, handlingView);
            } else {
                stickers.add(handlingView);
            }

            if (sticker.getIndex().intValue() == -1) {
                sticker.setIndex(stickers.size() - 1);
            }

            // The elevation equals the index, so the drawing order follows it.
            handlingView.setElevation(sticker.getIndex().intValue());
            if (index != -1) {
                // Only an explicit position needs the layers restacked.
                sortStickersByElevation();
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }
            refreshBitmapSticker();

            invalidate();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores a washi sticker from its SVG record as restoreDrawableStickerAlpha does. It then
     * applies the record's stored index after the listener is told and raises the view to that
     * index.
     */
    public final void restoreDrawableStickerWithElevation(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();

        sticker.setId(stickerId);

        sticker.setStickerVisible(stickerJson.getStickerVisible());
        sticker.setStickerLock(stickerJson.getStickerLock());
        sticker.setStickerType(stickerJson.getStickerType());
        ((Sticker) sticker).setAlpha(stickerJson.getOpacity());
        sticker.setStickerFlipVertically(stickerJson.getFlipY_isFlipVertical());
        sticker.setStickerFlipHorizontally(stickerJson.getFlipX_isFlipHorizontal());

        handlingSticker = sticker;

        if (sticker.getResizeableView() == null) {
            handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle(), sticker);
        } else {
            handlingView = sticker.getResizeableView();
            applyDrawableStickerData(stickerJson, (FrameStickerView) sticker.getResizeableView(), stickerJson.getWidth(),
                    stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle());
        }
        stickers.add(handlingView);

        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }

        // The record's flags are set again after the view is built and added.
        sticker.setStickerVisible(stickerJson.getStickerVisible());
        sticker.setStickerLock(stickerJson.getStickerLock());
        sticker.setStickerType(stickerJson.getStickerType());

        applyFlips();

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }
        // A stored index other than -1 replaces the list position and sets the elevation, so the
        // layer draws at its saved height.
        if (stickerJson.getStickerIndex().intValue() != -1) {
            sticker.setIndex(stickerJson.getStickerIndex());
            if (handlingView != null) {
                handlingView.setElevation(sticker.getIndex().intValue());
            }
        }
        sticker.getIndex();
        setStickerVisibilityNew(sticker);
    }

    /**
     * Turns finished drawing paths into a new drawing sticker fitted to their bounds, copies the
     * original sticker's state onto it, and inserts its view at a list position.
     */
    public final void addDrawingSticker(DrawingSticker originalSticker, int stickerId, PW_ObDrawingDrawView view, List<DrawingPathData> svgPathDataList, int index) {
        DrawingSticker drawingSticker;
        try {
            getWidth();
            getHeight();

            RectF bounds;
            // The SVG paths are used when there are any; otherwise the drawing view's own paths
            // set the bounds.
            if (!svgPathDataList.isEmpty()) {
                bounds = PW_ObDrawingDrawView.calculateBounds(svgPathDataList, true);
            } else {
                bounds = PW_ObDrawingDrawView.calculateBounds(view.pathDataList, true);
            }

            if (!svgPathDataList.isEmpty()) {
                PW_ObDrawingDrawView.calculateBounds(svgPathDataList, false);
            } else {
                PW_ObDrawingDrawView.calculateBounds(view.getPathDrawingDataList(), false);
            }

            float scaledX = bounds.width();
            float scaledY = bounds.height();

            // The sticker is sized to the bounds of the paths.
            drawingSticker = new DrawingSticker(scaledX, scaledY);
            // Brush bitmaps are loaded before any path is drawn.
            DrawingSticker.loadBrushBitmaps(getContext());
            handlingSticker = drawingSticker;

            drawingSticker.setPathDrawingData(!svgPathDataList.isEmpty() ? svgPathDataList : view.pathDataList);

            drawingSticker.setId(stickerId);
            // Opacity, flags, links, events, flips, reminder id and index are all taken from the
            // original sticker.
            drawingSticker.setAlpha((int) originalSticker.getOpacity());
            drawingSticker.setIsFree(originalSticker.getIsFree());
            drawingSticker.setStickerType(originalSticker.getStickerType());
            drawingSticker.setStickerLock(originalSticker.isStickerLock());
            drawingSticker.setDrawingSticker(originalSticker.isDrawingSticker());
            originalSticker.getUrl();
            drawingSticker.setUrl(originalSticker.getUrl());
            drawingSticker.hyperLinks.clear();
            drawingSticker.hyperLinks.addAll(originalSticker.hyperLinks);
            drawingSticker.calendarEvents.clear();
            drawingSticker.calendarEvents.addAll(originalSticker.calendarEvents);
            drawingSticker.setFlippedHorizontally(originalSticker.isFlippedHorizontally());
            drawingSticker.setFlippedVertically(originalSticker.isFlippedVertically());
            drawingSticker.setStickerFlipHorizontally(originalSticker.isStickerFlipHorizontally());
            drawingSticker.setStickerFlipVertically(originalSticker.isStickerFlipVertically());
            drawingSticker.setUniqueIdForReminder(originalSticker.getUniqueIdForReminder());
            drawingSticker.setIndex(originalSticker.getIndex());

            setStickerVisibilityNew(drawingSticker);

            // By default the sticker sits at the top-left corner of the paths' bounds.
            float xPos = bounds.left;
            float yPos = bounds.top;

            // a rotated sticker keeps its rotation around the old center
            if (originalSticker.getStickerAngle() != 0.0F
                    && (originalSticker.getStickerXpos() != 0.0F || originalSticker.getStickerYpos() != 0.0F)
                    && originalSticker.getStickerFirstTimeDrawWidth() > 0.0F && originalSticker.getStickerFirstTimeDrawHeight() > 0.0F) {
                // The old center is the original's first-drawn half-size plus its position, and
                // the new bounds' center is turned around it by the saved angle. At 90 degrees, an
                // old center of (100, 100) and a center offset of (10, 0) give a new center at
                // (100, 110).
                float oldCenterX = originalSticker.getStickerFirstTimeDrawWidth() / 2.0F + originalSticker.getStickerXpos();
                float oldCenterY = originalSticker.getStickerFirstTimeDrawHeight() / 2.0F + originalSticker.getStickerYpos();
                float halfWidth = scaledX / 2.0F;
                float halfHeight = scaledY / 2.0F;
                float relativeCenterX = bounds.left + halfWidth - oldCenterX;
                float relativeCenterY = bounds.top + halfHeight - oldCenterY;
                double angleRadians = Math.toRadians(originalSticker.getStickerAngle());
                float cos = (float) Math.cos(angleRadians);
                float sin = (float) Math.sin(angleRadians);
                xPos = oldCenterX + (relativeCenterX * cos - relativeCenterY * sin) - halfWidth;
                yPos = oldCenterY + (relativeCenterY * cos + relativeCenterX * sin) - halfHeight;
            }

            drawingSticker.setStickerXpos(xPos);
            drawingSticker.setStickerYpos(yPos);

            drawingSticker.setStickerFirstTimeDrawWidth(scaledX);
            drawingSticker.setStickerFirstTimeDrawHeight(scaledY);

            // The view takes the saved angle, so the turned placement matches the original.
            handlingView = createDrawingStickerView(null, stickerId, scaledX, scaledY, xPos, yPos, originalSticker.getStickerAngle(), drawingSticker);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            // Same insertion rule as addBitmapStickerAtLayer.
            if (index != -1 && index <= stickers.size()) {
                stickers.add(index, handlingView);
            } else {
                stickers.add(handlingView);
            }

            if (drawingSticker.getIndex().intValue() == -1) {
                drawingSticker.setIndex(stickers.size() - 1);
            }

            handlingView.setElevation(drawingSticker.getIndex().intValue());
            if (index != -1) {
                sortStickersByElevation();
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            invalidate();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * restoreDrawableStickerWithElevation without the elevation step, run only when a record is
     * given; a null record changes nothing.
     */
    public final void restoreDrawableStickerIfPresent(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();

        if (stickerJson != null) {

            sticker.setId(stickerId);

            sticker.setStickerVisible(stickerJson.getStickerVisible());
            sticker.setStickerLock(stickerJson.getStickerLock());
            sticker.setStickerType(stickerJson.getStickerType());
            ((Sticker) sticker).setAlpha(stickerJson.getOpacity());
            sticker.setStickerFlipVertically(stickerJson.getFlipY_isFlipVertical());
            sticker.setStickerFlipHorizontally(stickerJson.getFlipX_isFlipHorizontal());

            handlingSticker = sticker;

            if (sticker.getResizeableView() == null) {
                handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(),
                        stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle(), sticker);
            } else {
                handlingView = sticker.getResizeableView();
                applyDrawableStickerData(stickerJson, (FrameStickerView) sticker.getResizeableView(), stickerJson.getWidth(),
                        stickerJson.getHeight(), stickerJson.getxPos_Left(), stickerJson.getyPos_Top(), stickerJson.getAngle());
            }
            stickers.add(handlingView);

            if (sticker.getIndex().intValue() == -1) {
                sticker.setIndex(stickers.size() - 1);
            }

            sticker.setStickerVisible(stickerJson.getStickerVisible());
            sticker.setStickerLock(stickerJson.getStickerLock());
            sticker.setStickerType(stickerJson.getStickerType());

            applyFlips();

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }
            // A stored index replaces the list position after the listener is told.
            if (stickerJson.getStickerIndex().intValue() != -1) {
                sticker.setIndex(stickerJson.getStickerIndex());
            }

            setStickerVisibilityNew(sticker);
        }
    }

    /**
     * Stores the placement size, then restores a saved sticker now when the view is laid out, or
     * otherwise posts a StickerDispatchTask with the same values and 2 as its last argument.
     */
    public final void postSnapshotRestore(Sticker baseSticker, StickerJson stickerJson, int stickerId,
                                          float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                          float scaleFactor, double rotationAngle, boolean isBitmapSticker) {
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            restoreSnapshotSticker(baseSticker, stickerJson, stickerId);
            return;
        }
        post(new StickerDispatchTask(this, baseSticker, stickerJson, stickerId,
                sourceWidth, sourceHeight, parentWidth, parentHeight, scaleFactor, rotationAngle, isBitmapSticker, 2));
    }

    /**
     * Removes a layer view when it is in the list and isFlipped is false, and returns whether it
     * did.
     */
    public final boolean removeStickerView(StickerView stickerView, boolean isFlipped, String message) {
        if (!isFlipped && stickerView != null && stickers.contains(stickerView)) {

            removeView(stickerView);

            if (iconAndBorderView != null) {
                iconAndBorderView.setResizeableView(null);
            }
            stickers.remove(stickerView);

            // A non-null message reports the removal as a resize, the half of a swap that
            // registerSticker reports the same way; otherwise onItemSelected is called with the
            // removed view.
            if (message != null) {
                if (onOperationListener != null) {
                    onOperationListener.onItemResized(stickerView);
                }
            } else {
                if (onOperationListener != null) {
                    onOperationListener.onItemSelected(stickerView);
                }
            }

            // The handled view is always cleared; the handled sticker is cleared only when it
            // belongs to the removed view.
            handlingView = null;
            if (handlingSticker == stickerView.sticker) {
                handlingSticker = null;
            }

            // Indexes are renumbered only for a plain removal, so in a swap the replacement can
            // take the old index.
            if (message == null) {
                setStickerLayerIndex(true);
            }

            moveIconsOffscreen();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Draws the children, then the handled view's snap guides over them, and publishes the canvas
     * width.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the guides end up on top.
        super.dispatchDraw(canvas);

        if (handlingView != null) {

            // Sixteen floats: eight mapped points stored as x, y pairs.
            float[] boundPoints = handlingView.getMappedBoundPoints();

            float x1 = boundPoints[0];
            float y1 = boundPoints[1];
            float x2 = boundPoints[2];
            float y2 = boundPoints[3];
            float x3 = boundPoints[4];
            float y3 = boundPoints[5];
            float x4 = boundPoints[6];
            float y4 = boundPoints[7];
            float x5 = boundPoints[8];
            float y5 = boundPoints[9];
            float x6 = boundPoints[10];
            float y6 = boundPoints[11];
            float x7 = boundPoints[12];
            float y7 = boundPoints[13];
            float x8 = boundPoints[14];
            float y8 = boundPoints[15];

            // After a rotation snap, the center guides are drawn for the snapped angle.
            if (handlingView.rotationSnapped) {
                float iw = handlingView.borderOffset;
                float[] bounds = handlingView.getMappedBoundPoints();
                // Negative angles are moved into the 0..360 range: -30 becomes 330.
                int angleDeg = Math.round(handlingView.getCurrentAngle());
                if (angleDeg < 0) {
                    angleDeg = 360 - Math.abs(angleDeg);
                }

                drawDiagonalHandle(canvas, bounds, angleDeg, iw);
            }

            // Move guides are drawn only after a move, and only when a gridline option or the safe
            // area is on.
            if (handlingView.moved && (canvasGridlinesEnabled || componentGridlinesEnabled || safeAreaEnabled)) {
                handlingView.drawGuides(canvas, dashPaint, shadowPaint, borderPaint);
            }
        }

        // The width is written to EditorState.canvasWidth, where other editor code reads it.
        lastCanvasWidth = canvas.getWidth();
        canvas.getHeight();
        EditorState.canvasWidth = lastCanvasWidth;
    }

    // Draws the center guide lines of the handled sticker when its angle is close to a multiple of 45 degrees.
    private void drawDiagonalHandle(Canvas canvas, float[] bounds, int deg, float hw) {
        float x1 = bounds[0];
        float y1 = bounds[1];
        float x2 = bounds[2];
        float y2 = bounds[3];
        float x3 = bounds[4];
        float y3 = bounds[5];
        float x4 = bounds[6];
        float y4 = bounds[7];

        Paint paint = guidePaint;

        // Each branch is a window of 5 degrees on either side of a multiple of 45. An angle of 3
        // falls in the 0 window and 42 in the 45 window, while 20 falls in none, so nothing is
        // drawn for it.
        if (deg >= 0 && deg <= 5) {
            // Two lines are drawn through points that MidpointBefore and MidpointAfter compute
            // from opposite corners, each given a divisor of 2 and an offset of hw or 0; which
            // coordinates take hw changes from window to window.
            canvas.drawLine(MidpointBefore.compute(x1, x3, 2.0F, hw), MidpointBefore.compute(y1, y3, 2.0F, 0.0F),
                    MidpointAfter.compute(x2, x4, 2.0F, hw), MidpointAfter.compute(y2, y4, 2.0F, 0.0F), paint);
            canvas.drawLine(MidpointBefore.compute(x1, x2, 2.0F, 0.0F), MidpointBefore.compute(y1, y2, 2.0F, hw),
                    MidpointAfter.compute(x3, x4, 2.0F, 0.0F), MidpointAfter.compute(y3, y4, 2.0F, hw), paint);
        } else if ((deg >= 40 && deg <= 45) || (deg <= 50 && deg >= 45)) {
            canvas.drawLine(MidpointBefore.compute(x1, x3, 2.0F, hw), MidpointBefore.compute(y1, y3, 2.0F, hw),
                    MidpointAfter.compute(x2, x4, 2.0F, hw), MidpointAfter.compute(y2, y4, 2.0F, hw), paint);
            canvas.drawLine(MidpointAfter.compute(x1, x2, 2.0F, hw), MidpointBefore.compute(y1, y2, 2.0F, hw),
                    MidpointBefore.compute(x3, x4, 2.0F, hw), MidpointAfter.compute(y3, y4, 2.0F, hw), paint);
        } else if ((deg >= 85 && deg <= 90) || (deg <= 95 && deg >= 90)) {
            canvas.drawLine(MidpointBefore.compute(x1, x3, 2.0F, 0.0F), MidpointBefore.compute(y1, y3, 2.0F, hw),
                    MidpointAfter.compute(x2, x4, 2.0F, 0.0F), MidpointAfter.compute(y2, y4, 2.0F, hw), paint);
            canvas.drawLine(MidpointAfter.compute(x1, x2, 2.0F, hw), MidpointBefore.compute(y1, y2, 2.0F, 0.0F),
                    MidpointBefore.compute(x3, x4, 2.0F, hw), MidpointAfter.compute(y3, y4, 2.0F, 0.0F), paint);
        } else if ((deg >= 130 && deg <= 135) || (deg <= 140 && deg >= 135)) {
            canvas.drawLine(MidpointAfter.compute(x1, x3, 2.0F, hw), MidpointBefore.compute(y1, y3, 2.0F, hw),
                    MidpointBefore.compute(x2, x4, 2.0F, hw), MidpointAfter.compute(y2, y4, 2.0F, hw), paint);
            canvas.drawLine(MidpointAfter.compute(x1, x2, 2.0F, hw), MidpointAfter.compute(y1, y2, 2.0F, hw),
                    MidpointBefore.compute(x3, x4, 2.0F, hw), MidpointBefore.compute(y3, y4, 2.0F, hw), paint);
        } else if ((deg >= 175 && deg <= 180) || (deg <= 185 && deg >= 180)) {
            canvas.drawLine(MidpointAfter.compute(x1, x3, 2.0F, hw), MidpointAfter.compute(y1, y3, 2.0F, 0.0F),
                    MidpointBefore.compute(x2, x4, 2.0F, hw), MidpointBefore.compute(y2, y4, 2.0F, 0.0F), paint);
            canvas.drawLine(MidpointAfter.compute(x1, x2, 2.0F, 0.0F), MidpointAfter.compute(y1, y2, 2.0F, hw),
                    MidpointBefore.compute(x3, x4, 2.0F, 0.0F), MidpointBefore.compute(y3, y4, 2.0F, hw), paint);
        } else if ((deg >= 220 && deg <= 225) || (deg <= 230 && deg >= 225)) {
            canvas.drawLine(MidpointAfter.compute(x1, x3, 2.0F, hw), MidpointAfter.compute(y1, y3, 2.0F, hw),
                    MidpointBefore.compute(x2, x4, 2.0F, hw), MidpointBefore.compute(y2, y4, 2.0F, hw), paint);
            canvas.drawLine(MidpointBefore.compute(x1, x2, 2.0F, hw), MidpointAfter.compute(y1, y2, 2.0F, hw),
                    MidpointAfter.compute(x3, x4, 2.0F, hw), MidpointBefore.compute(y3, y4, 2.0F, hw), paint);
        } else if ((deg >= 265 && deg <= 270) || (deg <= 275 && deg >= 270)) {
            canvas.drawLine(MidpointAfter.compute(x1, x3, 2.0F, 0.0F), MidpointAfter.compute(y1, y3, 2.0F, hw),
                    MidpointBefore.compute(x2, x4, 2.0F, 0.0F), MidpointBefore.compute(y2, y4, 2.0F, hw), paint);
            canvas.drawLine(MidpointBefore.compute(x1, x2, 2.0F, hw), MidpointAfter.compute(y1, y2, 2.0F, 0.0F),
                    MidpointAfter.compute(x3, x4, 2.0F, hw), MidpointBefore.compute(y3, y4, 2.0F, 0.0F), paint);
        } else if ((deg >= 310 && deg <= 315) || (deg <= 320 && deg >= 315)) {
            canvas.drawLine(MidpointBefore.compute(x1, x3, 2.0F, hw), MidpointAfter.compute(y1, y3, 2.0F, hw),
                    MidpointAfter.compute(x2, x4, 2.0F, hw), MidpointBefore.compute(y2, y4, 2.0F, hw), paint);
            canvas.drawLine(MidpointBefore.compute(x1, x2, 2.0F, hw), MidpointBefore.compute(y1, y2, 2.0F, hw),
                    MidpointAfter.compute(x3, x4, 2.0F, hw), MidpointAfter.compute(y3, y4, 2.0F, hw), paint);
        } else if ((deg >= 355 && deg <= 360) || (deg <= 365 && deg >= 360)) {
            // The last window covers 355..365; rounding lets an angle just under 360 reach 360.
            canvas.drawLine(MidpointBefore.compute(x1, x3, 2.0F, hw), MidpointBefore.compute(y1, y3, 2.0F, 0.0F),
                    MidpointAfter.compute(x2, x4, 2.0F, hw), MidpointAfter.compute(y2, y4, 2.0F, 0.0F), paint);
            canvas.drawLine(MidpointBefore.compute(x1, x2, 2.0F, 0.0F), MidpointBefore.compute(y1, y2, 2.0F, hw),
                    MidpointAfter.compute(x3, x4, 2.0F, 0.0F), MidpointAfter.compute(y3, y4, 2.0F, hw), paint);
        }
    }

    /**
     * On each down event: refreshes the planner hint, clears an unfocused editor hint, and records
     * the touch. While a layer is framed, it also forwards a copy of the down event to every layer
     * under the touch before the normal dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {

            // The refresh is skipped only when the handled view is a PlannerStickerView and the editor
            // is missing or in text mode.
            if (handlingView != null) {
                if (handlingView instanceof PlannerStickerView) {
                    if (getEditorReference() != null && !getEditorReference().editable) {
                        PlannerStickerView.refreshHint();
                    }
                } else {
                    PlannerStickerView.refreshHint();
                }
            } else {
                PlannerStickerView.refreshHint();
            }

            // The editor's text field loses its hint when it is not focused.
            if (getEditorReference() != null) {
                PageFragment editorFragment = getEditorReference();
                View view = editorFragment.editText;
                if (view != null && !view.hasFocus()) {
                    editorFragment.editText.setHint("");
                }
            }
            // Recorded before the disableAllTouch check, so even ignored touches update the
            // position.
            touchX = event.getX();
            touchY = event.getY();
            EditorState.touchDownX = touchX;
            EditorState.touchDownY = touchY;

        }
        if (disableAllTouch) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // While the border view has a target, every sticker whose containsPoint passes gets its own
            // copy of the down event, moved into that sticker's coordinates. The original event
            // still goes through the normal dispatch below.
            if (iconAndBorderView != null && iconAndBorderView.resizeableView != null) {
                touchX = event.getX();
                touchY = event.getY();
                for (StickerView sticker : getAllSticker()) {
                    if (sticker.containsPoint(touchX, touchY)) {

                        // Each copy is offset by minus the layer's x and y, giving coordinates
                        // relative to the layer's top-left corner.
                        MotionEvent copy = MotionEvent.obtain(event);
                        copy.offsetLocation(-sticker.getX(), -sticker.getY());

                        sticker.dispatchTouchEvent(copy);
                    }
                }
            }
        }
        // The original event then goes through ViewGroup's normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Like postSnapshotRestore, but the immediate path calls updateSnapshot and the posted task
     * gets 0 as its last argument.
     */
    public final void postSnapshotUpdate(Sticker baseSticker, StickerJson stickerJson, int stickerId,
                                         float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                         float scaleFactor, double rotationAngle, boolean isBitmapSticker) {
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            updateSnapshot(baseSticker, stickerJson, stickerId);
            return;
        }
        post(new StickerDispatchTask(this, baseSticker, stickerJson, stickerId,
                sourceWidth, sourceHeight, parentWidth, parentHeight, scaleFactor, rotationAngle, isBitmapSticker, 0));
    }

    /**
     * Empties the layer list and releases the handled sticker; the child views themselves are not
     * removed here.
     */
    public final void removeAllStickers() {
        stickers.clear();
        if (handlingSticker != null) {
            // release() runs only on the handled sticker, and the reference is dropped afterwards.
            handlingSticker.release();
            handlingSticker = null;
        }
        moveIconsOffscreen();
        invalidate();
    }

    /**
     * Restores a saved image or drawing sticker, creating its view or laying out an existing one
     * again; a null record only redraws.
     */
    public final void restoreSnapshotSticker(Sticker baseSticker, StickerJson stickerJson, int stickerId) {
        // A picture the page's image loaders rebuilt from its record (StickerLoadCallback2 and
        // loadTemplate's file branches make a WashiSticker) has no branch below: it is placed as
        // a drawable sticker, as it was when picked.
        if (stickerJson != null && baseSticker instanceof WashiSticker) {
            restorePictureSticker((WashiSticker) baseSticker, stickerJson, stickerId);
            return;
        }
        if (stickerJson != null) {

            getWidth();
            getHeight();
            baseSticker.getWidth();
            baseSticker.getHeight();

            if (baseSticker instanceof ImageSticker) {
                baseSticker.setId(stickerId);
                baseSticker.setStickerType(stickerJson.getStickerType());
                baseSticker.setStickerVisible(stickerJson.getStickerVisible());
                baseSticker.setAlpha(stickerJson.getOpacity());
                baseSticker.setStickerLock(stickerJson.getStickerLock());
                baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());

                if (stickerJson.getPathDrawingData() != null) {
                    baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
                }

                handlingSticker = baseSticker;

                // A sticker without a view gets a new ImageSticker2; an existing view is cast to
                // ImageSticker2 and laid out again.
                if (baseSticker.getResizeableView() == null) {
                    handlingView = createBitmapStickerView(stickerJson, stickerId, stickerJson.getWidth(), stickerJson.getHeight(),
                            stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle(), (ImageSticker) baseSticker);
                } else {
                    handlingView = baseSticker.getResizeableView();
                    applyBitmapStickerData(stickerJson, (ImageSticker2) baseSticker.getResizeableView(), stickerJson.getWidth(), stickerJson.getHeight(),
                            stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle());
                }
                stickers.add(handlingView);

                if (baseSticker.getIndex().intValue() == -1) {
                    baseSticker.setIndex(stickers.size() - 1);
                }

                if (onOperationListener != null) {
                    onOperationListener.onItemAdded(handlingView);
                }
                // The stored index replaces the list position after the listener is told, and the
                // elevation follows the final index.
                if (stickerJson.getStickerIndex().intValue() != -1) {
                    baseSticker.setIndex(stickerJson.getStickerIndex());
                }
                handlingView.setElevation(baseSticker.getIndex().intValue());
                baseSticker.getIndex();
                refreshBitmapSticker();
                setStickerVisibilityNew(baseSticker);

            } else if (baseSticker instanceof DrawingSticker) {
                baseSticker.setId(stickerId);
                if (stickerJson.getStickerImage() != null) {
                    baseSticker.setUrl(stickerJson.getStickerImage());
                }
                baseSticker.setStickerType(stickerJson.getStickerType());
                baseSticker.setStickerVisible(stickerJson.getStickerVisible());
                baseSticker.setAlpha(stickerJson.getOpacity());
                baseSticker.setStickerLock(stickerJson.getStickerLock());
                baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());
                baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());

                DrawingSticker drawingSticker = (DrawingSticker) baseSticker;
                // The drawing model takes the record's size, position and first-drawn size, and
                // the angle only when the record has one.
                drawingSticker.setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
                baseSticker.setStickerXpos(stickerJson.getXPos());
                baseSticker.setStickerYpos(stickerJson.getYPos());

                baseSticker.setStickerFirstTimeDrawWidth(stickerJson.getWidth());
                baseSticker.setStickerFirstTimeDrawHeight(stickerJson.getHeight());
                if (stickerJson.getAngle() != null) {
                    baseSticker.setStickerAngle(stickerJson.getAngle().floatValue());
                }
                handlingSticker = baseSticker;

                if (baseSticker.getResizeableView() == null) {
                    handlingView = createDrawingStickerView(stickerJson, stickerId, stickerJson.getWidth(), stickerJson.getHeight(),
                            stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle(), drawingSticker);
                } else {
                    handlingView = baseSticker.getResizeableView();
                    // An existing drawing view is cast to BitmapSticker and laid out again.
                    applyDrawingStickerData(stickerJson, (BitmapSticker) baseSticker.getResizeableView(), stickerJson.getWidth(), stickerJson.getHeight(),
                            stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle());
                }
                stickers.add(handlingView);

                if (baseSticker.getIndex().intValue() == -1) {
                    baseSticker.setIndex(stickers.size() - 1);
                }

                if (onOperationListener != null) {
                    onOperationListener.onItemAdded(handlingView);
                }
                if (stickerJson.getStickerIndex().intValue() != -1) {
                    baseSticker.setIndex(stickerJson.getStickerIndex());
                }
                handlingView.setElevation(baseSticker.getIndex().intValue());
                baseSticker.getIndex();
                refreshBitmapSticker();
                setStickerVisibilityNew(baseSticker);
            }
        }
        invalidate();
    }

    /**
     * Places a picture sticker (WashiSticker) saved as an image-sticker record at the record's
     * place, size and angle, with its opacity, visibility, lock, flips and stored index, in a
     * drawable sticker view (FrameStickerView), as restoreDrawableSticker does for an SVG record.
     */
    public final void restorePictureSticker(WashiSticker sticker, StickerJson stickerJson, int stickerId) {
        sticker.setId(stickerId);
        sticker.setStickerType(stickerJson.getStickerType());
        sticker.setStickerVisible(stickerJson.getStickerVisible());
        sticker.setStickerLock(stickerJson.getStickerLock());
        sticker.setAlpha(stickerJson.getOpacity());
        // Boolean.TRUE.equals treats a missing flip flag as false.
        sticker.setStickerFlipHorizontally(Boolean.TRUE.equals(stickerJson.getIsFlipHorizontal()));
        sticker.setStickerFlipVertically(Boolean.TRUE.equals(stickerJson.getIsFlipVertical()));
        if (stickerJson.getStickerIndex().intValue() != -1) {
            sticker.setIndex(stickerJson.getStickerIndex());
        }
        handlingSticker = sticker;
        if (sticker.getResizeableView() == null) {
            handlingView = createDrawableStickerView(stickerJson, stickerId, stickerJson.getWidth(), stickerJson.getHeight(),
                    stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle(), sticker);
        } else {
            // A layer that already shows it (a changed sticker rebuilt into its view) is laid out again.
            handlingView = sticker.getResizeableView();
            applyBitmapStickerData(stickerJson, (ImageSticker2) handlingView, stickerJson.getWidth(), stickerJson.getHeight(),
                    stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle());
        }
        // The list check keeps a view that was laid out again from being added a second time.
        if (!stickers.contains(handlingView)) {
            stickers.add(handlingView);
        }
        applyFlips();
        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }
        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }
        // The elevation follows the final index, so the picture draws at its saved height.
        handlingView.setElevation(sticker.getIndex().intValue());
        setStickerVisibilityNew(sticker);
        invalidate();
    }

    /**
     * Removes the first layer with this id from the view and the list, clears the frame and, if
     * the layer was handled, the handled sticker, then renumbers the remaining layers.
     */
    public final void removeStickerById(int stickerId) {
        if (stickers != null) {
            for (StickerView stickerItem : stickers) {
                if (stickerItem != null && stickerItem.getId() == stickerId) {
                    removeView(stickerItem);
                    if (iconAndBorderView != null) {
                        iconAndBorderView.setResizeableView(null);
                    }
                    stickers.remove(stickerItem);
                    if (handlingSticker == stickerItem.sticker) {
                        handlingSticker = null;
                    }

                    // Indexes become list positions again, closing the gap left by the removal.
                    setStickerLayerIndex(true);

                    moveIconsOffscreen();
                    invalidate();

                    // Returning right after the removal ends the loop before the list's iterator
                    // is used again, which would otherwise throw ConcurrentModificationException.
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds a saved image or drawing sticker from its record, reusing its view when it has one,
     * and adds it to the list as the handled layer.
     */
    public final void updateSnapshot(Sticker baseSticker, StickerJson stickerJson, int stickerId) {
        stickerJson.toString();
        getWidth();
        getHeight();
        baseSticker.getWidth();
        baseSticker.getHeight();
        baseSticker.getCenterPoint();
        baseSticker.getCenterPoint();

        handlingSticker = baseSticker;

        // Computed once so that the model step and the view step agree on the sticker type.
        boolean isImageSticker = baseSticker instanceof ImageSticker;
        if (isImageSticker) {
            stickerJson.toString();
            if (stickerJson.getStickerIndex().intValue() != -1) {
                baseSticker.setIndex(stickerJson.getStickerIndex());
            }
            baseSticker.setStickerType(stickerJson.getStickerType());
            stickerJson.toString();
            if (stickerJson.getPathDrawingData() != null) {
                baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
            }
            refreshBitmapSticker();
            setStickerVisibilityNew(baseSticker);
        } else if (baseSticker instanceof DrawingSticker) {
            stickerJson.toString();
            if (stickerJson.getStickerIndex().intValue() != -1) {
                baseSticker.setIndex(stickerJson.getStickerIndex());
            }
            baseSticker.setStickerType(stickerJson.getStickerType());
            refreshBitmapSticker();
            setStickerVisibilityNew(baseSticker);
            ((DrawingSticker) baseSticker).setStickerWidthAndHeight(stickerJson.getWidth(), stickerJson.getHeight());
            if (stickerJson.getPathDrawingData() != null) {
                baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
            }
            // The drawing's address, position and first-drawn size come from the record.
            baseSticker.setUrl(stickerJson.getStickerImage());
            baseSticker.setStickerXpos(stickerJson.getXPos());
            baseSticker.setStickerYpos(stickerJson.getYPos());
            baseSticker.setStickerFirstTimeDrawWidth(stickerJson.getWidth());
            baseSticker.setStickerFirstTimeDrawHeight(stickerJson.getHeight());
            if (stickerJson.getAngle() != null) {
                baseSticker.setStickerAngle(stickerJson.getAngle().floatValue());
            }
        }

        // A missing view is created according to the sticker type; an existing one is laid out
        // again from the record.
        if (baseSticker.getResizeableView() == null) {
            if (isImageSticker) {
                handlingView = createBitmapStickerView(stickerJson, stickerId, stickerJson.getWidth(), stickerJson.getHeight(),
                        stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle(), (ImageSticker) baseSticker);
            } else if (baseSticker instanceof DrawingSticker) {
                handlingView = createDrawingStickerView(stickerJson, stickerId, stickerJson.getWidth(), stickerJson.getHeight(),
                        stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle(), (DrawingSticker) baseSticker);
            }
        } else if (isImageSticker) {
            applyBitmapStickerData(stickerJson, (ImageSticker2) baseSticker.getResizeableView(), stickerJson.getWidth(), stickerJson.getHeight(),
                    stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle());
            handlingView = baseSticker.getResizeableView();
        } else if (baseSticker instanceof DrawingSticker) {
            if (stickerJson.getPathDrawingData() != null) {
                baseSticker.setPathDrawingData(stickerJson.getPathDrawingData());
            }
            applyDrawingStickerData(stickerJson, (BitmapSticker) baseSticker.getResizeableView(), stickerJson.getWidth(), stickerJson.getHeight(),
                    stickerJson.getXPos(), stickerJson.getYPos(), stickerJson.getAngle());
            handlingView = baseSticker.getResizeableView();
        }

        // Id, lock, drawing flag and type are set after the view step, for either sticker type.
        baseSticker.setId(stickerId);
        baseSticker.setStickerLock(stickerJson.getStickerLock());
        baseSticker.setDrawingSticker(stickerJson.isDrawingSticker());
        baseSticker.setStickerType(stickerJson.getStickerType());

        // The view is added to the list in both the new and the reused case.
        stickers.add(handlingView);
        if (baseSticker.getIndex().intValue() == -1) {
            baseSticker.setIndex(stickers.size() - 1);
        }

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * Like removeStickerById, but the indexes are left as they are, so the remaining layers keep
     * their stored ones.
     */
    public final void removeStickerByIdKeepLayers(int stickerId) {
        if (stickers != null) {
            for (StickerView stickerItem : stickers) {
                if (stickerItem != null && stickerItem.getId() == stickerId) {
                    removeView(stickerItem);
                    if (iconAndBorderView != null) {
                        iconAndBorderView.setResizeableView(null);
                    }
                    stickers.remove(stickerItem);
                    if (handlingSticker == stickerItem.sticker) {
                        handlingSticker = null;
                    }

                    moveIconsOffscreen();
                    invalidate();

                    return;
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the layer order.
     */
    public List<StickerView> getAllSticker() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public PageFragment getEditorReference() {
        return editorReference;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public StickerView getHandlingView() {
        return handlingView;
    }

    public List<PW_StickerIconView> getIcons() {
        return icons;
    }

    public int getMinClickDelayTime() {
        return minClickDelay;
    }

    public EditorListener getOnStickerOperationListener() {
        return onOperationListener;
    }

    /**
     * Always 1, so the divisions by getScaleX and getScaleY in the save methods leave values
     * unchanged, whatever scale is set on this view.
     */
    @Override
    public float getScaleX() {
        return 1;
    }

    @Override
    public float getScaleY() {
        return 1;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public int getStickerType() {
        return stickerType;
    }

    public List<StickerView> getStickers() {
        return stickers;
    }

    /**
     * Like postSnapshotRestore for an image sticker, but it defers with a lambda instead of a
     * task.
     */
    public final void postBitmapSnapshotRestore(ImageSticker sticker, StickerJson stickerJson, int stickerId,
                                                float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                                float scaleFactor, double rotationAngle, boolean isBitmapSticker) {
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            restoreSnapshotSticker(sticker, stickerJson, stickerId);
            return;
        }
        post(() -> restoreSnapshotSticker(sticker, stickerJson, stickerId));
    }

    /**
     * Takes the first layer with this id out of the list and returns it. The child view stays
     * attached and the indexes are not renumbered. Returns null when no layer matches.
     */
    public final StickerView removeAndReturnStickerById(int stickerId) {
        if (stickers != null) {
            for (StickerView stickerItem : stickers) {
                if (stickerItem.getId() == stickerId) {
                    stickers.remove(stickerItem);
                    if (handlingSticker == stickerItem.sticker) {
                        handlingSticker = null;
                    }
                    moveIconsOffscreen();
                    invalidate();
                    return stickerItem;
                }
                stickerItem.getId();
            }
        }
        return null;
    }

    /**
     * Adds a PDF layer as a child and a list entry. A missing index becomes the last position, the
     * elevation always follows the index, and the layer becomes the handled view only when
     * isAlreadySelected is true.
     */
    public final void addStickerView(PdfStickerView newSticker, boolean isAlreadySelected) {
        addView(newSticker);
        stickers.add(newSticker);

        newSticker.getIndex();
        if (newSticker.getIndex().intValue() == -1) {
            newSticker.setIndex(stickers.size() - 1);
        }
        newSticker.setElevation(newSticker.getIndex().intValue());
        newSticker.getIndex();
        newSticker.getElevation();
        // The handled sticker is cleared, so a handled PDF layer is the view alone.
        handlingSticker = null;
        if (isAlreadySelected) {
            handlingView = newSticker;
        } else {
            handlingView = null;
        }

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(newSticker);
        }

        int w = newSticker.getLayoutParams().width;
        int h = newSticker.getLayoutParams().height;

        invalidate();
    }

    /**
     * Puts a rebuilt text sticker in place of the handled one, carrying over its matrix, id,
     * reminder id and index, and stores the text sticker's view in the handled view's slot in the
     * list.
     */
    public final void updateTextSticker(TextSticker2 textSticker) {
        ArrayList<StickerView> stickers = this.stickers;
        try {
            if (handlingSticker != null) {
                textSticker.setMatrix(handlingSticker.getMatrix());
                // The slot is looked up before handlingView changes. If the handled view is not in
                // the list, indexOf gives -1, set throws, and the catch below prints the
                // exception.
                int indexInList = stickers.indexOf(handlingView);
                textSticker.setId(handlingSticker.getId());
                textSticker.setUniqueIdForReminder(handlingSticker.getUniqueIdForReminder());
                textSticker.setIndex(handlingSticker.getIndex());
                textSticker.setStickerType(stickerType);
                handlingSticker = textSticker;
                if (textSticker.getResizeableView() != null) {
                    handlingView = textSticker.getResizeableView();
                }
                handlingView.sticker.getUrl();
                stickers.set(indexInList, handlingView);
                handlingSticker.toString();
                if (onOperationListener != null) {
                    // The replacement is reported to the listener as a move.
                    onOperationListener.onItemMoved(handlingView);
                }
                postInvalidate();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Besides the redraw, each call raises the handled view to the elevation of its index and
     * redraws the handled sticker's own view, which the add and layer-order methods rely on.
     */
    @Override
    public final void invalidate() {
        super.invalidate();

        if (handlingView != null && handlingView.getIndex() != null && handlingView.getIndex().intValue() != -1) {
            handlingView.setElevation(handlingView.getIndex().intValue());
        }
        if (handlingSticker != null && handlingSticker.getView() != null) {
            handlingSticker.getView().invalidate();
        }
    }

    /**
     * Adds a planner layer as a child and a list entry. Only a missing index is set, with the
     * elevation to match, and the layer becomes the handled view only when isAlreadySelected is
     * true.
     */
    public final void addCalendarSticker(PlannerStickerView newSticker, boolean isAlreadySelected) {
        addView(newSticker);
        stickers.add(newSticker);
        if (newSticker.getIndex().intValue() == -1) {
            newSticker.setIndex(stickers.size() - 1);
            newSticker.setElevation(newSticker.getIndex().intValue());
            newSticker.getIndex();
        } else {
            newSticker.getIndex();
        }

        // Planner layers are handled as views alone, with no handled sticker.
        handlingSticker = null;

        if (isAlreadySelected) {
            handlingView = newSticker;
        } else {
            handlingView = null;
        }

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(newSticker);
        }

        int w = newSticker.getLayoutParams().width;
        int h = newSticker.getLayoutParams().height;

        invalidate();
    }

    /**
     * Puts an image sticker whose view already exists back into the list with the record's flags
     * and index. No view is created, the uploaded image is set to an empty string, and the change
     * is reported as a move.
     */
    public final void reattachBitmapSticker(ImageSticker sticker, StickerJson stickerJson, int stickerId) {
        getWidth();
        getHeight();
        sticker.setId(stickerId);
        sticker.setStickerVisible(stickerJson.getStickerVisible());
        ((Sticker) sticker).setAlpha(stickerJson.getOpacity());
        sticker.setStickerLock(stickerJson.getStickerLock());
        sticker.setDrawingSticker(stickerJson.isDrawingSticker());
        sticker.setStickerType(stickerJson.getStickerType());
        sticker.setUploadedImg("");
        if (stickerJson.getStickerIndex().intValue() != -1) {
            sticker.setIndex(stickerJson.getStickerIndex());
        }
        sticker.getIndex();
        stickerJson.toString();
        handlingSticker = sticker;
        StickerView stickerView = handlingView = sticker.getResizeableView();
        stickers.add(stickerView);
        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
        }
        sticker.getIndex();
        setStickerVisibilityNew(handlingSticker);
        if (onOperationListener != null) {
            onOperationListener.onItemMoved(handlingView);
        }
        refreshBitmapSticker();
    }

    /**
     * Like postTextStickerAdd: adds or places again a text layer now when the view is laid out,
     * otherwise in a posted lambda.
     */
    public final void postTextStickerUpdate(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                            float sourceWidth, float sourceHeight, float parentWidth, float parentHeight, double angle) {
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            addOrUpdateTextSticker(textSticker, textStickerData, stickerId, uniqueId);
            return;
        }
        post(() -> addOrUpdateTextSticker(textSticker, textStickerData, stickerId, uniqueId));
    }

    /**
     * Makes a new image sticker the handled one in place of the old, carrying over its matrix, id,
     * reminder id, lock, drawing flag and type. The list slot keeps the same handled view.
     */
    public final void replaceBitmapSticker(ImageSticker newSticker) {
        ArrayList<StickerView> stickers = this.stickers;
        try {
            if (handlingSticker != null) {

                getWidth();
                getHeight();

                newSticker.setMatrix(handlingSticker.getMatrix());
                int indexInList = stickers.indexOf(handlingView);
                newSticker.setId(handlingSticker.getId());
                newSticker.setUniqueIdForReminder(handlingSticker.getUniqueIdForReminder());
                newSticker.setStickerLock(handlingSticker.isStickerLock());
                newSticker.setDrawingSticker(handlingSticker.isDrawingSticker());
                newSticker.setStickerType(handlingSticker.getStickerType());
                stickers.set(indexInList, handlingView);
                handlingSticker = newSticker;
                invalidate();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void postTextStickerAdd(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                         float sourceWidth, float sourceHeight, float parentWidth, float parentHeight, double angle) {
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        if (isLaidOut()) {
            addOrUpdateTextSticker(textSticker, textStickerData, stickerId, uniqueId);
            return;
        }
        post(() -> addOrUpdateTextSticker(textSticker, textStickerData, stickerId, uniqueId));
    }

    /**
     * Places a text layer: a new view when the sticker has none, or the existing TextStickerView
     * laid out again. Its index is not touched.
     */
    public final void addOrUpdateTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId) {
        getWidth();
        getHeight();
        getWidth();
        getHeight();

        handlingSticker = textSticker;
        textSticker.setId(stickerId);
        textSticker.setUniqueIdForReminder(uniqueId);
        textSticker.setStickerType(stickerType);
        textSticker.getStickerType();

        if (textSticker.getResizeableView() == null) {
            handlingView = createTextStickerView(stickerId, uniqueId, textSticker.getWidth(), textSticker.getHeight(),
                    textStickerData.getXPos(), textStickerData.getYPos(), textStickerData.getAngle(), textSticker);
        } else if (textSticker.getResizeableView() instanceof TextStickerView) {
            TextStickerView stickerItem = (TextStickerView) textSticker.getResizeableView();

            float scaledWidth = textSticker.getWidth();
            float scaledHeight = textSticker.getHeight();

            float textItemX = textStickerData.getXPos();
            float textItemY = textStickerData.getYPos();

            double angle = textStickerData.getAngle();

            stickerItem.setZoomScale(getCurrentZoom());
            stickerItem.applyLayout(scaledWidth, scaledHeight, textItemX, textItemY, (float) angle);

            handlingView = textSticker.getResizeableView();
        }

        // The view is added to the list in both cases.
        stickers.add(handlingView);
        stickers.size();

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(handlingView);
        }

        invalidate();
    }

    /**
     * Turns the handled layer to an absolute angle. Views that do not use a matrix are rotated as
     * views; for the others, the sticker's matrix is turned around its center.
     */
    public final void rotateHandlingSticker(float angle) {
        if (handlingSticker == null) {
            centerPoint.set(0.0F, 0.0F);
        } else {
            handlingSticker.getMappedCenterPoint(centerPoint, mappedPointBuffer, mappedMatrixValues);
        }
        // This view-rotation path does not check lock or visibility.
        if (handlingView != null && !handlingView.usesMatrixTransform()) {
            handlingView.setRotation(angle);
            if (iconAndBorderView != null) {
                iconAndBorderView.refreshBounds();
                iconAndBorderView.invalidate();
            }
            return;
        }
        // A locked or hidden sticker's matrix is not turned.
        if (handlingSticker != null && (handlingSticker.isStickerLock() || !handlingSticker.isStickerVisible())) {
            return;
        }
        if (handlingSticker != null) {
            tempMatrix.set(handlingSticker.getMatrix());
            // The matrix is turned by the difference, so the result equals the requested angle:
            // going from 30 to 45 degrees is a 15-degree turn about the center.
            tempMatrix.postRotate(angle - handlingSticker.getCurrentAngle(), centerPoint.x, centerPoint.y);
            handlingSticker.setMatrix(tempMatrix);
            if (keepInBounds) {
                int width = getWidth();
                int height = getHeight();
                handlingSticker.getMappedCenterPoint(mappedPoint, mappedPointBuffer, mappedMatrixValues);
                // push the sticker back inside the view when its center leaves it
                float x = mappedPoint.x;
                // A center past an edge is shifted back onto that edge: with a width of 1000, a
                // center x of 1030 shifts by -30, and an x of -20 shifts by +20.
                float shiftX = x > width ? width - x : x < 0.0F ? -x : 0.0F;
                float y = mappedPoint.y;
                float shiftY = y > height ? height - y : y < 0.0F ? -y : 0.0F;
                handlingView.setX(handlingView.getX() + shiftX);
                handlingView.setY(handlingView.getY() + shiftY);
            }
            invalidate();
        }
    }

    /**
     * Builds a FrameStickerView for a washi sticker at the given size, position and angle, adds it
     * as a child and returns it; the caller adds it to the list.
     */
    public final FrameStickerView createDrawableStickerView(Object data, int stickerId, float width, float height, float xPos, float yPos, double angle, WashiSticker sticker) {
        // An "http" address in the record is set on the sticker before its view is built.
        copyUploadedImgFrom(sticker, data);
        FrameStickerView stickerView = new FrameStickerView(getContext(), getEditorReference(), this, iconAndBorderView, stickerId, sticker);
        // The zoom is set before layout.
        stickerView.setZoomScale(getCurrentZoom());
        stickerView.applyLayout(width, height, xPos, yPos, (float) angle);

        ArrayList<TextHighlight> destinationEvents = stickerView.pendingItems;
        ArrayList<TextHighlight> destination = stickerView.selectedItems;

        // Links and events from an SVG or image record replace the view's lists only when they are
        // non-empty; a null record leaves the lists as built.
        if (data != null && data instanceof SvgStickerJson) {
            SvgStickerJson svgStickerData = (SvgStickerJson) data;

            if (svgStickerData.getHyperLinks() != null && !svgStickerData.getHyperLinks().isEmpty()) {
                destination.clear();
                destination.addAll(svgStickerData.getHyperLinks());
            }
            if (svgStickerData.getCalendarEvents() != null && !svgStickerData.getCalendarEvents().isEmpty()) {
                destinationEvents.clear();
                destinationEvents.addAll(svgStickerData.getCalendarEvents());
            }
        } else if (data != null && data instanceof StickerJson) {
            StickerJson stickerSnapshot = (StickerJson) data;

            if (stickerSnapshot.getHyperLinks() != null && !stickerSnapshot.getHyperLinks().isEmpty()) {
                destination.clear();
                destination.addAll(stickerSnapshot.getHyperLinks());
            }
            if (stickerSnapshot.getCalendarEvents() != null && !stickerSnapshot.getCalendarEvents().isEmpty()) {
                destinationEvents.clear();
                destinationEvents.addAll(stickerSnapshot.getCalendarEvents());
            }
        }

        addView(stickerView);
        return stickerView;
    }

    /**
     * Frames the view and makes it and the sticker the handled pair; the sticker may be null.
     */
    public final void setHandlingItems(StickerView stickerView, Sticker sticker) {
        if (iconAndBorderView != null) {
            iconAndBorderView.setResizeableView(stickerView);
        }
        handlingView = stickerView;
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Builds a BitmapSticker view for a drawing sticker. The sticker's own links and events are
     * copied first, and a record's non-empty lists then replace them.
     */
    public final BitmapSticker createDrawingStickerView(StickerJson stickerSnapshot, int stickerId, float width, float height, float xPos, float yPos, double angle, DrawingSticker sticker) {
        BitmapSticker stickerView = new BitmapSticker(getContext(), getEditorReference(), this, iconAndBorderView, stickerId, sticker);
        stickerView.setZoomScale(getCurrentZoom());
        stickerView.applyLayout(width, height, xPos, yPos, (float) angle);

        ArrayList<TextHighlight> destination = stickerView.selectedItems;
        if (sticker.hyperLinks != null && !sticker.hyperLinks.isEmpty()) {
            destination.clear();
            destination.addAll(sticker.hyperLinks);
        }
        ArrayList<TextHighlight> destinationEvents = stickerView.pendingItems;
        if (sticker.calendarEvents != null && !sticker.calendarEvents.isEmpty()) {
            destinationEvents.clear();
            destinationEvents.addAll(sticker.calendarEvents);
        }

        if (stickerSnapshot != null) {
            if (stickerSnapshot.getHyperLinks() != null && !stickerSnapshot.getHyperLinks().isEmpty()) {
                destination.clear();
                destination.addAll(stickerSnapshot.getHyperLinks());
            }
            if (stickerSnapshot.getCalendarEvents() != null && !stickerSnapshot.getCalendarEvents().isEmpty()) {
                destinationEvents.clear();
                destinationEvents.addAll(stickerSnapshot.getCalendarEvents());
            }
        }
        addView(stickerView);
        return stickerView;
    }

    /**
     * On each down event, recomputes every zoom-dependent size and rereads the preferences.
     * Whether to intercept is left to ViewGroup's default.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cornerRadius = Math.round(baseSize / getCurrentZoom());
            Math.round(baseOffset / getCurrentZoom());
            blurRadius = baseBlurRadius / getCurrentZoom();
            borderPaint.setStrokeWidth(rotationStrokeWidth / getCurrentZoom());
            guidePaint.setStrokeWidth(thinStrokeWidth / getCurrentZoom());
            guidePaint.setPathEffect(new DashPathEffect(new float[]{dashOn / getCurrentZoom(), dashOff / getCurrentZoom()}, 0));
            shadowPaint.setStrokeWidth(handleStrokeWidth / getCurrentZoom());
            dashPaint.setStrokeWidth(dashedStrokeWidth / getCurrentZoom());
            // A dash of 15 / zoom on and half that off: at zoom 2 that is 7.5 on and 3.75 off.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{15 / getCurrentZoom(), (15 / getCurrentZoom()) / 2}, 0));

            canvasSnappingEnabled = AppPreferences.getInstance().preferences.getBoolean("is_canvas_snapping_enable", true);
            canvasGridlinesEnabled = AppPreferences.getInstance().preferences.getBoolean("is_canvas_gridlines_enable", true);
            componentGridlinesEnabled = AppPreferences.getInstance().preferences.getBoolean("is_component_gridlines_enable", true);
            componentSnappingEnabled = AppPreferences.getInstance().preferences.getBoolean("is_component_snapping_enable", true);
            hapticEnabled = AppPreferences.getInstance().preferences.getBoolean("is_haptic_enable", true);
            safeAreaEnabled = AppPreferences.getInstance().preferences.getBoolean("is_safe_area_enable", false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Keeps the bounds when the layout changed, and redraws after every layout pass.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            layoutBounds.left = left;
            layoutBounds.top = top;
            layoutBounds.right = right;
            layoutBounds.bottom = bottom;
        }
        invalidate();
    }

    /**
     * Never consumes a touch, so touches that no child takes go back up to the parent.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Builds an ImageSticker2 view the way createDrawableStickerView builds a frame view, but
     * checks for an image record before an SVG one.
     */
    public final ImageSticker2 createBitmapStickerView(Object data, int stickerId, float width, float height, float xPos, float yPos, double angle, ImageSticker im) {
        copyUploadedImgFrom(im, data);
        ImageSticker2 stickerView = new ImageSticker2(getContext(), getEditorReference(), this, iconAndBorderView, stickerId, im);
        stickerView.setZoomScale(getCurrentZoom());
        stickerView.applyLayout(width, height, xPos, yPos, (float) angle);
        ArrayList<TextHighlight> pending = stickerView.pendingItems;
        ArrayList<TextHighlight> attachments = stickerView.selectedItems;

        if (data != null && data instanceof StickerJson) {
            StickerJson stickerSnapshot = (StickerJson) data;

            if (stickerSnapshot.getHyperLinks() != null && !stickerSnapshot.getHyperLinks().isEmpty()) {
                attachments.clear();
                attachments.addAll(stickerSnapshot.getHyperLinks());
            }
            if (stickerSnapshot.getCalendarEvents() != null && !stickerSnapshot.getCalendarEvents().isEmpty()) {
                pending.clear();
                pending.addAll(stickerSnapshot.getCalendarEvents());
            }
        } else if (data != null && data instanceof SvgStickerJson) {
            SvgStickerJson stickerData = (SvgStickerJson) data;

            if (stickerData.getHyperLinks() != null && !stickerData.getHyperLinks().isEmpty()) {
                attachments.clear();
                attachments.addAll(stickerData.getHyperLinks());
            }
            if (stickerData.getCalendarEvents() != null && !stickerData.getCalendarEvents().isEmpty()) {
                pending.clear();
                pending.addAll(stickerData.getCalendarEvents());
            }
        }
        addView(stickerView);
        return stickerView;
    }

    /**
     * The same extra steps as invalidate, with the redraw posted.
     */
    @Override
    public final void postInvalidate() {
        super.postInvalidate();

        if (handlingView != null && handlingView.getIndex() != null && handlingView.getIndex().intValue() != -1) {
            handlingView.setElevation(handlingView.getIndex().intValue());
        }
        if (handlingSticker != null && handlingSticker.getView() != null) {
            handlingSticker.getView().invalidate();
        }
    }

    /**
     * Builds a text layer view: sets its fields, links the sticker to it, inflates the sticker
     * canvas layout into it, wires the listener and editor, lays it out and adds it as a child.
     */
    public final TextStickerView createTextStickerView(int stickerId, String uniqueIdForReminder, float width, float height, float xPos, float yPos, double angle, TextSticker2 textSticker) {
        Context mContextIcon = getContext();
        PW_IconAndBorderView borderView = iconAndBorderView;
        TextStickerView textLayerView = new TextStickerView(mContextIcon);
        textLayerView.editorReference = null;
        textLayerView.textOffsetX = 0.0F;
        textLayerView.textOffsetY = 0.0F;
        textLayerView.textOffsetScale = 0.0F;

        // The tag is the class name plus the id: id 7 gives "TextStickerView7".
        textLayerView.tag = TextStickerView.class.getSimpleName() + stickerId;
        textLayerView.stickerView = this;
        textLayerView.iconBorderView = borderView;
        textLayerView.stickerId = stickerId;
        textLayerView.uniqueIdForReminder = uniqueIdForReminder;
        textLayerView.textSticker = textSticker;
        textLayerView.sticker = textSticker;
        // The sticker is linked to its view before inflation, so the canvas view set below
        // receives a sticker that already knows its view.
        textSticker.setResizeableView(textLayerView);

        View.inflate(textLayerView.getContext(), R.layout.sticker_canvas_view, textLayerView);
        (textLayerView.stickerCanvasView = (PW_StickerCanvasView) textLayerView.findViewById(R.id.stickerCanvasView))
                .setSticker(textLayerView.textSticker);

        new ImageLoader(textLayerView.context);

        textLayerView.setOnStickerOperationListener(getOnStickerOperationListener());
        textLayerView.setEditorOptInterface(editorReference);
        textLayerView.setEditorReference(getEditorReference());
        textLayerView.setZoomScale(getCurrentZoom());
        textLayerView.applyLayout(width, height, xPos, yPos, (float) angle);

        addView(textLayerView);
        return textLayerView;
    }

    /**
     * Swaps two in-range list positions and renumbers the layers; unlike swapStickerLayerIndex, it
     * does not tell the listener.
     */
    public final void swapStickerLayers(int first, int second) {
        if (second > -1 && first > -1) {
            if (stickers.size() > first && stickers.size() > second) {
                Collections.swap(stickers, first, second);
                invalidate();
                setStickerLayerIndex(true);
            }
        }
    }

    /**
     * Adds a washi sticker whose longer side is a target chosen from the current sticker type and
     * the placement size. The sticker is centered, and its scale is kept in its matrix.
     */
    public final void addScaledDrawableSticker(WashiSticker sticker, int stickerId) {
        ArrayList<StickerView> stickerViews = stickers;
        try {
            sticker.getStickerType();

            float scaleX = sticker.getCurrentScaleX();
            float scaleY = sticker.getCurrentScaleY();
            float currentParentWidth = viewWidth;
            float currentParentHeight = viewHeight;
            // Type 26 takes 90% of the height, and types 31 and 32 take 90% of the width; every
            // other type takes half of the shorter side. The 200 branch runs only when a size is
            // NaN.
            int currentType = EditorState.currentStickerType;
            float targetWidth;
            if (currentType != 26) {
                if (currentType != 31 && currentType != 32) {
                    if (currentParentWidth != currentParentHeight) {
                        if (currentParentWidth > currentParentHeight) {
                            targetWidth = currentParentHeight / 2.0F;
                        } else if (!(currentParentWidth < currentParentHeight)) {
                            targetWidth = 200.0F;
                        } else {
                            targetWidth = currentParentWidth / 2.0F;
                        }
                    } else {
                        targetWidth = currentParentWidth / 2.0F;
                    }
                } else {
                    targetWidth = currentParentWidth * 0.9F;
                }
            } else {
                targetWidth = currentParentHeight * 0.9F;
            }
            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();
            float targetHeight;
            // The target becomes the longer side: a target of 500 gives 500x250 for a 300x150
            // sticker and 250x500 for a 150x300 one.
            if (stickerWidth != stickerHeight) {
                if (stickerWidth > stickerHeight) {
                    targetHeight = stickerHeight * targetWidth / stickerWidth;
                } else if (stickerWidth < stickerHeight) {
                    targetHeight = targetWidth;
                    targetWidth = stickerWidth * targetWidth / stickerHeight;
                } else {
                    targetWidth = 0.0F;
                    targetHeight = targetWidth;
                }
            } else {
                targetHeight = targetWidth;
            }

            // The draw size is divided by the scale that postScale then puts back: a target of 500
            // with scale 2 draws at 250 and shows at 500.
            float drawWidth = targetWidth / scaleX;
            float drawHeight = targetHeight / scaleY;

            WashiSticker newSticker = new WashiSticker(sticker.getDrawable(), drawWidth, drawHeight);
            newSticker.getMatrix().postScale(scaleX, scaleY);
            handlingSticker = newSticker;

            // When this view's width equals viewWidth, x = (viewWidth - targetWidth) / 2: a width
            // of 1000 and a target of 500 give x = 250.
            float widthShift = getWidth() - getWidth() * targetWidth / viewWidth;
            float heightShift = getHeight() - getHeight() * targetHeight / viewHeight;

            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(sticker.getStickerType());
            newSticker.setSVGColorList(sticker.getSVGColorList());
            newSticker.setSVG(sticker.getSVG());

            newSticker.setStickerWidthAndHeight(drawWidth, drawHeight);
            setStickerVisibilityNew(newSticker);

            stickerViews.add(handlingView = createDrawableStickerView(null, stickerId, targetWidth, targetHeight,
                    widthShift / 2.0F, heightShift / 2.0F, 0.0, newSticker));

            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerViews.size() - 1);
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            invalidate();

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sorts the list with IdComparator(15), then brings each view to the front in list order, so
     * the last entry ends up on top.
     */
    public final void sortStickersByElevation() {
        Collections.sort(stickers, new IdComparator(15));
        invalidate();

        for (int i = 0; i < stickers.size(); i++) {
            StickerView stickerView = stickers.get(i);
            if (stickerView != null) {
                stickerView.bringToFront();
                stickerView.getId();
                stickerView.getIndex();
            }
        }
        invalidate();
    }

    /**
     * Re-adds a washi sticker inside a saved box. The box's longer side is fitted to the sticker's
     * aspect, scaled by this view's size over the placement size, and the result is centered in
     * the box.
     */
    public final void restoreDrawableStickerFromSnapshot(WashiSticker sticker, int stickerId, StickerJson snapshot) {
        try {
            float parentWidth = getWidth();
            float parentHeight = getHeight();

            // The ratios of this view's size to the placement size.
            float widthRatio = parentWidth / viewWidth;
            float heightRatio = parentHeight / viewHeight;
            float scaleX = sticker.getCurrentScaleX();
            float scaleY = sticker.getCurrentScaleY();

            // The longer saved side is the target, which is then fitted to the sticker's aspect as
            // in addScaledDrawableSticker.
            float targetWidth = Math.max(snapshot.getWidth().floatValue(), snapshot.getHeight().floatValue());

            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();
            float targetHeight;
            if (stickerWidth != stickerHeight) {
                if (stickerWidth > stickerHeight) {
                    targetHeight = stickerHeight * targetWidth / stickerWidth;
                } else if (stickerWidth < stickerHeight) {
                    targetHeight = targetWidth;
                    targetWidth = stickerWidth * targetWidth / stickerHeight;
                } else {
                    targetWidth = 0.0F;
                    targetHeight = targetWidth;
                }
            } else {
                targetHeight = targetWidth;
            }

            float drawWidth = targetWidth / scaleX * widthRatio;
            float drawHeight = targetHeight / scaleY * heightRatio;

            WashiSticker newSticker = new WashiSticker(sticker.getDrawable(), drawWidth, drawHeight);
            newSticker.getMatrix().postScale(scaleX, scaleY);
            handlingSticker = newSticker;

            float xValue = snapshot.getXPos();
            float yValue = snapshot.getYPos();

            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(sticker.getStickerType());
            newSticker.setSVGColorList(sticker.getSVGColorList());
            newSticker.setSVG(sticker.getSVG());

            // The record's index is used as is, with no list-position fallback.
            newSticker.setIndex(snapshot.getStickerIndex());
            newSticker.setStickerWidthAndHeight(drawWidth, drawHeight);
            setStickerVisibilityNew(newSticker);

            // Centered in the saved box: an x of 100, a box width of 400 and a target of 300 give
            // 150.
            FrameStickerView stickerView = (FrameStickerView) (handlingView = createDrawableStickerView(snapshot, stickerId, drawWidth, drawHeight,
                    xValue + (snapshot.getWidth() - targetWidth) / 2.0F,
                    yValue + (snapshot.getHeight() - targetHeight) / 2.0F, 0.0, newSticker));

            this.stickers.add(stickerView);

            if (onOperationListener != null) {
                // Reported to the listener as a resize.
                onOperationListener.onItemResized(handlingView);
            }

            invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Clears the handled pair only when a sticker is handled; a view handled alone, such as a PDF
     * layer, stays handled.
     */
    public final void clearHandlingSticker() {
        if (handlingSticker != null) {
            handlingSticker = null;
            handlingView = null;
            moveIconsOffscreen();
            invalidate();
        }
    }

    /**
     * Makes the matching layer and its sticker the handled pair; nothing changes when no id
     * matches.
     */
    public void setCurrentSticker(int stickerId) {
        if (stickers != null) {
            for (StickerView stickerItem : stickers) {
                if (stickerItem.getId() == stickerId) {
                    handlingView = stickerItem;
                    handlingSticker = stickerItem.sticker;
                    invalidate();
                    return;
                }
            }
        }
    }

    /**
     * Stores the zoom and divides every base size by it: at zoom 2 with a base size of 210,
     * cornerRadius is 105 and the guide strokes are half as wide.
     */
    public void setCurrentZoom(float zoom) {
        currentZoom = zoom;
        cornerRadius = Math.round(baseSize / zoom);
        Math.round(baseOffset / zoom);
        blurRadius = baseBlurRadius / zoom;
        borderPaint.setStrokeWidth(rotationStrokeWidth / getCurrentZoom());
        guidePaint.setStrokeWidth(thinStrokeWidth / zoom);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{dashOn / zoom, dashOff / zoom}, 0));
        shadowPaint.setStrokeWidth(handleStrokeWidth / zoom);
        dashPaint.setStrokeWidth(dashedStrokeWidth / zoom);
        float dashLength = 15 / zoom;
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength / 2}, 0));

        invalidate();
    }

    public void setDisableAllTouch(boolean disable) {
        disableAllTouch = disable;
    }

    public void setEditorReference(PageFragment editorReference) {
        this.editorReference = editorReference;
    }

    public void setHandlingViewOnly(StickerView currentView) {
        this.handlingView = currentView;
    }

    public void setIconAndBorderView(PW_IconAndBorderView iconAndBorderView) {
        this.iconAndBorderView = iconAndBorderView;
    }

    /**
     * Copies the given icons into the view's own list.
     */
    public void setIcons(List<PW_StickerIconView> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        this.invalidate();
    }

    /**
     * With force, every entry takes its list position; without it, only -1 entries do, so [3, -1,
     * 5] becomes [3, 1, 5].
     */
    public void setStickerLayerIndex(boolean force) {
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).getIndex().intValue() == -1 || force) {
                stickers.get(i).setIndex(i);
            }
        }
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    /**
     * Sets an image or drawing sticker's drawable alpha: 0 when hidden, otherwise 2.55 times its
     * percentage opacity, truncated. So 100 gives 255 and 50 gives 127.
     */
    public void setStickerVisibility(Sticker sticker) {
        if (sticker != null && sticker instanceof ImageSticker) {
            if (!sticker.isStickerVisible()) {
                sticker.getDrawable().setAlpha(0);
            } else {
                sticker.getDrawable().setAlpha((int) (2.55 * ((ImageSticker) sticker).getOpacity()));
            }
            return;
        }
        if (sticker != null && sticker instanceof DrawingSticker) {
            if (!sticker.isStickerVisible()) {
                sticker.getDrawable().setAlpha(0);
            } else {
                sticker.getDrawable().setAlpha((int) (2.55 * ((DrawingSticker) sticker).getOpacity()));
            }
        }
    }

    /**
     * Shows or hides a sticker through its type's own methods and, for shown image, drawing and
     * washi stickers, resets their size to their width and height. A text sticker is resized on
     * every call. A null sticker does nothing.
     */
    public void setStickerVisibilityNew(Sticker sticker) {
        if (sticker != null) {

            if (sticker instanceof TextSticker2) {
                if (!sticker.isStickerVisible()) {
                    ((TextSticker2) sticker).hideSticker();
                } else {
                    ((TextSticker2) sticker).showSticker();
                }
                ((TextSticker2) sticker).resizeText();
            } else if (sticker instanceof ImageSticker) {

                if (!sticker.isStickerVisible()) {
                    ((ImageSticker) sticker).hideSticker();
                } else {
                    ((ImageSticker) sticker).showSticker();
                    ((ImageSticker) sticker).setStickerWidthAndHeight(sticker.getWidth(), sticker.getHeight());
                    // Image and drawing stickers also post a redraw; a washi sticker is redrawn
                    // only by the invalidate below.
                    postInvalidate();
                }
            } else if (sticker instanceof DrawingSticker) {
                if (!sticker.isStickerVisible()) {
                    ((DrawingSticker) sticker).hideSticker();
                } else {
                    ((DrawingSticker) sticker).showSticker();
                    ((DrawingSticker) sticker).setStickerWidthAndHeight(sticker.getWidth(), sticker.getHeight());
                    postInvalidate();
                }
            } else if (sticker instanceof WashiSticker) {
                if (!sticker.isStickerVisible()) {
                    ((WashiSticker) sticker).hideSticker();
                } else {
                    ((WashiSticker) sticker).showSticker();
                    ((WashiSticker) sticker).setStickerWidthAndHeight(sticker.getWidth(), sticker.getHeight());
                }
            }

            invalidate();
            return;
        }
        Objects.toString(sticker);
    }

    public void setTouchEnable(boolean enable) {
    }

    public void setUniqueName(String baseUniqueIdForReminder) {
    }

    /**
     * Adds an image sticker fitted and centered. With sideBySide, a tall sticker fills one half of
     * the width, the half away from the topmost frame layer. Its first-drawn size is the
     * drawable's intrinsic size.
     */
    public final void addTallBitmapSticker(ImageSticker stickerToAdd, int stickerId, boolean sideBySide) {
        ArrayList<StickerView> stickerViews = stickers;
        try {
            float currentSW = stickerToAdd.getWidth();
            float currentSH = stickerToAdd.getHeight();
            // a tall sticker takes only half of the page width
            boolean isFrameAdding = currentSH > currentSW && sideBySide;
            // The half width applies to a tall sticker on a page of any shape.
            float currentParentWidth = isFrameAdding ? viewWidth / 2.0F : viewWidth;
            float currentParentHeight = viewHeight;

            float scaleFactor = Math.min(currentParentWidth / currentSW, currentParentHeight / currentSH);

            float scaledSW = currentSW * scaleFactor;
            float scaledSH = currentSH * scaleFactor;
            float scaledY = (currentParentHeight - scaledSH) / 2.0F;
            float scaledX;

            if (isFrameAdding) {
                float maxEl = 0.0F;
                FrameStickerView occ = null;
                for (StickerView item : getAllSticker()) {
                    if (item instanceof FrameStickerView) {
                        float itemEl = item.getElevation();
                        if (itemEl >= maxEl) {
                            occ = (FrameStickerView) item;
                            maxEl = itemEl;
                        }
                    }
                }
                if (occ != null) {
                    float halfParent = viewWidth / 2.0F;
                    if (occ.getWidth() / 2.0F + occ.getX() <= halfParent) {
                        scaledX = (currentParentWidth - scaledSW) / 2.0F + halfParent;
                    } else {
                        scaledX = (currentParentWidth - scaledSW) / 2.0F;
                    }
                } else {
                    scaledX = (currentParentWidth - scaledSW) / 2.0F;
                }
            } else {
                scaledX = currentParentWidth / 2.0F - scaledSW / 2.0F;
            }

            ImageSticker newSticker = new ImageSticker(stickerToAdd.getDrawable(), scaledSW, scaledSH);
            newSticker.setId(stickerId);
            newSticker.setUrl(stickerToAdd.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(stickerToAdd.getStickerType());

            handlingSticker = newSticker;

            // Type 3 stickers have their drawable alpha set from their visibility and opacity.
            if (stickerToAdd.getStickerType() == 3) {
                setStickerVisibility(newSticker);
            }

            stickerViews.add(handlingView = createBitmapStickerView(null, stickerId, scaledSW, scaledSH, scaledX, scaledY, 0.0, newSticker));

            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerViews.size() - 1);
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            newSticker.getWidth();
            newSticker.getHeight();
            // The drawable's intrinsic size, not the scaled size, becomes the first-drawn size.
            newSticker.setStickerFirstTimeDrawWidth(newSticker.getDrawable().getIntrinsicWidth());
            newSticker.setStickerFirstTimeDrawHeight(newSticker.getDrawable().getIntrinsicHeight());
            invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Moves the handled layer to the bottom, to the top, or one step down or up, treating its
     * index as its list position, then renumbers the layers.
     */
    public final void moveHandlingStickerLayer(String direction) {
        StickerView current = handlingView;
        if (current != null) {
            switch (direction) {
                case "bottom_layer":
                    // Only a layer above the bottom moves: it is put first and the rest follow in
                    // their current order.
                    if (stickers.size() > 0 && current.getIndex().intValue() > 0) {
                        ArrayList<StickerView> temp = new ArrayList<>();
                        stickers.remove(current);
                        temp.add(current);
                        temp.addAll(stickers);
                        stickers.clear();
                        stickers.addAll(temp);

                        invalidate();
                        setStickerLayerIndex(true);

                        if (handlingView != null && onOperationListener != null) {
                            // Layer moves are reported to the listener as flips.
                            onOperationListener.onItemFlipped(handlingView);
                        }
                    }
                    break;
                case "1_layer_down":
                    // swapStickerLayerIndex ignores a move down from index 0, since -1 is out of
                    // range.
                    swapStickerLayerIndex(current.getIndex(), handlingView.getIndex().intValue() - 1);
                    break;
                case "top_layer":
                    // Only a layer below the top moves: it is taken out and appended last.
                    if (stickers != null && stickers.size() > 0 && current.getIndex().intValue() != stickers.size() - 1) {
                        ArrayList<StickerView> temp = new ArrayList<>();
                        temp.addAll(stickers);
                        temp.remove(current);
                        temp.add(current);
                        stickers.clear();
                        stickers.addAll(temp);

                        invalidate();
                        setStickerLayerIndex(true);

                        if (handlingView != null && onOperationListener != null) {
                            onOperationListener.onItemFlipped(handlingView);
                        }
                    }
                    break;
                case "1_layer_up":
                    // At the top, index + 1 equals the list size, so the swap is ignored.
                    swapStickerLayerIndex(current.getIndex(), handlingView.getIndex().intValue() + 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * addDrawableSticker for an image sticker: full placement width, centered, with the drawable's
     * intrinsic size as the first-drawn size.
     */
    public final void addBitmapStickerFullWidth(ImageSticker sticker, int stickerId) {
        ArrayList<StickerView> stickerViews = stickers;
        try {
            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();
            float parentWidth = viewWidth;
            float parentHeight = viewHeight;
            float ratio = parentWidth / stickerWidth;
            float scaledWidth = stickerWidth * ratio;
            float scaledHeight = stickerHeight * ratio;
            float x = parentWidth / 2.0F - scaledWidth / 2.0F;
            float y = (parentHeight - scaledHeight) / 2.0F;

            ImageSticker newSticker = new ImageSticker(sticker.getDrawable(), scaledWidth, scaledHeight);
            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(sticker.getStickerType());
            handlingSticker = newSticker;
            if (sticker.getStickerType() == 3) {
                setStickerVisibility(newSticker);
            }
            stickerViews.add(handlingView = createBitmapStickerView(null, stickerId, scaledWidth, scaledHeight, x, y, 0.0, newSticker));
            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerViews.size() - 1);
            }
            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }
            newSticker.getWidth();
            newSticker.getHeight();
            newSticker.setStickerFirstTimeDrawWidth(newSticker.getDrawable().getIntrinsicWidth());
            newSticker.setStickerFirstTimeDrawHeight(newSticker.getDrawable().getIntrinsicHeight());
            invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Adds a planner layer to the list only, not as a child, and leaves nothing handled.
     */
    public final void addCalendarStickerWithoutSelection(PlannerStickerView newSticker) {
        stickers.add(newSticker);
        if (newSticker.getIndex().intValue() == -1) {
            newSticker.setIndex(stickers.size() - 1);
        }

        handlingSticker = null;
        handlingView = null;

        if (onOperationListener != null) {
            onOperationListener.onItemAdded(newSticker);
        }

        int w = newSticker.getLayoutParams().width;
        int h = newSticker.getLayoutParams().height;

        invalidate();
    }

    /**
     * Adds an image or drawing sticker from a template. A template sticker fills up to 75% of the
     * source page at a random place; other stickers take a default size and are centered.
     * Positions are then converted into this view's units.
     */
    public final void addStickerFromTemplate(Sticker baseSticker, int stickerId, float maxParentWidth, float maxParentHeight, boolean isTemplate) {
        if (baseSticker instanceof ImageSticker) {
            try {
                float parentWidth = getWidth();
                getHeight();
                float widthRatio = parentWidth / maxParentWidth;
                float stickerWidth;
                // Type 35, or a source page under 400 on either side, gets half of the shorter
                // side; otherwise the width is 200. A 300x600 page gives 150.
                if (EditorState.currentStickerType == 35 || maxParentWidth < 400.0F || maxParentHeight < 400.0F) {
                    if (maxParentWidth != maxParentHeight) {
                        if (maxParentWidth > maxParentHeight) {
                            stickerWidth = maxParentHeight / 2.0F;
                        } else if (!(maxParentWidth < maxParentHeight)) {
                            stickerWidth = 200.0F;
                        } else {
                            stickerWidth = maxParentWidth / 2.0F;
                        }
                    } else {
                        stickerWidth = maxParentWidth / 2.0F;
                    }
                } else {
                    stickerWidth = 200.0F;
                }
                float originalWidth = baseSticker.getWidth();
                float originalHeight = baseSticker.getHeight();
                float stickerHeight;
                // Template stickers fit within 75% of each side. On an 800x1000 page, a 400x200
                // sticker gives 600x300; a 200x400 one would be 1200 tall, so it becomes 375x750.
                if (isTemplate) {
                    // fit into 75% of the page
                    stickerWidth = maxParentWidth * 75.0F / 100.0F;
                    float targetHeight = stickerWidth * originalHeight / originalWidth;
                    stickerHeight = 75.0F * maxParentHeight / 100.0F;
                    if (targetHeight > stickerHeight) {
                        stickerWidth = originalWidth * stickerHeight / originalHeight;
                    } else {
                        stickerHeight = targetHeight;
                    }
                } else if (originalWidth == originalHeight) {
                    stickerHeight = stickerWidth;
                } else if (originalWidth > originalHeight) {
                    stickerHeight = originalHeight * stickerWidth / originalWidth;
                } else {
                    stickerHeight = stickerWidth;
                    stickerWidth = originalWidth * stickerWidth / originalHeight;
                }
                ImageSticker newSticker = new ImageSticker(baseSticker.getDrawable(), stickerWidth, stickerHeight);
                // The matrix takes the page-to-view ratio on both axes.
                newSticker.getMatrix().postScale(widthRatio, widthRatio);

                float widthShift = getWidth() - getWidth() * stickerWidth / maxParentWidth;
                float heightShift = getHeight() - getHeight() * stickerHeight / maxParentHeight;

                float xvalue = widthShift / 2.0F;
                float yvalue = heightShift / 2.0F;

                newSticker.setId(stickerId);
                newSticker.setUrl(baseSticker.getUrl());
                newSticker.setAlpha(100);
                newSticker.setStickerType(baseSticker.getStickerType());
                newSticker.setIndex(baseSticker.getIndex());

                handlingSticker = newSticker;

                if (EditorState.currentStickerType == 35) {
                    newSticker.setStickerWidthAndHeight(stickerWidth, stickerHeight);
                }

                if (baseSticker.getStickerType() == 3) {
                    setStickerVisibility(newSticker);
                }

                if (isTemplate) {
                    // nextInt(0, n) returns 0 to n-1, so the place runs from 0 to the page size
                    // minus the sticker size before the division by the ratio.
                    handlingView = createBitmapStickerView(null, stickerId, stickerWidth, stickerHeight,
                            ThreadLocalRandom.current().nextInt(0, (int) (maxParentWidth - stickerWidth + 1.0F)) / widthRatio,
                            ThreadLocalRandom.current().nextInt(0, (int) (maxParentHeight - stickerHeight + 1.0F)) / widthRatio, 0.0, newSticker);
                } else {
                    handlingView = createBitmapStickerView(null, stickerId, stickerWidth, stickerHeight, xvalue / widthRatio, yvalue / widthRatio, 0.0, newSticker);
                }

                stickers.add(handlingView);
                if (newSticker.getIndex().intValue() == -1) {
                    newSticker.setIndex(stickers.size() - 1);
                }
                // The image view's elevation is set from its index.
                handlingView.setElevation(newSticker.getIndex().intValue());

                if (onOperationListener != null) {
                    onOperationListener.onItemAdded(handlingView);
                }

                newSticker.getWidth();
                newSticker.getHeight();
                // Without a drawable, the sticker's own size is used as the first-drawn size.
                if (newSticker.getDrawable() != null) {
                    newSticker.setStickerFirstTimeDrawWidth(newSticker.getDrawable().getIntrinsicWidth());
                    newSticker.setStickerFirstTimeDrawHeight(newSticker.getDrawable().getIntrinsicHeight());
                } else {
                    newSticker.setStickerFirstTimeDrawWidth(newSticker.getWidth());
                    newSticker.setStickerFirstTimeDrawHeight(newSticker.getHeight());
                }
                invalidate();

            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (baseSticker instanceof DrawingSticker) {
            try {
                float parentWidth = getWidth();
                getHeight();
                float widthRatio = parentWidth / maxParentWidth;
                float stickerWidth;
                // The drawing branch chooses the size the same way as the image branch, but
                // without the type-35 case.
                if (maxParentWidth < 400.0F || maxParentHeight < 400.0F) {
                    if (maxParentWidth != maxParentHeight) {
                        if (maxParentWidth > maxParentHeight) {
                            stickerWidth = maxParentHeight / 2.0F;
                        } else if (!(maxParentWidth < maxParentHeight)) {
                            stickerWidth = 200.0F;
                        } else {
                            stickerWidth = maxParentWidth / 2.0F;
                        }
                    } else {
                        stickerWidth = maxParentWidth / 2.0F;
                    }
                } else {
                    stickerWidth = 200.0F;
                }

                float originalWidth = baseSticker.getWidth();
                float originalHeight = baseSticker.getHeight();
                float stickerHeight;
                if (isTemplate) {
                    stickerWidth = maxParentWidth * 75.0F / 100.0F;
                    float targetHeight = stickerWidth * originalHeight / originalWidth;
                    stickerHeight = 75.0F * maxParentHeight / 100.0F;
                    if (targetHeight > stickerHeight) {
                        stickerWidth = originalWidth * stickerHeight / originalHeight;
                    } else {
                        stickerHeight = targetHeight;
                    }
                } else if (originalWidth == originalHeight) {
                    stickerHeight = stickerWidth;
                } else if (originalWidth > originalHeight) {
                    stickerHeight = originalHeight * stickerWidth / originalWidth;
                } else {
                    stickerHeight = stickerWidth;
                    stickerWidth = originalWidth * stickerWidth / originalHeight;
                }

                // The new drawing sticker is built on the base sticker's paths and marked as a
                // visible drawing.
                DrawingSticker newSticker = new DrawingSticker(((DrawingSticker) baseSticker).getPathDrawingData());
                newSticker.setStickerWidthAndHeight(stickerWidth, stickerHeight);
                newSticker.setDrawingSticker(true);
                newSticker.setStickerVisible(true);
                newSticker.getMatrix().postScale(widthRatio, widthRatio);

                float widthShift = getWidth() - getWidth() * stickerWidth / maxParentWidth;
                float heightShift = getHeight() - getHeight() * stickerHeight / maxParentHeight;

                float xvalue = widthShift / 2.0F;
                float yvalue = heightShift / 2.0F;

                newSticker.setId(stickerId);
                newSticker.setAlpha(100);
                newSticker.setStickerType(baseSticker.getStickerType());
                newSticker.setUrl(baseSticker.getUrl());
                newSticker.setIndex(baseSticker.getIndex());

                handlingSticker = newSticker;

                if (baseSticker.getStickerType() == 3) {
                    setStickerVisibility(newSticker);
                }
                if (isTemplate) {
                    handlingView = createDrawingStickerView(null, stickerId, stickerWidth, stickerHeight,
                            ThreadLocalRandom.current().nextInt(0, (int) (maxParentWidth - stickerWidth + 1.0F)) / widthRatio,
                            ThreadLocalRandom.current().nextInt(0, (int) (maxParentHeight - stickerHeight + 1.0F)) / widthRatio, 0.0, newSticker);
                } else {
                    handlingView = createDrawingStickerView(null, stickerId, stickerWidth, stickerHeight, xvalue / widthRatio, yvalue / widthRatio, 0.0, newSticker);
                }

                stickers.add(handlingView);

                if (newSticker.getIndex().intValue() == -1) {
                    newSticker.setIndex(stickers.size() - 1);
                }

                if (onOperationListener != null) {
                    onOperationListener.onItemAdded(handlingView);
                }

                newSticker.getWidth();
                newSticker.getHeight();
                if (newSticker.getDrawable() != null) {
                    newSticker.setStickerFirstTimeDrawWidth(newSticker.getDrawable().getIntrinsicWidth());
                    newSticker.setStickerFirstTimeDrawHeight(newSticker.getDrawable().getIntrinsicHeight());
                } else {
                    newSticker.setStickerFirstTimeDrawWidth(newSticker.getWidth());
                    newSticker.setStickerFirstTimeDrawHeight(newSticker.getHeight());
                }
                invalidate();

            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Lays out an existing frame view and replaces its links and events with any the record holds.
     * A non-null empty list clears them, unlike the create methods, which need a non-empty one.
     */
    public final void applyDrawableStickerData(SvgStickerJson stickerJson, FrameStickerView stickerView, float width, float height, float xPos, float yPos, double angle) {
        stickerView.setZoomScale(getCurrentZoom());
        ArrayList<TextHighlight> destinationEvents = stickerView.pendingItems;
        ArrayList<TextHighlight> destination = stickerView.selectedItems;
        stickerView.applyLayout(width, height, xPos, yPos, (float) angle);
        if (stickerJson != null) {
            if (stickerJson.getHyperLinks() != null) {
                destination.clear();
                destination.addAll(stickerJson.getHyperLinks());
            }
            if (stickerJson.getCalendarEvents() != null) {
                destinationEvents.clear();
                destinationEvents.addAll(stickerJson.getCalendarEvents());
            }
        }
    }

    /**
     * Re-adds an image sticker inside a saved SVG box, fitted to the sticker's aspect and centered
     * in the box, with the page-to-view ratio in its matrix.
     */
    public final void restoreBitmapStickerFromData(ImageSticker sticker, int stickerId, float maxParentWidth, SvgStickerJson stickerJson) {
        try {
            float parentWidth = getWidth();
            getHeight();
            float widthRatio = parentWidth / maxParentWidth;
            stickerJson.getWidth();
            stickerJson.getHeight();
            stickerJson.getxPos_Left();
            stickerJson.getyPos_Top();
            float targetWidth = Math.max(stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();
            float targetHeight;
            if (stickerWidth != stickerHeight) {
                if (stickerWidth > stickerHeight) {
                    targetHeight = stickerHeight * targetWidth / stickerWidth;
                } else if (stickerWidth < stickerHeight) {
                    targetHeight = targetWidth;
                    targetWidth = stickerWidth * targetWidth / stickerHeight;
                } else {
                    targetWidth = 0.0F;
                    targetHeight = targetWidth;
                }
            } else {
                targetHeight = targetWidth;
            }

            ImageSticker newSticker = new ImageSticker(sticker.getDrawable(), targetWidth, targetHeight);
            newSticker.getMatrix().postScale(widthRatio, widthRatio);
            float xValue = stickerJson.getxPos_Left();
            float yValue = stickerJson.getyPos_Top();
            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            // The record's index is used as is.
            newSticker.setIndex(stickerJson.getStickerIndex());
            handlingSticker = newSticker;
            // The type is this view's stickerType, while the type-3 check below reads the source
            // sticker's type.
            newSticker.setStickerType(stickerType);
            if (sticker.getStickerType() == 3) {
                setStickerVisibility(newSticker);
            }

            // Centered in the saved box, the same way restoreDrawableStickerFromSnapshot centers.
            float x = xValue + (stickerJson.getWidth() - targetWidth) / 2.0F;
            float y = yValue + (stickerJson.getHeight() - targetHeight) / 2.0F;

            ImageSticker2 stickerView = (ImageSticker2) (handlingView = createBitmapStickerView(stickerJson, stickerId,
                    targetWidth, targetHeight, x, y, 0.0, newSticker));
            this.stickers.add(stickerView);
            if (onOperationListener != null) {
                onOperationListener.onItemResized(handlingView);
            }
            newSticker.getWidth();
            newSticker.getHeight();
            newSticker.setStickerFirstTimeDrawWidth(newSticker.getDrawable().getIntrinsicWidth());
            newSticker.setStickerFirstTimeDrawHeight(newSticker.getDrawable().getIntrinsicHeight());
            invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Like applyDrawableStickerData, for a drawing view.
     */
    public final void applyDrawingStickerData(StickerJson stickerJson, BitmapSticker stickerView, float width, float height, float xPos, float yPos, double angle) {
        stickerView.setZoomScale(getCurrentZoom());
        ArrayList<TextHighlight> destinationEvents = stickerView.pendingItems;
        ArrayList<TextHighlight> destination = stickerView.selectedItems;
        stickerView.applyLayout(width, height, xPos, yPos, (float) angle);
        if (stickerJson != null) {
            if (stickerJson.getHyperLinks() != null) {
                destination.clear();
                destination.addAll(stickerJson.getHyperLinks());
            }
            if (stickerJson.getCalendarEvents() != null) {
                destinationEvents.clear();
                destinationEvents.addAll(stickerJson.getCalendarEvents());
            }
        }
    }

    /**
     * Adds a sticker from a template now when the view is laid out, otherwise in a posted lambda;
     * the placement size is not written.
     */
    public final void postStickerFromTemplate(Sticker baseSticker, int stickerId, float maxParentWidth, float maxParentHeight, boolean isTemplate) {
        if (isLaidOut()) {
            addStickerFromTemplate(baseSticker, stickerId, maxParentWidth, maxParentHeight, isTemplate);
            return;
        }
        post(() -> addStickerFromTemplate(baseSticker, stickerId, maxParentWidth, maxParentHeight, isTemplate));
    }

    /**
     * Like applyDrawableStickerData, for an image view.
     */
    public final void applyBitmapStickerData(StickerJson stickerJson, ImageSticker2 stickerView, float width, float height, float xPos, float yPos, double angle) {
        stickerView.setZoomScale(getCurrentZoom());
        ArrayList<TextHighlight> pending = stickerView.pendingItems;
        ArrayList<TextHighlight> attachments = stickerView.selectedItems;
        stickerView.applyLayout(width, height, xPos, yPos, (float) angle);
        if (stickerJson != null) {
            if (stickerJson.getHyperLinks() != null) {
                attachments.clear();
                attachments.addAll(stickerJson.getHyperLinks());
            }
            if (stickerJson.getCalendarEvents() != null) {
                pending.clear();
                pending.addAll(stickerJson.getCalendarEvents());
            }
        }
    }

    /**
     * addTallBitmapSticker for wide stickers: the half-width case needs sideBySide, a sticker
     * wider than it is tall, and a page taller than it is wide.
     */
    public final void addWideBitmapSticker(ImageSticker stickerToAdd, int stickerId, boolean sideBySide) {
        ArrayList<StickerView> stickerViews = stickers;
        try {
            float currentSW = stickerToAdd.getWidth();
            float currentSH = stickerToAdd.getHeight();
            // a wide sticker on a tall page takes only half of the page width
            boolean isFrameAdding = currentSW > currentSH && sideBySide && viewHeight > viewWidth;
            float currentParentWidth = isFrameAdding ? viewWidth / 2.0F : viewWidth;
            float currentParentHeight = viewHeight;

            float scaleFactor = Math.min(currentParentWidth / currentSW, currentParentHeight / currentSH);

            float scaledSW = currentSW * scaleFactor;
            float scaledSH = currentSH * scaleFactor;
            float scaledY = (currentParentHeight - scaledSH) / 2.0F;
            float scaledX;

            if (isFrameAdding) {
                float maxEl = 0.0F;
                FrameStickerView occ = null;
                for (StickerView item : getAllSticker()) {
                    if (item instanceof FrameStickerView) {
                        float itemEl = item.getElevation();
                        if (itemEl >= maxEl) {
                            occ = (FrameStickerView) item;
                            maxEl = itemEl;
                        }
                    }
                }
                if (occ != null) {
                    float halfParent = viewWidth / 2.0F;
                    if (occ.getWidth() / 2.0F + occ.getX() <= halfParent) {
                        scaledX = (currentParentWidth - scaledSW) / 2.0F + halfParent;
                    } else {
                        scaledX = (currentParentWidth - scaledSW) / 2.0F;
                    }
                } else {
                    scaledX = (currentParentWidth - scaledSW) / 2.0F;
                }
            } else {
                scaledX = currentParentWidth / 2.0F - scaledSW / 2.0F;
            }

            ImageSticker newSticker = new ImageSticker(stickerToAdd.getDrawable(), scaledSW, scaledSH);
            newSticker.setId(stickerId);
            newSticker.setUrl(stickerToAdd.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(stickerToAdd.getStickerType());

            handlingSticker = newSticker;

            if (stickerToAdd.getStickerType() == 3) {
                setStickerVisibility(newSticker);
            }

            stickerViews.add(handlingView = createBitmapStickerView(null, stickerId, scaledSW, scaledSH, scaledX, scaledY, 0.0, newSticker));

            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerViews.size() - 1);
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            newSticker.getWidth();
            newSticker.getHeight();
            newSticker.setStickerFirstTimeDrawWidth(newSticker.getDrawable().getIntrinsicWidth());
            newSticker.setStickerFirstTimeDrawHeight(newSticker.getDrawable().getIntrinsicHeight());
            invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Swaps two in-range list positions, renumbers the layers and reports the handled layer as
     * flipped; an index of -1 or past the end does nothing.
     */
    public final void swapStickerLayerIndex(int index1, int index2) {
        if (index2 > -1 && index1 > -1) {
            if (stickers.size() > index1 && stickers.size() > index2) {
                Collections.swap(stickers, index1, index2);
                invalidate();
                setStickerLayerIndex(true);

                if (handlingView != null && onOperationListener != null) {
                    onOperationListener.onItemFlipped(handlingView);
                }
            }
        }
    }

    /**
     * addDrawableStickerCentered for tall washi stickers, on a page of any shape.
     */
    public final void addTallDrawableSticker(WashiSticker sticker, int stickerId, boolean sideBySide) {
        ArrayList<StickerView> stickerItems = stickers;
        try {
            float stickerWidth = sticker.getWidth();
            float stickerHeight = sticker.getHeight();

            // a tall sticker takes only half of the page width
            boolean halfWidth = stickerHeight > stickerWidth && sideBySide;
            float parentWidth = halfWidth ? viewWidth / 2.0F : viewWidth;
            float parentHeight = viewHeight;

            float ratio = Math.min(parentWidth / stickerWidth, parentHeight / stickerHeight);
            float scaledWidth = stickerWidth * ratio;
            float scaledHeight = stickerHeight * ratio;
            float y = (parentHeight - scaledHeight) / 2.0F;
            float x;
            if (halfWidth) {
                FrameStickerView topFrame = null;
                float maxElevation = 0.0F;
                for (StickerView item : getAllSticker()) {
                    // Only frames whose sticker type is 26 count when choosing which half the
                    // sticker takes.
                    if (item instanceof FrameStickerView && ((FrameStickerView) item).sticker.getStickerType() == 26) {
                        float elevation = item.getElevation();
                        if (elevation >= maxElevation) {
                            topFrame = (FrameStickerView) item;
                            maxElevation = elevation;
                        }
                    }
                }
                if (topFrame != null) {
                    float halfParent = viewWidth / 2.0F;
                    if (topFrame.getWidth() / 2.0F + topFrame.getX() <= halfParent) {
                        x = (parentWidth - scaledWidth) / 2.0F + halfParent;
                    } else {
                        x = (parentWidth - scaledWidth) / 2.0F;
                    }
                } else {
                    x = (parentWidth - scaledWidth) / 2.0F;
                }
            } else {
                x = parentWidth / 2.0F - scaledWidth / 2.0F;
            }

            WashiSticker newSticker = new WashiSticker(sticker.getDrawable(), scaledWidth, scaledHeight);
            handlingSticker = newSticker;
            newSticker.setId(stickerId);
            newSticker.setUrl(sticker.getUrl());
            newSticker.setAlpha(100);
            newSticker.setStickerType(sticker.getStickerType());
            newSticker.setSVGColorList(sticker.getSVGColorList());
            newSticker.setSVG(sticker.getSVG());

            newSticker.setStickerWidthAndHeight(scaledWidth, scaledHeight);
            setStickerVisibilityNew(newSticker);

            stickerItems.add(handlingView = createDrawableStickerView(null, stickerId, scaledWidth, scaledHeight, x, y, 0.0, newSticker));
            if (newSticker.getIndex().intValue() == -1) {
                newSticker.setIndex(stickerItems.size() - 1);
            }

            if (onOperationListener != null) {
                onOperationListener.onItemAdded(handlingView);
            }

            invalidate();

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Places a sticker saved in the page (image, washi or drawing) with its saved position, size
     * and angle: the page's name for postSnapshotRestore.
     */
    public final void addImageSticker(Sticker baseSticker, StickerJson stickerJson, int stickerId,
                                      float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                      float scaleFactor, double rotationAngle, boolean isBitmapSticker) {
        postSnapshotRestore(baseSticker, stickerJson, stickerId, sourceWidth, sourceHeight, parentWidth, parentHeight,
                scaleFactor, rotationAngle, isBitmapSticker);
    }

    /** Adds a sticker built from its saved data: the page's name for addSticker. */
    public final void addImageSticker(Sticker baseSticker, StickerJson stickerJson, int stickerId) {
        addSticker(baseSticker, stickerJson, stickerId);
    }


    /** Selects the sticker with this id (selectStickerById, whose result the page does not need). */
    public final void selectSticker(int stickerId) {
        selectStickerById(stickerId);
    }


    /** No sticker stays selected: the handling sticker is cleared (before a page is exported). */
    public final void deselectAll() {
        clearHandlingSticker();
    }

    /** Redraws every sticker and this view, after a zoom change or a deselection. */
    public final void refreshStickers() {
        for (StickerView sticker : getAllSticker()) {
            if (sticker != null) {
                sticker.invalidate();
            }
        }
        invalidate();
    }

    /** Drops every sticker before a page is rebuilt at a new size (removeAllStickers). */
    public final void clearStickers() {
        removeAllStickers();
    }

    /** The editor's name for toStickerSaveData: a PDF sticker view's state as the PdfJson its options sheet reads. */
    public static PdfJson toPdfStickerData(PdfStickerView view) {
        return toStickerSaveData(view);
    }

    /** The editor's name for addSticker: a template image sticker attached with its JSON and id. */
    public final void attachSticker(WashiSticker sticker, StickerJson stickerJson, int stickerId) {
        addSticker(sticker, stickerJson, stickerId);
    }

    /** The editor's name for addTextSticker: a new template text attached, its index set from its place in the list. */
    public final void attachTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId) {
        addTextSticker(textSticker, textStickerData, stickerId, uniqueId);
    }

    /** The editor's name for addOrUpdateTextSticker: a re-edited template text attached, keeping the index it has. */
    public final void updateTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId) {
        addOrUpdateTextSticker(textSticker, textStickerData, stickerId, uniqueId);
    }

    /** The editor's name for addCalendarSticker: a planner view attached, selected or not. */
    public final void attachView(PlannerStickerView plannerView, boolean isAlreadySelected) {
        addCalendarSticker(plannerView, isAlreadySelected);
    }

    /** The sticker views' name for setHandlingItems: the view (and sticker, if any) becomes the handled one. */
    public final void setSelectedSticker(StickerView stickerView, Sticker sticker) {
        setHandlingItems(stickerView, sticker);
    }

    /** The PDF sticker's name for setHandlingItems: the view (and sticker, if any) becomes the handled one. */
    public final void selectSticker(StickerView stickerView, Sticker sticker) {
        setHandlingItems(stickerView, sticker);
    }

    /** The page's name for toStickerJson: the sticker's saved form. */
    public final StickerJson getStickerData(Sticker sticker) {
        return toStickerJson(sticker);
    }

    /** The layer whose id is stickerId (findStickerById), under the page's names. */
    public final StickerView findSticker(int stickerId) {
        return findStickerById(stickerId);
    }

    /** The layer whose id is stickerId (findStickerById), under the page's names. */
    public final StickerView getStickerAt(int stickerId) {
        return findStickerById(stickerId);
    }

    /** The layer whose id is stickerId (findStickerById), under the page's names. */
    public final StickerView getLayerAt(int stickerId) {
        return findStickerById(stickerId);
    }

    /** Removes the layer whose id is stickerId (removeStickerById), under the page's name. */
    public final void removeLayerAt(int stickerId) {
        removeStickerById(stickerId);
    }

    /** A rebuilt text sticker takes the handled one's place (updateTextSticker), under the page's names. */
    public final void updateSticker(TextSticker2 textSticker) {
        updateTextSticker(textSticker);
    }

    /** A rebuilt text sticker takes the handled one's place (updateTextSticker), under the page's names. */
    public final void replaceSticker(TextSticker2 textSticker) {
        updateTextSticker(textSticker);
    }

    /** A rebuilt text sticker takes the handled one's place (updateTextSticker), under the page's names. */
    public final void replaceHandlingSticker(TextSticker2 textSticker) {
        updateTextSticker(textSticker);
    }

    /** A rebuilt text sticker takes the handled one's place (updateTextSticker), under the page's names. */
    public final void replaceCurrentSticker(TextSticker2 textSticker) {
        updateTextSticker(textSticker);
    }

    /** The view and its text sticker become the handled ones (setHandlingItems), under the page's name. */
    public final void setHandlingSticker(TextStickerView view, TextSticker2 textSticker) {
        setHandlingItems(view, textSticker);
    }

    /** A PDF layer's saved form (toPdfStickerData), under the page's name. */
    public static PdfJson toPdfData(PdfStickerView view) {
        return toPdfStickerData(view);
    }

    /** The page's name for addCalendarSticker: a planner sticker joins the page, selected or not. */
    public final void addPlannerSticker(PlannerStickerView sticker, boolean isAlreadySelected) {
        addCalendarSticker(sticker, isAlreadySelected);
    }

    /** The page size in page units that the editor page writes before it replaces a sticker (replaceSticker). */
    public float pageWidth, pageHeight;

    /**
     * The editor page's replacement of a sticker by a new one of the same id once the view is
     * laid out: the written page size becomes the placement size and the snapshot is updated, as
     * postSnapshotUpdate does on its immediate path.
     */
    public final void replaceSticker(Sticker sticker, StickerJson stickerJson, int stickerId) {
        // The page size written by the editor becomes the placement size before the update; both
        // fields stay 0 until they are written.
        this.viewWidth = pageWidth;
        this.viewHeight = pageHeight;
        updateSnapshot(sticker, stickerJson, stickerId);
    }

    /**
     * Places a sticker saved in the page with its saved position, size and angle, under the name
     * the sticker load callbacks call: postSnapshotRestore, as addImageSticker.
     */
    public final void addSticker(Sticker baseSticker, StickerJson stickerJson, int stickerId,
                                 float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                 float scaleFactor, double rotationAngle, boolean isBitmapSticker) {
        postSnapshotRestore(baseSticker, stickerJson, stickerId, sourceWidth, sourceHeight, parentWidth, parentHeight,
                scaleFactor, rotationAngle, isBitmapSticker);
    }

    /**
     * The editor page's name for moveHandlingStickerLayer: the layer action the page's text-input
     * flow hands on ("bottom_layer", "top_layer", "1_layer_down", "1_layer_up").
     */
    public final void applyText(String direction) {
        moveHandlingStickerLayer(direction);
    }

    /**
     * The sticker list under the name the editor pages read it by; the same list object as
     * stickers, so items added through either name are the same items.
     */
    public final ArrayList<StickerView> stickerItems = stickers;

    /**
     * Width of the text sticker being placed (actual text width times its scale), stored by the
     * editor page while it decides whether the text must shrink to fit the view.
     */
    public float textWidth;

    /** The page size in page units, kept by the editor page beside the view's own size. */
    public float cardWidth;
    public float cardHeight;

    /** A planner layer's saved form (toPlannerJson), under the page's name. */
    public static PlannerJson getPlannerStickerJson(PlannerStickerView view) {
        return toPlannerJson(view);
    }

    /** A PDF layer's saved form (toPdfStickerData), under the page's name. */
    public static PdfJson getPdfStickerJson(PdfStickerView view) {
        return toPdfStickerData(view);
    }

    /** A text sticker's saved form (toTextStickerData), under the page's name. */
    public static TextJson getTextStickerJson(TextSticker2 textSticker) {
        return toTextStickerData(textSticker);
    }

    /** A text layer view for a text sticker being placed (createTextStickerView), under the page's name. */
    public final TextStickerView createStickerItem(int stickerId, String uniqueIdForReminder, float width, float height, float xPos, float yPos, double angle, TextSticker2 textSticker) {
        return createTextStickerView(stickerId, uniqueIdForReminder, width, height, xPos, yPos, angle, textSticker);
    }

    /** Adds a text sticker once the view is laid out (postTextStickerAdd), under the page's name. */
    public final void addTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                     float sourceWidth, float sourceHeight, float parentWidth, float parentHeight, double angle) {
        postTextStickerAdd(textSticker, textStickerData, stickerId, uniqueId, sourceWidth, sourceHeight, parentWidth, parentHeight, angle);
    }

    /** Places (or re-places) a text sticker once the view is laid out (postTextStickerAdd), under the page's name. */
    public final void placeTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                       float sourceWidth, float sourceHeight, float parentWidth, float parentHeight, double angle) {
        postTextStickerAdd(textSticker, textStickerData, stickerId, uniqueId, sourceWidth, sourceHeight, parentWidth, parentHeight, angle);
    }

    /** Removes a layer view (removeStickerView), under the page's name; a true flag keeps it. */
    public final boolean deleteSticker(StickerView stickerView, boolean isFlipped, String message) {
        return removeStickerView(stickerView, isFlipped, message);
    }

    /** Replays a stored layer move from a page's changed-layer list (swapStickerLayers), under the page's name. */
    public final void moveLayer(int fromPosition, int toPosition) {
        swapStickerLayers(fromPosition, toPosition);
    }

    /**
     * Adds a page's SVG sticker (a SvgSticker record of the page template) as a drawable sticker:
     * the record is copied into its twin SvgStickerJson (PageFragment.asRecord, one JSON form)
     * and restored with restoreDrawableSticker, which places it at the record's left, top, size
     * and angle.
     */
    public final void addSticker(WashiSticker sticker, SvgSticker svgSticker, int stickerId) {
        restoreDrawableSticker(sticker, PageFragment.asRecord(svgSticker, SvgStickerJson.class), stickerId);
    }

    /**
     * Adds a re-edited SVG sticker of the page template; the caller has already set its colours,
     * opacity and stored index, and restoreDrawableSticker keeps a stored index other than -1.
     */
    public final void addReEditedSticker(WashiSticker sticker, SvgSticker svgSticker, int stickerId) {
        restoreDrawableSticker(sticker, PageFragment.asRecord(svgSticker, SvgStickerJson.class), stickerId);
    }

    /** addReEditedSticker for a sticker record that is already a SvgStickerJson. */
    public final void addReEditedSticker(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        restoreDrawableSticker(sticker, stickerJson, stickerId);
    }

    /**
     * Restores a re-edited SVG sticker keeping its stored index: restoreDrawableSticker already
     * keeps a stored index other than -1 (the SVG loaders call it by this name).
     */
    public final void restoreDrawableStickerWithIndex(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        restoreDrawableSticker(sticker, stickerJson, stickerId);
    }

    /** A new SVG sticker from its saved record, under the name StickerDrawTask2 uses (restoreDrawableSticker). */
    public final void addSvgSticker(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        restoreDrawableSticker(sticker, stickerJson, stickerId);
    }

    /** A re-edited SVG sticker from its saved record, under the name StickerDrawTask2 uses (addReEditedSticker). */
    public final void replaceSvgSticker(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        addReEditedSticker(sticker, stickerJson, stickerId);
    }

    /** A new SVG sticker from its saved SvgStickerJson record (StickerSvgLoader), as restoreDrawableSticker. */
    public final void addSticker(WashiSticker sticker, SvgStickerJson stickerJson, int stickerId) {
        restoreDrawableSticker(sticker, stickerJson, stickerId);
    }


    /** Places a page's drawing (path) sticker at its stored position, size and angle (postSnapshotRestore), under the page's name. */
    public final void addPathSticker(Sticker baseSticker, StickerJson stickerJson, int stickerId,
                                     float sourceWidth, float sourceHeight, float parentWidth, float parentHeight,
                                     float scaleFactor, double rotationAngle, boolean isBitmapSticker) {
        postSnapshotRestore(baseSticker, stickerJson, stickerId, sourceWidth, sourceHeight, parentWidth, parentHeight,
                scaleFactor, rotationAngle, isBitmapSticker);
    }

    /** Adds a page's drawing sticker that has no stored position, fitted to the page size (addStickerFromTemplate), under the page's name. */
    public final void addPathStickerDefault(Sticker baseSticker, int stickerId, float maxParentWidth, float maxParentHeight, boolean isTemplate) {
        addStickerFromTemplate(baseSticker, stickerId, maxParentWidth, maxParentHeight, isTemplate);
    }

    /** The page's edit-done step for the handled sticker: its icons go off screen and the view redraws (resetIconsAndInvalidate), under the page's name. */
    public final void commitCurrentSticker() {
        resetIconsAndInvalidate();
    }

    /** Follows commitCurrentSticker: the handled view's move and snap flags clear and the view redraws later (postHandlingInvalidate), under the page's name. */
    public final void refreshView() {
        postHandlingInvalidate();
    }

    /** The zoom ruler's value as the handled sticker's longer side (resizeHandlingSticker), under the page's name. */
    public final void moveCurrentSticker(int size) {
        resizeHandlingSticker(size);
    }

    /**
     * The page's saved form of a vector (drawable) sticker: the same fields buildDrawableStickerData
     * reads from a washi sticker (id, index, type and shape sub-category, image url, position and
     * size at the view's scale, links and events of its frame view, visibility, lock, colours,
     * opacity, flips and angle), marked re-edited, in the page's SvgSticker record.
     */
    public final SvgSticker toSvgSticker(StickerDrawable sticker) {
        SvgSticker snapshot = new SvgSticker();
        if (sticker != null) {
            sticker.showSticker();
            snapshot.setId(sticker.getId());
            snapshot.setStickerIndex(sticker.getIndex());
            snapshot.setStickerType(sticker.getStickerType());
            try {
                snapshot.setSelectedShapeSubCategoryId(getSubCategoryId(sticker.getStickerType()));
            } catch (Exception exception) {
            }
            copyImageUrl(sticker, snapshot);
            // Position and size are divided by getScaleX and getScaleY, which both return 1.
            snapshot.setxPos_Left(sticker.getResizeableView().getX() / this.getScaleX());
            snapshot.setyPos_Top(sticker.getResizeableView().getY() / this.getScaleX());
            if (sticker.getResizeableView() != null && sticker.getResizeableView() instanceof FrameStickerView) {
                FrameStickerView st = (FrameStickerView) sticker.getResizeableView();
                snapshot.setHyperLinks(PlannerJson.copyHyperLink(st.selectedItems));
                snapshot.setCalendarEvents(PlannerJson.copyCalendarEvents(st.pendingItems));
            }
            snapshot.setWidth(sticker.getCurrentWidth() / this.getScaleX());
            snapshot.setHeight(sticker.getCurrentHeight() / this.getScaleY());
            snapshot.setStickerImage(sticker.getUrl());
            snapshot.setStickerVisible(sticker.isStickerVisible());
            snapshot.setStickerLock(sticker.isStickerLock());
            snapshot.setSvgColors(sticker.getSVGColorList());
            snapshot.setOpacity((int) sticker.getOpacity());
            snapshot.setFlipX_isFlipHorizontal(sticker.isStickerFlipHorizontally());
            snapshot.setFlipY_isFlipVertical(sticker.isStickerFlipVertically());
            snapshot.setReEdited(true);
            double angle = sticker.getCurrentAngle();
            // The angle here is the sticker's own, unlike buildDrawableStickerData, which takes
            // the view's rotation.
            snapshot.setAngle(Double.isNaN(angle) ? 0.0 : angle);
            if (sticker.isStickerVisible()) {
                sticker.showSticker();
            } else {
                sticker.hideSticker();
            }
        }
        return snapshot;
    }

    /** The same saved form as toSvgSticker, under the name the page's copy step uses. */
    public final SvgSticker toSvgJson(StickerDrawable sticker) {
        return toSvgSticker(sticker);
    }

    /** A page's re-edited text sticker added at its saved position and angle (postTextStickerAdd), under the page's name. */
    public final void addEditedTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                           float sourceWidth, float sourceHeight, float parentWidth, float parentHeight, double angle) {
        postTextStickerAdd(textSticker, textStickerData, stickerId, uniqueId, sourceWidth, sourceHeight, parentWidth, parentHeight, angle);
    }


    /** The page's name for addCalendarSticker: a planner layer joins the page, handled or not. */
    public final void addSticker(PlannerStickerView sticker, boolean isAlreadySelected) {
        addCalendarSticker(sticker, isAlreadySelected);
    }

    /** A PDF layer joins the page (addPdfSticker), under the page's other name. */
    public final void addSticker(PdfStickerView sticker, boolean isAlreadySelected) {
        addPdfSticker(sticker, isAlreadySelected);
    }

    /**
     * A PDF layer joins the page, as addCalendarSticker adds a planner layer: it becomes a child
     * and a list entry, takes the last index when it has none, becomes the handled layer only when
     * asked, and the listener hears of it.
     */
    public final void addPdfSticker(PdfStickerView sticker, boolean isAlreadySelected) {
        registerSticker(sticker, isAlreadySelected, null);
    }

    /**
     * Adds a layer view to the page, as addCalendarSticker does for a planner layer. message is the
     * page's tag of a sticker swap in progress ("png_to_svg", "svg_to_png"): as removeStickerView
     * reports the removal half of a swap as a resize, the added half is reported the same way
     * (onItemResized); without one the listener hears of an added layer.
     */
    public final void registerSticker(StickerView sticker, boolean isAlreadySelected, String message) {
        // Added as a child and a list entry; a missing index takes the last position, with the
        // elevation to match.
        addView(sticker);
        stickers.add(sticker);
        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(stickers.size() - 1);
            sticker.setElevation(sticker.getIndex().intValue());
        }
        handlingSticker = null;
        // No sticker is handled; the view becomes handled only when isAlreadySelected is true.
        handlingView = isAlreadySelected ? sticker : null;
        if (onOperationListener != null) {
            if (message != null) {
                onOperationListener.onItemResized(sticker);
            } else {
                onOperationListener.onItemAdded(sticker);
            }
        }
        invalidate();
    }

    /** The layers are laid out and drawn again (after a layer was added or changed). */
    public final void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /** No layer is handled or waiting any more (after clearHandlingSticker, when the page locks its stickers). */
    public final void resetHandlingState() {
        handlingView = null;
        handlingSticker = null;
        // Any waiting layer is dropped as well.
        pendingView = null;
        invalidate();
    }

    /** Set by the page before it rebuilds its layers, so the whole view is drawn anew. */
    public boolean forceRedraw;

    /** The page size in page units (the canvas the layers are placed on), as the page set it last. */
    public float containerWidth, containerHeight;

    /** The page's second listener on this view (StickerSelectListener), hearing the same layer events. */
    public EditorListener stickerListener;

    /** A layer waiting to become the handled one; cleared when the page restores its layers unselected. */
    public StickerView pendingView;

    /** A planner layer whose properties the page changed is drawn again, with its frame when it is handled. */
    public final void refreshSticker(PlannerStickerView sticker) {
        sticker.invalidate();
        // The frame is redrawn only when this planner layer is the handled one.
        if (handlingView == sticker && iconAndBorderView != null) {
            iconAndBorderView.invalidate();
        }
        invalidate();
    }

    /** restoreTextSticker for a text whose reminder id the page read from its record. */
    public final void restoreTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId) {
        // The reminder id is set before the restore, which does not change it.
        textSticker.setUniqueIdForReminder(uniqueId);
        restoreTextSticker(textSticker, textStickerData, stickerId);
    }

    /**
     * A re-edited template text placed again with its saved position, page size and angle
     * (placeTextSticker), keeping the reminder id of its record.
     */
    public final void updateTextSticker(TextSticker2 textSticker, TextJson textStickerData, Integer stickerId, float x, float y,
                                        float parentWidth, float parentHeight, double angle) {
        // The x and y arguments are passed where postTextStickerAdd takes the source width and
        // height, and the reminder id comes from the record.
        placeTextSticker(textSticker, textStickerData, stickerId, textStickerData.getUniqueIdForReminder(), x, y, parentWidth, parentHeight, angle);
    }

    /**
     * addTextSticker for a text of a template loaded between two heights of the page; the text is
     * placed by its own position, so the heights do not change the placement.
     */
    public final void addTextSticker(TextSticker2 textSticker, TextJson textStickerData, int stickerId, String uniqueId,
                                     float x, float y, float parentWidth, float parentHeight, double angle, int startY, int endY) {
        // startY and endY are not passed on.
        addTextSticker(textSticker, textStickerData, stickerId, uniqueId, x, y, parentWidth, parentHeight, angle);
    }

    /** The handle, border and icon size the page works out for its on-screen width (shared by every sticker view). */
    public static int handleSize, borderSize, iconSize;


    /**
     * A pasted sticker joins the page with the copied record: the page size is written first (as
     * for a replacement), then a drawable (washi) sticker is added as addDrawableSticker adds one,
     * and a drawing or image sticker from its record as addSticker does.
     */
    public final void addDrawingSticker(Sticker sticker, StickerJson stickerJson, int stickerId, float pageWidth, float pageHeight) {
        // The page size is written to both the page fields and the placement fields before the
        // add, so addDrawableSticker fits the sticker to it.
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.viewWidth = pageWidth;
        this.viewHeight = pageHeight;
        // A washi sticker ignores the record and is placed at full width; other stickers are
        // placed from the record.
        if (sticker instanceof WashiSticker) {
            addDrawableSticker((WashiSticker) sticker, stickerId);
        } else {
            addSticker(sticker, stickerJson, stickerId);
        }
    }

    /** The editor's name for refreshView: the handled view's flags clear and it redraws later. */
    public final void refreshHandlingView() {
        refreshView();
    }

    /**
     * A washi or drawing sticker's "logo_sticker" snapshot for the colour panel: its saved record
     * (buildStickerSnapshot) in the editor's LogoStickerData form.
     */
    public final LogoStickerData toLogoStickerData(Sticker sticker) {
        // PageFragment.asRecord turns the saved record into the editor's LogoStickerData form.
        return PageFragment.asRecord(buildStickerSnapshot(sticker), LogoStickerData.class);
    }

    /**
     * A vector sticker's "svg_sticker" snapshot for the SVG settings panel: its saved record
     * (toSvgSticker, one JSON form with SvgStickerJson) in the editor's SvgStickerData form.
     */
    public final SvgStickerData toSvgStickerData(StickerDrawable sticker) {
        // PageFragment.asRecord turns the SVG record into the editor's SvgStickerData form.
        return PageFragment.asRecord(toSvgSticker(sticker), SvgStickerData.class);
    }
}
