package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The context and activity checks, colour and billing-log helpers of {@link AppUtils2} under the
 * name many callers use; it extends AppUtils2, so both names reach the same code, and adds the
 * other names callers give the same checks.
 */
public abstract class ContextUtils extends AppUtils2 {


    /** The colour as a "#AARRGGBB" string. */
    public static String colorToHex(int color) {
        return toHexColor(color);
    }

    /** The number of designs the user has saved. */
    public static int getTotalDesigns() {
        return getDesignCount();
    }

    /** Logs a billing failure the same way as a billing state. */
    public static void logBillingError(Activity activity, String screenName, String message) {
        logBillingState(activity, screenName, message);
    }

    /** The billing error text (buildErrorLog), under the name a paywall calls. */
    public static String buildBillingLog(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorLog(title, function, callback, error, errorCode, appName, message);
    }

    /** Focuses the view and asks the input method to show the soft keyboard for it. */
    public static void showKeyboard(android.view.View view) {
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** True when the activity lays out right to left (its configuration's layout direction). */
    public static boolean isRtl(Activity activity) {
        return activity.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** The planners changed: the page widgets showing them are redrawn ({@link AppUtils2#updateWidgets}). */
    public static void notifyDesignsChanged(android.app.Activity activity) {
        AppUtils2.updateWidgets(activity);
    }

    /** Restarts a screen with the intent it was opened with (Activity.recreate), while it is alive. */
    public static void restartActivity(android.app.Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /** Shares a co-planning invite for a design ({@link AppUtils2#shareCoPlanningInvite}), the folder screen's name for it. */
    public static void shareCoPlanInvite(android.app.Activity activity, String userUuid, String designId, String folderLinkId, String isFrom) {
        AppUtils2.shareCoPlanningInvite(activity, userUuid, designId, folderLinkId, isFrom);
    }


    /**
     * Whether the text action bar's anchor is centred on the field's top edge: on tablets, as the
     * other place that positions the anchor (RepeatRunnable) offsets it by half its height there.
     */
    public static boolean shouldCenterAnchor(Context context) {
        return isTablet(context);
    }

    /**
     * Whether a planner save is running; the editor's back handling then only shows the saving
     * progress instead of closing.
     */
    public static boolean isSaving;

    /** Set by the editor's back handling when the user asked to leave while a save was running. */
    public static boolean saveRequested;


    /** The planner sticker whose field has the focus (the focused field's planner), or null. */
    public static PlannerStickerView getCurrentPlannerSticker() {
        com.ui.layering_view.new_way.PW_PlannerEditText focused = PlannerStickerView.focusedEditText;
        return focused != null ? focused.parent : null;
    }

    /** A short message over view, on the UI thread (showMessageOnUiThread). */
    public static void showMessage(android.app.Activity activity, android.view.View view, String message) {
        showMessageOnUiThread(activity, view, message);
    }

    /**
     * AppUtils2's snackbar above an anchor, for a caller that holds its host as a Context (the
     * how-to-import sheet): shown only when that context is an activity.
     */
    public static void showSnackbarWithLayout(Context context, View view, View anchor, String message) {
        if (context instanceof Activity) {
            showSnackbarWithLayout((Activity) context, view, anchor, message);
        }
    }
}
