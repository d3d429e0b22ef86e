/*
 * Forwards a click on a card to the CardActionListener held in the adapter's extra field, choosing
 * the primary or secondary action by the mode fixed at construction.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final CardListAdapter host;

    public DelegatingClickListener(CardListAdapter host, int index, MultiPageJsonList item, int mode) {
        this.mode = mode;
        this.position = index;
        this.host = host;

    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onPrimaryClick, and every other value, such as 1, falls to default and
        // calls onSecondaryClick. The listener is read from the adapter at click time, so one set
        // after construction is still reached. A null listener or a position of -1 makes the click
        // do nothing.
        switch (mode) {
            case 0:
                {
                    CardActionListener callback = (CardActionListener)host.extra;
                    if(callback != null && position != -1){
                        callback.onPrimaryClick();
                    }
                    return;
                }
            default:
                {
                    CardActionListener callback2 = (CardActionListener)host.extra;
                    if(callback2 != null && position != -1){
                        callback2.onSecondaryClick();
                    }
                    return;
                }
        }

    }
}
