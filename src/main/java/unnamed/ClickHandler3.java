/*
 * Click listener that does one of two things, chosen by the mode fixed at construction, and both
 * act on the given MultiViewAdapter. Mode 0 passes the click to the adapter's owning page. Any
 * other mode scrolls the adapter's list back to its top.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickHandler3 implements View.OnClickListener {
    public final int mode;
    public final MultiViewAdapter holder;

    public ClickHandler3(MultiViewAdapter holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }


    @Override
    public final void onClick(View view) {
        int currentMode = mode;
        MultiViewAdapter multiViewAdapter = holder;
        switch (currentMode) {
            case 0:
                FragmentWrapper fragmentWrapper = (FragmentWrapper) multiViewAdapter.owner;
                // If the adapter has no owner, the click does nothing. Otherwise the owner's
                // fragment must be a PageHolder, or the cast throws.
                if (fragmentWrapper != null) {
                    ((PageHolder) fragmentWrapper.fragment).onActionClicked();
                    return;
                }
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) multiViewAdapter.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
        }
    }
}
