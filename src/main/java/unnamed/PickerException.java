/*
 * Checked exception that wraps an activity-not-found, missing-file or I/O failure as its cause, or
 * carries a message; a FileNotFoundException picks its own, more specific constructor.
 */
package unnamed;

import android.content.ActivityNotFoundException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class PickerException extends Exception {
    public PickerException(ActivityNotFoundException activityNotFoundException) {
        super(activityNotFoundException);
    }

    public PickerException(FileNotFoundException fileNotFoundException) {
        super(fileNotFoundException);
    }

    public PickerException(IOException iOException) {
        super(iOException);
    }

    public PickerException(String str) {
        super(str);
    }
}
