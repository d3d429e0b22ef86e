/*
 * Click listener for one row of a PlannerListAdapter that forwards the row's JournalTemplate to
 * one of the owner's listeners, chosen by mode. The listener is read from the owner on every click
 * rather than at construction, so setting or clearing it after the row is bound takes effect at
 * once, and a null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher5
        implements View.OnClickListener {

    public final PlannerListAdapter owner;
    public final int position;
    public final JournalTemplate item;
    public final int mode;

    public ClickDispatcher5(
            PlannerListAdapter owner,
            int position,
            JournalTemplate item,
            int mode) {

        this.mode = mode;
        this.position = position;
        this.item = item;
        this.owner = owner;
    }

    /**
     * The three-argument form fixes mode at 1, the item-click path. Its parameter order puts the
     * item before the position.
     */
    public ClickDispatcher5(
            PlannerListAdapter owner,
            JournalTemplate item,
            int position) {

        this.mode = 1;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {

            // Mode 0 and any mode other than 1 both go to tooltipController, and only while
            // position is not -1. Mode 1 has no such position check.
            case 0:
                ItemActionListener dupListener = owner.tooltipController;
                if (dupListener != null && position != -1) {
                    dupListener.onAction(item);
                }
                break;

            case 1:
                // item click
                TemplateClickListener clickListener = owner.cardListener;
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
                break;

            default:
                ItemActionListener delListener = owner.tooltipController;
                if (delListener != null && position != -1) {
                    delListener.onAction(item);
                }
                break;
        }
    }
}
