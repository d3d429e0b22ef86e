/*
 * Handles a long click on a list item according to a kind fixed at construction; only kind 1 acts.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.common.util.BiConsumer;
import com.ui.activity.PW_YourPlannerEditActivity;

public final class LongClickListener implements android.view.View.OnLongClickListener {
    /**
     * Every value other than 1 returns false without touching target or payload.
     */
    public final int kind;
    public final RecyclerView.Adapter target;
    public final Object payload;

    public LongClickListener(RecyclerView.Adapter target, Object payload, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0: {
                // Moved unchanged to LongClickListenerOtherVersion: only FontFamilyAdapter builds this
                // kind, and nothing builds that adapter.
                return false;
            }
            case 1: {
                // The adapter's extra field must hold a BiConsumer, or this cast throws
                // ClassCastException.
                BiConsumer clickListener2 = (BiConsumer) ((CardListAdapter) target).extra;
                // Runs only when a listener is set and AppUtils2.pendingSelection is null.
                // Returning true consumes the long click; false lets normal handling continue.
                if (clickListener2 != null && AppUtils2.pendingSelection == null) {
                    clickListener2.accept(v, (PlannerTemplate) payload);
                    return true;
                } else {
                    return false;
                }
            }
            default: {
                // Moved unchanged to LongClickListenerOtherVersion: nothing in the tree builds the
                // suggestion list's kind.
                return false;
            }
        }
    }
}
