/*
 * Fragment pager adapter that serves either a ParentSearchFragment or a TemplateListFragment,
 * chosen once by the constructor. Both modes behave the same and differ only in which source they
 * read. The page count and titles come from the source's categories list, and pages come from its
 * parallel fragments list. Fragments handed out by e are remembered by position in a SparseArray
 * until a removes them, and i records the last object it was given.
 */
package unnamed;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TabFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * 0 when the source is a ParentSearchFragment, 1 when it is a TemplateListFragment; every
     * method casts source according to this value.
     */
    public final int kind;
    /**
     * Holds the last object passed to setPrimaryItem; it starts null and changes only when a different instance
     * arrives.
     */
    public Fragment currentFragment;
    public final Fragment source;
    /**
     * Maps a position to the fragment that instantiateItem returned for it. destroyItem deletes the entry, and a later instantiateItem
     * for the same position overwrites it.
     */
    public final SparseArray fragmentsByPosition;

    public TabFragmentPagerAdapter(ParentSearchFragment parentSearchFragment, androidx.fragment.app.FragmentManager manager) {
        super(manager, 0);
        this.kind = 0;
        this.fragmentsByPosition = new SparseArray();
        this.source = parentSearchFragment;
    }

    public TabFragmentPagerAdapter(TemplateListFragment templateListFragment, androidx.fragment.app.FragmentManager manager) {
        super(manager, 0);
        this.kind = 1;
        this.fragmentsByPosition = new SparseArray();
        this.source = templateListFragment;
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object object) {
        switch (kind) {
            case 0:
                // The entry is dropped before the parent class handles the call, so the map never
                // keeps a fragment for a position that has been removed.
                this.fragmentsByPosition.remove(position);
                super.destroyItem(viewPager, position, object);
                return;
            default:
                this.fragmentsByPosition.remove(position);
                super.destroyItem(viewPager, position, object);
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                return ((ParentSearchFragment) this.source).categories.size();
            default:
                return ((TemplateListFragment) this.source).categories.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (kind) {
            case 0:
                // Positions index fragments and categories in parallel, so page n shows
                // fragments[n] titled by categories[n].
                return (Fragment) ((ParentSearchFragment) this.source).fragments.get(position);
            default:
                return (Fragment) ((TemplateListFragment) this.source).fragments.get(position);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        ArrayList arrayList;
        switch (kind) {
            case 0:
                ParentSearchFragment parentSearchFragment = (ParentSearchFragment) this.source;
                arrayList = parentSearchFragment.categories;
                // The title falls back to the empty string when the list, the entry at this
                // position, or its name is null.
                if (arrayList != null && arrayList.get(position) != null && ((Category) parentSearchFragment.categories.get(position)).getName() != null) {
                    return ((Category) parentSearchFragment.categories.get(position)).getName();
                }
                break;
            default:
                TemplateListFragment templateListFragment = (TemplateListFragment) this.source;
                arrayList = templateListFragment.categories;
                if (arrayList != null && arrayList.get(position) != null && ((Category) templateListFragment.categories.get(position)).getName() != null) {
                    return ((Category) templateListFragment.categories.get(position)).getName();
                }
                break;
        }
        return "";
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        switch (kind) {
            case 0:
                // The parent produces the fragment, and it is recorded under its position before
                // being returned.
                Fragment fragment = (Fragment) super.instantiateItem(viewPager, position);
                this.fragmentsByPosition.put(position, fragment);
                return fragment;
            default:
                Fragment fragment2 = (Fragment) super.instantiateItem(viewPager, position);
                this.fragmentsByPosition.put(position, fragment2);
                return fragment2;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewPager, int position, Object object) {
        switch (kind) {
            case 0:
                // This is an identity comparison, so an equal but distinct fragment still replaces
                // the stored one.
                if (this.currentFragment != object) {
                    this.currentFragment = (Fragment) object;
                }
                super.setPrimaryItem(viewPager, position, object);
                return;
            default:
                if (this.currentFragment != object) {
                    this.currentFragment = (Fragment) object;
                }
                super.setPrimaryItem(viewPager, position, object);
                return;
        }
    }
}
