/*
 * RecyclerView holder whose item view is the binding's root view, cast to LinearLayout; the
 * binding itself is kept for later use.
 */
package unnamed;

import android.widget.LinearLayout;

public final class MenuViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ConstraintsTracker binding;

    public MenuViewHolder2(ConstraintsTracker binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
