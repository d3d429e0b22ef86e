package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The preview list's card touch (SamplePreviewAdapter, mode 1 on a landscape card, 2 on a
 * portrait one, with the card's holder): as the sample list's cards (TouchListener), touches are
 * not consumed and go on to the card's click.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final int mode;
    public final SamplePreviewAdapter owner;
    public final Object holder;

    public ItemTouchListener(int mode, SamplePreviewAdapter owner, Object holder) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
