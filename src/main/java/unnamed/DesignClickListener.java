package unnamed;

import android.view.View;

/**
 * The menu button of a planner card in the home list's card adapter (MyDesignPlannerAdapter):
 * opens the card's menu through the adapter's list dispatcher
 * ({@link ActionDispatcher2#showMoreMenu}).
 */
public final class DesignClickListener implements View.OnClickListener {
    public final MyDesignPlannerAdapter adapter;
    public final MultiPageJsonList design;

    public DesignClickListener(MyDesignPlannerAdapter adapter, MultiPageJsonList design) {
        this.adapter = adapter;
        this.design = design;
    }

    @Override
    public void onClick(View view) {
        ActionDispatcher2 dispatcher = adapter.syncHelper;
        if (dispatcher != null) {
            dispatcher.showMoreMenu(view, design);
        }
    }
}
