package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAction implements Runnable {
    public final int mode;
    public final Fragment fragment;

    public FragmentAction(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Mode 0 expects a MarketplaceFragment (it reloads its lists), every other mode a
     * PlannerListFragment; any other fragment type throws ClassCastException.
     */
    @Override
    public final void run() {
        // PurchaseBottomSheet2 posts its own steps under this class (kinds 1 to 8).
        if (this.fragment instanceof PurchaseBottomSheet2) {
            ((PurchaseBottomSheet2) this.fragment).runPostedStep(this.mode);
            return;
        }
        switch (this.mode) {
            case 0:
                ((MarketplaceFragment) this.fragment).loadData();
                return;
            default:
                ((PlannerListFragment) this.fragment).onSyncStart();
                return;
        }
    }
}
