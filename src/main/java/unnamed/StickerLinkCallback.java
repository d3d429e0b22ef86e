/*
 * Receives the chosen link string, refreshes the sticker view and applies the link to the editor.
 * The editor state comes from the HyperlinkState held in the DeviceInfo payload. Afterwards it
 * closes the link dialog and the bottom sheet.
 */
package unnamed;

import com.ui.view.sticker.PW_StickerView;

public final class StickerLinkCallback implements androidx.core.util.Consumer {
    public final Sticker dialog;
    public final PW_StickerView stickerView;
    public final StickerView linkItem;
    public final DeviceInfo holder;

    public StickerLinkCallback(DeviceInfo holder, PW_StickerView view, StickerView linkItem, Sticker dialog) {
        this.stickerView = view;
        this.linkItem = linkItem;
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void accept(Object object) {
        String link = (String) object;
        if (this.stickerView != null) {
            this.stickerView.updateSticker(this.linkItem, this.dialog);
        }
        DeviceInfo holder = this.holder;
        HyperlinkState idTextEditor = (HyperlinkState) holder.payload;
        // When both primary and secondary are set, the link is applied later through a
        // DeferredAction run after a delay of 10. Otherwise it is added at once over the start to
        // end range, and a "Link Added" toast shows if the click view exists.
        if (idTextEditor.primary != null && idTextEditor.secondary != null) {
            AppUtils2.runDelayed(10L, new DeferredAction(2, this, link));
        } else {
            idTextEditor.fragment.addHyperlink(idTextEditor.start, idTextEditor.end, link);
            EditorFragment fragment = idTextEditor.fragment;
            if (fragment.layClickView != null) {
                AppUtils2.showCustomToastAt(fragment.layClickView, "Link Added", fragment.hostActivity, 81);
            }
        }
        // Both dismissals run in either branch.
        idTextEditor.dialog.dismiss();
        ((BlankPageBottomSheet) holder.sheet).dismiss();
    }
}
