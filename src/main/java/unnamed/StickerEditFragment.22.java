/*
 * Edits one planner page's stickers. It builds text stickers from stored models, writes a chosen
 * date into a planner's date fields, adds or removes list bullets on the selected sticker, and
 * saves the page image to storage so it can be printed. The methods share the fragment's fields,
 * mainly stickerView, activity, editorFragment and pageData, so these must be set before the
 * methods that read them run. When a bullet changes, a serialized snapshot of the sticker is
 * pushed into any open TextEditFragment or TextStickerFragment so those panels show the new state.
 * exportImage does nothing unless cardView and currentPage3 are both set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Besides its own work, this fragment receives click, editor, sticker and bullet callbacks.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    /**
     * This value is static, so every instance shares it; resetEditState puts it back to -1.
     */
    public static int blockedSdkVersion = -1;
    public String imagePath;
    public ValueAnimator animator;
    public EditorFragment editorFragment;
    public int pageNumber;
    public Activity activity;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView previewImage;
    public ImageView imageView2;
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    public LinearLayout linearLayout;
    public PageDesign currentPage3;
    public int position;
    public boolean isAnimating;
    public boolean isLocked;
    public boolean isShowLocked;
    public boolean isEditing2;
    public final ArrayList pendingStickers;
    public boolean isTextMode;
    public boolean isEditing3;
    public boolean hasChanges;
    /**
     * applyDateToPlanner adds 50 for every character of each date it formats; no method here ever
     * lowers or resets it.
     */
    public int dayOffset;
    public int undoCount;
    public int dayCount;
    public int daySpacing;
    public final int cellDelay;
    public final int defaultHeight;
    public final int accumulatedDelay;

    /**
     * Builds a TextSticker2 from a stored TextSticker model; a null model gives a sticker with no
     * text or styling applied. Errors after the text step are caught and reported to Crashlytics
     * with the model serialized, and the partly styled sticker is still returned. The gradient and
     * text steps run before the try, so an exception there reaches the caller.
     */
    public final TextSticker2 createTextSticker(TextSticker planner_sticker) {
        StackTraceElement[] currentThread = Thread.currentThread().getStackTrace();
        String currentMethod = currentThread[3].getMethodName();
        TextSticker2 sticker = new TextSticker2(activity);
        if (planner_sticker != null) {
            // Both the gradient start color and its font path are needed; either one alone is
            // ignored.
            if (planner_sticker.getStartTextColor() != null
                && planner_sticker.getStartFontPath() != null) {
                // Gradient start color and its font
                sticker.setTextColorStart(planner_sticker.getStartTextColor());
                sticker.setTextStartFontPath(planner_sticker.getStartFontPath());
            }

            // Style 1 upper-cases the text, 2 lower-cases it, 3 title-cases it, and any other
            // style keeps it as is; for example, "Buy milk" with style 1 becomes "BUY MILK". The
            // original text gets the same cased value, so removing a bullet later restores the
            // cased text, and a null text becomes "".
            switch (planner_sticker.getTextStyle()) {
                case 1:
                    sticker.setText(planner_sticker.getText() != null
                                    ? planner_sticker.getText().toUpperCase() : "");
                    sticker.setOriginalText(planner_sticker.getText() != null
                                            ? planner_sticker.getText().toUpperCase() : "");
                    break;
                case 2:
                    sticker.setText(
                        planner_sticker.getText() != null ? planner_sticker.getText().toLowerCase()
                            : "");
                    sticker.setOriginalText(
                        planner_sticker.getText() != null ? planner_sticker.getText().toLowerCase()
                            : "");
                    break;
                case 3:
                    sticker.setText(planner_sticker.getText() != null
                                    ? TextSticker2.toTitleCase(planner_sticker.getText()) : "");
                    sticker.setOriginalText(planner_sticker.getText() != null
                                            ? TextSticker2.toTitleCase(planner_sticker.getText()) : "");
                    break;
                default:
                    sticker.setText(
                        planner_sticker.getText() != null ? planner_sticker.getText() : "");
                    sticker.setOriginalText(
                        planner_sticker.getText() != null ? planner_sticker.getText() : "");
                    break;
            }
            try {
                // Opacity falls back to 100 when none is stored.
                sticker.setAlpha(
                    planner_sticker.getOpacity() != null ? planner_sticker.getOpacity() : 100);
                // A flip is applied only when the stored value is true; null or false leaves the
                // sticker unflipped.
                if (planner_sticker.getFlipVertical() != null
                    && planner_sticker.getFlipVertical()) {
                    sticker.setFlippedVertically(planner_sticker.getFlipVertical() != null
                                                 ? planner_sticker.getFlipVertical() : false);
                    stickerView.flipHandlingSticker(2);
                }


                if (planner_sticker.getFlipHorizontal() != null
                    && planner_sticker.getFlipHorizontal()) {
                    sticker.setFlippedHorizontally(planner_sticker.getFlipHorizontal() != null
                                                   ? planner_sticker.getFlipHorizontal() : false);
                    stickerView.flipHandlingSticker(1);
                }


                // Missing letter spacing becomes 0, line spacing becomes 0 with a multiplier of 1,
                // and a missing alignment falls back to code 2.
                sticker.setLetterSpacing(planner_sticker.getLatter_spacing() != null
                                         ? planner_sticker.getLatter_spacing() : 0);
                sticker.setLineSpacing(
                    planner_sticker.getLine_spacing() != null ? planner_sticker.getLine_spacing()
                        : 0, 1);
                sticker.setTextAlign(
                    planner_sticker.getTextAlign() != null ? planner_sticker.getTextAlign()
                        : 2);
                sticker.setUnderline(planner_sticker.getUnderline() != null ? planner_sticker
                                     .getUnderline() : false);
                sticker.setTextStyle(planner_sticker.getTextStyle());

                sticker.setMultipleReminders(planner_sticker.getMultipleReminders());
                // Hyperlinks are copied through PlannerJson.copyHyperLink, while reminders and
                // calendar events are passed in as they are.
                sticker.setHyperlinks(PlannerJson.copyHyperLink(planner_sticker.getHyperLinks()));
                sticker.setCalendarEventArrayList(planner_sticker.getCalendarEvents());
                if (planner_sticker.getFontName() != null
                    && planner_sticker.getFontName().length() > 0) {
                    // A font that fails to load is caught here, so the rest of the styling still
                    // runs.
                    try {
                        sticker.setTypeface(planner_sticker.getFontName(),
                            AppUtils2.loadTypeface(activity, planner_sticker.getFontName()));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // The max size must be set before resizeText, because the resize works within that
                // limit.
                sticker.setMaxTextSize(planner_sticker.getSize());
                sticker.resizeText();
                // Strike, bold and italic are stored as Integer flags. Only 1 turns a style on;
                // any other non-null value turns it off, and null leaves the sticker's default.
                if (planner_sticker.getIsTextStrike() != null) {
                    final boolean isStrike = Integer.valueOf(1).equals(planner_sticker.getIsTextStrike());
                    sticker.setStrikeText(isStrike);
                }
                if (planner_sticker.getIsTextBold() != null) {
                    final boolean isBold = Integer.valueOf(1).equals(planner_sticker.getIsTextBold());
                    sticker.setBoldText(isBold);
                }
                if (planner_sticker.getIsTextItalic() != null) {
                    final boolean isItalic = Integer.valueOf(1).equals(planner_sticker.getIsTextItalic());
                    sticker.setItalicText(isItalic);
                }
                // The color is normalized and then parsed. Color.parseColor throws on an unknown
                // format, which jumps to the outer catch and skips every step after this one.
                if (planner_sticker.getColor() != null && !planner_sticker.getColor().isEmpty()) {
                    sticker.setTextColor(planner_sticker.getColor() != null ? Color.parseColor(AppUtils2.normalizeHexColor(planner_sticker.getColor())) : Color.BLACK);
                }

                // The bullet color reuses the text color, so that color must parse here as well.
                // resizeText runs again because the bullet prefix changes the text length.
                if (planner_sticker.getBullet() != null && !planner_sticker.getBullet().isEmpty()
                    && !planner_sticker.getBullet().equals("")) {
                    final String symbolBullet = planner_sticker.getBullet();
                    sticker.setStickerType(planner_sticker.getStickerType());
                    sticker.setSymbolBullet(symbolBullet);
                    sticker.setListBulletColor(Color.parseColor(AppUtils2.normalizeHexColor(planner_sticker.getColor())));
                    sticker.setListBullet();
                    sticker.resizeText();
                }

                // Transparent placeholder drawable sized to the sticker
                final ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                // The placeholder is sized from the sticker as it is after resizing, so its bounds
                // match the measured text.
                drawable.setIntrinsicWidth(sticker.getWidth());
                drawable.setIntrinsicHeight(sticker.getHeight());
                drawable.getPaint()
                        .setColor(Color.TRANSPARENT);
                sticker.setDrawable(drawable);
                final int currentType =
                        sticker.getCurrentType();
                // Auto-alignment applies when the current type is 2 or the stored alignment is
                // positive; the curve is cleared to 0 first.
                if (currentType == 2 || (planner_sticker.getAutoAlignment() != null && planner_sticker.getAutoAlignment() > 0)) {
                    sticker.setTextCurve(0);
                    sticker.setTextAutoAlignment(
                        planner_sticker.getAutoAlignment() != null ? planner_sticker.getAutoAlignment() :
                        0);
                }
                sticker.resizeText();
                // Index, visibility and lock are copied over, and the visibility flag decides
                // whether the sticker is shown or hidden.
                sticker.setIndex(planner_sticker.getStickerIndex());
                sticker.setStickerVisible(planner_sticker.getStickerVisible());
                sticker.setStickerLock(planner_sticker.getStickerLock());
                if (sticker.isStickerVisible()) {
                    sticker.showSticker();
                } else {
                    sticker.hideSticker();
                }

                // This last resize runs after show/hide, so the final size reflects the sticker's
                // visible state.
                sticker.resizeText();
                if (stickerView != null) {
                    stickerView.postInvalidate();
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e1,
                    AppUtils.putSessionKeys(
                            new CustomKeysAndValues.Builder(), "DEVICE_ID",
                            "FUNCTION", "addTextStickerFromJson").putString("TEXT_JSON", JsonUtils.toJsonOrString(planner_sticker)).build());

            }
        }
        return sticker;
    }

    /**
     * Leaves edit mode: ends the action mode and sets the editor's zoomed-out flag when the zoom
     * scale exactly equals the minimum. It clears sticker selection only if stickers exist, stops
     * a running animation, removes the loading overlay, resets the shared blockedSdkVersion and
     * finally clears the editing state.
     */
    public final void resetEditState() {
        finishActionMode();
        if (editorFragment != null) {
            if (getZoomScale() == getMinZoomLevel()) {
                editorFragment.setZoomedOut(true);
            } else {
                editorFragment.setZoomedOut(false);
            }
        }
        if (stickerView != null && stickerView.getStickerCount() > 0) {
            stickerView.resetIconsAndInvalidate();
            stickerView.clearHandlingSticker();
        }
        if (isAnimating) {
            toggleWithDelay();
        }
        removeLoadingOverlay();
        blockedSdkVersion = -1;
        clearEditing();
    }

    /**
     * Stores the date on the planner and updates each text field whose time type is a date type;
     * all other fields are skipped. Each field is formatted with its own pattern. A bad pattern
     * makes SimpleDateFormat throw IllegalArgumentException, and a null pattern throws too, so the
     * field then uses CalendarUtils' default pattern for its type.
     */
    public final void applyDateToPlanner(PlannerStickerView pagePlanner, Date date) {
        pagePlanner.plannerDate=(date.getTime());

        for (PW_PlannerEditText textToEdit : (ArrayList<PW_PlannerEditText>) pagePlanner.textFields) {
            String s1 = textToEdit.getTimeType();
            if (textToEdit.getTimeType() != null && (textToEdit.getTimeType().equals("ob_date") || textToEdit.getTimeType().equals("ob_start_date") || textToEdit.getTimeType().equals("ob_end_date") || textToEdit.getTimeType().equals("ob_monthyear") || textToEdit.getTimeType().equals("ob_weekrange") || textToEdit.getTimeType().equals("ob_weekendrange"))) {
                String dateFormat;

                Format simpleDateFormat;
                try {
                    dateFormat = textToEdit.getDateFormat();
                    simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                } catch (Exception e) {
                    simpleDateFormat = new SimpleDateFormat(CalendarUtils.getDefaultDateFormat(textToEdit.getTimeType()),
                            Locale.getDefault());
                    e.printStackTrace();
                }
                // This starts as the given date and is only moved forward in the end-date case.
                long timeInMillis = date.getTime();
                switch (textToEdit.getTimeType()) {
                    // Week and weekend ranges get the raw time and are laid out by the planner,
                    // not by the local formatter.
                    case "ob_weekendrange":
                        textToEdit.setTimeInMillis(date.getTime());
                        pagePlanner.setWeekendRange(textToEdit, true);
                        break;

                    case "ob_start_date":
                    case "ob_date":
                    case "ob_monthyear":
                        textToEdit.setTimeInMillis(date.getTime());
                        String weekDateStr = simpleDateFormat.format(date.getTime());
                        // Each formatted string adds 50 per character; for example, an
                        // 11-character result adds 550.
                        dayOffset = dayOffset
                                    + (50*weekDateStr.length());
                        // The old text is cleared first, so the new date replaces it instead of
                        // being appended.
                        textToEdit.getText()
                                .clear();
                        CalendarUtils.setPlannerText(textToEdit,
                                PlannerStickerView.applyFontCase(weekDateStr, textToEdit.getFontCase()));
                        break;

                    case "ob_end_date":
                        // The end date is the start plus dayCount − 1 days. A dayCount of 7 gives
                        // six days after the start, and 1 gives the same day. Without planData, or
                        // with a dayCount of 0, the field is left unchanged.
                        if (pagePlanner.planData != null && pagePlanner.planData.getDayCount()
                                                            > 0) {
                            // End date is the last day of the planned range
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(date.getTime());
                            calendar.add(Calendar.DATE,
                                    pagePlanner.planData.getDayCount() - 1);
                            timeInMillis = calendar.getTimeInMillis();
                            CalendarUtils.formatDateTime(timeInMillis);
                            textToEdit.setTimeInMillis(timeInMillis);
                            weekDateStr = simpleDateFormat.format(timeInMillis);
                            dayOffset = dayOffset
                                        + (50*weekDateStr.length());
                            textToEdit.getText()
                                    .clear();
                            CalendarUtils.setPlannerText(textToEdit,
                                    PlannerStickerView.applyFontCase(weekDateStr, textToEdit.getFontCase()));
                        }
                        break;
                    case "ob_weekrange":
                        textToEdit.setTimeInMillis(date.getTime());

                        pagePlanner.setWeekRange(textToEdit, true);
                        break;
                }

            }
        }
    }

    /**
     * Applies a bullet symbol to the selected sticker, and an empty symbol removes it. For a
     * planner sticker in text mode with a field selected, only that field changes; otherwise the
     * whole planner changes. After the change, the sticker is recorded with addItemAt, serialized,
     * pushed into the open editing panel, and the layer list is refreshed.
     */
    @Override
    public final void setBulletSymbol(String symbol) {

        if (stickerView != null) {
            StickerView handlingSticker = stickerView.getHandlingView();
            if (handlingSticker instanceof PlannerStickerView) {
                PlannerStickerView p1 = (PlannerStickerView) handlingSticker;
                // This is called on the class rather than on p1, so the hint bullet is not tied to
                // this planner instance.
                PlannerStickerView.setBulletOnHint(symbol);
                final ArrayList<PW_PlannerEditText> allTextFields = p1.textFields;
                final PW_PlannerEditText textFieldToEdit = p1.selectedText;
                if (isTextMode                                             && textFieldToEdit
                                                                              != null) {
                    textFieldToEdit.setSymbolBullet(symbol);
                    // Removing a bullet restores the original text, then sets reminders,
                    // hyperlinks and calendar events again so their spans return on the restored
                    // text.
                    if (!symbol.isEmpty()) {
                        p1.setBulletInPet(textFieldToEdit);
                        p1.invalidate();
                    } else {
                        p1.setOriginalText(textFieldToEdit);
                        textFieldToEdit.setMultipleReminders(textFieldToEdit.getMultipleReminders());
                        textFieldToEdit.setHyperlinks(textFieldToEdit.getHyperLinkArrayList());
                        textFieldToEdit.setCalendarEventArrayList(textFieldToEdit.getCalendarEventArrayList());
                    }
                } else {
                    p1.setSymbolBullet(symbol);
                    if (!symbol.isEmpty()) {
                        // Fields of type ob_date, ob_monthyear, ob_weekrange and ob_weekendrange
                        // get no bullet; every other field, including one with no time type, gets
                        // one.
                        for (PW_PlannerEditText planner_text : allTextFields) {
                            // Date fields get no bullet
                            if (planner_text.getTimeType() != null && (planner_text.getTimeType().equals("ob_date") || planner_text.getTimeType().equals("ob_monthyear") || planner_text.getTimeType().equals("ob_weekrange") || planner_text.getTimeType().equals("ob_weekendrange"))) {
                            } else {
                                p1.setBulletInPet(planner_text);
                            }
                        }

                        p1.invalidate();
                    } else {
                        p1.setOriginalText(null);
                    }
                    // These three passes run whether the bullet was added or removed, because both
                    // change the text that the reminder, hyperlink and calendar spans sit on.
                    for (PW_PlannerEditText textFieldToEdit1 : allTextFields) {
                        textFieldToEdit1.setMultipleReminders(textFieldToEdit1.getMultipleReminders());
                        textFieldToEdit1.selectReminderSpans();
                    }
                    for (PW_PlannerEditText textFieldToEdit1 : allTextFields) {
                        textFieldToEdit1.setHyperlinks(textFieldToEdit1.getHyperLinkArrayList());
                        textFieldToEdit1.selectHyperLinkSpans();
                    }
                    for (PW_PlannerEditText textFieldToEdit1 : allTextFields) {
                        textFieldToEdit1.setCalendarEventArrayList(textFieldToEdit1.getCalendarEventArrayList());
                    }

                }
                addItemAt(5, handlingSticker);
                PlannerJson planner_sticker = stickerView.toPlannerJson(p1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("planner_sticker", planner_sticker);
                // The selected field is added to the bundle only in text mode, so the panel can
                // focus on that field.
                if (textFieldToEdit != null) {
                    bundle.putSerializable("planner_text", textFieldToEdit.getMovedEditText());
                }
                // The panel is updated only while the activity is alive and this fragment is
                // added; otherwise getActivity() could be null.
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditFragment fragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (fragment != null) {
                            fragment.restoreFromBundle(bundle);
                        }
                    }
                }
                refreshStickerLayers();
            } else if (handlingSticker instanceof TextStickerView) {
                TextStickerView textStickerView = (TextStickerView) handlingSticker;
                TextSticker2 textSticker = textStickerView.textSticker;
                if(textSticker!=null) {
                    textSticker.setSymbolBullet(symbol);
                    if (!symbol.isEmpty()) {
                        textSticker.setListBullet();
                        textSticker.resizeText();
                        onStickerResized(textSticker);
                        handlingSticker.invalidate();
                    } else if (textSticker.getOriginalText() != null) {
                        textSticker.setText(textSticker.getOriginalText());
                        textSticker.setMultipleReminders(textSticker.getMultipleReminders());
                        textSticker.setHyperlinks(textSticker.getHyperLinkArrayList());
                        textSticker.setCalendarEventArrayList(textSticker.getCalendarEventArrayList());
                        textStickerView.setAllSpansSelected(textSticker, true);

                        // For type 1, the curve is applied again after the text is restored, so
                        // the curved layout follows the new text.
                        if (textSticker.getCurrentType() == 1) {
                            textSticker.setTextCurve(textSticker.getTextCurve());
                        }
                        textSticker.resizeText();
                        onStickerResized(textSticker);
                        stickerView.postInvalidate();
                    }
                    addItemAt(1, handlingSticker);


                    TextSticker planner_sticker = stickerView.toTextStickerJson(textSticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("text_sticker", planner_sticker);
                    if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextStickerFragment stickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (stickerFragment != null) {
                                stickerFragment.restoreState(bundle);
                            }
                        }
                    }
                    refreshStickerLayers();
                }
            }
        }
    }

    /**
     * Builds a reminder keyed by the text field's view id (as a string) and appends it to the
     * caller's list. The time zone is set after construction because the constructor does not take
     * one.
     */
    public final void addReminderEntry(ArrayList<PlannerReminderEntry> entries,
            String subject, PW_PlannerEditText text, long eventMillis, String body,
            boolean isEmail, String timeZone) {
        PlannerReminderEntry entry = new PlannerReminderEntry(this,subject, String.valueOf(text.getId()),
                body, eventMillis, "", isEmail);
        entry.timeZone = (timeZone);
        entries.add(entry);
        CalendarUtils.formatDateTime(eventMillis);
    }


    /**
     * Does nothing when no editor fragment is attached.
     */
    public final void refreshEditor() {
        if (editorFragment != null) {
            editorFragment.hidePageOverlay();
        }
    }

    public final void exportImage(ImageExporter exporter) {
        if (cardView != null && currentPage3 != null) {

            bringStickersToFront();
            imagePath = getTranslatedStringForScreen(PlanWizApplication.imageFolder +
                                                     buildExportFileName());
            if (!imagePath.isEmpty()) {
                try {
                    if (imagePath.startsWith("content://")) {
                        try (OutputStream out1 = activity.getContentResolver()
                                .openOutputStream(Uri.parse(imagePath))) {
                            exporter.writeTo(out1);
                        }
                    } else {
                        File file1 = new File(imagePath);
                        try (OutputStream out1 = new FileOutputStream(file1)) {
                            exporter.writeTo(out1);
                        }
                    }

                    exporter.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (pageData != null) {
                    pageData.setSaveFilePath(imagePath);
                }

                if (pageData != null) {
                    // A square page counts as portrait, because only a width strictly greater than
                    // the height sets landscape.
                    ViewUtils.isLandscape = (pageData.getWidth() > pageData.getHeight());
                }
                if (editorFragment != null) {
                    if (imagePath != null && !imagePath.isEmpty()) {
                        // Printing starts only after pendingAction is cleared and the progress bar
                        // is hidden.
                        editorFragment.pendingAction = 0;
                        editorFragment.hideDefaultProgressBar();
                        editorFragment.printFilePath = imagePath;
                        editorFragment.printDocument();
                    } else {
                        editorFragment.hideDefaultProgressBar();
                    }
                }


            }
            // This cleanup runs even when the path is empty, so the drawing cache is released and
            // the preview is shown again in every case.
            if (cardView != null) {
                cardView.destroyDrawingCache();
            }
            if (previewImage != null) {
                previewImage.setVisibility(View.VISIBLE);
            }
        }
    }


}
