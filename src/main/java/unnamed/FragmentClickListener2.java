/*
 * Click handler for a template list screen, where mode picks the action and every mode first calls
 * showTooltip. Mode 0 then opens an AI assistant bottom sheet in the child fragment manager. Mode
 * 1 does nothing more. Other modes hide bottomTopButton and scroll the list of the pager's current
 * page, when that page is one of two known list fragments.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int mode;
    public final TemplateListFragment fragment;

    public FragmentClickListener2(TemplateListFragment templateListFragment, int i) {
        this.mode = i;
        this.fragment = templateListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        TemplateListFragment templateListFragment = this.fragment;
        switch (i) {
            case 0:
                templateListFragment.showTooltip();
                // Shown through the child fragment manager, so the sheet belongs to this fragment
                // rather than to the activity; lp3 is its tag there.
                AiAssistantBottomSheet.newInstance("templates_tab", false).show(templateListFragment.getChildFragmentManager(), "lp3");
                return;
            case 1:
                templateListFragment.showTooltip();
                return;
            default:
                templateListFragment.showTooltip();
                ImageView imageView = templateListFragment.bottomTopButton;
                if (imageView != null) {
                    // 8 is View.GONE, so the button also stops taking layout space.
                    imageView.setVisibility(8);
                }
                TabFragmentPagerAdapter tabFragmentPagerAdapter = templateListFragment.pagerAdapter;
                if (tabFragmentPagerAdapter != null) {
                    // Only SampleImageListFragment and DesignListFragment pages are scrolled; any
                    // other page type, a missing adapter or a missing list leaves the scroll as it
                    // is.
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
                // Reached when there is no adapter or the current page is not a
                // SampleImageListFragment, which is why the adapter check is repeated.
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
