package unnamed;

public class CodecQueryException extends Exception {
    /**
     * The codec list is accepted but not stored. Only the cause is kept, with a fixed message.
     */
    public CodecQueryException(Throwable cause, CodecList codecList) {
        super("Failed to query underlying media codecs", cause);
    }
}
