/*
 * Fills the date cells of planner stickers and handles page changes, bitmap saving and image
 * sticker loading for an editing screen. bindPlanner works out dates for the month, weekday, day
 * and week cells of a PlannerStickerView. It updates the visible text through delayed posts on
 * mainHandler3, spacing them by cellDelay so cells fill one after another. Before computing fresh
 * dates, refreshPage clears reminder ids on one sticker or on every planner sticker on
 * stickerView. saveBitmap hands the bitmap to a BitmapSaveTask run through an observable, and
 * loadStickerImage swaps an image sticker for one loaded asynchronously.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.ui.layering_view.new_way.PW_PlannerEditText;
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
 * Acts as its own click listener and as the editor, sticker and bullet callback, so events from
 * those sources all arrive on this instance.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment
        implements
        View.OnClickListener,
        EditorCallbacks2,
        StickerListener,
        BulletListener {

    // ──────────────────────────────────────────────────────────────────────
    //  Fields
    // ──────────────────────────────────────────────────────────────────────

    public PlannerSettings settings;
    public final Gson          gson;

    // ──────────────────────────────────────────────────────────────────────
    //  Core data
    // ──────────────────────────────────────────────────────────────────────

    public Date selectedDate;
    /**
     * Canvas holding every sticker; refreshPage walks its stickers when no single sticker is
     * given, and loadStickerImage removes stickers from it by id.
     */
    public PW_StickerView stickerView;
    public PW_ZoomLayout zoomLayout;
    public int pageIndex2;
    public ImageLoader         imageLoader;
    public ImageView           imageView3;
    public LinearLayout toolbarLayout;

    public final SimpleDateFormat dateFormatter2;

    /**
     * Every cell text update in bindPlanner is posted here with a delay, not set directly.
     */
    public final Handler mainHandler3;
    /**
     * bindPlanner adds cell count times cellDelay for each of the four cell lists, so the value
     * grows by the total posting span on every call and is never reset in this code.
     */
    public int retryCount = 0;
    /**
     * Reset to 0 by refreshPage before the planners are refilled.
     */
    public int otherOffset;
    public int dayCount;
    /**
     * Per-cell spacing in milliseconds for Handler.postDelayed; cell i in a list is posted at i *
     * cellDelay, so the third cell waits 2 * cellDelay.
     */
    public final int cellDelay;

    public final void bindPlanner(PlannerStickerView sticker, Date dateSelect) {
        String plannerType = sticker.plannerType;
        String stickerDate2 = dateSelect.getTime()+"";
        ArrayList<PW_PlannerEditText> monthButtons = sticker.monthTexts;
        // The same accumulation is repeated for weekday, day and week cells below, so all four
        // lists count even when one branch ignores them.
        retryCount += monthButtons.size() * cellDelay;
        ArrayList<PW_PlannerEditText> dowButtons = sticker.dowTexts;
        retryCount += dowButtons.size() * cellDelay;
        ArrayList<PW_PlannerEditText> dayButtons = sticker.dayTexts;
        retryCount += dayButtons.size() * cellDelay;
        ArrayList<PW_PlannerEditText> weekButtons = sticker.weekTexts;        retryCount += weekButtons.size() * cellDelay;

        Calendar currentCalendar;
        // Daily planners start from the selected date truncated to midnight; every other type
        // takes its start from CalendarUtils.getCalendar using the sticker's first day of the
        // week.
        if (sticker.plannerType.equals("ob_daily")) {
            currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(dateSelect);
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
            currentCalendar.set(Calendar.MINUTE, 0);
            currentCalendar.set(Calendar.SECOND, 0);
            currentCalendar.set(Calendar.MILLISECOND, 0);
        } else {
            currentCalendar = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
        }
        Date currentDate = currentCalendar.getTime();
        String formatedDate = dateFormatter2.format(currentDate);


        // Texts are cleared at once, while new text arrives only after the delayed posts run, so
        // cells stay blank briefly.
        for (PW_PlannerEditText monthButton : monthButtons) monthButton.getText().clear();
        for (int i = 0; i < monthButtons.size(); i++){
            PW_PlannerEditText monthButton2 = monthButtons.get(i);
            DateFormat df2 = new SimpleDateFormat(monthButton2.getDateFormat(), Locale.getDefault());
            // The stored time is set before the calendar advances, so each month cell keeps its
            // own month, one more than the previous cell.
            monthButton2.setTimeInMillis(currentCalendar.getTimeInMillis());
            String dateText = df2.format(currentCalendar.getTime());
            Runnable setTextRunnable = new TextSetterRunnable(monthButton2,dateText,0);
            mainHandler3.postDelayed(setTextRunnable, (long) i * cellDelay);
            // Advancing by a whole month per cell makes cell 0 the start month, cell 1 the next
            // month, and so on.
            currentCalendar.add(Calendar.MONTH, 1);
        }

        // Three months of six-week grids (3 x 42 day cells)
        if (dayButtons.size() == 126) {

            // Layout with 126 day cells: three grids of 42 cells (six weeks of seven days), one
            // grid per month.
            int firstDayOfWeek = sticker.firstDayOfWeek;

            Calendar currentCalendar2 = CalendarUtils.getWeekCalendar(firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(currentCalendar2.getTime());

            for (PW_PlannerEditText dowButton : dowButtons) dowButton.getText().clear();
            String lastWeekDayName2 = "";
            for (int i = 0; i < dowButtons.size(); i++) {
                PW_PlannerEditText dowButton2 = dowButtons.get(i);
                DateFormat df2 = new SimpleDateFormat(dowButton2.getDateFormat(), Locale.getDefault());
                // When the time type changes from one cell to the next, the calendar restarts at
                // the week start, so each group of weekday cells that shares a time type counts
                // from the first weekday again.
                if (!lastWeekDayName2.isEmpty() && !lastWeekDayName2.equals(dowButton2.getTimeType()))
                    currentCalendar2 = CalendarUtils.getWeekCalendar(firstDayOfWeek, dateSelect);
                dowButton2.setTimeInMillis(currentCalendar2.getTimeInMillis());
                String dayName = PlannerStickerView.applyCase(df2.format(currentCalendar2.getTime()), dowButton2.getFontCase());
                mainHandler3.postDelayed(new TextSetterRunnable(dowButton2,dayName,1), (long) i * cellDelay);
                currentCalendar2.add(Calendar.DAY_OF_WEEK, 1);
                lastWeekDayName2 = dowButton2.getTimeType();

            }
            Calendar startCalendar = CalendarUtils.getCalendar(firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(startCalendar.getTime());

            Calendar endCalendar = CalendarUtils.getCalendar(firstDayOfWeek, dateSelect);

            // Steps back one day at a time until the calendar's own first-day-of-week setting is
            // reached; a Wednesday start with a Sunday week start steps back three days.
            while (endCalendar.get(Calendar.DAY_OF_WEEK) != endCalendar.getFirstDayOfWeek()) {
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            formatedDate = dateFormatter2.format(endCalendar.getTime());
            for (PW_PlannerEditText dayButton : dayButtons) dayButton.getText().clear();
            int day2 = 0;
            for (int i = 0; i < dayButtons.size(); i++) {
                PW_PlannerEditText dayButton2 = dayButtons.get(i);
                DateFormat df2 = new SimpleDateFormat(dayButton2.getDateFormat(), Locale.getDefault());
                // After 42 cells the next month begins: the month advances and the grid start is
                // recomputed from the selected date with that month, then rolled back to the week
                // start.
                if (day2 == 42) {
                    startCalendar.add(Calendar.MONTH, 1);
                    formatedDate = dateFormatter2.format(startCalendar.getTime());
                    endCalendar = CalendarUtils.getCalendar(firstDayOfWeek, dateSelect);
                    endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
                    while (endCalendar.get(Calendar.DAY_OF_WEEK) != endCalendar.getFirstDayOfWeek()) {
                        endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    formatedDate = dateFormatter2.format(endCalendar.getTime());
                    day2 = 0;
                }
                // Time is stored before the calendar moves, so each cell holds its own day; the
                // calendar then advances one day per cell.
                dayButton2.setTimeInMillis(endCalendar.getTimeInMillis());
                String daystr = df2.format(endCalendar.getTime());
                mainHandler3.postDelayed(new TextSetterRunnable(dayButton2,daystr,2), (long) i * cellDelay);

                boolean isInThisMonth = CalendarUtils.isSameMonth(startCalendar, endCalendar);
                // Days spilling in from the previous or next month are dimmed to half opacity and
                // made not editable, while days of the grid's month stay fully opaque and
                // editable.
                float alpha = (isInThisMonth) ? 1.0f : 0.5f;
                dayButton2.editable = isInThisMonth;
                dayButton2.setAlpha(alpha);
                endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                day2++;
            }




            Calendar startCalendar2 = CalendarUtils.getCalendar(firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(startCalendar2.getTime());

            Calendar endCalendar2 = CalendarUtils.getCalendar(firstDayOfWeek, dateSelect);
            while (endCalendar2.get(Calendar.DAY_OF_WEEK) != endCalendar2.getFirstDayOfWeek()) {
                endCalendar2.add(Calendar.DAY_OF_MONTH, -1);
            }
            formatedDate = dateFormatter2.format(endCalendar2.getTime());

            int weekCount = 0;
            for (int i = 0; i < weekButtons.size(); i++) {
                PW_PlannerEditText weekButton2 = weekButtons.get(i);


                // Week cells come in groups of six per month, matching the six rows of each 42-day
                // grid; the start resets the same way as for day cells.
                if (weekCount == 6) {
                    startCalendar2.add(Calendar.MONTH, 1);
                    formatedDate = dateFormatter2.format(startCalendar2.getTime());
                    endCalendar2 = CalendarUtils.getCalendar(firstDayOfWeek, dateSelect);
                    endCalendar2.set(Calendar.MONTH, startCalendar2.get(Calendar.MONTH));
                    while (endCalendar2.get(Calendar.DAY_OF_WEEK) != endCalendar2.getFirstDayOfWeek()) {
                        endCalendar2.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    formatedDate = dateFormatter2.format(endCalendar2.getTime());
                    weekCount = 0;
                }
                weekButton2.setTimeInMillis(endCalendar2.getTimeInMillis());
                DateFormat df2 = new SimpleDateFormat(weekButton2.getDateFormat(), Locale.getDefault());
                String weekText = df2.format(endCalendar2.getTime());
                mainHandler3.postDelayed(new TextSetterRunnable(weekButton2,weekText,3), (long) i * cellDelay );

                // A week cell is dimmed and locked when CalendarUtils.isSameWeek says its date
                // does not match the grid's month start; each cell is one week after the previous.
                boolean isInThisWeek = CalendarUtils.isSameWeek(startCalendar2, endCalendar2);
                float alpha = (isInThisWeek) ? 1.0f : 0.5f;
                weekButton2.editable = isInThisWeek;
                weekButton2.setAlpha(alpha);
                endCalendar2.add(Calendar.WEEK_OF_YEAR, 1);
                weekCount++;
            }
        }
        // Three months of 31 day cells each (3 x 31)
        else if (dayButtons.size() == 93) {

            // Layout with 93 day cells: three blocks of 31, one per month, each starting from the
            // selected date's start calendar.
            Calendar startCalendar = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(startCalendar.getTime());

            Calendar endCalendar = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(endCalendar.getTime());

            for (PW_PlannerEditText dowButton : dowButtons) dowButton.getText().clear();
            int day = 0;
            // Here the weekday cells are also laid out as 31 per month and advanced one day per
            // cell, with the same month reset every 31 cells.
            for (int i = 0; i < dowButtons.size(); i++) {
                PW_PlannerEditText dayButton = dowButtons.get(i);
                DateFormat df2 = new SimpleDateFormat(dayButton.getDateFormat(), Locale.getDefault());
                if (day == 31) {
                    startCalendar.add(Calendar.MONTH, 1);
                    formatedDate = dateFormatter2.format(startCalendar.getTime());
                    endCalendar = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
                    endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
                    formatedDate = dateFormatter2.format(endCalendar.getTime());
                    day = 0;
                }
                // In a month shorter than 31 days the trailing cells roll into the next month and
                // are hidden; for a 30-day month only the last cell becomes GONE.
                boolean isVisible = CalendarUtils.isSameMonth(startCalendar, endCalendar);

                dayButton.editable = isVisible;
                // Hidden cells are also made not editable, so they take no input when shown again
                // by another path.
                dayButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                // this overrides the layout's own visibility toggle
                dayButton.setTimeInMillis(endCalendar.getTimeInMillis());
                String daystr = df2.format(endCalendar.getTime());

                mainHandler3.postDelayed(new TextSetterRunnable(dayButton,daystr,4), (long) i * cellDelay);
                endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                day++;
            }





            Calendar startCalendar2 = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(startCalendar2.getTime());

            Calendar endCalendar2 = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
            formatedDate = dateFormatter2.format(endCalendar2.getTime());

            for (PW_PlannerEditText dayButton : dayButtons) dayButton.getText().clear();
            int day2 = 0;
            for (int i = 0; i < dayButtons.size(); i++) {
                PW_PlannerEditText dayButton2 = dayButtons.get(i);
                DateFormat df2 = new SimpleDateFormat(dayButton2.getDateFormat(), Locale.getDefault());
                // Each month block restarts from CalendarUtils.getCalendar with only its month
                // field changed, so every block begins on the same day-of-month offset as the
                // first.
                if (day2 == 31) {
                    startCalendar2.add(Calendar.MONTH, 1);
                    formatedDate = dateFormatter2.format(startCalendar2.getTime());
                    endCalendar2 = CalendarUtils.getCalendar(sticker.firstDayOfWeek, dateSelect);
                    endCalendar2.set(Calendar.MONTH, startCalendar2.get(Calendar.MONTH));
                    formatedDate = dateFormatter2.format(endCalendar2.getTime());
                    day2 = 0;
                }
                boolean isVisible = CalendarUtils.isSameMonth(startCalendar2, endCalendar2);
                dayButton2.editable = isVisible;

                dayButton2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                // this overrides the layout's own visibility toggle

                dayButton2.setTimeInMillis(endCalendar2.getTimeInMillis());
                String daystr = df2.format(endCalendar2.getTime());
                mainHandler3.postDelayed(new TextSetterRunnable(dayButton2,daystr,5), (long) i * cellDelay);
                endCalendar2.add(Calendar.DAY_OF_MONTH, 1);
                day2++;
            }

            // Counts only fields with a non-blank time type, pairing them in order with day cells
            // by index.
            int index2 = 0;
            for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) sticker.textFields) {
                // Once index2 reaches the day cell count, remaining fields are skipped and keep
                // their current visibility.
                if (dayButtons.size() > index2) {
                    String type = text.getTimeType();
                    if (!CalendarUtils.isBlankTimeType(type)) {
                        PW_PlannerEditText dayText = dayButtons.get((index2));
                        if (dayText != null) {
                            // Matching field takes the visibility of its day cell, so a field
                            // beside a hidden 31st day hides too.
                            text.setVisibility(dayText.getVisibility());
                        }
                        index2++;
                    }
                }
            }

        }
    }

    @Override
    public final void onPageChanged(int pageIndex) {
        // Page 1 removes the loading overlay, then opens the style picker; page 2 refreshes the
        // canvas layout; any other index does nothing.
        switch (pageIndex) {
            case 1:
                removeLoadingOverlay();
                showStylePickerDialog(0);
                break;
            case 2:
                refreshCanvasLayout(0);
                break;
        }
    }
    public final void refreshPage(PlannerStickerView stickerImp, Date dateSelect) {
        // Reset before filling so every refill starts from the same offset.
        otherOffset = 0;
        // With a given sticker only that one is refilled; with null, every PlannerStickerView on
        // stickerView is refilled, and other sticker types are skipped.
        if (stickerImp != null) {
            for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) stickerImp.textFields) {
                // Setting -1 on every text field drops reminder links before new dates are
                // written.
                text.setReminder_id(-1);
            }
            fillMonthlyPlanner(stickerImp,dateSelect);
        } else {
            for (StickerView sticker : stickerView.getAllSticker()) {
                if (sticker instanceof PlannerStickerView) {
                    PlannerStickerView stickerImp2 = (PlannerStickerView) sticker;
                    for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) stickerImp2.textFields) {
                        text.setReminder_id(-1);
                    }
                    fillMonthlyPlanner(stickerImp2,dateSelect);
                }
            }
        }
    }

    public final void saveBitmap(Bitmap bitmap, int index) {
        PageDesign data2 = getJsonObj();
        // Any Throwable raised while reading the page design is caught and ignored, so the save
        // below runs either way.
        try {
            String method = Thread.currentThread().getStackTrace()[3].getMethodName();
            if (data2 != null) {
                data2.getMainUUID();
            }
            // Only the first planner entry of the page design is read; with no design the text
            // "NULL" is used.
            String reEdited = Objects.toString((data2 != null) ? ((PlannerJson) data2.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (data2 != null) {
                ((PlannerJson) data2.getPlannerJson().get(0)).getPlannerType();
            }
            String srcPageIndex = (data2 != null) ? String.valueOf(((PlannerJson) data2.getPlannerJson().get(0)).getSrcPageIndex()) : "NULL";
            if (data2 != null) {
                GsonProvider.notifyFirstPlannerDate(data2);
            }
        }catch (Throwable e){
        }
        // Single-element array shared by the task and the subscriber, so both read and write the
        // same text slot across threads.
        final String[] textToDraw = {""};


        // 1️⃣ Create background task
        BitmapSaveTask task = new BitmapSaveTask(this, index, textToDraw, bitmap, 0);

        // 2️⃣ Create observable
        SaveObservable observable =new SaveObservable(task);

        // 3️⃣ Execute
        observable.subscribeOn(CoreBootstrap.registry)
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new DeviceInfo(this, 16, textToDraw, false));
    }

    public final void loadStickerImage(SvgStickerJson svgJson) {
        // The old sticker with the same id is taken off the canvas first and passed on to the load
        // callback; this removal happens even when no new image is loaded.
        StickerView oldIv = stickerView != null ? stickerView.removeAndReturnStickerById(svgJson.getId()) : null;
        // Empty or null image strings load nothing; only file, http, https and content sources are
        // loaded, and any other string is ignored.
        if (svgJson.getStickerImage() != null && svgJson.getStickerImage().length() > 0) {
            if (svgJson.getStickerImage().startsWith("file://") || svgJson.getStickerImage().startsWith("http://") || svgJson.getStickerImage().startsWith("https://") || svgJson.getStickerImage().startsWith("content://")) {
                // Size, position and angle are read now, before the asynchronous load, so the
                // callback places the new sticker with these values.
                float width2 = svgJson.getWidth();
                float height2 = svgJson.getHeight();
                float xPos = svgJson.getxPos_Left();
                float yPos = svgJson.getyPos_Top();
                float degrees = svgJson.getAngle();

                // Loaded as a GIF drawable with immediate priority; the new sticker is placed by
                // StickerLoadCallback3 when loading completes.
                imageLoader.loadAsGifDrawable(svgJson.getStickerImage(), new ImageLoadOptions(this, 14),new StickerLoadCallback3(this, width2, height2, svgJson, oldIv, xPos, yPos, degrees), LoadPriority2.IMMEDIATE);




            }
        }
    }

}
