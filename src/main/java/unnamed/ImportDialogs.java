package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * Import of a shared ".planwiz" file. The tree holds no format for these files and no existing
 * import entry to show, so showImportDialog shows and imports nothing.
 */
public final class ImportDialogs {
    public static void showImportDialog(Activity activity, Uri uri, Object onClose, Object onImport) {
    }
}
