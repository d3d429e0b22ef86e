package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Callback object that carries what its creator captured: the sticker editor it reports to
 * (loaded stickers, images picked for it), or a design with its page and request code for the save and
 * folder screens. The shared {@link #instance} also hands the downloader a fresh connection for
 * every download.
 */
public final class ActionCallback implements SaveCallback2, ImagePickListener {
    /** Shared instance the download tasks take their connection and logger from. */
    public static final ActionCallback instance = new ActionCallback();
    private static final Logger logger = Logger.getLogger("Downloader");

    public StickerEditFragment fragment;
    public Activity activity;
    public MultiPageJsonList design;
    public PageTemplate page;
    public int code;
    public boolean flag;
    private final DownloadConnection connection = new DownloadConnection();

    private ActionCallback() {
    }

    public ActionCallback(StickerEditFragment fragment) {
        this.fragment = fragment;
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

    /** Every sticker of the page is on screen: tells the editor's listener, as a render's end does. */
    public void onAllStickersLoaded() {
        if (fragment != null && fragment.dataModel != null) {
            fragment.dataModel.onEditingFinished();
        }
    }

    /** Hands the first picked image to the sticker editor on its UI thread. */
    @Override
    public void onImagesPicked(ArrayList arrayList) {
        if (fragment == null || arrayList.isEmpty() || fragment.getActivity() == null) {
            return;
        }
        ImageItem item = new ImageItem();
        item.filePath = ((PickedImage) arrayList.get(0)).originalPath;
        fragment.getActivity().runOnUiThread(new UiTask(28, this, item));
    }

    @Override
    public void onError() {
        logger.warning("picking an image failed");
    }

    @Override
    public void onFailure() {
        logger.warning("saving design failed, request " + code);
    }
}
