package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Screen-size helpers of {@link DensityUtils} under the name some callers use, with Kotlin's
 * roundToInt and enum-entries functions as Kotlin-compiled code calls them.
 */
public class MediaUtils extends DensityUtils {

    /** The result code for success. */
    public static final int ZERO = 0;

    protected MediaUtils() {
    }

    /** The nearest int, as Kotlin's Double.roundToInt (NaN is an error). */
    public static int roundDoubleToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }

    /** The nearest int, as Kotlin's Float.roundToInt (NaN is an error). */
    public static int roundFloatToInt(float value) {
        return MathUtils.roundToInt(value);
    }

    /** The entries list of an enum, from its constants. */
    public static <E extends Enum<E>> EnumEntries<E> createEnumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    /**
     * The Apple sign-in redirect's result: the id token's payload gives the user id (sub) and
     * email; the "user" JSON Apple sends on the first sign-in gives the name.
     */
    public static AppleIdTokenCredential parseAppleSignIn(String code, String idToken, String userJson) throws org.json.JSONException {
        String sub = null, email = null, name = null;
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length >= 2) {
            byte[] payload = android.util.Base64.decode(parts[1], android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
            org.json.JSONObject claims = new org.json.JSONObject(new String(payload, java.nio.charset.StandardCharsets.UTF_8));
            sub = claims.optString("sub", null);
            email = claims.optString("email", null);
        }
        if (userJson != null && !userJson.isEmpty()) {
            org.json.JSONObject user = new org.json.JSONObject(userJson);
            org.json.JSONObject fullName = user.optJSONObject("name");
            if (fullName != null) {
                name = (fullName.optString("firstName") + " " + fullName.optString("lastName")).trim();
            }
            if (email == null) {
                email = user.optString("email", null);
            }
        }
        return new AppleIdTokenCredential(idToken, sub, email, name == null || name.isEmpty() ? null : name, code);
    }

    /**
     * Shows the paywall's intro tooltip (a title and a subtitle) below the anchor view, in the
     * guide balloon layout the onboarding tooltips use (UserGuideTooltipRunnable). A tap on it,
     * on its close icon or outside it dismisses it.
     */
    public static void showTooltip(android.app.Activity activity, android.view.View anchor, String title, String subtitle) {
        com.skydoves.balloon.Balloon.Builder config = new com.skydoves.balloon.Balloon.Builder(activity);
        config.setLayout(com.planner.journal.R.layout.ballon_guide_dialog);
        config.setArrowColorResource(com.planner.journal.R.color.tooltip_bg_color);
        config.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP);
        config.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
        config.setBackgroundColorResource(com.planner.journal.R.color.tooltip_bg_color);
        config.setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR);
        config.setIsVisibleArrow(true);
        config.setDismissWhenClicked(true);
        config.setDismissWhenTouchOutside(true);
        com.skydoves.balloon.Balloon balloon = config.build();
        android.view.ViewGroup content = balloon.getContentView();
        balloon.showAlignBottom(anchor);
        android.widget.TextView titleView = (android.widget.TextView) content.findViewById(com.planner.journal.R.id.textViewUserGuideText);
        android.widget.TextView subtitleView = (android.widget.TextView) content.findViewById(com.planner.journal.R.id.textViewShowCaseText);
        android.widget.ImageView closeView = (android.widget.ImageView) content.findViewById(com.planner.journal.R.id.imageViewUserGuideClose);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
        if (closeView != null) {
            closeView.setOnClickListener(v -> balloon.dismiss());
        }
    }

    /** The paywall's intro tooltip (showTooltip), under the name some paywalls call. */
    public static void postFirstAction(android.app.Activity activity, android.view.View anchor, String title, String subtitle) {
        showTooltip(activity, anchor, title, subtitle);
    }
}
