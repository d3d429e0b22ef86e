package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.util.Calendar;

/**
 * The context and keyboard checks of {@link ActivityUtils} under the name some callers use, plus
 * the calendar arithmetic of the planner's year pager (month and quarter starts counted from the
 * year's start) and a few small text helpers.
 */
public class AppInfoUtils extends ActivityUtils {

    protected AppInfoUtils() {
    }

    /** Hides the soft keyboard that {@code view} holds. */
    public static void hideKeyboardFromView(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whole months from the month of {@code start} to the month of {@code millis}. */
    private static int monthsBetween(long start, long millis) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(millis);
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    /** The quarter (from 0) that {@code millis} falls in, counted from {@code yearStart}. */
    public static int getQuarterIndex(long millis, long yearStart) {
        return Math.floorDiv(monthsBetween(yearStart, millis), 3);
    }

    /** The start of month {@code index} (from 0) counted from {@code yearStart}. */
    public static long getMonthStartMillis(int index, long yearStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(yearStart);
        calendar.add(Calendar.MONTH, index);
        return calendar.getTimeInMillis();
    }

    /** The start of quarter {@code index} (from 0) counted from {@code yearStart}. */
    public static long getQuarterStartMillis(int index, long yearStart) {
        return getMonthStartMillis(index * 3, yearStart);
    }

    /** The start of the week (beginning on {@code firstDayOfWeek}) that holds {@code millis}. */
    public static long getWeekStartMillis(int firstDayOfWeek, long millis) {
        return GsonProvider.getWeekStartMillis(firstDayOfWeek, millis);
    }

    /** The object's identity hash in hex, as Object.toString shows it. */
    public static String getHexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** The page as JSON. */
    public static String toJsonString(PageTemplate page) {
        return GsonProvider.getSpecialFloatGson().toJson(page);
    }

    /** The installed app's version name. */
    public static String getAppVersion(Context context) {
        return DensityUtils.getAppVersion(context);
    }

    /** A value computed by {@code initializer} on first use and kept (Kotlin's lazy). */
    public static LazyValue createLazy(kotlin.jvm.functions.Function0 initializer) {
        return new SynchronizedLazyValue(initializer, null);
    }

    /**
     * Reads a page template's identity and each planner field's re-edit flag, type and source page
     * index, as the auto-save's inspection passes do; nothing is changed or kept.
     */
    public static void inspectPageTemplate(PageTemplate template) {
        template.getMainUUID();
        for (PlannerSticker planner : template.getPlannerJson()) {
            planner.getReEdited();
            planner.getPlannerType();
            planner.getSrcPageIndex();
        }
    }

    /** The editor's name for inspectPageTemplate, as its page-list pass reads each page. */
    public static void logPage(PageTemplate template) {
        inspectPageTemplate(template);
    }

    /**
     * Prepares a journal of several pages before it opens (the editor launcher and the template
     * screen's font flow, ConsumerTask and DismissListener2): as the page book's prepareJournal
     * does, the planner SVGs of its pages (each URL once) are fetched into the cache in the
     * background, and {@code onPrepared} then runs on the main thread (it opens the journal).
     */
    public static void prepareJournal(MultiPageJsonList journal, kotlin.jvm.functions.Function0 onPrepared) {
        java.util.LinkedHashSet<String> svgUrls = new java.util.LinkedHashSet<>();
        if (journal.getJsonListObjArrayList() != null) {
            for (PageTemplate page : journal.getJsonListObjArrayList()) {
                if (page != null && page.getPlannerJson() != null) {
                    for (PlannerSticker planner : page.getPlannerJson()) {
                        if (planner != null) {
                            svgUrls.add(planner.getSvgUrl());
                        }
                    }
                }
            }
        }
        SvgPlannerUtils.startPrepareTask(com.ui.PlanWizApplication.appContext, new java.util.ArrayList<>(svgUrls), onPrepared::invoke);
    }

    /**
     * A typing sheet's view going away (the AI assistant's): the keyboard its input held is
     * dismissed from the activity, as {@link ViewUtils#dismissKeyboard} does.
     */
    public static void releaseActivity(Activity activity) {
        if (activity != null) {
            ViewUtils.dismissKeyboard(activity);
        }
    }


    /** The page's index in its source planner (its srcPageIndex), as the page's save logs read it. */
    public static int getPageIndex(PageTemplate template) {
        return template.getSrcPageIndex();
    }

    /** Logs the page's id, group and index (JournalUtils.logPageInfo) before the page is used. */
    public static void logTemplateInfo(PageTemplate template) {
        JournalUtils.logPageInfo(template);
    }

    /** Logs the page's id, group and index (JournalUtils.logPageInfo) before a PDF page is written. */
    public static void logPlannerData(PageTemplate template) {
        JournalUtils.logPageInfo(template);
    }

    /**
     * Before a picker opens over a field being typed in, the keyboard goes
     * (ViewUtils.dismissKeyboard).
     */
    public static void applyDefaultSettings(Activity activity) {
        ViewUtils.dismissKeyboard(activity);
    }

    /**
     * The screen turned while a field was being typed in: the keyboard goes
     * (ViewUtils.dismissKeyboard) before the page lays itself out again.
     */
    public static void checkSetup(Activity activity) {
        ViewUtils.dismissKeyboard(activity);
    }

    /** {@link #prepareJournal} under the name the editor's font download (CallbackAdapter kind 14) calls. */
    public static void prepareJsonList(MultiPageJsonList journal, kotlin.jvm.functions.Function0 onPrepared) {
        prepareJournal(journal, onPrepared);
    }
}
