/*
 * RecyclerView row holder whose item view is the binding's first view, cast to LinearLayout; it
 * keeps the owning adapter and the binding itself.
 */
package unnamed;

import android.widget.LinearLayout;

public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final MultiTypeAdapter owner;
    public final AnalyticsTracker binding;

    public BindingViewHolder(MultiTypeAdapter multiTypeAdapter, AnalyticsTracker analyticsTracker) {
        super((LinearLayout) analyticsTracker.first);
        this.owner = multiTypeAdapter;
        this.binding = analyticsTracker;
    }
}
