/*
 * Checked exception that carries its cause and the VideoFrameData it concerns.
 */
package unnamed;

public final class FormatException extends Exception {
    public final VideoFrameData format;

    public FormatException(Throwable cause, VideoFrameData videoFrameData) {
        super(cause);
        this.format = videoFrameData;
    }
}
