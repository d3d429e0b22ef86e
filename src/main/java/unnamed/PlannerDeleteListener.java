package unnamed;

import android.content.DialogInterface;

/**
 * The home list's delete confirmation for one card (PlannerListFragment.showDeleteConfirm), as
 * the other version's planner screen deletes (DeleteListener): on Delete (BUTTON_POSITIVE) a card
 * with a server copy needs the network; the server copy is deleted for a signed-in user, the local
 * row, pin and name are dropped, the list reloads and the widgets update. Cancel does nothing.
 */
public final class PlannerDeleteListener implements DialogResultListener {
    public final PlannerListFragment fragment;
    public final MultiPageJsonList card;

    public PlannerDeleteListener(PlannerListFragment fragment, MultiPageJsonList card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        PlannerListFragment fragment = this.fragment;
        if (which != -1 || !AppUtils2.isActivityAlive(fragment.activity)) {
            return;
        }
        MultiPageJsonList card = this.card;
        if (PlannerListFragment.hasDesignId(card) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(fragment.requireActivity());
            return;
        }
        PlannerListFragment.deleteCardDesign(fragment, card, 0);
        Integer reEditId = card.getReEdit_Id();
        if (reEditId != null && reEditId.intValue() != -1) {
            fragment.getDataStore().deleteDesign(reEditId, true);
        }
        PlannerListFragment.removePinnedDesign(card.getDesignId(), String.valueOf(reEditId));
        if (card.getTemplateName() != null) {
            DesignNameStore.getInstance().removeName(card.getTemplateName());
        }
        // A signed-in user's list reloads when the server answers; a signed-out user's at once.
        if (!AppPreferences.getInstance().isLoggedIn()) {
            fragment.updateList(fragment.getDataStore().loadExternalDesigns());
            fragment.updateFooterPadding();
        }
        AppUtils2.updateWidgets(fragment.activity);
    }
}
