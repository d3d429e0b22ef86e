/*
 * Serves a list of fragments and parallel titles to a ViewPager. Callers fill it through
 * addFragment. The pager then asks getCount for the count, getItem for the fragment and
 * getPageTitle for the title at a position. setPrimaryItem records the object handed to it as
 * currentFragment before passing the call on to the superclass. The kind value only picks a
 * switch branch, and every branch runs the same code.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Set by the caller, but no method's result depends on it, since all cases run identical code.
     */
    public final int kind;
    public final ArrayList fragments;
    /**
     * Identity of the last object passed to setPrimaryItem; it stays null until setPrimaryItem first runs.
     */
    public Fragment currentFragment;
    public final ArrayList titles;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, int kind) {
        super(fm, 0);
        this.kind = kind;
        switch (kind) {
            case 1:
            case 2:
            default:
                // Cases 1, 2 and default all fall through to here, so both lists exist for every
                // kind.
                this.fragments = new ArrayList();
                this.titles = new ArrayList();
        }
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        // Keeps titles the same length as fragments, so one position indexes both lists in
        // getPageTitle and getItem.
        this.titles.add(title);
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                return fragments.size();
            case 1:
                return fragments.size();
            default:
                return fragments.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (kind) {
            case 0:
                return (CharSequence)titles.get(position);
            case 1:
                return (CharSequence)titles.get(position);
            default:
                return (CharSequence)titles.get(position);
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        switch (kind) {
            case 0:
                if (currentFragment != object) {
                    currentFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 1:
                if (currentFragment != object) {
                    currentFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            default:
                if (currentFragment != object) {
                    currentFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (kind) {
            case 0:
                return (Fragment) fragments.get(position);
            case 1:
                return (Fragment) fragments.get(position);
            default:
                return (Fragment) fragments.get(position);
        }
    }
}
