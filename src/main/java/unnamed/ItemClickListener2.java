package unnamed;

import android.view.View;

/**
 * Click listener that forwards one of three item actions to the adapter's listener.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final int position;
    public final MultiPageJsonList item;
    public final CardListAdapter owner;


    @Override
    public final void onClick(View v) {
        // 0 selects the primary action, 1 the secondary, and any other value the tertiary.
        switch (actionType) {
            case 0: {
                DesignActionListener listener = (DesignActionListener) owner.extra;
                // The listener is read at click time, so the current adapter listener is used.
                // Clicks are ignored without a listener or at position -1.
                if (listener != null && position != -1) {
                    listener.onPrimaryAction(item);
                }
                return;
            }
            case 1: {
                DesignActionListener listener = (DesignActionListener) owner.extra;
                if (listener != null && position != -1) {
                    listener.onSecondaryAction(item);
                }
                return;
            }
            default: {
                DesignActionListener listener = (DesignActionListener) owner.extra;
                if (listener != null && position != -1) {
                    listener.onTertiaryAction(item);
                }
                return;
            }
        }
    }


    public ItemClickListener2(CardListAdapter adapter, int position, MultiPageJsonList item, int actionType) {
        this.actionType = actionType;
        this.position = position;
        this.item = item;
        this.owner = adapter;
    }
}
