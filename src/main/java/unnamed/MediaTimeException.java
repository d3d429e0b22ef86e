/*
 * An exception that stores a presentation time in presentationTimeUs and appends it to the
 * message. The value -9223372036854775807 means no time was given and is printed as " @UNSET".
 * Constructors without a time pass that value.
 */
package unnamed;

public final class MediaTimeException extends Exception {
    public final long presentationTimeUs;

    public MediaTimeException(String str, long j) {
        super(CommonUtils.builderOf(str).append(formatTimeSuffix(j)).toString());
        this.presentationTimeUs = j;
    }

    public static String formatTimeSuffix(long j) {
        if (j == -9223372036854775807L) {
            return " @UNSET";
        }
        return StringHelper.withPrefix(j, " @");
    }

    public static MediaTimeException from(Exception exc) {
        return from(exc, -9223372036854775807L);
    }

    public MediaTimeException(String str, Throwable th, long j) {
        super(CommonUtils.builderOf(str).append(formatTimeSuffix(j)).toString(), th);
        this.presentationTimeUs = j;
    }

    /**
     * An existing MediaTimeException is returned as is and keeps its own time; j applies only when
     * wrapping. Example: from(e, 5000) on one built with 100 still reports 100.
     */
    public static MediaTimeException from(Exception exc, long j) {
        if (exc instanceof MediaTimeException) {
            return (MediaTimeException) exc;
        }
        return new MediaTimeException(exc, j);
    }

    public MediaTimeException(String str) {
        this(str, -9223372036854775807L);
    }

    public MediaTimeException(String str, Throwable th) {
        this(str, th, -9223372036854775807L);
    }

    public MediaTimeException(Throwable th) {
        this(th, -9223372036854775807L);
    }

    public MediaTimeException(Throwable th, long j) {
        // The message is only the time suffix; the cause's message is not copied into it.
        super(formatTimeSuffix(j), th);
        this.presentationTimeUs = j;
    }
}
