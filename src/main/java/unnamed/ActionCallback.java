package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Callback object that carries what its creator captured: a design with its page and request code for the save and
 * folder screens. The shared {@link #instance} also hands the downloader a fresh connection for
 * every download.
 */
public final class ActionCallback implements SaveCallback2, ImagePickListener, DesignActionListener, CardActionListener, TemplateEditListener {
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

    /** The move sheet's move-planner row has no action on this path. */
    @Override
    public void onSecondaryAction(MultiPageJsonList item) {
    }

    /**
     * The folder screen's move sheet's add-folder row (code 28; CardListAdapter's -22 row,
     * DelegatingClickListener mode 0), as the home's (DuplicateCallback): the sheet closes and the
     * new-folder sheet opens on a folder with a blank name and a random cover colour.
     */
    @Override
    public void onPrimaryClick() {
        if (code != 28 || !(activity instanceof com.ui.activity.PW_FolderEditActivity) || design == null) {
            return;
        }
        com.ui.activity.PW_FolderEditActivity folder = (com.ui.activity.PW_FolderEditActivity) activity;
        if (folder.bottomSheetDialog != null) {
            folder.bottomSheetDialog.dismiss();
        }
        MultiPageJsonList newFolder = new MultiPageJsonList();
        newFolder.setJournalType(3);
        newFolder.setTemplateName("");
        newFolder.setCoverColor(folder.getRandomColor());
        FolderRenameDialog sheet = new FolderRenameDialog(folder.designList, newFolder, true, true);
        sheet.setCancelable(false);
        sheet.listener = this;
        sheet.show(folder.getSupportFragmentManager(), RenameCoverDialog.TAG);
    }

    /** Mode 1 belongs to the add-planner row, which this sheet does not hold. */
    @Override
    public void onSecondaryClick() {
    }

    /**
     * The new-folder sheet's Submit (onPrimaryClick): the named folder is stored as the home list
     * stores one (TemplateSaveCallback) and the planner moves into it as into a folder picked in
     * the sheet (PW_FolderEditActivity.onDesignMoved).
     */
    @Override
    public void onTemplateSaved(int position, MultiPageJsonList named, boolean isNew) {
        if (!isNew || !(activity instanceof com.ui.activity.PW_FolderEditActivity)) {
            return;
        }
        com.ui.activity.PW_FolderEditActivity folder = (com.ui.activity.PW_FolderEditActivity) activity;
        MultiPageJsonList newFolder = TemplateSaveCallback.folderRecord(named);
        ActionDispatcher2.getInstance().setBackupDesign(newFolder);
        newFolder.setReEdit_Id(Integer.parseInt(folder.getDatabase().insertDesign(null, true)));
        com.ui.activity.PW_FolderEditActivity.onDesignMoved(folder, newFolder, design);
    }

    @Override
    public void onTertiaryAction(MultiPageJsonList item) {
    }
}
