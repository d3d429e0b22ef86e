/*
 * Callable that sets a StickerEditFragment's imagePath and returns TRUE. The path is the
 * application's shop file path followed by the fragment's export file name. Mode 0 passes that
 * path through getTranslatedString, and any other mode uses getTranslatedStringForScreen. The
 * fragment field is written on whatever thread runs call.
 */
package unnamed;

import com.ui.PlanWizApplication;

import java.util.concurrent.Callable;

public final class PrefixedTaskCallable implements Callable {
    public final int mode;
    public final StickerEditFragment owner;

    public PrefixedTaskCallable(StickerEditFragment stickerEditFragment, int i) {
        this.mode = i;
        this.owner = stickerEditFragment;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                StickerEditFragment stickerEditFragment = this.owner;
                String shopFilePath = PlanWizApplication.shopFilePath;
                stickerEditFragment.imagePath = stickerEditFragment.getTranslatedString(shopFilePath + stickerEditFragment.buildExportFileName());
                return Boolean.TRUE;
            }
            default: {
                StickerEditFragment stickerEditFragment = this.owner;
                String shopFilePath = PlanWizApplication.shopFilePath;
                stickerEditFragment.imagePath = stickerEditFragment.getTranslatedStringForScreen(shopFilePath + stickerEditFragment.buildExportFileName());
                return Boolean.TRUE;
            }
        }
    }
}
