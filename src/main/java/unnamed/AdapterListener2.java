package unnamed;

/**
 * A callback that carries what its creator hands it: the kind of follow-up (code) with the screen
 * and the item it is about, or the one object a media reader passes on. The suggestion list reads
 * the text field a chosen suggestion goes into (targetView) and the option list it came from.
 */
public final class AdapterListener2 implements SaveCallback2, DialogResultListener {

    public final int code;
    public final Object host;
    public final Object item;
    public Object targetView;
    public Object optionAdapter;

    public AdapterListener2(int code, Object host, Object item) {
        this.code = code;
        this.host = host;
        this.item = item;
    }

    public AdapterListener2(Object host) {
        this(0, host, null);
    }

    /** The design store reports no failures for the editor's design insert (code 20); nothing is to be done. */
    @Override
    public void onFailure() {
    }

    /**
     * The folder screen's three-button delete dialog for the folder (code 17, FolderEditHolder
     * kind 12): delete all, move out and delete, or cancel go to the screen with the folder.
     */
    @Override
    public void onResult(android.content.DialogInterface dialog, int which) {
        if (code == 17) {
            ((FolderScreenHost) host).onFolderDeleteChosen((MultiPageJsonList) item, which);
        }
    }
}
