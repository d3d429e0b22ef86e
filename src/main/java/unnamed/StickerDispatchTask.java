package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * Runnable that runs one sticker operation on the view; action picks update, animate or finish.
 */
public final class StickerDispatchTask implements Runnable {
    public final int action;
    public final PW_StickerView view;
    public final Sticker sticker;
    public final Sticker2 target;
    public final int mode;

    /**
     * Always uses action 1 (animate); the float and double arguments are not stored.
     */
    public StickerDispatchTask(PW_StickerView pW_StickerView, Sticker sticker, Sticker2 target, int i, float f, float f2, float f3, float f4, float f5, double d) {
        this.action = 1;
        this.view = pW_StickerView;
        this.sticker = sticker;
        this.target = target;
        this.mode = i;
    }

    /**
     * Only i2 as the action and i as the mode are kept; the other extra arguments are ignored.
     */
    public StickerDispatchTask(PW_StickerView pW_StickerView, Sticker sticker, Sticker2 target, int i, float f, float f2, float f3, float f4, float f5, double d, boolean z, int i2) {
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
        Sticker2 target = this.target;
        Sticker sticker = this.sticker;
        PW_StickerView pW_StickerView = this.view;
        switch (i) {
            case 0:
                boolean z = PW_StickerView.enabled;
                pW_StickerView.updateSticker(sticker, target, i2);
                return;
            case 1:
                boolean z2 = PW_StickerView.enabled;
                pW_StickerView.animateSticker(sticker, target, i2);
                return;
            // Any action other than 0 or 1 finishes the sticker.
            default:
                boolean z3 = PW_StickerView.enabled;
                pW_StickerView.finishSticker(sticker, target, i2);
                return;
        }
    }
}
