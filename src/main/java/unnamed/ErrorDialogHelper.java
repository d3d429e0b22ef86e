/*
 * Static helpers shared across screens: one progress dialog, connection-error dialogs and
 * snackbars, a click debounce, local IP lookup, date parsing, asset checks, resetting a page
 * design's edited content, and ordering design lists with pinned entries. The progress methods
 * share the static progressDialog. showProgress and showProgressWithMessage replace whatever
 * dialog is current, and dismissProgress and isProgressShowing act on the latest one.
 * performGuardedClick works with the shared clickLocked flag, mainHandler and dismissTask. The
 * three list-ordering entry points all go through sortAndFilter, which runs sortList first and
 * then regroups the rows.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

abstract public class ErrorDialogHelper {
    /**
     * Holds the most recently shown dialog; each show call dismisses the previous one first.
     */
    public static ProgressDialog progressDialog;
    /**
     * Handler on the main looper, so dismissTask always runs on the UI thread whichever thread
     * called performGuardedClick.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by performGuardedClick to drop further clicks; within these methods it is only ever set
     * to true, never cleared.
     */
    public static boolean clickLocked;
    /**
     * A single shared instance posted 500 ms after each accepted click, so every post reuses the
     * same Runnable.
     */
    public static final DelayedTask2 dismissTask = new DelayedTask2(9);

    public static ArrayList cachedItems;

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss.SSS" timestamp in the default locale into epoch milliseconds.
     * It returns -1 for an empty string, for the bare ".000" value, or for any parse failure.
     */
    public static final long parseDateMillis(String dateString) {
        Preconditions.checkNotNullParameter(dateString, "dateString");
        if (dateString.length() == 0 || dateString.equals(".000")) {
            return -1L;
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
                // Strings without a millisecond part get ".000" appended so they match the
                // pattern; a dot anywhere in the string counts as already having one.
                String updatedDateString = StringSearchKt.containsText(dateString, ".", false) ? dateString : dateString + ".000";
                Date date = sdf.parse(updatedDateString);
                if (date != null) {
                    return date.getTime();
                }

                // A null parse result is turned into an exception, so the catch below maps it to
                // -1 like every other failure.
                throw new IllegalArgumentException("Invalid date string");
            } catch (Exception e) {
                e.printStackTrace();
                return -1L;
            }
        }
    }

    // Counts "ob_entry" fields that share the first hour index found; never less than 1.
    public static final int countHourEntries(List<PW_PlannerEditText> list) {
        int count = 0;
        if (list != null) {
            // Null entries and entries with a null time type are skipped, as are fields whose time
            // type is not ob_entry.
            List<PW_PlannerEditText> copiedList = CollectionExtensions.toList(list);
            if (copiedList != null) {
                int currentHour = -1;
                for (PW_PlannerEditText next : copiedList) {
                    if (next != null) {
                        String timeType = next.getTimeType();
                        if (timeType != null && RegionMatchKt.equalsText(timeType, "ob_entry")) {
                            // The first ob_entry with a real hour (not -1) fixes currentHour, and
                            // later ob_entry fields count only when their hour equals it. Example:
                            // hours 3, 3, 5, 3 give a count of 3.
                            if (currentHour == -1 && next.getHourIndex() != -1) {
                                currentHour = next.getHourIndex();
                                count++;
                            } else if (currentHour != -1 && next.getHourIndex() != -1 && currentHour == next.getHourIndex()) {
                                count++;
                            }
                        }
                    }
                }
            }
        }

        // A null list, or one with no qualifying field, leaves count at 0 and is reported as 1.
        return count == 0 ? 1 : count;
    }

    /**
     * Walks every interface and address in enumeration order and returns the first non-loopback
     * IPv4 host address. Finding none returns null, and so does any exception, including a null
     * interface enumeration.
     */
    public static final String getIpv4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                Enumeration<InetAddress> addresses = nif.getInetAddresses();
                Preconditions.checkNotNullExpressionValue(addresses, "getInetAddresses(...)");

                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return ((Inet4Address) addr).getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same walk as getIpv4Address but for IPv6; it returns only the part before '%' of the first
     * non-loopback address, or null.
     */
    public static final String getIpv6Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                Enumeration<InetAddress> addresses = nif.getInetAddresses();
                Preconditions.checkNotNullExpressionValue(addresses, "getInetAddresses(...)");

                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet6Address) {
                        String hostAddress = ((Inet6Address) addr).getHostAddress();
                        Preconditions.checkNotNullExpressionValue(hostAddress, "getHostAddress(...)");
                        // Drop the scope id after '%'
                        return StringSearchKt.splitByDelimiters(hostAddress, new String[]{"%"}, 0, 6).get(0);
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Dismisses only the latest dialog and does not clear the field, so isProgressShowing then
     * depends on isShowing turning false.
     */
    public static final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true when the asset can be opened. The stream is closed straight away, and any
     * failure, including a missing file, gives false.
     */
    public static final boolean assetExists(Context context, String fileName) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(fileName, "fileName");

        try {
            boolean exists;
            kotlin.io.CloseableKt.closeFinally(context.getAssets().open(fileName), null);
            exists = true;
            return exists;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static final boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Makes a page design look unedited. Change lists, frame, sample image and upload data are
     * nulled, and the design is marked saved and unchanged. Then each planner block is reset.
     */
    public static final void resetDesignState(PageDesign pageDesign) {
        Preconditions.checkNotNullParameter(pageDesign, "jlo");
        pageDesign.setChangedTextJsonList(null);
        pageDesign.setChangedStickerJsonList(null);
        pageDesign.setChangedSVGStickerJsonList(null);
        pageDesign.setChangedPlannerJsonList(null);
        pageDesign.setChangedPdfJsonList(null);
        pageDesign.setFrameJson(null);
        pageDesign.setChanged(false);
        pageDesign.setIsEditSaved(true);
        pageDesign.setSampleImg(null);
        pageDesign.setUploadedSampleImg(null);
        pageDesign.setSmplUploadId(null);
        pageDesign.setPrefixUploadSmpl(null);
        int i = 0;

        // i only feeds the overflow check below and is not used for anything else.
        for (Iterator plannerIterator = pageDesign.getPlannerJson().iterator(); plannerIterator.hasNext(); i++) {
            Object item = plannerIterator.next();
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            PlannerJson plannerJson = (PlannerJson) item;
            boolean shouldReset = true;
            CharSequence svgUrl = plannerJson.getSvgUrl();
            if (svgUrl != null && svgUrl.length() != 0) {
                shouldReset = false;
            }

            // Blocks with a non-empty SVG URL drop their texts entirely and are marked not
            // re-edited. Other blocks keep their text objects but have text, links, reminders and
            // calendar events emptied, and are marked re-edited.
            if (shouldReset) {
                plannerJson.setReEdited(true);
                Iterable plannerTexts = plannerJson.getPlannerTexts();
                Preconditions.checkNotNullExpressionValue(plannerTexts, "getPlannerTexts(...)");
                Iterator textIterator = plannerTexts.iterator();

                while (textIterator.hasNext()) {
                    Object element = textIterator.next();
                    PlannerText plannerText = (PlannerText) element;
                    plannerText.setText("");
                    plannerText.setHyperLinks(null);
                    plannerText.setMultipleReminders(null);
                    plannerText.setCalendarEvents(null);
                }
            } else {
                plannerJson.setReEdited(false);
                plannerJson.setPlannerTexts(null);
            }

            // These heading, date and type fields are cleared for every block, whichever branch
            // ran, and plannerDate goes back to 0.
            plannerJson.setHeadingText(null);
            plannerJson.setMltDateText(null);
            plannerJson.setDatePickerText(null);
            plannerJson.setTimePickerText(null);
            plannerJson.setMonthText(null);
            plannerJson.setWoyText(null);
            plannerJson.setDowText(null);
            plannerJson.setDayText(null);
            plannerJson.setHourText(null);
            plannerJson.setHyperLinks(null);
            plannerJson.setPlannerType(null);
            plannerJson.setPlannerDate(0L);
            plannerJson.setObInteractive(null);
        }

    }

    // Guards against repeated clicks
    public static final void performGuardedClick(ClickListener2 clickListener) {
        // Only a click made while unlocked runs; clicks during the lock are dropped, not queued.
        if (!clickLocked) {
            clickLocked = true;
            // The delayed task is posted before the listener runs, so it is scheduled even if
            // onClick throws.
            mainHandler.postDelayed((Runnable) dismissTask, 500L);
            clickListener.onClick();
        }
    }

    /**
     * True only when the active template-name flag is exactly 2; null counts as false.
     */
    public static final boolean isTemplateTypeTwo(PageDesign pageDesign) {
        return pageDesign.getTemplateNameActive() != null && pageDesign.getTemplateNameActive() == 2;
    }

    public static final boolean isJournalEligible(JournalTemplate journalTemplate) {
        // Journal type 4 with a cover image ending in "?dp=1" qualifies outright; every other
        // template falls back to the flag-equals-2 test.
        return journalTemplate.getJournalType() == 4 && journalTemplate.getCoverImg() != null
                && RegionMatchKt.endsWithText(journalTemplate.getCoverImg(), "?dp=1", false)
                ? true
                : journalTemplate.getTemplateNameActive() != null && journalTemplate.getTemplateNameActive() == 2;
    }

    /**
     * Shows a non-cancelable spinner with the please-wait text, but only for an activity that is
     * still alive. The previous dialog is dismissed first so only one stays on screen, and any
     * error is printed instead of thrown.
     */
    public static final void showProgress(Activity activity) {
        Preconditions.checkNotNullParameter(activity, "activity");

        try {
            if (AppUtils2.isActivityAlive(activity)) {
                dismissProgress();
                progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                progressDialog.setMessage((CharSequence) activity.getString(R.string.please_wait));
                Preconditions.checkNotNull(progressDialog);
                // 0 is ProgressDialog.STYLE_SPINNER.
                progressDialog.setProgressStyle(0);
                Preconditions.checkNotNull(progressDialog);
                progressDialog.setIndeterminate(true);
                Preconditions.checkNotNull(progressDialog);
                progressDialog.setCancelable(false);
                Preconditions.checkNotNull(progressDialog);
                progressDialog.show();
            }
        } catch (Throwable ex1) {
            ex1.printStackTrace();
        }

    }

    /**
     * Same as showProgress, but the message comes from the given string resource.
     */
    public static final void showProgressWithMessage(Activity activity, int messageResId) {
        Preconditions.checkNotNullParameter(activity, "activity");

        try {
            if (AppUtils2.isActivityAlive(activity)) {
                dismissProgress();
                progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                progressDialog.setMessage((CharSequence) activity.getString(messageResId));
                Preconditions.checkNotNull(progressDialog);
                progressDialog.setProgressStyle(0);
                Preconditions.checkNotNull(progressDialog);
                progressDialog.setIndeterminate(true);
                Preconditions.checkNotNull(progressDialog);
                progressDialog.setCancelable(false);
                Preconditions.checkNotNull(progressDialog);
                progressDialog.show();
            }
        } catch (Throwable ex1) {
            ex1.printStackTrace();
        }

    }

    /**
     * Builds the error dialog directly from the fragment's onCreateDialog and shows it without a
     * fragment transaction. Nothing happens when the activity is no longer alive.
     */
    public static final void showNoConnectionDialog(Activity act) {
        Preconditions.checkNotNullParameter(act, "act");

        try {
            if (AppUtils2.isContextAlive(act)) {
                MessageDialogFragment frag = MessageDialogFragment.newInstanceWithOk(act.getString(R.string.error), act.getString(R.string.err_no_unable_to_connect), act.getString(R.string.general_ok));
                Dialog dlg = frag.onCreateDialog(act);
                if (dlg != null) {
                    dlg.show();
                }
            }
        } catch (Throwable ex1) {
            ex1.printStackTrace();
        }

    }

    /**
     * A null view is ignored; -1 is Snackbar.LENGTH_SHORT.
     */
    public static final void showNoConnectionSnackbar(View view) {
        if (view != null) {
            try {
                Snackbar.make(view, R.string.err_no_unable_to_connect, -1).show();
            } catch (Throwable ex1) {
                ex1.printStackTrace();
            }

        }
    }

    /**
     * Sorts in place with ComparatorFactory(6). Lists of zero or one item are left alone, and a
     * comparator exception is only printed.
     */
    public static final void sortList(ArrayList list) {
        Preconditions.checkNotNullParameter(list, "list");

        try {
            if (list.size() > 1) {
                CollectionsKt.sortWith((List) list, new ComparatorFactory(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders a template list in place. After the base sort it splits rows into three groups, each
     * keeping its base order, and rebuilds the list as special re-edit rows first, then favorites,
     * then the rest.
     */
    public static final void sortAndFilter(ArrayList list) {
        Preconditions.checkNotNullParameter(list, "list");

        try {
            sortList(list);
            ArrayList favorites = AppPreferences.getInstance().getPinnedDesignIds();

            ArrayList pinBottomFiles = new ArrayList();
            ArrayList pinTopFiles = new ArrayList();
            ArrayList normalFiles = new ArrayList();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                JournalTemplate template = (JournalTemplate) element;
                // Rows whose reEdit id is one of these fixed negative values form the first group,
                // whether or not they are favorites.
                boolean shouldPinByReEditId = false;
                Integer reEditId = template.getReEdit_Id();
                if (reEditId != null) {
                    switch (reEditId) {
                        case -24:
                        case -23:
                        case -22:
                        case -13:
                        case -12:
                        case -11:
                        case -100:
                        case -33:
                        case -200:
                            shouldPinByReEditId = true;
                    }
                }

                if (shouldPinByReEditId) {
                    pinBottomFiles.add(template);
                } else {
                    String designId = template.getDesignId();
                    // A row is a favorite if its design id is among the pinned ids, or if its
                    // reEdit id (other than -1) is there as a string. Example: reEdit id 42
                    // matches a pinned "42".
                    boolean isFav = designId != null && designId.length() != 0 && favorites.contains(designId);
                    Integer reEditId_item = template.getReEdit_Id();
                    boolean isFavReEdit = reEditId_item != null && reEditId_item != -1 && favorites.contains(reEditId_item.toString());
                    if (isFav || isFavReEdit) {
                        pinTopFiles.add(template);
                    } else {
                        normalFiles.add(template);
                    }
                }
            }

            // Only the favorite group is re-sorted, using the pinned-id list; the other groups
            // keep the sortList order.
            CollectionsKt.sortWith((List) pinTopFiles, new SortingComparator(favorites, 0));
            // The list is cleared only after the grouping has finished, so an exception earlier
            // leaves it in its sortList order.
            list.clear();
            list.addAll(pinBottomFiles);
            list.addAll(pinTopFiles);
            list.addAll(normalFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Puts a merged design list (JournalTemplate rows) in the order the library shows; the name
     * the design-list mergers call for {@link #sortAndFilter(ArrayList)}.
     */
    public static final void sortDesigns(ArrayList list) {
        sortAndFilter(list);
    }

    /** Runs a guarded click ({@link #performGuardedClick(ClickListener2)}) under the name the sheets call. */
    public static final void postOnMain(ClickListener2 clickListener) {
        performGuardedClick(clickListener);
    }

    /**
     * Orders a folder-placement list (JournalTemplate rows, with the add/move entries) the way the
     * library shows it; {@link #sortAndFilter(ArrayList)}.
     */
    public static final void prepareList(ArrayList list) {
        sortAndFilter(list);
    }

    /** isTemplateTypeTwo for a template record: its name shows when the active flag is 2. */
    public static final boolean isTemplateTypeTwo(PageTemplate pageTemplate) {
        return pageTemplate.getTemplateNameActive() != null && pageTemplate.getTemplateNameActive() == 2;
    }
}
