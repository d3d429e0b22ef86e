package unnamed;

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
                CircleIndicator2 indicator = (CircleIndicator2) this.target;
                RecyclerView recyclerView = indicator.k;
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int i = 0;
                    int itemCount = adapter != null ? adapter.getItemCount() : 0;
                    // Rebuilds the indicator only when the item count no longer matches the number
                    // of indicator dots.
                    if (itemCount != indicator.getChildCount()) {
                        int currentPosition = -1;
                        // A stored position beyond the new item count is reset to -1; otherwise it
                        // is re-read from the snapped view, or -1 if there is none.
                        if (indicator.j < itemCount) {
                            RecyclerView.LayoutManager layoutManager = indicator.k.getLayoutManager();
                            View view;
                            int position;
                            if (layoutManager != null && (view = indicator.o.findSnapView(layoutManager)) != null) {
                                position = layoutManager.getPosition(view);
                            } else {
                                position = -1;
                            }
                            indicator.j = position;
                        } else {
                            indicator.j = -1;
                        }

                        RecyclerView.Adapter currentAdapter = indicator.k.getAdapter();
                        if (currentAdapter != null) {
                            i = currentAdapter.getItemCount();
                        }

                        RecyclerView.LayoutManager snapLayoutManager = indicator.k.getLayoutManager();
                        if (snapLayoutManager != null) {
                            View snapView = indicator.o.findSnapView(snapLayoutManager);
                            if (snapView != null) {
                                currentPosition = snapLayoutManager.getPosition(snapView);
                            }
                        }

                        indicator.a(i, currentPosition);
                    }
                }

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
                ((Action) this.target).invoke();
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
                ((Action) target).invoke();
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
                ((Action) this.target).invoke();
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
                ((Action) this.target).invoke();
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
                ((Action) this.target).invoke();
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
                ((Action) this.target).invoke();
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
