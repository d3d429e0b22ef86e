/*
 * Runs one step of work on a PlannerStickerView, picked by the integer action given to the
 * constructor, so the step can be posted to a Handler and run later on that Handler's thread.
 * Action 1 rebuilds the editable text views from the view's planData: it sorts and merges the
 * stored text lists, inflates and configures one PW_PlannerEditText per item, files each into one
 * of the view's category lists, and, if nothing throws, posts a new task with action 3. Action 2
 * gives the date, weekday, month, week and hour views their times and labels for the planner's
 * type and date. Action 3 reapplies alpha to the views already in the lists. Actions 2 and 3 both
 * end by applying the weekend highlight, notifying plannerListener and performing loadAction. The
 * lists belong to the view and are shared by all these steps, so actions 2 and 3 work on whatever
 * action 1 last placed there; action 0 hands the view to editorListener, and any other value
 * clears hourPickerOpen.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds only the target view and the action code, both final, so one instance does exactly one
 * step and can be posted and run later without any further setup.
 */
public final class PlannerUpdateTask implements Runnable {

    /**
     * Branch chosen in run: 0 notifies the editor listener, 1 rebuilds the views, 2 arranges
     * dates, 3 updates alphas, and any other value takes the default branch.
     */
    public final int action;

    /**
     * Every branch reads or writes this view's lists, layout fields and listeners; the task keeps
     * no state of its own apart from this reference and the action code.
     */
    public final PlannerStickerView planner;

    /**
     * The parameter order is view first, then action; callers such as case 1 below build the
     * follow-up task as new PlannerUpdateTask(view, 3).
     */
    public PlannerUpdateTask(PlannerStickerView view, int action) {
        super();
        this.action = action;
        this.planner = view;
    }

