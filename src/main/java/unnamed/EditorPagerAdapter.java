package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The editor's ViewPager2 adapter: it shows the page fragments the editor builds, in list order
 * (an edge page, the planner pages, an edge page). Items are keyed by fragment identity, so a
 * page inserted in the middle keeps the fragments around it.
 */
public final class EditorPagerAdapter extends FragmentStateAdapter {
    public final PlannerEditorFragment editor;
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public EditorPagerAdapter(PlannerEditorFragment editor, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.editor = editor;
    }

    /** Puts a page fragment at the position without telling the pager; the caller notifies it. */
    public static void addFragment(EditorPagerAdapter adapter, Fragment fragment, int position) {
        adapter.fragmentList.add(position, fragment);
        adapter.titles.add(position, "");
    }

    /** Puts a page fragment at the position and tells the pager about the new item. */
    public static void insertFragment(EditorPagerAdapter adapter, Fragment fragment, int position) {
        addFragment(adapter, fragment, position);
        adapter.notifyItemInserted(position);
    }

    /** The page fragment at the position, or null outside the list. */
    public Fragment getFragmentAt(int position) {
        return position >= 0 && position < fragmentList.size() ? fragmentList.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragmentList) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }

    /** The fragment shown at position; the name the editor's touch forwarding calls for getFragmentAt. */
    public Fragment fragmentAt(int position) {
        return getFragmentAt(position);
    }

    /** The page-copy step's name for addFragment: puts the page at the position; the caller refreshes the item. */
    public static void attachFragment(EditorPagerAdapter adapter, PageFragment fragment, int position) {
        addFragment(adapter, fragment, position);
    }
}
