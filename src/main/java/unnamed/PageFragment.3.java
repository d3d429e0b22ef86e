/*
 * Hosts an Android planner page editor: a PW_ZoomLayout with a sticker layer, text layers and
 * drawing state, where style and undo/redo state live in static fields of EdgeToEdgeHelper that
 * other screens read. applyStyleData copies text, sticker, background, SVG, planner and PDF
 * sticker properties into those statics with defaults. toggleStrikeThrough flips strike state on
 * the selected text and records history through addStickerToList, and updateUndoRedoState turns
 * EdgeToEdgeHelper.undoIndex and stickerList's size into enable flags. Date-bearing
 * HyperLinkTextView layers are rewritten by applyDateToItems, resetReminders2 and resetItemState,
 * either for one layer or for every layer in stickerView. scrollToCursor pans the zoom layout to
 * keep the caret line visible and keeps PlannerEditorFragment's viewport in step with it.
 * releaseResources drops references and recycles bitmaps, and loadDrawingPrefs moves saved brush
 * settings into BrushState.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.text.Layout;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Static, so every instance shares it; used as a pixel scale: the cursor margin falls back to
     * 12 times it, layered text size is clamped to between 3 and 260 times it, and planner sticker
     * sizes are divided by it unless re-edited.
     */
    public static float canvasDensity;
    public CameraCapture cameraImagePicker;
    public CameraCapture cameraCapture;
    public BitmapPool imageLoader;
    public Handler uiHandler2;
    public PageTemplate savedDesign;
    public PdfDocument pdfDocument;
    public PageTemplate currentData;
    public PageTemplate pageData;
    public boolean hasSavedState;
    public PermissionConfig brushPanel;
    public BackgroundConfig backgroundBase;
    public TouchListener3 gestureDetector;
    /**
     * Holds the object-wise eraser preference loaded by loadDrawingPrefs and copied to
     * BrushState.isObjectWiseEraser.
     */
    public boolean isEdited;
    public int maxStrokes;
    public PageTemplate gestureHelper;
    public int pageHeight;
    public Sticker currentSticker;
    /**
     * Receives selection changes from onItemTouched, and scrollToCursor reads and updates its
     * viewport fields; both skip the call when it is null.
     */
    public PlannerEditorFragment listener2;
    public boolean animating;
    public boolean isSaving;
    public Handler delayHandler;
    public long baseTime;
    public Bitmap backgroundBitmap;
    public Bitmap assetBitmap;
    public Bitmap drawingBitmap;
    public Bitmap eraserBitmap;
    public Bitmap footerBitmap;
    public Bitmap pastedBitmap;
    public Bitmap headerBitmap;
    public Bitmap exportBitmap;
    public int currentIndex;
    /**
     * Grows in applyDateToItems by the size of one date group times maxStickers2 on each call.
     */
    public int reminderOffset;
    public float canvasHeight;
    public float canvasWidth;
    public String defaultTitle;
    public int pageIndex;
    public String alignName;
    public String colorName;
    public int lastPosition;
    public String pendingText;
    public EditText editText;
    public String savedFilePath;
    public int dragIndex;
    public float lastX;
    public int pageCount;
    public boolean isReady;
    public boolean isSnapEnabled;
    public boolean isEditing;
    /**
     * Passed to HyperLinkTextView.setStrikeText when strike-through is toggled on a text layer.
     */
    public boolean editable;
    /**
     * Reset to zero by resetReminders2 before the monthly entries are refilled.
     */
    public int reminderCount;
    public PageHelper pageHelper;
    /**
     * Used as the edit history: its size, together with EdgeToEdgeHelper.undoIndex, decides which
     * undo and redo flags are set.
     */
    public final ArrayList stickerList;
    public final ArrayList pages;
    public final ArrayList undoStack;
    public final ArrayList listeners;
    public View anchorView2;
    public ImageView backgroundImage2;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout container;
    public PW_ScalableImageView backgroundView;
    public PW_LineView lineView;
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    public PW_IconAndBorderView iconBorderView;
    /**
     * Brush fields are filled from SharedPreferences by loadDrawingPrefs and then pushed into
     * BrushState.
     */
    public int brushType;
    public int brushColor;
    public int brushSize;
    public int brushOpacity;
    public int brushOffset;
    public int eraserSize;
    public ActionMode actionMode;
    /**
     * Removed from delayHandler's queue in releaseResources, and only when delayHandler is also
     * set.
     */
    public ActionRunnable2 actionBarHelper;

    /**
     * Runs the delayed DayUpdateRunnable posts from applyDateToItems.
     */
    public final Handler mainHandler4;
    /**
     * In applyDateToItems this is both the delay in milliseconds between successive text updates
     * in a date group and the factor added to reminderOffset per item.
     */
    public final int maxStickers2;

    /**
     * Shifts the dates of all date fields in one layer and rewrites their text. With editedText
     * null every field moves by timeOffset and its text is set later through staggered posts;
     * otherwise only fields whose linkId matches editedText's move, and every field's text is set
     * at once. Each rewritten field loses its reminder id, set to -1.
     */
    public final void applyDateToItems(long timeOffset, HyperLinkTextView textView, SimpleDateFormat format, String textCase, String dateFormat, PW_PlannerEditText editedText) {
        // Group the date fields by their time type
        HashMap groups = new HashMap<>();
        ArrayList dateTexts = textView.dateEditTexts;
        // Fields keep their order from dateEditTexts inside each group, which sets the order of
        // the staggered posts below.
        for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) dateTexts) {
            String timeType = item.getTimeType();
            if (!groups.containsKey(timeType)) {
                groups.put(timeType, new ArrayList<>());
            }
            ((List) groups.get(timeType)).add(item);
        }
        // All fields are emptied before any are refilled, so in the delayed mode a field shows no
        // text until its runnable runs.
        for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) dateTexts) {
            item.getText().clear();
        }
        boolean offsetAdded = false;
        // HashMap gives no defined order over its values, so which group is visited first is not
        // fixed.
        for (List group : (Collection<List>) groups.values()) {
            group.size();
            int step = this.maxStickers2;
            // Only the first group visited adds to reminderOffset; for example a first group of 3
            // fields with maxStickers2 of 50 raises reminderOffset by 150, whatever the other
            // groups hold.
            if (!offsetAdded) {
                int offset = this.reminderOffset;
                this.reminderOffset = group.size() * step + offset;
                offsetAdded = true;
            }
            // index restarts at 0 for each group, so the first field of every group is posted with
            // no delay and groups update side by side.
            for (int index = 0; index < group.size(); index++) {
                PW_PlannerEditText item = (PW_PlannerEditText) group.get(index);
                if (editedText == null) {
                    // timeOffset is in milliseconds and added to each field's own stored time, so
                    // fields keep their spacing from each other.
                    long time = item.getTimeInMillis() + timeOffset;
                    item.setTimeInMillis(time);
                    item.setReminder_id(-1);
                    // An empty dateFormat keeps the field's current format; the displayed text
                    // always comes from the passed SimpleDateFormat.
                    if (!dateFormat.isEmpty()) {
                        item.setDateFormat(dateFormat);
                    }
                    String formatted = format.format(new Date(time));
                    // "lowercase" lowercases the text, "uppercase" uppercases it, and any other
                    // value leaves the formatter output as it is; both use the default locale.
                    if (!textCase.equals("lowercase")) {
                        if (textCase.equals("uppercase")) {
                            formatted = formatted.toUpperCase();
                        }
                    } else {
                        formatted = formatted.toLowerCase();
                    }
                    // Text updates are staggered one step apart
                    DayUpdateRunnable runnable = new DayUpdateRunnable(item, formatted, 12);
                    // For example with a step of 50 the fields at index 0, 1 and 2 of a group get
                    // their text after 0, 50 and 100 ms.
                    this.mainHandler4.postDelayed(runnable, (long) index * step);
                } else {
                    // Only fields linked to the edited one are shifted
                    long time = item.getTimeInMillis() + (item.linkId.equals(editedText.linkId) ? timeOffset : 0L);
                    item.setTimeInMillis(time);
                    item.setReminder_id(-1);
                    if (!dateFormat.isEmpty()) {
                        item.setDateFormat(dateFormat);
                    }
                    String formatted = format.format(new Date(time));
                    if (!textCase.equals("lowercase")) {
                        if (textCase.equals("uppercase")) {
                            formatted = formatted.toUpperCase();
                        }
                    } else {
                        formatted = formatted.toLowerCase();
                    }
                    // Set straight away, with no delay, unlike the runnable posted in the other
                    // branch.
                    item.setText(formatted);
                }
            }
        }
    }

    @Override
    public final void refreshCurrent() {
        // Delegates to removeOverlay.
        this.removeOverlay();
    }

    @Override
    public final void toggleStrikeThrough() {
        // With no sticker view the call does nothing.
        if (this.stickerView != null) {
            Sticker sticker = this.stickerView.getCurrentSticker();
            LayerView handlingView = this.stickerView.getHandlingView();
            // A HyperLinkTextView being handled takes precedence over the current sticker; only if
            // it is not one is the current sticker checked for AutoResizeText.
            if (handlingView instanceof HyperLinkTextView) {
                HyperLinkTextView textView = (HyperLinkTextView) handlingView;
                if (textView.isStrikeText()) {
                    // The static flag is set to the new state so the shared style state matches
                    // the selected text.
                    EdgeToEdgeHelper.isTextStrike = false;
                    textView.setStrikeText(false, this.editable);
                } else {
                    EdgeToEdgeHelper.isTextStrike = true;
                    textView.setStrikeText(true, this.editable);
                }

                // Records the change in history with code 5 for layered text; AutoResizeText below
                // records code 1.
                this.addStickerToList(5, handlingView);
            } else {
                if (sticker instanceof TextSticker2) {
                    TextSticker2 autoResizeText = (TextSticker2) sticker;
                    if (autoResizeText.isStrikeText()) {
                        EdgeToEdgeHelper.isTextStrike = false;
                        autoResizeText.setStrikeText(false);
                    } else {
                        EdgeToEdgeHelper.isTextStrike = true;
                        autoResizeText.setStrikeText(true);
                    }

                    // Re-runs resizeText and invalidates the sticker view so it redraws with the
                    // new style.
                    autoResizeText.resizeText();
                    this.stickerView.postInvalidate();
                    this.addStickerToList(1, handlingView);
                }

            }
        }
    }

    /**
     * Clears reminder ids and reminderCount, then refills monthly entries from the given date; a
     * null textView applies this to every HyperLinkTextView in the sticker view. Ids are cleared
     * before fillMonthlyEntries runs for each layer.
     */
    public final void resetReminders2(HyperLinkTextView textView, Date date) {
        this.reminderCount = 0;
        if (textView != null) {
            for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) textView.plannerEditTexts) {
                item.setReminder_id(-1);
            }
            this.fillMonthlyEntries(textView, date);
            return;
        }
        for (LayerView layer : this.stickerView.getAllSticker()) {
            if (layer instanceof HyperLinkTextView) {
                HyperLinkTextView layerText = (HyperLinkTextView) layer;
                for (PW_PlannerEditText item : (ArrayList<PW_PlannerEditText>) layerText.plannerEditTexts) {
                    item.setReminder_id(-1);
                }
                this.fillMonthlyEntries(layerText, date);
            }
        }
    }

    /**
     * Calls resetItems on one layer, or on every HyperLinkTextView in the sticker view when
     * textView is null; unlike resetReminders2 the null branch needs stickerView set.
     */
    public final void resetItemState(HyperLinkTextView textView) {
        if (textView != null) {
            textView.resetItems();
        } else {
            for (LayerView layer : this.stickerView.getAllSticker()) {
                if (layer instanceof HyperLinkTextView) {
                    ((HyperLinkTextView) layer).resetItems();
                }
            }
        }

    }

    @Override
    public final void onItemTouched(View view, FontListCallback callback) {
        PlannerEditorFragment listener = this.listener2;
        if (listener != null) {
            // Forwards the touched view and font callback to the editor; with no editor attached
            // the touch is ignored.
            listener.onSelectionChanged(view, callback);
        }

    }

    // Updates the undo/redo flags from the position in the history
    public final void updateUndoRedoState() {
        ArrayList history = this.stickerList;
        if (history != null) {
            // With one entry or none there is nothing to step back to, so every flag is disabled;
            // when stickerList is null no flag changes.
            if (history.size() > 1) {
                // At the newest entry only undo is possible; for example size 4 with undoIndex 3
                // enables undo and disables redo, undoIndex 0 enables only redo, and 1 or 2
                // enables both. Each icon flag always matches its action flag.
                if (EdgeToEdgeHelper.undoIndex == history.size() - 1) {
                    EdgeToEdgeHelper.isUndoDisabled = false;
                    EdgeToEdgeHelper.isRedoDisabled = true;
                    EdgeToEdgeHelper.isRedoIconDisabled = true;
                    EdgeToEdgeHelper.isUndoIconDisabled = false;
                } else if (EdgeToEdgeHelper.undoIndex == 0) {
                    EdgeToEdgeHelper.isRedoDisabled = false;
                    EdgeToEdgeHelper.isUndoDisabled = true;
                    EdgeToEdgeHelper.isUndoIconDisabled = true;
                    EdgeToEdgeHelper.isRedoIconDisabled = false;
                } else {
                    EdgeToEdgeHelper.isRedoDisabled = false;
                    EdgeToEdgeHelper.isRedoIconDisabled = false;
                    EdgeToEdgeHelper.isUndoDisabled = false;
                    EdgeToEdgeHelper.isUndoIconDisabled = false;
                }
            } else {
                EdgeToEdgeHelper.isRedoDisabled = true;
                EdgeToEdgeHelper.isRedoIconDisabled = true;
                EdgeToEdgeHelper.isUndoDisabled = true;
                EdgeToEdgeHelper.isUndoIconDisabled = true;
            }

        }
    }

    // Pans the zoom layout so that the cursor line of the given text stays visible
    public final void scrollToCursor(EditText text, int visibleBottom) {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        // Nothing runs when text is null.
        if (text != null && (text.getLayout() != null || !this.isAdded())) {
            Layout layout = text.getLayout();
            text.getScaleX();
            float scaleY = text.getScaleY();
            int selectionStart = text.getSelectionStart();
            int line = layout.getLineForOffset(selectionStart);
            float zoom = this.getCurrentZoom();
            // Fallback margin when the context is unusable; the dim_35 dimension replaces it
            // otherwise.
            float margin = canvasDensity * 12.0F;
            if (AppUtils2.isContextValid(this.getContext()) && this.isAdded()) {
                margin = this.getContext().getResources().getDimension(com.planner.journal.R.dimen.dim_35);
            }

            int nextLine = line + 1;
            float lineBottom = text.getLineHeight() * nextLine * zoom * scaleY + margin;
            float lineTop = text.getLineHeight() * line * zoom * scaleY - margin;
            int[] zoomLocation = new int[2];
            this.zoomLayout.getLocationInWindow(zoomLocation);
            RectF translateDeltaBounds = this.zoomLayout.getTranslateDeltaBounds();
            Objects.toString(translateDeltaBounds);
            RectF drawRect = this.zoomLayout.getDrawRect();
            Objects.toString(drawRect);
            int[] lineViewLocation = new int[2];
            lineView.getLocationInWindow(lineViewLocation);
            text.getWidth();
            float textX = text.getX() * zoom;
            float textY = text.getY() * zoom;
            float parentY;
            float parentX;
            if (text.getParent() instanceof HyperLinkTextView) {
                View parent = (HyperLinkTextView) text.getParent();
                parentY = parent.getY() * zoom;
                parentX = parent.getX() * zoom;
            } else {
                parentX = 0.0F;
                parentY = 0.0F;
            }

            // Text top in window coordinates: the zoom layout's window position plus its draw rect
            // offset plus the parent layer and text positions, both scaled by zoom.
            float textTop = zoomLocation[1] + drawRect.top + parentY + textY;
            float cursorTop = lineTop + textTop;
            float cursorBottom = textTop + lineBottom;
            float lineViewTop = lineViewLocation[1];
            int bottom;
            // A non-positive visibleBottom means the caller gave no limit, so the bottom of the
            // window's visible display frame is used, which leaves out space covered by system UI
            // such as the keyboard; if that is also non-positive the given value stays.
            if (visibleBottom <= 0 && this.getView() != null) {
                Rect rect = new Rect();
                this.getView().getWindowVisibleDisplayFrame(rect);
                bottom = rect.bottom;
                if (bottom <= 0) {
                    bottom = visibleBottom;
                }
            } else {
                bottom = visibleBottom;
            }

            float bottomInset = PlannerEditorFragment.scaleFactor;
            if (!(bottomInset > 0.0F)) {
                // Without a positive scaleFactor the inset falls back to 45 dp, since unit 1 of
                // TypedValue.applyDimension is COMPLEX_UNIT_DIP.
                bottomInset = TypedValue.applyDimension(1, 45.0F, this.getResources().getDisplayMetrics());
            }

            // Positive overflowTop means the caret line sits above the line view's top; positive
            // overflowBottom means it ends below the visible bottom minus the inset.
            float overflowTop = lineViewTop - cursorTop;
            float overflowBottom = cursorBottom - (bottom - bottomInset);
            // A caret above the line view is handled first, so the bottom check only runs when the
            // top is in view.
            if (overflowTop > 0.0F) {
                this.zoomLayout.panBy(0.0F, -overflowTop);
            } else if (overflowBottom > 0.0F) {
                // The downward pan is capped by the room between the caret line and the line view
                // top, so fixing the bottom never pushes the line above it; for example
                // lineViewTop 200, cursorTop 500, cursorBottom 1000, bottom 1100 and inset 135
                // give overflowBottom 35 and a shift of 35.
                float shift = Math.min(overflowBottom, Math.max(0.0F, cursorTop - lineViewTop));
                if (shift > 0.0F) {
                    this.zoomLayout.panBy(0.0F, shift);
                }
            }

            // Horizontal panning only runs when the page is panned sideways by more than a pixel
            // while zoomed past the minimum, or when the canvas is wider than tall.
            if (Math.abs(translateDeltaBounds.left) > 1.0F && this.getCurrentZoom() != this.getMinZoom() || this.canvasWidth > this.canvasHeight) {
                RectF currentDrawRect = this.zoomLayout.getDrawRect();
                float drawLeft = Math.abs(currentDrawRect.left);
                Math.abs(currentDrawRect.right);
                layout.getPrimaryHorizontal(selectionStart);
                int cursorOffset = text.getSelectionStart();
                Layout currentLayout = text.getLayout();
                // Caret x in zoomed coordinates: its horizontal offset in the layout plus left
                // padding minus scroll, scaled, then moved by the text and parent positions; with
                // no layout the offset counts as 0.
                float cursorX = (currentLayout == null ? 0.0F
                        : currentLayout.getPrimaryHorizontal(cursorOffset) + text.getTotalPaddingLeft() - text.getScrollX())
                        * scaleY * zoom + (parentX + textX);
                // Pans left by the gap when the caret is left of the visible draw area, or right
                // by the overflow when it passes the right edge.
                if (drawLeft > cursorX) {
                    this.zoomLayout.panBy(-(drawLeft - cursorX), 0.0F);
                } else if (cursorX > Math.abs(currentDrawRect.width() - this.zoomLayout.getTranslateDeltaBounds().right)) {
                    float overflowRight = cursorX - Math.abs(currentDrawRect.width() - this.zoomLayout.getTranslateDeltaBounds().right);
                    this.zoomLayout.panBy(overflowRight, 0.0F);
                }

                PW_ZoomLayout zoomLayout = this.zoomLayout;
                if (zoomLayout != null) {
                    PlannerEditorFragment editor = this.listener2;
                    // Viewport syncing only applies when zoomed past the minimum.
                    if (editor != null && zoomLayout.getCurrentZoom() > this.zoomLayout.getMinZoom()) {
                        // Keep the editor's viewport in step with the zoom layout
                        float viewportX = editor.viewportX;
                        float viewportY = editor.viewportY;
                        float horizontalScale = editor.horizontalScale;
                        // The editor's scales are multiplied by the zoom relative to the minimum,
                        // so at twice the minimum zoom the viewport shrinks to about half.
                        float scaledWidth = this.zoomLayout.getCurrentZoom() * horizontalScale / this.zoomLayout.getMinZoom();
                        float verticalScale = editor.verticalScale;
                        float scaledHeight = this.zoomLayout.getCurrentZoom() * verticalScale / this.zoomLayout.getMinZoom();
                        float viewportWidth = editor.viewportWidth * this.zoomLayout.getWidth() / scaledWidth;
                        float viewportHeight = editor.viewportHeight * this.zoomLayout.getHeight() / scaledHeight;
                        RectF bounds = this.zoomLayout.getTranslateDeltaBounds();
                        float boundsLeft = Math.abs(bounds.left);
                        float boundsLeft2 = Math.abs(bounds.left);
                        // Fraction of the sideways pan range already used; for example a left
                        // bound of -30 and right bound of 70 give 0.3, so the viewport moves by
                        // 30% of how much it shrank.
                        float ratioX = boundsLeft / (Math.abs(bounds.right) + boundsLeft2);
                        float shiftX = (editor.viewportWidth - viewportWidth) * ratioX;
                        // At or below the average zoom only the horizontal part changes and the
                        // editor keeps its viewport height, then the method ends.
                        if (this.zoomLayout.getAvgZoom() > 0.0F && this.zoomLayout.getCurrentZoom() <= this.zoomLayout.getAvgZoom()) {
                            editor.updateViewport(viewportX + shiftX, viewportY, viewportWidth, editor.viewportHeight);
                            return;
                        }
                        float boundsTop = Math.abs(bounds.top);
                        float boundsTop2 = Math.abs(bounds.top);
                        // Same fraction vertically, from the top and bottom bounds.
                        float ratioY = boundsTop / (Math.abs(bounds.bottom) + boundsTop2);
                        editor.updateViewport(viewportX + shiftX, viewportY + (editor.viewportHeight - viewportHeight) * ratioY, viewportWidth, viewportHeight);
                    }
                }
            }
        }
    }

    /**
     * Loads the properties of each non-null argument into the shared EdgeToEdgeHelper statics,
     * each block only while the activity is valid and the fragment is added. Blocks run in order,
     * so when several arguments are given the later one wins for shared fields such as opacity,
     * fontName, textColor and textSize.
     */
    public final void applyStyleData(TextJson textJson, StickerJson stickerJson, BackgroundConfig backgroundConfig, SvgSticker svgSticker, PlannerSticker plannerSticker, PdfJson pdfSticker) {
        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded() && textJson != null) {
            if (textJson.getShadowDistance() != null) {
                textJson.getShadowDistance().getClass();
            }

            String fontName;
            // A missing font name becomes an empty string, not null.
            if (textJson.getFontName() != null) {
                fontName = textJson.getFontName();
            } else {
                fontName = "";
            }

            EdgeToEdgeHelper.fontName = fontName;
            if (textJson.getOpacity() != null) {
                textJson.getOpacity().getClass();
            }

            if (textJson.getLatter_spacing() != null) {
                textJson.getLatter_spacing().getClass();
            }

            if (textJson.getLine_spacing() != null) {
                EdgeToEdgeHelper.lineSpacing = textJson.getLine_spacing();
            } else {
                EdgeToEdgeHelper.lineSpacing = 0.0F;
            }

            if (textJson.getAngle() != null) {
                EdgeToEdgeHelper.textAngle = textJson.getAngle();
            } else {
                EdgeToEdgeHelper.textAngle = 360.0F;
            }

            // -1 marks a missing size and gives the default of 32.
            if (textJson.getSize() != -1.0F) {
                EdgeToEdgeHelper.textSize = textJson.getSize();
            } else {
                EdgeToEdgeHelper.textSize = 32.0F;
            }

            int value;
            if (textJson.getTextStyle() != null) {
                value = textJson.getTextStyle();
            } else {
                value = 0;
            }

            EdgeToEdgeHelper.textStyle = value;
            // Layered text defaults to alignment 2, while planner stickers below default
            // plannerTextAlign to 1.
            if (textJson.getTextAlign() != null) {
                value = textJson.getTextAlign();
            } else {
                value = 2;
            }

            EdgeToEdgeHelper.textAlign = value;
            boolean flag;
            // Bold and italic are stored as numbers and only exactly 1 counts as true.
            if (textJson.getIsTextBold() != null && textJson.getIsTextBold() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            EdgeToEdgeHelper.isTextBold = flag;
            if (textJson.getIsTextItalic() != null && textJson.getIsTextItalic() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            EdgeToEdgeHelper.isTextItalic = flag;
            if (textJson.getUnderline() != null) {
                flag = textJson.getUnderline();
            } else {
                flag = false;
            }

            EdgeToEdgeHelper.isUnderline = flag;
            if (textJson.getTextStyle() != null) {
                value = textJson.getTextStyle();
            } else {
                value = 0;
            }

            EdgeToEdgeHelper.textStyle = value;
            float angle;
            if (textJson.getAngle() != null) {
                angle = textJson.getAngle();
            } else {
                angle = 360.0F;
            }

            EdgeToEdgeHelper.textAngle = angle;
            if (textJson.getxAngle() != null) {
                textJson.getxAngle().floatValue();
            }

            if (textJson.getyAngle() != null) {
                textJson.getyAngle().floatValue();
            }

            if (textJson.getColor() != null) {
                // An unparseable color string makes Color.parseColor throw; a missing color stores
                // -2.
                value = Color.parseColor(AppUtils2.toColorString(textJson.getColor()));
            } else {
                value = -2;
            }

            EdgeToEdgeHelper.textColor = value;
            float autoAlignment;
            if (textJson.getAutoAlignment() != null) {
                autoAlignment = textJson.getAutoAlignment();
            } else {
                autoAlignment = 0.0F;
            }

            EdgeToEdgeHelper.autoAlignment = autoAlignment;
            String bullet;
            // A missing bullet keeps the bullet already stored, unlike planner stickers, which
            // reset it to an empty string.
            if (textJson.getBullet() != null) {
                bullet = textJson.getBullet();
            } else {
                bullet = EdgeToEdgeHelper.bullet;
            }

            EdgeToEdgeHelper.bullet = bullet;
            // Keep the text size within its bounds
            if (EdgeToEdgeHelper.textSize <= canvasDensity * 3.0F) {
                EdgeToEdgeHelper.textSize = canvasDensity * 3.0F;
            } else if (EdgeToEdgeHelper.textSize >= canvasDensity * 260.0F) {
                EdgeToEdgeHelper.textSize = canvasDensity * 260.0F;
            }
        }

        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded() && stickerJson != null) {
            EdgeToEdgeHelper.stickerType = stickerJson.getStickerType();
            // Width and height keep their previous values when missing; opacity is truncated to a
            // whole number and defaults to 100.
            EdgeToEdgeHelper.stickerWidth = stickerJson.getWidth() != null ? stickerJson.getWidth() : EdgeToEdgeHelper.stickerWidth;
            EdgeToEdgeHelper.stickerHeight = stickerJson.getHeight() != null ? stickerJson.getHeight() : EdgeToEdgeHelper.stickerHeight;
            EdgeToEdgeHelper.opacity = stickerJson.getOpacity() != null ? stickerJson.getOpacity().intValue() : 100.0F;
            EdgeToEdgeHelper.stickerAngle = stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 360.0F;
            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                stickerJson.getStickerImage();
            }
        }

        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded() && backgroundConfig != null) {
            backgroundConfig.getBackgroundImage();
            EdgeToEdgeHelper.backgroundColor = backgroundConfig.getBackgroundColor();
            // A missing gradient clears the stored gradient rather than keeping the old one.
            if (backgroundConfig.getObGradientColor() != null) {
                EdgeToEdgeHelper.gradientColor = backgroundConfig.getObGradientColor();
            } else {
                EdgeToEdgeHelper.gradientColor = null;
            }
        }

        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded() && svgSticker != null) {
            // A null or empty list is stored as a new empty list, so svgColors is never left null
            // here.
            if (svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
                EdgeToEdgeHelper.svgColors = svgSticker.getSvgColors();
            } else {
                EdgeToEdgeHelper.svgColors = new ArrayList<>();
            }

            float svgValue;
            if (svgSticker.getOpacity() != null) {
                svgValue = svgSticker.getOpacity().intValue();
            } else {
                svgValue = 100.0F;
            }

            EdgeToEdgeHelper.opacity = svgValue;
            if (svgSticker.getAngle() != null) {
                svgValue = svgSticker.getAngle();
            } else {
                svgValue = 360.0F;
            }

            EdgeToEdgeHelper.stickerAngle = svgValue;
        }

        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded() && plannerSticker != null) {
            String plannerText;
            if (plannerSticker.getFontName() != null) {
                plannerText = plannerSticker.getFontName();
            } else {
                plannerText = "";
            }

            EdgeToEdgeHelper.fontName = plannerText;
            int plannerValue;
            // An empty or missing font color stores -2; a value that cannot be parsed makes
            // Color.parseColor throw.
            if (plannerSticker.getFontColor() != null && !plannerSticker.getFontColor().isEmpty()) {
                plannerValue = Color.parseColor(AppUtils2.toColorString(plannerSticker.getFontColor()));
            } else {
                plannerValue = -2;
            }

            EdgeToEdgeHelper.textColor = plannerValue;
            if (plannerSticker.getSize() != -1.0F) {
                EdgeToEdgeHelper.textSize = plannerSticker.getSize();
            } else {
                EdgeToEdgeHelper.textSize = 32.0F;
            }

            if (plannerSticker.getBullet() != null) {
                plannerText = plannerSticker.getBullet();
            } else {
                plannerText = "";
            }

            EdgeToEdgeHelper.bullet = plannerText;
            if (plannerSticker.getTextStyle() != null) {
                plannerValue = plannerSticker.getTextStyle();
            } else {
                plannerValue = 0;
            }

            EdgeToEdgeHelper.textStyle = plannerValue;
            if (plannerSticker.getTextAlign() != null) {
                plannerValue = plannerSticker.getTextAlign();
            } else {
                plannerValue = 1;
            }

            EdgeToEdgeHelper.plannerTextAlign = plannerValue;
            boolean plannerFlag;
            if (plannerSticker.getIsTextBold() != null && plannerSticker.getIsTextBold() == 1) {
                plannerFlag = true;
            } else {
                plannerFlag = false;
            }

            EdgeToEdgeHelper.isTextBold = plannerFlag;
            if (plannerSticker.getIsTextItalic() != null && plannerSticker.getIsTextItalic() == 1) {
                plannerFlag = true;
            } else {
                plannerFlag = false;
            }

            EdgeToEdgeHelper.isTextItalic = plannerFlag;
            if (plannerSticker.getUnderline() != null) {
                plannerFlag = plannerSticker.getUnderline();
            } else {
                plannerFlag = false;
            }

            EdgeToEdgeHelper.isUnderline = plannerFlag;
            if (plannerSticker.getIsTextStrike() != null && plannerSticker.getIsTextStrike() == 1) {
                plannerFlag = true;
            } else {
                plannerFlag = false;
            }

            EdgeToEdgeHelper.isTextStrike = plannerFlag;
            if (plannerSticker.getSvgColors() != null && !plannerSticker.getSvgColors().isEmpty()) {
                EdgeToEdgeHelper.svgColors = plannerSticker.getSvgColors();
            } else {
                EdgeToEdgeHelper.svgColors = new ArrayList<>();
            }

            EdgeToEdgeHelper.stickerWidth = plannerSticker.getWidth() != null ? plannerSticker.getWidth() : EdgeToEdgeHelper.stickerWidth;
            EdgeToEdgeHelper.stickerHeight = plannerSticker.getHeight() != null ? plannerSticker.getHeight() : EdgeToEdgeHelper.stickerHeight;
            float plannerOpacity;
            if (plannerSticker.getOpacity() != null) {
                plannerOpacity = plannerSticker.getOpacity().intValue();
            } else {
                plannerOpacity = 100.0F;
            }

            EdgeToEdgeHelper.opacity = plannerOpacity;
            // Sizes not yet re-edited are divided by canvasDensity first; for example 96 with
            // density 3 becomes 32 before it is clamped to the helper's min and max.
            if (!plannerSticker.getReEdited()) {
                EdgeToEdgeHelper.textSize /= canvasDensity;
            }

            if (EdgeToEdgeHelper.textSize <= EdgeToEdgeHelper.getMinTextSize()) {
                EdgeToEdgeHelper.textSize = EdgeToEdgeHelper.getMinTextSize();
            } else if (EdgeToEdgeHelper.textSize >= EdgeToEdgeHelper.getMaxTextSize()) {
                EdgeToEdgeHelper.textSize = EdgeToEdgeHelper.getMaxTextSize();
            }
        }

        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded() && pdfSticker != null) {
            // PDF stickers always overwrite width, height and opacity with no defaults.
            EdgeToEdgeHelper.stickerWidth = pdfSticker.getWidth();
            EdgeToEdgeHelper.stickerHeight = pdfSticker.getHeight();
            EdgeToEdgeHelper.opacity = pdfSticker.getOpacity();
        }

    }

    /**
     * Tears the fragment's state down: editing is switched off first, then references are dropped,
     * bitmaps recycled and lists cleared. A recycled bitmap can no longer be drawn, so no view may
     * still be showing one of these when this runs.
     */
    public final void releaseResources() {
        this.setEditingEnabled(false);
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }

        if (this.uiHandler2 != null) {
            this.uiHandler2 = null;
        }

        this.pageData = null;
        this.savedDesign = null;
        this.pdfDocument = null;
        this.cameraImagePicker = null;
        this.cameraCapture = null;
        this.brushPanel = null;
        this.currentSticker = null;
        this.currentData = null;
        this.backgroundBase = null;
        this.gestureDetector = null;
        this.gestureHelper = null;
        // The final lists are emptied rather than replaced, so anything holding a reference to
        // them sees them empty.
        if (this.stickerList != null) {
            this.stickerList.clear();
        }

        if (this.listeners != null) {
            this.listeners.clear();
        }

        // Each bitmap is recycled before its field is cleared, freeing its pixel memory right
        // away.
        if (this.headerBitmap != null) {
            this.headerBitmap.recycle();
            this.headerBitmap = null;
        }

        if (this.drawingBitmap != null) {
            this.drawingBitmap.recycle();
            this.drawingBitmap = null;
        }

        if (this.eraserBitmap != null) {
            this.eraserBitmap.recycle();
            this.eraserBitmap = null;
        }

        if (this.footerBitmap != null) {
            this.footerBitmap.recycle();
            this.footerBitmap = null;
        }

        if (this.pastedBitmap != null) {
            this.pastedBitmap.recycle();
            this.pastedBitmap = null;
        }

        if (this.backgroundBitmap != null) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }

        if (this.assetBitmap != null) {
            this.assetBitmap.recycle();
            this.assetBitmap = null;
        }

        if (this.exportBitmap != null) {
            this.exportBitmap.recycle();
            this.exportBitmap = null;
        }

        if (this.pages != null) {
            this.pages.clear();
        }

        if (this.undoStack != null) {
            this.undoStack.clear();
        }

        // The pending callback is removed only when both the handler and the runnable are set;
        // otherwise both fields are left as they are.
        if (this.delayHandler != null && this.actionBarHelper != null) {
            this.delayHandler.removeCallbacks(this.actionBarHelper);
            this.delayHandler = null;
            this.actionBarHelper = null;
        }

        this.savedFilePath = null;
        this.alignName = null;
        this.colorName = null;
        this.defaultTitle = null;
        this.pendingText = null;
    }

    /**
     * Reads saved brush settings into the fields, then copies them into DrawingColorHolder and the
     * BrushState singleton.
     */
    public final void loadDrawingPrefs() {
        AppPreferences pref = AppPreferences.getInstance();
        brushColor = ((SharedPreferences) pref.preferences).getInt("drawing_brush_color", -16777216);
        brushType = ((SharedPreferences) pref.preferences).getInt("drawing_brush_type", 1);
        // Sizes are stored as floats and truncated when cast, so 15.7 becomes 15.
        brushSize = (int) ((SharedPreferences) pref.preferences).getFloat("drawing_brush_size", 15.0F);
        brushOpacity = ((SharedPreferences) pref.preferences).getInt("drawing_brush_opacity", 100);
        brushOffset = ((SharedPreferences) pref.preferences).getInt("drawing_brush_offset", 0);
        eraserSize = (int) ((SharedPreferences) pref.preferences).getFloat("drawing_eraser_size", 15.0F);
        isEdited = ((SharedPreferences) pref.preferences).getBoolean("drawing_is_object_wise_eraser", false);
        // maxStrokes and pageHeight come from BrushState rather than preferences, and pageHeight
        // is written back unchanged below.
        maxStrokes = BrushState.getInstance().maxStrokes;
        pageHeight = BrushState.getInstance().pageHeight;
        DrawingColorHolder.brushColor = brushColor;
        BrushState state = BrushState.getInstance();
        state.brushColor = brushColor;
        state.brushType = brushType;
        state.brushSize = brushSize;
        state.brushOpacity = brushOpacity;
        state.brushOffset = brushOffset;
        state.eraserSize = eraserSize;
        state.isObjectWiseEraser = isEdited;
        state.pageHeight = pageHeight;
    }
}
