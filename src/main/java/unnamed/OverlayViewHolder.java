/*
 * RecyclerView row holder around a ViewGroup item view that also keeps a left view, a right view
 * and a list of entries for later binding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class OverlayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View leftView;
    public final View rightView;
    public final ArrayList entries;

    public OverlayViewHolder(ViewGroup viewGroup, View view, View view2, ArrayList arrayList) {
        super(viewGroup);
        this.leftView = view;
        this.rightView = view2;
        this.entries = arrayList;
    }
}
