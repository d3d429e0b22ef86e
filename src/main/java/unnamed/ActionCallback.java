package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Callback object that carries what its creator captured: a design with its page and request code for the save and
 * folder screens. The shared {@link #instance} also hands the downloader a fresh connection for
 * every download.
 */
public final class ActionCallback implements SaveCallback2, ImagePickListener, DesignActionListener {
    /** Shared instance the download tasks take their connection and logger from. */
    public static final ActionCallback instance = new ActionCallback();
    private static final Logger logger = Logger.getLogger("Downloader");

    public Activity activity;
    public MultiPageJsonList design;
    public PageTemplate page;
    public int code;
    public boolean flag;
    private final DownloadConnection connection = new DownloadConnection();

    private ActionCallback() {
    }

    public ActionCallback(int code, MultiPageJsonList design) {
        this.code = code;
        this.design = design;
    }

    public ActionCallback(Activity activity, MultiPageJsonList design, PageTemplate page, int code, boolean flag) {
        this.activity = activity;
        this.design = design;
        this.page = page;
        this.code = code;
        this.flag = flag;
    }

    public Logger getLogger() {
        return logger;
    }

    /** A new, unconnected connection for one download. */
    public DownloadConnection createConnection() {
        return (DownloadConnection) connection.clone();
    }

    /**
     * No running builder hands this callback to an image picker: the sticker editor's form (it
     * builds the callback for itself and takes the picked image) stands in ActionCallbackOtherVersion.
     */
    @Override
    public void onImagesPicked(ArrayList arrayList) {
    }

    @Override
    public void onError() {
        logger.warning("picking an image failed");
    }

    @Override
    public void onFailure() {
        logger.warning("saving design failed, request " + code);
    }

    /**
     * A folder card tapped in the folder screen's move sheet (code 28, FolderEditHolder): the
     * sheet closes and the planner goes into that folder (PW_FolderEditActivity.onDesignMoved).
     */
    @Override
    public void onPrimaryAction(MultiPageJsonList item) {
        if (code != 28 || !(activity instanceof com.ui.activity.PW_FolderEditActivity) || item == null) {
            return;
        }
        com.ui.activity.PW_FolderEditActivity folder = (com.ui.activity.PW_FolderEditActivity) activity;
        if (folder.bottomSheetDialog != null) {
            folder.bottomSheetDialog.dismiss();
        }
        com.ui.activity.PW_FolderEditActivity.onDesignMoved(folder, item, design);
    }

    /** The move sheet's other rows (a new folder, a new planner) have no action on this path. */
    @Override
    public void onSecondaryAction(MultiPageJsonList item) {
    }

    @Override
    public void onTertiaryAction(MultiPageJsonList item) {
    }
}
