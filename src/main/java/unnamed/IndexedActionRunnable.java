/*
 * Runs one of the target's three actions with the stored index: mode 0 calls onPrimaryAction, mode
 * 1 calls onSecondaryAction, and any other mode calls onDefaultAction.
 */
package unnamed;

public final class IndexedActionRunnable implements VoidAction {
    public final int mode;
    public final IndexedActionTarget target;
    public final int index;

    public IndexedActionRunnable(IndexedActionTarget target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.onPrimaryAction(index);
                return;
            case 1:
                target.onSecondaryAction(index);
                return;
            default:
                target.onDefaultAction(index);
                return;
        }
    }
}
