package unnamed;

/**
 * The user's stored session and purchase state under the name many callers use: it hands out the
 * one {@link AppPreferences} (the fuller class that keeps this state) and forwards the static
 * calls to it, so the two names read and write the same preferences.
 */
public final class UserSession {

    private UserSession() {
    }

    /** The app's preferences, where the session and purchase state live. */
    public static AppPreferences getInstance() {
        return AppPreferences.getInstance();
    }

    /** Stores the "don't show the testimonial again" choice. */
    public static void setTestimonialDontShow(boolean dontShow) {
        AppPreferences.setTestimonialDismissed(dontShow);
    }

    /** The id of the yearly trial product in the stored purchase, or null. */
    public static String getYearlyTrialPurchaseId() {
        return AppPreferences.getYearlyTrialId();
    }

    /** Applies the ad-free (pro) state to the parts that depend on it. */
    public static void setProUser(boolean pro) {
        AppPreferences.applyAdFreeState(pro);
    }

    public static void updateAdFreeStatus(boolean adFree) {
        AppPreferences.applyAdFreeState(adFree);
    }
}
