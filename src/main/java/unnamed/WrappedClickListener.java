package unnamed;

import android.view.View;

/**
 * Click on the add-folder (mode 0) or add-new-planner (any other mode) card of
 * MultiTypeCardAdapter's folder-placement list: mode 0 triggers onPrimaryClick and every other
 * mode onSecondaryClick of the adapter's card listener (adapter.timer). Clicks are ignored when
 * no listener is set or the position is -1; the item is not used.
 */
public final class WrappedClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final MultiTypeCardAdapter adapter;

    public WrappedClickListener(MultiTypeCardAdapter adapter, int position, JournalTemplate item, int mode) {
        this.mode = mode;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        CardActionListener callback = (CardActionListener) adapter.timer;
        if (callback == null || position == -1) {
            return;
        }
        if (mode == 0) {
            callback.onPrimaryClick();
        } else {
            callback.onSecondaryClick();
        }
    }
}
