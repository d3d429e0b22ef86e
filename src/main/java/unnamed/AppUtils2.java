package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Dialog;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.input.InputManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.reminder.broadcastreceiver.ShareTargetReceiver;
import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.ui.widgets.PWHalfSquareWidgetProvider;
import com.ui.widgets.PWLandscapeWidgetProvider;
import com.ui.widgets.PWSquareWidgetProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import org.json.JSONArray;

public abstract class AppUtils2 extends BottomSheetHelper {
    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static Dialog favoriteDialog;
    public static ObjectAnimator animator;
    public static ObjectAnimator translationAnimator;
    /**
     * While this is true, fetchProfileDetails returns without doing anything. It is set just
     * before the profile request is built, and syncUserProfile clears it when the activity is
     * gone.
     */
    public static boolean requestInProgress = false;
    public static boolean isPromptShown = false;
    public static boolean bottomSheetShowing = false;
    public static boolean popupShowing = false;
    public static boolean tooltipShowing = false;
    public static boolean loaderShowing = false;
    public static boolean keyboardShowing = false;

    /**
     * Shared and mutable. convertUtcToLocal changes its time zone on every call, and
     * SimpleDateFormat is not thread-safe, so concurrent callers can interfere.
     */
    public static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Rewrites the design and template ids of reminders that point at this design. A row is picked
     * when its stored JSON contains either id, and it is rewritten only when exactly one of the
     * two ids already matches.
     */
    public static void updateReminderDesignIds(Context context, MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList == null || !isContextAlive(context)) return;

        ReminderDatabase db = new ReminderDatabase(context);
        String newDesignId = multiPageJsonList.getDesignId();
        String newTemplateId = String.valueOf(multiPageJsonList.getReEdit_Id());

        ContentResolver contentResolver = db.contentResolver;
        Uri reminderUri = BusinessCardContentProvider.REMINDER_URI;

        if (contentResolver == null || reminderUri == null) return;

