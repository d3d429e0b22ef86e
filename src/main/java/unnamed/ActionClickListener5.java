/*
 * Click handler for the blank-page sheet, where the action code picks what a tap does and every
 * action first calls the sheet's refresh. Action 0 then opens the AI assistant sheet on the
 * templates tab, and action 1 does nothing more. Any other code hides the overlay image and
 * scrolls the list of the page the pager shows back to its first item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionClickListener5 implements View.OnClickListener {

    public final int action;
    public final BlankPageSheet blankPageSheet;

    public ActionClickListener5(BlankPageSheet blankPageSheet, int i) {
        this.action = i;
        this.blankPageSheet = blankPageSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        BlankPageSheet blankPageSheet = this.blankPageSheet;
        // Every code other than 0 and 1 takes the default branch, so 2, 5 and -1 all behave the
        // same.
        switch (i) {
            case 0:
                blankPageSheet.refresh();
                // The assistant sheet is shown with the sheet's child fragment manager, so it
                // belongs to the sheet rather than the activity.
                AiAssistantBottomSheet.newInstance("templates_tab", false).show(blankPageSheet.getChildFragmentManager(), "s82");
                return;
            case 1:
                blankPageSheet.refresh();
                return;
            default:
                blankPageSheet.refresh();
                ImageView imageView = blankPageSheet.overlayView;
                if (imageView != null) {
                    // 8 is View.GONE, so the overlay also stops taking layout space.
                    imageView.setVisibility(8);
                }
                TemplatePagerAdapter pagerAdapter = blankPageSheet.pagerAdapter;
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.currentFragment;
                    // Only a SampleImgListFragment or a ForYouFragment is scrolled. A null
                    // adapter, any other current fragment or a list not yet created leaves the
                    // view as it is.
                    if (fragment instanceof SampleImgListFragment) {
                        RecyclerView recyclerView = ((SampleImgListFragment) fragment).recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                        return;
                    }
                }
                if (pagerAdapter != null) {
                    Fragment fragment2 = pagerAdapter.currentFragment;
                    if (fragment2 instanceof ForYouFragment) {
                        RecyclerView recyclerView2 = ((ForYouFragment) fragment2).recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
