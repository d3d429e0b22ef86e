package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The category pages of the templates screen: one page per fragment the screen built for its
 * categories (For You first when shown), titled by category, remembering the page on screen.
 */
public class TemplatePagerAdapter extends FragmentStatePagerAdapter {
    /** The screen's category pages, in order (the screen keeps filling this list). */
    public final java.util.List<Fragment> fragments;
    /** The screen's categories, one per page, for the titles. */
    public final java.util.List<Category> categories;
    /** The page now shown. */
    public Fragment currentFragment;

    public TemplatePagerAdapter(java.util.List<Fragment> fragments, java.util.List<Category> categories, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (categories == null || position < 0 || position >= categories.size()) {
            return null;
        }
        return categories.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
