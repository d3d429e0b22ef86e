/*
 * Hosts one editable planner page: a zoom layout, a card view and a background image sit under a
 * sticker view, and that view's currently handled layer is what the text commands act on.
 * Alignment, color and style commands branch on what is being edited: the inline EditText when
 * EdgeToEdgeHelper.isTextEditorActive, a HyperLinkTextView, or a FontListCallback wrapping an
 * AutoResizeText. Each command applies the change, records it through addStickerToList, then
 * refreshes whichever panel fragment is currently found by tag in the activity's fragment manager.
 * State is shared through public fields and static EdgeToEdgeHelper values, and hasEdits is raised
 * by every edit command. Page data arrives as a PageTemplate parcelable under "json_obj" in the
 * fragment arguments.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Editor fragment notified when a fixed date string parses successfully, so it must be set
     * before resolveFixedDateMillis meets such a date.
     */
    public PlannerEditorFragment listener;
    public View      anchorView;
    public float     canvasWidth;
    public Activity  activity;
    /**
     * Created on first use by getHandler and reused afterwards.
     */
    public Handler   uiHandler2;
    public ImageView imageView;
    public Date selectedDate;
    /**
     * Defaults to the simple class name; setPageIndex appends the page index for journal types 2
     * and 4.
     */
    public String TAG = PageFragment.class.getSimpleName();
    public int pageIndex;
    public int requestMode;
    /**
     * Editor fragment that receives stored touch coordinates after resetZoom scales back;
     * resetZoom does nothing while this is null.
     */
    public PlannerEditorFragment listener2;

    public boolean isFirstLoad;
    /**
     * Handed to every CameraCapture created in captureImage as its error listener.
     */
    public final EditorTextCallbacks cameraListener2;
    public EditText editText;
    public PW_StickerView stickerView   ;
    public EditorDialog activeDialog;
    /**
     * Passed to HyperLinkTextView alignment and style calls, and chooses which branch
     * applyTextColor takes for those views.
     */
    public boolean editable;

    /**
     * One-shot flag read at the end of the HyperLinkTextView color branch: it is cleared and then
     * finishEditing runs.
     */
    public boolean hasActiveText;
    public ActionMode actionMode;
    public float lastY;
    /**
     * Set to true by each edit command, including ones that return early because no sticker view
     * exists.
     */
    public boolean hasEdits;
    /**
     * Elapsed-realtime timestamp of the last accepted sticker click, used to debounce
     * handleStickerClick.
     */
    public long lastClickTime;

    public float lastX;
    public LinearLayout toolbarLayout;
    public boolean handler;
    public PW_ZoomLayout zoomLayout ;

    public PW_IconAndBorderView iconBorderView;
    public PageTemplate currentData;
    /**
     * One-shot flag read after a FontListCallback color change: it is cleared before
     * startTextEditing runs, so editing restarts only once per flag.
     */
    public boolean                  isSnapEnabled;
    public int cropTarget2;
    public boolean hasChanged;
    public boolean hasChanged2;
    public PW_MyCardViewForEditor cardView;

    public int mActivePointerId;
    public int mode;
    public PW_ScalableImageView backgroundView;
    public int pageCount;
    public String currentTag;
    public boolean hasStyledView;
    public int pageIndex2;

    /**
     * Chooses between applying default settings and a local reset when the time picker opens.
     */
    public boolean hasSavedState;
    /**
     * Runs only when the zoom is above its minimum and listener2 is set. It snaps the scale back
     * to the minimum, then asks the editor fragment to correct positions using the touch flag and
     * coordinates that fragment holds.
     */
    public final void resetZoom() {
        if (zoomLayout != null && zoomLayout.getCurrentZoom() != zoomLayout.getMinZoom()) {
            PlannerEditorFragment editorFragment = listener2;
            if (editorFragment != null) {
                zoomLayout.setScale(zoomLayout.getMinZoom());
                editorFragment.applyScaleCorrection(editorFragment.touchFlag2, editorFragment.lastTouchX, editorFragment.lastTouchY, editorFragment.lastTouchY2);
            }
        }
    }

    @Override
    public final void attachTouchListener(EditText hintView) {
        // Routes touches on the inline editor to a TouchListener built with mode 2, this fragment
        // and the same view.
        hintView.setOnTouchListener(new TouchListener(2,this,hintView));


    }

    /**
     * Maps alignType to gravity: 2 centers, 3 aligns to the end, 4 aligns to the start with
     * justification on, and any other value aligns to the start. For example, alignType 4 gives
     * START|TOP plus setJustification(true).
     */
    public final void applyTextAlign(int alignType) {
        hasEdits = true;
        if (stickerView == null) {
            return;
        }
        LayerView handlingView = stickerView.getHandlingView();
        // The open inline editor takes priority; this branch returns before the handled sticker is
        // touched.
        if (EdgeToEdgeHelper.isTextEditorActive && editText != null) {
            // Paragraph alignment is applied to the text spans as well as to the view gravity.
            BulletUtils.applyParagraphAlign(editText.getText(), alignType);
            if (alignType == 2) {
                editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                setJustification(false);
            } else if (alignType == 3) {
                editText.setGravity(Gravity.END | Gravity.TOP);
                setJustification(false);
            } else if (alignType == 4) {
                editText.setGravity(Gravity.START | Gravity.TOP);
                setJustification(true);
            } else {
                editText.setGravity(Gravity.START | Gravity.TOP);
                setJustification(false);
            }
            return;
        }

        // The mode is stored globally before it is applied, because the panel icon below is chosen
        // from that stored value.
        if (handlingView instanceof HyperLinkTextView) {
            EdgeToEdgeHelper.alignmentMode = alignType;
            ((HyperLinkTextView) handlingView).applyAlignment(alignType, editable);
            // Recorded with code 5 here, while FontListCallback changes use code 1.
            addStickerToList(5, handlingView);
            if ( AppUtils2.isContextAlive(getActivity())&& isAdded()) {
                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    AlignmentPanelFragment             fragment = (AlignmentPanelFragment) fragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                    if (fragment != null) {
                        int mode = EdgeToEdgeHelper.alignmentMode;
                        ImageView iconView = fragment.alignIconView;
                        if (iconView != null) {
                            // Unknown modes fall back to the left icon, the same icon used for
                            // mode 1.
                            iconView.setImageResource(
                                    mode == 1 ? R.drawable.ic_editor_align_left :
                                            mode == 2 ? R.drawable.ic_editor_align_center :
                                                    mode == 3 ? R.drawable.ic_editor_align_right :
                                                            mode == 4 ? R.drawable.ic_editor_align_justify :
                                                                    R.drawable.ic_editor_align_left);
                        }
                    }
                }
            }

        } else {
            FontListCallback listCallback;
            // Alignment is set on both the wrapper and its AutoResizeText. resizeText then refits
            // the text because re-wrapped lines can change its size, and postInvalidate redraws
            // the canvas.
            if (handlingView instanceof FontListCallback) {
                listCallback = (FontListCallback) handlingView;
                TextSticker2 autoResizeText = listCallback.autoResizeText;
                EdgeToEdgeHelper.textAlign = alignType;
                listCallback.setTextAlign(alignType);
                autoResizeText.setTextAlign(alignType);


                autoResizeText.resizeText();
                stickerView.postInvalidate();

                // When skipAlignRefresh is set, the change is applied but not recorded.
                if (!EdgeToEdgeHelper.skipAlignRefresh) {
                    addStickerToList(1, handlingView);
                }
                // Panel refresh is skipped when the activity is gone or this fragment is detached.
                if ( AppUtils2.isContextAlive(getActivity())  && isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextStickerFragment                textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textStickerFragment != null) {
                            textStickerFragment.updateAlignOption();
                        }
                    }
                }
            }
        }
    }
    /**
     * Returns defaultMillis unless the planner text carries a fixed date in day/month/year form.
     * Parsing is strict, so a day beyond the month's length throws instead of rolling over. Any
     * parse failure is only logged and also yields defaultMillis.
     */
    public final long resolveFixedDateMillis(PW_PlannerEditText plannerEditText, long defaultMillis) {
        if (plannerEditText.getFixedDate() != null && !plannerEditText.getFixedDate().isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                sdf.setLenient(false);
                Date date = sdf.parse(plannerEditText.getFixedDate());
                if (date != null) {
                    // Runs only after a successful parse, before the time of day is fixed.
                    listener.updateGifVisibility();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // The parsed day is pinned to 09:00:00.000 in the default time zone.
                    cal.set(Calendar.HOUR_OF_DAY, 9);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    return cal.getTimeInMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultMillis;
    }

    public Sticker currentSticker;



    /**
     * Locked or non-selectable layers open a floating action menu anchored at anchorView instead
     * of a replace flow. Selectable ones open the replace UI, subject to a click debounce.
     */
    public final void handleStickerClick() {
        if (stickerView == null) return;
        LayerView handlingView = stickerView.getHandlingView();
        // handlingView is re-read from the sticker view; a click with nothing handled does
        // nothing.
        if (stickerView == null || handlingView == null) return;

        if (!handlingView.isSelectable() || handlingView.isLocked()) {
            if(anchorView!=null) {
                if (stickerView != null) {
                    positionStickerInView(stickerView.getHandlingView());
                    ActionMode.Callback callback = new ActionModeCallback3(this, 1);
                    actionMode = anchorView.startActionMode(callback, ActionMode.TYPE_FLOATING);
                }
            }
            return;
        }
        // Clicks arriving within MIN_CLICK_INTERVAL of the last accepted one are dropped;
        // lastClickTime moves only when a click is accepted.
        if ((SystemClock.elapsedRealtime() - lastClickTime) > AppConfig.MIN_CLICK_INTERVAL) {
            lastClickTime = SystemClock.elapsedRealtime();
            try {
                Bundle args = new Bundle();
                if (currentSticker != null) {
                    // Sticker type 35 on an arrow or check sticker opens no replace UI.
                    if (((handlingView instanceof ArrowSticker)&&(currentSticker.getStickerType()==35)||(handlingView instanceof CheckStickerView)&&(currentSticker.getStickerType()==35))) {
                        return;
                    }
                    // Sticker type 5 takes the storage-permission path instead, with requestMode 7
                    // and cropTarget2 5 set first so the result can be routed.
                    if (currentSticker.getStickerType()==5){
                        requestMode =7;
                        cropTarget2 =5;
                        requestStoragePermission();
                        return;
                    }
                    // The type and replace flag are passed only when currentSticker exists;
                    // otherwise the bundle stays empty.
                    args.putInt("logo_sticker_type", currentSticker.getStickerType());
                args.putBoolean("sticker_replace",true);

                }

                // With a live activity, this fragment's activity is cast to PW_EditorActivity and
                // shows the replace sidebar; otherwise a GraphicsSheetFragment is shown with a
                // ProgressBarHelper listener.
                if(AppUtils2.isActivityAlive(activity)){
                    ((PW_EditorActivity)activity).showReplaceSidebar(args);
                }else {
                    GraphicsSheetFragment stickerBottomSheetFragment = new GraphicsSheetFragment();
                    stickerBottomSheetFragment.setArguments(args);
                    stickerBottomSheetFragment.stickerListener = new ProgressBarHelper(this, 26, stickerBottomSheetFragment, false);
                    stickerBottomSheetFragment.show(getActivity().getSupportFragmentManager(), GraphicsSheetFragment.class.getName());
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Stores the index and, for journal types 2 and 4, makes TAG unique per page; for example,
     * index 3 gives "PageFragment3".
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        if (getArguments() != null && (getArguments().getInt("journal_type")==2||getArguments().getInt("journal_type")==4)){
            TAG = PageFragment.class.getSimpleName() + this.pageIndex;

        }
        // Any Throwable from reading the template, including from get(0) on an empty planner list,
        // is swallowed, so setting the index never fails.
        try {
            PageTemplate pageTemplate = getPageTemplateArg();

            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (pageTemplate != null) {
                pageTemplate.getMainUUID();

            }
            Object fallback = "NULL";
            Objects.toString(pageTemplate != null ? ((PlannerSticker) pageTemplate.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (pageTemplate != null) {
                ((PlannerSticker) pageTemplate.getPlannerJson().get(0)).getPlannerType();
            }
            (pageTemplate != null ? Integer.valueOf(((PlannerSticker) pageTemplate.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (pageTemplate != null) {
                // Template details are logged only when arguments carry a template.
                AppInfoUtils.logTemplateInfo(pageTemplate);
            }
        } catch (Throwable ex) {

        }


    }

    /**
     * The static hint color is set before the null check, so it changes even when no sticker view
     * exists.
     */
    public final void applyTextColor(int color) {
        HyperLinkTextView.setHintColor(color);
        hasEdits = true;
        if (stickerView == null) {
            return;
        }
        LayerView handlingView = stickerView.getHandlingView();
        // Inline-editor branch: the new text color is stored globally, and the hint is reset to
        // the gray resource so it stays distinct from the text.
        if (EdgeToEdgeHelper.isTextEditorActive && editText != null) {
            EdgeToEdgeHelper.textColor =( color);
            editText.setTextColor(color);
            if(AppUtils2.isContextAlive(getContext())){
                    editText.setHintTextColor( getContext().getResources().getColor(R.color.gray));


            }



        } else if (handlingView instanceof FontListCallback) {
            // Text-sticker branch: the open hint editor, if any, plus list bullets, base text and
            // the reminder, hyperlink and calendar spans all take the new color before the text is
            // refitted and redrawn.
            FontListCallback listCallback = (FontListCallback) handlingView;
            TextSticker2 autoResizeText = listCallback.autoResizeText;

            EdgeToEdgeHelper.textColor =(color);


                if (listCallback.hintView != null) {
                    listCallback.hintView.setTextColor(color);
                    if(AppUtils2.isContextAlive(getContext())){
                        listCallback.hintView.setHintTextColor( getContext().getResources().getColor(R.color.gray));


                    }
                }
            autoResizeText.setListBulletColor(color);
             autoResizeText.setTextColor(color);
            autoResizeText.changeReminderTextProperty( color,false,-1);
            autoResizeText.changeHyperLinkTextProperty( color,false,-1);
            autoResizeText.changeCalendarLinkTextProperty( color,false);

            autoResizeText.resizeText();
            stickerView.postInvalidate();

            if ( AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                    // The color panel is refreshed only while its host activity is alive; errors
                    // from the nested ColorFragment refresh are logged and ignored.
                    if (textStickerFragment != null && AppUtils2.isContextAlive(textStickerFragment.getActivity())) {
                        androidx.fragment.app.FragmentManager childFragmentManager = textStickerFragment.getChildFragmentManager();
                        textStickerFragment.updateColorOption();


                        ColorFragment colorFragment = (ColorFragment) childFragmentManager.findFragmentByTag(ColorFragment.class.getName());
                        if (colorFragment != null) {
                            try {
                                colorFragment.refreshColorOptions();
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
                // Recorded with code 1, like alignment changes on text stickers.
                addStickerToList(1, handlingView);
                if (isSnapEnabled) {
                    isSnapEnabled = false;
                    startTextEditing();
                }

        } else if (handlingView instanceof HyperLinkTextView) {
          	EdgeToEdgeHelper.textColor =(color);

            // Planner-text branch: the color is stored on the view and in both global text-color
            // fields before the items are recolored.
            HyperLinkTextView hyperLinkTextView = (HyperLinkTextView) handlingView;

            boolean editable1 = editable;
            ArrayList<PW_PlannerEditText> itemViews = hyperLinkTextView.itemViews;
                hyperLinkTextView.colorValue =(color);
            EdgeToEdgeHelper.plannerTextColor =(color);

            Objects.toString(hyperLinkTextView.plannerText);
            // While editable with planner text present, that text gets the full recolor, including
            // its spans. Items are recolored only when empty, so typed items keep their colors.
            if ((editable1)&&(hyperLinkTextView.plannerText != null)) {
                {
                    hyperLinkTextView.plannerText.setTextColor(color);
                    hyperLinkTextView.plannerText.changeReminderTextColor(color,false);
                    hyperLinkTextView.plannerText.changeHyperLinkTextColor(color,false);
                    hyperLinkTextView.plannerText.changeCalendarLinkTextColor(color,false);

                    for (PW_PlannerEditText item : itemViews) {
                        if (item != null) {

                            if(item.getText().toString().isEmpty()){
                                item.setTextColor(color);
                            }

                        }
                    }

                }
            }else {
                // When not editable, every item and its reminder, hyperlink and calendar spans
                // take the color.
                for (PW_PlannerEditText item : itemViews) {
                    item.setTextColor(color);
                    item.changeReminderTextColor(color,false);
                    item.changeHyperLinkTextColor(color,false);
                    item.changeCalendarLinkTextColor(color,false);

                }

            }
            // Refreshes the alignment panel selection and scrolls its child color picker to the
            // chosen color.
            if ( AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    AlignmentPanelFragment td = (AlignmentPanelFragment) fragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                    if (td != null && AppUtils2.isContextAlive(td.getActivity())) {
                        androidx.fragment.app.FragmentManager childFragmentManager = td.getChildFragmentManager();
                        td.updateSelection();
                        ColorPickerFragment md = (ColorPickerFragment) childFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                        if (md != null) {
                            md.scrollToSelectedColor();
                        }
                    }
                }
            }

            addStickerToList(5, handlingView);
            if (hasActiveText) {
                hasActiveText = false;
                finishEditing();
            }



        }

    }

    /**
     * Opens a Material time picker seeded from the field. It tries the stored millis first, then
     * the field text parsed with the field's date format, or "h:mm a" when that format is null or
     * empty, then the current time. Requires a live activity and both views to be non-null.
     */
    public final void showTimePicker(HyperLinkTextView hyperLinkTextView, PW_PlannerEditText plannerEditText) {
        if ( AppUtils2.isContextAlive(getActivity())) {
            if (hyperLinkTextView == null || plannerEditText == null) {
                return;
            }

            // Without saved state, the local editor state is reset and the resize target cleared,
            // so iconBorderView must be non-null on that path.
            if (hasSavedState&&AppUtils2.isContextAlive(activity)&&isAdded()) {
                AppInfoUtils.applyDefaultSettings(activity);
            } else {
                reset();
                iconBorderView.setResizeableView(null);
            }
            long time = plannerEditText.getTimeInMillis();

            if (time <= 0L) {
                String text = plannerEditText.getText() != null ? plannerEditText.getText().toString() : "";
                String pattern = plannerEditText.getDateFormat();
                String fallbackPattern = "h:mm a";

                if (pattern == null || pattern.isEmpty()) {
                    pattern = fallbackPattern;
                }

                // Parse errors are ignored and leave time unset. For example, text "7:30 PM" with
                // no stored millis and no format parses to 19:30 on the epoch day, and only the
                // hour and minute are used below.
                if (!text.isEmpty()) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        Date parsed = sdf.parse(text);
                        if (parsed != null) {
                            time = parsed.getTime();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            // Any time still non-positive falls back to now.
            if (time <= 0L) {
                time = System.currentTimeMillis();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Hour is 0 to 23, so the picker model receives a 24-hour value.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            TimePickerModel model = new TimePickerModel(0);
            model.setMinute(0);
            model.setHour(0);
            model.setHour(hour);
            model.setMinute(minute);

            com.google.android.material.timepicker.MaterialTimePicker picker = new com.google.android.material.timepicker.MaterialTimePicker();

            // The picker is configured directly through its argument bundle: default input mode,
            // zero title and button resources, and the app's TimePicker theme.
            Bundle args = new Bundle();
            args.putParcelable("TIME_PICKER_TIME_MODEL", model);
            args.putInt("TIME_PICKER_INPUT_MODE", 0);
            args.putInt("TIME_PICKER_TITLE_RES", 0);
            args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
            args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
            args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", R.style.TimePicker);

            picker.setArguments(args);
            picker.show(getChildFragmentManager(), PageFragment.class.getName());

            // Both listeners are added after show; the first writes the chosen time into the
            // field, and the second also receives this fragment, the planner view and the picker.
            picker.addOnDismissListener(new TimeSelectionListener(plannerEditText, 0));
            picker.addOnPositiveButtonClickListener(new PlannerClickListener(this, hyperLinkTextView, picker, plannerEditText, 2));
        }
    }



    /**
     * Acts only on SDK 27 and below, and only once both cardView and zoomLayout exist. Layer type
     * 1 is View.LAYER_TYPE_SOFTWARE and 0 is LAYER_TYPE_NONE, so enable turns on software
     * rendering for both views.
     */
    public final void setHardwareLayer(boolean enable) {

        if (Build.VERSION.SDK_INT > 27) {
            return;
        }
            View view = cardView;
            if (view == null || zoomLayout == null) {
                return;
            }
            if (enable) {
                view.setLayerType(1, null);
                zoomLayout.setLayerType(1, null);
            } else {
                view.setLayerType(0, null);
                zoomLayout.setLayerType(0, null);
            }

    }
    @Override
    public final void applyDefaultStyle() {
        hasEdits = true;
        // The global style mode is set to 2 before the null check, so it changes even with no
        // sticker view.
        EdgeToEdgeHelper.textStyleMode =(2);
        if (stickerView == null) {
            return;
        }
        LayerView currentView = stickerView.getHandlingView();
        // Planner-text views restyle in place; text stickers are rebuilt instead.
        if (currentView instanceof HyperLinkTextView) {
            ((HyperLinkTextView)currentView).applyStyle(EdgeToEdgeHelper.textStyleMode, editable);
            addStickerToList(5, currentView);
        } else if (currentView instanceof FontListCallback) {
            FontListCallback fontListCallback = (FontListCallback) currentView;
            TextSticker2 fontItem = fontListCallback.autoResizeText;
            // Nothing changes when the sticker has no original text. Otherwise a new sticker is
            // built from its JSON with style 2 and the re-edited flag, swapped in as the handled
            // sticker, and given a refreshed border.
            if (fontItem.getOriginalText() != null) {
                TextJson textJson = fontItem.toTextJson(fontItem.getOriginalText());


                textJson.setTextStyle(2);
                textJson.setReEdited(true);
                TextSticker2 autoResizeText = createTextSticker(textJson);
                fontListCallback.setSticker(autoResizeText);
                refreshStickerBorder(autoResizeText);
                stickerView.replaceHandlingSticker(autoResizeText);

                // Reminder background colors are copied from the old text's ReminderSpans, since
                // the rebuilt sticker would otherwise lose them.
                if (fontItem.getText() != null) {
                    ReminderSpan[] spans = fontItem.getText().getSpans(0, fontItem.getText().length(), ReminderSpan.class);
                    autoResizeText.replaceIsBgColorFromOld(spans);
                }

                if ( AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textStickerFragment != null) {
                            textStickerFragment.updateStyleOption();
                        }
                    }
                }


            }
        }
    }

    /**
     * Opens inline editing on the handled text sticker. The EditText is created only on the first
     * call and kept in hintView, so later calls reuse it.
     */
    public final void startTextEditing() {
        if (stickerView == null || stickerView.getHandlingView() == null) {
            return;
        }

        LayerView handlingView = stickerView.getHandlingView();
        if (!(handlingView instanceof FontListCallback) || !AppUtils2.isContextAlive(activity)||!isAdded()) {
            return;
        }
        FontListCallback fontListCallback = (FontListCallback) handlingView;
        EditText hint1 = fontListCallback.hintView;
        if (hint1 == null) {
            hint1 = EdgeToEdgeHelper.createEditText(activity, fontListCallback, this);

            // On creation, the editor is wired up and added to the sticker view. Link, reminder
            // and calendar lists are backed up before editing begins, and the static icon is
            // hidden.
            hint1.post(new ActionRunnable(22, this, hint1));

            attachTouchListener(hint1);
            fontListCallback.hintView = hint1;
            stickerView.addView(hint1);

            TextSticker2 autoResizeText = fontListCallback.autoResizeText;
            if (autoResizeText != null) {
                autoResizeText.storeHyperLinkArrayListForBackUp();
                fontListCallback.autoResizeText.storeMultipleRemindersForBackUp();
                fontListCallback.autoResizeText.storeCalendarEventArrayListForBackUp();
            }
            fontListCallback.iconView.setVisibility(View.GONE);


        }



        if (iconBorderView != null) {
            iconBorderView.setResizeableView(null);
        }
        // Focus moves to the editor even when the editor already existed.
        hint1.requestFocus();

        // The all-spaces placeholder is cleared so editing starts from empty text.
        if (hint1.getText().toString().equals("         ")) {
            hint1.setText("");
        }
        fontListCallback.refreshText(fontListCallback.autoResizeText,false);
        // Follow-up work runs 100 ms later, after the editor has been laid out.
        hint1.postDelayed(new BackgroundTask(this,hint1, fontListCallback, 24, false), 100);


    }

    /**
     * Lazily creates one main-looper handler and returns the same instance on every later call.
     */
    public final Handler getHandler() {
        if (uiHandler2 == null) {
            uiHandler2 =new Handler(Looper.getMainLooper());
        }
        return uiHandler2;
    }
    public CameraCapture cameraImagePicker;

    /**
     * Shows the progress bar first, then, if the activity is alive and this fragment is added,
     * starts a camera capture with autofocus and flash. A start failure is logged and reported
     * through the capture's error listener when one is set.
     */
    public final void captureImage() {
       hasEdits = true;
         showDefaultProgressBarWithoutHide();
         if ( AppUtils2.isContextAlive(activity)&&isAdded()){
             CameraCapture cameraImagePicker1 = new CameraCapture(activity, 1);
             cameraImagePicker = cameraImagePicker1;
             cameraImagePicker1.errorListener= cameraListener2;
             cameraImagePicker1.autoFocus = true;
             cameraImagePicker1.flashEnabled = true;
             try {
                cameraImagePicker1.start();
             } catch (CameraCaptureException aex) {
                 aex.printStackTrace();
                 ErrorListener2 errorListener = cameraImagePicker1.errorListener;
                 if (errorListener != null) {
                     aex.getMessage();
                     errorListener.onError();
                 }
             }
         }
    }
    /**
     * Only a background stored as fully transparent "#00000000" is painted white; any other color,
     * or missing data or views, leaves the background untouched.
     */
    public final void updateBackgroundColor(){
        if (currentData != null &&
                currentData.getBackgroundJson() != null &&
                currentData.getBackgroundJson().getBackgroundColor() != null &&
                currentData.getBackgroundJson().getBackgroundColor().equals("#00000000") &&
                backgroundView != null) {
            backgroundView.setBackgroundColor(activity.getResources().getColor(R.color.white));

        }

    }

    /**
     * Returns null when there are no arguments or no "json_obj" entry.
     */
    public final PageTemplate getPageTemplateArg() {
        if (getArguments() == null) {
            return null;

        }
        return (PageTemplate) getArguments().getParcelable("json_obj");
    }
}
