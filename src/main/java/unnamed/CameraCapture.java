package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The editor page's picker (PageFragment): an ImagePicker of the given type (0 camera, 1 gallery)
 * under the names the page uses. start() and takePicture() open the system screen, and
 * processIntent() takes its result back, with the camera's file path restored from filePath when
 * the page kept it across a recreated picker.
 */
public class CameraCapture extends ImagePicker {
    /** Told when the system screen could not be started. */
    public ErrorListener2 errorListener;
    public boolean autoFocus;
    public boolean flashEnabled;
    public boolean allowCrop;
    /** The camera picture's path that the page kept; null when it kept none. */
    public String filePath;

    public CameraCapture(Activity activity, int type) {
        super(activity, type);
    }

    /** Opens the gallery or the camera. */
    public void start() throws CameraCaptureException {
        takePicture();
    }

    /** Opens the gallery or the camera; returns the camera's output path (null for the gallery). */
    public String takePicture() throws CameraCaptureException {
        try {
            filePath = pickImage();
            return filePath;
        } catch (PickerException e) {
            throw new CameraCaptureException(e);
        }
    }

    /** Hands the system screen's result to the listener as picked images. */
    public void processIntent(Intent data) {
        if (filePath != null) {
            imagePath = filePath;
        }
        handleResult(data);
    }
}
