/*
 * Hosts one editable planner page: a zoom layout around a sticker view whose layered stickers the
 * user recolors, retexts, locks and dates. A color pick rewrites the matching entry in the
 * selected sticker's SVG color list, re-renders the picture at the view's current size, and
 * forwards the color to whichever panel fragment is showing. Locking a sticker flips its state,
 * makes it the only handled view, posts a delayed panel open chosen by sticker kind, and pushes
 * the same serialized data to panels already on screen. Static fields on EdgeToEdgeHelper carry
 * the selected color, color list and index to other code. Panel fragments are always found by
 * their class-name tag and used only while this fragment is added and its activity alive.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.CustomCalendarView;
import com.ui.view.PW_LineView;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Suppresses the lint warning about views that get touch listeners without also overriding
 * performClick.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    // Target of setJustification; nothing else shown here writes to it.
    public EditText editText;
    // Loads vector images for onTextInput when the text is to be rendered as an image.
    public VectorImageLoader imageLoader;
    public PageDataManager pageDataManager;
    public PageSettings pageSettings;
    public PlannerEditorFragment editorFragment;
    public int pageCount;
    // Context for snackbars and liveness checks in toggleStickerLock; other methods use
    // getActivity() instead.
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout pageContainer;
    public ImageView imageView;
    public PW_ScalableImageView backgroundView;
    public FileManager fileHelper;
    // Appended after " - page " by buildFileName when the name needs a page suffix.
    public int pageIndex;
    // Holds every sticker on the page; most methods return early or skip work when it is null.
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    // Receives the newly handled view as its resize target after a lock toggle.
    public PW_IconAndBorderView iconBorderView;
    public PW_LineView lineView;
    // Set by toggleStickerLock by sticker kind: 4 for planner views, 5 for TextSticker, 1 for
    // washi tape and path stickers; AutoResizeText leaves it unchanged.
    public int columnCount;
    public float lastScale;
    // With exportType and hasChanged2, decides whether buildFileName adds a page suffix.
    public boolean hasChanged;
    // Set by every color change and text input, even when the call then returns without changing
    // anything.
    public boolean hasEdits;
    // Base of the export file name; a null or empty result falls back to a bare timestamp.
    public String defaultTitle;
    public int exportType;
    // The Sticker whose panel toggleStickerLock opens; cleared for planner and TextSticker
    // views, which are handled through their own views instead.
    public Sticker currentSticker;
    public int selectedPosition;
    public int currentTab;
    public boolean hasChanged2;
    // SystemClock.elapsedRealtime of the last click that onDebouncedClick accepted; ignored clicks
    // do not update it.
    public long lastClickTime;
    public boolean isLoading;
    // resetZoom acts only while this is true and clears it, so one editing session gets one reset.
    public boolean isEditing;
    public boolean isDragging;
    public boolean editable;
    public boolean isTextEditing;
    public boolean isSaved;
    public boolean isFirstLoad;
    public boolean isKeyboardOpen;
    public boolean isPanelOpen;
    public int viewWidth;
    public int viewHeight;
    public int topInset;
    // Supplies the stored touch coordinates that resetZoom replays after zooming out.
    public PlannerEditorFragment listener;

    @Override
    public final void onColorChanged(int color, boolean fromUser) {
        // Marked before any check, so a call that ends early because there is no SVG still counts
        // as an edit.
        hasEdits = true;
        if (stickerView != null) {
            Sticker q;
            // Read up front for the non-planner branch; the planner branch ignores it and uses the
            // handling view.
            q = stickerView.getCurrentSticker();


            LayerView g1 = stickerView.getHandlingView();

            if (g1 instanceof HyperLinkTextView) {

                HyperLinkTextView editTextViewCreate = (HyperLinkTextView) g1;
                // Without an SVG or a selected slot there is nothing to recolor, and the selected
                // color is not stored either.
                if (editTextViewCreate.getSVG() == null || editTextViewCreate.getCurrentSVGColor() == null) {
                    return;
                }
                EdgeToEdgeHelper.selectedColor = color;
                // The view's own list is not edited in place; the edited copy is handed back with
                // setSVGColorList after rendering.
                ArrayList<SvgColor> colorList = new ArrayList<>(); // Create a new list

                colorList.addAll(editTextViewCreate.getSVGColorList());

                SvgColor svgNew = null;


                for (int i = 0; i < colorList.size(); i++) {

                    SvgColor svgC = colorList.get(i);
                    // Slots are matched by their original color, and the replacement keeps that
                    // original, so recoloring a slot keyed by A first to B and then to C still
                    // finds it under A each time.
                    if (editTextViewCreate.getCurrentSVGColor().getOldColor().equals(svgC.getOldColor())) {

                        svgC.getOldColor();
                        svgNew = new SvgColor();
                        svgNew.setOldColor(editTextViewCreate.getCurrentSVGColor().getOldColor());
                        svgNew.setColor(AppUtils2.hexColorFromInt(color));

                        // Remove then add at the same index keeps the slot order that renderSvg
                        // receives.
                        colorList.remove(i);
                        colorList.add(i, svgNew);


                        // Only the first slot with a matching original color is replaced.
                        break;
                    }
                }
                FontUtils.toJsonSafe(colorList);

                // All four plan-item lists are merged so every text field on the planner can
                // follow the recolored slot.
                ArrayList<PW_PlannerEditText> allEdittexts = new ArrayList<>(); // Create a new list

                // Combine the four planner item lists
                allEdittexts.addAll(editTextViewCreate.monthlyPlanItems);
                allEdittexts.addAll(editTextViewCreate.yearlyPlanItems);
                allEdittexts.addAll(editTextViewCreate.lifetimePlanItems);
                allEdittexts.addAll(editTextViewCreate.customPlanItems);


                for (PW_PlannerEditText child : allEdittexts) {

                    // A field is recolored only when its textColor equals the slot's original
                    // color parsed here.
                    int textColor = AppUtils2.parseColorSafe(editTextViewCreate.getCurrentSVGColor().getOldColor());


                    if (child.textColor == textColor) {
                        child.setTextColor(color);
                    }
                }


                // Width and height are set from the view before rendering so the picture matches
                // its current on-screen size.
                if (editTextViewCreate.getSVG() != null) {
                    editTextViewCreate.getSVG().setSvgWidth(editTextViewCreate.getWidth());
                    editTextViewCreate.getSVG().setSvgHeight(editTextViewCreate.getHeight());
                    Picture p = editTextViewCreate.getSVG().renderSvg(colorList);
                    PictureDrawable d = new PictureDrawable(p);
                    editTextViewCreate.svgImageView.setImageDrawable(d);
                    // The new list is stored only when rendering ran, together with the drawable
                    // shown in svgImageView.
                    editTextViewCreate.setSVGColorList(colorList);

                    editTextViewCreate.svgDrawable = d;
                    stickerView.invalidate();
                }

                // Records the changed planner view through addStickerToList, the same call the
                // lock toggle makes for changed stickers.
                addStickerToList(1, editTextViewCreate);
                // Published statically so code that reads EdgeToEdgeHelper.colorList sees the
                // recolored slots.
                EdgeToEdgeHelper.colorList = editTextViewCreate.getSVGColorList();
                refreshStickerOrder();

                // The sticker is already updated; panel syncing is skipped when the fragment is
                // detached, where getActivity() could be null.
                if (!AppUtils2.isContextAlive(getActivity()) || !isAdded()) {
                    return;
                }
                // For planner views the color goes to AlignmentPanelFragment, which refreshes its
                // options before its ColorFragment2 child receives the color and the fromUser
                // flag.
                AlignmentPanelFragment pp = (AlignmentPanelFragment) getActivity().getSupportFragmentManager()
                        .findFragmentByTag(AlignmentPanelFragment.class.getName());

                if (pp == null) {
                    return;
                }
                if (!AppUtils2.isContextAlive(pp.getActivity())) {
                    return;
                }
                FragmentManager fc = pp.getChildFragmentManager();
                pp.refreshOptions();
                ColorFragment2 dg = (ColorFragment2) fc.findFragmentByTag(ColorFragment2.class.getName());


                if (dg != null) {
                    dg.applyColor(color, fromUser);
                }


            } else {

                // Non-planner path: the current sticker, not the handling view, owns the SVG being
                // recolored.
                if (q == null) {
                    return;
                }

                if (q.getSVG() == null || q.getCurrentSVGColor() == null) {
                    return;
                }
                EdgeToEdgeHelper.selectedColor = color;
                // Created before the loop; if no slot matches, the copied list is rendered
                // unchanged.
                SvgColor svgNew = new SvgColor();

                ArrayList<SvgColor> colorList = new ArrayList<>(); // Create a new list

                colorList.addAll(q.getSVGColorList());


                for (int i = 0; i < colorList.size(); i++) {

                    SvgColor svgC = colorList.get(i);
                    if (q.getCurrentSVGColor().getOldColor().equals(svgC.getOldColor())) {


                        svgNew.setOldColor(q.getCurrentSVGColor().getOldColor());
                        svgNew.setColor(AppUtils2.hexColorFromInt(color));

                        colorList.remove(i);
                        colorList.add(i, svgNew);


                        break;
                    }
                }
                if (q.getSVG() != null) {
                    q.getSVG().setSvgWidth(q.getWidth());
                    q.getSVG().setSvgHeight(q.getHeight());
                    Picture p = q.getSVG().renderSvg(colorList);
                    PictureDrawable d = new PictureDrawable(p);
                    q.setSVGColorList(colorList);
                    // These stickers take the picture through setDrawable with their size, rather
                    // than through an image view.
                    q.setDrawable(d, q.getWidth(), q.getHeight());

                    stickerView.invalidate();
                }
                // Records the handling view, while the colors were applied to q.
                addStickerToList(1, g1);
                EdgeToEdgeHelper.colorList = q.getSVGColorList();
                refreshStickerOrder();

                if (!AppUtils2.isContextAlive(getActivity()) || !isAdded()) {
                    return;
                }

                // For other stickers the color goes to PreviewPanelFragment, whose preview is
                // dismissed before its ColorFragment2 child receives the color.
                FragmentManager f = getActivity().getSupportFragmentManager();

                if (f != null) {

                    PreviewPanelFragment pp = (PreviewPanelFragment) f.findFragmentByTag(
                            PreviewPanelFragment.class.getName());


                    if (pp == null) {
                        return;
                    }
                    if (!AppUtils2.isContextAlive(pp.getActivity())) {
                        return;
                    }
                    FragmentManager fc = pp.getChildFragmentManager();


                    pp.dismissPreview();

                    ColorFragment2 dg = (ColorFragment2) fc.findFragmentByTag(ColorFragment2.class.getName());


                    if (dg != null) {
                        dg.applyColor(color, fromUser);
                    }

                }
            }
        }
    }

    // Null or empty text is ignored, though hasEdits is still set. With bebas true the text is
    // loaded asynchronously as a vector image at IMMEDIATE priority; otherwise updateStickerText
    // applies it at once.
    public final void onTextInput(String text, boolean bebas) {
        hasEdits = true;
        if (text != null && text.length() > 0) {
            if (bebas) {
                // Captured in a local so the callback keeps the sticker view that existed when the
                // text arrived.
                PW_StickerView stickerViewHan = stickerView;

                imageLoader.loadVectorImage(text, new ProductCallback(this, 12),
                        new TextLoadCallback(this, stickerViewHan, text, 0), LoadPriority.IMMEDIATE);
                return;
            }
            updateStickerText(text, stickerView);
        }
    }


    // Returns the time of the first monthly planner field whose time type is ob_hour, ob_dow or
    // ob_day and whose time is not zero, scanning stickers in getAllSticker order. Yearly,
    // lifetime and custom items are never read here. Without a match it falls back to
    // ActivityStateSaver.currentCalendar().
    public final long getNextTimeMillis() {


        for (LayerView g : stickerView.getAllSticker()) {

            if (g instanceof HyperLinkTextView) {

                HyperLinkTextView h1 = (HyperLinkTextView) g;
                ArrayList<PW_PlannerEditText> allEdittexts = new ArrayList<>(); // Create a new list

                allEdittexts.addAll(h1.monthlyPlanItems);

                // Planner views without monthly items cannot supply a time.
                if (allEdittexts.isEmpty()) {
                    continue;
                }
                for (PW_PlannerEditText child : allEdittexts) {
                    child.getTimeType();
                    if (child.getTimeType() != null) {
                        // A time of zero counts as unset, so such a field is passed over even if
                        // its type matches.
                        if (((child.getTimeType().equals("ob_hour") || (child.getTimeType().equals("ob_dow")) || child.getTimeType().equals("ob_day"))) && child.getTimeInMillis() != 0) {
                            return child.getTimeInMillis();
                        }
                    }


                }
            }
        }

        return ActivityStateSaver.currentCalendar().getTimeInMillis();

    }


    // Falls back to 1.0, no zoom, before the zoom layout exists.
    public final float getCurrentZoom() {
        if (zoomLayout != null) {
            return zoomLayout.getCurrentZoom();
        }
        return 1.0f;
    }

    // Opens a bottom-sheet calendar for choosing the date of one planner field. The earliest
    // selectable date comes from the planner view, moved to the start of the week for weekly types
    // and raised to now if that day lies before today. The field's current time is clamped to that
    // minimum before being shown. The choice is applied by the confirm listener.
    public final void showDatePicker(HyperLinkTextView view, PW_PlannerEditText editText) {
        if (!AppUtils2.isContextAlive(getActivity())) {
            return;
        }
        if (view == null) {
            return;

        }
        if (editText == null) {
            return;
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), com.planner.journal.R.style.AppBottomSheetDialogTheme);


        bottomSheetDialog.setContentView(com.planner.journal.R.layout.bottom_sheet_datepicker);
        // 3 = expanded state
        bottomSheetDialog.getBehavior().setState(3);
        // Dragging is turned off so the sheet stays in the expanded state just set.
        bottomSheetDialog.getBehavior().draggable = false;
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Above API 30 the window draws behind both bars with no layout limits. Older versions
            // keep a white navigation bar and request the same layout through legacy system UI
            // flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
            }
            // From API 29 the navigation bar is also made transparent through WindowUtils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                WindowUtils.setTransparentNavigation(window);

            }
            // Ensure the window is not fullscreen so the status bar stays visible
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (window.getDecorView() != null) {
                View decor = window.getDecorView();
                InsetsControllerHelper insetsController = new InsetsControllerHelper(decor);
                EdgeToEdgeHelper insetsCompat;

                // Picks the insets controller by API level: 35 and up, 30 to 34, or legacy. All of
                // them then turn off the light-status-bar appearance and turn on the
                // light-navigation-bar appearance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    insetsCompat = new WindowInsetsControllerApi35(window, insetsController);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsCompat = new WindowInsetsControllerApi30(window, insetsController);
                } else {
                    insetsCompat = new WindowInsetsControllerLegacy(window, insetsController);
                }


                insetsCompat.setLightStatusBars(false);
                insetsCompat.setLightNavigationBars(true);
            }
        }
        // Applies the window insets to the sheet's root view so its content is not drawn under the
        // system bars.
        ContinuationUtils.applyRootInsets(bottomSheetDialog.findViewById(com.planner.journal.R.id.rootView));
        TextView header = bottomSheetDialog.findViewById(com.planner.journal.R.id.title);
        TextView confirmButton = bottomSheetDialog.findViewById(com.planner.journal.R.id.confirmButton);
        CustomCalendarView calendarView = bottomSheetDialog.findViewById(com.planner.journal.R.id.datePicker);
        LinearLayout layWeekStart = bottomSheetDialog.findViewById(com.planner.journal.R.id.layWeekStarts);
        FrameLayout layEndTime = bottomSheetDialog.findViewById(com.planner.journal.R.id.layStartTime);
        DatePicker datePickerM = bottomSheetDialog.findViewById(com.planner.journal.R.id.monthYearPicker);

        // Only the calendar is used, so the title is set and the week-start, time and month-year
        // controls are hidden.
        if (header != null) {
            header.setText("Select Date");
        }
        if (layWeekStart != null) {
            layWeekStart.setVisibility(View.GONE);
        }
        if (layEndTime != null) {
            layEndTime.setVisibility(View.GONE);
        }
        if (datePickerM != null) {
            datePickerM.setVisibility(View.GONE);
        }
        long currentTimeM;
        // Weekly types start from the first day of their week, computed with the planner view's
        // firstDayOfWeek.
        if (view.timeType.equals("ob_weekly") || view.timeType.equals("ob_hourly_weekly") || view.timeType.equals("ob_weekend")) {
            currentTimeM = computeWeeklyStart(view.firstDayOfWeek, view.timeInMillis);
        } else {
            currentTimeM = view.timeInMillis;
        }
        final Calendar currentMonth = Calendar.getInstance();
        currentMonth.setTimeInMillis(currentTimeM);

        final Calendar todCal = Calendar.getInstance();
        // Both calendars are truncated to midnight so the check compares days. A start earlier
        // today is not before today and is kept; a start on any earlier day is replaced.
        currentMonth.set(Calendar.HOUR_OF_DAY, 0);
        currentMonth.set(Calendar.MINUTE, 0);
        currentMonth.set(Calendar.SECOND, 0);
        currentMonth.set(Calendar.MILLISECOND, 0);
        todCal.set(Calendar.HOUR_OF_DAY, 0);
        todCal.set(Calendar.MINUTE, 0);
        todCal.set(Calendar.SECOND, 0);
        todCal.set(Calendar.MILLISECOND, 0);
        if (currentMonth.before(todCal)) {

            // The replacement is the current instant, not midnight, so the minimum date carries
            // today's time of day.
            currentTimeM = System.currentTimeMillis();

        }
        // Clamped to the minimum; an unset field time of 0, for example, starts the calendar on
        // the minimum date.
        long selectedTime = editText.getTimeInMillis();
        if (selectedTime < currentTimeM) {
            selectedTime = currentTimeM;

        }


        // The same Calendar instance goes to the date-change listener and the confirm listener, so
        // both work on one shared selection.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(selectedTime);


        if (calendarView != null) {
            calendarView.setVisibility(View.VISIBLE);
            calendarView.setDraw(false);


            calendarView.setFirstDayOfWeek(view.firstDayOfWeek);
            calendarView.setDate(selectedTime);
            calendarView.setSelectedDate(selectedTime);


            // Set after the date, so the calendar opens on the selection and blocks days before
            // the computed minimum.
            calendarView.setMinDate(currentTimeM);
            calendarView.setOnDateChangeListener(new DateChangeListener(cal, calendarView));


        }
        bottomSheetDialog.setOnDismissListener(new DismissCallback(editText, 2));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ConfirmClickListener(this, view, editText, cal, bottomSheetDialog, 1));
        }


        // Shown last, once every listener is attached.
        bottomSheetDialog.show();


    }

    // Switches the text field between inter-word justification and none; on devices below API 29,
    // or with no text field, the call does nothing.
    public final void setJustification(boolean justification) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (editText != null) {
                editText.setJustificationMode(
                        justification
                                ? android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
                                : android.text.Layout.JUSTIFICATION_MODE_NONE
                );
            }

        }
    }

    // Builds the export name from defaultTitle. Below API 29 a timestamp (day, month, year, then
    // hour, minute, second) is added; from API 29 it is not. A " - page N" suffix is added when
    // exportType is 2 or hasChanged is set, unless hasChanged2 is set. With title "Plan",
    // pageIndex 3, exportType 2 and hasChanged2 false on API 29+, the result is "Plan - page 3".
    public final String buildFileName() {
        String dateFormat = "ddMMyyyy_HHmmss";
        String dateFileName;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String dateText = sdf.format(new Date());

            if (exportType != 2 && !hasChanged) {
                dateFileName = StringHelper.concat(defaultTitle, dateText, new StringBuilder());
            } else if (hasChanged2) {
                dateFileName = StringHelper.concat(defaultTitle, dateText, new StringBuilder());
            } else {
                StringBuilder builder = new StringBuilder();
                BuilderHelper.appendAll(builder, defaultTitle, dateText, " - page ");
                dateFileName = builder.append(pageIndex).toString();
            }
        } else {
            if (exportType != 2 && !hasChanged) {
                dateFileName = defaultTitle;
            } else if (hasChanged2) {
                dateFileName = defaultTitle;
            } else {
                dateFileName = defaultTitle + " - page " + pageIndex;
            }
        }

        // A null or empty name is replaced by the bare timestamp, so the result is never empty.
        if (dateFileName == null || dateFileName.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            dateFileName = sdf.format(new Date());
        }


        return dateFileName;
    }


    // Opens the planner editing panel for one clicked field. It serializes the planner view and
    // the field's moved-text data into a bundle, shows panel tab 14 with it, then runs
    // DelayedAction on the main looper 100 ms later. Any null argument, or a missing sticker view,
    // makes it do nothing.
    public final void openPlannerEditor(HyperLinkTextView pv, PW_PlannerEditText clickedEditText) {
        if (pv == null) {
            return;
        }
        if (clickedEditText == null) {
            return;
        }
        if (stickerView == null) {
            return;
        }

        editable = true;

        Bundle bundle = new Bundle();

        PlannerSticker sticker = stickerView.toPlannerItem(pv);


        PlannerText t = clickedEditText.getMovedEditText();


        bundle.putSerializable("planner_sticker", sticker);
        bundle.putSerializable("planner_text", t);


        showPanelForTab(14, bundle);
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new DelayedAction(this, 7), 100);


    }

    // Flips the lock on the handled sticker and makes it the only handled view. A panel open is
    // posted 100 ms later, chosen by sticker kind, or reset() runs when the sticker is not ready.
    // The same data is pushed at once to any matching panel already on screen. Finally
    // refreshIfTablet runs when EdgeToEdgeHelper.isActive is set.
    public final void toggleStickerLock() {
        // Called before any null check, so the cache is cleared even when no sticker view exists.
        HyperLinkTextView.clearCache();

        if (stickerView != null) {
            LayerView h4 = stickerView.getHandlingView();

            if (h4 != null) {

                // The message is chosen before the flip, so a sticker that was locked announces
                // that it is now unlocked.
                String mm = "";
                if (h4.isStickerLocked()) {
                    mm = getString(com.planner.journal.R.string.obj_unlocked);
                } else {
                    mm = getString(com.planner.journal.R.string.obj_locked);
                }


                AppUtils2.showSnackbarOnUi(activity, backgroundView, mm);
                h4.setStickerLock(!h4.isStickerLocked());
                if (stickerView != null) {


                    for (LayerView g : stickerView.getAllSticker()) {

                        // Every list entry sharing the handled view's id, including the handled
                        // view itself, gets the new lock state and is recorded.
                        if (g.getId() == h4.getId()) {
                            g.setStickerLock(h4.isStickerLocked());
                            addStickerToList(1, g);
                        }
                    }

                    stickerView.invalidate();


                    // The handled sticker's index is shared statically before the undo/redo state
                    // is refreshed.
                    EdgeToEdgeHelper.selectedIndex = h4.getIndex();


                    updateUndoRedoState();

                    if (h4 instanceof HyperLinkTextView) {
                        currentSticker = null;
                        columnCount = 4;
                        if (h4.isReady()) {
                            // If the activity is no longer alive the bundle stays empty, but the
                            // panel open is still posted.
                            Bundle bundle = new Bundle();
                            if (AppUtils2.isContextAlive(activity)) {
                                HyperLinkTextView pv = (HyperLinkTextView) h4;

                                PlannerSticker sticker = stickerView.toPlannerItem(pv);

                                bundle.putSerializable("planner_sticker", sticker);
                                if (pv.textField != null) {

                                    PlannerText t = pv.textField.getMovedEditText();

                                    bundle.putSerializable("planner_text", t);
                                }
                            }
                            getHandler().postDelayed(new OpenPanelRunnable(this, bundle, 0), 100);
                        } else {
                            reset();
                        }
                    } else if (h4 instanceof TextSticker) {
                        currentSticker = null;
                        columnCount = 5;
                        if (h4.isReady()) {
                            Bundle bundle = new Bundle();

                            TextSticker sticker1 = (TextSticker) h4;

                            PdfSticker pdfSticker = stickerView.toPdfData(sticker1);
                            bundle.putSerializable("pdf_sticker", pdfSticker);

                            getHandler().postDelayed(new OpenPanelRunnable(this, bundle, 1), 100);
                        } else {
                            reset();
                        }

                    } else {

                        // For other views the kind is decided by the sticker item; items matching
                        // none of these cases post no panel and do not call reset.
                        Sticker q = h4.stickerItem;
                        if (q instanceof TextSticker2) {
                            currentSticker = q;
                            if (h4.isReady()) {
                                TextJson sticker = stickerView.toTextJson((TextSticker2) h4.stickerItem);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("text_sticker", sticker);
                                getHandler().postDelayed(new OpenPanelRunnable(this, bundle, 2), 100);
                            } else {
                                reset();
                            }
                        } else if (q instanceof WashiSticker) {
                            currentSticker = q;
                            columnCount = 1;

                            if (h4.isReady()) {
                                Bundle bundle = new Bundle();
                                if (AppUtils2.isContextAlive(activity)) {
                                    StickerJson sticker = stickerView.toLogoJson(h4.stickerItem);

                                    bundle.putSerializable("logo_sticker", sticker);
                                }

                                getHandler().postDelayed(new OpenPanelRunnable(this, bundle, 3), 100);
                            } else {
                                reset();
                            }
                        } else if (q instanceof StickerPathDrawable) {
                            currentSticker = q;
                            columnCount = 1;

                            if (h4.isReady()) {
                                Bundle bundle = new Bundle();
                                if (AppUtils2.isContextAlive(activity)) {
                                    StickerJson sticker = stickerView.toLogoJson(h4.stickerItem);
                                    bundle.putSerializable("logo_sticker", sticker);
                                }

                                getHandler().postDelayed(new OpenPanelRunnable(this, bundle, 4), 100);
                            } else {
                                reset();
                            }
                        }
                    }


                    // Deselect everything, mark the handled sticker current by id, then clear
                    // handling on every other LayerView child so only this sticker shows handles.
                    if (stickerView != null) {
                        stickerView.deselectAll();
                    }

                    if (stickerView != null) {
                        stickerView.setCurrentSticker(h4.getId());
                    }

                    if (stickerView != null) {
                        for (int i = 0; i < stickerView.getChildCount(); i++) {

                            View ch = stickerView.getChildAt(i);
                            if (!h4.equals(ch) && ch instanceof LayerView) {

                                LayerView layerView = (LayerView) ch;
                                layerView.clearHandling();
                            }
                        }
                        h4.invalidateState();

                        if (iconBorderView != null) {
                            iconBorderView.setResizeableView(h4);
                        }
                    }
                }


                // Second pass: panels that are already showing get the new state now instead of
                // waiting for the delayed open.
                if (h4 instanceof HyperLinkTextView) {
                    HyperLinkTextView pv = (HyperLinkTextView) h4;

                    PlannerSticker sticker = stickerView.toPlannerItem(pv);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("planner_sticker", sticker);
                    if (pv.textField != null) {

                        PlannerText t = pv.textField.getMovedEditText();

                        bundle.putSerializable("planner_text", t);
                    }

                    if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fm4 = getActivity().getSupportFragmentManager();
                        if (fm4 != null) {
                            AlignmentPanelFragment toolbar11 = (AlignmentPanelFragment) fm4.findFragmentByTag(AlignmentPanelFragment.class.getName());
                            if (toolbar11 != null) {
                                toolbar11.updateFromBundle(bundle);
                            }
                        }
                    }


                } else if (h4 instanceof TextSticker) {

                    showStickerOptions((TextSticker) h4);

                } else {
                    // currentSticker was set only for AutoResizeText, washi tape and path stickers
                    // above, so planner and TextSticker views never reach here.
                    if (currentSticker != null) {
                        Sticker q = currentSticker;
                        if (q instanceof TextSticker2) {
                            TextJson sticker = stickerView.toTextJson((TextSticker2) q);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("text_sticker", sticker);

                            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                FragmentManager fm4 = getActivity().getSupportFragmentManager();
                                if (fm4 != null) {
                                    TextStickerFragment toolbar11 = (TextStickerFragment) fm4.findFragmentByTag(TextStickerFragment.class.getName());
                                    if (toolbar11 != null) {
                                        toolbar11.restoreChildFragments(bundle);
                                    }
                                }
                            }
                        }


                        Sticker current = currentSticker;
                        // Checked separately from the AutoResizeText case, so each sticker kind
                        // updates only its own panel.
                        if (current instanceof WashiSticker) {
                            StickerJson sticker = stickerView.toLogoJson(current);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("logo_sticker", sticker);

                            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                FragmentManager fm4 = getActivity().getSupportFragmentManager();
                                if (fm4 != null) {
                                    ColorPanelFragment toolbar11 = (ColorPanelFragment) fm4.findFragmentByTag(ColorPanelFragment.class.getName());
                                    if (toolbar11 != null) {
                                        toolbar11.updateFromBundle(bundle);
                                    }
                                }
                            }
                        } else if (current instanceof StickerPathDrawable) {
                            StickerJson sticker = stickerView.toLogoJson(current);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("logo_sticker", sticker);


                            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                FragmentManager fm4 = getActivity().getSupportFragmentManager();
                                if (fm4 != null) {
                                    ColorPanelFragment toolbar11 = (ColorPanelFragment) fm4.findFragmentByTag(ColorPanelFragment.class.getName());
                                    if (toolbar11 != null) {
                                        toolbar11.updateFromBundle(bundle);
                                    }
                                }
                            }
                        } else if (current instanceof StickerDrawable) {
                            StickerDrawable sticker = (StickerDrawable) current;
                            SvgSticker svgSticker = stickerView.toSvgJson(sticker);
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("svg_sticker", svgSticker);

                            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                FragmentManager fm4 = getActivity().getSupportFragmentManager();
                                if (fm4 != null) {
                                    PreviewPanelFragment preview = (PreviewPanelFragment) fm4.findFragmentByTag(PreviewPanelFragment.class.getName());
                                    if (preview != null) {
                                        preview.showBundle(bundle);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Outside the sticker-view checks, so this runs whenever the flag is set.
        if (EdgeToEdgeHelper.isActive) {
            refreshIfTablet();
        }
    }


    // Returns the page to minimum zoom when an editing session ends, then replays the listener's
    // stored touch positions in the order shown. Nothing happens without a zoom layout, outside an
    // editing session, or without a listener.
    public final void resetZoom() {
        if (zoomLayout == null) return;
        if (!isEditing) return;
        // Read once into a local, which shadows the field for the rest of the method.
        PlannerEditorFragment listener = this.listener;
        if (listener == null) return;
        isEditing = false;
        // A duration of 1 makes the zoom-out near instant before the touch positions are replayed.
        zoomLayout.setZoomAnimationDuration(1);
        zoomLayout.zoomTo(getMinZoom(), 0.0f, 0.0f);
        listener.updateTouchPosition(listener.touchStartY2, listener.lastTouchY, listener.lastTouchX, listener.touchStartY);
    }


    // Ignores clicks that arrive within 600 ms of the previous one
    public final void onDebouncedClick() {
        // With the last accepted click at 1000 ms, a click at 1500 ms (500 apart) is dropped and
        // the time is not updated; a click at 1700 ms (700 apart) is accepted. elapsedRealtime
        // keeps counting regardless of wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime > 600) {
            lastClickTime = SystemClock.elapsedRealtime();
            Sticker base = currentSticker;
            // A locked current sticker starts the sticker action mode instead of leaving the
            // editor.
            if (base != null && base.isStickerLock()) {
                startStickerActionMode();
                return;
            }
            // Exit steps run in this order: overlay removed, exit confirmed with no argument,
            // editor state restored.
            removeOverlay();
            confirmExitEdit(null);
            restoreEditorState();
        }
    }
}