        Cursor cursor = null;
        try {
            // 1. Build search predicates for IDs inside JSON
            String designIdJson = "\"design_id\":\"" + newDesignId + "\"";
            // The patterns match only JSON written without spaces around the colon. For design
            // "d1" the pattern is "design_id":"d1", which finds ..."design_id":"d1",... but not
            // "design_id": "d1".
            String templateIdJson = "\"template_id\":\"" + newTemplateId + "\"";

            // 2. Query reminders whose JSON contains the design_id OR the template_id
            String selection = "reminder_json_data LIKE ? OR reminder_json_data LIKE ?";
            String[] selectionArgs = new String[]{
                    "%" + designIdJson + "%",
                    "%" + templateIdJson + "%"
            };

            // A null cursor or an empty result leaves all reminders untouched.
            cursor = contentResolver.query(reminderUri, null, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String reminderJson = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                    Reminder reminder = (Reminder) GsonProvider.getGson().fromJson(reminderJson, new AsyncResult<>(Reminder.class));

                    // Update only when exactly one of the two IDs matches
                    boolean shouldUpdate = Objects.equals(reminder.getDesign_id(), newDesignId)
                            ^ Objects.equals(reminder.getTemplate_id(), newTemplateId);

                    // Rows where both ids already match are skipped because nothing would change.
                    // Rows where neither matches are skipped too; the substring search also
                    // catches ids that only contain the wanted one. Example: design "d1", template
                    // "42", row with design "d1" and template "7" gives template "42".
                    if (shouldUpdate) {
                        String title = reminder.getTitle();
                        String taskDate = reminder.getTask_date();

                        // Both ids are set, so the id that already matched is written again
                        // unchanged.
                        reminder.setDesign_id(newDesignId);
                        reminder.setTemplate_id(newTemplateId);

                        reminderJson = GsonProvider.getGson().toJson(reminder);
                        String uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));

                        // Save updated reminder back to DB
                        db.updateReminderJson(uniqueId, reminderJson, reminder);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a parse failure of one row,
            // which ends the whole loop.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    /**
     * Each provider gets ACTION_APPWIDGET_UPDATE with its current ids. An empty id array is still
     * broadcast.
     */
    public static void updateWidgets(Activity activity) {
        if (isContextAlive(activity)) {
            Intent intent = new Intent(activity, PWSquareWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Usability is checked again before each broadcast.
            int[] ids = AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, PWSquareWidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            activity.sendBroadcast(intent);
        }

        if (isContextAlive(activity)) {
            Intent intent = new Intent(activity, PWLandscapeWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, PWLandscapeWidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            activity.sendBroadcast(intent);
        }

        if (isContextAlive(activity)) {
            Intent intent = new Intent(activity, PWHalfSquareWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, PWHalfSquareWidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            activity.sendBroadcast(intent);
        }

    }

    /**
     * Looks up an image name by onboarding role in a remote JSON map. An empty or missing config
     * gives "". isPreFetch skips the role and uses "other", and a map without "other" gives null.
     */
    public static String getOfferImageUrlForRole(boolean isPreFetch) {

        String json = "";
        CallbackRouter remoteConfigManager = (CallbackRouter) PlannerHost.getInstance().target;
        if (remoteConfigManager != null)
            json = remoteConfigManager.getString("android_planwiz_offers_imagename");
        if (json.isEmpty()) return "";

        Type type = new AsyncResult<Map<String, String>>() {}.type;
        Map<String, String> rawMap = (Map<String, String>) JsonUtils.getGson().fromJson(json, type);

        // Normalize keys
        Map<String, String> offersMap = new HashMap<>();
        for (Map.Entry<String, String> e : rawMap.entrySet()) {
            // Keys lose all whitespace and are lowercased. "Small Business" becomes
            // "smallbusiness". Keys that become equal collapse, and the one iterated last wins.
            String key = e.getKey().replaceAll("\\s+", "").toLowerCase().trim();
            String val = e.getValue();
            offersMap.put(key, val);
        }
        if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty() && !isPreFetch)// If role missing -> return default
        {
            String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parseJson(GsonProvider.getGson(), UserQuestionnaireRequest.class, userJson);
            // The role is normalized the same way as the keys, so lookups meet in one form.
            String role = RoleMapper.getRoleName(user.getUserRole()).trim().replaceAll("\\s+", "").toLowerCase().trim();
            if (role == null || role.isEmpty()) {
                return offersMap.get("other");
            }

            // Strip zero-width characters before the lookup
            role = role.trim().replaceAll("[\\u200B-\\u200D\\uFEFF]", "").toLowerCase();
            Objects.toString(offersMap.keySet());

            if (offersMap.containsKey(role)) {
                return offersMap.get(role);
            } else {
                return offersMap.get("other");
            }

        } else {
            // "other" is the default for missing answers, unknown roles and prefetch.
            return offersMap.get("other");
        }

    }

    /**
     * Same lookup as getOfferImageUrlForRole, without the prefetch switch and without removing
     * zero-width characters from the role.
     */
    public static String getOfferTextForRole() {
        String json = "";
        CallbackRouter remoteConfigManager = (CallbackRouter) PlannerHost.getInstance().target;
        if (remoteConfigManager != null)
            json = remoteConfigManager.getString("android_planwiz_offers_text");

        if (json.isEmpty()) return "";
        Type type = new AsyncResult<Map<String, String>>() {}.type;
        Map<String, String> rawMap = (Map<String, String>) JsonUtils.getGson().fromJson(json, type);
        // Normalize keys
        Map<String, String> offersMap = new HashMap<>();
        for (Map.Entry<String, String> e : rawMap.entrySet()) {
            String key = e.getKey().replaceAll("\\s+", "").toLowerCase().trim();
            String val = e.getValue();
            offersMap.put(key, val);
        }

        if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty())// If role missing -> return default
        {
            String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parseJson(GsonProvider.getGson(), UserQuestionnaireRequest.class, userJson);
            // A role carrying zero-width characters misses here and falls back to "other".
            String role = RoleMapper.getRoleName(user.getUserRole()).trim().replaceAll("\\s+", "").toLowerCase().trim();
            if (role == null || role.isEmpty()) {
                return offersMap.get("other");
            }

            if (offersMap.containsKey(role)) {
                return offersMap.get(role);
            } else {
                return offersMap.get("other");
            }

        } else {
            return offersMap.get("other");
        }
    }

    /**
     * Remote map first, then built-in values. Null or unknown types give 0.
     */
    public static int getUserTypeId(String userType) {
        if (userType == null) return 0;

        String json = "";
        CallbackRouter remoteConfigManager = (CallbackRouter) PlannerHost.getInstance().target;
        if (remoteConfigManager != null)
            json = remoteConfigManager.getString("user_type_reference");

        // Example: "Daily Planner" becomes "dailyplanner". Remote keys are not normalized, so they
        // must already be lowercase without spaces to match.
        userType = userType.replaceAll("\\s+", "").toLowerCase();

        if (!json.isEmpty()) {
            try {
                Type type = new AsyncResult<Map<String, Integer>>() {}.type;
                Map<String, Integer> map = (Map<String, Integer>) JsonUtils.getGson().fromJson(json, type);
                if (map != null && map.containsKey(userType)) {
                    // A null value throws on unboxing. The catch below then lets the built-in map
                    // answer.
                    return map.get(userType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built-in fallback values
        Map<String, Integer> userTypeMap = new HashMap<>();
        // Used when the config is empty, unparsable or lacks the key.
        userTypeMap.put("dailyplanner", 1);
        userTypeMap.put("todolist", 3);
        userTypeMap.put("adhdplanner", 7);

        return userTypeMap.getOrDefault(userType, 0);
    }

    /**
     * One "Key : value" line per field. Nulls appear as "null".
     */
    public static String buildErrorDetails(String title,
                                           String function,
                                           String callback,
                                           String error,
                                           int errorCode,
                                           String appName,
                                           String message) {

        StringBuilder builder = new StringBuilder();
        builder.append("Title : ").append(title).append("\n")
                .append("Function : ").append(function).append("\n")
                .append("Callback : ").append(callback).append("\n")
                .append("Error : ").append(error).append("\n")
                .append("Error_code : ").append(errorCode).append("\n")
                .append("App_name : ").append(appName).append("\n")
                .append("Message : ").append(message);

        return builder.toString();
    }

    /**
     * The title and app name are fixed, so reports group under them.
     */
    public static String buildErrorMessage(String function, String error) {
        return "Title : AppUtils" +
                "\n" +
                "Function : " +
                function +
                "\n" +
                "error : " +
                error +
                "\n" +
                "App_name : Poster Maker";
    }


    /**
     * screenName must be non-null, because only message is null-checked. Nothing is reported for a
     * dead activity or an empty message.
     */
    public static void logBillingState(Activity activity, String screenName, String message) {
        if (!isActivityAlive(activity)) return;

        if (message == null || message.isEmpty() || screenName.isEmpty()) return;

        StringBuilder builder = new StringBuilder();
        builder.append("\nVersion: 3").append("\n").append("Screen_Name: ").append(screenName).append("\n").append(message).append("\n").append("is Billing Client Connected?: ").append(BillingManager.getInstance().isBillingConnected()).append("\n").append("BillingClient Connection State: ").append(BillingManager.getInstance().getConnectionState()).append("\n").append("Product Price List: ").append(BillingManager.getInstance().inAppDetails).append("\n").append("Is User PRO: ").append(AppPreferences.getInstance().isBillingSupported()).append("\n").append("Is User Online: ").append(isNetworkAvailable(activity));

        FirebaseCrashlytics.getInstance();
        FirebaseCrashlytics.getInstance().recordException(new Throwable(builder.toString()));
    }

    /**
     * The identifiers go into the exception message so each report carries them.
     */
    public static void logAppInstanceIdFailure(Context context, String screenName) {
        if (!isContextAlive(context)) return;

        StringBuilder builder = new StringBuilder();
        builder.append("TITLE : App Instance ID Failed").append("\n").append("App Instance ID Failed From : ").append(screenName).append("\n").append("COUNTRY CODE : ").append(AppContext.getInstance().getCountry()).append("\n").append("User Id : ").append(AppPreferences.getInstance().getUserId()).append("\n").append("UUID : ").append(AppContext.getInstance().getUuid()).append("\n").append("PRO USER : ").append(AppPreferences.getInstance().isBillingSupported());

        FirebaseCrashlytics.getInstance();
        FirebaseCrashlytics.getInstance().recordException(new Exception(builder.toString()));
    }

    /**
     * Same report as logBillingState, plus process status. Here isContextAlive is used, which
     * gives the same answer for an Activity.
     */
    public static void logBillingStateV4(Activity activity, String screenName, String message) {
        if (!isContextAlive(activity)) return;

        if (message == null || message.isEmpty() || screenName.isEmpty()) return;

        StringBuilder builder = new StringBuilder();
        builder.append("\nVersion: 4").append("\n").append("Screen_Name: ").append(screenName).append("\n").append("Utils Name: BillingUtils").append("\n").append(message).append("\n").append("is Billing Client Connected?: ").append(BillingManager.getInstance().isBillingConnected()).append("\n").append("is Billing Client Process status: ").append(BillingManager.getInstance().isProcessing).append("\n").append("BillingClient Connection State: ").append(BillingManager.getInstance().getConnectionState()).append("\n").append("Product Price List: ").append(BillingManager.getInstance().inAppDetails).append("\n").append("Is User PRO: ").append(AppPreferences.getInstance().isBillingSupported()).append("\n").append("Is User Online: ").append(isNetworkAvailable(activity));

        FirebaseCrashlytics.getInstance().recordException(new Throwable(builder.toString()));
    }

    /**
     * Expects "#RRGGBBAA". The first character is dropped without being checked, so input without
     * '#' loses its first digit. Null, empty or unparsable input gives "#000000FF".
     */
    public static String hexToARGB(String hex) {
        try {
            if (hex == null || hex.isEmpty()) return "#000000FF";

            // Drop the leading '#'
            String cleanHex = hex.substring(1);

            // Six-digit codes are returned without the '#'
            if (cleanHex.length() == 6) {
                // A 6-digit input is returned without '#' and without alpha, unlike the other
                // lengths, which come back as "#AARRGGBB".
                return cleanHex;
            } else {
                // Example: "#11223344" gives "#44112233". Other lengths are also parsed as one
                // number with the low byte taken as alpha.
                long colorValue = Long.parseLong(cleanHex, 16);

                // Input is RRGGBBAA: move the trailing alpha byte to the front
                long argb = (colorValue & 0xFF) << 24
                        | ((colorValue >> 24) & 0xFF) << 16
                        | ((colorValue >> 16) & 0xFF) << 8
                        | ((colorValue >> 8) & 0xFF);

                // Return in #AARRGGBB format
                return String.format("#%08X", argb);
            }
        } catch (Throwable ignored) {
        }

        return "#000000FF";
    }

    /**
     * Returns the last path segment without query or fragment, for example .../img/d.png?x=1#top
     * gives "d.png". Null, malformed or host-only URLs give "". A URL ending in '/' also gives "".
     */
    public static String extractFileName(String url) {
        if (url == null) return "";
        try {
            String host = new URL(url).getHost();
            // A URL that ends with its host has no file name
            if (host.length() > 0 && url.endsWith(host)) return "";
        } catch (MalformedURLException e) {
            return "";
        }

        // Counts from the last '/' anywhere in the string, so the query and fragment are assumed
        // to contain none.
        int slashIndex = url.lastIndexOf('/') + 1;
        int parmIndex = url.lastIndexOf('?');
        if (parmIndex == -1) parmIndex = url.length();
        int poundIndex = url.lastIndexOf('#');
        if (poundIndex == -1) poundIndex = url.length();
        return url.substring(slashIndex, Math.min(parmIndex, poundIndex));
    }

    /**
     * Returns false for a dead activity, no active network, or any exception.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        if (!isActivityAlive(activity)) {
            return false;
        }
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Accepted forms are "#RGB", "#RRGGBB" and "#AARRGGBB", the same digits without '#', a
     * negative integer, "#-" followed by a negative integer, and "0". Anything else is reported
     * and becomes opaque white.
     */
    /** The user-guide tooltip or guide dialog on screen, if any: one is shown at a time. */
    public static Object helper, activeTooltip;
    /** The dialog on screen that DismissClickListener3 closes. */
    public static Dialog activeDialog;

    /** Festival (free/pro) and offer (free/pro) images preloaded at start: true once ready, false when failed or none. */
    public static boolean isPremiumChecked, isTutorialShown, isBannerShown, isDialogShowing;

    /** The colour, tablet, network and report helpers under the names other callers use. */
    public static String formatArgbHex(int color) { return String.format("#%08X", color); }
    public static String hexToArgb(String hex) { return hexToARGB(hex); }
    public static String convertToArgbHex(String hex) { return hexToARGB(hex); }
    public static String normalizeColor(String raw) { return normalizeHexColor(raw); }
    public static String toColorHex(String raw) { return normalizeHexColor(raw); }
    public static boolean isTabletLayout(Context context) { return isTablet(context); }
    public static boolean isTabletMode(Context context) { return isTablet(context); }
    public static boolean isTabletDevice(Context context) { return isTablet(context); }
    public static boolean isNetworkConnected(Activity activity) { return isNetworkAvailable(activity); }
    public static void logScreenException(Activity activity, String screenName, String message) { logBillingState(activity, screenName, message); }

    public static String buildErrorLog(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorDetails(title, function, callback, error, errorCode, appName, message);
    }

    /** Whether the package {@code packageName} is installed. */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int parseColor(String color) {
        return parseColorSafe(color);
    }

    public static int parseColorSafe(String color) {
        if (color == null || color.isEmpty()) {
            // Invalid or empty color code
            logInvalidColor(color);
            return Color.parseColor("#ffffff");  // Default to white
        }
        // "#-16777216" becomes "-16777216", which is read as the signed int -16777216 (0xFF000000,
        // opaque black).
        if (color.startsWith("#-")) {
            color = color.replace("#", "");
        }
        // Check if color starts with "#" (hex color)
        if (color.startsWith("#")) {
            // Check if the hex color is valid and return its integer value
            if (color.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                color = spellOutShortHex(color);
                return Color.parseColor(color);  // Valid hex code, return as int
            } else {
                // Invalid hex code
                logInvalidColor(color);
                return Color.parseColor("#ffffff");  // Default to white
            }
        }

        // Negative integer color values
        else if (color.matches("^-\\d*\\.?\\d+$")) {
            // The pattern also accepts fractional values such as "-1.5" and values below
            // Integer.MIN_VALUE. Integer.parseInt throws NumberFormatException for these, and the
            // exception reaches the caller.
            return Integer.parseInt(color);  // Return color as int
        } else if (!color.startsWith("#")) {
            // "0" is returned as int 0, which is fully transparent black, and is not treated as a
            // hex digit.
            if (color.equals("0")) {
                return Integer.parseInt(color);  // If it's "0", return as int
            }

            // Convert the raw hex string to a valid format
            color = "#" + color;

            // Validate the new color string
            if (color.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                // Example: "ff0000" becomes "#ff0000" here and parses to opaque red.
                color = spellOutShortHex(color);
                try {
                    return Color.parseColor(color);  // Return valid color after adding '#'
                } catch (NumberFormatException e) {
                    // Return default color if something goes wrong
                    logInvalidColor(color);
                    return Color.parseColor("#ffffff");  // Fallback to white
                }
            } else {
                // Invalid color code
                logInvalidColor(color);
                return Color.parseColor("#ffffff");  // Default to white
            }
        }

        // Fallback for invalid colors
        logInvalidColor(color);
        return Color.parseColor("#ffffff");  // Default to white
    }

    /**
     * colors must be non-null. The result has the same length and order as the input. Each entry
     * goes through normalizeHexColor first, so 3-digit codes never reach parseColorSafe unchanged.
     */
    public static int[] parseColorArray(String[] colors) {

        int[] finalColorCodeArray = new int[colors.length]; //initialize with the same length as inputs
        int index = 0;

        for (String item : colors) {
            String validation = AppUtils2.normalizeHexColor(item);
            // Null or empty entries become white and are reported. The reported text carries the
            // original item, not the normalized one.
            if (validation == null || validation.isEmpty()) {
                finalColorCodeArray[index++] = Color.parseColor("#ffffff"); // for invalid entries
                String error = AppUtils2.buildErrorMessage("parseStringColorArrayToIntArray()", "Color is not valid : color code = " + item);
                FirebaseCrashlytics.getInstance();
                FirebaseCrashlytics.getInstance().recordException(new Exception(error)); // for crash analysis purpose
            } else {
                try {
                    finalColorCodeArray[index] = parseColorSafe(validation);
                    index++;
                } catch (NumberFormatException e) {
                    finalColorCodeArray[index++] = Color.parseColor("#ffffff"); // Default fallback
                    String error = AppUtils2.buildErrorMessage("parseStringColorArrayToIntArray()", "Color is not valid : color code = " + item);
                    FirebaseCrashlytics.getInstance();
                    FirebaseCrashlytics.getInstance().recordException(new Exception(error)); // for crash analysis purpose
                }
            }
        }

        return finalColorCodeArray;
    }

    public static boolean isLandscape(Activity activity) {
        if (!isActivityAlive(activity)) {
            return false;
        }
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Drops alpha. Example: 0x80FF0000 gives "#FF0000".
     */
    public static String toHexColor(int color) {
        int colorWithoutAlpha = color & 0xFFFFFF;  // Remove alpha component
        return String.format("#%06X", colorWithoutAlpha);
    }

    public static boolean isTablet(Context context) {
        if (context != null) return context.getResources().getBoolean(R.bool.isTablet);
        else return false;
    }


    /**
     * Not cancelable, so back and outside touches do not close it. Only the two buttons dismiss
     * it.
     */
    public static void showWebViewDisabledDialog(FragmentActivity activity) {
        if (!isContextAlive(activity)) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.disable_webview_dialog, null);

        TextView cancelButton = view.findViewById(R.id.btn_cancel);
        TextView openSettingButton = view.findViewById(R.id.btn_open_setting);

        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();

        Dialog dialog = dialogBuilder.show();

        // Listeners are attached after show() because they need the shown dialog instance.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(view1 -> dialog.dismiss());
        }
        if (openSettingButton != null) {
            openSettingButton.setOnClickListener(new ActionClickListener(dialog, 6, activity, false));
        }

    }

    /**
     * Opens only the single package set by setPackage. If it is not installed, an error toast is
     * shown instead of another mail app.
     */
    public static void sendFeedbackEmail(Activity activity, String emailId, String subject,
                                         String balanceQuantity, float version) {
        if (!isContextAlive(activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_TEXT, balanceQuantity + AppUtils2.buildShareFooter(version, activity));
        // resolveActivity returns null when the package is missing. Calling startActivity then
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compares the normalized onboarding role with the remote "student_users_role_list" JSON
     * string array. Returns false without stored answers or without a match.
     */
    public static boolean isStudentUser() {
        if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
            String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parseJson(GsonProvider.getGson(), UserQuestionnaireRequest.class, userJson);

            RoleMapper.getInstance();
            String userRole = RoleMapper.getRoleName(user.getUserRole()).trim().replaceAll("\\s+", "").toLowerCase().trim();
            user.getUserRole();
            String studentRolesJson = null;
            PlannerHost plannerHost = PlannerHost.getInstance();
            CallbackRouter remoteConfigManager = (CallbackRouter) plannerHost.target;
            if (remoteConfigManager != null) {
                remoteConfigManager.getString("student_users_role_list");
                if (!((CallbackRouter) plannerHost.target).getString("student_users_role_list").isEmpty())
                    studentRolesJson = ((CallbackRouter) plannerHost.target).getString("student_users_role_list");
            }

            String[] studentRoles = (String[]) GsonProvider.parseJson(JsonUtils.getGson(), String[].class, studentRolesJson);

            // Match with normalized roles
            if (studentRoles != null) {
                for (String s : studentRoles) {
                    // Example: "High School Student" and "highschoolstudent" are equal after this.
                    String normalizedS = s.replaceAll("\\s+", "").toLowerCase().trim();
                    if (userRole.equals(normalizedS)) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * The footer is appended to support mails.
     */
    public static String buildShareFooter(float version, Context context) {
        AppContext appcontext = new AppContext(context);
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Country comes from the mobile network and can be empty on devices without one. A blank
        // is used when there is no TelephonyManager.
        String countryCode = telephonyManager != null ? telephonyManager.getNetworkCountryIso().toUpperCase() : " ";

        StringBuilder footerBuilder = new StringBuilder();
        // "P" when billing is supported, otherwise "F".
        String userInfo = "[ " + countryCode + " ][ " + (AppPreferences.getInstance().isBillingSupported() ? "P" : "F") + " ]";
        // Example: 2.5 gives "[2.5]". A version of 0 or below omits the tag.
        String versionCode = (version > 0) ? "[" + version + "]" : "";

        return footerBuilder
                .append("\n\n")
                .append("App Name: ").append(context.getString(R.string.app_name))
                .append("\n")
                .append("App Package Name: ").append(appcontext.context.getApplicationContext().getPackageName())
                .append("\n")
                .append("App Version: ").append(appcontext.getAppVersion())
                .append(" ").append(versionCode)
                .append(" ").append(userInfo)
                .append("\n")
                .append("Device Platform: ").append("Android")
                .append("(").append(Build.MODEL).append(")")
                .append("\n")
                .append("Device OS: ").append(Build.VERSION.RELEASE)
                .append("\n")
                .append("Device UUID: ").append(AppContext.getInstance().getUuid())
                .toString();
    }

    /**
     * Returns null for a finishing activity, so callers must check.
     */
    public static GridLayoutManager createGridLayout1(Activity activity) {
        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, 1, 1, false);
        } else {
            return null;
        }
    }


    /**
     * Returns true only when 0 <= currentNumber <= startRange <= endRange. Example: (2, 5, 9) is
     * true, (6, 5, 9) is false and (5, 5, 9) is true.
     */
    public static boolean isInRange(int currentNumber, int startRange, int endRange) {
        if (currentNumber < 0 || startRange < 0) {
            return false;
        }
        if (startRange < currentNumber) {
            return false;
        }
        return currentNumber <= endRange && startRange <= endRange;
    }


    /**
     * On API 29 and later the public setters are used. Below that, private TextView fields are set
     * by reflection, and missing fields are only logged.
     */
    public static void tintCursor(Context context, EditText editText) {
        Integer id1 = R.drawable.cursor_tint_transparent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable handel = ColorResources.getDrawable(context, R.drawable.cursor_tint_transparent);
            Drawable cursor = ColorResources.getDrawable(context, R.drawable.cursor_tint_blue);

            editText.setTextCursorDrawable(cursor);
            if (handel != null) {
                // A transparent drawable makes the selection handles invisible.
                editText.setTextSelectHandleLeft(handel);
                editText.setTextSelectHandleRight(handel);
                editText.setTextSelectHandle(handel);

            }
        } else {
            try {
                Field drawableResourceId = TextView.class.getDeclaredField("mCursorDrawableRes");
                drawableResourceId.setAccessible(true);
                drawableResourceId.set(editText, R.drawable.cursor_tint_blue);

                Field drawableResourceId2 = TextView.class.getDeclaredField("mTextSelectHandleRes");
                drawableResourceId2.setAccessible(true);
                drawableResourceId2.set(editText, id1);
                Field drawableResourceId3 = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
                drawableResourceId3.setAccessible(true);
                drawableResourceId3.set(editText, id1);
                Field drawableResourceId4 = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
                drawableResourceId4.setAccessible(true);
                drawableResourceId4.set(editText, id1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The scroll is posted so it runs after the pending layout pass.
     */
    public static void scrollToPosition(Activity activity, RecyclerView recyclerView, int position) {
        try {
            if (!isContextAlive(activity)) return;
            if (recyclerView == null) return;
            recyclerView.post(new ScrollRunnable(recyclerView, position, 1));
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Returns false when the package is not found, which includes packages not visible to this app
     * on Android 11 and later.
     */
    public static boolean isPackageEnabled(PackageManager pm,
                                           String packageName) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean dialogShowing = false;

    /**
     * The toast sits 150 px from the gravity edge. Nothing shows when view is null or the activity
     * is gone.
     */
    public static void showCustomToast(View view, String message, Activity activity, int gravity) {
        if (view != null && isContextAlive(activity)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            if (inflater != null) {
                View toastLayout = inflater.inflate(R.layout.pw_view_custom_toast, view.findViewById(R.id.custom_toast_layout));
                if (toastLayout != null) {
                    TextView textView = toastLayout.findViewById(R.id.txtLinkMsg);
                    textView.setText(message);

                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(gravity, 0, 150);
                    toast.setView(toastLayout);
                    toast.show();
                }
            }
        }
    }

    /**
     * Short toast at the bottom center, 60 px up.
     */
    public static void showToast(Activity activity, String message) {
        if (isContextAlive(activity)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            if (inflater != null) {
                View inflate = inflater.inflate(R.layout.pw_view_custom_toast, null, false);
                if (inflate != null) {
                    ((TextView) inflate.findViewById(R.id.txtLinkMsg)).setText(message);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
                    toast.setView(inflate);
                    toast.show();
                }
            }
        }
    }


    /**
     * Long toast with the error layout, shown only for a live activity.
     */
    public static void showErrorToast(Activity activity, String message) {
        if (isActivityAlive(activity)) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            if (layoutInflater != null) {
                View inflate = layoutInflater.inflate(R.layout.pw_view_custom_toast_error, null, false);
                if (inflate != null) {
                    ((TextView) inflate.findViewById(R.id.txtLinkMsg)).setText(message);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
                    toast.setView(inflate);
                    toast.show();
                }
            }
        }
    }

    /**
     * DEFAULT severity, or any failure while styling, gives a plain snackbar. A null severity
     * throws inside the try and ends in the plain fallback.
     */
    public static void showSnackbar(final Context context, View view, String message, MessageSeverity messageSeverity) {
        if (view == null || !isContextAlive(context) || message == null || message.isEmpty())
            return;

        if (messageSeverity != MessageSeverity.DEFAULT) {
            try {
                Snackbar snackBar = Snackbar.make(view, message, 0);
                View snackBarView = snackBar.getView();
                snackBarView.setBackground(ColorResources.getDrawable(context, R.drawable.bg_post_scheduler_custom_snackbar));
                TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                textView.setTextSize(12);
                textView.setMaxLines(3);
                // Icons follow the enum's declaration order. Reordering MessageSeverity changes
                // which icon each severity gets.
                switch (messageSeverity.ordinal()) {
                    case 0:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_custom_snack_bar_syncing, 0, 0, 0);
                        break;
                    case 1:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_info, 0, 0, 0);
                        break;
                    case 2:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_error, 0, 0, 0);
                        break;
                    case 3:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_warning, 0, 0, 0);
                        break;
                    case 4:
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_invalid, 0, 0, 0);
                        break;
                    default:
                        break;
                }
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.dim_15));
                textView.setTextColor(context.getResources().getColor(R.color.color_snackbar_text_color));
                snackBar.setDuration(0);
                snackBar.show();
            } catch (Throwable th) {
                th.printStackTrace();
                // Shown so the message still appears when styling fails.
                Snackbar.make(view, message, 0).show();
            }
            return;
        }
        Snackbar.make(view, message, 0).show();
    }

    public static void showSnackbarSimple(Activity activity, View view, String message) {
        try {
            if (!isContextAlive(activity) || view == null || message == null || message.isEmpty())
                return;
            Snackbar.make(view, message, 0).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Guest login with an empty JSON body. If the activity is finishing, the request is dropped
     * and neither listener runs.
     */
    public static void fetchUserSetup(int i, SetupCallback setupCallback, Activity activity) {
        String str = "{}";
        String url = ApiConstants.LOGIN_GUEST_URL;
        Request request = new ApiRequest(url, str, CoverImagesResponse.class, null, new ProfileSuccessListener2(i, setupCallback, activity), new ProfileErrorListener2(activity, setupCallback));
        if (isContextAlive(activity)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
        }
    }

    /**
     * Returns null for a finishing activity, so callers must check.
     */
    public static GridLayoutManager createGridLayout2(Activity activity) {
        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, 2, 1, false);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a finishing activity, so callers must check.
     */
    public static GridLayoutManager createGridLayout3(Activity activity) {
        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, 3, 1, false);
        } else {
            return null;
        }
    }

    /**
     * Uses one shared animator, so a new target cancels the previous animation.
     */
    public static void animateTranslationY(PW_ZoomLayout view, float targetY) {
        if (view != null && view.getTranslationY() == targetY) return;

        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.cancel(); // Stop the running animation before starting a new one
        }

        if (view != null) {
            // ObjectAnimator capitalizes the name to find setTranslationY. This property moves the
            // view over 300 ms.
            translationAnimator = ObjectAnimator.ofFloat(view, "TranslationY", targetY);
            translationAnimator.setInterpolator(new AccelerateInterpolator());
            translationAnimator.setDuration(300);
            translationAnimator.start();
        }
    }

    

    // computeCenterOffset (recyclerview's LinearSnapHelper.distanceToCenter, reading
    // OrientationHelper's protected layout manager; nothing in the app calls it): moved unchanged
    // to AppUtils2Copies.

    /**
     * Concatenates all arrays, then shuffles. No arguments give an empty array. Any failure, such
     * as a null array, gives null rather than a partial result.
     */
    public static JSONArray mergeAndShuffleJsonArrays(JSONArray... arrays) {
        List<Object> mergedList = new ArrayList<>();
        try {
            for (JSONArray array : arrays) {
                List<Object> temp = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    temp.add(array.get(i));
                }
                mergedList.addAll(temp);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        // The order is random on every call.
        Collections.shuffle(mergedList);
        return new JSONArray(mergedList);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale. The time zone stays the device
     * default because no shown code changes it.
     */
    public static final SimpleDateFormat dateOnlyFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US); // fixed pattern for date only


    /**
     * Input and output both use "yyyy-MM-dd HH:mm:ss". Example: 12:00:00 UTC becomes 17:30:00 on a
     * device set to UTC+05:30.
     */
    public static String convertUtcToLocal(String utcDate) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // The zone must be UTC before parsing so the input is read as UTC.
        dateTimeFormat.setTimeZone(utc);

        try {
            Date date = dateTimeFormat.parse(utcDate);
            // The zone is switched only after a successful parse. After a failure the shared
            // formatter stays in UTC for the next user.
            dateTimeFormat.setTimeZone(TimeZone.getDefault());
            return dateTimeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable input is returned unchanged rather than null.
            return utcDate;
        }
    }

    /**
     * Only one remove-favourite dialog at a time. A second call while it is showing returns.
     */
    public static void showRemoveFavoriteDialog(final Context context, final PageTemplate asset, final ImageView imageView) {
        if (AppUtils2.favoriteDialog != null && AppUtils2.favoriteDialog.isShowing()) return;

        final View mDialogView = LayoutInflater.from(context).inflate(R.layout.pw_remove_favorite_dialog, null);
        final TextView txtViewRE_Yes = (TextView) mDialogView.findViewById(R.id.txtViewRE_Yes);
        final TextView txtViewRE_No = (TextView) mDialogView.findViewById(R.id.txtViewRE_No);
        final CheckBox checkboxRE = (CheckBox) mDialogView.findViewById(R.id.checkboxRE);

        final MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(context, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
        mBuilder.setView(mDialogView);
        // The static field keeps the newest dialog so the showing check above can find it.
        favoriteDialog = mBuilder.create();
        if (favoriteDialog.getWindow() != null) {
            BottomSheetHelper.setWindowColor(0, favoriteDialog.getWindow());
        }
        if (favoriteDialog != null) {
            // Outside touches do not close it. Only the dialog's own controls do.
            favoriteDialog.setCanceledOnTouchOutside(false);
        }

        checkboxRE.setOnClickListener(new CheckBoxClickListener(checkboxRE, 1));

        txtViewRE_No.setOnClickListener(new DismissClickListener(1));

        txtViewRE_Yes.setOnClickListener(new ActionClickListener(asset, 7, imageView, false));
        favoriteDialog.show();
    }

    /**
     * Signed in: server count plus local count, for example 4 + 2 = 6. Signed out: local count
     * only.
     */
    public static int getDesignCount() {
        int designCountCommon = 0;
        if (AppPreferences.getInstance().isUserSignedIn()) {
            //for signed user
            designCountCommon = AppPreferences.getInstance().preferences.getInt("get_final_all_design_count_from_server", 0);
            // The server value is read straight from preferences with 0 as default, so a missing
            // value adds nothing.
            designCountCommon = designCountCommon + AppPreferences.getInstance().getFinalAllDesignCount();
        } else {
            designCountCommon = AppPreferences.getInstance().getFinalAllDesignCount();
        }
        return designCountCommon;
    }

    /**
     * Keeps alpha, lowercase, and prints negatives as unsigned. Example: -16777216 gives
     * "#ff000000".
     */
    public static String hexColorFromInt(int colorInt) {
        return String.format("#%08x", colorInt);
    }

    /**
     * Same guard and layout as showRemoveFavoriteDialog, with a yes action that receives position
     * and callback.
     */
    public static void showRemoveFavoriteDialogWithCallback(final Context context, final PageTemplate asset,
                                                            final ImageView imageView, final int position,
                                                            final FontLoadListener callback) {
        if (AppUtils2.favoriteDialog != null && AppUtils2.favoriteDialog.isShowing()) return;

        final View mDialogView = LayoutInflater.from(context).inflate(R.layout.pw_remove_favorite_dialog, null);
        final TextView txtViewRE_Yes = (TextView) mDialogView.findViewById(R.id.txtViewRE_Yes);
        final TextView txtViewRE_No = (TextView) mDialogView.findViewById(R.id.txtViewRE_No);
        final CheckBox checkboxRE = (CheckBox) mDialogView.findViewById(R.id.checkboxRE);

        final MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(context, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
        mBuilder.setView(mDialogView);
        favoriteDialog = mBuilder.create();
        if (favoriteDialog.getWindow() != null) {
            BottomSheetHelper.setWindowColor(0, favoriteDialog.getWindow());
        }
        if (favoriteDialog != null) {
            favoriteDialog.setCanceledOnTouchOutside(false);
        }

        checkboxRE.setOnClickListener(new CheckBoxClickListener(checkboxRE, 0));

        txtViewRE_No.setOnClickListener(new DismissClickListener(0));

        txtViewRE_Yes.setOnClickListener(new MultiActionClickListener(asset, imageView, callback, position));
        favoriteDialog.show();
    }

    public static String ensureHttpPrefix(String imageUrl) {
        if (!imageUrl.startsWith("https://") && !imageUrl.startsWith("http://")) {
            // Plain http is added, not https.
            imageUrl = "http://" + imageUrl;
        }
        return imageUrl;
    }

    /**
     * Order matters. First, no user id (-1) forces a profile sync, or a 202 failure when offline.
     * Next, unsynced stored answers force the same when checkPreferences is set. Only then is the
     * profile fetched with the session token, or a guest login is made without one.
     */
    public static void fetchProfileDetails(Integer num, Activity activity, SetupCallback setupCallback, boolean checkPreferences) {
        if (!requestInProgress) {
            AppPreferences.getInstance().getUserId();
            if (AppPreferences.getInstance().getUserId() == -1) {
                if (isNetworkAvailable(activity)) {
                    AppUtils2.syncUserProfile(setupCallback, activity, num);
                    return;
                } else {
                    AppPreferences.getInstance().setForYouEnabled(202);
                    setupCallback.onSetupFailed();
                    return;
                }
            }
            // Empty stored answers are treated as absent, so the unsynced-answers check is skipped
            // and user is null below.
            String userJson = (AppPreferences.getInstance().getOnboardingQuestionnaire() == null || AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) ? null : AppPreferences.getInstance().getOnboardingQuestionnaire();
            if (checkPreferences && userJson != null && !AppPreferences.getInstance().preferences.getBoolean("is_pref_success", false)) {
                if (isNetworkAvailable(activity)) {
                    AppUtils2.syncUserProfile(setupCallback, activity, num);
                    return;
                }
                AppPreferences.getInstance().setForYouEnabled(202);
                setupCallback.onSetupFailed();
                return;
            }
            // user may be null. Only non-empty role, purpose and frequency values are copied into
            // the request.
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parseJson(GsonProvider.getGson(), UserQuestionnaireRequest.class, userJson);
            String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken != null && sessionToken.length() != 0) {
                UserProfileRequest userProfileRequest = new UserProfileRequest(0);
                userProfileRequest.setUserId(AppPreferences.getInstance().getUserId());
                userProfileRequest.setDefaultAppId();
                userProfileRequest.setUserType(AppPreferences.getInstance().getParameterUserType());
                if (user != null) {
                    if (user.getUserRole() != null && !user.getUserRole().isEmpty()) {
                        userProfileRequest.setRole(user.getUserRole());
                    }
                    if (user.getPrimaryPurpose() != null && !user.getPrimaryPurpose().isEmpty()) {
                        userProfileRequest.setGoal(user.getPrimaryPurpose());
                    }
                    if (user.getFrequencyOfPost() != null && !user.getFrequencyOfPost().isEmpty()) {
                        userProfileRequest.setFrequencyOfPost(user.getFrequencyOfPost());
                    }
                }
                String jsonData = JsonUtils.getGson().toJson(userProfileRequest, UserProfileRequest.class);
                // Set before the alive check and before queueing, so a second call made before the
                // response arrives is ignored.
                AppUtils2.requestInProgress = true;
                String url = ApiConstants.CHECK_PAYMENT_STATUS_URL;
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer ".concat(sessionToken));
                ApiRequest request = new ApiRequest(url, jsonData, ProfileResponse.class, headers, new ProfileFetchSuccessListener(activity, setupCallback), new ProfileFetchErrorListener(setupCallback, activity, num));
                if (isContextAlive(activity)) {
                    request.addQueryParam("api_name", url);
                    // Either the response is cached, or the existing cache entry is soft-expired.
                    // With fullExpire false, Volley keeps the stale entry usable while it
                    // refreshes.
                    if (BundleUtils2.addCacheParam(request, "request_json", jsonData, true)) {
                        request.enableCache();
                    } else {
                        MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                    }
                    request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
                } else {
                    // Nothing was queued, so no reply will clear the flag.
                    AppUtils2.requestInProgress = false;
                }
            } else {
                // Without a session token the guest login path runs instead. It queues nothing
                // when the activity is gone.
                fetchUserSetup(num, setupCallback, activity);
            }
        }
    }

    /**
     * With a session token this posts the stored answers and device details. Without one it falls
     * back to guest login, and num is unboxed there, so it must be non-null on that path.
     */
    public static void syncUserProfile(SetupCallback setupCallback, Activity activity, Integer num) {
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            UserSetupRequest userSetupRequest = new UserSetupRequest();
            userSetupRequest.setAppId(2);
            if (AppPreferences.getInstance().getUserId() != -1) {
                userSetupRequest.setUserId(AppPreferences.getInstance().getUserId());
            }
            String userJson = (AppPreferences.getInstance().getOnboardingQuestionnaire() == null || AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) ? null : AppPreferences.getInstance().getOnboardingQuestionnaire();
            UserQuestionnaireRequest user = null;
            if (userJson != null) {
                user = (UserQuestionnaireRequest) GsonProvider.parseJson(GsonProvider.getGson(), UserQuestionnaireRequest.class, userJson);
                if (user != null) {
                    // Question 1 with the mapped role answer is sent only when stored answers
                    // parse to a user. Otherwise question 0 with an empty answer is sent.
                    userSetupRequest.setQuestion(1);
                    userSetupRequest.setAnswer(user.getUserRole() != null ? RoleAnswerHelper.selectedAnsTextForAnalytics(user.getUserRole()) : "");
                    if (AppPreferences.getInstance().getParameterUserType() != null && !AppPreferences.getInstance().getParameterUserType().isEmpty()) {
                        userSetupRequest.setUserType(AppPreferences.getInstance().getParameterUserType());
                    }
                } else {
                    userSetupRequest.setQuestion(0);
                    userSetupRequest.setAnswer("");
                }
            } else {
                userSetupRequest.setQuestion(0);
                userSetupRequest.setAnswer("");
            }
            // Each optional field is sent only when present and not switched off by its
            // BundleUtils2 flag.
            if (AppContext.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
                userSetupRequest.setCountry(AppContext.getInstance().getCountry());
            }
            if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
                userSetupRequest.setLanguage(AppContext.getLanguage());
            }
            AppContext.getInstance().getDeviceType();
            if (!AppContext.getInstance().getDeviceType().isEmpty()) {
                userSetupRequest.setDeviceType(AppContext.getInstance().getDeviceType());
            }
            if (AppContext.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
                userSetupRequest.setAppVersion(AppContext.getInstance().getAppVersion());
            }
            if (!BundleUtils2.isDeviceUuidMissing()) {
                userSetupRequest.setDeviceUuid(AppContext.getInstance().getUuid());
            }
            UtmParams deeplinkUtmParams = AppPreferences.getInstance().getDeeplinkUtmParams();
            if (deeplinkUtmParams != null && !deeplinkUtmParams.isEmpty()) {
                userSetupRequest.setUtmDetails(deeplinkUtmParams);
            }
            String jsonData = GsonProvider.getGson().toJson(userSetupRequest, UserSetupRequest.class);
            String url = ApiConstants.ADD_PREFERENCES_URL;
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(sessionToken));
            Request request = new ApiRequest(url, jsonData, UserSetupResponse.class, headers, new UserSetupSuccessListener(user, num, activity, setupCallback), new UserSetupErrorListener(setupCallback));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            if (isContextAlive(activity)) {
                MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
                return;
            }
            // The request was built but not queued, so the in-progress flag is cleared and the
            // caller is told the setup failed.
            AppUtils2.requestInProgress = false;
            AppPreferences.getInstance().setForYouEnabled(201);
            setupCallback.onSetupFailed();
            return;
        }
        int intValue = num;
        String url = ApiConstants.LOGIN_GUEST_URL;
        // Unlike the token path, a dead activity here queues nothing and no callback runs.
        Request request = new ApiRequest(url, "{}", CoverImagesResponse.class, null, new ProfileSuccessListener2(intValue, setupCallback, activity), new ProfileErrorListener2(activity, setupCallback));
        if (isContextAlive(activity)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Store links open in the store package and other links in the browser package named below,
     * each only when enabled. Otherwise the default handler opens them.
     */
    public static void openCustomTab(Activity context, String url) {
        try {
            if (isContextAlive(context)) {
                CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                customTabsBuilder.setShowTitle(true);
                customTabsBuilder.enableUrlBarHiding();
                int toolbarColor = ColorResources.getColor(context, R.color.black);
                // Forced opaque. Example: 0x00123456 becomes 0xFF123456.
                customTabsBuilder.setToolbarColor(0xFF000000 | toolbarColor);
                CustomTabsIntent customTabsIntentHolder = customTabsBuilder.build();
                Intent intent = customTabsIntentHolder.intent;

                Uri uri = Uri.parse(url);
                uri.toString();

                if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) && isPackageEnabled(context.getPackageManager(), "com.android.vending")) {
                    // setPackage on the holder's own intent decides which app launchUrl opens.
                    intent.setPackage("com.android.vending");
                    customTabsIntentHolder.launchUrl(context, uri);
                } else if (isPackageEnabled(context.getPackageManager(), "com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                    customTabsIntentHolder.launchUrl(context, uri);
                } else {
                    customTabsIntentHolder.launchUrl(context, uri);
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void shareAppInvite(Activity activity) {
        String shareLink = "https://play.google.com/store/apps/details?id=com.planner.journal&referrer=utm_source%3Dinvitefriend";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.share_invite_a_friend), 50) + shareLink);
        try {
            activity.startActivity(Intent.createChooser(intent, "Share with.."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The message names getValidColorCode() for every invalid colour, whichever parser found it.
     */
    public static void logInvalidColor(String colorCode) {
        // Log invalid color case
        String error = AppUtils2.buildErrorMessage("getValidColorCode()", "Color code is not valid, color code: " + colorCode);
        FirebaseCrashlytics.getInstance();
        FirebaseCrashlytics.getInstance().recordException(new Exception(error));  // Report exception
    }

    /**
     * The text ends as it was. The append and delete only go through the editable's change
     * notifications.
     */
    public static void trimTrailingSpace(PW_PlannerEditText editText) {
        editText.append(" ");
        editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
    }

    /**
     * Today's date in the device time zone, for example "yyyy-MM-dd" with ASCII digits.
     */
    public static String currentDate() {
        Date todayDate = new Date();
        return dateOnlyFormat.format(todayDate);
    }


    /**
     * Before API 31 no permission is needed, so the result is true. On API 31 and later an
     * unusable context also gives true, while a missing AlarmManager gives false.
     */
    public static Boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (!isContextAlive(context)) {
                return true;
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                return alarmManager.canScheduleExactAlarms();
            }
            return false;
        } else {
            return true;
        }
    }

    public static void showRatingDialog(FragmentActivity activity) {
        isActivityAlive(activity);
        try {
            if (isActivityAlive(activity)) {
                // The dialog is skipped once this flag is true.
                boolean ratingShown = AppPreferences.getInstance().preferences.getBoolean("rating_given_star_count", false);
                if (!ratingShown) {
                    RatingDialogBuilder builder = new RatingDialogBuilder(activity);
                    builder.title = activity.getString(R.string.app_name);
                    builder.showStars = builder.showClose = Boolean.TRUE;
                    builder.animated = true;
                    builder.setCancelable(true);
                    builder.showTitle = false;
                    builder.closeButton = true;
                    builder.mode = 3;
                    builder.showSubmit = true;
                    // The host threshold is used only when it is positive. Example: a threshold of
                    // 0 gives 2.
                    builder.minimumStarValueToAcceptRatingAndRedirect = PlannerHost.getInstance() != null && PlannerHost.getInstance().getMinimumShowThresholdForRate() > 0
                            ? PlannerHost.getInstance().getMinimumShowThresholdForRate() : 2;
                    builder.showBackground = true;
                    builder.delay = 1000L;
                    builder.storeUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    builder.ratingListener = new RatingListenerActivity(activity);
                    RatingPresenter presenter = new RatingPresenter(builder.context, builder);
                    presenter.show(RatingDialogType.BOTTOM_RATEING);
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Shows the rating sheet when no rating was given. Otherwise, or when the activity is gone,
     * exactly one follow-up runs, first match wins: proceed, then the onboarding sheet, then, only
     * while no prompt is shown, the confirmation sheet or the image host.
     */
    public static void showRatingOrFallback(Activity activity,
                                            RatingFlowCallback mainActivity,
                                            RatingFragment onBordingFragmentBottomHome,
                                            RatingSheetFragment quickEditConfirmationBottomSheetFragment,
                                            ImageHost imagePlannerFragment, RatingListener ratingActivity) {
        isActivityAlive(activity);
        try {
            if (isActivityAlive(activity)) {
                boolean ratingShown = AppPreferences.getInstance().preferences.getBoolean("rating_given_star_count", false);
                // The step going on after its rating sheet ended asks for no second sheet.
                ratingShown |= RatingFallbackListener.goingOn;
                if (!ratingShown) {
                    RatingDialogBuilder builder = new RatingDialogBuilder(activity);
                    builder.title = activity.getString(R.string.app_name);
                    builder.showStars = builder.showClose = Boolean.TRUE;
                    builder.animated = true;
                    builder.showTitle = false;
                    builder.setCancelable(true);
                    builder.closeButton = true;
                    builder.mode = 1;
                    builder.showSubmit = true;
                    // The host threshold is used only when it is positive, otherwise 2.
                    builder.minimumStarValueToAcceptRatingAndRedirect = PlannerHost.getInstance() != null && PlannerHost.getInstance().getMinimumShowThresholdForRate() > 0
                            ? PlannerHost.getInstance().getMinimumShowThresholdForRate() : 2;
                    builder.showBackground = true;
                    builder.delay = 1000L;
                    builder.storeUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    builder.ratingListener = new RatingFallbackListener(activity, mainActivity, onBordingFragmentBottomHome, quickEditConfirmationBottomSheetFragment, imagePlannerFragment, ratingActivity);
                    RatingPresenter presenter = new RatingPresenter(builder.context, builder);
                    presenter.show(RatingDialogType.BOTTOM_RATEING);
                } else {
                    if (mainActivity != null) {
                        mainActivity.proceed();
                    } else if (onBordingFragmentBottomHome != null && onBordingFragmentBottomHome.isAdded()) {
                        onBordingFragmentBottomHome.dismissSheet();
                    } else if (!isPromptShown) {
                        if (quickEditConfirmationBottomSheetFragment != null && quickEditConfirmationBottomSheetFragment.isAdded()) {
                            quickEditConfirmationBottomSheetFragment.dismissSheet();
                        } else if (imagePlannerFragment != null && imagePlannerFragment.isAdded()) {
                            imagePlannerFragment.dismissPaywall();
                        }
                    }
                }
            } else {
                if (mainActivity != null) {
                    mainActivity.proceed();
                } else if (onBordingFragmentBottomHome != null && onBordingFragmentBottomHome.isAdded()) {
                    onBordingFragmentBottomHome.dismissSheet();
                } else if (!isPromptShown) {
                    if (quickEditConfirmationBottomSheetFragment != null && quickEditConfirmationBottomSheetFragment.isAdded()) {
                        quickEditConfirmationBottomSheetFragment.dismissSheet();
                    } else if (imagePlannerFragment != null && imagePlannerFragment.isAdded()) {
                        imagePlannerFragment.dismissPaywall();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    public static com.skydoves.balloon.Balloon popupController = null;


    /**
     * The reference is kept after dismiss, so later calls dismiss it again.
     */
    public static void stopPopupController() {
        if (popupController != null) {
            popupController.dismiss();

        }
    }

    /**
     * Exact, case-sensitive match on the stored source.
     */
    public static boolean isMetaAdsCampaign() {
        String utmSource = AppPreferences.getInstance().preferences.getString(
                "deeplink_utm_source",
                ""
        );
        return utmSource != null && utmSource.equals("meta_ads");
    }

    /**
     * Checks whether the stored deeplink campaign is active.
     * Only "meta_ads" campaigns with at least one stored date (ddMMyyyy, local device time) qualify.
     * The start date counts from 00:00:00.000 and the end date until 23:59:59.999;
     * a date that is not stored is not checked, and an unparsable date makes the campaign inactive.
     */
    public static boolean isDeeplinkCampaignActive() {
        String utmSource = AppPreferences.getInstance().preferences.getString(
                "deeplink_utm_source",
                ""
        );
        if (utmSource != null && utmSource.equals("meta_ads")) {
            String startDate = AppPreferences.getInstance().preferences.getString(
                    "deeplink_start_date",
                    ""
            );
            String endDate = AppPreferences.getInstance().preferences.getString(
                    "deeplink_end_date",
                    ""
            );

            if ((startDate != null && !startDate.trim().isEmpty()) ||
                    (endDate != null && !endDate.trim().isEmpty())) {

                // Strict parsing rejects day 32 or month 13 instead of rolling over into the next
                // month or year.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);
                sdf.setLenient(false); // Strict parsing for correct date format

                long currentTimeMillis = System.currentTimeMillis();

                if (startDate != null && !startDate.trim().isEmpty()) {
                    try {
                        Date startDateParsed = sdf.parse(startDate.trim());
                        if (startDateParsed != null) {
                            // Start of the day (00:00:00.000)
                            Calendar startCal = Calendar.getInstance();
                            // Calendar.getInstance uses the same default zone as the formatter, so
                            // the day boundaries are local midnights.
                            startCal.setTime(startDateParsed);
                            startCal.set(Calendar.HOUR_OF_DAY, 0);
                            startCal.set(Calendar.MINUTE, 0);
                            startCal.set(Calendar.SECOND, 0);
                            startCal.set(Calendar.MILLISECOND, 0);

                            // Campaign hasn't started yet
                            if (currentTimeMillis < startCal.getTimeInMillis()) {
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        return false;
                    }
                }

                if (endDate != null && !endDate.trim().isEmpty()) {
                    try {
                        Date endDateParsed = sdf.parse(endDate.trim());
                        if (endDateParsed != null) {
                            // End of the day (23:59:59.999)
                            Calendar endCal = Calendar.getInstance();
                            // Setting 23:59:59.999 keeps the whole end day active.
                            endCal.setTime(endDateParsed);
                            endCal.set(Calendar.HOUR_OF_DAY, 23);
                            endCal.set(Calendar.MINUTE, 59);
                            endCal.set(Calendar.SECOND, 59);
                            endCal.set(Calendar.MILLISECOND, 999);

                            // Campaign has expired
                            if (currentTimeMillis > endCal.getTimeInMillis()) {
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }


    /**
     * False when there are no stored answers, they fail to parse, or the mapped role name is
     * blank.
     */
    public static boolean hasUserRole() {
        String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
        if (userJson == null || userJson.isEmpty()) {
            return false;
        }

        try {
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.getGson().fromJson(userJson, new AsyncResult<>(UserQuestionnaireRequest.class));
            return user != null
                    && user.getUserRole() != null
                    && !RoleMapper.getRoleName(user.getUserRole()).trim().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }


    /** Returns true if the Activity is still usable (not finishing or destroyed). */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) return false;

        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /** Same check as isActivityAlive, under the name other callers use. */
    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    /** Returns true if the context is usable; an Activity must not be finishing or destroyed. */
    public static boolean isValidActivity(Activity activity) { return isActivityAlive(activity); }
    public static boolean isActivityActive(Activity activity) { return isActivityAlive(activity); }
    public static boolean isActivityReady(Activity activity) { return isActivityAlive(activity); }
    public static boolean canReportError(Activity activity) { return isActivityAlive(activity); }

    /** The same check as isContextAlive under the names callers use. True for a usable context; an activity must not be finishing or destroyed. */
    public static boolean isValidContext(Context context) {
        return isContextAlive(context);
    }

    public static boolean isContextValid(Context context) { return isContextAlive(context); }

    public static boolean isContextAlive(Context context) {
        if (context == null) return false;

        // If it's an Activity, check destroyed state
        if (context instanceof Activity) {
            // Only a direct Activity instance is checked. A ContextWrapper around a finished
            // Activity still counts as alive.
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        // Non-Activity (Service/Application) is always valid
        return true;
    }

    /**
     * Despite its name, this matches devices whose sources equal SOURCE_KEYBOARD exactly.
     */
    public static boolean hasGamepadConnected(Context context) {
        if (!isContextAlive(context)) return false;

        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        if (inputManager != null) {
            int[] deviceIds = inputManager.getInputDeviceIds();

            // The comparison is equality, not a bit test. A device reporting keyboard together
            // with another source does not match.
            for (int deviceId : deviceIds) {
                InputDevice device = InputDevice.getDevice(deviceId);
                // A physical keyboard reports exactly SOURCE_KEYBOARD
                if (device != null && device.getSources() == InputDevice.SOURCE_KEYBOARD) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always runs on the main thread, whatever thread calls it. No handle is returned, so the post
     * cannot be removed.
     */
    public static void runDelayed(long delayMillis, final ConsumerCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallbackTask(callback, 29), delayMillis);
    }

    /**
     * Math.round(float) returns an int and saturates, so the result is only correct for |i| below
     * about 2,147,483. Ties round toward positive infinity. Example: 1.23456f gives 1.235f, as the
     * nearest float.
     */
    public static float roundTo3(float i) {
        return Math.round(i * 1000f) / 1000f;
    }

    /**
     * Valid for |i| below about 21,474,836 for the same reason. Example: 2.345f gives about 2.35f,
     * but float storage can push a tie either way.
     */
    public static float roundTo2(float i) {
        return Math.round(i * 100f) / 100f;
    }

    /**
     * Never shown for a null chooser or a PRO user.
     */
    public static boolean shouldShowPrompt(FilePicker chooser) {
        if (chooser == null || AppPreferences.getInstance().isBillingSupported()) {
            return false; // Don't show if chooser is null or user is PRO
        }

        if (AppPreferences.getInstance().isUserSignedIn()) {
            int serverDesignCount = AppPreferences.getInstance().preferences.getInt("get_final_all_design_count_from_server", 0);
            // Signed in: local, server and pending counts are added, so 1 + 1 + 1 reaches the
            // limit of 3. Signed out: only local designs count.
            int totalDesignCount = chooser.getDesignCount() + serverDesignCount + ApiConstants.pendingRequestCount;
            return totalDesignCount >= 3; // Show only once the count reaches 3
        } else {
            int localDesignCount = chooser.getDesignCount();
            return localDesignCount >= 3; // Show only once the count reaches 3
        }
    }

    /**
     * Color.parseColor reads no three-digit form, so a three-digit code ("#f80" or "f80") is
     * spelled out as "#ff8800"; any other string is returned as it is.
     */
    static String spellOutShortHex(String color) {
        return color.replaceAll("^#?([a-fA-F0-9])([a-fA-F0-9])([a-fA-F0-9])$", "#$1$1$2$2$3$3");
    }

    /**
     * Strings longer than 5 characters are only given a leading '#' and are not validated. Shorter
     * strings, including ones with a '#', are replaced by a colour made from their hash, but a
     * three-digit code ("#f80" or "f80") is spelled out ("#ff8800"). Null and
     * empty input give "".
     */
    public static String normalizeHexColor(String raw) {
        if (raw == null) return "";

        if (raw.isEmpty()) return "";

        if (raw.length() > 5) {
            return raw.startsWith("#") ? raw : ("#" + raw);
        }

        if (raw.matches("^#?[a-fA-F0-9]{3}$")) {
            return spellOutShortHex(raw);
        }

        // Short codes are replaced by a color derived from their hash
        String clean = raw.replace("#", "");
        // Example: "xyz".hashCode() is 119193 (0x1d199), which gives "#0001d199". "#ffff" is hashed
        // as "ffff" (3139968) and gives "#002fe980", not white. The high byte is often 00, which
        // Color.parseColor reads as fully transparent alpha.
        int hash = clean.hashCode(); // hash (int)
        long longHash = hash & 0xFFFFFFFFL; // format as an unsigned 32-bit value

        // Convert to 8-char hex (pad if needed)
        String hex = String.format("#%08x", longHash);

        return hex;

    }

    public static Typeface loadTypeface(Context context, String fontPath) {
        if (fontPath.startsWith("fonts/")) {
            try {
                return Typeface.createFromAsset(AssetProvider.getInstance().getAssets(context), fontPath);
            } catch (Throwable e) {
                e.printStackTrace();
                return Typeface.DEFAULT;
            }
        }
        try {
            return Typeface.createFromFile(fontPath.replace("file://", ""));
        } catch (Throwable e) {
            e.getMessage();
            return Typeface.DEFAULT;
        }
    }

    /**
     * fileUri and values must be non-null because both are converted to strings.
     */
    public static String buildDeviceInfoReport(String screenName, Uri fileUri, ContentValues values, String developerMessage) {
        StringBuilder builder = new StringBuilder("ScreenName : ").append(screenName).append("\nDevice Info : ");
        AppContext appContext = AppContext.getInstance();
        String deviceInfo = "\n1) Platform: " + 1
                + "\n2) getDeviceModelName: " + Build.MODEL
                + "\n3) getDeviceVendorName: " + Build.MANUFACTURER
                + "\n4) getOSVersion: " + Build.VERSION.RELEASE
                + "\n5) getResolution: " + appContext.getResolution()
                + "\n6) getCountry: " + appContext.getCountry()
                + "\n7) getLanguage: " + AppContext.getLanguage()
                + "\n8) getLocaleCode: NA"
                + "\n9) getTimeZone: " + TimeZone.getDefault().getID()
                + "\n10) getDeviceType: " + appContext.getDeviceType();
        return builder.append(deviceInfo)
                .append("\nDeveloperMessage : ").append(developerMessage)
                .append("\nFile Uri : ").append(fileUri.toString())
                .append("\nContentValues : ").append(values.toString())
                .append("\n").toString();
    }

    /**
     * Takes the next reminder of each selected day from its stored list and saves
     * them as the reminder content; a day's list is refilled when it runs out.
     */
    public static void updateReminderContentDetails(Activity activity) {
        // Lists that are empty are filled before reading the selected days, so the first run has
        // content for every day.
        if (isContextAlive(activity)) {
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_1", "").isEmpty()) {
                shuffleSundayReminders(activity);
            }
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_2", "").isEmpty()) {
                shuffleMondayReminders(activity);
            }
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_3", "").isEmpty()) {
                shuffleTuesdayReminders(activity);
            }
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_4", "").isEmpty()) {
                shuffleWednesdayReminders(activity);
            }
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_5", "").isEmpty()) {
                shuffleThursdayReminders(activity);
            }
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_6", "").isEmpty()) {
                shuffleFridayReminders(activity);
            }
            if (AppPreferences.getInstance().preferences.getString("get_reminder_details_list_7", "").isEmpty()) {
                shuffleSaturdayReminders(activity);
            }
            ArrayList contentList = new ArrayList<>();
            AsyncResult daysToken = new AsyncResult<ArrayList<String>>() {};
            String daysJson = AppPreferences.getInstance().preferences.getString("get_reminder_days", "");
            // Gson returns null for an empty string, so with no stored days an empty list is
            // saved.
            ArrayList days = (ArrayList) JsonUtils.getGson().fromJson(daysJson, daysToken.type);
            if (days != null && !days.isEmpty()) {
                for (int i = 0; i < days.size(); i++) {
                    if (((String) days.get(i)).equalsIgnoreCase("Sun")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_1", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        // Refill and read back in the same pass. apply() updates the in-memory
                        // preferences at once, so the read sees the shuffled list when the editor
                        // writes to these preferences.
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleSundayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_1", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        // Takes the head of the list. Example: with [A, B, C], calls give A, then
                        // B, then C. C stores "", so the next call reshuffles.
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Sun";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        // If the activity dies mid-loop, the taken entry is not removed from
                        // storage, so it is offered again next time.
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_1", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                // An empty string, not "[]", marks the list for a refill on the
                                // next call.
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_1", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                    if (((String) days.get(i)).equalsIgnoreCase("Mon")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_2", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleMondayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_2", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Mon";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_2", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_2", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                    if (((String) days.get(i)).equalsIgnoreCase("Tue")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_3", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleTuesdayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_3", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Tue";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_3", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_3", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                    if (((String) days.get(i)).equalsIgnoreCase("Wed")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_4", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleWednesdayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_4", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Wed";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_4", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_4", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                    if (((String) days.get(i)).equalsIgnoreCase("Thu")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_5", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleThursdayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_5", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Thu";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_5", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_5", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                    if (((String) days.get(i)).equalsIgnoreCase("Fri")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_6", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleFridayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_6", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Fri";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_6", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_6", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                    if (((String) days.get(i)).equalsIgnoreCase("Sat")) {
                        AsyncResult listToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                        String listJson = AppPreferences.getInstance().preferences.getString("get_reminder_details_list_7", "");
                        ArrayList reminders = (ArrayList) JsonUtils.getGson().fromJson(listJson, listToken.type);
                        if (reminders == null || reminders.size() <= 0) {
                            shuffleSaturdayReminders(activity);
                            AsyncResult refillToken = new AsyncResult<ArrayList<ReminderContent>>() {};
                            String refillJson = AppPreferences.getInstance().preferences
                                    .getString("get_reminder_details_list_7", "");
                            reminders = (ArrayList) JsonUtils.getGson().fromJson(refillJson, refillToken.type);
                        }
                        ReminderContent first = (ReminderContent) reminders.get(0);
                        ReminderContent content = new ReminderContent();
                        content.dayName = "Sat";
                        content.setDescription(first.getDescription());
                        content.setTitle(first.getTitle());
                        contentList.add(content);
                        reminders.remove(0);
                        if (isContextAlive(activity)) {
                            if (reminders.size() > 0) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                String json = JsonUtils.getGson().toJson(reminders);
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_7", json);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            } else {
                                AppPreferences preferences = AppPreferences.getInstance();
                                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_7", "");
                                ((SharedPreferences.Editor) preferences.editor).apply();
                            }
                        }
                        reminders.size();
                    }
                }
            }
            // Replaces the previous content, with one entry per selected day in days order. A day
            // listed twice takes two entries from its list.
            String json = JsonUtils.getGson().toJson(contentList);
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_content_details", json);
            ((SharedPreferences.Editor) preferences.editor).apply();
        }
    }

    /**
     * Reads the asset again on every call. When the day has no reminders, nothing is written and
     * the key keeps its old value.
     */
    public static void shuffleSundayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getSundayReminders() != null && weeklyReminders.getSundayReminders().size() > 0) {
                List list = weeklyReminders.getSundayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_1", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Same as shuffleSundayReminders, for key suffix 2.
     */
    public static void shuffleMondayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getMondayReminders() != null && weeklyReminders.getMondayReminders().size() > 0) {
                List list = weeklyReminders.getMondayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_2", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Same as shuffleSundayReminders, for key suffix 3.
     */
    public static void shuffleTuesdayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getTuesdayReminders() != null && weeklyReminders.getTuesdayReminders().size() > 0) {
                List list = weeklyReminders.getTuesdayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_3", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Same as shuffleSundayReminders, for key suffix 4.
     */
    public static void shuffleWednesdayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getWednesdayReminders() != null && weeklyReminders.getWednesdayReminders().size() > 0) {
                List list = weeklyReminders.getWednesdayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_4", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Same as shuffleSundayReminders, for key suffix 5.
     */
    public static void shuffleThursdayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getThursdayReminders() != null && weeklyReminders.getThursdayReminders().size() > 0) {
                List list = weeklyReminders.getThursdayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_5", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Same as shuffleSundayReminders, for key suffix 6.
     */
    public static void shuffleFridayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getFridayReminders() != null && weeklyReminders.getFridayReminders().size() > 0) {
                List list = weeklyReminders.getFridayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_6", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Same as shuffleSundayReminders, for key suffix 7.
     */
    public static void shuffleSaturdayReminders(Context context) {
        if (isContextAlive(context)) {
            WeeklyReminders weeklyReminders = loadReminderDetails(context);
            if (weeklyReminders != null && weeklyReminders.getSaturdayReminders() != null && weeklyReminders.getSaturdayReminders().size() > 0) {
                List list = weeklyReminders.getSaturdayReminders();
                Collections.shuffle(list);
                AppPreferences preferences = AppPreferences.getInstance();
                String json = JsonUtils.getGson().toJson(list);
                ((SharedPreferences.Editor) preferences.editor).putString("get_reminder_details_list_7", json);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    /**
     * Returns null when the context is unusable or the asset cannot be read or parsed. Callers
     * must check for null.
     */
    public static WeeklyReminders loadReminderDetails(Context context) {
        try {
            if (isContextAlive(context)) {
                String json = AssetUtils.readAssetFile(context, "reminders_json.json");
                return ((RemindersFile) JsonUtils.getGson().fromJson(json, new AsyncResult<>(RemindersFile.class))).getReminders();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Two paths: file paths go through the FileProvider, and content URIs are shared as they are.
     * A missing file or inaccessible URI shows an error toast.
     */
    public static void sharePdf(Activity activity, String filePath) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (filePath == null || !filePath.startsWith("content://")) {
            if (!StorageUtils.isFileExists(filePath)) {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Throws for a file outside the provider's configured paths. The catch below then
                // returns without sharing.
                Uri uri = FileProvider.getUriForFile(activity, "com.planner.journal.provider",
                        new File(filePath.replace("file://", "").trim()));
                uri.toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_TEXT,
                        String.format(activity.getString(R.string.share_email_body),
                                activity.getString(R.string.app_name)).concat(" https://planner.example/"));
                // The chooser opens only when some exported activity can take a PDF send. The
                // result comes back under request code 599.
                ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
                if (info != null && info.exported) {
                    activity.startActivityForResult(Intent.createChooser(intent, "Share via"), 599);
                    return;
                }
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        Uri uri = Uri.parse(filePath);
        if (!StorageUtils.isUriAccessible(activity, uri)) {
            Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
        } else {
            try {
                uri.toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_TEXT,
                        String.format(activity.getString(R.string.share_email_body),
                                activity.getString(R.string.app_name)).concat(" https://planner.example/"));
                ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
                if (info != null && info.exported) {
                    activity.startActivityForResult(Intent.createChooser(intent, "Share via"), 599);
                } else {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The analytics event is logged even when no share link can be built because jsonId is null.
     */
    public static void shareTemplate(Activity activity, PageTemplate template, String isFrom, String searchText, String categoryName) {
        if (isContextAlive(activity) && template != null) {
            Bundle bundle = new Bundle();
            // Category order: explicit argument, then template category, then catalog name.
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            } else if (template.getCategoryName() != null && !template.getCategoryName().isEmpty()) {
                bundle.putString("category_name", template.getCategoryName());
            } else if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                bundle.putString("category_name", template.getCatalogName());
            }
            bundle.putString("template_id", String.valueOf(template.getJsonId()));
            bundle.putString("template_name", template.getTemplateName());
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
            }
            // is_pro is "1" only when isFree is exactly 0. A null isFree gives "0".
            bundle.putString("is_pro", template.getIsFree() != null && template.getIsFree().intValue() == 0 ? "1" : "0");
            if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
                // Templates with a cover image count as "Planner", the rest as "Pages".
                bundle.putString("template_type", "Planner");
            } else {
                bundle.putString("template_type", "Pages");
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            Analytics2.getInstance().logEvent(bundle, "template_share");
            Integer jsonId = template.getJsonId();
            if (isContextAlive(activity) && jsonId != null) {
                int id = jsonId;
                String shareLink = new Uri.Builder().scheme("https").authority("planner.example").path("openmobileapp.html")
                        .appendQueryParameter("json_id", String.valueOf(id))
                        .appendQueryParameter("utm_source", "planwizmobileapp")
                        .appendQueryParameter("utm_medium", "android")
                        .appendQueryParameter("utm_campaign", "shareplanner").build().toString();
                String chooserTitle = activity.getString(R.string.share);
                if (isContextAlive(activity)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, shareLink);
                    try {
                        activity.startActivity(Intent.createChooser(intent, chooserTitle));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. A null list or null design gives an empty
     * list.
     */
    public static ArrayList filterExcludingDesign(Activity activity, ArrayList list, MultiPageJsonList design) {
        if (list != null && design != null) {
            // Collectors.toList() does not promise an ArrayList. The cast depends on the list type
            // it returns at runtime.
            Collection collection = (List) list.stream().filter(new ActivityItemFilter(activity, 1)).collect(Collectors.toList());
            collection.removeIf(new DesignMatchFilter(0, design));
            return (ArrayList) collection;
        }
        return new ArrayList<>();
    }

    public static ArrayList filterByTypeExcludingDesign(Activity activity, ArrayList list, MultiPageJsonList design, int type) {
        if (list != null && design != null) {
            Collection collection = (List) list.stream().filter(new TypedItemFilter(type, activity, 1)).collect(Collectors.toList());
            collection.removeIf(new DesignMatchFilter(2, design));
            return (ArrayList) collection;
        }
        return new ArrayList<>();
    }

    public static ArrayList filterByTypeExcludingFolder(Activity activity, ArrayList list, MultiPageJsonList design, int type) {
        if (list == null) {
            return new ArrayList<>();
        }
        Collection collection = (List) list.stream().filter(new TypedItemFilter(type, activity, 0)).collect(Collectors.toList());
        // Without a design or a folder link id, nothing is removed.
        if (design != null && design.getFolderLinkId() != null) {
            collection.removeIf(new DesignMatchFilter(1, design));
        }
        return (ArrayList) collection;
    }

    /**
     * A null list gives an empty list. The result is a new filtered list.
     */
    public static ArrayList filterForActivity(Activity activity, ArrayList list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return (ArrayList) (List) list.stream().filter(new ActivityItemFilter(activity, 0)).collect(Collectors.toList());
    }

    /**
     * Needs a non-empty userUuid and designId. The folder link id is added only when present.
     */
    public static void shareCoPlanningInvite(Activity activity, String userUuid, String designId, String folderLinkId, String isFrom) {
        if (isContextAlive(activity) && userUuid != null && !userUuid.isEmpty() && designId != null && !designId.isEmpty()) {
            String inviteLink;
            if (folderLinkId != null && !folderLinkId.isEmpty()) {
                inviteLink = new Uri.Builder().scheme("https").authority("planner.example").path("openmobileapp.html")
                        .appendQueryParameter("user_uuid", userUuid).appendQueryParameter("design_id", designId)
                        .appendQueryParameter("folder_link_id", folderLinkId).build().toString();
            } else {
                inviteLink = new Uri.Builder().scheme("https").authority("planner.example").path("openmobileapp.html")
                        .appendQueryParameter("user_uuid", userUuid).appendQueryParameter("design_id", designId).build().toString();
            }
            Bundle bundle = new Bundle();
            bundle.putString("is_from", isFrom);
            bundle.putString("invite_link", inviteLink);
            Analytics2.getInstance().logEvent(bundle, "co_planning_invite_created");
            String chooserTitle = activity.getString(R.string.share);
            if (isContextAlive(activity)) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.co_plan_text) + inviteLink);
                try {
                    // Reports the chosen share target back to the app
                    Intent receiverIntent = new Intent(activity, ShareTargetReceiver.class);
                    receiverIntent.putExtra("is_from", isFrom);
                    receiverIntent.putExtra("share_link", inviteLink);
                    activity.startActivity(Intent.createChooser(intent, chooserTitle,
                            PendingIntent.getBroadcast(activity, 10001, receiverIntent,
                                    Build.VERSION.SDK_INT >= 31 ? 167772160 : 201326592).getIntentSender()));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The message is shown on the UI thread. Nothing runs when view is null or the activity is
     * gone.
     */
    public static void showToastOnUiThread(Activity activity, View view, String message) { showMessageOnUiThread(activity, view, message); }
    public static void showSnackbarOnUi(Activity activity, View view, String message) { showMessageOnUiThread(activity, view, message); }

    public static void showMessageOnUiThread(Activity activity, View view, String message) {
        if (view != null && isContextAlive(activity)) {
            activity.runOnUiThread(new MessageRunnable(activity, view, message));
        }
    }

    /**
     * The snackbar stays above anchorView. The earlier listener is detached first so two listeners
     * do not track the same snackbar.
     */
    public static void showAnchoredSnackbar(Context context, View view, View anchorView, String message) {
        try {
            if (isContextAlive(context) && view != null && anchorView != null && message != null && !message.isEmpty()) {
                Snackbar snackbar = Snackbar.make(view, message, 0);
                snackbar.setAnchorView(anchorView);
                TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                if (textView != null) {
                    // Up to 5 lines without ellipsizing.
                    textView.setMaxLines(5);
                    textView.setEllipsize(null);
                    textView.setTextSize(16.0F);
                    textView.setTextColor(context.getResources().getColor(android.R.color.white));
                }
                snackbar.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static boolean isActivityUsable(Activity activity) { return isActivityAlive(activity); }
    public static boolean isContextUsable(Activity activity) { return isActivityAlive(activity); }

    /** Same as isPackageEnabled, under the name the billing sheets use. */
    public static boolean isAppEnabled(PackageManager pm, String packageName) { return isPackageEnabled(pm, packageName); }
    public static boolean isActivityRunning(Activity activity) { return isActivityAlive(activity); }

    /** The billing error report: same text as buildErrorDetails. */
    public static String buildBillingErrorMessage(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorDetails(title, function, callback, error, errorCode, appName, message);
    }

    public static float roundTo3Decimals(float value) { return roundTo3(value); }

    /** Set by the image callbacks once the prompt / widget image has loaded (false on failure). */
    public static boolean promptShown = false;
    public static boolean widgetsRefreshed = false;
    public static boolean reminderSynced = false;
    /** True while the rating dialog is on screen; a pending reminder save waits for it. */
    public static boolean rateDialogShown = false;

    /** Today's date as currentDate() gives it, under the name some callers use. */
    public static String getCurrentDate() {
        return currentDate();
    }

    /*
     * Helpers under the names the paywall copies call: the review lists merged and shuffled
     * (mergeAndShuffleJsonArrays), the billing error text (buildErrorLog), dark mode
     * (EdgeToEdgeHelper.isDarkMode), the billing log (logBillingStateV4), the network state, the
     * design count, and a link opened in a custom tab.
     */
    public static JSONArray mergeArrays(JSONArray... arrays) { return mergeAndShuffleJsonArrays(arrays); }
    public static JSONArray mergeJsonArrays(JSONArray... arrays) { return mergeAndShuffleJsonArrays(arrays); }
    public static JSONArray combineArrays(JSONArray... arrays) { return mergeAndShuffleJsonArrays(arrays); }
    public static JSONArray mergeShuffledArrays(JSONArray... arrays) { return mergeAndShuffleJsonArrays(arrays); }
    public static String formatBillingError(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorLog(title, function, callback, error, errorCode, appName, message);
    }
    public static String setErrorDetailsString(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorLog(title, function, callback, error, errorCode, appName, message);
    }
    public static boolean isDarkMode(Activity activity) { return EdgeToEdgeHelper.isDarkMode(activity); }
    public static boolean isDarkTheme(Activity activity) { return EdgeToEdgeHelper.isDarkMode(activity); }
    public static void writeLog(Activity activity, String screenName, String message) { logBillingStateV4(activity, screenName, message); }
    public static void logMessage(Activity activity, String screenName, String message) { logBillingStateV4(activity, screenName, message); }
    public static void appendLog(Activity activity, String screenName, String message) { logBillingStateV4(activity, screenName, message); }
    public static boolean isConnected(Activity activity) { return isNetworkConnected(activity); }
    public static boolean isActivityAvailable(Activity activity) { return isActivityAlive(activity); }
    public static int getTotalDesigns() { return getDesignCount(); }
    public static boolean isLoggedIn() { return AppPreferences.getInstance().isLoggedIn(); }
    public static void openUrl(Activity activity, String url) { openCustomTab(activity, url); }

    /*
     * Whether the festival paywall's images (the marketplace one and the regular one) are ready,
     * as promptShown and widgetsRefreshed say for two of the copies, under the other copies' names.
     * Nothing in this tree sets these yet, so they stay false.
     */
    public static boolean marketplaceOfferSeen, marketplaceOfferDismissed, paywallOfferSeen, paywallOfferDismissed;
    public static boolean marketplaceConfigFetched, marketplaceConfigFetching, paywallConfigFetched, paywallConfigFetching;
    public static boolean bannerVisible, planSyncing;
    public static boolean isMarketplaceInternalViewer, isMarketplaceEmbeddedViewer, isInternalViewer, isEmbeddedViewer;
    public static boolean isMarketplaceStyleApplied, isMarketplaceStyleLoading, isStyleApplied, isStyleLoading;

    /** isLandscape, under the name a paywall's scroll set-up calls (as its twin PurchaseBottomSheet calls isLandscape). */
    public static boolean isLargeScreen(Activity activity) { return isLandscape(activity); }

    /** Whether a success sheet re-lays itself out on a configuration change: on tablets (isTablet), as its twin PurchaseSuccessDialog decides. */
    public static boolean shouldRefreshLayout(Activity activity) { return isTablet(activity); }


    /** {@link #isActivityValid(Activity)} for callers that hold only a Context: whether it is alive. */
    public static boolean isActivityValid(Context context) { return isContextAlive(context); }

    /**
     * Whether a free user has reached the design limit ({@link #shouldShowPrompt(FilePicker)}):
     * never for a PRO user, otherwise once the counted designs reach 3.
     */
    public static boolean isLimitReached(FilePicker chooser) {
        return shouldShowPrompt(chooser);
    }

    /** Whether the activity may open another screen: it is still alive. */
    public static boolean canOpenActivity(Activity activity) { return isActivityAlive(activity); }


    /** Closes the user-guide tooltip or guide dialog on screen, if any, and forgets it. */
    public static void hideTooltip() {
        Object tooltip = activeTooltip;
        activeTooltip = null;
        if (tooltip instanceof com.skydoves.balloon.Balloon) {
            ((com.skydoves.balloon.Balloon) tooltip).dismiss();
        } else if (tooltip instanceof Dialog) {
            ((Dialog) tooltip).dismiss();
        }
    }

    /** Reports a screen's failure message with the billing state, as logBillingState does. */
    public static void logError(Activity activity, String screenName, String message) {
        logBillingState(activity, screenName, message);
    }

    /** Sends a billing failure's details (one line per field, buildErrorDetails) to Crashlytics. */
    public static void logBillingError(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable(buildErrorDetails(title, function, callback, error, errorCode, appName, message)));
    }

    /**
     * Whether the offer flags come from the cached paywall setting of the user's campaign rather
     * than remote config: the case of a meta ads deeplink, as on the purchase screens.
     */
    public static boolean isLocalOfferConfigEnabled() {
        return isMetaAdsCampaign();
    }

    /**
     * Whether a free user has reached the design limit, so a new planner leads to the upgrade
     * screen (come_from limit_reached): the check of shouldShowPrompt.
     */
    public static boolean isDesignLimitReached(FilePicker chooser) {
        return shouldShowPrompt(chooser);
    }

    /** Whether the user has any design stored on this device. */
    public static boolean hasDesigns(FilePicker chooser) {
        return chooser != null && chooser.getDesignCount() > 0;
    }

    /**
     * The planners a design's pages can be moved to: the list's planners shown on this screen,
     * without the design itself (filterExcludingDesign).
     */
    public static ArrayList getPageMoveTargets(Activity activity, ArrayList list, MultiPageJsonList design) {
        return filterExcludingDesign(activity, list, design);
    }

    /** The same move targets under the name the page-move placeholder uses. */
    public static ArrayList filterByCategory(Activity activity, ArrayList list, MultiPageJsonList design) {
        return filterExcludingDesign(activity, list, design);
    }

    /**
     * The entries of one type (3, the folders) a design can be moved into: without the folder it
     * is already in (filterByTypeExcludingFolder).
     */
    public static ArrayList getMoveTargets(Activity activity, ArrayList list, MultiPageJsonList design, int type) {
        return filterByTypeExcludingFolder(activity, list, design, type);
    }

    /**
     * Set by the auto-save worker while a design it saves has no stored row yet; FilePicker clears
     * it once the row is inserted.
     */
    public static boolean isReviewPending;

    /** Opens the share sheet with the app's invite link (shareAppInvite). */
    public static void shareInviteLink(Activity activity) {
        shareAppInvite(activity);
    }

    /** The entries of a list this screen shows (filterForActivity). */
    public static ArrayList filterVisible(Activity activity, ArrayList list) {
        return filterForActivity(activity, list);
    }

    /** The same entries under the name the folder screen uses. */
    public static ArrayList filterList(Activity activity, ArrayList list) {
        return filterForActivity(activity, list);
    }


    /** Whether exact alarms may be set, as canScheduleExactAlarms tells. */
    public static boolean canScheduleExact(Context context) {
        return canScheduleExactAlarms(context);
    }

    /**
     * Whether a large screen shows lists three to a row: in landscape, as the sticker list splits
     * a tablet's width in three.
     */
    public static boolean isWideScreen(Activity activity) {
        return isLandscape(activity);
    }

    /** Whether a view's context is in landscape (for callers holding a view's context). */
    public static boolean isLandscape(Context context) {
        if (context instanceof Activity) {
            return isLandscape((Activity) context);
        }
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether a user is signed in (a stored sign-in token), as AppPreferences keeps it. */
    public static boolean isUserLoggedIn() {
        return AppPreferences.getInstance().isUserLoggedIn();
    }

    /** A plain snackbar: showSnackbar with the DEFAULT severity, which the short form leaves at its default. */
    public static void showSnackbar(Context context, View view, String message) {
        showSnackbar(context, view, message, MessageSeverity.DEFAULT);
    }

    /**
     * The first pre-trial screen's tablet check under the name it calls (PurchaseFirstPreTrialFragment
     * picks its tablet layout and card size with it, where its twins call isTablet): isTablet. It is
     * no role check: the role-less form, hasUserRole(), reads the questionnaire.
     */
    public static boolean hasUserRole(Activity activity) {
        return isTablet(activity);
    }


    /** Tints a planner text field's cursor and hides its handles, as tintCursor does. */
    public static void applyCursorTint(Context context, EditText editText) {
        tintCursor(context, editText);
    }

    /** The same error record as buildErrorDetails, under the name the template loaders call. */
    public static String logError(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorDetails(title, function, callback, error, errorCode, appName, message);
    }

    /**
     * Refreshes a text box's change notifications after its text was set (trimTrailingSpace: one
     * character appended and removed, so the text ends as it was).
     */
    public static void trimLastChar(PW_PlannerEditText editText) {
        trimTrailingSpace(editText);
    }

    /** Whether start..end is a valid span of a text of the given length (isInRange). */
    public static boolean isValidRange(int start, int end, int length) {
        return isInRange(start, end, length);
    }

    /**
     * Whether a free user has reached the design limit, so the action leads to the upgrade sheet
     * (come_from limit_reached): the check of shouldShowPrompt.
     */
    public static boolean isEligibleForReview(FilePicker chooser) {
        return shouldShowPrompt(chooser);
    }

    /** A colour hex made readable for Color.parseColor: normalizeHexColor under the page's name. */
    public static String normalizeColorString(String hex) {
        return normalizeHexColor(hex);
    }

    /** A colour int as "#AARRGGBB" for Color.parseColor and a link's colour (formatArgbHex under the editor's name). */
    public static String toColorString(int color) {
        return formatArgbHex(color);
    }

    /** A colour int as "#RRGGBB" for analytics (toHexColor, as ContextUtils.colorToHex gives it). */
    public static String colorToHex(int color) {
        return toHexColor(color);
    }

    /** The editor's name for hideTooltip: closes the tooltip on screen, if any. */
    public static void dismissTooltip() {
        hideTooltip();
    }

    /** The file name at the end of a URL, as extractFileName reads it (callers name it getFileName). */
    public static String getFileName(String url) {
        return extractFileName(url);
    }

    /** Redraws the page widgets after the planners changed: {@link #updateWidgets}. */
    public static void updateAllWidgets(Activity activity) {
        updateWidgets(activity);
    }

    /** The planners changed: the page widgets showing them are redrawn ({@link #updateWidgets}). */
    public static void notifyDesignsChanged(Activity activity) {
        updateWidgets(activity);
    }

    /** The offer image name for the user's role (getOfferImageUrlForRole), under the name the offer dialog calls. */
    public static String getOfferImageName(boolean isPreFetch) {
        return getOfferImageUrlForRole(isPreFetch);
    }

    /** The offer image name for the user's role (getOfferImageUrlForRole), under the name the offer screen calls. */
    public static String getOffersImageName(boolean isPreFetch) {
        return getOfferImageUrlForRole(isPreFetch);
    }

    /** The offer text for the user's role (getOfferTextForRole), under the name the offer dialog calls. */
    public static String getOfferTitle() {
        return getOfferTextForRole();
    }

    /** The offer text for the user's role (getOfferTextForRole), under the name the offer screen calls. */
    public static String getOffersText() {
        return getOfferTextForRole();
    }

    /** The app-instance-id failure report (logAppInstanceIdFailure), under the name the id listener calls. */
    public static void reportAppInstanceIdFailure(Context context, String screenName) {
        logAppInstanceIdFailure(context, screenName);
    }

    /**
     * A touch went down somewhere on the editor: the shared guide balloon kept in {@link #helper}
     * is dismissed once and cleared, as TouchAwareBottomSheetDialog does for touches on a sheet.
     */
    public static void onGlobalTouchDown() {
        Object balloon = helper;
        if (balloon instanceof BalloonDialog) {
            ((BalloonDialog) balloon).dismiss();
            helper = null;
        }
    }

    /**
     * Dismisses the shared popup when a guide sheet closes on a configuration change; the name the
     * feature guide uses for stopPopupController, which its twin (PageHolder) calls there.
     */
    public static void runPendingCallback() {
        stopPopupController();
    }

    /**
     * Whether a ruler's first scroll should wait a layout pass (301 ms) before it is set: on
     * tablets, as the zoom ruler panel does (isTablet).
     */
    public static boolean isDelayRequired(Context context) {
        return isTablet(context);
    }

    /**
     * The library upload's step before it stores a synced card: the reminders that point at the
     * card get its (possibly new) design id, as after the other design saves.
     */
    public static void saveCardInfo(Context context, MultiPageJsonList card) {
        updateReminderDesignIds(context, card);
    }

    /** Whether the activity is alive and a network is connected (isNetworkAvailable), under the name the purchase retry dialog uses. */
    public static boolean isOnline(Activity activity) {
        return isNetworkAvailable(activity);
    }

    /** Whether the user has answered the onboarding questionnaire (its answers are stored). */
    public static boolean isPersonalizationDone() {
        String answers = AppPreferences.getInstance().getOnboardingQuestionnaire();
        return answers != null && !answers.isEmpty();
    }

    /**
     * Asks for a rating once the user is back from sharing (request 599) or from the planners
     * tooltip: the rating sheet of showRatingDialog, which skips itself once a rating was given.
     */
    public static void checkAppReview(FragmentActivity activity) {
        showRatingDialog(activity);
    }

    /**
     * What a home-side screen does when it is back from request 599 or finds its pending-refresh
     * flag set: as the main screen does for request 599, the rating check of {@link #checkAppReview}.
     */
    public static void refreshPurchaseState(FragmentActivity activity) {
        checkAppReview(activity);
    }

    /** The folder screen's name for {@link #refreshPurchaseState}, run when its pending-refresh flag is set. */
    public static void refreshState(FragmentActivity activity) {
        refreshPurchaseState(activity);
    }

    /** Whether the user came from a meta ads campaign link ({@link #isMetaAdsCampaign}). */
    public static boolean isMetaAdsCampaignActive() {
        return isMetaAdsCampaign();
    }

    /** The color as "#RRGGBB" without alpha, as toHexColor gives it (the name SVG color records are built with). */
    public static String toHex(int color) {
        return toHexColor(color);
    }

    /**
     * Whether the activity's window is full screen (FLAG_FULLSCREEN: no status bar above the
     * content), which the editor page reads when it places a sticker under its top bar.
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * A stored colour text (such as a design's cover colour, "#FFD1DC" or "#80FFD1DC") as
     * {@link #toHexColor(int)} gives it, without alpha; "" when the text is no colour
     * Color.parseColor reads.
     */
    public static String toHexColor(String color) {
        if (color == null || color.trim().isEmpty()) {
            return "";
        }
        try {
            return toHexColor(android.graphics.Color.parseColor(color.trim()));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }



    /**
     * Whether pen handwriting is offered on this device: the page's handwriting steps run on
     * tablets only (as updateHandwritingBounds checks with isTablet).
     */
    public static boolean isSpenSupported(Activity activity) {
        return isTablet(activity);
    }

    /** isSpenSupported under the name the page's handwriting bounds use. */
    public static boolean isSupportedDevice(Activity activity) {
        return isTablet(activity);
    }

    /** The exported page file (a PDF path or content URI) is shared (sharePdf). */
    public static void shareFile(Activity activity, String filePath) {
        sharePdf(activity, filePath);
    }

    /** A page of a planner changed: the widgets showing planners are redrawn (notifyDesignsChanged). */
    public static void notifyPageChanged(Activity activity) {
        notifyDesignsChanged(activity);
    }


    /**
     * A selection the home list is waiting on; while one is pending a long press on a marketplace
     * card is left to the list (LongClickListener kind 1). Nothing in the tree sets it, so it is
     * only declared (null: none pending).
     */
    public static Object pendingSelection;


    /** Whether a view's screen is still alive: the view exists and its context passes isContextAlive. */
    public static boolean isContextAlive(android.view.View view) {
        return view != null && isContextAlive(view.getContext());
    }

    /** A planner text's typeface by its font name, as loadTypeface reads it (the planner sticker's own read). */
    public static Typeface getTypeface(Context context, String fontName) {
        return loadTypeface(context, fontName);
    }

    /**
     * After applyBullets: makes the text lay its new bullet spans out again (trimLastChar, which
     * adds a space and deletes it), as setBulletInPet does.
     */
    public static void refreshBullets(PW_PlannerEditText editText) {
        trimLastChar(editText);
    }


    /**
     * Whether the editor activity is in editing mode for a back press (BackPressCallback): it is
     * alive and holds a running editor fragment, which is then told of the press first.
     */
    public static boolean isEditorMode(com.ui.activity.PW_EditorActivity activity) {
        return isContextAlive(activity) && activity.editorFragment != null;
    }


    /** Tells the design lists that a design changed (ContextUtils.notifyDesignsChanged). */
    public static void notifyDesignUpdated(android.app.Activity activity) {
        ContextUtils.notifyDesignsChanged(activity);
    }

    /**
     * The editor's snackbar: shown over the bottom layout (showSnackbar), anchored above the
     * given icon so it does not cover it.
     */
    public static void showSnackbarWithLayout(Activity activity, ImageView anchor, android.widget.RelativeLayout layout, String message) {
        if (!isContextAlive(activity) || layout == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_SHORT);
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
        snackbar.show();
    }

    /**
     * Shares the file the editor's PDF export wrote (onPrintRequested, exportType 2: a PDF's file
     * path or content URI): the chooser offers the apps that take a PDF, as sharePdf does.
     */
    public static void shareImage(Activity activity, String filePath) {
        sharePdf(activity, filePath);
    }

    /** The tooltip the editor last posted; cleared once it is dismissed. */
    public static Object currentTooltip;

    /** Whether the activity is shown in landscape (isLandscape), under the page sheet's name. */
    public static boolean isLandscapeScreen(Activity activity) {
        return isLandscape(activity);
    }

    /** A colour int as hex text (toHexColor), under the blank-page sheet's name. */
    public static String colorToHexString(int color) {
        return toHexColor(color);
    }


    /** Whether the device takes stylus (S Pen) input: isSpenSupported under the text callbacks' name. */
    public static boolean hasStylus(Activity activity) {
        return isSpenSupported(activity);
    }


    /**
     * A plain snackbar on view, placed above anchor (a page's bottom anchor view), as the short
     * showSnackbar with the default severity.
     */
    public static void showSnackbar(Activity activity, View view, View anchor, String message) {
        if (view == null || !isContextAlive(activity) || message == null || message.isEmpty()) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, 0);
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
        snackbar.show();
    }

    /**
     * The start-up profile sync under the name the onboarding and template-home screens call it
     * by; the same arguments, in the same order, as fetchProfileDetails, which does the work.
     */
    public static void syncUserData(Integer num, Activity activity, SetupCallback setupCallback, boolean checkPreferences) {
        fetchProfileDetails(num, activity, setupCallback, checkPreferences);
    }

    /**
     * The same sync for a holder told through its load callback (the template home's
     * CallbackHandler): the sync's end reaches its onLoaded, which reads the stored status.
     */
    public static void syncUserData(Integer num, Activity activity, LoadCallback loadCallback, boolean checkPreferences) {
        fetchProfileDetails(num, activity, loadCallback::onLoaded, checkPreferences);
    }

    /**
     * Whether the system already keeps this screen's content clear of the status and navigation
     * bars: its content view fits system windows, so the system pads it and a screen needs no
     * insets listener of its own. False for a gone activity or an edge-to-edge window.
     */
    public static boolean isInsetsHandledBySystem(Activity activity) {
        if (!isContextAlive(activity) || activity.getWindow() == null) {
            return false;
        }
        View content = activity.findViewById(android.R.id.content);
        return content != null && content.getFitsSystemWindows();
    }


    /**
     * The folders (type 3) the folder screen's move sheet (FolderEditHolder) offers, without the
     * folder being shown: the same move targets as getMoveTargets.
     */
    public static ArrayList filterFolderList(Activity activity, ArrayList list, MultiPageJsonList design, int type) {
        return getMoveTargets(activity, list, design, type);
    }

    /**
     * The editor opens another tool (auto date, elements): the shared popup still showing from the
     * previous step is dismissed first, as stopPopupController does.
     */
    public static void clearPendingState() {
        stopPopupController();
    }


    /**
     * A home tab was picked (MainNavigationListener): the user-guide tooltip on screen belongs to
     * the tab being left, so it is closed ({@link #hideTooltip()}).
     */
    public static void onTabSelected() {
        hideTooltip();
    }

    /**
     * The planner list finished a sync (PlannerListFragment): planners may have changed on the
     * server, so the page widgets are redrawn ({@link #updateWidgets}).
     */
    public static void onSyncFinished(Activity activity) {
        updateWidgets(activity);
    }

    /**
     * The system bars were asked to be refreshed while the list was away
     * (EdgeToEdgeHelper.pendingSystemBarRefresh): the screen's edge-to-edge bar setup is applied
     * again (androidx EdgeToEdge), while the activity is alive.
     */
    public static void refreshSystemBars(android.app.Activity activity) {
        if (activity instanceof androidx.activity.ComponentActivity && isActivityAlive(activity)) {
            androidx.activity.EdgeToEdge.enable((androidx.activity.ComponentActivity) activity);
        }
    }

    /**
     * The offer configuration of the user's selected country, as the main screen reads it before
     * its start-up instant offer (CacheHelper's cached composition); null when none is cached.
     */
    public static PaywallConfig getOfferData() {
        return CacheHelper.getNetworkCache().getCachedComposition(AppPreferences.getInstance().getSelectedCountry());
    }

    /**
     * A message for the main screen's tabs (a template tab's load error): a snackbar on the
     * screen, placed above the bottom navigation ({@link #showSnackbar(Activity, View, View, String)}).
     */
    public static void showTabTooltip(Activity activity, View view, View bottomNavigation, String message) {
        showSnackbar(activity, view, bottomNavigation, message);
    }

    /**
     * A page widget opened a planner that is no longer stored: the widgets are redrawn
     * ({@link #updateWidgets}) so none keeps showing it.
     */
    public static void onDesignNotFound(Activity activity) {
        updateWidgets(activity);
    }

    /**
     * A snackbar on view (a list or a window's root view) placed above anchor: the plain
     * {@link #showSnackbar(Activity, View, View, String)}, under the name the template lists and
     * settings call it by.
     */
    public static void showSnackbarWithLayout(Activity activity, View view, View anchor, String message) {
        showSnackbar(activity, view, anchor, message);
    }

    /**
     * A template list's configuration change or template tap (DesignListFragment): the guide
     * tooltip on screen, anchored to a card that moves or goes away, is closed ({@link #hideTooltip()}).
     */
    public static void refreshAppState() {
        hideTooltip();
    }

    /**
     * The purchase-success sheet's rating step (PurchaseSuccessDialog): the rating flow of the form
     * above, onDone standing for the screen that goes on once the rating sheet is done, however
     * it ends, or when no rating is due. The purchase and its listener ride along; nothing in the
     * flow reads them.
     */
    public static void showRatingOrFallback(Activity activity, PurchaseData data, RatingFragment fragment,
                                            PurchaseListener listener, ImageHost host, RatingFlowCallback onDone) {
        showRatingOrFallback(activity, onDone, fragment, null, host, null);
    }

    /**
     * The testimonial sheet's rating step (TestimonialDialogFragment): the same rating flow, then
     * onDone (the sheet's purchase step). The offer the sheet was handed (the offer just bought,
     * under its thanks) closes first, by its own close (dismissOffer), while it still shows: the
     * purchase step calls here again with the same offer. The paywall is passed along unread.
     */
    public static void showRatingThenDialogs(Activity activity, AdController adController, RatingFragment fragment,
                                             OfferDialogFragment2 offerDialog, ComparisonPaywallFragment comparisonPaywall,
                                             Callback2 onDone) {
        if (offerDialog != null && offerDialog.getDialog() != null && offerDialog.getDialog().isShowing()) {
            offerDialog.dismissOffer();
        }
        showRatingOrFallback(activity, onDone::invoke, fragment, null, null, null);
    }

    /**
     * Whether the main screen's testimonial step shows its tablet ("_tab") layout, a centred
     * dialog, rather than the phone's bottom sheet (MainActivityTask kind 2); the tablet flag the
     * testimonial sheet itself picks its layout by (TestimonialDialogFragment.onOkClicked).
     */
    public static boolean shouldShowFreeTab(Context context) {
        return isTablet(context);
    }

    /** isSpenSupported under the name the planner fields' focus listener uses (EditorFocusListener). */
    public static boolean isStylusMode(Activity activity) {
        return isSpenSupported(activity);
    }

    /** The element {@code index} places from the end of the list (1 is the last), as AppUtils3.getFromEnd. */
    public static Object getFromEnd(int index, List list) {
        return list.get(list.size() - index);
    }
}
