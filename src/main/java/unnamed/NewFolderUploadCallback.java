package unnamed;

/**
 * The end of the upload of a folder the home list's rename-cover sheet made for a signed-in user
 * (TemplateSaveCallback, DesignRequests.queueDesignUpload): the folder is on the server now, so
 * the list files the selected card into it (PlannerListFragment.syncCardDesign), as it does at
 * once for a signed-out user.
 */
public final class NewFolderUploadCallback implements CompletionListener {
    public final PlannerListFragment fragment;
    public final MultiPageJsonList folder;

    public NewFolderUploadCallback(PlannerListFragment fragment, MultiPageJsonList folder) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onFinish() {
        PlannerListFragment.syncCardDesign(fragment, folder);
    }
}
