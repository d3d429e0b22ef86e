/*
 * Turns the planner page being edited into saved output and fills planner stickers from saved
 * JSON. saveRenderedPage draws the card view into a page-sized bitmap and hands it to an
 * asynchronous save task, or passes a clone of the page to the editor fragment when no drawing is
 * possible. applyPlannerData copies each saved PlannerText onto the PW_PlannerEditText with the
 * same id, and fills default or calculated dates where nothing was saved. refreshStickerDates
 * clears reminder ids and reapplies a date to one planner sticker or to all of them. exportBitmap
 * starts an asynchronous export of a given bitmap.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Fragment that holds the editor's page views and sticker state; the public fields below are
 * shared with the save and export tasks, which receive the fragment itself.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener
{
    /**
     * Receives the cloned page when saveRenderedPage cannot render the card view; when it is null
     * that path does nothing.
     */
    public EditorFragment editorFragment;
    public Date selectedDate;
    public int pageDesignId;
    public Activity activity12;
    public View rootView;
    /**
     * Not read by the methods here; saveRenderedPage works from currentPage3 instead.
     */
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    /**
     * Hidden while a page is rendered and shown again if rendering throws; saveRenderedPage
     * returns early when it is null.
     */
    public ImageView previewImage;
    public ImageView imageView2;
    public BottomSheetDialog bottomSheetDialog;
    public EditorHelper editorHelper;
    /**
     * Holds every sticker on the page; refreshStickerDates walks it when no single target sticker
     * is given.
     */
    public PW_StickerView stickerView;
    /**
     * View drawn into the bitmap by saveRenderedPage; its on-screen size sets the scale used
     * against the page size.
     */
    public PW_MyCardViewForEditor cardView;
    public LinearLayout toolbarLayout;
    /**
     * Page whose size and edit-saved flag decide how saveRenderedPage stores it.
     */
    public PageDesign currentPage3;
    public int pageWidth;
    public int pageHeight;
    /**
     * Written by saveRenderedPage with the freshly rendered page bitmap just before the save task
     * is created.
     */
    public Bitmap bitmapCache1;
    public boolean acceptTouch;
    public long lastTimeMillis;
    public boolean hasSticker;
    public PdfDocument pdfDocument;
    public boolean hasFixedReminder;
    /**
     * Set back to 0 by refreshStickerDates before any dates are reapplied.
     */
    public int dayOffset;
    public int currentIndex;
    public final int screenWidth;
    public final int screenHeight;
    /**
     * Read by applyPlannerData for its hasChanges flag, which decides whether default dates start
     * from the planner's date or from fixed defaults.
     */
    public EditorFragment multiPageEditor;
    /**
     * Refreshed from onShow when it is set.
     */
    public EditorFragment editorCallback2;


    /**
     * Saves page pageIndex and reports through saveListener by one of two routes: rendering the
     * card view to a bitmap for a background task, or handing a page clone to the editor fragment.
     */
    public final void saveRenderedPage(int pageIndex, PageSaveListener saveListener)
    {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        PageDesign page = getJsonObj();
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (page != null)
            {
                page.getMainUUID();
            }
            Objects.toString(page != null ? ((PlannerJson) page.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (page != null)
            {
                ((PlannerJson) page.getPlannerJson().get(0)).getPlannerType();
            }
            String.valueOf(page != null ? Integer.valueOf(((PlannerJson) page.getPlannerJson().get(0)).getSrcPageIndex()) : "NULL");
            if (page != null)
            {
                // Any exception from this block is caught and ignored, so it never stops the save
                // steps below.
                GsonProvider.notifyFirstPlannerDate(page);
            }
        } catch (Throwable ignored)
        {
        }
        // Without both views nothing is saved, and saveListener is not called on this path.
        if ((previewImage == null) || (stickerView == null)) return;

        // A negative pageIndex skips the save entirely, again without notifying saveListener.
        if (pageIndex >= 0)
        {
            previewImage.setVisibility(View.GONE);
            try
            {
                // Editor state is reset and the sticker selection cleared first, so selection
                // handles and edit state are not drawn into the saved image.
                resetEditor();
                if (this.stickerView != null)
                {
                    this.stickerView.clearSelection();
                }

                PageDesign clonedPage;

                if (currentPage3 != null)
                {
                    // Rendering needs the card view, a positive page width and height, and a page
                    // not already marked edit-saved; any other case takes the clone path below.
                    if (cardView != null && currentPage3.getWidth() > 0f && currentPage3.getHeight() > 0f && !currentPage3.getIsEditSaved())
                    {
                        // Stickers are brought to the front before drawing so the bitmap shows
                        // them above the other page content.
                        bringStickersToFront();
                        View pageView = cardView;
                        Canvas canvas = new Canvas();
                        // The bitmap is sized to the page, not to the view, and kept in
                        // bitmapCache1; the save task is built from the fragment and pageIndex,
                        // not from the bitmap.
                        canvas.setBitmap(bitmapCache1 = Bitmap.createBitmap((int) currentPage3.getWidth(), (int) currentPage3.getHeight(),
                                Bitmap.Config.ARGB_8888));
                        // Scales view coordinates up to page size: a 1200x1600 page drawn from a
                        // 600x800 view gives a scale of 2 on both axes, so the view fills the
                        // whole bitmap.
                        canvas.scale(currentPage3.getWidth() / pageView.getWidth(), currentPage3.getHeight() / pageView.getHeight());
                        pageView.draw(canvas);

                        // The save runs on CoreBootstrap.registry and its result is delivered on
                        // the SchedulerProvider scheduler to PlannerActionHandler, which receives
                        // saveListener.
                        SaveObservable observable = new SaveObservable(new SampleImageSaveTask(this, pageIndex));
                        observable.subscribeOn(CoreBootstrap.registry)
                                .observeOn(SchedulerProvider.getScheduler())
                                .subscribe(new PlannerActionHandler(this, saveListener, false));
                        // Runs right after subscribing, not after the save finishes, because the
                        // drawing has already been done into the bitmap.
                        setLayerTypeForViews(false);
                    } else
                    {
                        if (editorFragment != null) {
                            // The editor gets a copy, so later edits to currentPage3 are not
                            // applied to the page it stores; with no editorFragment nothing
                            // happens and saveListener is not called.
                            clonedPage = clonePage(currentPage3);

                            editorFragment.replacePageOrPickTemplate(clonedPage, false, saveListener);
                        }
                    }
                }
            } catch (Throwable t)
            {
                // Puts the preview back, undoing the GONE set at the start, so a failed render
                // does not leave it hidden; the error is only printed and saveListener is not
                // called from here.
                if (previewImage != null)
                {
                    previewImage.setVisibility(View.VISIBLE);
                }
                setLayerTypeForViews(false);

                t.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds a planner sticker's text fields from plannerJson: saved values are matched to
     * fields by view id, and field groups without saved data get defaults or dates calculated from
     * the planner's date and first day of week.
     */
    public final void applyPlannerData(PlannerJson plannerJson, StickerView viewObj) {

        // Stops here when the JSON has no text list, and for stickers that are not planner
        // stickers.
        if (plannerJson.getPlannerTexts() == null) return;
        if (!(viewObj instanceof PlannerStickerView)) return;

        JsonUtils.toJsonOrString(plannerJson);


        PlannerStickerView plannerStickerView = (PlannerStickerView) viewObj;

        ArrayList<PW_PlannerEditText> dowEditableTexts = plannerStickerView.dowTexts;
        ArrayList<PW_PlannerEditText> hourEditableTexts = plannerStickerView.hourTexts;
        ArrayList<PW_PlannerEditText> dayEditableTexts = plannerStickerView.dayTexts;
        ArrayList<PW_PlannerEditText> editedPlannerTexts = plannerStickerView.textFields;


        // The selected field loses its text watcher and focus before any text is rewritten, so the
        // setText calls below do not reach textHelper, and the selection is cleared.
        if (plannerStickerView.selectedText != null)
        {
            plannerStickerView.selectedText.touchEnabled = false;
            plannerStickerView.selectedText.removeTextChangedListener(plannerStickerView.textHelper);
            plannerStickerView.selectedText.clearFocus();
            plannerStickerView.selectedText = null;
        }

        try{

            // Save the loaded first day of the week
             plannerStickerView.firstDayOfWeek = plannerJson.getFirstDayOfWeek();

             // A stored value of 0 means no date and is replaced with the current time further
             // down.
             plannerStickerView.plannerDate = plannerJson.getPlannerDate();

             ArrayList<PlannerText> texts = plannerJson.getPlannerTexts();



             // Saved texts are used only when their count equals the number of fields, for example
             // 12 saved for 12 fields; 11 saved for 12 fields makes every field fall back to its
             // defaults instead.
             if (!texts.isEmpty() && editedPlannerTexts.size() == texts.size())
             {
                 for (PW_PlannerEditText textView : editedPlannerTexts)
                 {
                     // A TextWatcher kept in a field's tag is detached and the tag cleared before
                     // the text changes, so replacing the text does not set it off.
                     if (textView.getTag() instanceof TextWatcher)
                     {
                         textView.removeTextChangedListener((TextWatcher) textView.getTag());
                         textView.setTag(null);
                     }
                     // Line count before the new text is set; fitLines compares it with the count
                     // after the update.
                     int lineCountBefore = textView.getLineCount();

                     for (PlannerText data : texts)
                     {
                         // Each field takes the first saved entry with its id and then stops
                         // looking; a field with no matching id is left unchanged.
                         if (textView.getId() == data.getId())
                         {
                             textView.setText(data.getText());

                             float fontSize = data.getSize();
                             // A stored size of 0 counts as unset and uses
                             // ViewUtils.defaultTextSize.
                             if (fontSize == 0.0f)
                             {
                                 fontSize = ViewUtils.defaultTextSize;
                             }
                             // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so saved sizes are raw
                             // pixels.
                             textView.setTextSize(0, fontSize);

                             // A missing alignment centres the text horizontally.
                             int align = (data.getTextAlign() != null)
                                     ? data.getTextAlign()
                                     : Gravity.CENTER_HORIZONTAL;
                             textView.setTextAlign(align);

                             textView.setTextStyle(data.getTextStyle());

                             // These flags are Integers; only a value of exactly 1 turns a style
                             // on, and null or any other value leaves it off.
                             boolean isBold = data.getIsTextBold() != null && data.getIsTextBold() == 1;
                             boolean isItalic = data.getIsTextItalic() != null && data.getIsTextItalic() == 1;
                             boolean isStrikethrough = data.getIsTextStrike() != null && data.getIsTextStrike() == 1;
                             boolean isUnderlined = data.getUnderline();
                             // The first three branches set the paint flags to exactly the listed
                             // decoration bits; only the last branch keeps the existing flags and
                             // clears just strike-through and underline.
                             if (isStrikethrough && isUnderlined)
                             {
                                 textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG);
                             } else if (isStrikethrough)
                             {
                                 textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                             } else if (isUnderlined)
                             {
                                 textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                             } else
                             {
                                 textView.setPaintFlags(textView.getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG));
                             }

                             // Bold and italic are combined into a single Typeface style constant
                             // applied with the font below.
                             int style;
                             if (isItalic && isBold)
                                 style = Typeface.BOLD_ITALIC;
                             else if (isItalic)
                                 style = Typeface.ITALIC;
                             else if (isBold)
                                 style = Typeface.BOLD;
                             else
                                 style = Typeface.NORMAL;

                             // Black stays the colour if loading the font or parsing the colour
                             // throws; a font failure also skips the colour parsing, so the text
                             // turns black as well.
                             int textColor = Color.BLACK;
                             try
                             {
                                 String fontPath = data.getFontName();
                                 textView.fontPath = fontPath;
                                 Typeface typeface = AppUtils2.loadTypeface(getContext(), fontPath);
                                 textView.typeface = typeface;
                                 textView.setTypeface(typeface, style);

                                 String hex = AppUtils2.normalizeHexColor(data.getFontColor());
                                 textColor = Color.parseColor(hex);
                             } catch (Throwable t)
                             {
                                 t.printStackTrace();
                             }
                             textView.setTextColor(textColor);

                             // getBullet must not be null here; a NullPointerException would reach
                             // the outer catch and stop the rest of the load.
                             String bullet = data.getBullet();
                             textView.setSymbolBullet(bullet);
                             // When a bullet is set, old bullet spans are removed before bullets
                             // are applied again to the current text, then the last character is
                             // trimmed; with no bullet, the field's original text is restored when
                             // it has one.
                             if (!bullet.isEmpty())
                             {
                                 if (textView.getSymbolBullet() != null && textView.getOriginalText() != null)
                                 {
                                     textView.getSymbolBullet();
                                     textView.getOriginalText();
                                     Editable newText = textView.getText();
                                     PlannerStickerView.removeBulletSpans(newText);
                                     plannerStickerView.applyBullets(textView, newText.toString());
                                     AppUtils2.trimLastChar(textView);
                                     textView.invalidate();
                                 }
                             } else
                             {
                                 if (textView.getOriginalText() != null)
                                 {
                                     textView.setText(textView.getOriginalText());
                                 }
                             }

                             textView.setTimeType(data.getTimeType());
                             textView.setTimeInMillis(data.getTimeInMillis());
                             textView.setDateFormat(data.getDateFormat());
                             textView.setAlpha(data.getAlpha());
                             textView.setVisibility(data.getVisibility());
                             textView.updateLineSpacing();
                             // Fits the text to its lines using the count taken before the update,
                             // then posts a height fix for after layout.
                             plannerStickerView.fitLines(lineCountBefore, textView, textView.getText());
                             plannerStickerView.postHeightFix(textView);

                             textView.setMultipleReminders(data.getMultipleReminders());
                             textView.setReminder_id(data.getReminder_id());

                             if (data.getHyperLinks() != null) {
                                 textView.setHyperlinks(data.getHyperLinks());
                             }

                             if (data.getCalendarEvents() != null) {
                                 textView.setCalendarEventArrayList(data.getCalendarEvents());
                             }

                             // Posted so that highlighting runs after the views have been laid out
                             // with their new text.
                             plannerStickerView.post(plannerStickerView::highlightNonEditableGroups);

                             break;
                         }
                     }
                 }
             } else
             {
                 // Fallback when the saved list is empty or its size differs from the field count:
                 // each field gets back its label, fallback size, first-time colour, alignment
                 // taken from hourFormat and default font, and loses bullets and decorations.
                 for (PW_PlannerEditText textView : editedPlannerTexts)
                 {
                     int lineCountBefore = textView.getLineCount();
                     if (textView.getTag() instanceof TextWatcher)
                     {
                         textView.removeTextChangedListener((TextWatcher) textView.getTag());
                         textView.setTag(null);
                     }
                     textView.setSymbolBullet("");
                     textView.setText(textView.label);
                     textView.setTextSize(0, textView.fallbackFontSize);
                     textView.setTextColor(textView.firstTimeTextColor);
                     textView.setTextAlign(textView.hourFormat);
                     textView.setPaintFlags(textView.getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG));
                     try
                     {
                         Typeface typeface = AppUtils2.loadTypeface(getContext(), textView.defaultFontPath);
                         textView.setTypeface(typeface);
                     } catch (Throwable t)
                     {
                         t.printStackTrace();
                     }
                     // Date text is recalculated after the reset, so date-bound fields show
                     // current values rather than the plain label.
                     plannerStickerView.refreshDateText(textView);
                     textView.updateLineSpacing();

                     plannerStickerView.fitLines(lineCountBefore, textView, textView.getText());
                     plannerStickerView.postHeightFix(textView);
                 }
             }


             // Headings are matched by id when saved headings exist; with an empty list every
             // heading goes back to its label.
             ArrayList<PlannerText> headingTexts = plannerJson.getHeadingText();
             ArrayList<PW_PlannerEditText> headingEditable = plannerStickerView.headingTexts;
             for (PW_PlannerEditText headingEditText : headingEditable)
             {
                 int lineCountBefore = headingEditText.getLineCount();
                 if (!headingTexts.isEmpty())
                 {
                     for (PlannerText headingData : headingTexts)
                     {
                         if (headingEditText.getId() == headingData.getId())
                         {
                             headingEditText.setText(headingData.getText());
                             headingEditText.updateLineSpacing();

                             plannerStickerView.fitLines(lineCountBefore, headingEditText, headingEditText.getText());
                             plannerStickerView.postHeightFix(headingEditText);
                         }
                     }
                 } else
                 {
                     headingEditText.setText(headingEditText.label);
                     headingEditText.updateLineSpacing();
                     plannerStickerView.fitLines(lineCountBefore, headingEditText, headingEditText.getText());
                     plannerStickerView.postHeightFix(headingEditText);
                 }
             }


             ArrayList<PlannerText> hourTexts = plannerJson.getHourText();

             ArrayList<PlannerText> dowTexts = plannerJson.getDowText();
             ArrayList<PlannerText> dayTexts = plannerJson.getDayText();
             ArrayList<PlannerText> dayMultiTexts = plannerJson.getMltDateText();
             ArrayList<PlannerText> datePickerTexts = plannerJson.getDatePickerText();
             ArrayList<PlannerText> timePickerTexts = plannerJson.getTimePickerText();
             ArrayList<PlannerText> weekTexts = plannerJson.getWoyText();
             ArrayList<PlannerText> monthTexts = plannerJson.getMonthText();

             int firstDay = plannerJson.getFirstDayOfWeek();

             Date currentDate = new Date();
             // This local shadows the field of the same name; a planner date of 0 becomes now.
             Date selectedDate = plannerStickerView.plannerDate == 0L ? new Date() : new Date(plannerStickerView.plannerDate);

             DateFormat fullFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm a", Locale.getDefault());
             try
             {
                 fullFormat.format(selectedDate);
                 int hourSize = hourTexts.size();
                 int dowSize = dowTexts.size();
                 int daySize = dayTexts.size();
             } catch (Throwable t)
             {
                 t.printStackTrace();
             }

             Calendar calendar = Calendar.getInstance();

             // Hour fields without saved data are reset from their own tag, spanTime and label;
             // saved entries instead overwrite format, time, reminder, text and colour by id.
             if (hourTexts == null || hourTexts.isEmpty())
             {
                 for (PW_PlannerEditText v : hourEditableTexts)
                 {
                     v.setDateFormat(v.tag);
                     v.setTimeInMillis(v.spanTime);
                     v.setText(v.label);
                     v.setTextColor(v.firstTimeTextColor);
                     plannerStickerView.postHeightFix(v);
                 }
             } else
             {
                 for (PW_PlannerEditText v : hourEditableTexts)
                 {
                     for (PlannerText data : hourTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             v.setDateFormat(data.getDateFormat());
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             // Saved visibility is applied to day-of-week and day fields only for these two linear
             // planner types.
             boolean isLinear = plannerStickerView.plannerType.equals("ob_quarterly_linear") || plannerStickerView.plannerType.equals("ob_monthly_linear");
             // The local reads multiPageEditor and shadows the field; if it is null, reading
             // hasChanges below throws inside the try and the remaining steps are skipped.
             EditorFragment editorFragment = multiPageEditor;
             if (dowTexts == null || dowTexts.isEmpty())
             {
                 // Default display when there is no saved data
                 Calendar dowCalendar = editorFragment.hasChanges
                         ? CalendarUtils.getWeekStartCalendar(firstDay, selectedDate)
                         : CalendarUtils.getDefaultCalendar();

                 String lastTimeType = "";
                 // Each field shows the calendar's current day in its own date format and then
                 // moves it on one day, so seven fields of one time type show seven days in a row.
                 for (PW_PlannerEditText v : dowEditableTexts)
                 {
                     SimpleDateFormat sdf = new SimpleDateFormat(v.getDateFormat(), Locale.getDefault());
                     // When the time type changes between neighbouring fields, counting starts
                     // again from the default calendar; fields A1 to A7 of one type and B1 to B7
                     // of another both begin on the same day.
                     if (!lastTimeType.isEmpty() && !lastTimeType.equals(v.getTimeType()))
                     {
                         dowCalendar = CalendarUtils.getDefaultCalendar();
                     }

                     v.setTimeInMillis(dowCalendar.getTimeInMillis());
                     v.setText(sdf.format(dowCalendar.getTime()));
                     v.setTextColor(v.firstTimeTextColor);

                     dowCalendar.add(Calendar.DAY_OF_WEEK, 1);
                     lastTimeType = v.getTimeType();
                     plannerStickerView.postHeightFix(v);
                 }
             } else
             {
                 // Load saved day-of-week values from the JSON
                 for (PW_PlannerEditText v : dowEditableTexts)
                 {
                     for (PlannerText data : dowTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             if (isLinear) {
                                 v.setVisibility(data.getVisibility());
                             }
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             if (dayTexts != null && !dayTexts.isEmpty()) {
                 // JSON text available for dayEditableTexts

                 for (PW_PlannerEditText v : dayEditableTexts) {
                     for (PlannerText data : dayTexts) {
                         if (v.getId() == data.getId()) {

                             if (isLinear) {
                                 v.setVisibility(data.getVisibility());
                             }

                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             v.setAlpha(data.getAlpha());


                             // A day field is marked editable only when its alignment equals the
                             // sticker's alignment.
                             boolean isEditable = plannerStickerView.getAlign() == v.getAlign();
                             v.editable = isEditable;

                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());

                         }
                     }
                 }

             } else {

                 // Weekly and hourly weekly planners start from the default calendar, restart from
                 // the selected date's range start when the time type changes, and always show
                 // full opacity.
                 if (plannerStickerView.plannerType.equals("ob_weekly") || plannerStickerView.plannerType.equals("ob_hourly_weekly")) {

                     Calendar dateCalendar = CalendarUtils.getDefaultCalendar();

                     String lastTimeType = "";
                     for (PW_PlannerEditText v : dayEditableTexts) {
                         SimpleDateFormat sdf = new SimpleDateFormat(v.getDateFormat(), Locale.getDefault());
                         if (!lastTimeType.isEmpty() && !lastTimeType.equals(v.getTimeType())) {
                             dateCalendar = CalendarUtils.getDayRangeStart(firstDay, selectedDate);
                         }
                         v.setTimeInMillis(dateCalendar.getTimeInMillis());
                         v.setText(sdf.format(dateCalendar.getTime()));
                         v.setTextColor(v.firstTimeTextColor);
                         dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                         lastTimeType = v.getTimeType();

                         // Always full opacity for weekly/hourly_weekly
                         v.setAlpha(1f);
                         plannerStickerView.postHeightFix(v);
                     }

                 } else {

                     // Other planner types start at the range start of the selected date when
                     // there are changes, and of today otherwise; a change of time type restarts
                     // from today's range start.
                     Calendar dateCalendar = CalendarUtils.getDayRangeStart(firstDay, editorFragment.hasChanges
                             ? selectedDate : currentDate);

                     String lastTimeType = "";
                     // todayCal is the selected date with its HOUR and MINUTE fields set to 0,
                     // used as the reference for the range check.
                     Calendar todayCal = Calendar.getInstance();
                     todayCal.setTime(selectedDate);
                     todayCal.set(Calendar.HOUR, 0);
                     todayCal.set(Calendar.MINUTE, 0);

                     for (PW_PlannerEditText v : dayEditableTexts) {
                         SimpleDateFormat sdf = new SimpleDateFormat(v.getDateFormat(), Locale.getDefault());
                         if (!lastTimeType.isEmpty() && !lastTimeType.equals(v.getTimeType())) {
                             dateCalendar = CalendarUtils.getDayRangeStart(firstDay, currentDate);
                         }
                         v.setTimeInMillis(dateCalendar.getTimeInMillis());
                         v.setText(sdf.format(dateCalendar.getTime()));
                         v.setTextColor(v.firstTimeTextColor);

                         // Checked before the calendar moves on, so the result belongs to the day
                         // this field shows; days outside the range get half opacity.
                         boolean isInRange = CalendarUtils.isInRange(todayCal, dateCalendar);

                         dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                         lastTimeType = v.getTimeType();

                         v.setAlpha(isInRange ? 1f : 0.5f);

                         plannerStickerView.postHeightFix(v);
                     }
                 }
             }

             // The multi-day, picker, week and month groups are restored only from non-empty saved
             // lists matched by id; with no data their fields keep whatever they already show.
             if (dayMultiTexts != null && !dayMultiTexts.isEmpty())
             {
                 for (PW_PlannerEditText v : plannerStickerView.multiDayTexts)
                 {
                     for (PlannerText data : dayMultiTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             v.setAlpha(data.getAlpha());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             if (timePickerTexts != null && !timePickerTexts.isEmpty())
             {
                 for (PW_PlannerEditText v : plannerStickerView.timePickerTexts)
                 {
                     for (PlannerText data : timePickerTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             v.setAlpha(data.getAlpha());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             if (datePickerTexts != null && !datePickerTexts.isEmpty())
             {
                 for (PW_PlannerEditText v : plannerStickerView.datePickerTexts)
                 {
                     for (PlannerText data : datePickerTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             v.setAlpha(data.getAlpha());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             if (weekTexts != null && !weekTexts.isEmpty())
             {
                 for (PW_PlannerEditText v : plannerStickerView.weekTexts)
                 {
                     for (PlannerText data : weekTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             v.setAlpha(data.getAlpha());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             if (monthTexts != null && !monthTexts.isEmpty())
             {
                 for (PW_PlannerEditText v : plannerStickerView.monthTexts)
                 {
                     for (PlannerText data : monthTexts)
                     {
                         if (v.getId() == data.getId())
                         {
                             v.setTimeInMillis(data.getTimeInMillis());
                             v.setReminder_id(data.getReminder_id());
                             v.setText(data.getText());
                             v.setAlpha(data.getAlpha());
                             PlannerStickerView.setTextColorFromHex(v, data.getFontColor());
                         }
                     }
                 }
             }

             // Weekend highlighting runs last, after every day field has its date, and only for
             // planner types CalendarUtils.hasWeekendHighlight accepts.
             if (CalendarUtils.hasWeekendHighlight(plannerStickerView.plannerType))
             {
                 plannerStickerView.highlightWeekends();
             }
        } catch (Throwable t)
        {
            // Any failure stops the remaining steps and is only printed, so the sticker can be
            // left partly updated.
            t.printStackTrace();
        }
    }


    @Override
    public final void onShow() {
        // Has no effect until editorCallback2 has been set.
        if (this.editorCallback2 != null) {
            this.editorCallback2.refreshAll();
        }
    }


    /**
     * Clears the reminder id to -1 on every text field, then applies referenceDate, either to
     * targetSticker alone or, when it is null, to every planner sticker in stickerView.
     */
    public final void refreshStickerDates(PlannerStickerView targetSticker, Date referenceDate)
    {
        // Reset on every call, including when there is neither a target nor a sticker view.
        dayOffset = 0;

        if (targetSticker != null)
        {
            for (PW_PlannerEditText v : targetSticker.textFields){
                v.setReminder_id(-1);
            }
            applyDateToPlanner(targetSticker, referenceDate);
            // A target sticker is handled alone; the return keeps the stickers in stickerView from
            // being changed too.
            return;
        }

        if (stickerView != null)
        {
            for (StickerView st : stickerView.getAllSticker())
            {
                if (st instanceof PlannerStickerView)
                {
                    PlannerStickerView sticker = (PlannerStickerView) st;
                    for (PW_PlannerEditText v : sticker.textFields){
                        v.setReminder_id(-1);
                    }
                    applyDateToPlanner(sticker, referenceDate);
                }
            }
        }
    }

    /**
     * Starts an asynchronous export of bitmap for the given dayOffset and returns at once; the
     * parameter shadows the dayOffset field.
     */
    public final void exportBitmap(Bitmap bitmap, int dayOffset)
    {
        PageDesign page = getJsonObj();
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (page != null)
            {
                page.getMainUUID();
            }
            Objects.toString(page != null ? ((PlannerJson) page.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (page != null)
            {
                ((PlannerJson) page.getPlannerJson().get(0)).getPlannerType();
            }
            String.valueOf(page != null ? Integer.valueOf(((PlannerJson) page.getPlannerJson().get(0)).getSrcPageIndex()) : "NULL");
            if (page != null)
            {
                // As in saveRenderedPage, exceptions from this block are swallowed, so the export
                // below always starts.
                GsonProvider.notifyFirstPlannerDate(page);
            }
        } catch (Throwable ignored)
        {
        }
        // The task gets the fragment, this call's dayOffset, the bitmap and a fixed 0.
        SaveObservable observable = new SaveObservable(new BitmapExportTask(this, dayOffset, bitmap, 0));

        // Runs on CoreBootstrap.registry and delivers the result on the SchedulerProvider
        // scheduler to EditorCallbacks for this fragment.
        observable.subscribeOn(CoreBootstrap.registry)
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new EditorCallbacks(this));
    }

}
