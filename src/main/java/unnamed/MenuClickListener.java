package unnamed;

import android.view.View;

/**
 * The menu and unlock buttons of a card in the home list (MyDesignPlannerAdapter, outside move
 * mode). Kind 0 is a folder's menu button and kind 1 a planner's: both open the card's menu through
 * the list's dispatcher, as DesignClickListener does. Kind 2 is the unlock button of a locked
 * card: it opens the card through the dispatcher's item-click path, the same as tapping the card.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final MyDesignPlannerAdapter adapter;
    public final MultiPageJsonList design;
    public final int kind;

    public MenuClickListener(MyDesignPlannerAdapter adapter, MultiPageJsonList design, int kind) {
        this.adapter = adapter;
        this.design = design;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ActionDispatcher2 dispatcher = adapter.syncHelper;
        if (dispatcher == null) {
            return;
        }
        if (kind == 2) {
            dispatcher.onItemClick(kind, (Object) design);
        } else {
            dispatcher.showMoreMenu(view, design);
        }
    }
}
