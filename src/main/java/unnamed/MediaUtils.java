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
}
