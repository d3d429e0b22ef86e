/*
 * Hosts the sticker editing surface and keeps the side panels in step with whichever sticker the
 * user is handling. When the handling sticker changes, onHandlingViewChanged flips its lock and
 * marks it current. It then schedules a delayed panel action for its kind and pushes a fresh
 * snapshot into any panel fragment already open. Other entry points change text alignment, open a
 * bottom-sheet date picker for a planner text, and build an export file name from the document
 * fields. Most methods read the shared stickerView, zoomLayout and textEditor fields and the
 * static flags and modes in ViewUtils, so those must be set up before the methods run.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.CustomCalendarView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as click listener and as editor, sticker and bullet callback target, so the sticker view
 * and panels call back into this fragment rather than holding their own copies of editor state.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    public String tag = StickerEditFragment.class.getSimpleName();
    public final ArrayList pendingStickers;
    public LinearLayout toolbarLayout;
    public PW_MyCardViewForEditor cardView;
    public PW_ZoomLayout zoomLayout;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public ImageView imageView2;
    public PW_ScalableImageView scalableImageView;
    public StickerEventBridge dataModel;
    public Activity activity12;
    public EditorFragment editorCallback2, editorFragment;
    public BottomSheetDialog bottomSheetDialog;
    public boolean hasSticker;
    /**
     * isEditing3 is read only by buildExportFileName, where true drops the page suffix even for
     * single-page exports.
     */
    public boolean isEditing, isEditing2, isEditing3;
    public FileCache fileCache;
    /**
     * pageIndex is the number appended after " - page " in export names.
     */
    public int pageIndex, pageIndex2;
    public PageDesign pageData;
    public String documentName;
    /**
     * A documentType of 2 is treated like a single-page export when naming files: it gets a page
     * suffix unless isEditing3 is set.
     */
    public int documentType;
    public boolean dateSelectionPending;
    public boolean exportSinglePage;
    public boolean exportPending;
    public boolean isReady;
    /**
     * fontMode is set to 4 for planner stickers, 5 for PDF stickers and 1 for image and drawing
     * stickers; text stickers leave it unchanged.
     */
    public int fontMode;
    /**
     * isTextMode is passed to PlannerStickerView.setAlignAll and set to true once a planner text
     * has been sent to its panel.
     */
    public boolean isTextMode;
    public int lastStickerKind;
    public boolean isLocked2;
    /**
     * selectedSticker2 holds the inner Sticker of the last text, image or drawing view handled;
     * planner and PDF views clear it to null.
     */
    public Sticker selectedSticker2;
    public int undoCount;
    public int retryCount;
    /**
     * textEditor is the inline EditText that setTextAlignment and setJustification change while
     * ViewUtils.isInlineTextEditing is true.
     */
    public EditText textEditor;
    /**
     * alignmentChanged is set at the start of setTextAlignment, before any null check, so it turns
     * true even when no sticker view exists.
     */
    public boolean alignmentChanged;

    // Toggles the lock state of the handling sticker and refreshes the matching editor panel.
    public final void onHandlingViewChanged() {
        // Shared planner state is reset first, even when there is no sticker view or handling
        // view, so it never carries over from the previous selection.
        PlannerStickerView.resetSharedState();
        if (stickerView != null) {
            StickerView handlingView = stickerView.getHandlingView();
            if (handlingView != null) {

                // The toast text comes from isSelectable() read before setStickerLock below
                // changes it, so it reports the state as it stood when the call began.
                AppUtils2.showToastOnUiThread(
                        activity12,
                        scalableImageView,
                        getString(handlingView.isSelectable() ? R.string.obj_unlocked : R.string.obj_locked)
                );

                handlingView.setStickerLock(!handlingView.isSelectable());

                if (stickerView != null) {
                    // Every sticker sharing the handling view's id gets the new lock state. Each
                    // is then passed to addItemAt with code 1, one call per match.
                    for (StickerView sticker : stickerView.getAllSticker()) {
                        if (sticker.getId() == handlingView.getId()) {
                            sticker.setStickerLock(handlingView.isSelectable());
                            addItemAt(1, sticker);
                        }
                    }
                    stickerView.invalidate();

                    // The shared selected index follows the handling view so other code reading
                    // ViewUtils sees the same selection.
                    ViewUtils.selectedIndex = handlingView.getIndex();

                    updateNavigationState();


                    // Each sticker kind gets its own DelayedActionTask code: planner 0, PDF 1,
                    // text 2, image 3 and drawing 4. The task runs 100 ms later on the main
                    // handler. A view that is not transformable resets the editor instead.
                    if (handlingView instanceof PlannerStickerView) {
                        selectedSticker2 = null;
                        fontMode = 4;
                        if (handlingView.isTransformable()) {
                            PlannerStickerView plannerSticker = (PlannerStickerView) handlingView;
                            Bundle bundle = new Bundle();
                            // The snapshot is only put into the bundle while the activity is
                            // alive. Otherwise an empty bundle is still posted to the delayed
                            // task.
                            if (AppUtils2.isContextAlive(activity12)) {
                                bundle.putSerializable("planner_sticker", this.stickerView.toPlannerStickerData(plannerSticker));
                                if (plannerSticker.selectedText != null) {
                                    bundle.putSerializable("planner_text", plannerSticker.selectedText.getMovedEditText());
                                }
                            }
                            this.getMainHandler().postDelayed(new DelayedActionTask(this, bundle, 0), 100L);
                        } else {
                            this.resetEditor();
                        }
                    } else if (handlingView instanceof PdfStickerView) {
                        selectedSticker2 = null;
                        fontMode = 5;
                        if (handlingView.isTransformable()) {
                            Bundle bundle = new Bundle();
                            PdfStickerView pdfSticker = (PdfStickerView) handlingView;
                            bundle.putSerializable("pdf_sticker", stickerView.toStickerSaveData(pdfSticker));
                            this.getMainHandler().postDelayed(new DelayedActionTask(this, bundle, 1), 100L);
                        } else {
                            this.resetEditor();
                        }
                    } else {
                        // For any other sticker kind, such as a washi sticker, no branch below
                        // matches, so neither fontMode nor selectedSticker2 is changed here.
                        Sticker sticker = handlingView.sticker;
                        if (sticker instanceof TextSticker2) {
                            selectedSticker2 = handlingView.sticker;
                            if (handlingView.isTransformable()) {
                                TextJson textJson = this.stickerView.toTextStickerData((TextSticker2) handlingView.sticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("text_sticker", textJson);
                                this.getMainHandler().postDelayed(new DelayedActionTask(this, bundle, 2), 100L);
                            } else {
                                this.resetEditor();
                            }
                        } else if (sticker instanceof ImageSticker) {
                            selectedSticker2 = handlingView.sticker;
                            fontMode = 1;
                            if (handlingView.isTransformable()) {
                                Bundle bundle = new Bundle();
                                if (AppUtils2.isContextAlive(activity12)) {
                                    StickerJson stickerJson = this.stickerView.buildStickerSnapshot(handlingView.sticker);
                                    bundle.putSerializable("logo_sticker", stickerJson);
                                }
                                this.getMainHandler().postDelayed(new DelayedActionTask(this, bundle, 3), 100L);
                            } else {
                                this.resetEditor();
                            }
                        } else if (sticker instanceof DrawingSticker) {
                            selectedSticker2 = handlingView.sticker;
                            fontMode = 1;
                            if (handlingView.isTransformable()) {
                                Bundle bundle = new Bundle();
                                if (AppUtils2.isContextAlive(activity12)) {
                                    StickerJson stickerJson = this.stickerView.buildStickerSnapshot(handlingView.sticker);
                                    bundle.putSerializable("logo_sticker", stickerJson);
                                }
                                this.getMainHandler().postDelayed(new DelayedActionTask(this, bundle, 4), 100L);
                            } else {
                                this.resetEditor();
                            }
                        }
                    }

                    if (stickerView != null) {
                        stickerView.resetIconsAndInvalidate();
                    }
                    if (stickerView != null) {
                        stickerView.setCurrentSticker(handlingView.getId());
                    }

                    if (stickerView != null) {
                        // Every other StickerView child is deactivated before the handling one is
                        // activated, so only one sticker shows as active. The resize border is
                        // then attached to that one.
                        for (int i = 0; i < this.stickerView.getChildCount(); i++) {
                            View childView = this.stickerView.getChildAt(i);
                            if (!handlingView.equals(childView)) {
                                if (childView instanceof StickerView) {
                                    StickerView stickerView = (StickerView) childView;
                                    stickerView.deactivate();
                                }
                            }
                        }
                        handlingView.activate();
                        if (iconBorderView != null) {
                            iconBorderView.setResizeableView(handlingView);
                        }
                    }
                }


                // This second pass refreshes panels that are already open. Each is found by the
                // fragment class name used as its tag and fed the same snapshot the delayed task
                // receives. If no such fragment is open, nothing happens.
                if (handlingView instanceof PlannerStickerView) {
                    PlannerStickerView plannerSticker = (PlannerStickerView) handlingView;
                    PlannerJson plannerJson = this.stickerView.toPlannerStickerData(plannerSticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("planner_sticker", plannerJson);
                    if (plannerSticker.selectedText != null) {
                        bundle.putSerializable("planner_text", plannerSticker.selectedText.getMovedEditText());
                    }
                    if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {

                            TextEditFragment textEditFragment =
                                    (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());

                            if (textEditFragment != null) {
                                textEditFragment.restoreFromBundle(bundle);
                            }
                        }
                    }

                } else if (handlingView instanceof PdfStickerView) {
                    openSticker((PdfStickerView) handlingView);
                } else {
                    // selectedSticker2 is only reassigned above for text, image and drawing
                    // stickers. For a washi sticker it keeps whatever value an earlier call left,
                    // so the washi branch depends on that earlier value.
                    if (selectedSticker2 != null) {
                        if (selectedSticker2 instanceof TextSticker2) {
                            TextJson textJson = stickerView.toTextStickerData((TextSticker2) selectedSticker2);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("text_sticker", textJson);
                            if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                                FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                                    if (textStickerFragment != null) {
                                        textStickerFragment.restoreState(bundle);
                                    }
                                }
                            }
                        }
                        if (selectedSticker2 instanceof ImageSticker) {
                            StickerJson stickerJson = this.stickerView.buildStickerSnapshot(selectedSticker2);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("logo_sticker", stickerJson);
                            if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                                FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    StickerOptionsFragment fragment = (StickerOptionsFragment)
                                            fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                    if (fragment != null) {
                                        fragment.restoreState(bundle);
                                    }
                                }
                            }
                        } else if (selectedSticker2 instanceof DrawingSticker) {
                            StickerJson stickerJson = stickerView.buildStickerSnapshot(selectedSticker2);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("logo_sticker", stickerJson);
                            if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                                FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    StickerOptionsFragment fragment = (StickerOptionsFragment)
                                            fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                    if (fragment != null) {
                                        fragment.restoreState(bundle);
                                    }
                                }
                            }
                        } else if (selectedSticker2 instanceof WashiSticker) {
                            SvgStickerJson json = stickerView.buildDrawableStickerData((WashiSticker) selectedSticker2);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("svg_sticker", json);
                            if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                                FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {

                                    StickerEditorFragment editorFragment =
                                            (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());

                                    if (editorFragment != null) {
                                        editorFragment.restoreState(bundle);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }


        // This runs on every call, even when there is no sticker view or handling view.
        if (ViewUtils.callbackEnabled) {
            notifyCallbackIfAllowed();
        }


    }

    public final long getCurrentTimeInMillis() {
        // Returns the first non-zero time from a planner hour text whose type is "ob_hour",
        // "ob_dow" or "ob_day", in sticker order. If none has one, the current calendar time is
        // used. stickerView must already be set because it is not null-checked here.
        for (StickerView sticker : stickerView.getAllSticker()) {
            if (sticker instanceof PlannerStickerView) {
                PlannerStickerView plannerSticker = (PlannerStickerView) sticker;
                for (PW_PlannerEditText text : plannerSticker.hourTexts) {
                    // This first getTimeType() call discards its result. The null check and
                    // comparisons use the second call.
                    text.getTimeType();
                    if (text.getTimeType() != null) {
                        String timeType = text.getTimeType();
                        if (timeType.equals("ob_hour") || timeType.equals("ob_dow") || timeType.equals("ob_day")) {
                            if (text.getTimeInMillis() != 0L) {
                                return text.getTimeInMillis();
                            }
                        }
                    }
                }
            }
        }
        return CalendarUtils.getCalendar().getTimeInMillis();
    }

    public final float getZoomScale() {
        if (zoomLayout != null) {
            return zoomLayout.getCurrentZoom();
        }
        // Without a zoom layout the scale is 1.0, so callers that multiply or divide by it leave
        // coordinates unchanged.
        return 1.0f;
    }

    public final void sendPlannerTextUpdate(PlannerStickerView plannerSticker, PW_PlannerEditText text) {
        if (plannerSticker == null || text == null || stickerView == null) return;
        // isTextMode is set before the panel opens, so later alignment calls apply to the planner
        // text mode.
        isTextMode = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("planner_sticker", stickerView.toPlannerStickerData(plannerSticker));
        bundle.putSerializable("planner_text", text.getMovedEditText());
        // Tab 14 gets the planner snapshot and the edited text. Refresh task code 9 follows 100 ms
        // later on a fresh main-looper handler.
        showFragmentForTab(14, bundle);
        new Handler(Looper.getMainLooper()).postDelayed(new ScheduledRefreshTask(this, 9), 100L);
    }

    public final void notifyStickerOperation() {
        // handleStickerTap2 runs before the listener is told, so the listener sees the state the
        // tap handler leaves. stickerView must be non-null.
        handleStickerTap2();
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerOperation(stickerView.getHandlingView());
        }
    }

    public final String buildExportFileName() {
        String safeDocName = "";
        int osVersion = Build.VERSION.SDK_INT;

        // Below API 29 a ddMMyyyy_HHmmss timestamp is added to the name. From API 29 onward the
        // plain document name is used.
        if (osVersion < 29) {

            final String ddMMyyyy_HHmmss = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());

            // A document whose type is not 2 and that is not a single-page export is named as a
            // whole, and so is any export while isEditing3 is set. Only the remaining case gets "
            // - page " plus pageIndex.
            if (documentType != 2 && !this.exportSinglePage) {

                StringBuilder append = new StringBuilder();
                safeDocName = BundleFactory.concat(documentName, ddMMyyyy_HHmmss, append);

            } else if (this.isEditing3) {

                StringBuilder append = new StringBuilder();
                safeDocName = BundleFactory.concat(documentName, ddMMyyyy_HHmmss, append);

            } else {

                StringBuilder append = new StringBuilder();
                // appendAll puts documentName, the timestamp and " - page " into the builder, and
                // the page index is appended after them.
                AppUtils3.appendAll(append, documentName, ddMMyyyy_HHmmss, " - page ");
                append.append(this.pageIndex);
                safeDocName = append.toString();
            }

        } else if (documentType != 2 && !this.exportSinglePage) {
            safeDocName = this.documentName;
        } else if (this.isEditing3) {
            safeDocName = this.documentName;
        } else {
            // For example, documentName "Trip", pageIndex 3, documentType 2, exportSinglePage and
            // isEditing3 false on API 33 gives "Trip - page 3". A null name here yields "null -
            // page 3" through string concatenation, so the fallback below does not replace it.
            safeDocName = this.documentName + " - page " + this.pageIndex;
        }

        // Fall back to a timestamp when no document name is available
        if (safeDocName == null || safeDocName.isEmpty()) {
            // The fallback only catches a null or empty result, which on API 29 and above comes
            // from a null or empty documentName in the whole-document branches.
            safeDocName = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        }

        return safeDocName;
    }

    public final void showDatePickerDialog(PlannerStickerView plannerSticker, PW_PlannerEditText text) {
        if (!AppUtils2.isContextAlive(getActivity()) || plannerSticker == null || text == null) return;
        long timeInMillis;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                getActivity(), R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_datepicker);
        // The sheet opens fully expanded and cannot be dragged, so it can only be closed by
        // dismissing it or by the confirm button's listener.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.getBehavior().setDraggable(false);
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the sheet resizes when the keyboard shows. It is
            // set again after the flag changes below.
            window.setSoftInputMode(16);
            // Above API 30 the window gets FLAG_LAYOUT_NO_LIMITS (512). Older versions instead get
            // system UI flags 1792, which lay the content out behind the status and navigation
            // bars. They also get an opaque white navigation bar (-1).
            if (Build.VERSION.SDK_INT > 30) {
                window.setStatusBarColor(0);
                window.setNavigationBarColor(0);
                window.setFlags(512, 512);
            } else {
                window.setStatusBarColor(0);
                window.setNavigationBarColor(-1);
                window.getDecorView().setSystemUiVisibility(1792);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                PlatformCompat.applyWindowCompat(window);
            }
            // 1024 is FLAG_FULLSCREEN. Clearing it keeps the status bar visible behind the sheet.
            window.clearFlags(1024);
            window.setSoftInputMode(16);
            if (window.getDecorView() != null) {
                View decorView = window.getDecorView();

                DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                // Pick the insets controller implementation for the running API level
                DimensionUtils2 windowInsetsControllerCompat;
                // The insets controller is chosen for the running API level, and all three
                // variants get the same settings below: dark status bar icons and light navigation
                // bar styling.
                if (Build.VERSION.SDK_INT >= 35) {
                    windowInsetsControllerCompat = new InsetsControllerApi35(window, decorViewWrapper);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    windowInsetsControllerCompat = new InsetsControllerApi30(window, decorViewWrapper);
                } else {
                    windowInsetsControllerCompat = new InsetsControllerLegacy(window, decorViewWrapper);
                }

                windowInsetsControllerCompat.setLightStatusBars(false);
                windowInsetsControllerCompat.setLightNavigationBars(true);
            }
        }
        View roo_t = bottomSheetDialog.findViewById(R.id.rootView);
        ViewUtils.applyPaddingInsets(roo_t);
        TextView title = bottomSheetDialog.findViewById(R.id.title);
        View confirmButton = bottomSheetDialog.findViewById(R.id.confirmButton);
        LinearLayout layWeekStarts = bottomSheetDialog.findViewById(R.id.layWeekStarts);
        FrameLayout layStartTime = bottomSheetDialog.findViewById(R.id.layStartTime);
        DatePicker monthYearPicker = bottomSheetDialog.findViewById(R.id.monthYearPicker);
        CustomCalendarView calendarView = bottomSheetDialog.findViewById(R.id.datePicker);
        if (title != null) {
            title.setText("Select Date");
        }
        if (layWeekStarts != null) {
            // 8 is View.GONE. The week-start, start-time and month-year controls are hidden so
            // only the day calendar remains.
            layWeekStarts.setVisibility(8);
        }
        if (layStartTime != null) {
            layStartTime.setVisibility(8);
        }
        if (monthYearPicker != null) {
            monthYearPicker.setVisibility(8);
        }
        long j = text.getTimeInMillis();
        String currentDateText = text.getText() != null ? text.getText().toString() : "";
        String formatPattern = text.getDateFormat();
        timeInMillis = j;
        // When the text already holds a date and has a format, its parsed value is the starting
        // date. For example, pattern "dd MMM" and text "05 Mar" parse to 5 March 1970, because
        // SimpleDateFormat defaults a missing year to 1970. The year is then replaced with the
        // current one. A parse failure is ignored and the text's stored millis are kept.
        if (!currentDateText.isEmpty() && formatPattern != null && !formatPattern.isEmpty()) {
            try {
                java.text.DateFormat dateFormat = new SimpleDateFormat(formatPattern, Locale.getDefault());
                Date parsedDate = dateFormat.parse(currentDateText);
                if (parsedDate != null) {
                    Calendar cal = Calendar.getInstance();
                    int currentYear = cal.get(Calendar.YEAR);
                    cal.setTime(parsedDate);
                    if (!formatPattern.contains("y") && !formatPattern.contains("Y")) {
                        cal.set(Calendar.YEAR, currentYear);
                    }
                    timeInMillis = cal.getTimeInMillis();
                }
            } catch (Throwable ex) {
            }
        } else {
            // With no usable text, both the planner date and now are cut to midnight for
            // comparison only. A planner date on an earlier day is replaced by the current time;
            // otherwise the planner date is used unchanged, time of day included.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(plannerSticker.plannerDate);
            Calendar cal2 = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal2.set(Calendar.HOUR_OF_DAY, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            timeInMillis = cal.before(cal2) ? System.currentTimeMillis() : plannerSticker.plannerDate;
        }

        // This single Calendar instance is handed to both the date-change listener and the confirm
        // listener, so a change one makes to it is seen by the other.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);

        if (calendarView != null) {
            calendarView.setVisibility(View.VISIBLE);
            calendarView.setDraw(false);
            calendarView.setFirstDayOfWeek(plannerSticker.firstDayOfWeek);
            calendarView.setDate(timeInMillis);
            calendarView.setSelectedDate(timeInMillis);
            // The starting date is passed as display date, selected date and minimum date alike.
            calendarView.setMinDate(timeInMillis);
            calendarView.setOnDateChangeListener(new CalendarDateListener(cal, calendarView));
        }
        // DismissHandler receives the text with code 2 and runs on every dismissal, confirm
        // included.
        bottomSheetDialog.setOnDismissListener(new DismissHandler(text, 2));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new CalendarModeClickListener(
                    this, plannerSticker, text, cal, bottomSheetDialog, 1));
        }
        bottomSheetDialog.show();
    }

    public final void setTextAlignment(int align) {
        alignmentChanged = true;

        if (stickerView == null) {
            return;
        }
        StickerView handlingView = stickerView.getHandlingView();

        // During inline text editing only the EditText and its spans are changed, and the method
        // returns before any sticker or panel is touched. Codes 2, 3 and 4 map to center, end and
        // justified start. Any other code, 1 included, gives plain start.
        if (ViewUtils.isInlineTextEditing && textEditor != null) {
            AlignmentUtils.setSpanGravity(textEditor.getText(), align);
            switch (align) {
                case 2:
                    textEditor.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    setJustification(false);
                    break;
                case 3:
                    textEditor.setGravity(Gravity.TOP | Gravity.END);
                    setJustification(false);
                    break;
                case 4:
                    textEditor.setGravity(Gravity.TOP | Gravity.START);
                    setJustification(true);
                    break;
                default:
                    textEditor.setGravity(Gravity.TOP | Gravity.START);
                    setJustification(false);
                    break;
            }
            return;
        }
        if (handlingView instanceof PlannerStickerView) {
            // The planner path stores the mode in the static ViewUtils.defaultMode, applies it to
            // all of the sticker's texts, and passes the sticker to addItemAt with code 5.
            ViewUtils.defaultMode = align;
            PlannerStickerView plannerSticker = (PlannerStickerView) handlingView;
            plannerSticker.setAlignAll(align, isTextMode);
            addItemAt(5, plannerSticker);
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {

                    TextEditFragment textEditFragment =
                            (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());

                    if (textEditFragment != null) {
                        // The align icon maps 1 to left, 2 to center, 3 to right and 4 to justify.
                        // Any other mode falls back to the left icon.
                        int mode = ViewUtils.defaultMode;
                        ImageView icon = textEditFragment.alignIcon;
                        if (icon != null) {
                            int drawableRes;
                            if (mode == 1) {
                                drawableRes= R.drawable.ic_editor_align_left;
                            } else if (mode == 2) {
                                drawableRes= R.drawable.ic_editor_align_center;
                            } else if (mode == 3) {
                                drawableRes= R.drawable.ic_editor_align_right;
                            } else if (mode == 4) {
                                drawableRes= R.drawable.ic_editor_align_justify;
                            } else {
                                drawableRes= R.drawable.ic_editor_align_left;
                            }
                            icon.setImageResource(drawableRes);
                        }
                    }
                }
            }
        } else if (handlingView instanceof TextStickerView) {
            TextStickerView textSticker2 = (TextStickerView) handlingView;
            TextSticker2 textSticker = textSticker2.textSticker;
            ViewUtils.textStickerAlign = align;
            // Both the item view and its inner TextSticker2 are given the alignment. The text is
            // then resized and the view redrawn with postInvalidate.
            textSticker2.setTextAlign(align);
            textSticker.setTextAlign(align);
            textSticker.resizeText();
            stickerView.postInvalidate();
            // While ViewUtils.isRestoring is true the change is applied without the addItemAt
            // call, so replayed alignments do not add entries.
            if (!ViewUtils.isRestoring) {
                addItemAt(1, handlingView);
            }

            if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    TextStickerFragment textStickerFragment = (TextStickerFragment) supportFragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                    if (textStickerFragment != null) {
                        textStickerFragment.addAlignmentItem();
                    }
                }
            }

        }
    }

    public final void setJustification(boolean enabled) {
        // Below API 29, or without an inline editor, the call does nothing, so justify alignment
        // falls back to plain start gravity there.
        if (Build.VERSION.SDK_INT >= 29 && textEditor != null) {
            textEditor.setJustificationMode(enabled ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
    }

}
