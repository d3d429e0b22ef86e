/*
 * Restores a multi-field planner sticker from a saved PlannerItem and handles a few sticker-canvas
 * events for an editor fragment. applyPlannerItem works in a fixed order. First it detaches
 * editing state and applies the main text fields with their styles, then headings, then each
 * date-bearing group (hour, day of week, day, pickers, week of year, month). Each group is either
 * copied from saved values matched by view id or regenerated with Calendar arithmetic.
 * onStickerReleased either opens a floating action mode for a sticker in edit mode or settles a
 * dropped one, while clearReminders and savePageBitmap reset reminder ids and hand a page bitmap
 * to a background worker. Shared state lives in public fields such as stickerView, anchorView,
 * actionMode, plannerSettings and reminders.
 */
package unnamed;
import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

/**
 * Suppresses the lint warning raised when touch listeners are set on views without a matching
 * performClick call.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class EditorCanvas extends BaseFragment implements View.OnClickListener, StickerViewListener, EditorListener, EditorCallback3 {

    // View that starts the floating action mode; when it is null, releasing a sticker in edit mode
    // does nothing.
    public View anchorView;
    public Date date;
    // The currently open action mode, finished and replaced each time a sticker in edit mode is
    // released, so at most one is open through this field.
    public ActionMode actionMode;
    public PW_ZoomLayout zoom_layout;
    public FrameLayout stickerContainer;
    public ImageView backgroundImage;
    public CanvasTool canvasTool;
    public int pageIndex;
    public PW_StickerView stickerView;
    public LinearLayout linearLayout;
    public OptionsView optionsView;
    // Cleared to false whenever a sticker that is not in edit mode is released.
    public boolean isDirty;
    public boolean isCategory;
    public boolean isLoaded;
    public int imgCount;
    public long lastClickTime;
    public boolean isPageChanged;
    public final Gson drawingStore;
    public boolean isSaving;
    // Reset to 0 by clearReminders before reminder ids are wiped.
    public int reminders;
    public final int maxStickers;
    // Its usePlannerDate flag decides whether generated day-of-week and month-grid dates start
    // from the planner's date or from today; it must be set before dates are generated.
    public PlannerSettings plannerSettings;

    /**
     * Restores the texts, styles and dates of a planner sticker from the saved planner item,
     * or falls back to the defaults of each text field when nothing was saved.
     */
    public final void applyPlannerItem(PlannerSticker plannerItem, StickerView sticker) {
        // Nothing happens unless saved texts exist and the sticker is a MultiFieldText. normalize
        // runs before any getter below, so every value read afterwards is the normalized one.
        if (plannerItem.getPlannerTexts() != null && sticker instanceof MultiFieldText) {
            PlannerItemUtils.normalize(plannerItem);
            MultiFieldText planner = (MultiFieldText) sticker;
            ArrayList dowEditTexts = planner.dowEditTexts;
            ArrayList hourEditTexts = planner.hourEditTexts;
            ArrayList dayEditTexts = planner.dayEditTexts;
            ArrayList plannerEditTexts = planner.plannerEditTexts;
            // Editing on the focused field is ended and the sticker's shared watcher detached
            // first, so the many setText calls below do not reach that watcher.
            PW_PlannerEditText focused = planner.focusedEditText;
            if (focused != null) {
                focused.isEditing = false;
                focused.removeTextChangedListener(planner.textWatcher);
                planner.focusedEditText.clearFocus();
                planner.focusedEditText = null;
            }
            // Any throwable in the whole restore is printed and swallowed, so a failure part way
            // leaves earlier fields restored and later ones untouched.
            try {
                planner.firstDayOfWeek = plannerItem.getFirstDayOfWeek();
                planner.plannerDate = plannerItem.getPlannerDate();
                ArrayList<PlannerText> plannerTexts = plannerItem.getPlannerTexts();
                // Saved texts are applied only when their count equals the number of fields, for
                // example 12 fields and 12 saved texts; with 12 fields and 11 saved texts every
                // field is reset to its defaults instead.
                if (!plannerTexts.isEmpty() && plannerEditTexts.size() == plannerTexts.size()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) plannerEditTexts) {
                        // A TextWatcher kept in the view tag is detached and the tag cleared
                        // before the text is replaced.
                        if (editText.getTag() instanceof TextWatcher) {
                            editText.removeTextChangedListener((TextWatcher) editText.getTag());
                            editText.setTag(null);
                        }
                        // Read before the new text is set, so adjustLines can compare the old line
                        // count with the new one.
                        int lineCount = editText.getLineCount();
                        for (PlannerText plannerText : plannerTexts) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setText(plannerText.getText());
                                float size = plannerText.getSize();
                                // A stored size of 0 means no size was saved, so the app default
                                // is used; unit 0 in setTextSize is pixels.
                                if (size == 0.0F) {
                                    size = AppConstants.defaultTextSize;
                                }
                                editText.setTextSize(0, size);
                                // Missing alignment falls back to 1.
                                editText.setTextAlign(plannerText.getTextAlign() != null ? plannerText.getTextAlign().intValue() : 1);
                                editText.setTextStyle(plannerText.getTextStyle());
                                // These flags are stored as Integer values where only 1 means on;
                                // null or any other value counts as off.
                                boolean isBold = plannerText.getIsTextBold() != null && plannerText.getIsTextBold().intValue() == 1;
                                boolean isItalic = plannerText.getIsTextItalic() != null && plannerText.getIsTextItalic().intValue() == 1;
                                boolean isStrike = plannerText.getIsTextStrike() != null && plannerText.getIsTextStrike().intValue() == 1;
                                boolean isUnderline = plannerText.getUnderline();
                                // 16 = strike-through flag, 8 = underline flag
                                if (isStrike && isUnderline) {
                                    // 24 is 16 plus 8, both decorations. The three set branches
                                    // replace the whole flag word with these bits, while the last
                                    // branch clears only the two bits and keeps the others.
                                    editText.setPaintFlags(24);
                                } else if (isStrike) {
                                    editText.setPaintFlags(16);
                                } else if (isUnderline) {
                                    editText.setPaintFlags(8);
                                } else {
                                    editText.setPaintFlags(editText.getPaintFlags() & ~0x18);
                                }
                                // Values follow the Typeface style constants: 0 normal, 1 bold, 2
                                // italic, 3 bold italic; for example bold and italic both on gives
                                // 3.
                                int style = isItalic && isBold ? 3 : isItalic ? 2 : isBold ? 1 : 0;
                                int fontColor;
                                // The font name and loaded typeface are also stored on the field.
                                // If loading the font or parsing the colour throws, the fixed
                                // fallback colour below is used.
                                try {
                                    String fontName = editText.fontName = plannerText.getFontName();
                                    editText.setTypeface(editText.typeface = FontUtils.getTypeface(getContext(), fontName), style);
                                    fontColor = Color.parseColor(FontUtils.toColorString(plannerText.getFontColor()));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    fontColor = -16777216;
                                }
                                editText.setTextColor(fontColor);
                                // A non-empty bullet rebuilds bullet spans from the current text;
                                // an empty one restores the field's original text when it has one.
                                String bullet = plannerText.getBullet();
                                editText.setSymbolBullet(bullet);
                                if (!bullet.isEmpty()) {
                                    if (editText.getSymbolBullet() != null && editText.getOriginalText() != null) {
                                        editText.getSymbolBullet();
                                        editText.getOriginalText();
                                        Editable editable = editText.getText();
                                        // Existing bullet spans are stripped before
                                        // applyBulletText, so the new bullets are not laid on top
                                        // of the old ones.
                                        MultiFieldText.stripBulletSpans(editable);
                                        planner.applyBulletText(editText, editable.toString());
                                        FontUtils.refreshSpans(editText);
                                        editText.invalidate();
                                    }
                                } else if (editText.getOriginalText() != null) {
                                    editText.setText(editText.getOriginalText());
                                }
                                // Time type, time, date format, alpha and visibility come straight
                                // from the saved text.
                                editText.setTimeType(plannerText.getTimeType());
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setDateFormat(plannerText.getDateFormat());
                                editText.setAlpha(plannerText.getAlpha());
                                editText.setVisibility(plannerText.getVisibility());
                                // refresh comes first, then adjustLines and updateBounds resize
                                // the field and sticker from the final text; doing this before the
                                // text is complete would size them from stale content.
                                editText.refresh();
                                planner.adjustLines(lineCount, editText, editText.getText());
                                planner.updateBounds(editText);
                                // Reminder data, hyperlinks and calendar events are restored last;
                                // hyperlinks and events keep their current values when none were
                                // saved.
                                editText.setMultipleReminders(plannerText.getMultipleReminders());
                                editText.setReminder_id(plannerText.getReminder_id());
                                if (plannerText.getHyperLinks() != null) {
                                    editText.setHyperlinks(plannerText.getHyperLinks());
                                }
                                if (plannerText.getCalendarEvents() != null) {
                                    editText.setCalendarEventArrayList(plannerText.getCalendarEvents());
                                }
                                // The task runs later from the view's message queue, after this
                                // method returns. The break means only the first saved text with a
                                // matching id is applied to each field.
                                planner.post(new MultiFieldTextTask(planner, 2));
                                break;
                            }
                        }
                    }
                } else {
                    // Fallback path: every main field returns to its default text, size, colour,
                    // alignment and typeface, with bullet and strike or underline removed.
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) plannerEditTexts) {
                        int lineCount = editText.getLineCount();
                        if (editText.getTag() instanceof TextWatcher) {
                            editText.removeTextChangedListener((TextWatcher) editText.getTag());
                            editText.setTag(null);
                        }
                        editText.setSymbolBullet("");
                        editText.setText(editText.defaultText);
                        editText.setTextSize(0, editText.defaultTextSize);
                        editText.setTextColor(editText.defaultTextColor);
                        editText.setTextAlign(editText.defaultTextAlign);
                        editText.setPaintFlags(editText.getPaintFlags() & ~0x18);
                        try {
                            editText.setTypeface(FontUtils.getTypeface(getContext(), editText.defaultFontName));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        planner.resetBullet(editText);
                        editText.refresh();
                        planner.adjustLines(lineCount, editText, editText.getText());
                        planner.updateBounds(editText);
                    }
                }
                // With saved headings, only fields with a matching id change and the rest keep
                // their text; with none saved, every heading goes back to its defaultText.
                ArrayList<PlannerText> headingText = plannerItem.getHeadingText();
                for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.headingEditTexts) {
                    int lineCount = editText.getLineCount();
                    if (!headingText.isEmpty()) {
                        for (PlannerText plannerText : headingText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setText(plannerText.getText());
                                editText.refresh();
                                planner.adjustLines(lineCount, editText, editText.getText());
                                planner.updateBounds(editText);
                            }
                        }
                        continue;
                    }
                    editText.setText(editText.defaultText);
                    editText.refresh();
                    planner.adjustLines(lineCount, editText, editText.getText());
                    planner.updateBounds(editText);
                }
                ArrayList<PlannerText> hourText = plannerItem.getHourText();
                ArrayList<PlannerText> dowText = plannerItem.getDowText();
                ArrayList<PlannerText> dayText = plannerItem.getDayText();
                ArrayList<PlannerText> mltDateText = plannerItem.getMltDateText();
                ArrayList<PlannerText> datePickerText = plannerItem.getDatePickerText();
                ArrayList<PlannerText> timePickerText = plannerItem.getTimePickerText();
                ArrayList<PlannerText> woyText = plannerItem.getWoyText();
                ArrayList<PlannerText> monthText = plannerItem.getMonthText();
                int firstDayOfWeek = plannerItem.getFirstDayOfWeek();
                // today anchors generated dates when the settings do not use the planner date.
                Date today = new Date();
                // A stored planner date of 0 means unset, so the current time is used.
                Date plannerDate = planner.plannerDate == 0L ? new Date() : new Date(planner.plannerDate);
                DateFormat debugFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());
                try {
                    debugFormat.format(plannerDate);
                    hourText.size();
                    dowText.size();
                    dayText.size();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Calendar.getInstance();
                // Hour fields copy saved format, time, reminder, text and colour by id; without
                // saved values they get default format, time, text and colour.
                if (hourText != null && !hourText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) hourEditTexts) {
                        for (PlannerText plannerText : hourText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setDateFormat(plannerText.getDateFormat());
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                } else {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) hourEditTexts) {
                        editText.setDateFormat(editText.defaultDateFormat);
                        editText.setTimeInMillis(editText.defaultTimeInMillis);
                        editText.setText(editText.defaultText);
                        editText.setTextColor(editText.defaultTextColor);
                        planner.updateBounds(editText);
                    }
                }
                // Only these two linear templates also restore saved visibility for day-of-week
                // and day fields.
                boolean isLinear = planner.templateName.equals("ob_quarterly_linear") || planner.templateName.equals("ob_monthly_linear");
                PlannerSettings settings = this.plannerSettings;
                if (dowText != null && !dowText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) dowEditTexts) {
                        for (PlannerText plannerText : dowText) {
                            if (editText.getId() == plannerText.getId()) {
                                if (isLinear) {
                                    editText.setVisibility(plannerText.getVisibility());
                                }
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                } else {
                    // Without saved values the names are generated, starting at the week start of
                    // the planner date or at today, depending on usePlannerDate.
                    Calendar calendar = settings.usePlannerDate ? PlannerDateUtils.getWeekStart(firstDayOfWeek, plannerDate) : PlannerDateUtils.today();
                    Iterator iterator = dowEditTexts.iterator();
                    String lastTimeType = "";
                    while (iterator.hasNext()) {
                        PW_PlannerEditText editText = (PW_PlannerEditText) iterator.next();
                        DateFormat format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                        // lastTimeType is empty for the first field, so no restart happens there.
                        // When the time type changes between neighbours the calendar restarts at
                        // today; for example seven fields of one type then seven of another both
                        // begin on their own start day.
                        if (!lastTimeType.isEmpty() && !lastTimeType.equals(editText.getTimeType())) {
                            calendar = PlannerDateUtils.today();
                        }
                        editText.setTimeInMillis(calendar.getTimeInMillis());
                        editText.setText(format.format(calendar.getTime()));
                        editText.setTextColor(editText.defaultTextColor);
                        // Field 7 is DAY_OF_WEEK, so each field gets the next day.
                        calendar.add(7, 1);
                        lastTimeType = editText.getTimeType();
                        planner.updateBounds(editText);
                    }
                }
                if (dayText != null && !dayText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) dayEditTexts) {
                        for (PlannerText plannerText : dayText) {
                            if (editText.getId() == plannerText.getId()) {
                                if (isLinear) {
                                    editText.setVisibility(plannerText.getVisibility());
                                }
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                editText.isAligned = planner.getAlign() == editText.getAlign();
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                } else if (!planner.templateName.equals("ob_weekly") && !planner.templateName.equals("ob_hourly_weekly")) {
                    // Cells start at the first day of the month grid, built from the planner date
                    // or today; current holds the planner date with its HOUR and MINUTE fields (10
                    // and 12) zeroed for the month comparison.
                    Calendar calendar = PlannerDateUtils.getMonthGridStart(firstDayOfWeek, settings.usePlannerDate ? plannerDate : today);
                    Calendar current = Calendar.getInstance();
                    current.setTime(plannerDate);
                    current.set(10, 0);
                    current.set(12, 0);
                    Iterator iterator = dayEditTexts.iterator();
                    String lastTimeType = "";
                    while (iterator.hasNext()) {
                        PW_PlannerEditText editText = (PW_PlannerEditText) iterator.next();
                        DateFormat format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                        if (!lastTimeType.isEmpty() && !lastTimeType.equals(editText.getTimeType())) {
                            // A change of time type restarts the grid from today's month grid
                            // start, even when the planner date was used at first.
                            calendar = PlannerDateUtils.getMonthGridStart(firstDayOfWeek, today);
                        }
                        editText.setTimeInMillis(calendar.getTimeInMillis());
                        editText.setText(format.format(calendar.getTime()));
                        editText.setTextColor(editText.defaultTextColor);
                        // Checked before the calendar moves on, so it refers to the date just
                        // written; field 5 is the day of the month, advanced by one per cell.
                        boolean sameMonth = PlannerDateUtils.isSameMonth(current, calendar);
                        calendar.add(5, 1);
                        lastTimeType = editText.getTimeType();
                        // days outside the current month are dimmed
                        editText.setAlpha(sameMonth ? 1.0F : 0.5F);
                        planner.updateBounds(editText);
                    }
                } else {
                    // Weekly templates get consecutive days from today, all fully opaque; a change
                    // of time type restarts at the month grid start of the planner date.
                    Calendar calendar = PlannerDateUtils.today();
                    Iterator iterator = dayEditTexts.iterator();
                    String lastTimeType = "";
                    while (iterator.hasNext()) {
                        PW_PlannerEditText editText = (PW_PlannerEditText) iterator.next();
                        DateFormat format = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
                        if (!lastTimeType.isEmpty() && !lastTimeType.equals(editText.getTimeType())) {
                            calendar = PlannerDateUtils.getMonthGridStart(firstDayOfWeek, plannerDate);
                        }
                        editText.setTimeInMillis(calendar.getTimeInMillis());
                        editText.setText(format.format(calendar.getTime()));
                        editText.setTextColor(editText.defaultTextColor);
                        calendar.add(5, 1);
                        lastTimeType = editText.getTimeType();
                        editText.setAlpha(1.0F);
                        planner.updateBounds(editText);
                    }
                }
                // The remaining groups are restored only when saved values exist; when a list is
                // empty, its fields keep whatever they already show.
                if (mltDateText != null && !mltDateText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.mltDateEditTexts) {
                        for (PlannerText plannerText : mltDateText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (timePickerText != null && !timePickerText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.timePickerEditTexts) {
                        for (PlannerText plannerText : timePickerText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (datePickerText != null && !datePickerText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.datePickerEditTexts) {
                        for (PlannerText plannerText : datePickerText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (woyText != null && !woyText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.woyEditTexts) {
                        for (PlannerText plannerText : woyText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                if (monthText != null && !monthText.isEmpty()) {
                    for (PW_PlannerEditText editText : (ArrayList<PW_PlannerEditText>) planner.monthEditTexts) {
                        for (PlannerText plannerText : monthText) {
                            if (editText.getId() == plannerText.getId()) {
                                editText.setTimeInMillis(plannerText.getTimeInMillis());
                                editText.setReminder_id(plannerText.getReminder_id());
                                editText.setText(plannerText.getText());
                                editText.setAlpha(plannerText.getAlpha());
                                MultiFieldText.applyFontColor(editText, plannerText.getFontColor());
                            }
                        }
                    }
                }
                // Linear templates are laid out again only after every field has its final text.
                if (PlannerDateUtils.isLinearTemplate(planner.templateName)) {
                    planner.updateLinearLayout();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Runs when the handling sticker is released. A sticker in edit mode shows its options and
    // opens a floating action mode (type 1) on anchorView, after finishing any mode already open.
    @Override
    public final void onStickerReleased() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            StickerView handlingView = stickerView.getHandlingView();
            if (handlingView != null) {
                if (handlingView.isInEditMode()) {
                    if (anchorView != null) {
                        showStickerOptions(this.stickerView.getHandlingView());
                        ActionMode mode = actionMode;
                        if (mode != null) {
                            mode.finish();
                            actionMode = null;
                        }
                        actionMode = anchorView.startActionMode(new StickerActionModeCallback(this, 1), 1);
                        return;
                    }
                } else {
                    // A released sticker that is not in edit mode and not locked is shifted down 2
                    // pixels and marked dropped, then its handling ends and its border and view
                    // are redrawn.
                    isDirty = false;
                    PW_StickerView view = this.stickerView;
                    if (view != null) {
                        StickerView handling = view.handlingView;
                        if (handling != null && !handling.isLocked()) {
                            View handlingItemView = view.handlingView;
                            handlingItemView.setY(handlingItemView.getY() + 2.0F);
                            StickerView dropped = view.handlingView;
                            dropped.isDropped = true;
                            dropped.setHandling(false);
                            PW_IconAndBorderView borderView = view.iconBorderView;
                            if (borderView != null) {
                                // The border view is updated before invalidating, so it redraws at
                                // the sticker's new position.
                                borderView.updateBounds();
                                view.iconBorderView.invalidate();
                            }
                            view.handlingView.invalidate();
                        }
                    }
                }
            }
        }
    }

    // Sets reminders to 0, sets every main text field's reminder id to -1, then refreshes the
    // planner dates. With a given planner only that sticker changes; with null, every
    // MultiFieldText on stickerView does, so stickerView must then be set. Date-group fields keep
    // their reminder ids.
    public final void clearReminders(MultiFieldText planner, Date date) {
        reminders = 0;
        if (planner != null) {
            for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) planner.plannerEditTexts) {
                text.setReminder_id(-1);
            }
            refreshPlannerDates(planner, date);
            return;
        }
        for (StickerView sticker : stickerView.getAllSticker()) {
            if (sticker instanceof MultiFieldText) {
                MultiFieldText multiFieldText = (MultiFieldText) sticker;
                for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) multiFieldText.plannerEditTexts) {
                    text.setReminder_id(-1);
                }
                refreshPlannerDates(multiFieldText, date);
            }
        }
    }

    public final void savePageBitmap(Bitmap bitmap, int i) {
        PageTemplate jsonList = getCurrentJsonList();
        // Failures in these reads are swallowed, so the save below is always scheduled.
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (jsonList != null) {
                jsonList.getMainUUID();
            }
            Object fallback = "NULL";
            Objects.toString(jsonList != null ? ((PlannerSticker) jsonList.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (jsonList != null) {
                ((PlannerSticker) jsonList.getPlannerJson().get(0)).getPlannerType();
            }
            (jsonList != null ? Integer.valueOf(((PlannerSticker) jsonList.getPlannerJson().get(0)).getSrcPageIndex()) : fallback).toString();
            if (jsonList != null) {
                JsonDebugUtils.describe(jsonList);
            }
        } catch (Throwable ignored) {}
        // The save task gets this fragment, the index i and the bitmap. It runs on the io
        // scheduler and its result is delivered on the main thread to SaveBitmapCallback, so this
        // method returns before the bitmap is written.
        SaveBitmapTask task = new SaveBitmapTask(this, i, bitmap, 0);
        new BackgroundTask(task).runOn(WorkerSchedulers.io).deliverOn(MainSchedulers.main()).start(new SaveBitmapCallback(this, 0));
    }
}
