/*
 * Runs one page of the planner editor: a sticker canvas inside a card view, with the date dialogs
 * and camera capture that feed it. Edit state is split between static flags on EdgeToEdgeHelper
 * and the sticker view's handling sticker, and confirmExitEdit and clearAllStickers unwind that
 * state before a page is saved or left. Saving reorders the stickers, writes through a
 * ContentWriter to savedFilePath, then runs background tasks on the io scheduler whose results
 * come back on the main thread. The fill methods put dates into a calendar sticker's cells,
 * posting each cell's text with a staggered delay on mainHandler2.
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
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Main-thread handler that receives the staggered per-cell text updates from the three fill
     * methods.
     */
    public final Handler mainHandler2;
    public Activity activity;
    public PlannerEditorFragment listener2;
    public PlannerEditorFragment listener;
    public RelativeLayout containerLayout;
    public CameraCapture cameraCapture;
    public ImageView previewImage, backgroundImage3;
    public int dayOffset;
    public ValueAnimator animator;
    public Date currentDate;
    public final SimpleDateFormat dateFormatter;
    public EditText editText;
    public ImageView imageView;
    /**
     * Grows by the cell count times cellPadding each time fillMonthlyPlanner or fillWeekdayPlanner
     * runs, so 35 cells add 35 * cellPadding.
     */
    public int reminderCount;
    /**
     * Grows by the week-cell count times cellPadding each time fillWeeklyPlanner runs.
     */
    public int retryCount;
    public boolean animating;
    public int pageIndex2, pageIndex;
    public PageTemplate pageData;
    public PW_ZoomLayout zoomLayout;
    public LinearLayout toolbarLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public PW_StickerView stickerView;
    public PageTemplate currentData;
    public FrameLayout container;
    public View focusView;
    /**
     * Static, so one value is shared by every instance; prepareTemplate copies it into the
     * template together with the canvas size.
     */
    public static float canvasDensity;
    public EditorTextCallbacks cameraCallback;
    public final EditorTextCallbacks cameraListener;
    public String savedFilePath;
    public String cameraImagePath;
    /**
     * Kept so that a configuration change on a tablet can dismiss this dialog and open it again.
     */
    public PlannerDateDialog activeDialog;
    public int currentTool;
    public final ArrayList undoStack;
    public final ArrayList highlightedViews;
    public HyperLinkTextView activeCalendarSticker;
    public String currentTag;

    /**
     * Also used as the delay in milliseconds between cell updates; if it were 20, the cell at
     * index 5 would update 100 ms after the call.
     */
    public final int cellPadding;
    public final int cellMargin;

    public long lastClickTime;

    /**
     * Does nothing when there is no sticker view. The callback gets false when a pending card text
     * edit or link edit was cancelled, and true otherwise. A null callback skips that step, but
     * the teardown after it still runs: overlays are reset, text watchers kept in view tags are
     * removed, and the handling sticker is deselected.
     */
    public final void confirmExitEdit(ConsumerCallback bl) {
        if (stickerView != null) {
            if (bl != null) {
                // The flag is static and is cleared at once, so a second call does not repeat the
                // removal.
                boolean cardEdit = EdgeToEdgeHelper.editExitPending;
                PlannerEditorFragment plannerEditor = listener2;
                if (cardEdit) {
                    EdgeToEdgeHelper.editExitPending = false;
                    if (cardView != null) {
                        View textView = this.editText;
                        if (textView != null) {
                            if (plannerEditor != null && plannerEditor.pageSettings != null) {
                                // The layout listener is removed before the view is detached, so
                                // pageSettings stops getting layout callbacks from a view that has
                                // left the hierarchy.
                                textView.getViewTreeObserver().removeOnGlobalLayoutListener(plannerEditor.pageSettings);
                            }
                            if (editText.getParent() != null) {
                                cardView.removeView(editText);
                            }
                            editText = null;
                        }
                    }
                    bl.accept(false);
                } else if (EdgeToEdgeHelper.linkEditPending) {
                    EdgeToEdgeHelper.linkEditPending = false;
                    if (stickerView.getHandlingView() instanceof ObStickerView) {
                        ObStickerView y = (ObStickerView) stickerView.getHandlingView();
                        // Cancelling a link edit puts the hyperlink, reminder and calendar-event
                        // lists back to their backed-up state, which is the opposite of
                        // clearAllStickers, where the edit is applied.
                        if (y.autoResize != null) {
                            y.autoResize.restoreHyperLinkArrayListForBackUp();
                            y.autoResize.restoreMultipleRemindersFromBackUp();
                            y.autoResize.restoreCalendarEventArrayListForBackUp();
                        }
                        // The content view was hidden while the overlay was open, so it is shown
                        // and redrawn once the overlay is taken away.
                        y.contentView.setVisibility(View.VISIBLE);
                        y.contentView.invalidate();
                        if (y.reminderOverlay != null && plannerEditor != null && plannerEditor.pageSettings != null) {
                            y.reminderOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(plannerEditor.pageSettings);
                        }
                        stickerView.removeView(y.reminderOverlay);
                        y.reminderOverlay = null;
                    }
                    bl.accept(false);
                } else {
                    bl.accept(true);
                }
            }
            reset();
            removeOverlay();
            if (stickerView != null && stickerView.getHandlingView() != null) {
                if (stickerView.getHandlingView() instanceof HyperLinkTextView) {
                    HyperLinkTextView ve2 = (HyperLinkTextView) stickerView.getHandlingView();
                    // The watcher is kept in the view's tag; removing it and clearing the tag
                    // stops it from firing after deselection and prevents a second removal.
                    if (ve2.primaryText != null && ve2.primaryText.getTag() instanceof TextWatcher) {
                        ve2.primaryText.removeTextChangedListener((TextWatcher) ve2.primaryText.getTag());
                        ve2.primaryText.setTag(null);
                    }
                    if (ve2.secondaryText != null && ve2.secondaryText.getTag() instanceof TextWatcher) {
                        ve2.secondaryText.removeTextChangedListener((TextWatcher) ve2.secondaryText.getTag());
                        ve2.secondaryText.setTag(null);
                    }
                }
                stickerView.getHandlingView().onDeselect();
                stickerView.setHandlingSticker(null, null);
            }
            if (stickerView != null) {
                stickerView.clearSelection();
            }
            if (iconBorderView != null) {
                iconBorderView.setResizeableView(null);
            }
            // A running toggle animation is scheduled again once selection has been cleared.
            if (animating) {
                scheduleToggle();
            }
        }
    }

    /**
     * Does nothing without a card view and current data. Stickers are reordered first, so what
     * gets written follows the sorted stacking. Any failure while writing is printed and
     * swallowed, so LoadTask still runs, the drawing cache is dropped and the preview image is
     * shown again.
     */
    public final void saveImage(ContentWriter bp) {
        if (this.cardView != null && currentData != null) {
            clearAllStickers2();
            try {
                String str = savedFilePath;
                if (str != null && !str.isEmpty()) {
                    if (savedFilePath.startsWith("content://")) {
                        try (OutputStream output = activity.getContentResolver().openOutputStream(Uri.parse(savedFilePath))) {
                            bp.writeTo(output);
                        }
                    } else {
                        File file = new File(savedFilePath);
                        try (OutputStream output = new FileOutputStream(file)) {
                            bp.writeTo(output);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            LoadTask lockedCallable = new LoadTask(this, 1);
            // LoadTask runs on the io scheduler and its result goes to WorkResult on the main
            // thread, along with the same writer.
            new CallableSingle(lockedCallable).subscribeOn(Schedulers3.io).observeOn(Schedulers2.mainThread()).subscribe(new WorkResult(23, this, bp));
            View view = this.cardView;
            if (view != null) {
                view.destroyDrawingCache();
            }
            ImageView imageView = this.previewImage;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The canvas width, height and density are stamped on the live data before cloning, so the
     * copy carries the on-screen size. The copy then takes the page's slot at pageIndex on the
     * listener. Errors are printed and ignored.
     */
    public final void prepareTemplate() {
        try {
            PageTemplate selPageFile = this.currentData;
            if (selPageFile != null) {
                if (stickerView != null) {
                    selPageFile.setCanvasWidth((float) stickerView.getWidth());
                    currentData.setCanvasHeight((float) stickerView.getHeight());
                    currentData.setCanvasDensity(canvasDensity);
                }
                PageTemplate pageCopy = cloneSnapshot(this.currentData);
                if (pageCopy != null) {
                    pageCopy.setIsFree(1);
                    // For example, an online page whose sample image is "thumbs/a.png" gets
                    // RESOURCE_BASE_URL put in front of it. Absolute http, https or file paths are
                    // left alone, and so is any path when getIsOffline() is not 0.
                    if (pageCopy.getSampleImg() != null && !pageCopy.getSampleImg().equals("")) {
                        String sampleImg = pageCopy.getSampleImg();
                        if (!sampleImg.startsWith("http://") && !sampleImg.startsWith("https://")
                                && !sampleImg.startsWith("file://") && pageCopy.getIsOffline() == 0) {
                            sampleImg = ApiConstants.RESOURCE_BASE_URL + sampleImg;
                        }
                        pageCopy.setSampleImg(sampleImg);
                    }
                    // The preview flag and save path are cleared on the copy, so the replaced page
                    // does not point at the old saved file.
                    pageCopy.setPreviewOriginall(false);
                    pageCopy.setSaveFilePath("");

                    if (this.listener != null) {
                        this.listener.replacePage(this.pageIndex, pageCopy);
                    }
                }

                // Sent whenever current data exists, even when cloning returned null and no page
                // was replaced.
                AppUtils2.notifyPageChanged(activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Commits any pending link edit through applyTextEdit, whereas confirmExitEdit restores
     * backups. It then unlocks every hyperlink sticker's primary text, detaches its watcher,
     * clears focus and drops the reference before deselecting.
     */
    public final void clearAllStickers() {
        if (stickerView != null) {
            if (EdgeToEdgeHelper.linkEditPending) {
                EdgeToEdgeHelper.linkEditPending = false;
                if (stickerView != null) {
                    LayerView stk = stickerView.getHandlingView();
                    if (stk instanceof ObStickerView) {
                        applyTextEdit((ObStickerView) stk, true);
                    }
                }
            }
            reset();
            for (LayerView stk : stickerView.getAllSticker()) {
                if (stk instanceof HyperLinkTextView) {
                    HyperLinkTextView view = (HyperLinkTextView) stk;
                    if (view.primaryText != null) {
                        view.primaryText.locked = false;
                        view.primaryText.removeTextChangedListener(view.textWatcher);
                        view.primaryText.clearFocus();
                        view.primaryText = null;

                    }
                }
                if (stk != null) {
                    stk.onDeselect();
                }
            }

            stickerView.setHandlingSticker(null, null);
            stickerView.clearSelection();
            if (focusView != null) {
                // Moving focus to focusView takes it away from any edit text that had it.
                focusView.requestFocus();
            }

            // The keyboard is hidden only while the activity is valid and the fragment is
            // attached.
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                AppInfoUtils.hideKeyboard(activity);
            }

            refreshIfTablet();
        }
    }

    public final void writePdfPage(Bitmap bitmap, PdfDocument document, int nTaskCount) {
        PageTemplate current = getCurrentData();
        // Reads of the page's metadata; the results are unused.
        try {
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            stackElements[3].getMethodName();
            if (current != null) {
                current.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(current != null ? ((PlannerPage) current.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (current != null) {
                ((PlannerPage) current.getPlannerJson().get(0)).getPlannerType();
            }
            (current != null ? Integer.valueOf(((PlannerPage) current.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (current != null) {
                AppInfoUtils.getPageIndex(current);
            }
        } catch (Throwable ignored3) {
        }

        // A one-element array holding an empty string is handed to CaptureTask, so the task and
        // this method share the same array object.
        String[] saveFilePath = new String[]{""};
        CaptureTask singleCallable = new CaptureTask(this, nTaskCount, saveFilePath, bitmap, 1);
        // CaptureTask runs on the io scheduler, and TemplateSession receives its result on the
        // main thread along with the PDF document.
        new CallableSingle(singleCallable).subscribeOn(Schedulers3.io).observeOn(Schedulers2.mainThread()).subscribe(new TemplateSession(this, 21, document, false));
    }

    /**
     * Starts at the linear month start or the month grid start for firstDayOfWeek and clears every
     * cell's text first. Each cell then gets the next day. Cells outside the month are hidden in
     * the linear template and shown at half opacity elsewhere, except that a seven-cell row always
     * stays fully opaque. Entry texts linked to the sticker then copy the visibility or opacity of
     * their cell.
     */
    public final void fillMonthlyPlanner(HyperLinkTextView hyperLinkTextView, Date mDate) {
        Calendar cal2;
        String templateId = hyperLinkTextView.templateId;
        long lastTime = mDate.getTime();
        ArrayList<PW_PlannerEditText> monthViews = hyperLinkTextView.dayViews;
        monthViews.size();
        this.reminderCount = this.reminderCount + (monthViews.size() * cellPadding);

        if (hyperLinkTextView.templateId.equals("ob_monthly_linear")) {
            cal2 = ColorInterpolator.getLinearMonthStart(hyperLinkTextView.firstDayOfWeek, mDate);
        } else {
            cal2 = ColorInterpolator.getMonthGridStart(hyperLinkTextView.firstDayOfWeek, mDate);
        }

        String startDate = dateFormatter.format(cal2.getTime());

        Calendar calendar3 = Calendar.getInstance();
        calendar3.setFirstDayOfWeek(hyperLinkTextView.firstDayOfWeek);
        calendar3.setTime(mDate);
        // On the reference date, Calendar.HOUR and Calendar.MINUTE are set to zero.
        calendar3.set(10, 0);
        calendar3.set(12, 0);

        int totalDays = monthViews.size();
        Iterator<PW_PlannerEditText> it = monthViews.iterator();
        while (it.hasNext()) {
            PW_PlannerEditText dayView = it.next();
            dayView.getText().clear();
        }

        int index2 = 0;
        String fontName = "";
        while (index2 < monthViews.size()) {
            PW_PlannerEditText dayView = monthViews.get(index2);
            SimpleDateFormat dateFormat = new SimpleDateFormat(dayView.getDateFormat(), Locale.getDefault());
            // A new time type starts over from the first week of the month.
            if (!fontName.isEmpty() && !fontName.equals(dayView.getTimeType())) {
                // Calendar fields 4 and 7 are WEEK_OF_MONTH and DAY_OF_WEEK, so cal2 goes back to
                // the first day of week one in its current month, and the next block of cells
                // counts from there.
                cal2.set(4, 1);
                cal2.set(7, cal2.getFirstDayOfWeek());
                cal2.set(10, 0);
                cal2.set(12, 0);
            }
            // Checks whether the cell's day, held in cal2, is in the same month as mDate.
            boolean inRange = ColorInterpolator.isSameMonth(calendar3, cal2);
            float alpha = 1.0f;
            if (templateId.equals("ob_monthly_linear")) {
                if (inRange) {
                    dayView.setVisibility(View.VISIBLE);
                } else {
                    dayView.setVisibility(View.GONE);
                }
            } else if (totalDays == 7) {
                dayView.setAlpha(1.0f);
            } else {
                PW_PlannerEditText dayView2 = dayView;
                if (!inRange) {
                    alpha = 0.5f;
                }
                dayView2.setAlpha(alpha);
            }
            dayView.setTimeInMillis(cal2.getTimeInMillis());
            String type = dateFormat.format(cal2.getTime());

            DayUpdateRunnable runnable2 = new DayUpdateRunnable(dayView, type, 8);
            // The cell at index 0 is posted with no delay, and the cell at index i waits i *
            // cellPadding ms, so the cells fill in one after another.
            mainHandler2.postDelayed(runnable2, (long) index2 * cellPadding);
            cal2.add(Calendar.DATE, 1);
            // Remembers this cell's time type for the reset check above; it starts empty, so the
            // first cell never causes a reset.
            fontName = dayView.getTimeType();
            dayView.getTimeType();
            index2++;
        }
        if (hyperLinkTextView.templateId.equals("ob_monthly") || hyperLinkTextView.templateId.equals("ob_monthly_linear")) {
            int index3 = 0;
            for (PW_PlannerEditText linkedText : (ArrayList<PW_PlannerEditText>) hyperLinkTextView.linkedTexts) {
                // Only linked texts with no time type, or one that starts with ob_entry, follow a
                // day cell.
                if (linkedText.getTimeType() == null || linkedText.getTimeType().startsWith("ob_entry")) {
                    int dayIndex = linkedText.getDayIndex();
                    PW_PlannerEditText dayView = null;
                    // When dayIndex is -1 or past the end, the next unused cell is taken in order,
                    // and index3 moves forward only on this path. For example, two such texts with
                    // five cells pick cells 0 and 1. Once the cells run out, the text is left
                    // unchanged.
                    if (dayIndex == -1 || dayIndex >= monthViews.size()) {
                        if (monthViews.size() > index3) {
                            dayView = monthViews.get(index3);
                            index3++;
                        }
                    } else {
                        dayView = monthViews.get(dayIndex);
                    }
                    if (dayView != null) {
                        if (hyperLinkTextView.templateId.equals("ob_monthly_linear")) {
                            linkedText.setVisibility(dayView.getVisibility());
                        } else {
                            linkedText.setAlpha(dayView.getAlpha());
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts on mDate itself, without lining up to a week start, and gives each cell the following
     * day with no dimming; for example, seven cells from a Wednesday run Wednesday through
     * Tuesday. Each cell uses its own date format.
     */
    public final void fillWeeklyPlanner(HyperLinkTextView hyperLinkTextView, Date mDate) {
        String templateId = hyperLinkTextView.templateId;
        long lastTime = mDate.getTime();
        ArrayList<PW_PlannerEditText> mWeekViews = hyperLinkTextView.weekViews;
        mWeekViews.size();
        this.retryCount = this.retryCount + (mWeekViews.size() * cellPadding);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setFirstDayOfWeek(hyperLinkTextView.firstDayOfWeek);
        Iterator<PW_PlannerEditText> it = mWeekViews.iterator();
        calendar2.setTimeInMillis(mDate.getTime());
        String str = dateFormatter.format(calendar2.getTime());
        while (it.hasNext()) {
            PW_PlannerEditText weekView = it.next();
            weekView.getText().clear();
        }
        for (int i = 0; i < mWeekViews.size(); i++) {
            PW_PlannerEditText weekView = mWeekViews.get(i);
            SimpleDateFormat dateFormat = new SimpleDateFormat(weekView.getDateFormat(), Locale.getDefault());
            weekView.setTimeInMillis(calendar2.getTimeInMillis());
            String type = dateFormat.format(calendar2.getTime());

            DayUpdateRunnable runnable = new DayUpdateRunnable(weekView, type, 9);
            mainHandler2.postDelayed(runnable, (long) i * cellPadding);
            calendar2.add(Calendar.DATE, 1);
        }
    }

    /**
     * The start is picked by template and cell count: ob_weekend uses getWeekendStart with
     * weekStartOffset, 42 cells (six rows of seven) use the month grid start with dimming, and any
     * other count uses the week start. The date format is read once from the first cell and reused
     * for all cells.
     */
    public final void fillWeekdayPlanner(HyperLinkTextView hyperLinkTextView, Date mDate) {
        Calendar cal2;
        String templateId = hyperLinkTextView.templateId;
        long lastTime = mDate.getTime();
        ArrayList<PW_PlannerEditText> weekdayViews = hyperLinkTextView.dayViews;
        weekdayViews.size();
        this.reminderCount = this.reminderCount + (weekdayViews.size() * cellPadding);
        boolean isWeekend = hyperLinkTextView.templateId.equals("ob_weekend");
        boolean isMonthly = false;
        if (isWeekend) {
            cal2 = ColorInterpolator.getWeekendStart(mDate, hyperLinkTextView.firstDayOfWeek, hyperLinkTextView.weekStartOffset);
            isMonthly = false;
        } else if (weekdayViews.size() == 42) {
            cal2 = ColorInterpolator.getMonthGridStart(hyperLinkTextView.firstDayOfWeek, mDate);
            isMonthly = true;
        } else if (weekdayViews.size() == 7) {
            cal2 = ColorInterpolator.getWeekStart(hyperLinkTextView.firstDayOfWeek, mDate);
            isMonthly = false;
        } else {
            cal2 = ColorInterpolator.getWeekStart(hyperLinkTextView.firstDayOfWeek, mDate);
        }

        String startDate = dateFormatter.format(cal2.getTime());
        // This walks hyperLinkTextView.dayViews, the same list as weekdayViews, so every cell is
        // cleared before it is filled.
        Iterator<PW_PlannerEditText> it = hyperLinkTextView.dayViews.iterator();
        while (it.hasNext()) {
            PW_PlannerEditText fontType = it.next();
            fontType.getText().clear();
        }

        Calendar calendar3 = Calendar.getInstance();
        if (isMonthly) {
            calendar3.setFirstDayOfWeek(hyperLinkTextView.firstDayOfWeek);
            calendar3.setTime(mDate);
            calendar3.set(10, 0);
            calendar3.set(12, 0);
        }
        SimpleDateFormat dateFormat = null;
        for (int i = 0; i < weekdayViews.size(); i++) {
            PW_PlannerEditText weekdayView = weekdayViews.get(i);
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(weekdayView.getDateFormat(), Locale.getDefault());
            }
            if (isMonthly) {
                boolean inRange = ColorInterpolator.isSameMonth(calendar3, cal2);
                float alpha = inRange ? 1.0f : 0.5f;
                // Besides setting the alpha, the in-month result and the alpha are stored on the
                // cell itself.
                weekdayView.inRange = inRange;
                weekdayView.alphaValue = alpha;
                weekdayView.setAlpha(alpha);
            }
            weekdayView.setTimeInMillis(cal2.getTimeInMillis());
            String type = dateFormat.format(cal2.getTime());

            DayUpdateRunnable runnable2 = new DayUpdateRunnable(weekdayView, type, 6);
            mainHandler2.postDelayed(runnable2, (long) i * cellPadding);

            cal2.add(Calendar.DATE, 1);
        }
    }

    /**
     * Does nothing unless the activity is valid and the fragment is attached. When the device has
     * no camera feature, a message goes to listener2 and the method returns. Otherwise a new
     * CameraCapture is set to save to the gallery and allow cropping.
     */
    public final void openCamera() {
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            if (!activity.getPackageManager().hasSystemFeature("android.hardware.camera")){
                PlannerEditorFragment fragment;
                if ((fragment = listener2) != null) {
                    fragment.updateTitle("Your core.device doesn't support camera");
                    return;
                }
                return;
            }

            cameraCapture = new CameraCapture(activity, 0);

            cameraCapture.listener = cameraListener;
            cameraCapture.saveToGallery = true;
            cameraCapture.allowCrop = true;

            String filePath = null;
            try {
                // If takePicture throws, the listener's onError runs and cameraImagePath ends up
                // null.
                filePath = cameraCapture.takePicture();
            } catch (CameraCaptureException e) {
                e.printStackTrace();

                if (cameraCapture.listener != null) {
                    cameraCapture.listener.onError();
                }
            }
            cameraImagePath = filePath;
        }
    }

    /**
     * Forwards the touch to listener2 so it can update its hyperlink button; it is ignored when no
     * listener is set.
     */
    @Override
    public final void onObStickerTouched(View view, ObStickerView sticker) {
        PlannerEditorFragment plannerEditFrag = this.listener2;
        if (plannerEditFrag != null) {
            plannerEditFrag.updateHyperlinkButton(view, sticker);
        }
    }

    @Override
    public final void onEditorClosed() {
        PlannerEditorFragment plannerEditFrag = this.listener2;
        if (plannerEditFrag != null) {
            plannerEditFrag.showTooltipOrRefresh();
        }
    }

    /**
     * On tablets, landscape expands the bottom panel and portrait shrinks it, and an open date
     * dialog is dismissed and opened again for activeCalendarSticker under the new configuration.
     * On any device with current data, ActionRunnable2 is queued on containerLayout instead of
     * running inline.
     */
    public final void handleConfigurationChange(Configuration configuration) {
        if (AppUtils2.isTablet(activity)) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                expandBottomPanel();
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                shrinkBottomPanel();
            }
            Dialog dialog = activeDialog;
            if (dialog != null && dialog.isShowing()) {
                activeDialog.dismiss();
                showDatePicker(activeCalendarSticker, false);
            }
        }
        if (currentData != null) {
            View layout = this.containerLayout;
            if (layout != null) {
                layout.postDelayed(new ActionRunnable2(this, 4), 0L);
            }
        }
    }

    /**
     * Cancels a running highlight animation and sets each highlighted view's background to color
     * 0, which is transparent. This reset happens only when the animation was still running.
     */
    public final void clearAllStickers2() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            animator.cancel();
            ArrayList views = highlightedViews;
            if (views != null) {
                for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) views) {
                    text.setBackgroundColor(0);
                }
            }
        }
        // Re-adds the stickers in sorted order so their stacking follows it.
        ArrayList stickers = new ArrayList<>(stickerView.getAllSticker());
        // The copy is sorted and walked, so removing and re-adding views does not change the list
        // being iterated.
        Collections.sort(stickers, new StickerComparator(3));
        for (LayerView layer : (ArrayList<LayerView>) stickers) {
            stickerView.removeView(layer);
            stickerView.addView(layer);
        }
    }

    /**
     * Runs BitmapSaveTask for this bitmap and preview index on the io scheduler, and
     * PreviewResultConsumer receives the result on the main thread.
     */
    public final void savePreviewImage(Bitmap saveBitmap, int previewIndex) {
        PageTemplate current;
        current = getCurrentData();
        // Reads of the page's metadata; the results are unused.
        try {
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            stackElements[3].getMethodName();
            if (current != null) {
                current.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(current != null ? ((PlannerPage) current.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (current != null) {
                ((PlannerPage) current.getPlannerJson().get(0)).getPlannerType();
            }
            (current != null ? Integer.valueOf(((PlannerPage) current.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (current != null) {
                AppInfoUtils.getPageIndex(current);
            }
        } catch (Throwable ignored3) {
        }
        BitmapSaveTask singleCallable = new BitmapSaveTask(this, previewIndex, saveBitmap, 1);
        new CallableSingle(singleCallable).subscribeOn(Schedulers3.io).observeOn(Schedulers2.mainThread()).subscribe(new PreviewResultConsumer(this, 1));
    }

}
