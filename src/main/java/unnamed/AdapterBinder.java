/*
 * Ties a RecyclerView adapter to preferences, an item provider and a newly built ImageLoader, then
 * begins observing the adapter through an ObserverDispatcher that holds a reference back to this
 * binder.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class AdapterBinder {
    public final RecyclerView.Adapter<?> adapter;
    public final AppPreferences settings;

    public final ImageLoader helper;
    public final ItemProvider listener;

    public int itemCount;
    public final ObserverDispatcher dataObserver = new ObserverDispatcher(this, 2);

    public AdapterBinder(
        RecyclerView.Adapter<?> adapter,
        AppPreferences settings,
        CharBuffer2 requestSource,
        ItemProvider itemProvider
    ) {
        this.adapter = adapter;
        this.settings = settings;

        // A null request source throws here, before any loader is built.
        Objects.requireNonNull(requestSource);
        ImageLoader loader = new ImageLoader();
        loader.source = requestSource;
        loader.forwardMap = new SparseIntArray(1);
        loader.reverseMap = new SparseIntArray(1);
        loader.owner = this;
        this.helper = loader;
        this.listener = itemProvider;

        // The count is read before the observer is registered, so it reflects the adapter as it
        // stood when observation began.
        this.itemCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(dataObserver);
    }
}
