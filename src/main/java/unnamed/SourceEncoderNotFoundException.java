/*
 * Exception whose message names the data class that has no source encoder.
 */
package unnamed;

public class SourceEncoderNotFoundException extends BaseEncoderException {
    public SourceEncoderNotFoundException(Class<?> dataClass) {
        super("Failed to find source encoder for data class: " + dataClass);
    }
}
