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
    public final FavoriteFragmentC host;
    /** The page now shown. */
    public Fragment currentFragment;

    public TemplatePagerAdapter(FavoriteFragmentC host, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
    }

    @Override
    public int getCount() {
        return host.fragments == null ? 0 : host.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return host.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (host.categories == null || position < 0 || position >= host.categories.size()) {
            return null;
        }
        return host.categories.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
