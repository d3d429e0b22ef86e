package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The folder screen's listener on its rename-and-cover sheet ({@link DesignOptionsDialog}, kinds
 * 0 and 2): told what the sheet saved, it acts as the screen's own rename-cover handler does
 * (NotificationHandler kind 17, which showRenameCoverDialog hands the same sheet).
 */
public final class FolderDialogListener implements DesignUpdateListener {
    public final PW_FolderEditActivity activity;
    public final int kind;

    public FolderDialogListener(PW_FolderEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private DesignUpdateListener handler() {
        return new NotificationHandler(activity, 17);
    }

    @Override
    public void onDesignSaved(int position, MultiPageJsonList design, boolean moved) {
        handler().onDesignSaved(position, design, moved);
    }

    @Override
    public void onPageAdded() {
        handler().onPageAdded();
    }

    @Override
    public void onPageRemoved() {
        handler().onPageRemoved();
    }

    @Override
    public void onEditorReady() {
        handler().onEditorReady();
    }

    @Override
    public void updateFontCatalog() {
        handler().updateFontCatalog();
    }
}
