package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.planner.journal.R;

/**
 * Dialog support for the sync screens: holds the callback a sheet runs when it is closed
 * (target), and shows the notice that an upload needs a connection.
 */
public class DialogHelper {
    /** The close callback the owning sheet runs before it dismisses itself; may be null. */
    public Object target;

    /** Tells the user there is no internet connection. */
    public static void showOfflineDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_internet_connection)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
