/*
 * Fragment behind one editable planner page that holds a sticker canvas inside a zoom layout and
 * card view. It builds text stickers from saved JSON, applies or removes bullets on the selected
 * sticker, rewrites date fields when the page date changes, and writes the rendered page to a file
 * or content Uri. After writing, it passes the page to the host listener for printing. The sticker
 * view, overlay container, host listener and page data are shared by these methods. The static
 * mode and the background fields of PlannerEditorFragment are shared across pages. exportImage
 * does nothing until cardView and currentData are set.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentManager;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    /**
     * Static, so every page shares one editor mode; resetEditor sets it back to -1.
     */
    public static int mode = -1;
    public String savedFilePath;
    public ValueAnimator stickerAnimator;
    public ImpInterface listener;
    public int pageIndex;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public ImageView previewImage;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public PageTemplate currentData;
    public int currentIndex;
    public boolean animating;
    public PageOverlayView activeTask;
    public boolean isHyperlinkMode;
    public boolean multiline;
    public boolean descMode;
    public final ArrayList listeners;
    public String pendingText;
    public long lastClickTime;
    public boolean bulletMode;
    public boolean isSaving;
    public boolean editing;
    /**
     * Grows by 50 for each character of date text that updateDateTexts writes, so a 10-character
     * date adds 500.
     */
    public int textAnimationDelay;
    public int lastWidth;
    public int ratio;
    public int dragIndex;
    public final int cellPadding;
    public final int maxCharInCell;
    public final int maxStickers;

    /**
     * Builds an AutoResizeText from a TextJson. A null TextJson returns a bare sticker with
     * nothing applied. Any failure in the styling block is logged and the partly styled sticker is
     * still returned, so callers always get a view.
     */
    public final TextSticker2 createTextSticker(TextJson textSticker) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        TextSticker2 editText = new TextSticker2(activity);
        if (textSticker != null) {
            // The start colour and start font path are applied only as a pair; if either is
            // missing, both are skipped.
            if (textSticker.getStartTextColor() != null && textSticker.getStartFontPath() != null) {
                editText.setTextColorStart(textSticker.getStartTextColor());
                editText.setTextStartFontPath(textSticker.getStartFontPath());

            }

            // Text style 1 upper-cases the text, 2 lower-cases it and 3 title-cases it; any other
            // value keeps it as is. The original text gets the same cased string, so a later
            // restore (for example when bullets are removed) shows the cased form. Null text
            // becomes an empty string.
            switch (textSticker.getTextStyle()) {
                case 1:
                    editText.setText(textSticker.getText() != null ? textSticker.getText().toUpperCase() : "");
                    editText.setOriginalText(textSticker.getText() != null ? textSticker.getText().toUpperCase() : "");
                    break;
                case 2:
                    editText.setText(textSticker.getText() != null ? textSticker.getText().toLowerCase() : "");
                    editText.setOriginalText(textSticker.getText() != null ? textSticker.getText().toLowerCase() : "");
                    break;
                case 3:
                    editText.setText(textSticker.getText() != null ? TextSticker2.toTitleCase(textSticker.getText()) : "");
                    editText.setOriginalText(textSticker.getText() != null ? TextSticker2.toTitleCase(textSticker.getText()) : "");
                    break;
                default:
                    editText.setText(textSticker.getText() != null ? textSticker.getText() : "");
                    editText.setOriginalText(textSticker.getText() != null ? textSticker.getText() : "");
                    break;
            }


            try {
                // A missing opacity falls back to 100.
                editText.setAlpha(textSticker.getOpacity() != null ? textSticker.getOpacity() : 100);
                // Vertical flip calls stickerView.flip(2) and horizontal flip calls flip(1); each
                // runs only when its flag is present and true.
                if (textSticker.getFlipVertical() != null && textSticker.getFlipVertical()) {
                    editText.setFlippedVertically(textSticker.getFlipVertical() != null ? textSticker.getFlipVertical() : false);
                    stickerView.flip(2);

                }
                if (textSticker.getFlipHorizontal() != null && textSticker.getFlipHorizontal()) {
                    editText.setFlippedHorizontally(textSticker.getFlipHorizontal() != null ? textSticker.getFlipHorizontal() : false);
                    stickerView.flip(1);
                }
                // Missing spacing values fall back to 0, the line spacing multiplier is fixed at
                // 1.0, and a missing alignment falls back to 2.
                editText.setLetterSpacing(textSticker.getLatter_spacing() != null ? textSticker.getLatter_spacing() : (float) 0.0);
                editText.setLineSpacing(textSticker.getLine_spacing() != null ? textSticker.getLine_spacing() : (float) 0.0, (float) 1.0);
                editText.setTextAlign(textSticker.getTextAlign() != null ? textSticker.getTextAlign() : 2);
                editText.setUnderline(textSticker.getUnderline() != null ? textSticker.getUnderline() : false);
                editText.setTextStyle(textSticker.getTextStyle());
                editText.setMultipleReminders(textSticker.getMultipleReminders());
                editText.setHyperlinks(PlannerSticker.copyHyperLink(textSticker.getHyperLinks()));
                editText.setCalendarEventArrayList(textSticker.getCalendarEvents());

                if (textSticker.getFontName() != null && textSticker.getFontName().length() > 0) {
                    // Font loading has its own catch, so a bad font name leaves the default
                    // typeface and the remaining properties are still applied.
                    try {
                        editText.setTypeface(textSticker.getFontName(), AppUtils2.loadTypeface(activity, textSticker.getFontName()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                textSticker.getSize();
                // The saved size becomes the upper bound, and resizeText then fits the text within
                // it.
                editText.setMaxTextSize(textSticker.getSize());
                editText.resizeText();
                // Strike, bold and italic are stored as Integers where 1 means on; null leaves the
                // sticker's default.
                if (textSticker.getIsTextStrike() != null) {
                    editText.setStrikeText(textSticker.getIsTextStrike() == 1);
                }

                if (textSticker.getIsTextBold() != null) {
                    editText.setBoldText(textSticker.getIsTextBold() == 1);
                }
                if (textSticker.getIsTextItalic() != null) {
                    editText.setItalicText(textSticker.getIsTextItalic() == 1);
                }
                if (textSticker.getColor() != null && !textSticker.getColor().isEmpty()) {
                    // The hex string is normalised before Color.parseColor. A string that still
                    // cannot be parsed throws, and the outer catch logs it.
                    editText.setTextColor(textSticker.getColor() != null ? Color.parseColor(AppUtils2.normalizeHexColor(textSticker.getColor())) : Color.BLACK);
                }
                // When a bullet is present, the sticker type is set and the bullet takes the same
                // colour as the text. The list bullet is applied and the text is resized again
                // because the bullets change its length.
                if (textSticker.getBullet() != null && !textSticker.getBullet().isEmpty() && !textSticker.getBullet().equals("")) {
                    textSticker.getBullet();
                    int stickerType = textSticker.getStickerType();
                    editText.setStickerType(stickerType);
                    editText.setSymbolBullet(textSticker.getBullet());
                    editText.setListBulletColor(Color.parseColor(AppUtils2.normalizeHexColor(textSticker.getColor())));
                    editText.setListBullet();
                    editText.resizeText();

                }

                // A transparent rectangle sized to the text view's current width and height is set
                // as the sticker's drawable.
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                shapeDrawable.setIntrinsicWidth(editText.getWidth());
                shapeDrawable.setIntrinsicHeight(editText.getHeight());
                Paint textPaint = shapeDrawable.getPaint();
                textPaint.setColor(Color.TRANSPARENT);
                editText.setDrawable(shapeDrawable);

                // The curve is reset to 0 when the current type is 2 or the auto alignment is
                // positive. A missing auto alignment is then stored as 0.
                if (editText.getCurrentType() == 2 || (textSticker.getAutoAlignment() != null && textSticker.getAutoAlignment() > 0.0f)) {
                    editText.setTextCurve(0);
                    editText.setTextAutoAlignment(textSticker.getAutoAlignment() != null ? textSticker.getAutoAlignment() : 0.0f);
                }
                editText.resizeText();
                editText.setIndex(textSticker.getStickerIndex());
                editText.setStickerVisible(textSticker.getStickerVisible());
                editText.setStickerLock(textSticker.getStickerLock());
                // Visibility is applied after index and lock so that showSticker or hideSticker
                // acts on the final state.
                if (editText.isStickerVisible()) {
                    editText.showSticker();
                } else {
                    editText.hideSticker();
                }
                editText.resizeText();
                if (stickerView != null) {
                    // postInvalidate queues the redraw rather than drawing now.
                    stickerView.postInvalidate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // The exception is logged with the device id, a fixed function label and the
                // TextJson serialised to JSON, so the failing sticker can be reproduced.
                CrashlyticsLogger gm = CrashlyticsLogger.getInstance();
                Map<String, String> map = new HashMap<>();
                map.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                map.put("FUNCTION", "addTextStickerFromJson");
                map.put("TEXT_JSON", FontUtils.toJsonSafe(textSticker));
                gm.core.logException(e, map);
            }
        }
        return editText;
    }

    /**
     * Returns the editor to its idle state. Order matters: the handling sticker is deselected
     * before the overlay is removed, mode is reset and all stickers are cleared.
     */
    public final void resetEditor() {

        clearActionMode();

        if (listener != null) {
            float zoomLevel = getCurrentZoom();
            float scaleZoomout = getMinZoom();
            // Exact float equality: at zoom 1.0 with a minimum of 1.0 the pager can swipe again.
            // Any zoom above the minimum keeps the pager locked so pan gestures stay on the page.
            if (zoomLevel == scaleZoomout) {
                listener.setPagerInputEnabled(true);
            } else {
                listener.setPagerInputEnabled(false);
            }
        }
        if (stickerView != null) {
            // Only a canvas that holds stickers has a selection to clear and redraw.
            if (stickerView.getStickerCount() > 0) {
                stickerView.clearHandlingSticker();
                stickerView.invalidateStickers();
            }
        }
        // A running animation is toggled through scheduleToggle rather than stopped directly.
        if (animating) {
            scheduleToggle();
        }
        removeOverlay();
        mode = -1;
        clearAllStickers();
    }

    public final void postRefresh() {
        if (stickerView == null) {
            return;
        }
        // ActionRunnable2 with code 3 is posted to the sticker view's queue, so it runs on the UI
        // thread after the current pass. With no sticker view this returns quietly.
        stickerView.post(new ActionRunnable2(this, 3));
    }

    /**
     * Copies the page background into the static fields of PlannerEditorFragment. The gradient is
     * set to null when the page has none, so the previous page's gradient does not carry over.
     * Nothing changes when there is no page or no background.
     */
    public final void syncBackgroundFromPage() {
        if (currentData != null && currentData.getBackgroundJson() != null) {
            BackgroundJson backgroundJson = currentData.getBackgroundJson();
            backgroundJson.getBackgroundImage();
            PlannerEditorFragment.backgroundColor = backgroundJson.getBackgroundColor();
            if (backgroundJson.getObGradientColor() != null) {
                PlannerEditorFragment.gradientColor = backgroundJson.getObGradientColor();
                return;
            }
            PlannerEditorFragment.gradientColor = null;
        }
    }

    public final void addPendingReminder(ArrayList list, String label, PW_PlannerEditText editText, long time, String value, boolean enabled, String extra) {
        // The reminder is keyed by the edit text's id as a string, and its sixth argument is
        // always an empty string. The note is set after construction.
        PendingReminder reminder = new PendingReminder(this, label, String.valueOf(editText.getId()), value, time, "", enabled);
        reminder.note = extra;
        list.add(reminder);
        DateHelper.formatTime(time);
    }

    public final void refreshHost() {
        if (listener != null) {
            listener.refreshPages();
        }
    }

    /**
     * Stores the new start time on the sticker and rewrites every date-type field. Each field is
     * formatted with its own pattern and font case. Fields of other time types are left untouched.
     */
    public final void updateDateTexts(HyperLinkTextView textSticker, Date date) {
        textSticker.startTime = date.getTime();
        for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) textSticker.editTexts) {
            editText.getTimeType();
            if (editText.getTimeType() != null && (editText.getTimeType().equals("ob_date")
                    || editText.getTimeType().equals("ob_start_date") || editText.getTimeType().equals("ob_end_date")
                    || editText.getTimeType().equals("ob_monthyear") || editText.getTimeType().equals("ob_weekrange")
                    || editText.getTimeType().equals("ob_weekendrange"))) {
                Format format;
                try {
                    // The field's own pattern is tried first. An invalid pattern makes
                    // SimpleDateFormat throw, and the default pattern for that time type is used
                    // instead.
                    format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                } catch (Exception e) {
                    // fall back to the default pattern of this time type
                    format = new SimpleDateFormat(DateHelper.getDefaultPattern(editText.getTimeType()), Locale.getDefault());
                    e.printStackTrace();
                }
                editText.getTimeType();
                date.getTime();
                switch (editText.getTimeType()) {
                    // Week and weekend ranges get the new time and are redrawn by the sticker
                    // itself, not by the formatter here.
                    case "ob_weekrange":
                        editText.setTimeInMillis(date.getTime());
                        textSticker.updateWeekRange(editText, true);
                        break;
                    case "ob_date":
                    case "ob_monthyear":
                    case "ob_start_date": {
                        editText.setTimeInMillis(date.getTime());
                        String formatted = format.format(Long.valueOf(date.getTime()));
                        textAnimationDelay += formatted.length() * 50;
                        // The old text is cleared before appending so the new date replaces it
                        // rather than being added to it.
                        editText.getText().clear();
                        DateHelper.appendText(editText, HyperLinkTextView.applyFontCase(formatted, editText.getFontCase()));
                        break;
                    }
                    case "ob_weekendrange":
                        editText.setTimeInMillis(date.getTime());
                        textSticker.updateWeekendRange(editText, true);
                        break;
                    case "ob_end_date": {
                        PlannerSticker plannerSticker = textSticker.plannerSticker;
                        // With dayCount 7 and a start day D, the end field shows D plus 6 days.
                        // When there is no planner sticker or dayCount is 0 or less, the end field
                        // keeps its old text.
                        if (plannerSticker != null && plannerSticker.getDayCount() > 0) {
                            // the end date lies dayCount - 1 days after the start date
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(date.getTime());
                            // Calendar.add carries across month and year boundaries, so adding 6
                            // days near the end of a month lands in the next month.
                            calendar.add(Calendar.DATE, textSticker.plannerSticker.getDayCount() - 1);
                            long endTime = calendar.getTimeInMillis();
                            DateHelper.formatTime(endTime);
                            editText.setTimeInMillis(endTime);
                            String formatted = format.format(Long.valueOf(endTime));
                            textAnimationDelay += formatted.length() * 50;
                            editText.getText().clear();
                            DateHelper.appendText(editText, HyperLinkTextView.applyFontCase(formatted, editText.getFontCase()));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Applies a bullet symbol to the handling sticker; an empty string removes bullets. A
     * HyperLinkTextView gets the bullet either on its selected field (in bullet mode) or on all
     * its fields, and the change is sent to AlignmentPanelFragment. A wrapped AutoResizeText gets
     * it on the whole text, and the change is sent to TextStickerFragment.
     */
    @Override
    public final void applyBullet(String bulletText) {
        if (stickerView != null) {
            LayerView handler = stickerView.getHandlingView();
            if (handler instanceof HyperLinkTextView) {
                // Set through a static call, so the hint bullet is shared by every
                // HyperLinkTextView.
                HyperLinkTextView.setBulletOnHint(bulletText);
                HyperLinkTextView textSticker = (HyperLinkTextView) handler;

                // Refers to the sticker's own list, not a separate one, so every change below acts
                // on the sticker's fields.
                ArrayList<PW_PlannerEditText> reminderViewsCopy = textSticker.editTexts;
                PW_PlannerEditText targetEditText = textSticker.selectedEditText;
                if (bulletMode && targetEditText != null) {

                    targetEditText.setSymbolBullet(bulletText);
                    if (!bulletText.isEmpty()) {
                        textSticker.setBulletInPet(targetEditText);
                        textSticker.invalidate();
                    } else {
                        // Removing the bullet restores the field's original text, then sets its
                        // reminders, hyperlinks and calendar events again on the restored text.
                        Objects.toString(targetEditText.getText());
                        targetEditText.getText().toString();
                        textSticker.setOriginalText(targetEditText);
                        targetEditText.setMultipleReminders(targetEditText.getMultipleReminders());
                        targetEditText.setHyperlinks(targetEditText.getHyperLinkArrayList());
                        targetEditText.setCalendarEventArrayList(targetEditText.getCalendarEventArrayList());
                    }
                } else {

                    textSticker.setSymbolBullet(bulletText);
                    if (!bulletText.isEmpty()) {
                        for (PW_PlannerEditText p : reminderViewsCopy) {
                            // Only these four time types are skipped. Start and end date fields
                            // are treated as ordinary fields and receive the bullet.
                            if (p.getTimeType() != null
                                    && (p.getTimeType().equals("ob_date")
                                    || p.getTimeType().equals("ob_monthyear") || p.getTimeType().equals("ob_weekrange")
                                    || p.getTimeType().equals("ob_weekendrange"))) {
                                continue; // date fields get no bullet
                            } else {
                                textSticker.setBulletInPet(p);
                            }

                        }
                        textSticker.invalidate();
                    } else {
                        // Passing null restores the original text of all fields at once.
                        textSticker.setOriginalText(null);
                    }
                    // Reminders, hyperlinks and calendar events are set again on every field, and
                    // their spans are refreshed, because the text under them has just been
                    // rewritten.
                    for (PW_PlannerEditText p : reminderViewsCopy) {
                        p.setMultipleReminders(p.getMultipleReminders());
                        p.refreshReminderSpans();
                    }
                    for (PW_PlannerEditText p : reminderViewsCopy) {
                        p.setHyperlinks(p.getHyperLinkArrayList());
                        p.refreshHyperlinkSpans();
                    }


                    for (PW_PlannerEditText p : reminderViewsCopy) {
                        p.setCalendarEventArrayList(p.getCalendarEventArrayList());
                    }


                }
                // Action type 5 records a change to a hyperlink text sticker; plain text stickers
                // use 1 below.
                int actionType = 5;
                addStickerToList(actionType, handler);
                stickerView.getClass();
                // The sticker is converted to a serialisable PlannerSticker so the panel can show
                // the updated values. The moved edit text is added only when a field is selected.
                PlannerSticker textSticker1 = PW_StickerView.toPlannerSticker(textSticker);
                Bundle sendResult = new Bundle();
                sendResult.putSerializable("planner_sticker", textSticker1);
                if (targetEditText != null) {
                    sendResult.putSerializable("planner_text", targetEditText.getMovedEditText());
                }

                // The fragment manager is used only while the activity is alive and this fragment
                // is attached. The panel is found by its class name as tag and is skipped when it
                // is not open.
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()){
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        AlignmentPanelFragment sendToStickerFragment = (AlignmentPanelFragment) fragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                        if (sendToStickerFragment != null) {
                            sendToStickerFragment.applyStickerUpdate(sendResult);
                        }
                    }
                }
                refreshStickerOrder();
                return;
            } else if (handler instanceof FontListCallback) {
                FontListCallback yy = (FontListCallback) handler;
                TextSticker2 textSticker = yy.autoResizeText;
                if (textSticker != null) {
                    textSticker.setSymbolBullet(bulletText);
                    if (!bulletText.isEmpty()) {
                        textSticker.setListBullet();
                        textSticker.resizeText();
                        refreshStickerBorder(textSticker);
                        handler.invalidate();
                    } else if (textSticker.getOriginalText() != null) {
                        textSticker.setText(textSticker.getOriginalText());
                        textSticker.setMultipleReminders(textSticker.getMultipleReminders());
                        textSticker.setHyperlinks(textSticker.getHyperLinkArrayList());
                        textSticker.setCalendarEventArrayList(textSticker.getCalendarEventArrayList());

                        yy.updateText(textSticker, true);
                        // For type 1, the curve is set again to its own value so it is redrawn
                        // along the restored text.
                        if (textSticker.getCurrentType() == 1) {
                            textSticker.setTextCurve(textSticker.getTextCurve());
                        }
                        textSticker.resizeText();
                        refreshStickerBorder(textSticker);
                        stickerView.postInvalidate();

                    }
                    int actionType = 1;
                    addStickerToList(actionType, handler);
                    stickerView.getClass();
                    // The change is converted to a serialisable TextJson and sent to
                    // TextStickerFragment, under the same attached-fragment check as above.
                    TextJson textSticker1 = PW_StickerView.toTextJson(textSticker);
                    Bundle sendResult = new Bundle();
                    sendResult.putSerializable("text_sticker", textSticker1);
                    if (AppUtils2.isContextAlive(getActivity() ) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextStickerFragment sendToStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (sendToStickerFragment != null) {
                                sendToStickerFragment.restoreChildFragments(sendResult);
                            }
                        }
                    }
                    refreshStickerOrder();
                }
            }
        }
    }




    /**
     * Runs only when the activity is alive, the fragment is added, it has a view and some view has
     * focus. For a focused EditText, FocusRunnable is posted and a new EditTextWatcher is added.
     * Each call adds another watcher to the same field.
     */
    public final void attachTextWatcher(int i) {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        if (!AppUtils2.isActivityAlive(activity)|| !isAdded()) return;
        if (activity.getCurrentFocus() == null || getView() == null)
            return;
        View focusView = activity.getCurrentFocus();
        if (focusView instanceof EditText) {
            EditText editText = (EditText) focusView;
            editText.post(new FocusRunnable(this, i, editText));
            TextWatcher watcher = new EditTextWatcher(this, i);
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * The overlay is removed and released only when the container exists; with a null container,
     * activeTask is kept.
     */
    public final void removeOverlay() {
        if (activeTask != null) {
            if (container != null) {
                container.removeView(activeTask);
                activeTask.release();
                activeTask = null;
            }
        }
    }

    public final void exportImage(DataSource source) {
        if (cardView == null || currentData == null) return;
        // Stickers are brought to the front before writing so they appear in the exported image.
        bringStickersToFront();
        // The path is the image folder joined with a generated file name and passed through
        // getLocalizedStringForClass. An empty result skips both writing and the host
        // notification.
        savedFilePath = getLocalizedStringForClass(PlanWizApplication.imageFolderPath + buildFileName());
        if (!savedFilePath.isEmpty()) {
            Uri imageUri;
            try {
                if (savedFilePath.startsWith("content://")) {
                    imageUri = Uri.parse(savedFilePath);
                    try (OutputStream os = activity.getContentResolver().openOutputStream(imageUri)) {
                        source.writeTo(os);
                    }
                } else {
                    File downloadFile = new File(savedFilePath);
                    try (OutputStream outputStream = new FileOutputStream(downloadFile)) {
                        source.writeTo(outputStream);
                    }
                }
                source.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // The path is stored even when the write failed, since the catch only logs.
            if (pageData != null) {
                pageData.setSaveFilePath(savedFilePath);
            }
            if (pageData != null) {
                // Set from width greater than height, so a 1200 by 800 page stores true.
                PlannerEditorFragment.isPortrait = pageData.getWidth() > pageData.getHeight();
            }
            if (listener != null) {
                String path = savedFilePath;
                if (path != null && !path.isEmpty()) {
                    // A non-empty path resets renderedPageIndex to 0, stores the path as designId
                    // and then requests printing. Otherwise the progress bar is only hidden.
                    listener.renderedPageIndex = 0;
                    listener.hideDefaultProgressBar();
                    listener.designId = path;
                    listener.onPrintRequested();
                } else {
                    listener.hideDefaultProgressBar();
                }
            }
        }
        // These run on every call past the first check, even when the path was empty: the drawing
        // cache is dropped and the preview is shown again.
        if (cardView != null) {
            cardView.destroyDrawingCache();
        }
        if (previewImage != null) {
            previewImage.setVisibility(View.VISIBLE);
        }
    }

}
