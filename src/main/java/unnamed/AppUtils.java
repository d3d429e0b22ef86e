package unnamed;

import android.os.Bundle;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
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

import java.io.InputStream;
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

/**
 * Static UI and data helpers. progressDialog, itemList and clickLocked are process-wide mutable
 * state shared by every caller. It extends AppUtils2 for the context and activity checks.
 */
public abstract class AppUtils extends AppUtils2 {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The holder Kotlin-object-style callers read (SaveResponseListener); the helpers here are all
     * static, so no instance is ever made and this stays null.
     */
    public static AppUtils instance;

    /**
     * Only the most recently shown dialog is kept. Showing another replaces the reference, so
     * dismissProgressDialog reaches only the latest one.
     */
    public static ProgressDialog progressDialog;
    public static ArrayList itemList;
    public static boolean clickLocked;
    public static final ErrorRunnable clickUnlocker = new ErrorRunnable(9);


    /**
     * Returns epoch millis for "yyyy-MM-dd HH:mm:ss.SSS" in the default locale and time zone.
     * Empty input, a bare ".000" and any parse failure all give -1.
     */
    public static final long parseDateMillis(String dateString) {
        Preconditions2.checkParam(dateString, "dateString");
        if (dateString.length() == 0) return -1;
        String normalized = dateString;
        if (normalized.equals(".000")) return -1;
        try {
            // The pattern requires the .SSS part, so a string with no '.' gets ".000" appended. A
            // seconds-only value becomes that second plus 0 ms.
            if (!TextHelper.containsText(normalized,".", false)) {
                normalized = normalized.concat(".000");
            }
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(normalized);
            if (parsed == null) throw new IllegalArgumentException("Invalid date string");
            return parsed.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Counts "ob_entry" items that share the hour index of the first such item with an hour index
     * other than -1. Null items and items with a null time type are skipped.
     */
    public static final int countEntriesInSameHour(List items) {
        List data = items != null ? CollectionUtils.toList((Iterable) items) : null;
        int count = 0;
        if (data != null) {
            int baseHourIndex = -1;
            Iterator<PW_PlannerEditText> iterator = data.iterator();
            while (iterator.hasNext()) {
                PW_PlannerEditText item = iterator.next();
                if (item == null) continue;
                String timeType = item.getTimeType();
                if (timeType == null || !timeType.contains("ob_entry")) continue;
                // The first item that sets the base hour is counted itself.
                if (baseHourIndex == -1 && item.getHourIndex() != -1) {
                    baseHourIndex = item.getHourIndex();
                } else if (baseHourIndex == -1 || item.getHourIndex() == -1 || baseHourIndex != item.getHourIndex()) continue;
                count++;
            }
        }
        // Never returns 0. A null list, or a list with no match, gives 1.
        return (count == 0) ? 1 : count;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. Returns null
     * when there is none or on any exception.
     */
    public static final String localIpv4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            Preconditions2.checkNotNull(interfaces);
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                Preconditions2.checkExpression(addresses, "getInetAddresses(...)");
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return ((Inet4Address) address).getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    /**
     * Returns the first non-loopback IPv6 address with any "%" scope suffix removed, e.g.
     * "fe80::1%wlan0" gives "fe80::1". Returns null when there is none or on any exception.
     */
    public static final String localIpv6Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            Preconditions2.checkNotNull(interfaces);
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                Enumeration<InetAddress> addresses = nif.getInetAddresses();
                Preconditions2.checkExpression(addresses, "getInetAddresses(...)");
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet6Address)) {
                        String hostAddress = ((Inet6Address) addr).getHostAddress();
                        Preconditions2.checkExpression(hostAddress, "getHostAddress(...)");
                        return TextHelper.splitString(hostAddress, new String[]{"%"}, 0, 6).get(0);
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The reference is not cleared after dismiss, so isProgressShowing relies on isShowing.
     */
    public static final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the asset and closes it at once. Any Throwable, including a missing file, gives false.
     */
    public static final boolean assetExists(Context context, String fileName) {
        Preconditions2.checkParam(context, "context");
        Preconditions2.checkParam(fileName, "fileName");
        try {
            InputStream stream = context.getAssets().open(fileName);
            EdgeToEdgeHelper.closeQuietly(stream, null);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public static final boolean isProgressShowing() {
        Dialog dialog = progressDialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * Clears change and upload state and marks the template as saved. Stickers without an SVG URL
     * keep their text elements but have them blanked and are flagged re-edited. Stickers with an
     * SVG URL lose their text list.
     */
    public static final void resetTemplateFields(PageTemplate template) {
        Preconditions2.checkParam(template, "jlo");
        template.setChangedTextJsonList(null);
        template.setChangedStickerJsonList(null);
        template.setChangedSVGStickerJsonList(null);
        template.setChangedPlannerJsonList(null);
        template.setChangedPdfJsonList(null);
        template.setFrameJson(null);
        template.setChanged(false);
        template.setIsEditSaved(Boolean.TRUE);
        template.setSampleImg(null);
        template.setUploadedSampleImg(null);
        template.setSmplUploadId(null);
        template.setPrefixUploadSmpl(null);
        Iterable stickers = template.getPlannerJson();
        Preconditions2.checkExpression(stickers, "getPlannerJson(...)");
        Iterator iter = stickers.iterator();
        int idx = 0;
        while (iter.hasNext()) {
            PlannerSticker sticker = (PlannerSticker) iter.next();
            // idx becomes negative only after wrapping past Integer.MAX_VALUE, which triggers the
            // overflow throw.
            int nextIdx = idx + 1;
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String svg = sticker.getSvgUrl();
            if (svg == null || svg.length() == 0) {
                sticker.setReEdited(Boolean.TRUE);
                Iterable texts = sticker.getPlannerTexts();
                Preconditions2.checkExpression(texts, "getPlannerTexts(...)");
                for (Object obj : texts) {
                    TextElement txt = (TextElement) obj;
                    txt.setText("");
                    txt.setHyperLinks(null);
                    txt.setMultipleReminders(null);
                    txt.setCalendarEvents(null);
                }
            } else {
                sticker.setReEdited(Boolean.FALSE);
                sticker.setPlannerTexts((ArrayList)null);
            }
            sticker.setHeadingText(null);
            sticker.setMltDateText(null);
            sticker.setDatePickerText(null);
            sticker.setTimePickerText(null);
            sticker.setMonthText(null);
            sticker.setWoyText(null);
            sticker.setDowText(null);
            sticker.setDayText(null);
            sticker.setHourText(null);
            sticker.setHyperLinks(null);
            sticker.setPlannerType(null);
            sticker.setPlannerDate(0L);
            sticker.setObInteractive(null);
            idx = nextIdx;
        }
    }

    /**
     * Runs the action only when no click is locked. clickUnlocker is posted 500 ms after each
     * accepted click.
     */
    public static final void onClickThrottled(ClickAction action) {
        if (!clickLocked) {
            clickLocked = true;
            // The unlock is posted before the action runs, so it is still scheduled when onClick
            // throws. Any call arriving within that 500 ms while clickLocked is set is dropped,
            // not queued.
            mainHandler.postDelayed(clickUnlocker, 500);
            action.onClick();
        }
    }

    /**
     * True only when the active template name is exactly 2. A null value gives false, and a null
     * template throws.
     */
    public static final boolean hasTemplateTypeTwo(PageTemplate template) {
        if (template.getTemplateNameActive() != null) {
            Integer t = template.getTemplateNameActive();
            if (t != null && t.intValue() == 2) return true;
            return false;
        }
        return false;
    }

    public static final boolean hasTemplateTypeTwoItem(MultiPageJsonList item) {
        if (item.getTemplateNameActive() != null) {
            Integer t = item.getTemplateNameActive();
            if (t != null && t.intValue() == 2) return true;
            return false;
        }
        return false;
    }

    /**
     * Shows a non-cancelable indeterminate spinner only while the activity is alive. Any failure
     * is printed and swallowed.
     */
    public static final void showProgressDialog(Activity activity) {
        Preconditions2.checkParam(activity, "activity");
        try {
            if (ContextUtils.isActivityAlive(activity)) {
                progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                ProgressDialog pd = progressDialog;
                Preconditions2.checkNotNull(pd);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                ProgressDialog pd2 = progressDialog;
                Preconditions2.checkNotNull(pd2);
                pd2.setIndeterminate(true);
                Dialog d = progressDialog;
                Preconditions2.checkNotNull(d);
                d.setCancelable(false);
                d.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static final void showProgressDialogWithMessage(Activity activity, int messageResId) {
        Preconditions2.checkParam(activity, "activity");
        try {
            if (ContextUtils.isActivityAlive(activity)) {
                progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                progressDialog.setMessage(activity.getString(messageResId));
                ProgressDialog pd = progressDialog;
                Preconditions2.checkNotNull(pd);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                ProgressDialog pd2 = progressDialog;
                Preconditions2.checkNotNull(pd2);
                pd2.setIndeterminate(true);
                Dialog d = progressDialog;
                Preconditions2.checkNotNull(d);
                d.setCancelable(false);
                d.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds the dialog through onCreateDialog and shows it directly, not as an attached fragment.
     */
    public static final void showConnectionError(Activity act) {
        Preconditions2.checkParam(act, "act");
        try {
            if (ContextUtils.isContextAlive(act)) {
                String str = act.getString(R.string.err_no_unable_to_connect);
                AlertDialogFragment f = AlertDialogFragment.newMessageDialog(act.getString(R.string.error), str, act.getString(R.string.general_ok));
                Dialog d = f.onCreateDialog(act);
                if (d != null) {
                    d.show();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static final void showNoConnectionSnackbar(View view) {
        if (view != null) {
            try {
                Snackbar s = Snackbar.make(view, view.getResources().getText(R.string.err_no_unable_to_connect), -1);
                s.show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Lists of size 0 or 1 are left untouched. A sort failure is printed and the list is left as
     * it is.
     */
    public static final void sortItems(ArrayList arrayList) {
        Preconditions2.checkParam(arrayList, "list");
        try {
            if (arrayList.size() > 1) {
                Collections.sort(arrayList, new ComparatorFactory(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list in three groups: entries whose re-edit id is in the listed set, then
     * pinned entries, then the rest. The first and last groups keep the order left by sortItems.
     */
    public static final void sortByReEditAndDesign(ArrayList arrayList) {
        Preconditions2.checkParam(arrayList, "list");
        try {
            sortItems(arrayList);
            ArrayList pinnedIds = AppPreferences.getInstance().getPinnedDesignIds();
            ArrayList reEdit = new ArrayList();
            ArrayList pinned = new ArrayList();
            ArrayList normal = new ArrayList();
            Iterator iter = arrayList.iterator();
            Preconditions2.checkExpression(iter, "iterator(...)");
            while (iter.hasNext()) {
                Object item = iter.next();
                Preconditions2.checkExpression(item, "next(...)");
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) item;
                Integer reEdit_Id = multiPageJsonList.getReEdit_Id();
                if (reEdit_Id != null && (reEdit_Id.intValue() == -11 || reEdit_Id.intValue() == -24 || reEdit_Id.intValue() == -12 || reEdit_Id.intValue() == -22 || reEdit_Id.intValue() == -23 || reEdit_Id.intValue() == -33 || reEdit_Id.intValue() == -13 || reEdit_Id.intValue() == -100 || reEdit_Id.intValue() == -200)) {
                    reEdit.add(multiPageJsonList);
                } else {
                    String designId = multiPageJsonList.getDesignId();
                    Integer reEdit_Id2 = multiPageJsonList.getReEdit_Id();
                    boolean isPinnedDesignId = false;
                    boolean isPinnedReEditId = false;
                    if (designId != null && designId.length() != 0 && pinnedIds.contains(designId)) {
                        isPinnedDesignId = true;
                    }
                    // A re-edit id of -1 never counts as pinned. Other ids are matched by their
                    // decimal string against the pinned list, the same way design ids are matched.
                    if (reEdit_Id2 != null && reEdit_Id2.intValue() != -1 && pinnedIds.contains(reEdit_Id2.toString())) {
                        isPinnedReEditId = true;
                    }
                    if (isPinnedDesignId || isPinnedReEditId) {
                        pinned.add(multiPageJsonList);
                    } else {
                        normal.add(multiPageJsonList);
                    }
                }
            }
            // Only the pinned group is reordered, and the comparator is given the pinned id list.
            Collections.sort(pinned, new PinnedComparator(pinnedIds, 0));
            // The list is cleared only after every item has been grouped. If grouping throws, the
            // caller keeps the sortItems order.
            arrayList.clear();
            arrayList.addAll(reEdit);
            arrayList.addAll(pinned);
            arrayList.addAll(normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Inflates {@code layout} with the inflater of {@code parent}'s context. */
    public static View inflateLayout(android.view.ViewGroup parent, int layout, android.view.ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Whether the period that started at {@code start} has ended before {@code now}; see BundleUtils2.isExpired. */
    public static boolean isAddedDateBefore(java.util.Calendar start, int field, int amount, SimpleDateFormat format, Date now) {
        return BundleUtils2.isExpired(start, field, amount, format, now);
    }

    /**
     * A price per period in brackets: the callers hand the amount in {@code base}, the period tag
     * {@code a}, then the currency {@code b}, and the label reads prefix, currency, amount, tag,
     * suffix ("($0.77/week)"), as BundleUtils2.setPriceText reads the same three.
     */
    public static String appendConcatenated(StringBuilder base, String a, String b, StringBuilder prefix, String suffix) {
        base.insert(0, b);
        base.append(a);
        prefix.append(base.toString());
        prefix.append(suffix);
        return prefix.toString();
    }

    /** Crash-report keys: {@code deviceKey} = this device's id, {@code functionKey} = {@code function}. */
    public static com.google.firebase.crashlytics.CustomKeysAndValues.Builder putSessionKeys(com.google.firebase.crashlytics.CustomKeysAndValues.Builder builder, String deviceKey, String functionKey, String function) {
        return builder.putString(deviceKey, AppContext.getInstance().getDeviceId()).putString(functionKey, function);
    }

    /** The signed-in user's planner list, shared with the folder and page-move screens. */
    public static ArrayList pendingItems;

    /** appendConcatenated under the name another paywall calls: prefix + base + a + b + suffix. */
    public static String appendWrapped(StringBuilder base, String a, String b, StringBuilder prefix, String suffix) {
        return appendConcatenated(base, a, b, prefix, suffix);
    }


    /**
     * {@link #onClickThrottled(ClickAction)} for a click given as a {@link ClickListener2}: runs
     * it only when no click is locked, and unlocks 500 ms later.
     */
    public static final void onClickThrottled(ClickListener2 action) {
        if (!clickLocked) {
            clickLocked = true;
            mainHandler.postDelayed(clickUnlocker, 500);
            action.onClick();
        }
    }


    /**
     * Runs a click's action unless another click ran within the last 500 ms, the same throttle as
     * onClickThrottled, for actions written as a Runnable.
     */
    public static void execute(Runnable action) {
        if (!clickLocked) {
            clickLocked = true;
            mainHandler.postDelayed(clickUnlocker, 500);
            action.run();
        }
    }

    /** Orders a design list for the library: listed re-edit entries, then pinned, then the rest. */
    public static void sortDesigns(ArrayList designs) {
        sortByReEditAndDesign(designs);
    }


    /**
     * Whether the intro runs in its campaign form: no button bar, its pages are the campaign
     * welcome and value screens (IntroImageOneFragment, IntroImageTwoFragment), each with its own
     * button on. That is the case while a deep-link campaign is active, the check the purchase
     * sheets use for the campaign paywall (BottomSheetManager) and under which the splash preloads
     * the campaign's welcome, value and paywall images.
     */
    public static boolean isSimplifiedIntroEnabled() {
        return AppUtils2.isDeeplinkCampaignActive();
    }

    /** An answer's text as analytics records it (hints and line breaks dropped), as the question screen makes it. */
    public static String selectedAnsTextForAnalytics(String answer) {
        return OnboardingQuestionFragment.selectedAnsTextForAnalytics(answer);
    }

    /** The device language code (as AppContext reports it), checked before it goes into analytics. */
    public static String getLocaleCode() {
        return AppContext.getLanguage();
    }

    /** A large (tablet-size) screen, as AppUtils2.isTablet. */
    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    /** Appends the four parts to the builder in order and returns the whole text. */
    public static String appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /** The device language code, as AppContext reports it. */
    public static String getLanguage() {
        return AppContext.getLanguage();
    }

    /**
     * Whether a device detail is unknown (empty), so the paywall analytics leave it out: the
     * BundleUtils2 checks under the names the paywall sheets call.
     */
    public static boolean skipCountry() {
        return BundleUtils2.isCountryMissing();
    }

    public static boolean skipLanguage() {
        return BundleUtils2.isLanguageMissing();
    }

    public static boolean skipAppVersion() {
        return BundleUtils2.isAppVersionMissing();
    }

    public static boolean skipDeviceUuid() {
        return BundleUtils2.isDeviceUuidMissing();
    }

    public static boolean shouldSkipCountry() {
        return BundleUtils2.isCountryMissing();
    }

    public static boolean shouldSkipLanguage() {
        return BundleUtils2.isLanguageMissing();
    }

    public static boolean shouldSkipAppVersion() {
        return BundleUtils2.isAppVersionMissing();
    }

    public static boolean shouldSkipDeviceUuid() {
        return BundleUtils2.isDeviceUuidMissing();
    }

    /** The colour code as an int, as parseColor (white for an empty or bad code). */
    public static int colorToInt(String color) {
        return parseColor(color);
    }

    /** Shows text as HTML with target replaced (BundleUtils2.setHtmlText), as a paywall sets its subtitle. */
    public static void setReplacedHtml(String text, String target, String replacement, android.widget.TextView view) {
        BundleUtils2.setHtmlText(text, target, replacement, view);
    }


    /**
     * Orders the planner list's cards once they are merged (sortByReEditAndDesign), the step the
     * other version's list takes at the same point (ErrorDialogHelper.sortDesigns).
     */
    public static void markNewDesigns(ArrayList designs) {
        sortByReEditAndDesign(designs);
    }

    /** Redraws the page widgets after the planners changed: {@link AppUtils2#updateWidgets}. */
    public static void updateAllWidgets(android.app.Activity activity) {
        AppUtils2.updateWidgets(activity);
    }

    /** A builder holding the two strings one after the other, for a caller to append more. */
    public static StringBuilder concatToBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }


    /** Title case ("hELLO wORLD" becomes "Hello World"), as TextSticker2.toTitleCase gives it. */
    public static String toTitleCase(String text) {
        return TextSticker2.toTitleCase(text);
    }

    /**
     * Orders a planner/folder list for display in place: the add-folder, move and add-planner rows
     * first, then pinned designs, then the rest (the same order the design lists use).
     */
    public static final void prepareList(ArrayList arrayList) {
        sortByReEditAndDesign(arrayList);
    }

    /**
     * Whether a cover's name is marked active: the flag is set to 1 when the user saved the cover
     * with a changed name and image.
     */
    public static final boolean isNameActive(MultiPageJsonList item) {
        return item.getTemplateNameActive() != null && item.getTemplateNameActive().intValue() == 1;
    }

    /**
     * Whether the paywall still has the in-app rating row to offer: the activity is alive and no
     * star rating was given yet, the same stored flag the rating sheet ({@link
     * AppUtils2#showRatingOrFallback}) checks before it shows.
     */
    public static boolean isEligibleForRatingPrompt(Activity activity) {
        return isActivityAlive(activity) && !AppPreferences.getInstance().preferences
                .getBoolean("rating_given_star_count", false);
    }

    /** A dialog window's background colour (0 clears it), as BottomSheetHelper.setWindowColor sets it. */
    public static void setWindowBackground(int color, android.view.Window window) {
        setWindowColor(color, window);
    }

    /**
     * The deep link's user type as the numeric code stored under "parameter_user_type": the same
     * lookup AppConfig.handleUriAndSave stores ({@link AppUtils2#getUserTypeId}).
     */
    public static int formatUserType(String userType) {
        return AppUtils2.getUserTypeId(userType);
    }

    /**
     * The splash's first-launch step (kind 18 runs it once, just before it sets the welcome-guide
     * flag and opens the intro). Its body was lost in the first commit, and neither its callers nor
     * the twin screens say what it set up; the splash itself already counts the open, marks a
     * fresh user and refreshes the widgets. So it does nothing more here.
     */
    public static void setupFirstLaunch(Activity activity) {
    }

    /**
     * The editor's add-reminders sheet reports its result ("Reminders Added Successfully") as a
     * snackbar on the given view, as the editor's own save does (AppUtils2.showSnackbarOnUi).
     */
    public static void updateEditorUi(android.app.Activity activity, android.view.View view, String message) {
        AppUtils2.showSnackbarOnUi(activity, view, message);
    }

    /**
     * Opens the co-planning share of a design (its owner's uuid, the design and folder link ids,
     * and the screen it comes from): AppUtils2.shareCoPlanningInvite, which checks the ids.
     */
    public static void openDesignLink(android.app.Activity activity, String userUuid, String designId, String folderLinkId, String isFrom) {
        AppUtils2.shareCoPlanningInvite(activity, userUuid, designId, folderLinkId, isFrom);
    }


    /** Readies a text field for on-canvas editing: its cursor tinted and handles hidden ({@link AppUtils2#tintCursor}). */
    public static void prepareEditText(Context context, android.widget.EditText editText) {
        AppUtils2.tintCursor(context, editText);
    }

    /**
     * Whether the device's S Pen can hover over text fields, so the on-canvas text editor turns
     * the pen's hover popup off (ViewUtils.createTextEditor). A device stand-in: the tree holds no
     * S Pen SDK, so no device reports pen hover here (false).
     */
    public static boolean isPenHoverSupported(Context context) {
        return false;
    }


    /**
     * Puts two string extras into the bundle (the editor's "save photos" limit sheet: come_from and
     * is_from) and hands back the bottom sheet manager that shows the sheet with it.
     */
    public static BottomSheetManager putTwoStrings(Bundle bundle, String key1, String value1, String key2, String value2) {
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return BottomSheetManager.getInstance();
    }

    /** A width/height ratio rounded to three decimals (roundTo3Decimals), the key the page-size presets are matched by. */
    public static float roundRatio(float ratio) {
        return roundTo3Decimals(ratio);
    }

    /**
     * concatToBuilder under the name the font file naming calls (base name and "." before the
     * extension is appended), beside formatAmount(float, StringBuilder).
     */
    public static StringBuilder formatAmount(String first, String second) {
        return concatToBuilder(first, second);
    }

    /**
     * A short message over a sheet's root view, on the UI thread (showMessageOnUiThread), as the
     * search sheet's WindowTask shows its error messages; the sheet window's decor view is taken
     * along but the message is anchored to the root.
     */
    public static void showMessage(android.app.Activity activity, android.view.View decorView, android.view.View root, String message) {
        showMessageOnUiThread(activity, root, message);
    }

    /**
     * One step of a generated hashCode over a float field: the running hash plus the field's hash,
     * times the multiplier (31), as AppUtils3.hashScaled does for an int field.
     */
    public static int combineHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }
}
