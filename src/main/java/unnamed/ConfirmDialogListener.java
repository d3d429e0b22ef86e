/*
 * Callback for a dialog button click, passing the dialog and an int argument.
 */
package unnamed;

import android.content.DialogInterface;

public interface ConfirmDialogListener {
    void onClick(DialogInterface dialogInterface, int i);
}
