package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * The settings screen's import of a picked ".planwiz" file: handed on to the import the running
 * home screen uses for the same file (ImportDialogs.showImportDialog), with the caller's import
 * follow-up as its onImport and the other follow-up as its onClose, as the home menu's twin row
 * passes an import callback and an error callback.
 */
public final class DesignImportUtils {
    private DesignImportUtils() {
    }

    public static void importDesign(Activity activity, Uri uri, Object onImport, Object onError) {
        ImportDialogs.showImportDialog(activity, uri, onError, onImport);
    }
}
