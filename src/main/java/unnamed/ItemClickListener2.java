package unnamed;

import android.view.View;

/**
 * Click listener that forwards one of three item actions to the adapter's listener.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final int position;
    public final MultiPageJsonList item;
    public final CardListAdapter owner;


    @Override
    public final void onClick(View v) {
        if (templateAdapter != null) {
            onTemplateCardClick();
            return;
        }
        // 0 selects the primary action, 1 the secondary, and any other value the tertiary.
        switch (actionType) {
            case 0: {
                DesignActionListener listener = (DesignActionListener) owner.extra;
                // The listener is read at click time, so the current adapter listener is used.
                // Clicks are ignored without a listener or at position -1.
                if (listener != null && position != -1) {
                    listener.onPrimaryAction(item);
                }
                return;
            }
            case 1: {
                DesignActionListener listener = (DesignActionListener) owner.extra;
                if (listener != null && position != -1) {
                    listener.onSecondaryAction(item);
                }
                return;
            }
            default: {
                DesignActionListener listener = (DesignActionListener) owner.extra;
                if (listener != null && position != -1) {
                    listener.onTertiaryAction(item);
                }
                return;
            }
        }
    }


    public ItemClickListener2(CardListAdapter adapter, int position, MultiPageJsonList item, int actionType) {
        this.actionType = actionType;
        this.position = position;
        this.item = item;
        this.owner = adapter;
    }

    /** The template grid this click came from (TemplateCardAdapter's cards); null for CardListAdapter. */
    public TemplateCardAdapter templateAdapter;
    /** The tapped card's holder, whose current position is read at click time. */
    public androidx.recyclerview.widget.RecyclerView.ViewHolder templateHolder;
    /** The tapped card's template. */
    public PageTemplate template;

    /**
     * A TemplateCardAdapter card: kind 0 is a sample card, 1 a cover (planner) card. As the search
     * results' cards do, the adapter's tap receiver gets the template with its position; inside the
     * planner editor the editor-side receiver takes it instead (a cover as a planner template).
     */
    public ItemClickListener2(TemplateCardAdapter adapter, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, PageTemplate item, int position, int actionType) {
        this.actionType = actionType;
        this.position = position;
        this.item = null;
        this.owner = null;
        this.templateAdapter = adapter;
        this.templateHolder = holder;
        this.template = item;
    }

    private void onTemplateCardClick() {
        int current = templateHolder.getPosition();
        if (current == -1) {
            return;
        }
        AdapterListener receiver = templateAdapter.clickReceiver();
        TemplateSelectedListener selection = templateAdapter.selectionReceiver();
        if (receiver != null) {
            receiver.onItemClick(current, template);
        } else if (selection != null) {
            if (actionType == 1) {
                selection.onPlannerTemplateSelected(template);
            } else {
                selection.onTemplateSelected(template);
            }
        }
    }
}
