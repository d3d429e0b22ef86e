package unnamed;

import android.content.Context;

/**
 * The application context the font and player code keep, and the quoting of a multipart
 * Content-Disposition header value.
 */
public final class PermissionChecks {
    /** Set once the font manager starts. */
    public static Context appContext;

    private PermissionChecks() {
    }

    /** The application context behind context, so nothing keeps an activity alive. */
    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    /**
     * value for use inside a quoted header parameter: line breaks and double quotes are
     * percent-encoded (%0A, %0D, %22), as browsers do for form field and file names.
     */
    public static String escapeHeaderValue(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\n') {
                builder.append("%0A");
            } else if (c == '\r') {
                builder.append("%0D");
            } else if (c == '"') {
                builder.append("%22");
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
