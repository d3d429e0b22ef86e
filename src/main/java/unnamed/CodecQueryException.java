package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CodecQueryException extends Exception {
    /**
     * The marker only tells this constructor apart and is not stored. Only the cause is kept,
     * with a fixed message.
     */
    public CodecQueryException(Throwable cause, DefaultConstructorMarker codecList) {
        super("Failed to query underlying media codecs", cause);
    }
}
