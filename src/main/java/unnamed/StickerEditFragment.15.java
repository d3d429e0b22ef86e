/*
 * Edits the sticker currently held by the sticker view on a planner page. It recolours or
 * italicises it, opens its text editor, shows replace dialogs, action modes and a time picker,
 * builds new text stickers and starts the image picker. Nearly every method acts on
 * stickerView.getHandlingView() and branches on whether it is a TextStickerView (one text body) or
 * a PlannerStickerView (several PW_PlannerEditText fields). Style choices are also written to
 * static ViewUtils defaults. buildTextJson reads those defaults, so later stickers inherit the
 * last colour, size and font. One-shot flags such as isLocked2 and isDirty let a recolour go on to
 * reopen the editor or re-run tap handling.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.timepicker.MaterialTimePicker;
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

// Fragment for editing stickers and text on a planner page
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements View.OnClickListener,
        EditorCallbacks2,
        StickerListener,
        BulletListener {
    /**
     * Static, so every instance shares it. It multiplies the default 32-unit text size in
     * buildTextJson, so on that fallback path a value of 0 gives a size of 0.
     */
    public static float canvasDensity;
    public EditText textEditor;
    public String currentImagePath;
    public ImagePicker galleryPicker;
    public int dialogIndex;
    public EditorFragment editorFragment;
    public View anchorView;
    /**
     * Page size in canvas units. buildTextJson compares it with 2048 and with the container width
     * to scale the default text size.
     */
    public float canvasWidth;
    public float canvasHeight;
    public Date selectedDate;
    public ActionMode actionMode;
    public Handler autoSaveHandler;
    public RelativeLayout canvasContainer;
    public Activity activity12;
    public PageDesign currentPage;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView2;
    public PW_ScalableImageView scalableImageView;
    public int pageIndex;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    /**
     * Page whose background JSON picks the default text colour in buildTextJson and decides
     * whether fixTransparentBackground paints the image white.
     */
    public PageDesign currentPage3;
    /**
     * Starts as the simple class name. updateJournalIndex appends the page index for journal types
     * 2 and 4, so those instances get per-page tags.
     */
    public String tag = StickerEditFragment.class.getSimpleName();
    public int verticalOffset;
    public int horizontalOffset;
    public int gravityMode;
    public int replaceMode;
    public float offsetX;
    public float offsetY;
    public float downY;
    public boolean alignmentChanged;
    /**
     * When non-null, its sticker type decides in handleStickerTap2 whether a tap is ignored, sent
     * to the storage-permission flow, or passed on to the replace dialog.
     */
    public Sticker selectedSticker2;
    public Bitmap bitmapCache;
    public EditorTask activeTask;
    public boolean isEditing2;
    public boolean isEditing3;
    public boolean isLocked;
    public final ArrayList pendingStickers;
    /**
     * elapsedRealtime of the last accepted tap. That clock is monotonic, so wall-clock changes
     * never shorten or stretch the debounce.
     */
    public long lastClickTime;
    public boolean isEditing;
    /**
     * When true and a planner field is selected, colour and style go to that field instead of
     * every field.
     */
    public boolean isTextMode;
    /**
     * One-shot flag read by applyTextColor: when set, it is cleared and the text editor is
     * reopened after the recolour.
     */
    public boolean isLocked2;
    /**
     * One-shot flag read by the planner branch of applyTextColor: when set, it is cleared and
     * handleStickerTap runs.
     */
    public boolean isDirty;
    /**
     * Becomes the listener of each ImagePicker made in loadPlannerData and also receives onError
     * when the picker fails to start.
     */
    public final ActionCallback callback;
    public boolean isLocked3;
    public int retryCount;

    /**
     * Sets the global hint colour and alignmentChanged even when no sticker view exists. After
     * that, only one of three targets is recoloured: the shared textEditor, a text sticker, or a
     * planner sticker.
     */
    public final void applyTextColor(int color) {
        PlannerStickerView.setHintColor(color);
        alignmentChanged = true;

        if (stickerView != null) {
            BaseStickerView handlingView = stickerView.getHandlingView();

            // The shared textEditor wins when ViewUtils.useEditTextHint is on. Only it is
            // recoloured, and the method returns without touching the sticker under edit.
            if (ViewUtils.useEditTextHint && textEditor != null) {
                ViewUtils.defaultPosition = color;
                textEditor.setTextColor(color);
                if (AppUtils2.isContextAlive(getContext())) {
                    // The hint always stays gray whatever colour was chosen. The context check
                    // avoids reading resources after the fragment has lost its context.
                    textEditor.setHintTextColor((getContext().getResources().getColor(com.planner.journal.R.color.gray)));
                }
                return;
            }

            if (handlingView instanceof TextStickerView) {
                TextStickerView textView = (TextStickerView) handlingView;
                TextSticker2 textSticker = textView.textSticker;

                ViewUtils.defaultPosition = color;
                if (textView.editText != null) {
                    textView.editText.setTextColor(color);
                    if (AppUtils2.isContextAlive(getContext())) {
                        textView.editText.setHintTextColor((getContext().getResources().getColor(com.planner.journal.R.color.gray)));
                    }
                }
                // List bullets, body text and the reminder, hyperlink and calendar-link spans all
                // take the same colour. resizeText recomputes the layout before postInvalidate
                // asks for a redraw, and postInvalidate may be called off the UI thread.
                textSticker.setListBulletColor(color);
                textSticker.setTextColor(color);
                textSticker.changeReminderTextProperty(color, false, -1.0F);
                textSticker.changeHyperLinkTextProperty(color, false, -1.0F);
                textSticker.changeCalendarLinkTextProperty(color, false);
                textSticker.resizeText();
                stickerView.postInvalidate();

                // Refreshes an open colour panel so its selection matches the new colour. A
                // failure in scrollToSelectedColor is only printed and does not stop the steps
                // below.
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextStickerFragment textFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textFragment != null && AppUtils2.isContextAlive(textFragment.getActivity())) {
                            FragmentManager childFragmentManager = textFragment.getChildFragmentManager();
                            textFragment.addColorItem();
                            StickerColorFragment colorFragment = (StickerColorFragment) childFragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
                            if (colorFragment != null) {
                                try {
                                    colorFragment.scrollToSelectedColor();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Text stickers are recorded with 1, planner stickers with 5, the same split
                // onItalicSelected uses.
                addItemAt(1, handlingView);

                // The flag is cleared before showTextEditor runs, so a later recolour does not
                // reopen the editor again.
                if (isLocked2) {
                    isLocked2 = false;
                    showTextEditor();
                }
            } else {
                if (handlingView instanceof PlannerStickerView) {
                    ViewUtils.defaultPosition = color;
                    PlannerStickerView plannerView = (PlannerStickerView) handlingView;
                    // Example: in text mode with field A selected among A, an empty B and a filled
                    // C, A and B take the colour while C keeps its own. plannerView.textColor and
                    // ViewUtils.defaultTextColor change in every case, so new stickers from
                    // buildTextJson inherit the colour.
                    boolean isTextMode = this.isTextMode;
                    ArrayList editTexts = plannerView.textFields;
                    plannerView.textColor = color;
                    ViewUtils.defaultTextColor = color;
                    Objects.toString(plannerView.selectedText);

                    PW_PlannerEditText selectedText;
                    if (isTextMode && (selectedText = plannerView.selectedText) != null) {
                        selectedText.setTextColor(color);
                        plannerView.selectedText.applyReminderStyle(color, false);
                        plannerView.selectedText.styleHyperLinks(color, false);
                        plannerView.selectedText.styleReminders(color, false);

                        // Empty fields follow the selected one, so text typed into them later
                        // shows in the new colour.
                        for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) editTexts) {
                            if (editText != null && editText.getText().toString().isEmpty()) {
                                editText.setTextColor(color);
                            }
                        }
                    } else {
                        // Not in text mode, or with no field selected: every field is recoloured,
                        // including its reminder and link spans.
                        for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) editTexts) {
                            editText.setTextColor(color);
                            editText.applyReminderStyle(color, false);
                            editText.styleHyperLinks(color, false);
                            editText.styleReminders(color, false);
                        }
                    }

                    if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextEditFragment editFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                            if (editFragment != null && AppUtils2.isContextAlive(editFragment.getActivity())) {
                                FragmentManager childFragmentManager = editFragment.getChildFragmentManager();
                                editFragment.applyColorBackgrounds();
                                ColorStickerFragment colorFragment = (ColorStickerFragment) childFragmentManager.findFragmentByTag(ColorStickerFragment.class.getName());
                                if (colorFragment != null) {
                                    colorFragment.scrollToSelectedColor();
                                }
                            }
                        }
                    }

                    addItemAt(5, handlingView);
                    if (isDirty) {
                        isDirty = false;
                        handleStickerTap();
                    }
                }
            }
        }
    }

    /**
     * Builds a new text sticker at (20, 20) with angle 0. It starts from opaque black (-16777216
     * is 0xFF000000) and may switch to a colour that contrasts with the page.
     */
    public final TextSticker buildTextJson(String text) {
        Float offset = 20.0F;
        Thread.currentThread().getStackTrace()[3].getMethodName();
        TextSticker textSticker = new TextSticker();
        int textColor = -16777216;

        // Precedence: a set background colour other than "#00000000" gives its contrast colour. A
        // null or empty colour samples the rendered view. Exactly "#00000000", or a missing page
        // or background, leaves black.
        if (currentPage3 != null && currentPage3.getBackgroundJson() != null) {
            String bgColor = currentPage3.getBackgroundJson().getBackgroundColor();
            if (bgColor != null && !bgColor.isEmpty()) {
                if (!currentPage3.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                    textColor = AppUtils2.parseColorSafe(currentPage3.getBackgroundJson().getBackgroundColor());
                    textColor = contrastTextColor(textColor);
                }
            } else if (scalableImageView != null) {
                // Sample the rendered page down to one pixel to pick a contrasting text color
                View root = scalableImageView.getRootView();
                if (root != null) {
                    // The drawing cache is enabled and built before it is copied, then disabled
                    // again so the root view stops holding it.
                    root.setDrawingCacheEnabled(true);
                    root.buildDrawingCache(true);
                    Bitmap cache = Bitmap.createBitmap(root.getDrawingCache());

                    BitmapHelper bitmapHelper = AppUtils2.bitmapHelper;
                    // Filtered scaling to 1x1 blends the whole view into one pixel, which is read
                    // as the page's overall colour.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(cache, 1, 1, true);
                    if (scaledBitmap != null) {
                        textColor = scaledBitmap.getPixel(0, 0);
                        scaledBitmap.recycle();
                    }

                    textColor = contrastTextColor(textColor);
                    root.setDrawingCacheEnabled(false);
                }
            }
        }

        textSticker.setXPos(offset);
        textSticker.setYPos(offset);
        textSticker.setText(text);

        float textSize = ViewUtils.defaultTextSize;
        int textColorValue = ViewUtils.defaultTextColor;
        String fontName = ViewUtils.defaultFontName;

        // The shared defaults win only when all three are set: size not -1, colour not 0, font
        // non-null. In that case the contrast colour worked out above is not used.
        if (textSize != -1.0F && textColorValue != 0 && fontName != null) {
            textSticker.setSize(textSize);
            textSticker.setColor(AppUtils2.formatArgbHex(ViewUtils.defaultTextColor));
            textSticker.setFontName(ViewUtils.defaultFontName);
        } else {
            // Example with density 2: size 64. On a 3000-wide canvas, 32*2*4096/2048 = 128. On a
            // 540-wide canvas in a 1080-wide container, 32*540/1080*2 = 32. The later setSize
            // calls replace this first value.
            textSticker.setSize(32.0F * canvasDensity);
            textSticker.setColor(AppUtils2.formatArgbHex(textColor));

            if (canvasWidth > 2048.0F || canvasHeight > 2048.0F) {
                textSticker.setSize(32.0F * canvasDensity * 4096.0F / 2048.0F);
            } else if (canvasContainer != null && canvasWidth < canvasContainer.getWidth()) {
                textSticker.setSize(32.0F * canvasWidth / canvasContainer.getWidth() * canvasDensity);
            }

            textSticker.setFontName("fonts/Open Sans Regular.ttf");
        }

        textSticker.setTextAlign(2);
        textSticker.setAngle(0.0);
        return textSticker;
    }

    /**
     * A tap on a transformable, non-selectable sticker starts the replace flow. Any other sticker
     * opens a floating action mode at anchorView instead.
     */
    public final void handleStickerTap2() {
        if (stickerView != null) {
            BaseStickerView handlingView = stickerView.getHandlingView();
            if (stickerView != null && handlingView != null) {
                if (handlingView.isTransformable() && !handlingView.isSelectable()) {
                    // Taps within AppConfig2.debounceDelay ms of the last accepted one are
                    // dropped. The timestamp is updated before any early return or dialog, so
                    // ignored or failing taps still count.
                    if (SystemClock.elapsedRealtime() - lastClickTime > AppConfig2.debounceDelay.intValue()) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        try {
                            Bundle args = new Bundle();

                            if (selectedSticker2 != null) {
                                // A type-35 selection on a group or image view ends the tap here,
                                // with nothing shown.
                                if (handlingView instanceof PlanEditorGroupView && selectedSticker2.getStickerType() == 35) {
                                    return;
                                }

                                if (handlingView instanceof ImageSticker2 && selectedSticker2.getStickerType() == 35) {
                                    return;
                                }

                                // Type 5 skips the dialog. replaceMode and gravityMode are set and
                                // storage permissions are requested instead.
                                if (selectedSticker2.getStickerType() == 5) {
                                    replaceMode = 7;
                                    gravityMode = 5;
                                    requestStoragePermissions();
                                    return;
                                }

                                // The Bundle stays empty when no sticker is selected, so the
                                // dialog then opens without a type or replace flag.
                                args.putInt("logo_sticker_type", selectedSticker2.getStickerType());
                                args.putBoolean("sticker_replace", true);
                            }

                            // With a ready activity12, it is cast to PW_EditorActivity and that
                            // activity shows the dialog. The bottom sheet is only the fallback.
                            if (AppUtils2.isActivityReady(activity12)) {
                                PW_EditorActivity editorActivity = (PW_EditorActivity) activity12;
                                editorActivity.showReplaceDialog(args);
                                return;
                            }

                            GraphicsBottomSheetDialog bottomSheetDialog = new GraphicsBottomSheetDialog();
                            bottomSheetDialog.setArguments(args);
                            bottomSheetDialog.callbackHandler = new AbstractOption(19, this, bottomSheetDialog);
                            bottomSheetDialog.show(getActivity().getSupportFragmentManager(), GraphicsBottomSheetDialog.class.getName());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (anchorView != null) {
                        if (stickerView != null) {
                            positionItemOnScreen(stickerView.getHandlingView());
                            ActionCallback4 actionCallback = new ActionCallback4(this, 1);
                            // Type 1 is ActionMode.TYPE_FLOATING. The item is positioned first,
                            // and the returned mode is kept in actionMode.
                            actionMode = anchorView.startActionMode(actionCallback, 1);
                        }
                    }
                }
            }
        }
    }

    public final void updateJournalIndex(int journalIndex) {
        this.pageIndex = journalIndex;
        // Without arguments the tag stays as it was and only the page index changes.
        if (getArguments() != null) {
            int journalType = getArguments().getInt("journal_type");
            if (journalType == 2 || journalType == 4) {
                tag = StickerEditFragment.class.getSimpleName() + pageIndex;
            }
        }

        try {
            // The whole block is guarded, so missing or empty planner data never escapes this
            // method. Its only lasting effect is notifyFirstPlannerDate.
            PageDesign jsonObj = getJsonObj();
            // The values below are read but not used
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (jsonObj != null) {
                jsonObj.getMainUUID();
            }

            Object fallback = "NULL";
            // get(0) throws on an empty planner list. The outer catch then skips
            // notifyFirstPlannerDate silently.
            Objects.toString(jsonObj != null ? ((PlannerJson) jsonObj.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (jsonObj != null) {
                ((PlannerJson) jsonObj.getPlannerJson().get(0)).getPlannerType();
            }
            (jsonObj != null ? Integer.valueOf(((PlannerJson) jsonObj.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();

            if (jsonObj != null) {
                GsonProvider.notifyFirstPlannerDate(jsonObj);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        // Every attached editor gets a touch listener bound to this fragment. showTextEditor calls
        // this for each editor it creates.
        editText.setOnTouchListener(new ViewTouchListener(2, this, editText));
    }

    /**
     * Acts only on a TextStickerView, and only while activity12 is alive and the fragment is
     * added. Otherwise it does nothing.
     */
    public final void showTextEditor() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            if (stickerView.getHandlingView() != null) {
                BaseStickerView handlingView = this.stickerView.getHandlingView();
                if (handlingView instanceof TextStickerView) {
                    if (AppUtils2.isContextAlive(activity12)) {
                        if (isAdded()) {
                            TextStickerView textStickerView = (TextStickerView) handlingView;
                            EditText editText = textStickerView.editText;
                            // The editor is created once per sticker view and reused after that.
                            // Links, reminders and calendar events are backed up at creation,
                            // before any edit.
                            if (editText == null) {
                                editText = ViewUtils.createTextEditor(activity12, textStickerView, this);
                                editText.post(new ActionRunnable4(2, this, editText));
                                onEditTextAttached(editText);
                                textStickerView.editText = editText;
                                this.stickerView.addView(editText);

                                if (textStickerView.textSticker != null) {
                                    textStickerView.textSticker.storeHyperLinkArrayListForBackUp();
                                    textStickerView.textSticker.storeMultipleRemindersForBackUp();
                                    textStickerView.textSticker.storeCalendarEventArrayListForBackUp();
                                }

                                // 8 is View.GONE: the rendered text is hidden while the editor
                                // shows it instead.
                                textStickerView.stickerCanvasView.setVisibility(8);
                            }

                            PW_IconAndBorderView iconView = this.iconBorderView;
                            if (iconView != null) {
                                // Detaches the icon and border view from any sticker while typing.
                                iconView.setResizeableView(null);
                            }

                            editText.requestFocus();
                            // A text made only of the nine-space string is cleared so the editor
                            // opens empty.
                            if (editText.getText().toString().equals("         ")) {
                                editText.setText("");
                            }

                            textStickerView.setAllSpansSelected(textStickerView.textSticker, false);
                            DispatchTask dispatchTask = new DispatchTask(this, editText, textStickerView, 23, false);
                            // DispatchTask is queued on the editor 100 ms after focus is requested
                            // and the spans are deselected.
                            editText.postDelayed(dispatchTask, 100L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the edit text's fixed date at 9:00 AM, or the given default when it has none or it can't be parsed.
     */
    public final long getFixedDateMillis(PW_PlannerEditText editText, long defaultTime) {
        // The pattern must match exactly. Non-lenient parsing rejects, for example, day 31 in a
        // 30-day month; the exception is printed and defaultTime comes back.
        if (editText.getFixedDate() != null && !editText.getFixedDate().isEmpty()) {
            try {
                String dateFormat = "dd/MM/yyyy";
                SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
                dateFormatter.setLenient(false);
                Date parsedDate = dateFormatter.parse(editText.getFixedDate());

                if (parsedDate != null) {
                    // Called only on a successful parse, before the time is worked out.
                    editorFragment.updateCoverVisibility();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    // Set time to 9:00 AM
                    calendar.set(11, 9);
                    // Minute, second and millisecond are zeroed, so the result falls exactly on
                    // the hour.
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    defaultTime = calendar.getTimeInMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultTime;
    }

    /**
     * Does nothing without an activity or either argument. Otherwise it clears editing state and
     * opens a time picker at the field's time.
     */
    public final void showTimePicker(PlannerStickerView stickerView, PW_PlannerEditText editText) {
        if (AppUtils2.isContextAlive(getActivity())) {
            if (stickerView == null || editText == null) {
                return;
            }

            // While editing, only the keyboard is hidden. Otherwise the editor is reset and the
            // resize target cleared.
            if (isEditing && AppUtils2.isContextAlive(activity12) && isAdded()) {
                AnalyticsHelper.hideKeyboard(activity12);
            } else {
                resetEditor();
                iconBorderView.setResizeableView(null);
            }

            // Source of the time, in order: the field's stored millis, then its text parsed with
            // its date format, then the current time.
            long timeInMillis = editText.getTimeInMillis();
            if (timeInMillis <= 0L) {
                String currentText = "";
                if (editText.getText() != null) {
                    currentText = editText.getText().toString();
                }

                String dateFormat = editText.getDateFormat();
                if (dateFormat == null || dateFormat.isEmpty()) {
                    // Example: "9:30 PM" parses to 21:30 on the epoch day. Only the hour and
                    // minute are used later, so the date part does not matter.
                    dateFormat = "h:mm a";
                }

                if (!currentText.isEmpty()) {
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
                        Date parsedDate = formatter.parse(currentText);
                        if (parsedDate != null) {
                            timeInMillis = parsedDate.getTime();
                        }
                    } catch (Throwable e) {
                    }
                }
            }

            // Applies when there is no stored time, no text, or a parse error, since parse errors
            // are swallowed above.
            if (timeInMillis <= 0L) {
                timeInMillis = System.currentTimeMillis();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            // Seconds and milliseconds are zeroed. Only the hour and minute go to the picker.
            calendar.set(13, 0);
            calendar.set(14, 0);

            int hour = calendar.get(11);
            int minute = calendar.get(12);

            // Input mode 0 is the clock dial (INPUT_MODE_CLOCK) and time format 0 is
            // TimeFormat.CLOCK_12H.
            MaterialTimePicker timePicker =
                    new MaterialTimePicker.Builder()
                            .setTheme(com.planner.journal.R.style.TimePicker)
                            .setInputMode(0)
                            .setTimeFormat(0)
                            .setHour(hour)
                            .setMinute(minute)
                            .build();

            timePicker.show(getChildFragmentManager(), StickerEditFragment.class.getName());
            // Both listeners are added after show. The positive handler gets the picker, the
            // sticker view and the field so it can read the chosen time and apply it.
            timePicker.addOnDismissListener(new DismissHandler(editText, 1));
            timePicker.addOnPositiveButtonClickListener(
                    new PinnedWidgetClickListener(this, stickerView, timePicker, editText, 2));
        }
    }

    /**
     * Acts only on API level 27 and below, and only when both views exist. Layer type 1 is
     * software and 0 is none.
     */
    public final void setLayerTypeForViews(boolean enable) {
        if (Build.VERSION.SDK_INT <= 27) {
            if (cardView != null && zoomLayout != null) {
                if (enable) {
                    cardView.setLayerType(1, null);
                    zoomLayout.setLayerType(1, null);
                } else {
                    cardView.setLayerType(0, null);
                    zoomLayout.setLayerType(0, null);
                }
            }
        }
    }

    /**
     * Shows the progress bar without hiding it. Each call builds a new picker in galleryPicker,
     * with camera and gallery both allowed.
     */
    public final void loadPlannerData() {
        alignmentChanged = true;
        showDefaultProgressBarWithoutHide();
        if (AppUtils2.isContextAlive(activity12) && isAdded()) {
            galleryPicker = new ImagePicker(activity12, 1);
            galleryPicker.listener = callback;
            galleryPicker.allowCamera = true;
            galleryPicker.allowGallery = true;

            try {
                galleryPicker.start();
            } catch (PickerException pickerException) {
                pickerException.printStackTrace();
                if (galleryPicker.listener != null) {
                    pickerException.getMessage();
                    galleryPicker.listener.onError();
                }
            }
        }
    }

    /**
     * Acts only when the background colour is exactly "#00000000". A white view colour then shows
     * behind the page image; activity12 must be set.
     */
    public final void fixTransparentBackground() {
        if (currentPage3 != null) {
            if (currentPage3.getBackgroundJson() != null) {
                if (currentPage3.getBackgroundJson().getBackgroundColor() != null) {
                    String backgroundColor = currentPage3.getBackgroundJson().getBackgroundColor();
                    if (backgroundColor.equals("#00000000") && scalableImageView != null) {
                        scalableImageView.setBackgroundColor(activity12.getResources().getColor(com.planner.journal.R.color.white));
                    }
                }
            }
        }
    }

    @Override
    public final void onItalicSelected() {
        // Stores style 2 in the shared defaults before any view check, so later stickers are
        // italic too.
        alignmentChanged = true;
        ViewUtils.defaultStyle = 2;
        if (stickerView != null) {
            BaseStickerView handlingView = stickerView.getHandlingView();
            if (handlingView instanceof PlannerStickerView) {
                ((PlannerStickerView) handlingView).setStyleAll(ViewUtils.defaultStyle, isTextMode);
                addItemAt(5, handlingView);
            } else if (handlingView instanceof TextStickerView) {
                TextStickerView textStickerView = (TextStickerView) handlingView;
                TextSticker2 textSticker = textStickerView.textSticker;
                // A text sticker without original text is left unchanged. Otherwise it is rebuilt
                // from the original text with style 2 and marked as re-edited.
                if (textSticker.getOriginalText() != null) {
                    TextSticker textSticker2 = textSticker.toTextJson(textSticker.getOriginalText());
                    textSticker2.setTextStyle(2);
                    textSticker2.setReEdited(true);
                    TextSticker2 textSticker3 = createTextSticker(textSticker2);
                    // Order: install the new sticker in the view, report the resize, update the
                    // sticker view. Then background-colour spans are copied from the old text so
                    // highlights survive.
                    textStickerView.setSticker(textSticker3);
                    onStickerResized(textSticker3);
                    stickerView.updateTextSticker(textSticker3);
                    if (textSticker.getText() != null) {
                        textSticker3.replaceIsBgColorFromOld(
                                textSticker.getText().getSpans(0, textSticker.getText().length(), BgColorSpan.class));
                    }

                    // Refreshes an open text sticker panel's style items to match the new style.
                    if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextStickerFragment stickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (stickerFragment != null) {
                                stickerFragment.addStyleItem();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created lazily on the first call, then the same handler is always returned. Its runnables
     * run on the main thread.
     */
    public final Handler getMainHandler() {
        if (autoSaveHandler == null) {
            autoSaveHandler = new Handler(Looper.getMainLooper());
        }

        return autoSaveHandler;
    }
}
