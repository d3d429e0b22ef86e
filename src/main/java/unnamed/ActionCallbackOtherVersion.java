package unnamed;

import java.util.ArrayList;

/**
 * ActionCallback's sticker-editor form, moved here unchanged: only StickerEditFragment (another
 * version's editor, which nothing running constructs) built it for itself, to hear that every
 * sticker of the page is on screen and to take the image picked for it. Stays on left-out.txt.
 */
public final class ActionCallbackOtherVersion implements ImagePickListener {
    public StickerEditFragment fragment;

    public ActionCallbackOtherVersion(StickerEditFragment fragment) {
        this.fragment = fragment;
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
    }
}
