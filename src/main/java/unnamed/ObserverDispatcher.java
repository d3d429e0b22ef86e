/*
 * Maps RecyclerView adapter notifications onto a single reaction per type. Types 0 and 1 route
 * structural changes through onChanged, while type 3 reacts in the two-argument range-change
 * overload. Payload range changes, inserts, moves and removals each end in exactly one indicator
 * refresh or one action call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.relex.circleindicator.CircleIndicator2;

/**
 * One adapter observer serving several behaviours picked by type: 0 refreshes a circle indicator,
 * and any other type runs its Action (a Function0) on changes.
 */
public final class ObserverDispatcher extends RecyclerView.AdapterDataObserver {
    /**
     * Type 0 needs a CircleIndicator2 target and every other type a Function0; a mismatch throws
     * ClassCastException on the first notification.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onChanged() {
        switch (type) {
            case 0:
                // The indicator's own observer rebuilds the dots when the item count changes.
                ((CircleIndicator2) this.target).getAdapterDataObserver().onChanged();
                return;
            default:
                ((Function0) this.target).invoke();
        }
    }

    public ObserverDispatcher(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        switch (type) {
            // Type 3 acts here, so its three-argument overload only forwards to this one.
            case 3:
                ((Function0) target).invoke();
                return;
            default:
                // The base version does nothing, so types other than 3 take no action in this
                // overload.
                super.onItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object o) {
        switch (type) {
            case 0:
                // For type 0 this reaches the no-op base method, so the real refresh comes from
                // the following onChanged.
                this.onItemRangeChanged(positionStart, itemCount);
                this.onChanged();
                return;
            case 1:
                this.onChanged();
                return;
            case 3:
                onItemRangeChanged(positionStart, itemCount);
                return;
            default:
                // This also reaches the no-op base method, so the action runs once; a type 2
                // change with a payload gives one invoke.
                onItemRangeChanged(positionStart, itemCount);
                ((Function0) this.target).invoke();
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (this.type) {
            // Type 0 refreshes the indicator through onChanged; type 1 reaches its action through
            // onChanged's default branch.
            case 0:
            case 1:
                this.onChanged();
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        switch (this.type) {
            case 0:
                this.onChanged();
                return;
            case 1:
                this.onChanged();
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (this.type) {
            case 0:
            case 1:
                this.onChanged();
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }
}
