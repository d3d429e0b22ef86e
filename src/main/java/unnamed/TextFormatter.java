package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The view, period and bottom-sheet helpers of {@link BottomSheetHelper} / {@link BundleUtils2}
 * under the name some screens use.
 */
public class TextFormatter extends BottomSheetHelper {

    protected TextFormatter() {
    }

    public static boolean isAddedDateBefore(Calendar start, int field, int amount, SimpleDateFormat format, Date now) {
        return isExpired(start, field, amount, format, now);
    }

    /**
     * Whether the device's country name is unknown (empty), which is when the welcome screen
     * leaves the device details out of its analytics bundle.
     */
    public static boolean isTrackingDisabled() {
        String name = AppContext.getInstance().getCountryName();
        return name == null || name.isEmpty();
    }

    /** A bundled font resource, font id first ({@link FontLoader#getFont(int, android.content.Context)}). */
    public static android.graphics.Typeface loadFont(int fontResId, android.content.Context context) {
        return FontLoader.getFont(fontResId, context);
    }

    /**
     * The text cut to the length a notification keeps (NotificationCompat's limit of 5120
     * characters), as a notification action stores its title.
     */
    public static CharSequence format(CharSequence text) {
        if (text != null && text.length() > 5 * 1024) {
            return text.subSequence(0, 5 * 1024);
        }
        return text;
    }
}
