package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.relex.circleindicator.CircleIndicator2;

/**
 * One adapter observer serving several behaviours picked by type: 0 refreshes a circle indicator,
 * 1 forwards to a DataChangeHandler, 2 relays to a merged adapter, and anything else runs an
 * Action.
 */
public final class ObserverDispatcher extends AdapterChangeObserver {
    public final int type;
    public final Object target;

    @Override
    public final void onChanged() {
        switch (type) {
            case 0:
                // The indicator's own observer rebuilds the dots when the item count changes.
                ((CircleIndicator2) this.target).getAdapterDataObserver().onChanged();
                return;
            case 1:
                ((DataChangeHandler) this.target).onDataChanged(true);
                break;
            case 2:
                AdapterBinder binder = (AdapterBinder) this.target;
                // Recounts from the wrapped adapter, since a full change gives no deltas.
                binder.itemCount = binder.adapter.getItemCount();
                AppPreferences settings = binder.settings;
                ((MergedAdapter) settings.favoriteListType).notifyDataSetChanged();
                settings.updateStateRestorationPolicy();
                break;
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
            case 3:
                ((Function0) target).invoke();
                return;
            default:
                super.onItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object o) {
        switch (type) {
            case 0:
                // Type 0 ignores the payload and treats the event as a plain range change followed
                // by a full refresh.
                this.onItemRangeChanged(positionStart, itemCount);
                this.onChanged();
                return;
            case 1:
                this.onChanged();
                return;
            case 2:
                AdapterBinder binder = (AdapterBinder) this.target;
                AppPreferences settings = binder.settings;
                // Child positions are shifted by this wrapper's offset inside the merged adapter,
                // e.g. offset 5 turns child position 2 into 7.
                int offset = settings.getWrapperOffset(binder);
                ((MergedAdapter) settings.favoriteListType).notifyItemRangeChanged(positionStart + offset, itemCount, o);
                return;
            default:
                onItemRangeChanged(positionStart, itemCount);
                ((Function0) this.target).invoke();
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (this.type) {
            case 0:
            case 1:
                this.onChanged();
                return;
            case 2:
                AdapterBinder binder = (AdapterBinder) this.target;
                // The local count must track inserts and removes so the empty checks below stay
                // correct.
                binder.itemCount += itemCount;
                AppPreferences settings = binder.settings;
                int offset = settings.getWrapperOffset(binder);
                ((MergedAdapter) settings.favoriteListType).notifyItemRangeInserted(positionStart + offset, itemCount);
                // Under PREVENT_WHEN_EMPTY, going from empty to nonempty can change whether state
                // may be restored.
                if (binder.itemCount > 0 && binder.adapter.getStateRestorationPolicy() == RestorationPolicy.PREVENT_WHEN_EMPTY) {
                    binder.settings.updateStateRestorationPolicy();
                }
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
            case 2:
                AdapterBinder binder = (AdapterBinder) this.target;
                AppPreferences settings = binder.settings;
                int offset = settings.getWrapperOffset(binder);
                ((MergedAdapter) settings.favoriteListType).notifyItemMoved(fromPosition + offset, toPosition + offset);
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
            case 2:
                AdapterBinder binder = (AdapterBinder) this.target;
                binder.itemCount -= itemCount;
                AppPreferences settings = binder.settings;
                int offset = settings.getWrapperOffset(binder);
                ((MergedAdapter) settings.favoriteListType).notifyItemRangeRemoved(positionStart + offset, itemCount);
                // Mirrors the insert case for the change from nonempty to empty.
                if (binder.itemCount < 1 && binder.adapter.getStateRestorationPolicy() == RestorationPolicy.PREVENT_WHEN_EMPTY) {
                    binder.settings.updateStateRestorationPolicy();
                }
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        if (this.type == 2) {
            ((AdapterBinder) this.target).settings.updateStateRestorationPolicy();
        } else {
            super.onStateRestorationPolicyChanged();
        }
    }
}
