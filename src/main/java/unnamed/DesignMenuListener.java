package unnamed;

import android.view.View;

/**
 * A tap on a design card in the folder screen's list (PlannerCardAdapter, folder mode; kind 7 is
 * the design-image card): the design goes with the card's position to the adapter's listener (the
 * folder screen's AdapterListener, kind 9, which opens it), when one is set.
 */
public final class DesignMenuListener implements View.OnClickListener {
    public final PlannerCardAdapter adapter;
    public final MultiPageJsonList design;
    public final int position;
    public final int kind;

    public DesignMenuListener(PlannerCardAdapter adapter, MultiPageJsonList design, int position, int kind) {
        this.adapter = adapter;
        this.design = design;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedColor instanceof FontLoadListener) {
            ((FontLoadListener) adapter.selectedColor).onItemClick(position, design);
        }
    }
}
