/*
 * Drives a paged planner editor: it loads the current design, fills in missing ids and inserts
 * pages whose date-bearing texts are rewritten for a chosen date. addPagesFromDate copies a page
 * with fresh ids and re-dates each planner item's text lists, covering plain dates, week ranges,
 * hour slots, weekdays and weekly or monthly grids. It then hands the page to
 * insertPageFromTemplate. insertPagesAroundCurrent places pages on both sides of the visible page
 * and keeps pageList, journalData and the pager adapter in step. loadJournalData fills journalData
 * and the page ids that later lookups match on, so it must run first.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment implements View.OnClickListener, EditorListener, EditorCallback2, View.OnTouchListener, ColorListener, FontListener, LifecycleListener {
    /**
     * Shared across all instances through static fields, so every editor fragment sees the same
     * values.
     */
    public static int lastEditPosition = -1;
    public static int editorSessionCount;
    public static boolean isEditorActive;
    public static ImageView addButton;
    public static boolean isPickerOpen;
    /**
     * Design being edited, set by loadJournalData; its page list is reassigned to pageList
     * whenever insertPagesAroundCurrent adds a page.
     */
    public MultiPageJsonList journalData;
    public ImageView alignCenterButton;
    public ViewPager2 pager;
    public FrameLayout gifContainer;
    public PageAdapter pagerAdapter;
    public boolean hideExtraActions;
    public String folderLinkId;
    /**
     * For journals of type 4 this holds the calendar year of the parsed year start date.
     */
    public int currentPageState;
    public AnalyticsEvent adManager;
    /**
     * Epoch millis parsed from the journal's "dd/MM/yyyy" start and end strings; they are set only
     * when both strings parse to non-null dates.
     */
    public long yearStartMillis;
    public long yearEndMillis;
    public RowExistenceChecker contentProviderHelper;
    public Calendar calendar;
    public String documentName;
    public int currentMode;
    public ImageView backToPageButton;
    public String categoryName;
    public IShapeItem shapesItem;
    public String searchText;
    public AlphaAnimation fadeAnimation;
    public FrameLayout frameContainer;
    public ApiResponse2 journalLoader;
    public ImageView addElementButton2;
    public ImageView gotoPreviousButton;
    public Activity hostActivity;
    public HorizontalScrollView bulletScrollView;
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    public float lastTouchX = 0.0F;
    public float touchStartY2 = 0.0F;
    public float lastTouchY = 0.0F;
    public int reEditId = -1;
    /**
     * The value 15 makes updateToolbarVisibility return early and leave this state as it is; any
     * other value is reset to -1 there.
     */
    public int currentPage = -1;
    /**
     * Page objects in the same order as the pager's editor pages; insertPagesAroundCurrent adds to
     * it at the same index it uses for the adapter.
     */
    public final ArrayList pageList;
    public int currentPageIndex;
    public final int maxPages;
    /**
     * Catalog id carried between pages by loadJournalData: it starts at 0, takes the first
     * positive catalog id found, and then fills pages that lack one.
     */
    public int pageIndex;
    /**
     * Index of the page flagged in focus when a type 4 journal is re-edited, or 0 when there is no
     * re-edit id.
     */
    public int firstPageIndex;
    public boolean showProLabel;
    public boolean showCloudLabel;
    public int anchorY;
    public boolean isTemplateLocked;
    public final BulletPresenter bulletPresenter;
    public SaveRunnable brushState;
    public int currentStickerId;
    public final BulletStyleHelper pageListener2;
    /**
     * A non-empty list makes updateToolbarVisibility show backToPageButton.
     */
    public final ArrayList dirtyPages;
    public final EditorHost editorHost;

    /**
     * insertPosition of -1 means "at currentPageIndex"; firstDayOfWeek of -1 keeps each item's own
     * value; a null date skips all re-dating, and a null hourTimestamp skips hour texts.
     */
    public final void addPagesFromDate(Date date, PageTemplate jsonListObj, int insertPosition, int firstDayOfWeek, Date hourTimestamp, int timeFormat) {
        // When the limit is reached and the activity is alive, the purchase screen opens instead
        // and no page is added; if the activity is gone, nothing happens at all.
        if (isPageLimitReached()) {
            if (ContextUtils.isContextAlive(hostActivity)) {
                Bundle bundle = StringUtils2.bundleOf("come_from", "limit_reached", "is_from", "editor_duplicate_page");
                Analytics2.getInstance().openPurchaseScreen((FragmentActivity) hostActivity, bundle);
                return;
            }
        } else if (pageList != null && !pageList.isEmpty()) {
            ContextUtils.stopPopupController();
            // Passes the recorded touch coordinates along before any page data is changed.
            setFloatingViewBounds(touchStartY2, lastTouchY, (int) lastTouchX, touchStartY);

            try {
                // The copy gets fresh ids so it is stored as a new page
                jsonListObj.setHyperlinkId(null);
                jsonListObj.setPageId(UUID.randomUUID().toString());
                // The main UUID is the current time in millis, written as a decimal string.
                jsonListObj.setMainUUID(String.valueOf(System.currentTimeMillis()));
                jsonListObj.toString();

                if (date != null && jsonListObj.getPlannerJson() != null && !jsonListObj.getPlannerJson().isEmpty()) {
                    for (PlannerSticker item : jsonListObj.getPlannerJson()) {
                        if (item.getPlannerTexts() != null) {
                            List<TextItem2> texts = item.getPlannerTexts();
                            // Each text list is sorted in place by the int key from
                            // ComparatorFactory(2), so the sequential date assignment below walks
                            // the texts in that order.
                            Collections.sort(texts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getHourText() != null) {
                            List<TextItem2> hourTexts = item.getHourText();
                            Collections.sort(hourTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getDowText() != null) {
                            List<TextItem2> dowTexts = item.getDowText();
                            Collections.sort(dowTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getDayText() != null) {
                            List<TextItem2> dayTexts = item.getDayText();
                            Collections.sort(dayTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getMltDateText() != null) {
                            List<TextItem2> multDateTexts = item.getMltDateText();
                            Collections.sort(multDateTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getDatePickerText() != null) {
                            List<TextItem2> datePickerTexts = item.getDatePickerText();
                            Collections.sort(datePickerTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getTimePickerText() != null) {
                            List<TextItem2> timePickerTexts = item.getTimePickerText();
                            Collections.sort(timePickerTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getWoyText() != null) {
                            List<TextItem2> woyTexts = item.getWoyText();
                            Collections.sort(woyTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getMonthText() != null) {
                            List<TextItem2> monthTexts = item.getMonthText();
                            Collections.sort(monthTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getHeadingText() != null) {
                            List<TextItem2> headingTexts = item.getHeadingText();
                            Collections.sort(headingTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        // The page-level date and the optional first-day-of-week override are
                        // stored on the item before its texts are rewritten, because the week
                        // calculations below read item.getFirstDayOfWeek().
                        item.setPlannerDate(date.getTime());
                        resetPictogramIndexes(item.getObInteractive());
                        if (firstDayOfWeek != -1) {
                            item.setFirstDayOfWeek(firstDayOfWeek);
                        }
                        List<TextItem2> textList = item.getPlannerTexts();

                        for (TextItem2 text : textList) {
                            SimpleDateFormat formatter;
                            text.getCurrIndex();
                            // Clears the reminder link on every copied text.
                            text.setReminder_id(-1);
                            try {
                                // A text whose stored pattern is rejected falls back to the
                                // default pattern for its time type, so one bad pattern does not
                                // abort the copy.
                                formatter = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
                            } catch (Exception e) {
                                text.getDateFormat();
                                formatter = new SimpleDateFormat(ColorInterpolator.getDefaultDateFormat(text.getTimeType()), Locale.getDefault());
                                e.printStackTrace();
                            }

                            // Single-date texts take the target date as is and are formatted with
                            // their own pattern.
                            if (text.getTimeType().equals("ob_date") || text.getTimeType().equals("ob_monthyear") || text.getTimeType().equals("ob_date_picker")) {
                                text.setTimeInMillis(date.getTime());
                                text.setText(formatter.format(date.getTime()));
                            }

                            // Week ranges run from the first day of the target date's week to
                            // maxWeekDay - 1 days later. For example, with maxWeekDay 7 the end
                            // lands six days after the start, giving "start - end".
                            if (text.getTimeType().equals("ob_weekrange")) {
                                text.setTimeInMillis(date.getTime());
                                calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(text.getTimeInMillis());
                                calendar.setFirstDayOfWeek(item.getFirstDayOfWeek());
                                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                                String startDate = formatter.format(calendar.getTime());

                                calendar.add(Calendar.DAY_OF_WEEK, item.getMaxWeekDay() - 1);
                                text.setText(startDate + " - " + formatter.format(calendar.getTime()));
                            }
                        }
                        if (hourTimestamp != null) {
                            List<TextItem2> hourTextList = item.getHourText();

                            // An empty hour list ends this item's processing here, so its weekday,
                            // weekly and monthly steps are skipped too.
                            if (hourTextList.isEmpty()) continue;

                            // Hour texts are shifted per time type so the first one lands on the given time
                            HashMap<String, List<TextItem2>> typeGroups = new HashMap<>();
                            // Groups hour texts by time type so that each group is shifted as a
                            // unit and keeps its internal spacing.
                            for (TextItem2 txt : hourTextList) {
                                String type = txt.getTimeType();
                                if (!typeGroups.containsKey(type)) {
                                    typeGroups.put(type, new ArrayList<>());
                                }
                                typeGroups.get(type).add(txt);
                            }
                            long targetTimestamp = hourTimestamp.getTime();
                            String fontCase = "";
                            // The first hour text's font case applies to every hour text; an empty
                            // or null value means "uppercase".
                            if (!item.getHourText().isEmpty()) {
                                TextItem2 firstItem = item.getHourText().get(0);
                                fontCase = (firstItem.getFontCase() != null && !firstItem.getFontCase().isEmpty())
                                        ? firstItem.getFontCase()
                                        : "uppercase";
                            }
                            for (List<TextItem2> groupItems : typeGroups.values()) {
                                if (groupItems.isEmpty()) continue;
                                TextItem2 reference = groupItems.get(0);
                                reference.getTimeInMillis();
                                // Offset is the target time minus the group's first timestamp. For
                                // example, with a reference of 9:00 and a target of 7:00, texts at
                                // 9:00, 10:00 and 11:00 become 7:00, 8:00 and 9:00.
                                long offset = targetTimestamp - reference.getTimeInMillis();
                                for (TextItem2 txt : groupItems) {
                                    long newTimestamp = txt.getTimeInMillis() + offset;
                                    txt.setTimeInMillis(newTimestamp);
                                    String pattern = txt.getDateFormat();
                                    // With the 24-hour change setting on, a time that is not on
                                    // the hour gets a minutes-bearing pattern: timeFormat 2 gives
                                    // "h:mm a", timeFormat 1 gives "H:mm", and any other value
                                    // keeps the stored pattern. The new pattern is saved on the
                                    // text.
                                    if (AppSettingsProvider.getInstance().isHoursChange24Hr()) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTimeInMillis(newTimestamp);
                                        int minute = cal.get(Calendar.MINUTE);

                                        if (minute != 0) {
                                            boolean shouldChange = false;
                                            if (timeFormat == 2) {
                                                pattern = "h:mm a";
                                                shouldChange = true;
                                            } else if (timeFormat == 1) {
                                                pattern = "H:mm";
                                                shouldChange = true;
                                            }
                                            if (shouldChange) {
                                                txt.setDateFormat(pattern);
                                            }
                                        }
                                    }
                                    SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                                    String formattedText = formatter.format(new Date(newTimestamp));
                                    // Font case values other than these three leave the formatted
                                    // text unchanged.
                                    switch (fontCase) {
                                        case "uppercase":
                                            formattedText = formattedText.toUpperCase();
                                            break;
                                        case "lowercase":
                                            formattedText = formattedText.toLowerCase();
                                            break;
                                        case "capitalized":
                                            formattedText = TextSticker.toTitleCase(formattedText);
                                            break;
                                    }

                                    txt.setText(formattedText);
                                }
                            }
                        }
                        // Weekday texts start at the week start for the item's first day of week
                        // and advance one day per text.
                        Calendar calendar = ColorInterpolator.getWeekStart(item.getFirstDayOfWeek(), date);
                        String lastTimeType = "";
                        int index = 0;

                        while (index < item.getDowText().size()) {
                            TextItem2 dowTextInfo = item.getDowText().get(index);

                            // When the time type changes between consecutive texts, the calendar
                            // restarts at the week start, so each run of one type covers the week
                            // from its first day.
                            if (!lastTimeType.isEmpty() && !lastTimeType.equals(dowTextInfo.getTimeType())) {
                                calendar = ColorInterpolator.getWeekStart(item.getFirstDayOfWeek(), date);
                            }

                            dowTextInfo.setTimeInMillis(calendar.getTimeInMillis());

                            SimpleDateFormat  simpleDateFormat = new SimpleDateFormat(dowTextInfo.getDateFormat(), Locale.getDefault());
                            dowTextInfo.setText(ActionModeHost.applyFontCase(simpleDateFormat.format(calendar.getTime()), dowTextInfo.getFontCase()));
                            dowTextInfo.getText();
                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                            index++;
                            lastTimeType = dowTextInfo.getTimeType();
                        }

                        if ("ob_weekly".equals(item.getPlannerType())) {
                            int dayCounter = 0;
                            Calendar calendar2;
                            boolean sixWeeks = false;
                            // Exactly 42 day texts means a six-week month grid that starts at the
                            // grid start; any other count is filled from the start of the week.
                            if (item.getDayText() != null && item.getDayText().size() == 42) {
                                calendar2 = ColorInterpolator.getMonthGridStart(item.getFirstDayOfWeek(), date);
                                sixWeeks = true;
                            } else {
                                calendar2 = ColorInterpolator.getWeekStart(item.getFirstDayOfWeek(), date);
                            }

                            Calendar calendar3 = Calendar.getInstance();
                            if (sixWeeks) {
                                calendar3.setFirstDayOfWeek(item.getFirstDayOfWeek());
                                calendar3.setTime(date);
                                calendar3.set(Calendar.HOUR, 0);
                                calendar3.set(Calendar.MINUTE, 0);
                            }
                            SimpleDateFormat formatter = null;
                            // The formatter is built once from the first day text's pattern and
                            // reused for every day text in this item.
                            while (dayCounter < item.getDayText().size()) {
                                TextItem2 dayTextItem = item.getDayText().get(dayCounter);

                                if (formatter == null) {
                                    formatter = new SimpleDateFormat(dayTextItem.getDateFormat(), Locale.getDefault());
                                }
                                if (sixWeeks) {
                                    // Days outside the current month are dimmed
                                    dayTextItem.setAlpha(ColorInterpolator.isSameDay(calendar3, calendar2) ? 1.0f : 0.5f);
                                }

                                dayTextItem.setTimeInMillis(calendar2.getTimeInMillis());
                                dayTextItem.setText(formatter.format(calendar2.getTime()));

                                // Each day text receives the next consecutive day. For example, in
                                // a 42-cell grid cell 0 is the grid start and cell 41 is 41 days
                                // later.
                                calendar2.add(Calendar.DAY_OF_MONTH, 1);
                                dayCounter++;
                            }
                        }

                        if ("ob_monthly".equals(item.getPlannerType())) {
                            // A monthly item with no day texts is skipped without touching its
                            // entry texts.
                            if (item.getDayText() == null || item.getDayText().isEmpty()) {
                                continue;
                            }

                            Calendar monthStart = ColorInterpolator.getMonthGridStart(item.getFirstDayOfWeek(), date);
                            Calendar today = Calendar.getInstance();
                            today.setFirstDayOfWeek(item.getFirstDayOfWeek());
                            today.setTime(date);
                            today.set(Calendar.HOUR, 0);
                            today.set(Calendar.MINUTE, 0);
                            today.set(Calendar.SECOND, 0);
                            today.set(Calendar.MILLISECOND, 0);

                            // A count of exactly 7 marks a single week row; those days all keep
                            // full alpha rather than being dimmed.
                            int expectedCount = item.getDayText().size();
                            String lastType = "";

                            for (int idx = 0; idx < item.getDayText().size(); idx++) {
                                TextItem2 monthDayItem = item.getDayText().get(idx);

                                SimpleDateFormat dateFormat = new SimpleDateFormat(monthDayItem.getDateFormat(), Locale.getDefault());
                                // A change of time type resets monthStart to the first day of week
                                // one of its month, so each block of one type is laid out from the
                                // top of that month.
                                if (!lastType.isEmpty() && !lastType.equals(monthDayItem.getTimeType())) {
                                    monthStart.set(Calendar.WEEK_OF_MONTH, 1);
                                    monthStart.set(Calendar.DAY_OF_WEEK, monthStart.getFirstDayOfWeek());
                                    monthStart.set(Calendar.HOUR, 0);
                                    monthStart.set(Calendar.MINUTE, 0);
                                }

                                // Day texts are 0.5 alpha unless isSameDay matches them against
                                // the target date's calendar, which is cleared to midnight fields.
                                boolean isSameDay = ColorInterpolator.isSameDay(today, monthStart);
                                if (expectedCount == 7) {
                                    monthDayItem.setAlpha(1.0f);
                                } else {
                                    monthDayItem.setAlpha(isSameDay ? 1.0f : 0.5f);
                                }
                                monthDayItem.setTimeInMillis(monthStart.getTimeInMillis());
                                monthStart.getTimeInMillis();
                                String formattedDate = dateFormat.format(monthStart.getTime());
                                monthDayItem.setText(formattedDate);
                                monthStart.add(Calendar.DAY_OF_MONTH, 1);
                                lastType = monthDayItem.getTimeType();
                            }
                            // Entry texts take the alpha of the day they belong to
                            int entryIndex = 0;
                            // Entry texts, meaning those with a null time type or one starting
                            // with "ob_entry", are matched to a day text so they can copy its
                            // alpha.
                            Iterator<TextItem2> entryIterator = item.getPlannerTexts().iterator();

                            while (entryIterator.hasNext()) {
                                TextItem2 textItem = entryIterator.next();
                                if (textItem.getTimeType() == null || textItem.getTimeType().startsWith("ob_entry")) {
                                    TextItem2 dayItem = null;
                                    int dayIndex = textItem.getDayIndex();
                                    // A valid stored dayIndex is used first; otherwise entries
                                    // take day texts in order through entryIndex. An entry with
                                    // neither keeps its alpha.
                                    if (dayIndex != -1 && dayIndex < item.getDayText().size()) {
                                        dayItem = item.getDayText().get(dayIndex);
                                    } else if (item.getDayText().size() > entryIndex) {
                                        dayItem = item.getDayText().get(entryIndex);
                                        entryIndex++;
                                    }

                                    if (dayItem != null) textItem.setAlpha(dayItem.getAlpha());
                                }
                            }
                        }

                        // Hourly-weekly and weekend items have their day texts filled by
                        // fillDayTexts for the same date.
                        if ("ob_hourly_weekly".equals(item.getPlannerType()) || "ob_weekend".equals(item.getPlannerType())) {
                            fillDayTexts(item, date);
                        }
                    }
                }
                int targetPosition = (insertPosition == -1)
                        ? currentPageIndex
                        : insertPosition;

                // The page is inserted, and the confirmation snackbar is shown, only after every
                // item has been rewritten.
                insertPageFromTemplate(targetPosition, jsonListObj);
                ContextUtils.showSnackbarOnUi(hostActivity, pager, getString(com.planner.journal.R.string.page_added));
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Runs after page changes. It shows the back button while dirtyPages is non-empty, adjusts the
     * handling view, and unless currentPage is 15 it resets currentPage and slides a visible
     * gifContainer out before hiding it.
     */
    public final void updateToolbarVisibility() {
        if (backToPageButton != null) {
            backToPageButton.setVisibility(dirtyPages.isEmpty() ? View.GONE : View.VISIBLE);
        }
        adjustHandlingViewPosition(true);

        if (currentPage == 15) return;

        currentPage = -1;
        try {
            // The exit animation runs only while the activity is alive, the fragment is added and
            // the container is visible; any throw is printed and ignored.
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && gifContainer != null && gifContainer.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(hostActivity, com.planner.journal.R.anim.top_to_bottom_exit_anim);
                if (gifContainer != null) {
                    gifContainer.startAnimation(anim);
                    gifContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds or reuses the AnalyticsEvent with app id 2, then adds the user, country, language,
     * version and device uuid, each only when present and not excluded by BottomSheetHelper.
     */
    public final void populateAnalyticsData() {
        if (adManager == null) {
            adManager = new AnalyticsEvent();
        }
        adManager.setAppId(2);

        // A user id of -1 means none is set, so the field is left unset.
        if (PreferenceStore.getInstance().getUserId() != -1) {
            adManager.setUserId(PreferenceStore.getInstance().getUserId());
        }

        if (AppContext.getInstance().getCountry() != null && !BottomSheetHelper.isCountryExcluded()) {
            adManager.setCountry(AppContext.getInstance().getCountry());
        }
        if (BottomSheetHelper.getLanguageSetting() != null && !BottomSheetHelper.isLanguageExcluded()) {
            final String lang = AppContext.getInstance().getLanguage();
            adManager.setLanguage(lang);
        }
        PreferenceStore store = PreferenceStore.getInstance();
        // The design count is also saved under "total_designs" through the store's
        // SharedPreferences editor; apply() writes it asynchronously.
        int totalDesigns = ContextUtils.getDesignCount();
        ((SharedPreferences.Editor) store.editor).putInt("total_designs", totalDesigns);
        ((SharedPreferences.Editor) store.editor).apply();
        adManager.setTotalDesigns(ContextUtils.getDesignCount());

        AppContext.getInstance().getDeviceType();
        if (!AppContext.getInstance().getDeviceType().isEmpty()) {
            adManager.setDeviceType(AppContext.getInstance().getDeviceType());
        }
        if (AppContext.getInstance().getAppVersion() != null && !BottomSheetHelper.isAppVersionExcluded()) {
            adManager.setAppVersion(AppContext.getInstance().getAppVersion());
        }
        if (!BottomSheetHelper.isDeviceUuidExcluded()) {
            adManager.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
        }
    }

    /**
     * Forwards the hide event to the visible EditorCanvas, if there is one.
     */
    @Override
    public final void onPageHidden() {
        if (hasPageFragment()) {
            ((EditorCanvas) getCurrentFragment()).onStickerTap();
        }
    }

    /**
     * Forwards the show event to the visible EditorCanvas, if there is one.
     */
    @Override
    public final void onPageShown() {
        if (hasPageFragment()) {
            ((EditorCanvas) getCurrentFragment()).nudgeSelected();
        }
    }

    /**
     * Either argument may be null to insert on one side only. The method does nothing when the
     * page list or adapter is missing, or when the visible page's id is null or not in pageList.
     */
    public final void insertPagesAroundCurrent(PageTemplate previousObj, PageTemplate nextObj) {
        if (pageList == null || pageList.isEmpty() || pagerAdapter == null) return;

        String currentPageId = null;
        if (hasPageFragment()) {
            currentPageId = ((EditorCanvas) getCurrentFragment()).readPageId();
        }

        if (currentPageId == null) return;

        for (int i = 0; i < pageList.size(); i++) {
            ((PageTemplate) pageList.get(i)).getPageId();
        }

        // Position of the current page in the list
        int insertAtIndex = -1;
        // Looks up the visible page by page id, because list positions shift as soon as a page is
        // inserted.
        for (int i = 0; i < pageList.size(); i++) {
            PageTemplate p = (PageTemplate) pageList.get(i);
            p.getPageId();
            if (p.getPageId() != null && p.getPageId().equals(currentPageId)) {
                insertAtIndex = i;
                break;
            }
        }

        if (insertAtIndex == -1) {
            return;
        }

        // Page placed before the current one
        if (previousObj != null) {
            // Adapter and page-number positions are the list index plus one. For example, with the
            // current page at list index 2, the previous page goes into pageList at 2 and into the
            // adapter at 3, and the current page moves to list index 3.
            Bundle args = buildPageArguments(insertAtIndex);
            args.putParcelable("json_obj", previousObj);

            EditorCanvas fragment = new EditorCanvas(this, this, false);
            fragment.editId = reEditId;
            fragment.setArguments(args);
            fragment.setPageNumber(insertAtIndex + 1);
            fragment.editorListener = this;

            pageList.add(insertAtIndex, previousObj);
            // The design's list is reassigned after every insertion so journalData stays in step
            // with pageList.
            if (journalData != null) journalData.setJsonListObjArrayList(pageList);

            fragment.gridStyle = new PageCallback(fragment, 0);
            PageAdapter.addFragment(pagerAdapter, fragment, insertAtIndex + 1);
            refreshPageNumbers();
            // The fragment is added and page numbers are refreshed before the adapter is told
            // about the insert, so the pager sees a consistent list.
            pagerAdapter.notifyPageInserted(insertAtIndex + 1);
        }

        int workingIndex = -1;
        // Searches again for the current page, because inserting the previous page moved it one
        // slot on; if it is not found, the earlier index is used.
        for (int i = 0; i < pageList.size(); i++) {
            PageTemplate p = (PageTemplate) pageList.get(i);
            if (p != null && p.getPageId() != null && p.getPageId().equals(currentPageId)) {
                workingIndex = i;
                break;
            }
        }
        if (workingIndex == -1) workingIndex = insertAtIndex;

        // Page placed after the current one
        if (nextObj != null) {
            // The next page goes right after the current one. Continuing the example, the current
            // page is at list index 3, so the next page lands at list index 4 and adapter position
            // 5.
            int nextPageIndex = workingIndex + 1;
            Bundle args = buildPageArguments(nextPageIndex);
            args.putParcelable("json_obj", nextObj);

            EditorCanvas fragment = new EditorCanvas(this, this, false);
            fragment.editId = reEditId;
            fragment.setArguments(args);
            fragment.setPageNumber(workingIndex + 2);
            fragment.editorListener = this;

            pageList.add(nextPageIndex, nextObj);
            if (journalData != null) journalData.setJsonListObjArrayList(pageList);

            fragment.gridStyle = new PageCallback(fragment, 1);
            PageAdapter.addFragment(pagerAdapter, fragment, workingIndex + 2);
            refreshPageNumbers();
            pagerAdapter.notifyPageInserted(workingIndex + 2);
        }

        // Move the pager back onto the page that was current before inserting
        if (hasPageFragment()) {
            ((EditorCanvas) getCurrentFragment()).readPageId();
        }
        // Finds the adapter position whose fragment shows the original page id (compared
        // case-insensitively), then posts i - 1 to the pager's queue so it is handled after the
        // inserts; the method returns at the first match.
        for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
            Fragment f = pagerAdapter.getFragment(i);
            if (f instanceof EditorCanvas) {
                EditorCanvas ef = (EditorCanvas) f;
                String fId = ef.readPageId();
                ColorInterpolator.formatMillis(ef.getPlannerDate2());
                ef.checkPlannerType();
                if (fId != null && fId.equalsIgnoreCase(currentPageId)) {
                    if (pager == null) return;
                    int targetIndex = i - 1;
                    pager.post(new DispatchRunnable4(targetIndex, this, 3));
                    return;
                }
            }
        }
    }

    /**
     * Acts only while the activity is alive and the fragment is attached: it hides the keyboard,
     * notifies the current page and clears the selection.
     */
    public final void refreshIfAttached() {
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            JournalUtils.hideKeyboard(hostActivity);
            notifyCurrentPage();
            clearSelection();
        }
    }

    public final void loadJournalData() {
        // The loaded design is logged before anything is changed.
        journalData = getCurrentDesign();
        ErrorLogger.logDesign(journalData);

        try {
            // Normalizes every page. Any throw, such as a page with an empty planner list or a
            // null design, ends the loop and is ignored so that loading continues.
            for (PageTemplate page : journalData.getJsonListObjArrayList()) {
                page.getPlannerJson().get(0).getPlannerType();
                page.getPlannerJson().get(0).getSrcPageIndex();

                JournalUtils.normalizePage(page);
            }
        } catch (Throwable ignored) {
        }

        if (journalData != null) {
            // Journal type 4 turns on hideExtraActions and the year-range handling below.
            hideExtraActions = journalData.getJournalType() == 4;
            if (journalData != null && journalData.getJsonListObjArrayList() != null) {
                if (journalData.getJournalType() == 4) {
                    Integer reEditID = journalData.getReEdit_Id();

                    // When re-editing, the first page flagged in focus becomes firstPageIndex; if
                    // none is flagged, the value is left unchanged.
                    if (reEditID != null && reEditID.intValue() != -1) {
                        for (int i = 0; i < journalData.getJsonListObjArrayList().size(); i++) {
                            PageTemplate jsonListObj = journalData.getJsonListObjArrayList().get(i);

                            if (jsonListObj.isInFocus()) {
                                firstPageIndex = i;
                                break;
                            }
                        }
                    } else {
                        firstPageIndex = 0;
                    }
                }
            }

            if (hideExtraActions) {
                String startDateStr = journalData.getYearStartDate();
                String endDateStr = journalData.getYearEndDate();

                if (startDateStr != null && !startDateStr.isEmpty()) {
                    try {
                        // Start and end are parsed as "dd/MM/yyyy". A parse failure or null end
                        // string is caught and falls back to initYearRange, as does a missing
                        // start string.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        Date startDate = sdf.parse(startDateStr);
                        Date endDate = sdf.parse(endDateStr);

                        if (startDate != null && endDate != null) {
                            this.yearStartMillis = startDate.getTime();
                            this.yearEndMillis = endDate.getTime();

                            Calendar cal = Calendar.getInstance();
                            cal.setTime(startDate);
                            currentPageState = cal.get(Calendar.YEAR);
                            ColorInterpolator.formatMillis(yearStartMillis);
                            ColorInterpolator.formatMillis(yearEndMillis);

                            // Page dates are adjusted only once both bounds and the year have been
                            // set.
                            adjustPageDates();
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                        initYearRange();
                    }
                } else {
                    initYearRange();
                }
            }
            String name = this.folderLinkId;
            if (name != null) {
                // A folder link id held by the fragment overrides the design's own.
                journalData.setFolderLinkId(name);
            }
            String uniqueID = journalData.getUniqueID();
            if (uniqueID == null || uniqueID.isEmpty()) {
                journalData.setUniqueID(UUID.randomUUID().toString());
            }
            // These flags are set on every load, whatever values the stored design held.
            journalData.setShowLastEditDialog(true);
            journalData.setTemplateLocked(this.isTemplateLocked);

            if (journalData.getJsonListObjArrayList() != null) {
                long currentTimeMillis = System.currentTimeMillis();
                int i = 0;

                for (PageTemplate listObj : journalData.getJsonListObjArrayList()) {
                    i++;
                    // All focus flags are cleared once firstPageIndex has been read from them
                    // above.
                    listObj.setInFocus(false);

                    String mainUUID = listObj.getMainUUID();
                    if (mainUUID == null || mainUUID.isEmpty()) {
                        // A missing main UUID becomes the load time plus the page's 1-based
                        // position, so pages loaded together get distinct values: at time T, pages
                        // receive T+1, T+2 and so on.
                        listObj.setMainUUID(String.valueOf(i + currentTimeMillis));
                    }
                    String pageId = listObj.getPageId();
                    if (pageId == null || pageId.isEmpty()) {
                        listObj.setPageId(UUID.randomUUID().toString());
                    }
                    // Pages without a catalog id take the first one found
                    if (pageIndex > 0) {
                        Integer thisPageCatalogId = listObj.getCatalogId();
                        if (thisPageCatalogId == null || thisPageCatalogId <= 0) {
                            listObj.setCatalogId(pageIndex);
                        }
                    } else {
                        Integer thisPageCatalogId = listObj.getCatalogId();
                        if (thisPageCatalogId != null && thisPageCatalogId > 0) {
                            pageIndex = thisPageCatalogId;
                        }
                    }
                }
            }
        }
    }
}
