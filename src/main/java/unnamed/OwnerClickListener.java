package unnamed;

import android.view.View;

/**
 * A tap on a cover-picker card in the folder screen's list (PlannerCardAdapter, folder mode;
 * kind 13): the design goes with the card's position to the adapter's listener (the folder
 * screen's AdapterListener, kind 9, which opens it), when one is set and the card is still bound.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final PlannerCardAdapter adapter;
    public final int kind;
    public final MultiPageJsonList design;
    public final PickerViewHolder holder;

    public OwnerClickListener(PlannerCardAdapter adapter, int kind, MultiPageJsonList design, PickerViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.design = design;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.selectedColor instanceof FontLoadListener && position != -1) {
            ((FontLoadListener) adapter.selectedColor).onItemClick(position, design);
        }
    }
}
