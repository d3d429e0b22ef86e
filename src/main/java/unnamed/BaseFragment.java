package unnamed;

/**
 * Base of the plain editor panels (BaseFragment3's host-activity handling), and the home of a few
 * static helpers its callers share: collection argument checks that throw as the collection
 * contracts require, and the colour-science pieces of the colour appearance model (sRGB channel
 * linearisation and the sRGB-to-XYZ and XYZ-to-cone-response matrices).
 */
public class BaseFragment extends BaseFragment3 {
    /** Linear sRGB (0..100) to CIE XYZ under D65, as the sRGB standard defines it. */
    public static final float[][] rgbToXyz = {
            {0.4124f, 0.3576f, 0.1805f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.0193f, 0.1192f, 0.9505f}};
    /** CIE XYZ to the LMS cone responses of the CAM16 colour appearance model (CAT16). */
    public static final float[][] xyzToLms = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    /** The inverse of xyzToLms. */
    public static final float[][] lmsToXyz = invert(xyzToLms);
    /** Read by the popup animation runner; no state is kept in it. */
    public static int initState;

    /** An sRGB channel (0..255) as linear light on a 0..100 scale. */
    public static float linearized(int channel) {
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4d) * 100.0f;
    }

    private static float[][] invert(float[][] m) {
        float a = m[0][0], b = m[0][1], c = m[0][2];
        float d = m[1][0], e = m[1][1], f = m[1][2];
        float g = m[2][0], h = m[2][1], i = m[2][2];
        float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        return new float[][]{
                {(e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det},
                {(f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det},
                {(d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det}};
    }

    /**
     * Opens the app's start (launcher) screen as a fresh task, as after an ended session, carrying
     * the given extras if any; finishes the calling activity when asked.
     */
    public static void launchScreen(android.os.Bundle extras, android.app.Activity activity, boolean finish) {
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** A map entry may hold neither a null key nor a null value. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static int checkNotNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** remove() is allowed only once after each next(). */
    public static void checkRemove(boolean canRemove) {
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }

    /**
     * Opens the sign-up screen once sign-in has finished with a registration pending, the way the
     * trial screens start it: PW_BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP set to 5 and an
     * (empty) nested "bundle". With finishHost the calling activity is finished afterwards, so
     * back navigation does not return to it. A dead activity opens nothing.
     * The screen is named by its class name, since it compiles apart from this class.
     */
    public static void startSignUp(SignInCallback signInManager, android.app.Activity activity, boolean finishHost) {
        if (!ErrorReporter.isContextAlive(activity)) {
            return;
        }
        android.content.Intent intent = new android.content.Intent().setClassName(activity, "com.ui.activity.PW_BaseFragmentActivity");
        intent.putExtra("bundle", new android.os.Bundle());
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.planner.journal.R.anim.fade_in_200, com.planner.journal.R.anim.fade_out_200);
        if (finishHost) {
            activity.finish();
        }
    }

    /**
     * Asks a signed-in user without a plan to upgrade before a paid action (the folder menu's
     * co-plan row): the screen's upgrade prompt (a FolderScreenHost's showUpgradePrompt, the
     * co-plan message when isCoPlan is set); once the pro screen it leads to closes, the listener
     * opens the screen of its kind, which checks the plan again itself.
     */
    public static void requireLogin(android.app.Activity activity, boolean openDirectly, boolean isCoPlan, ScreenActionListener listener) {
        if (activity instanceof FolderScreenHost) {
            ((FolderScreenHost) activity).showUpgradePrompt(openDirectly, isCoPlan, listener == null ? null : listener::openScreenForKind);
        }
    }

    /**
     * The co-plan sign-in/upgrade prompt under the name the planner pages' pin menu calls it by,
     * with the same arguments as the folder menu's requireLogin (openDirectly false, isCoPlan
     * true). The router carries no screen kind to open afterwards, so none is handed on.
     */
    public static void showSignInDialog(android.app.Activity activity, boolean openDirectly, boolean isCoPlan, Object router) {
        requireLogin(activity, openDirectly, isCoPlan, null);
    }

    /**
     * Runs when the sync-planner dialog closes without its button: hides the soft keyboard the
     * dialog may have left open, as the marketplace screen's twin close action does.
     */
    public static void handleDialogClose(androidx.fragment.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * What the planner list does on a deferred refresh of its host (FragmentAction2 type 2): as the
     * other home-side screens do when back from a screen, the rating check of
     * {@link AppUtils2#refreshPurchaseState}.
     */
    public static void refreshActivity(androidx.fragment.app.FragmentActivity activity) {
        AppUtils2.refreshPurchaseState(activity);
    }

    /**
     * A view's description as the screen recorder keeps it: its content description, or null
     * when it has none.
     */
    public static String getViewDescription(android.view.View view) {
        CharSequence description = view.getContentDescription();
        return description != null ? description.toString() : null;
    }
}
