package unnamed;

import android.content.DialogInterface;

/**
 * Gets the button a dialog was closed with.
 */
public interface DialogResultListener {
    void onResult(DialogInterface dialog, int which);
}
