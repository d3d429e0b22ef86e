/*
 * Click handler for one row action in PlannerListAdapter. On each click it reads the adapter's
 * tooltipController and calls one of its methods, chosen by the action code fixed at construction:
 * code 0 calls onPrimaryAction, codes 1 to 3 call onItemAction, and any other code calls
 * onFallbackAction.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener6 implements View.OnClickListener {

    public final PlannerListAdapter host;
    public final int position;
    public final int action;

    /**
     * The JournalTemplate argument is not kept, so this constructor builds the same state as the
     * three-argument one.
     */
    public ActionClickListener6(PlannerListAdapter adapter, int position, JournalTemplate color, int action) {
        this.action = action;
        this.position = position;
        this.host = adapter;
    }

    public ActionClickListener6(PlannerListAdapter adapter, int position, int action) {
        this.action = action;
        this.position = position;
        this.host = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The listener is looked up at click time rather than stored, so a controller set or
        // cleared later is honoured. A null listener or a position of -1 turns the click into a
        // no-op.
        switch (this.action) {
            case 0: {
                ItemActionListener listener = this.host.tooltipController;
                if (listener != null && this.position != -1) {
                    listener.onPrimaryAction();
                }
                break;
            }
            case 1: {
                ItemActionListener listener = this.host.tooltipController;
                if (listener != null && this.position != -1) {
                    listener.onItemAction();
                }
                break;
            }
            case 2: {
                ItemActionListener listener = this.host.tooltipController;
                if (listener != null && this.position != -1) {
                    listener.onItemAction();
                }
                break;
            }
            case 3: {
                ItemActionListener listener = this.host.tooltipController;
                if (listener != null && this.position != -1) {
                    listener.onItemAction();
                }
                break;
            }
            default: {
                ItemActionListener listener = this.host.tooltipController;
                if (listener != null && this.position != -1) {
                    listener.onFallbackAction();
                    break;
                }
                break;
            }
        }
    }
}
