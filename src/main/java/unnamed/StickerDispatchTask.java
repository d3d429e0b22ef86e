package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * Runnable that runs one sticker operation on the view once it is laid out; action picks update
 * (0), add (1) or restore (2) from the sticker's snapshot.
 */
public final class StickerDispatchTask implements Runnable {
    public final int action;
    public final PW_StickerView view;
    public final Sticker sticker;
    public final StickerJson target;
    public final int mode;

    /**
     * Always uses action 1 (add); the float and double arguments are not stored.
     */
    public StickerDispatchTask(PW_StickerView pW_StickerView, Sticker sticker, StickerJson target, int i, float f, float f2, float f3, float f4, float f5, double d) {
        this.action = 1;
        this.view = pW_StickerView;
        this.sticker = sticker;
        this.target = target;
        this.mode = i;
    }

    /**
     * Only i2 as the action and i as the mode are kept; the other extra arguments are ignored.
     */
    public StickerDispatchTask(PW_StickerView pW_StickerView, Sticker sticker, StickerJson target, int i, float f, float f2, float f3, float f4, float f5, double d, boolean z, int i2) {
        this.action = i2;
        this.view = pW_StickerView;
        this.sticker = sticker;
        this.target = target;
        this.mode = i;
    }

    @Override
    public final void run() {
        int i = this.action;
        int i2 = this.mode;
        StickerJson target = this.target;
        Sticker sticker = this.sticker;
        PW_StickerView pW_StickerView = this.view;
        switch (i) {
            case 0:
                pW_StickerView.updateSnapshot(sticker, target, i2);
                return;
            case 1:
                pW_StickerView.addSticker(sticker, target, i2);
                return;
            // Any action other than 0 or 1 restores the sticker.
            default:
                pW_StickerView.restoreSnapshotSticker(sticker, target, i2);
                return;
        }
    }
}
