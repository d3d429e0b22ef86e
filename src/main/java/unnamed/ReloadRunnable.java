/*
 * Runs one of two refresh actions on an ActivityHolder2: mode 0 reloads its controller, and any
 * other mode calls refresh on views[0] cast to PlannerStickerView.
 */
package unnamed;

public final class ReloadRunnable implements Runnable {

    public final int mode;
    public final ActivityHolder2 owner;

    public ReloadRunnable(ActivityHolder2 activityHolder2,
                          int mode) {
        this.mode = mode;
        this.owner = activityHolder2;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.controller.reload();
                return;
            default:
                ((PlannerStickerView) owner.views[0]).refresh();
                return;
        }
    }
}
