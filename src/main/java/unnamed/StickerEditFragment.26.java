/*
 * Hosts the sticker canvas for one planner page: it fills planner date cells, toggles italic text,
 * ends or resets sticker editing, reorders stickers, and exports the page as a preview bitmap or a
 * PDF. The date fill methods all follow one pattern. They clear every cell at once, then post each
 * cell's new text to mainHandler3 with a delay that grows with the cell index, so the dates appear
 * one after another. Editing state is shared through the static flags in ViewUtils and through the
 * handling view of stickerView, and the reset and clear methods must tidy both. Export methods run
 * their save work through SaveObservable on CoreBootstrap.registry and take the result on
 * SchedulerProvider's scheduler. Editor events are forwarded to editorCallback2 when it is set.
 */
package unnamed;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Fragment that takes click, editor, sticker and bullet callbacks for the canvas; most callbacks
 * either change the handling sticker directly or pass the event on to the PlannerEditorFragment it
 * holds.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    /**
     * Static, so every instance shares one value; prepareSample copies it into the page along with
     * the canvas width and height.
     */
    public static float canvasDensity;
    public EditText textEditor;
    public String imagePath;
    public StickerEventBridge stickerEventBridge;
    public ValueAnimator animator;
    public ImagePicker imagePicker;
    public PlannerEditorFragment editorFragment;
    public float canvasWidth;
    public Date selectedDate;
    public int position;
    public RelativeLayout canvasContainer;
    public Activity activity12;
    public View rootView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView previewImage;
    public ImageView secondaryImage;
    public BottomSheetDialog bottomSheetDialog2;
    public PlannerStickerView selectedSticker;
    public UiTaskRunnable2 uiTaskRunnable;
    public int pageIndex;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public ImageView extraImage;
    public LinearLayout containerLayout;
    public PageDesign currentPage3;
    public int pageWidth;
    public int pageHeight;
    public Sticker selectedSticker2;
    public boolean isAnimating;
    public boolean isKeyboardOpened;
    public boolean isEditing2;
    /**
     * Declared final, so the list object is fixed for the life of the fragment.
     */
    public final ArrayList pendingStickers;
    /**
     * Passed unchanged to onPdfExported when a PDF has been written.
     */
    public int pendingCount;
    public long lastClickTime;
    public final Gson gson;
    /**
     * Fields whose background was changed while animator ran; bringStickersToFront resets each one
     * to colour 0 after it cancels the animator.
     */
    public final ArrayList highlightedViews;
    public boolean isTextMode;
    public boolean isSubscribed;
    public final ImagePickerCallback callback;
    /**
     * The offset fields build up the total posting delay of cell updates; each fill method adds
     * its own cell count times cellDelay.
     */
    public int dayOffset;
    public int dayOffset2;
    public int weekOffset;
    public int monthOffset;
    public int yearOffset;
    public int otherOffset;
    /**
     * Step between posted cell updates: cell i is posted i * cellDelay milliseconds after the fill
     * method runs.
     */
    public final int cellDelay;
    public final int rowDelay;
    /**
     * Every staggered cell text update from the fill methods is posted here.
     */
    public final Handler mainHandler3;
    public final SimpleDateFormat dateFormatter2;
    public PlannerEditorFragment editorCallback2;
    public JournalTemplate svgCache;

    /**
     * Gives each entry of multiDayTexts one consecutive date, starting on the given date. For
     * example, a start on the 3rd with 7 cells dates them the 3rd to the 9th, and the text of cell
     * 6 is posted 6 * cellDelay ms later.
     */
    public final void fillDayTexts(PlannerStickerView plannerView, Date date) {
        String plannerType = plannerView.plannerType;
        date.getTime();
        ArrayList dayTexts = plannerView.multiDayTexts;
        dayTexts.size();
        int offset = this.dayOffset2;
        int size = dayTexts.size();
        int delay = this.cellDelay;
        // Adds this batch's span to dayOffset2; with 7 cells and a cellDelay of 20 the offset
        // grows by 140.
        this.dayOffset2 = size * delay + offset;
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(plannerView.firstDayOfWeek);
        calendar.setTimeInMillis(date.getTime());
        dateFormatter2.format(calendar.getTime());
        // All cells are cleared at once, so no old date stays visible while the new texts arrive
        // one by one.
        for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) dayTexts) {
            text.getText().clear();
        }
        for (int i = 0; i < dayTexts.size(); i++) {
            PW_PlannerEditText text = (PW_PlannerEditText) dayTexts.get(i);
            DateFormat format = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
            // The timestamp is set right away and only the visible text is delayed, so code that
            // reads the cell's time sees the new date before it is drawn.
            text.setTimeInMillis(calendar.getTimeInMillis());
            String formatDate = format.format(calendar.getTime());
            // Each cell uses its own date format pattern, so cells in one list can show the same
            // day in different forms.
            TextSetterRunnable textUpdateTask = new TextSetterRunnable(text, formatDate, 9);
            // Fill the cells one after another
            mainHandler3.postDelayed(textUpdateTask, (long) i * delay);
            calendar.add(Calendar.DATE, 1);
        }
    }

    @Override
    public final void toggleItalic() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            StickerView handlingView = this.stickerView.getHandlingView();
            if (handlingView instanceof PlannerStickerView) {
                PlannerStickerView plannerView = (PlannerStickerView) handlingView;
                PW_PlannerEditText selected;
                if (isTextMode && (selected = plannerView.selectedText) != null) {
                    ViewUtils.italicActive = !selected.isItalic;
                } else {
                    ViewUtils.italicActive = !plannerView.hasItalicText();
                }
                boolean italic = ViewUtils.italicActive;
                boolean textMode = isTextMode;
                ArrayList textFields = plannerView.textFields;
                // Stored on the planner view as well, so fields created later can take the current
                // style.
                plannerView.isItalic = italic;
                PW_PlannerEditText selectedText;
                if (textMode && (selectedText = plannerView.selectedText) != null) {
                    // Only the selected field and the empty ones take the new style
                    selectedText.setItalicText(italic);
                    // Typeface is refreshed and the style saved after each change, so the field
                    // draws in the new style and keeps it.
                    PlannerStickerView.refreshTypeface(plannerView.selectedText);
                    plannerView.saveTextStyle(plannerView.selectedText);
                    // Empty fields follow the selected one; a field that already holds text keeps
                    // its own style.
                    for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) textFields) {
                        if (text != null && text.getText().toString().isEmpty()) {
                            text.setItalicText(italic);
                            PlannerStickerView.refreshTypeface(text);
                            plannerView.saveTextStyle(text);
                        }
                    }
                    // The selection is refreshed last, after the typeface change that may have
                    // altered the text layout.
                    PlannerStickerView.refreshSelection(plannerView.selectedText);
                } else {
                    // Outside text mode, or with no field selected, every field gets the style.
                    for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) textFields) {
                        text.setItalicText(italic);
                        PlannerStickerView.refreshTypeface(text);
                        plannerView.saveTextStyle(text);
                    }
                }
                onStickerStyleChanged(5, handlingView);
                return;
            }
            if (currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                if (textSticker.isItalicText()) {
                    ViewUtils.italicActive = false;
                    textSticker.setItalicText(false);
                } else {
                    ViewUtils.italicActive = true;
                    textSticker.setItalicText(true);
                }
                // Italic glyphs can change the text's measured size, so the sticker is resized
                // before the redraw.
                textSticker.resizeText();
                this.stickerView.postInvalidate();
                onStickerStyleChanged(1, handlingView);
            }
        }
    }

    @Override
    public final void onStickerChanged() {
        PlannerEditorFragment editor = this.editorCallback2;
        if (editor != null) {
            editor.onStickerChanged();
        }
    }

    /**
     * Rebuilds the layout for the new orientation; any other orientation value leaves the layout
     * as it is. Both steps that depend on the activity are skipped when AppUtils2 finds no live
     * activity context.
     */
    public final void onConfigurationChanged2(Configuration newConfig) {
        if (AppUtils2.hasActivityContext(activity12)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeLayout();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPortraitLayout();
            }
            Dialog dialog = this.bottomSheetDialog2;
            // An open date sheet is dismissed and opened again for the same sticker, so it is
            // built under the new configuration.
            if (dialog != null && dialog.isShowing()) {
                this.bottomSheetDialog2.dismiss();
                showDatePicker(selectedSticker, false);
            }
        }
        if (currentPage3 != null) {
            View container = this.canvasContainer;
            if (container != null) {
                // Posted with zero delay, so it runs on a later turn of the message loop, after
                // this configuration callback has returned.
                container.postDelayed(new UiTaskRunnable2(this, 4), 0L);
            }
        }
    }

    /**
     * Ends any inline edit and drops the current sticker selection. The consumer gets FALSE when a
     * text editor or a text sticker edit was open and has been closed, and TRUE when nothing was
     * being edited. With a null consumer the ViewUtils flags are left as they are, but the
     * selection cleanup below still runs. Nothing happens when stickerView is null.
     */
    public final void resetStickerState(ResultConsumer consumer) {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            if (consumer != null) {
                boolean editorActive = ViewUtils.textEditorActive;
                PlannerEditorFragment editor = this.editorCallback2;
                if (editorActive) {
                    ViewUtils.textEditorActive = false;
                    if (cardView != null) {
                        View view = textEditor;
                        if (view != null) {
                            if (editor != null && editor.layoutListener != null) {
                                // The layout listener is removed before the view is detached, so
                                // it does not stay registered on the view tree of the removed
                                // editor.
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(editor.layoutListener);
                            }
                            if (textEditor.getParent() != null) {
                                cardView.removeView(textEditor);
                            }
                            // Cleared even when the editor had no parent, so a later edit starts
                            // with a fresh editor.
                            textEditor = null;
                        }
                    }
                    consumer.accept(Boolean.FALSE);
                } else if (ViewUtils.textStickerActive) {
                    ViewUtils.textStickerActive = false;
                    if (stickerView.getHandlingView() instanceof TextStickerView) {
                        TextStickerView handlingView = (TextStickerView) this.stickerView.getHandlingView();
                        TextSticker textSticker = handlingView.textSticker;
                        if (textSticker != null) {
                            // Returns the sticker's links, reminders and calendar events to their
                            // backed-up values before the inline editor is removed.
                            textSticker.restoreHyperLinkArrayListForBackUp();
                            handlingView.textSticker.restoreMultipleRemindersFromBackUp();
                            handlingView.textSticker.restoreCalendarEventArrayListForBackUp();
                        }
                        // Shows the drawn text again and invalidates it, so the sticker displays
                        // its text once the EditText is gone.
                        handlingView.stickerCanvasView.setVisibility(View.VISIBLE);
                        handlingView.stickerCanvasView.invalidate();
                        View view = handlingView.editText;
                        if (view != null && editor != null && editor.layoutListener != null) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(editor.layoutListener);
                        }
                        this.stickerView.removeView(handlingView.editText);
                        handlingView.editText = null;
                    }
                    consumer.accept(Boolean.FALSE);
                } else {
                    consumer.accept(Boolean.TRUE);
                }
            }
            removeLoadingOverlay();
            resetEditor();
            PW_StickerView current = this.stickerView;
            if (current != null && current.getHandlingView() != null) {
                if (this.stickerView.getHandlingView() instanceof PlannerStickerView) {
                    PlannerStickerView plannerStickerView = (PlannerStickerView) this.stickerView.getHandlingView();
                    // A field's TextWatcher is kept in its tag. It is removed and the tag cleared,
                    // so it stops firing and cannot be removed a second time.
                    if (plannerStickerView.selectedText != null && plannerStickerView.selectedText.getTag() instanceof TextWatcher) {
                        PW_PlannerEditText text = plannerStickerView.selectedText;
                        text.removeTextChangedListener((TextWatcher) text.getTag());
                        plannerStickerView.selectedText.setTag(null);
                    }
                    if (plannerStickerView.pendingText != null && plannerStickerView.pendingText.getTag() instanceof TextWatcher) {
                        PW_PlannerEditText text = plannerStickerView.pendingText;
                        text.removeTextChangedListener((TextWatcher) text.getTag());
                        plannerStickerView.pendingText.setTag(null);
                    }
                }
                // Deactivated before the handling items are cleared, because after
                // setHandlingItems(null, null) the view can no longer be reached through
                // getHandlingView.
                this.stickerView.getHandlingView().deactivate();
                this.stickerView.setHandlingItems(null, null);
            }
            PW_StickerView view = this.stickerView;
            if (view != null) {
                view.resetIconsAndInvalidate();
            }
            PW_IconAndBorderView borderView = this.iconBorderView;
            if (borderView != null) {
                borderView.setResizeableView(null);
            }
            // When isAnimating is set, the reset ends with toggleWithDelay.
            if (isAnimating) {
                toggleWithDelay();
            }
        }
    }

    /**
     * Saves the card bitmap for one PDF page. BitmapSaveTask runs on CoreBootstrap.registry and
     * its result reaches DesignNameStore on SchedulerProvider's scheduler, together with the
     * document.
     */
    public final void exportPdfPage(Bitmap cardBitmap, PdfDocument document, int index) {
        PageDesign page = getJsonObj();
        // Reads page details; the results are not used
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (page != null) {
                page.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(page != null ? ((PlannerJson) page.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (page != null) {
                ((PlannerJson) page.getPlannerJson().get(0)).getPlannerType();
            }
            (page != null ? Integer.valueOf(((PlannerJson) page.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (page != null) {
                GsonProvider.notifyFirstPlannerDate(page);
            }
        } catch (Throwable th) {
        }
        // A one-element array that starts with an empty string, handed to the task along with the
        // bitmap and page index.
        String[] strArr = {""};
        BitmapSaveTask task = new BitmapSaveTask(this, index, strArr, cardBitmap, 1);
        new SaveObservable(task)
                .subscribeOn(CoreBootstrap.registry)
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new DesignNameStore(15, this, document));
    }

    /**
     * Dates the cells of a monthly planner. The "ob_monthly_linear" type uses the linear calendar
     * and hides days outside the month. Other types use the month grid and dim those days to half
     * alpha, except in a 7-cell list, which always stays opaque. The grid calendar moves forward
     * one day for each cell.
     */
    public final void fillMonthlyPlanner(PlannerStickerView plannerView, Date date) {
        String plannerType = plannerView.plannerType;
        date.getTime();
        ArrayList dayTexts = plannerView.dayTexts;
        dayTexts.size();
        int currentOffset = this.otherOffset;
        int size = dayTexts.size();
        int delay = this.cellDelay;
        // Adds this batch's span to otherOffset, the same way fillDayTexts adds to dayOffset2.
        this.otherOffset = size * delay + currentOffset;
        boolean linear = plannerView.plannerType.equals("ob_monthly_linear");
        Calendar grid;
        if (linear) {
            grid = CalendarUtils.monthlyLinearCalendar(plannerView.firstDayOfWeek, date);
        } else {
            grid = CalendarUtils.monthGridCalendar(plannerView.firstDayOfWeek, date);
        }
        dateFormatter2.format(grid.getTime());
        // cal1 holds the selected date, and its month is what isSameMonth checks every grid day
        // against.
        Calendar cal1 = Calendar.getInstance();
        cal1.setFirstDayOfWeek(plannerView.firstDayOfWeek);
        cal1.setTime(date);
        cal1.set(Calendar.HOUR, 0);
        cal1.set(Calendar.MINUTE, 0);
        int size2 = dayTexts.size();
        for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) dayTexts) {
            text.getText().clear();
        }
        String prevPageTimeType = "";
        for (int i = 0; i < dayTexts.size(); i++) {
            PW_PlannerEditText pageView3 = (PW_PlannerEditText) dayTexts.get(i);
            DateFormat dateFormat = new SimpleDateFormat(pageView3.getDateFormat(), Locale.getDefault());
            // A new time type starts again from the first week of the month
            if (!prevPageTimeType.isEmpty() && !prevPageTimeType.equals(pageView3.getTimeType())) {
                grid.set(Calendar.WEEK_OF_MONTH, 1);
                grid.set(Calendar.DAY_OF_WEEK, grid.getFirstDayOfWeek());
                grid.set(Calendar.HOUR, 0);
                grid.set(Calendar.MINUTE, 0);
            }
            boolean inMonth = CalendarUtils.isSameMonth(cal1, grid);
            if (linear) {
                // Hide fields for days outside selected month
                pageView3.setVisibility(inMonth ? View.VISIBLE : View.GONE);
            } else {
                float alpha = 1.0F;
                // A list of exactly 7 cells keeps full alpha even for days outside the month;
                // larger grids get 0.5 for those days.
                if (size2 == 7) {
                    pageView3.setAlpha(1.0F);
                } else {
                    if (!inMonth) {
                        alpha = 0.5F;
                    }
                    pageView3.setAlpha(alpha);
                }
            }
            pageView3.setTimeInMillis(grid.getTimeInMillis());
            String formatDate = dateFormat.format(grid.getTime());
            TextSetterRunnable textUpdateTask = new TextSetterRunnable(pageView3, formatDate, 8);
            mainHandler3.postDelayed(textUpdateTask, (long) i * delay);
            grid.add(Calendar.DATE, 1);
            // Remembered before the next pass, so the reset test above compares neighbouring cells
            // only.
            prevPageTimeType = pageView3.getTimeType();
            pageView3.getTimeType();
        }
        // For the two monthly types, entry fields copy the state of their day cell: visibility for
        // the linear type, alpha otherwise. Fields whose time type is null or starts with
        // "ob_entry" count as entries.
        if (plannerView.plannerType.equals("ob_monthly") || plannerView.plannerType.equals("ob_monthly_linear")) {
            // Entry fields follow the state of their day field
            int nextIndex = 0;
            for (PW_PlannerEditText entry : (ArrayList<PW_PlannerEditText>) plannerView.textFields) {
                if (entry.getTimeType() != null && !entry.getTimeType().startsWith("ob_entry")) {
                    continue;
                }
                int dayIndex = entry.getDayIndex();
                View dayView;
                // A valid dayIndex picks the day cell directly; otherwise entries take day cells
                // in order. For example, two entries with dayIndex -1 are paired with cells 0 and
                // 1. nextIndex advances only on that fallback path.
                if (dayIndex != -1 && dayIndex < dayTexts.size()) {
                    dayView = (PW_PlannerEditText) dayTexts.get(dayIndex);
                } else if (dayTexts.size() > nextIndex) {
                    dayView = (PW_PlannerEditText) dayTexts.get(nextIndex);
                    nextIndex++;
                } else {
                    // An entry with no matching day cell keeps its current visibility and alpha.
                    dayView = null;
                }
                if (dayView != null) {
                    if (linear) {
                        entry.setVisibility(dayView.getVisibility());
                        continue;
                    }
                    entry.setAlpha(dayView.getAlpha());
                }
            }
        }
    }

    /**
     * Writes the current canvas size and density into the page, then clones it as a free sample
     * and puts the clone in place of the design at pageIndex. Any Throwable is caught and printed,
     * so a failure leaves the editor's design as it was.
     */
    public final void prepareSample() {
        try {
            PageDesign page = this.currentPage3;
            if (page != null) {
                View view = this.stickerView;
                if (view != null) {
                    page.setCanvasWidth((float) view.getWidth());
                    this.currentPage3.setCanvasHeight((float) this.stickerView.getHeight());
                    this.currentPage3.setCanvasDensity(canvasDensity);
                }
                // The clone is changed, not currentPage3, so the sample flags and URL do not alter
                // the page being edited.
                PageDesign pW_PlannerItem = clonePageItem(this.currentPage3);
                if (pW_PlannerItem != null) {
                    pW_PlannerItem.setIsFree(1);
                    if (pW_PlannerItem.getSampleImg() != null && !pW_PlannerItem.getSampleImg().equals("")) {
                        String ds = pW_PlannerItem.getSampleImg();
                        // A relative sample path on an online page becomes absolute: "img/a.png"
                        // with isOffline 0 turns into resourceBaseUrl + "img/a.png". http, https
                        // and file paths, and any path on an offline page, stay as they are.
                        pW_PlannerItem.setSampleImg(!ds.startsWith("http://") && !ds.startsWith("https://")
                                && !ds.startsWith("file://") && pW_PlannerItem.getIsOffline().intValue() == 0
                                ? AppConstants.resourceBaseUrl + ds : ds);
                    }
                    pW_PlannerItem.setPreviewOriginall(Boolean.FALSE);
                    pW_PlannerItem.setSaveFilePath("");
                    PlannerEditorFragment editor = editorFragment;
                    if (editor != null) {
                        editor.replaceDesignAt(pageIndex, pW_PlannerItem);
                    }
                }
                // Widgets are updated even when the clone is null, as long as currentPage3 was
                // set.
                AppUtils2.updateAllWidgets(this.activity12);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Ends all sticker editing. An open text sticker is committed through applyTextSticker, then
     * every planner sticker loses its selected field and every sticker is deactivated. Focus moves
     * to rootView, the keyboard is hidden, and notifyCallbackIfAllowed runs last.
     */
    public final void clearEditing() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            if (ViewUtils.textStickerActive) {
                ViewUtils.textStickerActive = false;
                if (stickerView != null) {
                    StickerView handlingView = stickerView.getHandlingView();
                    if (handlingView instanceof TextStickerView) {
                        // Called with true before the editing flag's effects are cleaned up, so
                        // the text typed into the sticker is applied.
                        applyTextSticker((TextStickerView) handlingView, true);
                    }
                }
            }
            removeLoadingOverlay();
            for (StickerView sticker : this.stickerView.getAllSticker()) {
                if (sticker instanceof PlannerStickerView) {
                    PlannerStickerView plannerSticker = (PlannerStickerView) sticker;
                    PW_PlannerEditText text = plannerSticker.selectedText;
                    if (text != null) {
                        // Touch is turned off and textHelper removed before selectedText is set to
                        // null, since after that the field can no longer be reached through the
                        // sticker.
                        text.touchEnabled = false;
                        text.removeTextChangedListener(plannerSticker.textHelper);
                        plannerSticker.selectedText.clearFocus();
                        plannerSticker.selectedText = null;
                    }
                }
                if (sticker != null) {
                    sticker.deactivate();
                }
            }
            this.stickerView.setHandlingItems(null, null);
            this.stickerView.resetIconsAndInvalidate();
            View root = this.rootView;
            if (root != null) {
                // rootView takes focus so that no planner field keeps it once the keyboard is
                // hidden.
                root.requestFocus();
            }
            // The keyboard is hidden only while the activity is alive and the fragment is
            // attached.
            if (AppUtils2.isContextAlive(activity12) && isAdded()) {
                AnalyticsHelper.hideKeyboard(activity12);
            }
            notifyCallbackIfAllowed();
        }
    }

    /**
     * Saves a preview bitmap for the given index, using the same guarded page reads as
     * exportPdfPage. BitmapPreviewTask runs on CoreBootstrap.registry and its result goes to a
     * StickerEventBridge on SchedulerProvider's scheduler.
     */
    public final void exportPreviewImage(Bitmap exportBmp, int index) {
        PageDesign data = getJsonObj();
        // Reads page details; the results are not used
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (data != null) {
                data.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(data != null ? ((PlannerJson) data.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (data != null) {
                ((PlannerJson) data.getPlannerJson().get(0)).getPlannerType();
            }
            (data != null ? Integer.valueOf(((PlannerJson) data.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (data != null) {
                GsonProvider.notifyFirstPlannerDate(data);
            }
        } catch (Throwable th) {
        }
        BitmapPreviewTask task = new BitmapPreviewTask(this, index, exportBmp, 1);
        new SaveObservable(task)
                .subscribeOn(CoreBootstrap.registry)
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new StickerEventBridge(this, 2));
    }

    /**
     * Dates week, weekend or 42-cell cells. "ob_weekend" uses weekendCalendar limited by
     * maxWeekDay, a list of exactly 42 cells (six weeks of seven) uses the month grid, and any
     * other size uses the week calendar. Only the month grid dims and locks days outside the
     * selected month.
     */
    public final void fillWeekendPlanner(PlannerStickerView plannerView, Date date) {
        String plannerType = plannerView.plannerType;
        date.getTime();
        ArrayList dayTexts = plannerView.dayTexts;
        dayTexts.size();
        int currentOffset = this.otherOffset;
        int size = dayTexts.size();
        int delay = this.cellDelay;
        this.otherOffset = size * delay + currentOffset;
        // The type test comes before the size test, so a weekend planner with 42 cells still uses
        // the weekend calendar.
        boolean weekend = plannerView.plannerType.equals("ob_weekend");
        int i = 0;
        Calendar grid;
        boolean monthGrid;
        if (weekend) {
            grid = CalendarUtils.weekendCalendar(date, plannerView.firstDayOfWeek, plannerView.maxWeekDay);
            monthGrid = false;
        } else if (dayTexts.size() == 42) {
            grid = CalendarUtils.monthGridCalendar(plannerView.firstDayOfWeek, date);
            monthGrid = true;
        } else {
            grid = CalendarUtils.weekCalendar(plannerView.firstDayOfWeek, date);
            monthGrid = false;
        }
        dateFormatter2.format(grid.getTime());
        for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) dayTexts) {
            text.getText().clear();
        }
        Calendar cal1 = Calendar.getInstance();
        if (monthGrid) {
            cal1.setFirstDayOfWeek(plannerView.firstDayOfWeek);
            cal1.setTime(date);
            cal1.set(Calendar.HOUR, 0);
            cal1.set(Calendar.MINUTE, 0);
        }
        DateFormat dateFormat = null;
        for (; i < dayTexts.size(); i++) {
            PW_PlannerEditText pageView3 = (PW_PlannerEditText) dayTexts.get(i);
            // The format is built from the first cell only and then used for every cell, unlike
            // the other fill methods, which read each cell's own pattern.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(pageView3.getDateFormat(), Locale.getDefault());
            }
            if (monthGrid) {
                // Days outside the selected month are dimmed
                boolean inMonth = CalendarUtils.isSameMonth(cal1, grid);
                float alpha;
                if (inMonth) {
                    alpha = 1.0F;
                } else {
                    alpha = 0.5F;
                }
                // editable and firstTimeAlpha record the in-month state on the field, next to the
                // alpha it is drawn with.
                pageView3.editable = inMonth;
                pageView3.firstTimeAlpha = alpha;
                pageView3.setAlpha(alpha);
            }
            pageView3.setTimeInMillis(grid.getTimeInMillis());
            String formatDate = dateFormat.format(grid.getTime());
            TextSetterRunnable textUpdateTask = new TextSetterRunnable(pageView3, formatDate, 6);
            mainHandler3.postDelayed(textUpdateTask, (long) i * delay);
            grid.add(Calendar.DATE, 1);
        }
    }

    /**
     * Starts image capture through ImagePicker when the device reports a camera, and keeps the
     * returned path in imagePath. Without a camera the user sees a message, but only when
     * editorCallback2 is set; otherwise nothing happens. Nothing happens either if the activity is
     * gone or the fragment is detached.
     */
    public final void openCamera() {
        if (AppUtils2.isContextAlive(activity12) && isAdded()) {
            if (!activity12.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                PlannerEditorFragment editor = this.editorCallback2;
                if (editor != null) {
                    editor.showMessage("Your core.device doesn't support camera");
                    return;
                }
            } else {
                ImagePicker picker = new ImagePicker(activity12, 0);
                imagePicker = picker;
                picker.errorListener = callback;
                picker.showPreview = true;
                picker.saveToGallery = true;
                String path;
                try {
                    // When pickImage throws, errorListener is told and imagePath becomes null, so
                    // a path from an earlier capture is not kept.
                    path = picker.pickImage();
                } catch (ImagePickException e) {
                    e.printStackTrace();
                    if (picker.errorListener != null) {
                        ImagePickerListener listener = picker.errorListener;
                        e.getMessage();
                        listener.onError();
                    }
                    path = null;
                }
                imagePath = path;
            }
        }
    }

    /**
     * Stops a running highlight animation and clears the highlighted backgrounds, then puts the
     * sticker views in comparator order. Each sticker is removed and added again in sorted order,
     * so the last one in the sorted list ends up as the top child and is drawn above the others.
     */
    public final void bringStickersToFront() {
        ValueAnimator animator = this.animator;
        if (animator != null && animator.isRunning()) {
            this.animator.cancel();
            ArrayList views = highlightedViews;
            if (views != null) {
                for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) views) {
                    text.setBackgroundColor(0);
                }
            }
        }
        // Re-adds the stickers in sorted order so the child order follows it
        ArrayList stickers = new ArrayList<>(stickerView.getAllSticker());
        Collections.sort(stickers, new StickerZComparator(24));
        for (StickerView sticker : (ArrayList<StickerView>) stickers) {
            stickerView.removeView(sticker);
            stickerView.addView(sticker);
        }
    }

    /**
     * Saves the page's sample bitmap and stores its path in the page, then writes the PDF document
     * to imagePath and reports it through onPdfExported. The PDF is written only when cardView and
     * pageData are both set. The document is closed in the finally block whether the write worked
     * or not, so the caller must not use it again.
     */
    public final void savePdf(Bitmap exportBmp, PdfDocument document, int pageIndex) {
        PageDesign data = getJsonObj();
        // Reads page details; the results are not used
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (data != null) {
                data.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(data != null ? ((PlannerJson) data.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (data != null) {
                ((PlannerJson) data.getPlannerJson().get(0)).getPlannerType();
            }
            (data != null ? Integer.valueOf(((PlannerJson) data.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (data != null) {
                GsonProvider.notifyFirstPlannerDate(data);
            }
        } catch (Throwable th) {
        }
        // Stored before the bitmap is saved, so pageIndex holds the page being exported.
        this.pageIndex = pageIndex;
        String imageFolder = PlanWizApplication.imageFolder;
        buildExportFileName();
        String myBitmapPath = saveSampleBitmap(exportBmp, pageIndex);
        // A null or empty bitmap path leaves the page's current sample image in place.
        if (myBitmapPath != null && !myBitmapPath.isEmpty()) {
            PageDesign page = this.currentPage3;
            if (page != null) {
                page.setSampleImg(myBitmapPath);
            }
        }
        if (this.cardView != null && pageData != null) {
            bringStickersToFront();
            String myPdfPath = getTranslatedString(PlanWizApplication.imageFolder + buildExportFileName());
            imagePath = myPdfPath;
            if (myPdfPath != null && !myPdfPath.isEmpty()) {
                String path = imagePath;
                OutputStream fileOutputStream = null;
                try {
                    if (path.startsWith("content://")) {
                        fileOutputStream = this.activity12.getContentResolver().openOutputStream(Uri.parse(imagePath));
                    } else {
                        File file = new File(imagePath);
                        fileOutputStream = new FileOutputStream(file);
                    }
                    document.writeTo(fileOutputStream);
                } catch (IOException e) {
                    e.toString();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.toString();
                        }
                    }
                    document.close();
                }
                PlannerEditorFragment editor = editorFragment;
                if (editor != null) {
                    editor.onPdfExported(imagePath, canvasWidth, pendingCount, this.currentPage3);
                }
            }
            View view = this.cardView;
            if (view != null) {
                // Drops the drawing cache held by cardView, then shows previewImage.
                view.destroyDrawingCache();
            }
            ImageView imageView = previewImage;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the PDF sticker into a PdfItem and hands it, under "pdf_sticker", to the
     * PdfStickerFragment found by its class name tag. Nothing is passed on if stickerView is null,
     * if the activity is gone or the fragment is detached, or if no such fragment is attached.
     */
    public final void openSticker(PdfStickerView pdfStickerView) {
        if (stickerView != null) {
            PdfJson pdfItem = PW_StickerView.toStickerSaveData(pdfStickerView);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pdf_sticker", pdfItem);
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    PdfStickerFragment pdfStickerFragment = (PdfStickerFragment) fragmentManager.findFragmentByTag(PdfStickerFragment.class.getName());
                    if (pdfStickerFragment != null) {
                        pdfStickerFragment.restoreState(bundle);
                    }
                }
            }
        }
    }

    @Override
    public final void onTextStickerClicked(View view, TextStickerView textStickerView) {
        PlannerEditorFragment editor = this.editorCallback2;
        if (editor != null) {
            editor.onTextStickerClicked(view, textStickerView);
        }
    }
}
