package unnamed;

import android.view.View;

/**
 * A tap on an element row of the editor's element sheet (its image, kind 0, or its Lottie icon,
 * kind 1): the element goes with the row's position to the adapter's listener (the sheet's
 * AdapterListener), when one is set and the row is still bound.
 */
public final class ToolsClickListener implements View.OnClickListener {
    public final PlannerCardAdapter adapter;
    public final ToolsViewHolder holder;
    public final ElementInfo element;
    public final int kind;

    public ToolsClickListener(PlannerCardAdapter adapter, ToolsViewHolder holder, ElementInfo element, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.element = element;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.selectedColor instanceof FontLoadListener && position != -1) {
            ((FontLoadListener) adapter.selectedColor).onItemClick(position, element);
        }
    }
}
