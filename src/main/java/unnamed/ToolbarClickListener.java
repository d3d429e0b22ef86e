/*
 * Handles clicks on ParentSearchFragment's search toolbar, with the mode fixed at construction
 * choosing the action. Every mode first closes the search. Mode 0 then opens a template search
 * dialog and mode 1 does nothing more. Any other mode hides the clear icon and calls k0(0) on the
 * RecyclerView of the adapter's current fragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final ParentSearchFragment owner;

    public ToolbarClickListener(ParentSearchFragment parentSearchFragment, int i) {
        this.mode = i;
        this.owner = parentSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ParentSearchFragment parentSearchFragment = this.owner;
        switch (i) {
            case 0:
                parentSearchFragment.closeSearch();
                // The dialog is shown through the child fragment manager under the tag lp3, which
                // ties it to this fragment's lifecycle.
                TemplateSearchDialog.newInstance("templates_tab", false).show(parentSearchFragment.getChildFragmentManager(), "lp3");
                return;
            case 1:
                parentSearchFragment.closeSearch();
                return;
            default:
                parentSearchFragment.closeSearch();
                ImageView imageView = parentSearchFragment.clearIcon;
                if (imageView != null) {
                    // Visibility 8 is View.GONE, so the icon also gives up its layout space.
                    imageView.setVisibility(8);
                }
                // Only the adapter's current fragment is affected. SampleImageListFragment is
                // tested first, then DesignListFragment; a null adapter, another fragment type or
                // a null RecyclerView ends the click with no further change.
                TabFragmentPagerAdapter tabFragmentPagerAdapter = parentSearchFragment.adapter;
                if (tabFragmentPagerAdapter != null) {
                    Fragment fragment = tabFragmentPagerAdapter.currentFragment;
                    if (fragment instanceof SampleImageListFragment) {
                        RecyclerView recyclerView = ((SampleImageListFragment) fragment).recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                }
                if (tabFragmentPagerAdapter != null) {
                    Fragment fragment2 = tabFragmentPagerAdapter.currentFragment;
                    if (fragment2 instanceof DesignListFragment) {
                        RecyclerView recyclerView2 = ((DesignListFragment) fragment2).recyclerView;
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
