package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

/**
 * The rotation bar's touch listener while the sticker is locked (kind 8): the bar takes every
 * touch so it does not move, and on release the rotation goes to the editor at the bar's current
 * value, where a locked sticker shows its locked-sticker actions instead of turning.
 */
public final class ControlTouchListener implements View.OnTouchListener {
    public final StickerRotationFragment fragment;
    public final int kind;

    public ControlTouchListener(StickerRotationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.rotationController != null) {
            SeekBar bar = fragment.rotationSeekBar;
            float progress = bar != null ? bar.getProgress() : 180.0f;
            fragment.rotationController.setRotationDegrees(progress - 180.0f);
        }
        return true;
    }
}