    /**
     * Each numbered case returns or ends the switch right after its work, so exactly one step runs
     * for each posted task.
     */
    @Override
    public final void run() {

        switch (action) {
            // When no editorListener is set this branch does nothing at all.
            case 0: {
                PlannerStickerView plannerScreenView = planner;
                PlannerEditorListener editorListener = plannerScreenView.editorListener;
                if (editorListener != null) {
                    editorListener.onPlannerReady(plannerScreenView);
                }
                return;
            }

            // These locals are aliases for the view's own lists, not copies, so the clear and add
            // calls below change the view's state directly, and later tasks see the result.
            case 1: {
                final PlannerStickerView plannerScreenView = planner;
                final ArrayList<PW_PlannerEditText> timePickerTexts = plannerScreenView.timePickerTexts;
                final ArrayList<PW_PlannerEditText> datePickerTexts = plannerScreenView.datePickerTexts;
                final ArrayList<PW_PlannerEditText> textFields = plannerScreenView.textFields;
                final ArrayList<PW_PlannerEditText> monthTexts = plannerScreenView.monthTexts;
                final ArrayList<PW_PlannerEditText> weekTexts = plannerScreenView.weekTexts;
                final ArrayList<PW_PlannerEditText> multiDayTexts = plannerScreenView.multiDayTexts;
                ArrayList<PW_PlannerEditText> dayTexts = plannerScreenView.dayTexts;
                ArrayList<PW_PlannerEditText> dowTexts = plannerScreenView.dowTexts;
                ArrayList<PW_PlannerEditText> hourTexts = plannerScreenView.hourTexts;

                ArrayList<PW_PlannerEditText> headingTexts = plannerScreenView.headingTexts;

                // An exception anywhere in the rebuild goes to the outer catch. Views filed into
                // the lists before the failure stay there, and the follow-up action-3 task is not
                // posted.
                try {
                    // The svg sizes define the document's coordinate space, and the scale factors
                    // map document units to the planner's width and height. Example: docWidth 1000
                    // and width 500 give scaleX 0.5, so a text stored at svgX 200 is placed at x
                    // 100.
                    plannerScreenView.svgWidth = plannerScreenView.planData.getDocWidth();
                    plannerScreenView.svgHeight = plannerScreenView.planData.getDocHeight();

                    plannerScreenView.scaleX = plannerScreenView.planData.getWidth() / plannerScreenView.svgWidth;
                    plannerScreenView.scaleY = plannerScreenView.planData.getHeight() / plannerScreenView.svgHeight;

                    // All ten lists are emptied before rebuilding, so running this branch again
                    // replaces the earlier views instead of adding duplicates of them.
                    headingTexts.clear();
                    hourTexts.clear();
                    dowTexts.clear();
                    dayTexts.clear();
                    multiDayTexts.clear();
                    weekTexts.clear();
                    monthTexts.clear();
                    textFields.clear();
                    datePickerTexts.clear();
                    timePickerTexts.clear();

                    try {
                        GsonProvider.getGson().toJson(plannerScreenView.planData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each stored list is sorted in place with its own StickerZComparator before
                    // merging. Because the sort changes the order held inside planData itself, it
                    // also decides the order in which views are created and filed below. A null
                    // list is skipped.
                    if (plannerScreenView.planData.getPlannerTexts() != null) {
                        Collections.sort(plannerScreenView.planData.getPlannerTexts(), new StickerZComparator(14));
                    }
                    if (plannerScreenView.planData.getHourText() != null) {
                        Collections.sort(plannerScreenView.planData.getHourText(), new StickerZComparator(15));
                    }
                    if (plannerScreenView.planData.getDowText() != null) {
                        Collections.sort(plannerScreenView.planData.getDowText(), new StickerZComparator(16));
                    }
                    if (plannerScreenView.planData.getDayText() != null) {
                        Collections.sort(plannerScreenView.planData.getDayText(), new StickerZComparator(17));
                    }
                    if (plannerScreenView.planData.getMltDateText() != null) {
                        Collections.sort(plannerScreenView.planData.getMltDateText(), new StickerZComparator(18));
                    }
                    if (plannerScreenView.planData.getTimePickerText() != null) {
                        Collections.sort(plannerScreenView.planData.getTimePickerText(), new StickerZComparator(19));
                    }
                    if (plannerScreenView.planData.getDatePickerText() != null) {
                        Collections.sort(plannerScreenView.planData.getDatePickerText(), new StickerZComparator(20));
                    }
                    if (plannerScreenView.planData.getWoyText() != null) {
                        Collections.sort(plannerScreenView.planData.getWoyText(), new StickerZComparator(21));
                    }
                    if (plannerScreenView.planData.getMonthText() != null) {
                        Collections.sort(plannerScreenView.planData.getMonthText(), new StickerZComparator(22));
                    }
                    if (plannerScreenView.planData.getHeadingText() != null) {
                        Collections.sort(plannerScreenView.planData.getHeadingText(), new StickerZComparator(23));
                    }
                    // The merge order differs from the sort order above: plain planner texts come
                    // first, the picker lists last. The category of each view is chosen later from
                    // its timeType, so a plain planner text that carries an hour or day type is
                    // filed ahead of the items from the dedicated lists.
                    ArrayList<PlannerText> allTexts = new ArrayList<>();
                    if (plannerScreenView.planData.getPlannerTexts() != null) {
                        allTexts.addAll(plannerScreenView.planData.getPlannerTexts());
                    }
                    if (plannerScreenView.planData.getHourText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getHourText());
                    }
                    if (plannerScreenView.planData.getDowText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getDowText());
                    }
                    if (plannerScreenView.planData.getDayText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getDayText());
                    }
                    if (plannerScreenView.planData.getMltDateText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getMltDateText());
                    }
                    if (plannerScreenView.planData.getWoyText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getWoyText());
                    }
                    if (plannerScreenView.planData.getMonthText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getMonthText());
                    }
                    if (plannerScreenView.planData.getHeadingText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getHeadingText());
                    }
                    if (plannerScreenView.planData.getDatePickerText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getDatePickerText());
                    }
                    if (plannerScreenView.planData.getTimePickerText() != null) {
                        allTexts.addAll(plannerScreenView.planData.getTimePickerText());
                    }
                    // One view is built for each merged item, in merge order. The category lists
                    // therefore receive their views in that order until sortTextLists runs after
                    // the loop.
                    for (PlannerText plannerText : allTexts) {

                        // The svg values stay in document units. They are copied onto the view
                        // unchanged, and only the x and y position are scaled below.
                        float viewX = plannerText.getSvgX();
                        float viewY = plannerText.getSvgY();
                        float width = plannerText.getSvgW();
                        float height = plannerText.getSvgH();
                        float size = plannerText.getSvgFontSize();
                        int lines = plannerText.getSvgLineCount();
                        float baseLineAdjust = plannerText.getSvgDy();
                        float lineSpacing = plannerText.getReqLineHeight();
                        float baseLineSpacing = plannerText.getSvgBaseLine();
                        int reminderId = plannerText.getReminder_id();

                        // Inflating with a null root means no layout_ attributes of the layout's
                        // root are applied, which is why explicit layout params are set further
                        // down.
                        PW_PlannerEditText textView = (PW_PlannerEditText) LayoutInflater.from(plannerScreenView.getContext())
                                .inflate(R.layout.pw_edit_text, null);

                        // The view id is taken from the stored item, so a view can be matched back
                        // to its planner item by id.
                        textView.setId(plannerText.getId());

                        // setParent links the view back to the planner before any other setter
                        // runs, and the geometry, line and baseline values are then copied as
                        // stored.
                        textView.setParent(plannerScreenView);
                        textView.setSvgX(viewX);
                        textView.setSvgY(viewY);
                        textView.setSvgW(width);
                        textView.setSvgH(height);
                        textView.setSvgFontSize(size);
                        textView.setSvgLineCount(lines);
                        textView.setSvgDy(baseLineAdjust);
                        textView.setReqLineHeight(lineSpacing);
                        textView.setSvgBaseLine(baseLineSpacing);
                        // The day, weekday and hour indexes, the bgId, the fixed date and the
                        // repeat count are carried over unchanged. The monthly linear branch of
                        // arrangeDates later uses dayIndex to pair an entry field with its day
                        // text.
                        textView.setDayIndex(plannerText.getDayIndex());
                        textView.setDowIndex(plannerText.getDowIndex());
                        textView.setHourIndex(plannerText.getHourIndex());
                        textView.bgId = plannerText.getBgId();
                        textView.setFixedDate(plannerText.getFixedDate());
                        textView.setRepeatCount(plannerText.getRepeatCount());
                        textView.setReminder_id(reminderId);

                        // The timeType decides both the category the view is filed into at the end
                        // of this loop and how the 1970 time repair below treats the item.
                        textView.setTimeType(plannerText.getTimeType());
                        textView.setTimeInMillis(plannerText.getTimeInMillis());

                        // Each view keeps its own date format pattern and font case. arrangeDates
                        // builds a SimpleDateFormat from this pattern for every label, so an
                        // invalid pattern fails there, not here.
                        textView.setDateFormat(plannerText.getDateFormat());
                        textView.setFontCase(plannerText.getFontCase());

                        // Only the position is scaled. The view is laid out at its document width
                        // and then scaled at draw time, with the pivot at the top-left. Example:
                        // width 300 and scaleX 0.5 give a layout width of 300, drawn 150 wide from
                        // x = svgX × 0.5.
                        float textViewX = viewX * plannerScreenView.scaleX;
                        float textViewY = viewY * plannerScreenView.scaleY;

                        // Math.round converts the float width to whole pixels, so 299.6 becomes
                        // 300. The height comes from the content, because the layout params use
                        // WRAP_CONTENT.
                        int textViewWidth = Math.round(width);
                        Math.round(height);
                        textView.setX(textViewX);
                        textView.setY(textViewY);
                        // setYPos records the same scaled y that setY applies, so the view's own
                        // record of its position matches where it was placed.
                        textView.setYPos(textViewY);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(textViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                        // textSize is a shared field on the planner that is overwritten for every
                        // item. A stored size of 0 falls back to ViewUtils.defaultTextSize, and
                        // the size is applied in raw pixels with no density scaling.
                        plannerScreenView.textSize = plannerText.getSize();
                        if (plannerScreenView.textSize == 0.0F) {
                            plannerScreenView.textSize = ViewUtils.defaultTextSize;
                        }
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, plannerScreenView.textSize);

                        // A null stored alignment becomes 1. The planner's align field then holds
                        // the value of the last item processed.
                        plannerScreenView.align = plannerText.getTextAlign() != null ? plannerText.getTextAlign() : 1;
                        textView.setTextAlign(plannerScreenView.align);

                        plannerText.getText();
                        // The stored text is set before the style and the bullet handling, because
                        // the bullet step below reads the view's current Editable and
                        // originalText.
                        textView.setText(plannerText.getText());
                        textView.setTextStyle(plannerText.getTextStyle());

                        // Only the boxed value 1 turns strike on; null or any other number leaves
                        // it off. The same rule holds for bold and italic below.
                        plannerScreenView.isStrike = (plannerText.getIsTextStrike() != null && plannerText.getIsTextStrike() == 1);

                        // The underline value is copied as stored, with no null or numeric check,
                        // and passed straight to the view together with the strike flag.
                        plannerScreenView.underline = plannerText.getUnderline();
                        textView.setStrikeText(plannerScreenView.isStrike);
                        textView.setUnderline(plannerScreenView.underline);

                        // isBold and isItalic, like isStrike, are fields shared on the planner, so
                        // after the loop they hold the last item's values.
                        plannerScreenView.isBold = (plannerText.getIsTextBold() != null && plannerText.getIsTextBold() == 1);

                        plannerScreenView.isItalic = (plannerText.getIsTextItalic() != null && plannerText.getIsTextItalic() == 1);

                        textView.setBoldText(plannerScreenView.isBold);
                        textView.setItalicText(plannerScreenView.isItalic);

                        // If the font lookup or setFont throws, the trace is printed and the view
                        // keeps the font it was inflated with; building continues with the
                        // colours.
                        try {
                            plannerScreenView.fontName = plannerText.getFontName();
                            plannerScreenView.typeface = AppUtils2.getTypeface(plannerScreenView.getContext(), plannerScreenView.fontName);
                            textView.setFont(plannerScreenView.fontName, plannerScreenView.typeface, plannerText.isSelectedFromMyFont());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Color.parseColor throws for a string it cannot parse. Because the
                        // first-time colours are in the same try block, a bad font colour also
                        // skips them, and the view keeps its inflated text colour.
                        try {
                            String colorString = AppUtils2.normalizeHexColor(plannerText.getFontColor());
                            int newColor = Color.parseColor(colorString);
                            textView.setTextColor(newColor);

                            // Each first-time colour is parsed only when it is non-null and
                            // non-empty. Otherwise the view's field keeps its existing value.
                            String firstTimeTextColor = plannerText.getFirstTimeTextColor();
                            if (firstTimeTextColor != null && !firstTimeTextColor.isEmpty()) {
                                textView.firstTimeTextColor = Color.parseColor(firstTimeTextColor);
                            }

                            // The old first-time colour follows the same rule as the first-time
                            // colour above.
                            String firstTimeOldTextColor = plannerText.getFirstTimeOldTextColor();
                            if (firstTimeOldTextColor != null && !firstTimeOldTextColor.isEmpty()) {
                                textView.firstTimeOldTextColor = Color.parseColor(firstTimeOldTextColor);
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // The bullet is stored on the view before the check, so a date or time
                        // text still records its bullet even though the bullet text is not applied
                        // to it.
                        String bullet = plannerText.getBullet();
                        textView.setSymbolBullet(bullet);
                        // Bullets are applied only to texts that are not of a date or time type.
                        // Any other text falls to the else branch, which restores its originalText
                        // when there is one.
                        if (!bullet.equals("") && !CalendarUtils.isDateTimeType(textView.getTimeType())) {

                            if (textView.getSymbolBullet() != null && textView.getOriginalText() != null) {
                                textView.getSymbolBullet();
                                textView.getOriginalText();

                                // The view's current Editable is passed to prepareBulletText
                                // first, and its string form is then handed to applyBullets.
                                // applyBullets therefore sees any change made to that buffer, and
                                // refreshBullets runs last on the finished view.
                                Editable editable2 = textView.getText();
                                PlannerStickerView.prepareBulletText(editable2);
                                plannerScreenView.applyBullets(textView, editable2.toString());
                                AppUtils2.refreshBullets(textView);
                            }

                        } else if (textView.getOriginalText() != null) {
                            // Putting originalText back undoes any earlier bullet formatting on a
                            // text that now has no bullet or has a date or time type.
                            textView.setText(textView.getOriginalText());
                        }

                        // The text is fitted to the unscaled layout width, matching the width
                        // given in the layout params, before scaling is applied.
                        PlannerStickerView.fitTextToWidth(textViewWidth, textView, textView.getText());

                        // refreshText runs after bullets and fitting, so it works on the final
                        // text content.
                        textView.refreshText();

                        // With the pivot at 0,0 the scale grows right and down from the top-left
                        // corner, so setX and setY remain the corner's screen position. With the
                        // default centre pivot the scaled box would drift away from the stored
                        // position.
                        textView.setPivotX(0.0F);
                        textView.setPivotY(0.0F);

                        // The same scale factors that placed the view now shrink or enlarge its
                        // drawing, so the document geometry maps exactly onto the planner's size.
                        textView.setScaleX(plannerScreenView.scaleX);
                        textView.setScaleY(plannerScreenView.scaleY);

                        // Multiple reminders are passed even when null, while hyperlinks and
                        // calendar events are set only when the stored list is non-null.
                        textView.setMultipleReminders(plannerText.getMultipleReminders());
                        if (plannerText.getHyperLinks() != null) {
                            textView.setHyperlinks(plannerText.getHyperLinks());
                        }
                        if (plannerText.getCalendarEvents() != null) {
                            textView.setCalendarEventArrayList(plannerText.getCalendarEvents());
                        }

                        // Texts stored with a time at the epoch get their real date from the planner date
                        if (plannerText.getTimeInMillis() != 0L) {
                            // The calendar uses the default time zone, and only its YEAR field is
                            // tested. A repair needs three things: year 1970, a matching type
                            // prefix, and non-empty text.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(plannerText.getTimeInMillis());
                            if (calendar.get(Calendar.YEAR) == 1970 && (
                                    plannerText.getTimeType().startsWith("ob_hour") || plannerText.getTimeType().startsWith("ob_dow") || plannerText.getTimeType().startsWith("ob_day")
                            ) && plannerText.getText() != null && !plannerText.getText().isEmpty()) {

                                // The date is parsed from the view's text against plannerDate and
                                // written to both the stored item and the view, so planData itself
                                // keeps the repaired time.
                                long time = PlannerStickerView.parseDateWithBase(textView, plannerScreenView.plannerDate);
                                textView.getTimeType();
                                Objects.toString(textView.getText());
                                CalendarUtils.toDate(time);

                                plannerText.setTimeInMillis(time);

                                textView.setTimeInMillis(time);
                            } else if (calendar.get(Calendar.YEAR) == 1970 && (
                                    plannerText.getTimeType().startsWith("ob_time_picker") || plannerText.getTimeType().startsWith("ob_date_picker")
                            ) && plannerText.getText() != null && !plannerText.getText().isEmpty()) {

                                // Picker texts get the same repair as hour, weekday and day texts.
                                // The only difference is the order in which the view and the
                                // stored item are updated.
                                long time = PlannerStickerView.parseDateWithBase(textView, plannerScreenView.plannerDate);
                                textView.getTimeType();
                                Objects.toString(textView.getText());
                                CalendarUtils.toDate(time);
                                textView.setTimeInMillis(time);
                                plannerText.setTimeInMillis(time);
                            }

                        }

                        // Alpha is set only when the stored value is not 1, so otherwise the view
                        // keeps its default. arrangeDates and updateAlphas later pass their own
                        // alpha values to addEditText.
                        if (plannerText.getAlpha() != 1F) {
                            textView.setAlpha(plannerText.getAlpha());
                        }
                        // A stored visibility other than 1 is passed straight to setVisibility, so
                        // it must be one of the View visibility constants.
                        if (plannerText.getVisibility() != 1) {
                            textView.setVisibility(plannerText.getVisibility());
                        }

                        // A null timeType is treated as an empty string and falls through to
                        // textFields. The prefix tests run in order, so the first match decides
                        // the list.
                        String type = plannerText.getTimeType() == null ? "" : plannerText.getTimeType();

                        // Hour, weekday, day, week, month and picker texts are disabled so they
                        // cannot be typed into, because their text is produced from dates.
                        // Multi-day and heading texts stay enabled.
                        if (type.startsWith("ob_hour")) {
                            textView.setEnabled(false);
                            hourTexts.add(textView);
                        } else if (type.startsWith("ob_dow")) {
                            textView.setEnabled(false);
                            dowTexts.add(textView);
                        } else if (type.startsWith("ob_day")) {
                            textView.setEnabled(false);
                            dayTexts.add(textView);
                        } else if (type.equals("ob_mltdate")) {
                            // ob_mltdate and ob_woy are matched exactly, not by prefix, unlike the
                            // hour, weekday, day and heading tests.
                            multiDayTexts.add(textView);
                        } else if (type.equals("ob_woy")) {
                            textView.setEnabled(false);
                            weekTexts.add(textView);
                        } else if (type.equals("ob_month")) {
                            textView.setEnabled(false);
                            monthTexts.add(textView);
                        } else if (type.startsWith("ob_heading")) {
                            // Headings are matched by prefix and left enabled. Later passes only
                            // re-add them with the planner alpha and never change their text.
                            headingTexts.add(textView);
                        } else if (type.equals("ob_date_picker")) {
                            textView.setEnabled(false);
                            datePickerTexts.add(textView);
                        } else if (type.equals("ob_time_picker")) {
                            textView.setEnabled(false);
                            timePickerTexts.add(textView);
                        } else {
                            // A single-line free text field gets the IME Next action, so the
                            // keyboard's action key moves to the next field instead of inserting a
                            // newline.
                            if (lines == 1) {
                                textView.setSingleLine(true);
                                textView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            textFields.add(textView);
                        }

                    }

                    // sortTextLists runs only after every view has been filed, so each category
                    // list is put into its final order before any later step walks it by position.
                    plannerScreenView.sortTextLists();

                    // The alpha pass is posted, not called, so it runs on mainHandler's thread
                    // after this run returns. Note that a rebuild posts action 3, not action 2.
                    PlannerStickerView.mainHandler.post(new PlannerUpdateTask(plannerScreenView, 3));

                } catch (Exception e) {
                    // The failure is printed and recorded with Crashlytics, together with device
                    // and function keys and the planner serialised to JSON.
                    e.printStackTrace();

                    FirebaseCrashlytics.getInstance().recordException(e,
                            CrashReportUtils.putDeviceAndFunction(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION",
                                    "makeEditTextFromReEdit")
                                    .putString("PLANNER_JSON", GsonProvider.getGson().toJson(plannerScreenView.planData))
                                    .build());
                }

                return;
            }

            case 2:
                // Cases 2 and 3 delegate to the private methods below, each of which ends by
                // notifying plannerListener and performing loadAction.
                arrangeDates();
                return;

            case 3:
                updateAlphas();
                return;

            default:
                // Any action outside 0 to 3 only clears the hour-picker flag on the planner.
                planner.hourPickerOpen = false;
        }

    }

    /**
     * Moves a Calendar cursor through each category list in list order, giving every view a time
     * in millis and a label formatted with its own date format, then passes it to addEditText with
     * an alpha. The lists must already be in display order. When consecutive views change
     * timeType, a cursor restarts at its period start, so each group of views covers the same
     * dates.
     */
    private void arrangeDates() {

        PlannerStickerView plannerScreenView = planner;

        // The other version's sticker editor (plannerCallback), into whose page the updated item
        // was written back at the end, stands with that step in PlannerUpdateTaskOtherVersion; the
        // running page collects its planner items from the views when it saves.

        ArrayList<PW_PlannerEditText> headingTexts = plannerScreenView.headingTexts;
        ArrayList<PW_PlannerEditText> timePickerTexts = plannerScreenView.timePickerTexts;
        ArrayList<PW_PlannerEditText> datePickerTexts = plannerScreenView.datePickerTexts;
        ArrayList<PW_PlannerEditText> weekTexts = plannerScreenView.weekTexts;
        ArrayList<PW_PlannerEditText> multiDayTexts = plannerScreenView.multiDayTexts;
        ArrayList<PW_PlannerEditText> textFields = plannerScreenView.textFields;
        ArrayList<PW_PlannerEditText> monthTexts = plannerScreenView.monthTexts;
        ArrayList<PW_PlannerEditText> hourTexts = plannerScreenView.hourTexts;
        ArrayList<PW_PlannerEditText> dowTexts = plannerScreenView.dowTexts;
        ArrayList<PW_PlannerEditText> dayTexts = plannerScreenView.dayTexts;

        // Opacity is a percentage turned into a fraction: 80 gives 0.8. A null opacity gives -1,
        // which is passed on as is, and halved to -0.5 for cells outside the period.
        float alpha = plannerScreenView.planData.getOpacity() != null ? plannerScreenView.planData.getOpacity() / 100.0f : -1.0f;

        // Without planner data, weeks start on Monday, whatever the stored first day of week is.
        int weekStartDay = plannerScreenView.hasPlannerData ? plannerScreenView.planData.getFirstDayOfWeek() : Calendar.MONDAY;

        // daterescevet holds plannerDate. plannerCalendar starts at the current moment and is
        // replaced by getDayStart only in the daily, hourly-weekly and multi-day branches when
        // hour labels must be built. For any other type, hour labels start from the moment this
        // method runs.
        Date daterescevet = new Date(plannerScreenView.plannerDate);
        Calendar plannerCalendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());

        // true when the hour texts already carry text and only need their alpha applied
        boolean isBookingDateSet;

        // Each planner type fills a different set of lists. Lists that its branch does not touch
        // are re-added later with unchanged text, or not at all.
        switch (plannerScreenView.plannerType) {
            // Weekly: weekday labels start at getWeekStart and step one day each. Example: if that
            // returns Monday the 8th, seven texts are labelled Monday the 8th through Sunday the
            // 14th.
            case "ob_weekly": {
                Calendar startweekCL = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                sdf.format(startweekCL.getTime());
                String prevFontCaseDow = "";
                for (PW_PlannerEditText texts : dowTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    // The cursor restarts only where the timeType differs from the previous
                    // view's, so two groups of seven weekday texts with different types both start
                    // at the week start instead of running on into the next week.
                    if (!prevFontCaseDow.isEmpty() && !prevFontCaseDow.equals(texts.getTimeType())) {
                        startweekCL = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    }
                    texts.setTimeInMillis(startweekCL.getTimeInMillis());
                    // applyFontCase is run on the formatted weekday name with the view's own font
                    // case, whereas day numbers below are set without it.
                    texts.setText(PlannerStickerView.applyFontCase(dfFormat.format(startweekCL.getTime()), texts.getFontCase()));
                    startweekCL.add(Calendar.DAY_OF_WEEK, 1);
                    prevFontCaseDow = texts.getTimeType();
                    plannerScreenView.addEditText(texts, alpha);
                }
                Calendar.getInstance();

                // six weeks of seven days: a whole month grid
                if (dayTexts.size() == 42) {
                    // bfdata is true when the planner has data and its date lies before the
                    // planner's startTime. It then moves the month used for the in-period test to
                    // the week start that GsonProvider computes.
                    boolean bfdata = plannerScreenView.hasPlannerData && daterescevet.getTime() < plannerScreenView.startTime;

                    Date dateRecevet;
                    if (bfdata) {
                        dateRecevet = new Date(GsonProvider.getWeekStartMillis(weekStartDay, daterescevet.getTime()));
                        sdf.format(dateRecevet.getTime());
                    } else {
                        dateRecevet = null;
                    }

                    Calendar calendarStart = Calendar.getInstance();
                    calendarStart.setFirstDayOfWeek(weekStartDay);
                    if (bfdata) {
                        calendarStart.setTime(dateRecevet);
                    } else {
                        calendarStart.setTime(daterescevet);
                    }
                    calendarStart.set(Calendar.HOUR, 0);
                    calendarStart.set(Calendar.MINUTE, 0);

                    CalendarUtils.toDate(plannerScreenView.startTime);
                    sdf.format(calendarStart.getTime());

                    // Both arms of this expression give daterescevet: when bfdata is true it is
                    // chosen directly, and when it is false dateRecevet is null. So the grid start
                    // never depends on bfdata; only calendarStart, the month compared against,
                    // does.
                    Calendar calendars = CalendarUtils.getMonthGridStart(weekStartDay, bfdata ? daterescevet : dateRecevet == null ? daterescevet : dateRecevet);
                    sdf.format(calendars.getTime());

                    // The cursor is advanced only after the month comparison, so each cell is
                    // tested against its own date. With alpha 0.8, a leading cell from the
                    // previous month gets 0.4.
                    for (PW_PlannerEditText texts : dayTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                        texts.setTimeInMillis(calendars.getTimeInMillis());
                        texts.setText(dfFormat.format(calendars.getTime()));
                        boolean isCurrentWeek = CalendarUtils.isSameMonth(calendarStart, calendars);
                        calendars.add(Calendar.DAY_OF_MONTH, 1);

                        float dottuneda;
                        if (isCurrentWeek) {
                            dottuneda = alpha;
                        } else {
                            dottuneda = alpha / 2.0F;
                        }

                        // isCurrentPeriod and firstTimeAlphaValue are stored on the view, and the
                        // view's alpha set through addEditText is what updateAlphas later reuses
                        // for day texts.
                        texts.isCurrentPeriod = isCurrentWeek;
                        texts.firstTimeAlphaValue = dottuneda;
                        plannerScreenView.addEditText(texts, dottuneda);
                    }
                    // The 42-cell case breaks out here, so the week-strip day loop below runs only
                    // for other sizes.
                    isBookingDateSet = false;
                    break;
                }

                // Other sizes: day texts step one day each from getWeekStart, restarting on every
                // timeType change, all at full alpha.
                Calendar dayCalendar = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                String preDWTDate = "";
                for (PW_PlannerEditText texts : dayTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    // The same restart rule applies as for the weekday labels, so several groups
                    // of day texts each begin on the same week start.
                    if (!preDWTDate.isEmpty() && !preDWTDate.equals(texts.getTimeType())) {
                        dayCalendar = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    }
                    texts.setTimeInMillis(dayCalendar.getTimeInMillis());
                    texts.setText(dfFormat.format(dayCalendar.getTime()));
                    dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    preDWTDate = texts.getTimeType();
                    plannerScreenView.addEditText(texts, alpha);
                }
                isBookingDateSet = false;
                break;
            }

            // Yearly: with minimal days in the first week set to 1, week 1 is the week containing
            // January 1. Setting DAY_OF_WEEK to the week start can land in the previous December:
            // if January 1 is a Wednesday and weeks start on Sunday, the first label is three days
            // earlier.
            case "ob_yearly": {
                Calendar monthCursor = Calendar.getInstance();
                monthCursor.setTime(daterescevet);
                monthCursor.set(Calendar.DAY_OF_YEAR, 1);
                Calendar dowCalendar = Calendar.getInstance();
                dowCalendar.setTime(daterescevet);
                dowCalendar.setMinimalDaysInFirstWeek(1);
                dowCalendar.setFirstDayOfWeek(weekStartDay);
                // The calendar resolves this date from YEAR, WEEK_OF_YEAR and DAY_OF_WEEK. The
                // year comes from the planner date, because setTime ran first.
                dowCalendar.set(Calendar.WEEK_OF_YEAR, 1);
                dowCalendar.set(Calendar.DAY_OF_WEEK, weekStartDay);
                sdf.format(dowCalendar.getTime());
                String prevFontCaseDow = "";
                for (PW_PlannerEditText texts : dowTexts) {
                    // Each change of timeType advances the month cursor by one and restarts the
                    // weekday cursor at the week-start day of week 1 of that month, so each
                    // weekday group heads the next month's grid.
                    if (!prevFontCaseDow.isEmpty() && !prevFontCaseDow.equals(texts.getTimeType())) {
                        monthCursor.add(Calendar.MONTH, 1);
                        dowCalendar = Calendar.getInstance();
                        dowCalendar.setTime(daterescevet);
                        dowCalendar.setMinimalDaysInFirstWeek(1);
                        dowCalendar.setFirstDayOfWeek(weekStartDay);
                        dowCalendar.set(Calendar.MONTH, monthCursor.get(Calendar.MONTH));
                        dowCalendar.set(Calendar.WEEK_OF_MONTH, 1);
                        dowCalendar.set(Calendar.DAY_OF_WEEK, weekStartDay);
                    }
                    texts.setTimeInMillis(dowCalendar.getTimeInMillis());
                    texts.setText(PlannerStickerView.applyFontCase(new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault())
                            .format(dowCalendar.getTime()), texts.getFontCase()));
                    dowCalendar.add(Calendar.DAY_OF_WEEK, 1);
                    prevFontCaseDow = texts.getTimeType();
                    plannerScreenView.addEditText(texts, alpha);
                }

                // Month texts start on January 1 of the planner's year and step one month each.
                // Twelve texts cover the year; a thirteenth would show the next January.
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTime(daterescevet);
                monthCalendar.set(Calendar.DAY_OF_YEAR, 1);
                sdf.format(monthCalendar.getTime());
                for (PW_PlannerEditText texts : monthTexts) {
                    texts.setTimeInMillis(monthCalendar.getTimeInMillis());
                    texts.setText(new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault())
                            .format(monthCalendar.getTime()));
                    monthCalendar.add(Calendar.MONTH, 1);
                    plannerScreenView.addEditText(texts, alpha);
                }

                Calendar currentMonth = Calendar.getInstance();
                currentMonth.setTime(daterescevet);
                currentMonth.set(Calendar.DAY_OF_YEAR, 1);
                Calendar dayCalendar = Calendar.getInstance();
                dayCalendar.setTime(daterescevet);
                dayCalendar.setMinimalDaysInFirstWeek(1);
                dayCalendar.setFirstDayOfWeek(weekStartDay);
                dayCalendar.set(Calendar.WEEK_OF_YEAR, 1);
                dayCalendar.set(Calendar.DAY_OF_WEEK, weekStartDay);
                int dayCount = 0;
                // Day texts are cut into grids of 42. The first grid starts from week 1 of the
                // year, and each later grid starts from week 1 of the next month. Example: 100
                // texts give 42 for January, 42 for February and 16 for March.
                for (PW_PlannerEditText texts : dayTexts) {
                    // every 42 day texts form the grid of the next month
                    if (dayCount == 42) {
                        currentMonth.add(Calendar.MONTH, 1);
                        CalendarUtils.toDate(currentMonth.getTimeInMillis());
                        dayCalendar = Calendar.getInstance();
                        dayCalendar.setTime(daterescevet);
                        dayCalendar.setMinimalDaysInFirstWeek(1);
                        dayCalendar.setFirstDayOfWeek(weekStartDay);
                        dayCalendar.set(Calendar.MONTH, currentMonth.get(Calendar.MONTH));
                        dayCalendar.set(Calendar.WEEK_OF_MONTH, 1);
                        dayCalendar.set(Calendar.DAY_OF_WEEK, weekStartDay);
                        CalendarUtils.toDate(dayCalendar.getTimeInMillis());
                        dayCount = 0;
                    }
                    // Leading and trailing days of a grid that belong to a neighbouring month get
                    // half alpha and are marked as outside the current period.
                    boolean isCurrentMonth = CalendarUtils.isSameMonth(currentMonth, dayCalendar);
                    float dottuneda;
                    if (isCurrentMonth) {
                        dottuneda = alpha;
                    } else {
                        dottuneda = alpha / 2.0F;
                    }
                    texts.isCurrentPeriod = isCurrentMonth;
                    texts.firstTimeAlphaValue = dottuneda;
                    texts.setTimeInMillis(dayCalendar.getTimeInMillis());
                    texts.setText(new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault())
                            .format(dayCalendar.getTime()));
                    dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    dayCount++;
                    plannerScreenView.addEditText(texts, dottuneda);
                }
                isBookingDateSet = false;
                break;
            }

            // Weekend type: both cursors start from getWeekdayRangeStart with the planner's
            // maxWeekDay. Weekday and day labels step one day and restart on each timeType change,
            // all at full alpha.
            case "ob_weekend": {
                Calendar plannerCalendarstart = CalendarUtils.getWeekdayRangeStart(daterescevet, weekStartDay, plannerScreenView.maxWeekDay);
                Calendar plannerCalendarend = CalendarUtils.getWeekdayRangeStart(daterescevet, weekStartDay, plannerScreenView.maxWeekDay);
                sdf.format(plannerCalendarstart.getTime());
                sdf.format(plannerCalendarend.getTime());
                String preFontCaseDow = "";
                for (PW_PlannerEditText day_of_week : dowTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(day_of_week.getDateFormat(), Locale.getDefault());
                    // The weekday cursor and the day cursor restart independently, so weekday and
                    // day groups can have different lengths.
                    if (!preFontCaseDow.isEmpty() && !preFontCaseDow.equals(day_of_week.getTimeType())) {
                        plannerCalendarstart = CalendarUtils.getWeekdayRangeStart(daterescevet, weekStartDay, plannerScreenView.maxWeekDay);
                    }
                    day_of_week.setTimeInMillis(plannerCalendarstart.getTimeInMillis());
                    day_of_week.setText(PlannerStickerView.applyFontCase(dfFormat.format(plannerCalendarstart.getTime()), day_of_week.getFontCase()));
                    plannerCalendarstart.add(Calendar.DAY_OF_WEEK, 1);
                    preFontCaseDow = day_of_week.getTimeType();
                    plannerScreenView.addEditText(day_of_week, alpha);
                }

                String preDWTDate = "";
                for (PW_PlannerEditText texts : dayTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    if (!preDWTDate.isEmpty() && !preDWTDate.equals(texts.getTimeType())) {
                        plannerCalendarend = CalendarUtils.getWeekdayRangeStart(daterescevet, weekStartDay, plannerScreenView.maxWeekDay);
                    }
                    texts.setTimeInMillis(plannerCalendarend.getTimeInMillis());
                    texts.setText(dfFormat.format(plannerCalendarend.getTime()));
                    plannerCalendarend.add(Calendar.DAY_OF_MONTH, 1);
                    preDWTDate = texts.getTimeType();
                    plannerScreenView.addEditText(texts, alpha);
                }
                isBookingDateSet = false;
                break;
            }

            // Monthly: weekday headers step from getWeekStart, and day cells step from
            // getMonthGridStart. Each day cell is dimmed when its month differs from the planner
            // date's month.
            case "ob_monthly": {
                Calendar calendarStart = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                Calendar calendarEnd = CalendarUtils.getMonthGridStart(weekStartDay, daterescevet);

                sdf.format(daterescevet);
                sdf.format(calendarStart.getTime());
                sdf.format(calendarEnd.getTime());

                String preDOWDate = "";
                for (PW_PlannerEditText texts : dowTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    if (!preDOWDate.isEmpty() && !preDOWDate.equals(texts.getTimeType())) {
                        calendarStart = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    }
                    texts.setTimeInMillis(calendarStart.getTimeInMillis());
                    texts.setText(PlannerStickerView.applyFontCase(dfFormat.format(calendarStart.getTime()), texts.getFontCase()));
                    calendarStart.add(Calendar.DAY_OF_WEEK, 1);
                    preDOWDate = texts.getTimeType();
                    plannerScreenView.addEditText(texts, alpha);
                }

                Calendar calendarMonth = Calendar.getInstance();
                calendarMonth.setTime(daterescevet);
                calendarMonth.set(Calendar.HOUR, 0);
                calendarMonth.set(Calendar.MINUTE, 0);

                String preDATE = "";
                // A change of timeType restarts the day cursor at the grid start, so a second
                // group of day texts repeats the same grid instead of continuing past it.
                for (PW_PlannerEditText texts : dayTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    if (!preDATE.isEmpty() && !preDATE.equals(texts.getTimeType())) {
                        calendarEnd = CalendarUtils.getMonthGridStart(weekStartDay, daterescevet);
                    }
                    texts.setTimeInMillis(calendarEnd.getTimeInMillis());
                    texts.setText(dfFormat.format(calendarEnd.getTime()));

                    // The comparison runs before the cursor advances, so each cell is tested
                    // against its own date, as in the weekly grid.
                    boolean isCurrentMonth = CalendarUtils.isSameMonth(calendarMonth, calendarEnd);

                    calendarEnd.add(Calendar.DAY_OF_MONTH, 1);
                    preDATE = texts.getTimeType();

                    float dottuneda;
                    if (isCurrentMonth) {
                        dottuneda = alpha;
                    } else {
                        dottuneda = alpha / 2.0F;
                    }

                    texts.isCurrentPeriod = isCurrentMonth;
                    texts.firstTimeAlphaValue = dottuneda;
                    plannerScreenView.addEditText(texts, dottuneda);
                }
                isBookingDateSet = false;
                break;
            }

            case "ob_quarterly": {
                sdf.format(daterescevet);

                // three month grids of 42 days each
                if (dayTexts.size() == 126) {
                    // Month texts start at getQuarterStart and step one month each, at full alpha.
                    Calendar calDashboardcLinear = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                    sdf.format(calDashboardcLinear.getTime());
                    for (PW_PlannerEditText texts : monthTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                        texts.setTimeInMillis(calDashboardcLinear.getTimeInMillis());
                        texts.setText(dfFormat.format(calDashboardcLinear.getTime()));
                        calDashboardcLinear.add(Calendar.MONTH, 1);
                        plannerScreenView.addEditText(texts, alpha);
                    }

                    // Weekday headers use the planner's week, not the quarter's, restarting on
                    // each timeType change.
                    Calendar calStartq = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    sdf.format(calStartq.getTime());
                    String prevFontCaseDow = "";
                    for (PW_PlannerEditText texts : dowTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                        if (!prevFontCaseDow.isEmpty() && !prevFontCaseDow.equals(texts.getTimeType())) {
                            calStartq = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                        }
                        texts.setTimeInMillis(calStartq.getTimeInMillis());
                        texts.setText(PlannerStickerView.applyFontCase(dfFormat.format(calStartq.getTime()), texts.getFontCase()));
                        calStartq.add(Calendar.DAY_OF_WEEK, 1);
                        prevFontCaseDow = texts.getTimeType();
                        plannerScreenView.addEditText(texts, alpha);
                    }

                    // monthOfGrid tracks which month of the quarter the current 42 cells belong
                    // to, while calendarStartq walks the cells themselves.
                    Calendar monthOfGrid = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                    sdf.format(monthOfGrid.getTime());
                    // The walk goes back one day at a time until it reaches the calendar's own
                    // first day of week, at most six steps. Example: a quarter starting on a
                    // Thursday with Monday first goes back three days.
                    Calendar calendarStartq = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                    while (calendarStartq.get(Calendar.DAY_OF_WEEK) != calendarStartq.getFirstDayOfWeek()) {
                        calendarStartq.add(Calendar.DATE, -1);
                    }
                    sdf.format(calendarStartq.getTime());

                    int j = 0;
                    for (int i = 0; i < dayTexts.size(); i++) {
                        PW_PlannerEditText tv = dayTexts.get(i);
                        // Every 42 cells the grid moves to the next month: the quarter start is
                        // rebuilt with monthOfGrid's month and walked back to the week start,
                        // exactly like the first grid.
                        if (j == 42) {
                            monthOfGrid.add(Calendar.MONTH, 1);
                            sdf.format(monthOfGrid.getTime());
                            calendarStartq = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                            calendarStartq.set(Calendar.MONTH, monthOfGrid.get(Calendar.MONTH));
                            while (calendarStartq.get(Calendar.DAY_OF_WEEK) != calendarStartq.getFirstDayOfWeek()) {
                                calendarStartq.add(Calendar.DATE, -1);
                            }
                            sdf.format(calendarStartq.getTime());
                            j = 0;
                        }

                        // Each cell is dimmed to half alpha when its month is not monthOfGrid's,
                        // which marks the overflow days before and after each month.
                        tv.setTimeInMillis(calendarStartq.getTimeInMillis());
                        tv.setText(new SimpleDateFormat(tv.getDateFormat(), Locale.getDefault())
                                .format(calendarStartq.getTime()));
                        boolean isCurrentMonth = CalendarUtils.isSameMonth(monthOfGrid, calendarStartq);

                        float dottuneda;
                        if (isCurrentMonth) {
                            dottuneda = alpha;
                        } else {
                            dottuneda = alpha / 2.0F;
                        }

                        tv.isCurrentPeriod = isCurrentMonth;
                        tv.firstTimeAlphaValue = dottuneda;
                        calendarStartq.add(Calendar.DAY_OF_MONTH, 1);
                        plannerScreenView.addEditText(tv, dottuneda);
                        j++;
                    }

                    // Week texts use their own month and week cursors, built from the quarter
                    // start in the same way as the day grid.
                    Calendar weekMonth = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                    sdf.format(weekMonth.getTime());
                    Calendar weekCalendar = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                    while (weekCalendar.get(Calendar.DAY_OF_WEEK) != weekCalendar.getFirstDayOfWeek()) {
                        weekCalendar.add(Calendar.DATE, -1);
                    }
                    sdf.format(weekCalendar.getTime());

                    int weekCount = 0;
                    // Each group of six week texts belongs to one month. On the seventh, the month
                    // advances and the cursor goes back to the week start of that month's first
                    // day.
                    for (PW_PlannerEditText tf1 : weekTexts) {
                        // six week rows per month
                        if (weekCount == 6) {
                            weekMonth.add(Calendar.MONTH, 1);
                            sdf.format(weekMonth.getTime());
                            weekCalendar = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                            weekCalendar.set(Calendar.MONTH, weekMonth.get(Calendar.MONTH));
                            while (weekCalendar.get(Calendar.DAY_OF_WEEK) != weekCalendar.getFirstDayOfWeek()) {
                                weekCalendar.add(Calendar.DATE, -1);
                            }
                            sdf.format(weekCalendar.getTime());
                            weekCount = 0;
                        }

                        // The label is the week start's date formatted with the view's own
                        // pattern, so a week-number pattern shows the week number and a date
                        // pattern shows the first day.
                        tf1.setTimeInMillis(weekCalendar.getTimeInMillis());
                        tf1.setText(new SimpleDateFormat(tf1.getDateFormat(), Locale.getDefault())
                                .format(weekCalendar.getTime()));

                        // A week row is at full alpha only when isWeekInMonth accepts it for the
                        // row's month; otherwise it gets half alpha.
                        boolean isCurrentWeek = CalendarUtils.isWeekInMonth(weekMonth, weekCalendar);

                        float dottuneda;
                        if (isCurrentWeek) {
                            dottuneda = alpha;
                        } else {
                            dottuneda = alpha / 2.0F;
                        }

                        tf1.isCurrentPeriod = isCurrentWeek;
                        tf1.firstTimeAlphaValue = dottuneda;
                        // WEEK_OF_YEAR plus one moves the cursor exactly seven days, keeping it on
                        // the week-start weekday.
                        weekCalendar.add(Calendar.WEEK_OF_YEAR, 1);
                        weekCount++;

                        plannerScreenView.addEditText(tf1, dottuneda);
                    }
                    isBookingDateSet = false;
                    break;
                }

                // When the quarterly planner does not have exactly 126 day texts, only the month
                // texts are handled here; weekday, day and week texts get no new dates and are not
                // passed to addEditText by this method.
                Calendar calDashboardcLinear = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                sdf.format(calDashboardcLinear.getTime());
                for (PW_PlannerEditText texts : monthTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    texts.setTimeInMillis(calDashboardcLinear.getTimeInMillis());
                    texts.setText(dfFormat.format(calDashboardcLinear.getTime()));
                    calDashboardcLinear.add(Calendar.MONTH, 1);
                    plannerScreenView.addEditText(texts, alpha);
                }
                isBookingDateSet = false;
                break;
            }

            case "ob_quarterly_linear": {
                // Linear quarterly: the month labels step monthly from the quarter start, as in
                // the grid form.
                Calendar calDashboardcL = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                sdf.format(calDashboardcL.getTime());
                for (PW_PlannerEditText texts : monthTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    texts.setTimeInMillis(calDashboardcL.getTimeInMillis());
                    texts.setText(dfFormat.format(calDashboardcL.getTime()));
                    calDashboardcL.add(Calendar.MONTH, 1);
                    plannerScreenView.addEditText(texts, alpha);
                }

                // Weekday texts here are one per calendar day, in slots of 31 per month, each
                // showing the weekday of that day.
                Calendar dowMonth = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                sdf.format(dowMonth.getTime());
                Calendar calByStartq1 = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                sdf.format(calByStartq1.getTime());
                int dowCount = 0;
                for (int i = 0; i < dowTexts.size(); i++) {
                    PW_PlannerEditText texts = dowTexts.get(i);
                    SimpleDateFormat dfFormat = new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault());
                    // 31 slots per month; slots beyond the month's length are hidden
                    if (dowCount == 31) {
                        dowMonth.add(Calendar.MONTH, 1);
                        sdf.format(dowMonth.getTime());
                        calByStartq1 = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                        calByStartq1.set(Calendar.MONTH, dowMonth.get(Calendar.MONTH));
                        sdf.format(calByStartq1.getTime());
                        dowCount = 0;
                    }
                    // In a month shorter than 31 days the cursor runs into the next month and
                    // those slots are hidden. Example: April's slot 31 would show May 1 and is set
                    // GONE. This method never sets a view back to visible.
                    if (!CalendarUtils.isSameMonth(dowMonth, calByStartq1)) {
                        texts.setVisibility(View.GONE);
                    }
                    texts.setTimeInMillis(calByStartq1.getTimeInMillis());
                    texts.setText(dfFormat.format(calByStartq1.getTime()));
                    calByStartq1.add(Calendar.DAY_OF_MONTH, 1);
                    // The cursor advances even for hidden slots, which keeps it in step with the
                    // slot count until the next reset at 31.
                    plannerScreenView.addEditText(texts, alpha);
                    dowCount++;
                }

                Calendar dayMonth = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                sdf.format(dayMonth.getTime());
                Calendar calStartqlinear = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                sdf.format(calStartqlinear.getTime());
                int dayCount = 0;
                for (int i = 0; i < dayTexts.size(); i++) {
                    PW_PlannerEditText txt = dayTexts.get(i);
                    SimpleDateFormat dfFormat = new SimpleDateFormat(txt.getDateFormat(), Locale.getDefault());
                    if (dayCount == 31) {
                        dayMonth.add(Calendar.MONTH, 1);
                        sdf.format(dayMonth.getTime());
                        calStartqlinear = CalendarUtils.getQuarterStart(weekStartDay, daterescevet);
                        calStartqlinear.set(Calendar.MONTH, dayMonth.get(Calendar.MONTH));
                        sdf.format(calStartqlinear.getTime());
                        dayCount = 0;
                    }
                    if (!CalendarUtils.isSameMonth(dayMonth, calStartqlinear)) {
                        txt.setVisibility(View.GONE);
                    }
                    txt.setTimeInMillis(calStartqlinear.getTimeInMillis());
                    txt.setText(dfFormat.format(calStartqlinear.getTime()));
                    calStartqlinear.add(Calendar.DAY_OF_MONTH, 1);
                    plannerScreenView.addEditText(txt, alpha);
                    dayCount++;
                }

                // Entry fields that are not of a date or time type are paired, in list order, with
                // day texts and copy their visibility. So in April the entry fields matching slots
                // 31 are hidden too, and fields beyond the day-text count keep their own
                // visibility.
                int visibleEntries = 0;
                for (int i = 0; i < textFields.size(); i++) {
                    PW_PlannerEditText tf = textFields.get(i);
                    // visibleEntries advances only for non-date fields, so date-typed text fields
                    // do not use up a day slot.
                    if (dayTexts.size() > visibleEntries && !CalendarUtils.isDateTimeType(tf.getTimeType())) {
                        View visiET = dayTexts.get(visibleEntries);
                        if (visiET != null) {
                            tf.setVisibility(visiET.getVisibility());
                        }
                        visibleEntries++;
                    }
                }
                isBookingDateSet = false;
                break;
            }

            // When the first hour text already has text, hour labels are kept and only re-added
            // later. After a rebuild, hour views carry their saved text, so loaded labels survive
            // this step.
            case "ob_daily": {
                // An empty hour list, or a blank first hour text, makes the hour loop below build
                // fresh labels from the start of the day.
                if (!hourTexts.isEmpty() && hourTexts.get(0).getText().length() > 0) {
                    isBookingDateSet = true;
                } else {
                    plannerCalendar = CalendarUtils.getDayStart();
                    isBookingDateSet = false;
                }

                sdf.format(plannerCalendar.getTime());
                Calendar.getInstance();
                Calendar.getInstance();

                // Seven day texts form a week strip; 42 form a month grid. Any other count leaves
                // day and weekday labels untouched in the daily planner.
                if (dayTexts.size() == 7) {
                    Calendar calendarDow4 = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    sdf.format(calendarDow4.getTime());
                    for (PW_PlannerEditText setDow : dayTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(setDow.getDateFormat(), Locale.getDefault());
                        setDow.setTimeInMillis(calendarDow4.getTimeInMillis());
                        setDow.setText(dfFormat.format(calendarDow4.getTime()));
                        calendarDow4.add(Calendar.DAY_OF_WEEK, 1);
                        plannerScreenView.addEditText(setDow, alpha);
                    }

                    Calendar calDowRecm = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    String prevDowNEWSTART = "";
                    for (PW_PlannerEditText setDow : dowTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(setDow.getDateFormat(), Locale.getDefault());
                        if (!prevDowNEWSTART.isEmpty() && !prevDowNEWSTART.equals(setDow.getTimeType())) {
                            calDowRecm = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                        }
                        setDow.setTimeInMillis(calDowRecm.getTimeInMillis());
                        setDow.setText(PlannerStickerView.applyFontCase(dfFormat.format(calDowRecm.getTime()), setDow.getFontCase()));
                        calDowRecm.add(Calendar.DAY_OF_WEEK, 1);
                        prevDowNEWSTART = setDow.getTimeType();
                        plannerScreenView.addEditText(setDow, alpha);
                    }

                } else if (dayTexts.size() == 42) {
                    // In the month-grid form, month labels start from the planner date itself, not
                    // from the first of its month, and step one month each.
                    Calendar calendarMn = Calendar.getInstance();
                    calendarMn.setTime(daterescevet);
                    sdf.format(calendarMn.getTime());

                    for (PW_PlannerEditText setDate : monthTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(setDate.getDateFormat(), Locale.getDefault());
                        setDate.setTimeInMillis(calendarMn.getTimeInMillis());
                        setDate.setText(dfFormat.format(calendarMn.getTime()));
                        calendarMn.add(Calendar.MONTH, 1);
                        plannerScreenView.addEditText(setDate, alpha);
                    }

                    // These weekday headers have no restart on timeType change, unlike the
                    // week-strip form above.
                    Calendar calendarDOw1 = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    sdf.format(calendarDOw1.getTime());

                    for (PW_PlannerEditText setDow : dowTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(setDow.getDateFormat(), Locale.getDefault());
                        setDow.setTimeInMillis(calendarDOw1.getTimeInMillis());
                        setDow.setText(PlannerStickerView.applyFontCase(dfFormat.format(calendarDOw1.getTime()), setDow.getFontCase()));
                        calendarDOw1.add(Calendar.DAY_OF_WEEK, 1);
                        plannerScreenView.addEditText(setDow, alpha);
                    }

                    Calendar calendarMonth = Calendar.getInstance();
                    calendarMonth.setTime(daterescevet);
                    calendarMonth.set(Calendar.HOUR, 0);
                    calendarMonth.set(Calendar.MINUTE, 0);

                    // Grid cells start at getMonthGridStart and are dimmed when outside the
                    // planner date's month, as in the monthly branch.
                    Calendar calendarDWT = CalendarUtils.getMonthGridStart(weekStartDay, daterescevet);
                    sdf.format(calendarDWT.getTime());

                    for (PW_PlannerEditText setDate : dayTexts) {
                        SimpleDateFormat dfFormat = new SimpleDateFormat(setDate.getDateFormat(), Locale.getDefault());
                        setDate.setTimeInMillis(calendarDWT.getTimeInMillis());
                        setDate.setText(dfFormat.format(calendarDWT.getTime()));
                        boolean isCurrentMonth = CalendarUtils.isSameMonth(calendarMonth, calendarDWT);
                        calendarDWT.add(Calendar.DAY_OF_MONTH, 1);

                        float dottuneda;
                        if (isCurrentMonth) {
                            dottuneda = alpha;
                        } else {
                            dottuneda = alpha / 2.0F;
                        }

                        setDate.isCurrentPeriod = isCurrentMonth;
                        setDate.firstTimeAlphaValue = dottuneda;
                        plannerScreenView.addEditText(setDate, dottuneda);
                    }
                }
                break;
            }

            // Hourly weekly: same hour-label test as daily. Weekday and day labels then step a day
            // at a time from getWeekStart, each restarting on timeType change.
            case "ob_hourly_weekly": {
                if (!hourTexts.isEmpty() && hourTexts.get(0).getText().length() > 0) {
                    isBookingDateSet = true;
                } else {
                    plannerCalendar = CalendarUtils.getDayStart();
                    isBookingDateSet = false;
                }

                // Two separate cursors are used, so the weekday labels and the day labels each
                // start from the week start.
                Calendar calQe = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                Calendar calOhn = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                sdf.format(plannerCalendar.getTime());
                sdf.format(calQe.getTime());
                sdf.format(calOhn.getTime());

                String preFontCaseDow = "";
                for (PW_PlannerEditText day_of_week : dowTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(day_of_week.getDateFormat(), Locale.getDefault());
                    if (!preFontCaseDow.isEmpty() && !preFontCaseDow.equals(day_of_week.getTimeType())) {
                        calQe = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    }
                    day_of_week.setTimeInMillis(calQe.getTimeInMillis());
                    day_of_week.setText(PlannerStickerView.applyFontCase(dfFormat.format(calQe.getTime()), day_of_week.getFontCase()));
                    calQe.add(Calendar.DAY_OF_WEEK, 1);
                    preFontCaseDow = day_of_week.getTimeType();
                    plannerScreenView.addEditText(day_of_week, alpha);
                }

                String preDWTDate = "";
                for (PW_PlannerEditText tv : dayTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(tv.getDateFormat(), Locale.getDefault());
                    if (!preDWTDate.isEmpty() && !preDWTDate.equals(tv.getTimeType())) {
                        calOhn = CalendarUtils.getWeekStart(weekStartDay, daterescevet);
                    }
                    tv.setTimeInMillis(calOhn.getTimeInMillis());
                    tv.setText(dfFormat.format(calOhn.getTime()));
                    calOhn.add(Calendar.DAY_OF_MONTH, 1);
                    preDWTDate = tv.getTimeType();
                    plannerScreenView.addEditText(tv, alpha);
                }
                break;
            }

            // Multi-day: uses the same hour-label test, then labels multi-day texts one day apart,
            // starting at the exact plannerDate instant, with no restart between groups.
            case "ob_multiday": {
                if (!hourTexts.isEmpty() && hourTexts.get(0).getText().length() > 0) {
                    isBookingDateSet = true;
                } else {
                    plannerCalendar = CalendarUtils.getDayStart();
                    isBookingDateSet = false;
                }

                sdf.format(plannerCalendar.getTime());

                // Setting the first day of week has no effect on adding DAY_OF_MONTH, so the
                // labels depend only on plannerDate.
                Calendar dalMultiplan = Calendar.getInstance();
                dalMultiplan.setFirstDayOfWeek(weekStartDay);
                dalMultiplan.setTimeInMillis(plannerScreenView.plannerDate);

                sdf.format(dalMultiplan.getTime());
                plannerScreenView.planData.getDayCount();
                // Only multiDayTexts are labelled here; weekday and day lists are not touched by
                // this branch.
                for (PW_PlannerEditText tv : multiDayTexts) {
                    SimpleDateFormat dfFormat = new SimpleDateFormat(tv.getDateFormat(), Locale.getDefault());
                    CalendarUtils.toDate(dalMultiplan.getTimeInMillis());
                    tv.setTimeInMillis(dalMultiplan.getTimeInMillis());
                    tv.setText(dfFormat.format(dalMultiplan.getTime()));
                    dalMultiplan.add(Calendar.DAY_OF_MONTH, 1);
                    plannerScreenView.addEditText(tv, alpha);
                }
                break;
            }

            // Linear monthly: weekday and day texts both run one per day from getLinearMonthStart.
            // Any slot whose date falls outside the planner date's month is hidden.
            case "ob_monthly_linear": {
                // Two cursors from the same start let the weekday and day runs advance
                // independently.
                Calendar plannerCalendarStartmn = CalendarUtils.getLinearMonthStart(weekStartDay, daterescevet);
                Calendar plannerCalendarendmn = CalendarUtils.getLinearMonthStart(weekStartDay, daterescevet);

                sdf.format(daterescevet);
                sdf.format(plannerCalendarStartmn.getTime());
                sdf.format(plannerCalendarendmn.getTime());

                Calendar calendarOM = Calendar.getInstance();
                calendarOM.setTime(daterescevet);
                calendarOM.set(Calendar.HOUR, 0);
                calendarOM.set(Calendar.MINUTE, 0);

                String preFontCaseDow7 = "";
                for (PW_PlannerEditText texts : dowTexts) {
                    if (!preFontCaseDow7.isEmpty() && !preFontCaseDow7.equals(texts.getTimeType())) {
                        plannerCalendarStartmn = CalendarUtils.getLinearMonthStart(weekStartDay, daterescevet);
                    }
                    // The month test uses the cursor before it advances, so each slot is tested
                    // against its own date.
                    if (!CalendarUtils.isSameMonth(calendarOM, plannerCalendarStartmn)) {
                        texts.setVisibility(View.GONE);
                    }
                    texts.setTimeInMillis(plannerCalendarStartmn.getTimeInMillis());
                    texts.setText(PlannerStickerView.applyFontCase(new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault())
                            .format(plannerCalendarStartmn.getTime()), texts.getFontCase()));
                    plannerCalendarStartmn.add(Calendar.DAY_OF_WEEK, 1);
                    preFontCaseDow7 = texts.getTimeType();
                    plannerScreenView.addEditText(texts, alpha);
                }

                // Day texts have no restart on timeType change here, so all day texts form one
                // continuous run of days.
                for (PW_PlannerEditText texts : dayTexts) {
                    if (!CalendarUtils.isSameMonth(calendarOM, plannerCalendarendmn)) {
                        texts.setVisibility(View.GONE);
                    }
                    texts.setTimeInMillis(plannerCalendarendmn.getTimeInMillis());
                    texts.setText(new SimpleDateFormat(texts.getDateFormat(), Locale.getDefault())
                            .format(plannerCalendarendmn.getTime()));
                    plannerCalendarendmn.add(Calendar.DAY_OF_MONTH, 1);
                    plannerScreenView.addEditText(texts, alpha);
                }

                // entry fields follow the visibility of their day text
                int visibleEntries = 0;
                // Only fields whose timeType starts with ob_entry are paired; other text fields
                // are skipped and keep their visibility.
                for (PW_PlannerEditText tf : textFields) {
                    if (tf.getTimeType() == null || !tf.getTimeType().startsWith("ob_entry")) {
                        continue;
                    }
                    // A dayIndex of -1 or one past the list's end means the field is not tied to a
                    // slot.
                    int dayIndex = tf.getDayIndex();
                    View visiET;
                    if (dayIndex != -1 && dayIndex < dayTexts.size()) {
                        visiET = dayTexts.get(dayIndex);
                    } else if (dayTexts.size() > visibleEntries) {
                        // Untied fields take the next unused day text in order, and only this path
                        // advances the counter. Example: fields with dayIndex -1, 5, -1 follow day
                        // texts 0, 5 and 1.
                        visiET = dayTexts.get(visibleEntries);
                        visibleEntries++;
                    } else {
                        visiET = null;
                    }
                    if (visiET != null) {
                        tf.setVisibility(visiET.getVisibility());
                    }
                }
                isBookingDateSet = false;
                break;
            }

            // Other planner types set no dates here; only the hour, picker, heading and text-field
            // passes below run for them.
            default:
                isBookingDateSet = false;
                break;
        }

        hourTexts.size();
        dowTexts.size();
        dayTexts.size();
        multiDayTexts.size();
        weekTexts.size();
        monthTexts.size();
        headingTexts.size();
        textFields.size();
        datePickerTexts.size();
        timePickerTexts.size();

        // When hour labels are already set, the hour views are only re-added with the planner
        // alpha and keep their text.
        if (isBookingDateSet) {
            for (PW_PlannerEditText tf : hourTexts) {
                plannerScreenView.addEditText(tf, alpha);
            }
        } else {
            String prevFontcase = "";
            // Otherwise each hour view gets the cursor's time, starting at plannerCalendar and
            // stepping by hourMultiplier × 60 minutes, rounded. Example: 0.5 gives 30 minutes, so
            // labels go 8:00, 8:30, 9:00 and so on.
            for (PW_PlannerEditText tf : hourTexts) {
                SimpleDateFormat format = new SimpleDateFormat(tf.getDateFormat(), Locale.getDefault());
                // A change of timeType restarts the cursor at getDayStart, so a second column of
                // hour texts starts the day again.
                if (!prevFontcase.isEmpty() && !prevFontcase.equals(tf.getTimeType())) {
                    plannerCalendar = CalendarUtils.getDayStart();
                }
                // hourTime and hourText keep the generated time and label on the view next to its
                // text.
                tf.hourTime = plannerCalendar.getTimeInMillis();

                tf.setTimeInMillis(plannerCalendar.getTimeInMillis());
                String tfss = format.format(plannerCalendar.getTime());

                String hourLabel;
                // With no font case the label is upper-cased, so an am/pm marker from the pattern
                // shows in capitals.
                if ((tf.getFontCase() != null) && (!tf.getFontCase().isEmpty())) {
                    hourLabel = PlannerStickerView.applyFontCase(tfss, tf.getFontCase());
                } else {
                    hourLabel = tfss.toUpperCase();
                }
                tf.hourText = hourLabel;
                tf.setText(hourLabel);

                // An hourMultiplier of 0 rounds to a step of 0 minutes, so every label in the run
                // shows the same time.
                plannerCalendar.add(Calendar.MINUTE, Math.round(plannerScreenView.hourMultiplier * 60.0F));

                prevFontcase = tf.getTimeType();
                plannerScreenView.addEditText(tf, alpha);
            }
        }
        // Picker texts are re-added with the planner alpha; their text and time are not changed
        // here.
        for (PW_PlannerEditText tf : datePickerTexts) {
            plannerScreenView.addEditText(tf, alpha);
        }

        for (PW_PlannerEditText tf : timePickerTexts) {
            plannerScreenView.addEditText(tf, alpha);
        }

        // Headings are likewise re-added unchanged, after the pickers and before the text fields.
        for (PW_PlannerEditText tf : headingTexts) {
            plannerScreenView.addEditText(tf, alpha);
        }

        // Only the monthly type lays entry fields over its month grid. There, a second cursor from
        // getMonthGridStart moves one day per ob_entry field, in step with the day cells.
        boolean organizeWeek;

        Calendar calE = Calendar.getInstance();

        Calendar calS = Calendar.getInstance();

        // calE holds the planner date's month for comparison; calS walks the grid, one day per
        // entry field.
        if (plannerScreenView.plannerType.equals("ob_monthly")) {
            calE.setTime(daterescevet);
            calE.set(Calendar.HOUR, 0);
            calE.set(Calendar.MINUTE, 0);

            calS = CalendarUtils.getMonthGridStart(weekStartDay, daterescevet);
            organizeWeek = true;
        } else {
            organizeWeek = false;
        }

        String preSrc = "";
        // Every text field is re-added. Those outside the monthly grid rule get the planner alpha.
        for (PW_PlannerEditText tf : textFields) {

            float dottuneda;

            // The type must equal ob_entry exactly; prefixed variants such as ob_entry-something
            // take the full alpha branch.
            if (organizeWeek && tf.getTimeType() != null && tf.getTimeType().equals("ob_entry")) {

                if (!preSrc.isEmpty() && !preSrc.equals(tf.getTimeType())) {
                    calS = CalendarUtils.getMonthGridStart(weekStartDay, daterescevet);
                }

                // The month is compared before calS advances, so the n-th entry field is tested
                // against the n-th grid day.
                boolean isCurrentMonth = CalendarUtils.isSameMonth(calE, calS);

                calS.add(Calendar.DAY_OF_MONTH, 1);

                preSrc = tf.getTimeType();

                // Half alpha applies only when the day grid is not empty. isCurrentPeriod is only
                // cleared here; fields inside the month keep whatever value they had.
                if (!isCurrentMonth && !dayTexts.isEmpty()) {
                    dottuneda = alpha / 2.0F;
                    tf.isCurrentPeriod = false;
                } else {
                    dottuneda = alpha;
                }

            } else {
                dottuneda = alpha;
            }

            // firstTimeAlphaValue records the alpha chosen here, matching what the day cells
            // store.
            tf.firstTimeAlphaValue = dottuneda;
            plannerScreenView.addEditText(tf, dottuneda);

        }

        // The weekend highlight runs after every list has been passed to addEditText, so it sees
        // the final labels and alphas.
        plannerScreenView.applyWeekendHighlight();

        // The listener is notified before loadAction runs; either one may be unset and is then
        // skipped.
        PlannerListener listener = plannerScreenView.plannerListener;
        if (listener != null) {
            listener.onPlannerUpdated();
        }
        // The planner has built its fields: the page's load countdown (loadAction) hears it.
        if (plannerScreenView.loadAction != null) plannerScreenView.loadAction.perform();

    }

    /**
     * Re-adds every category list through addEditText without changing labels. Day and week texts
     * pass their current view alpha, which keeps the half alpha that arrangeDates gave
     * out-of-period cells; all other lists use the planner alpha. After a fresh rebuild, that view
     * alpha is the stored alpha or the view's default.
     */
    private void updateAlphas() {

        PlannerStickerView plannerScreenView = planner;

        ArrayList<PW_PlannerEditText> headingTexts = plannerScreenView.headingTexts;
        ArrayList<PW_PlannerEditText> timePickerTexts = plannerScreenView.timePickerTexts;
        ArrayList<PW_PlannerEditText> datePickerTexts = plannerScreenView.datePickerTexts;
        ArrayList<PW_PlannerEditText> monthTexts = plannerScreenView.monthTexts;
        ArrayList<PW_PlannerEditText> weekTexts = plannerScreenView.weekTexts;
        ArrayList<PW_PlannerEditText> multiDayTexts = plannerScreenView.multiDayTexts;
        ArrayList<PW_PlannerEditText> dowTexts = plannerScreenView.dowTexts;
        ArrayList<PW_PlannerEditText> hourTexts = plannerScreenView.hourTexts;
        ArrayList<PW_PlannerEditText> textFields = plannerScreenView.textFields;
        ArrayList<PW_PlannerEditText> dayTexts = plannerScreenView.dayTexts;
        // The alpha is computed in the same way as in arrangeDates: an opacity percentage becomes
        // a fraction, and null becomes -1.
        float alpha = plannerScreenView.planData.getOpacity() != null ? plannerScreenView.planData.getOpacity() / 100.0f : -1.0f;

        textFields.size();
        headingTexts.size();
        hourTexts.size();
        dowTexts.size();
        dayTexts.size();
        multiDayTexts.size();
        weekTexts.size();
        monthTexts.size();
        datePickerTexts.size();
        timePickerTexts.size();

        // Hour, weekday, multi-day and month texts all get the planner alpha, which undoes any
        // dimming they had.
        for (PW_PlannerEditText textHours : hourTexts) {
            plannerScreenView.addEditText(textHours, alpha);
        }
        for (PW_PlannerEditText day_of_week : dowTexts) {
            plannerScreenView.addEditText(day_of_week, alpha);
        }
        for (PW_PlannerEditText multiDay : multiDayTexts) {
            plannerScreenView.addEditText(multiDay, alpha);
        }
        // Week texts keep their own current alpha, so the dimmed week rows of the quarterly grid
        // stay dimmed.
        for (PW_PlannerEditText week : weekTexts) {
            plannerScreenView.addEditText(week, week.getAlpha());
        }
        for (PW_PlannerEditText month : monthTexts) {
            plannerScreenView.addEditText(month, alpha);
        }
        // Day texts also keep their current alpha, so grid dimming set by arrangeDates survives
        // this pass.
        for (PW_PlannerEditText dayoftheweek : dayTexts) {
            // The planner's shared calendar is set to each day text's time just before its
            // addEditText call, and after the loop it holds the last day text's time.
            plannerScreenView.calendar = Calendar.getInstance();
            plannerScreenView.calendar.setTimeInMillis(dayoftheweek.getTimeInMillis());
            plannerScreenView.addEditText(dayoftheweek, dayoftheweek.getAlpha());
        }
        for (PW_PlannerEditText datePicker : datePickerTexts) {
            plannerScreenView.addEditText(datePicker, alpha);
        }
        for (PW_PlannerEditText timePicker : timePickerTexts) {
            plannerScreenView.addEditText(timePicker, alpha);
        }
        for (PW_PlannerEditText heading : headingTexts) {
            plannerScreenView.addEditText(heading, alpha);
        }

        // in monthly planners entry fields take the alpha of their day text
        int visibleEntries = 0;
        // Text fields are paired in order with day texts, as in arrangeDates, but only for monthly
        // planners and only for fields not of a date or time type.
        for (int i = 0; i < textFields.size(); i++) {

            PW_PlannerEditText textFE = textFields.get(i);

            float dottune;

            // visibleEntries advances only for paired fields, so the n-th non-date entry field
            // takes the alpha of the n-th day text.
            if (plannerScreenView.plannerType.equals("ob_monthly")
                    && !CalendarUtils.isDateTimeType(textFE.getTimeType())
                    && dayTexts.size() > visibleEntries) {

                View visibleET = dayTexts.get(visibleEntries);

                if (visibleET != null) {
                    dottune = visibleET.getAlpha();
                    // A field counts as current only when its day text's alpha equals the planner
                    // alpha exactly. Example: alpha 0.8 with a day cell at 0.4 gives the field 0.4
                    // and marks it not current.
                    textFE.isCurrentPeriod = dottune == alpha;
                } else {
                    dottune = alpha;
                }
                visibleEntries++;

            } else {
                dottune = alpha;
            }

            // Unpaired fields, and all fields of non-monthly planners, get the planner alpha.
            plannerScreenView.addEditText(textFE, dottune);

        }
        // It ends as arrangeDates does: weekend highlight, then listener, then loadAction.
        plannerScreenView.applyWeekendHighlight();
        PlannerListener listener = plannerScreenView.plannerListener;
        if (listener != null) {
            listener.onPlannerUpdated();
        }
        // The planner has built its fields: the page's load countdown (loadAction) hears it.
        if (plannerScreenView.loadAction != null) plannerScreenView.loadAction.perform();

    }

}
