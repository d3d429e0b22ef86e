/*
 * Runs a refresh on a stored fragment. Kind 0 reloads a MarketplaceFragment's data and any other
 * kind calls onRefresh on a YourPlannerFragment; a fragment of the other type makes the cast throw
 * ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentActionAdapter implements ActionRunnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentActionAdapter(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        switch (this.kind) {
            case 0:
                ((MarketplaceFragment) this.fragment).loadData();
                return;
            default:
                ((YourPlannerFragment) this.fragment).onRefresh();
                return;
        }
    }
}
