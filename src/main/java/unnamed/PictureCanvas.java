package unnamed;

import android.graphics.Canvas;
import java.util.ArrayList;
import java.util.List;

/**
 * A canvas that views and drawables are drawn into so their shapes are gathered as skeletons
 * instead of pixels. The shapes gathered so far sit in skeletons, which the callers read and
 * clear; a recording brackets one draw with a saved canvas state, so the draw's scale and clip
 * don't reach the next one.
 */
public class PictureCanvas extends Canvas {
    /** The shapes gathered so far, in drawing order. */
    public final ArrayList skeletons = new ArrayList();

    /** The gathered shapes as callers see them; subclasses may hand out a watched view of them. */
    public List getItems() {
        return this.skeletons;
    }

    /** Saves the canvas state before a draw is recorded; returns the count stopRecording takes. */
    public int startRecording() {
        return save();
    }

    /** Restores the state saved by startRecording, undoing the recording's scale and clip. */
    public void stopRecording(int saveCount) {
        restoreToCount(saveCount);
    }
}
