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

    /**
     * The same buttons in the other design list (PlannerCardAdapter, the folder screen's and the
     * pickers'); null for the home list. Kinds 0 (a folder's menu button) and 2 (a planner card's
     * menu button) open the planner menu on the folder screen, as DesignClickListener's folder form
     * does; kinds 1 and 3 (a card's lock icon) hand the design to the adapter's listener, as its
     * card tap (DesignMenuListener) does.
     */
    public PlannerCardAdapter folderAdapter;

    public MenuClickListener(PlannerCardAdapter folderAdapter, MultiPageJsonList design, int kind) {
        this.adapter = null;
        this.folderAdapter = folderAdapter;
        this.design = design;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (folderAdapter != null) {
            if (kind == 0 || kind == 2) {
                if (folderAdapter.context instanceof com.ui.activity.PW_FolderEditActivity) {
                    ((com.ui.activity.PW_FolderEditActivity) folderAdapter.context).showPlannerMenu(view, design);
                }
            } else if (folderAdapter.selectedColor instanceof FontLoadListener) {
                ((FontLoadListener) folderAdapter.selectedColor).onItemClick(kind, (Object) design);
            }
            return;
        }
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
