/*
 * Runnable that moves an owner's zoom layout to the left edge of its translate delta bounds at
 * vertical position 0, with true as the third argument. All five branches of the mode switch run
 * identical code, so mode does not change the result. Nothing happens when the owner's zoomLayout
 * is null.
 */
package unnamed;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomResetTask implements Runnable {

    public final int mode;
    public final ZoomTask owner;

    public ZoomResetTask(ZoomTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The layout is read from the owner when the task runs, so whatever is set or
                // cleared there before then is what gets used.
                PW_ZoomLayout zoomLayout = owner.zoomLayout;
                if (zoomLayout != null) {
                    // For example, with delta bounds whose left is -120, the layout is translated
                    // to (-120, 0).
                    zoomLayout.translateTo(zoomLayout.getTranslateDeltaBounds().left, 0.0F, true);
                }
                return;
            }
            case 1: {
                PW_ZoomLayout zoomLayout = owner.zoomLayout;
                if (zoomLayout != null) {
                    zoomLayout.translateTo(zoomLayout.getTranslateDeltaBounds().left, 0.0F, true);
                }
                return;
            }
            case 2: {
                PW_ZoomLayout zoomLayout = owner.zoomLayout;
                if (zoomLayout != null) {
                    zoomLayout.translateTo(zoomLayout.getTranslateDeltaBounds().left, 0.0F, true);
                }
                return;
            }
            case 3: {
                PW_ZoomLayout zoomLayout = owner.zoomLayout;
                if (zoomLayout != null) {
                    zoomLayout.translateTo(zoomLayout.getTranslateDeltaBounds().left, 0.0F, true);
                }
                return;
            }
            default: {
                PW_ZoomLayout zoomLayout = owner.zoomLayout;
                if (zoomLayout != null) {
                    zoomLayout.translateTo(zoomLayout.getTranslateDeltaBounds().left, 0.0F, true);
                }
                return;
            }
        }
    }
}
