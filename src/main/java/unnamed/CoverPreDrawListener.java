package unnamed;

import android.view.ViewTreeObserver;

/**
 * The rename-and-cover dialog's pre-draw hook on the cover preview (phones, RenameCoverDialog): the
 * preview's size is known only once it is laid out, so before each draw the cover image is fitted
 * as a center crop ({@link RenameCoverDialog#applyCoverScale}, which does nothing once the image
 * has its matrix or while a size is unknown). The dialog takes it off in onDestroyView.
 */
public final class CoverPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RenameCoverDialog dialog;

    public CoverPreDrawListener(RenameCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw() {
        RenameCoverDialog.applyCoverScale(dialog);
        return true;
    }
}
