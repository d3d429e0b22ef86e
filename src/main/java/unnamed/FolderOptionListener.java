package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Holds the folder screen the create-new sheet's choices act on ({@link CardFinishListener} reads
 * {@link #activity}); the folder screen hands the sheet its {@link SettingsListener}.
 */
public class FolderOptionListener {
    public final PW_FolderEditActivity activity;

    public FolderOptionListener(PW_FolderEditActivity activity) {
        this.activity = activity;
    }
}
