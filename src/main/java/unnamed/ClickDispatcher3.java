/*
 * Sends one click to one of two actions on a UserTagAdapter, chosen by the kind fixed at
 * construction. Kind 0 calls handleClick on the presenter inside the adapter's presenterWrapper.
 * Any other kind scrolls the adapter's recyclerView back to the top. Either action is skipped when
 * its target is null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final int kind;
    public final UserTagAdapter adapter;

    public ClickDispatcher3(UserTagAdapter userTagAdapter, int kind) {
        this.kind = kind;
        this.adapter = userTagAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        UserTagAdapter userTagAdapter = this.adapter;
        switch (kind) {
            case 0:
                PresenterWrapper presenterWrapper = (PresenterWrapper) userTagAdapter.presenterWrapper;
                if (presenterWrapper != null) {
                    ((ScreenPresenter) presenterWrapper.presenter).handleClick();
                    return;
                }
                return;
            // Every kind other than 0 lands here, so kinds 1 and 7 both scroll to position 0.
            default:
                RecyclerView recyclerView = (RecyclerView) userTagAdapter.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
        }
    }
}
