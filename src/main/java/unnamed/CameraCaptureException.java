package unnamed;

/**
 * A CameraCapture could not open the gallery or the camera (the underlying PickerException is its
 * cause).
 */
public class CameraCaptureException extends Exception {
    public CameraCaptureException(Throwable cause) {
        super(cause);
    }
}
