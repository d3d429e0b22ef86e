package unnamed;

/**
 * Posted by the sticker size tab (StickerZoomFragment.updateRulerValue) once the ruler is laid
 * out: moves the ruler to the selected sticker's size (EdgeToEdgeHelper.stickerSize, already
 * kept within 20 to 1024). {@code kind} tells the posting sites apart.
 */
public final class RulerSyncRunnable implements Runnable {
    public final StickerZoomFragment fragment;
    public final int kind;

    public RulerSyncRunnable(StickerZoomFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.rulerPicker != null) {
            fragment.rulerPicker.setCurrentValue((int) EdgeToEdgeHelper.stickerSize);
        }
    }
}
