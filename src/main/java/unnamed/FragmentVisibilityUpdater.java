/*
 * Brings the fragments of a ViewPager2 fragment adapter in line with the page on screen. Once
 * scrolling has settled, the current page's fragment is capped at RESUMED and given menu
 * visibility, while other added fragments are capped at STARTED with their menus hidden. All of
 * these changes go into one transaction that is committed immediately. lastItemId remembers the
 * last page handled, so repeat calls for that page are skipped unless forced.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentVisibilityUpdater {

    public final FragmentViewUtils adapter;

    public FragmentsObserver fragments;

    public ViewPager2 viewPager;

    public StateObserver stateAdapter;

    public ObserverDispatcher transactionHelper;

    public long lastItemId;

    public FragmentVisibilityUpdater(FragmentViewUtils adapter) {
        this.adapter = adapter;
        // -1 means no page has been handled yet.
        lastItemId = -1L;
    }

    /**
     * Throws IllegalStateException when the RecyclerView's direct parent is not a ViewPager2.
     */
    public static ViewPager2 getViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }

        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    public final void updateFragmentVisibility(boolean forceUpdate) {
        androidx.fragment.app.FragmentManager fragmentManager = adapter.fragmentManager;

        ActionCallback2 fragmentMaxLifecycleEnforcer = adapter.callbacks;
        androidx.collection.LongSparseArray mFragments = adapter.fragments;
        // Transactions cannot be committed after the FragmentManager has saved state, so the
        // update waits for a later call.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // Only settled pages are handled; calls made mid-drag or mid-settle return without
        // changes.
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (mFragments.size() == 0) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Guards against a current index that lies beyond the adapter's item count.
        if (currentItem >= adapter.getItemCount()) {
            return;
        }

        long currentItemId = adapter.getItemId(currentItem);
        // Same page as the one last handled: there is nothing to do unless forceUpdate is true.
        if (currentItemId == lastItemId && !forceUpdate) {
            return;
        }

        Fragment currentItemFragment = (Fragment) mFragments.get(currentItemId);
        if (currentItemFragment == null || !currentItemFragment.isAdded()) {
            return;
        }

        // Recorded only after the current fragment is known to be added, so a call skipped earlier
        // is retried for the same page later.
        lastItemId = currentItemId;
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment toResume = null;
        List<List> fragmentsAndStates = new ArrayList<>();
        for (int ix = 0; ix < mFragments.size(); ix++) {
            long key = mFragments.keyAt(ix);
            Fragment fragment = (Fragment) mFragments.valueAt(ix);
            if (!fragment.isAdded()) {
                continue;
            }
            if (key != currentItemId) {
                fragmentTransaction.setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED);
                List states = new ArrayList<>();
                Iterator iterator = fragmentMaxLifecycleEnforcer.listeners.iterator();
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    throw new ClassCastException();
                }
                fragmentsAndStates.add(states);
            } else {
                toResume = fragment;
            }
            // Only the current fragment gets menu visibility.
            fragment.setMenuVisibility(key == currentItemId);
        }
        // The current fragment is handled after the loop, so its entry is appended last.
        if (toResume != null) {
            fragmentTransaction.setMaxLifecycle(toResume, androidx.lifecycle.Lifecycle.State.RESUMED);
            List states = new ArrayList<>();
            Iterator iterator = fragmentMaxLifecycleEnforcer.listeners.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
            fragmentsAndStates.add(states);
        }

        // Nothing is committed or dispatched when no lifecycle cap was set. After commitNow the
        // list is reversed, so the current fragment's entry is dispatched first and the others
        // follow in reverse key order.
        if (!fragmentTransaction.isEmpty()) {
            fragmentTransaction.commitNow();
            Collections.reverse(fragmentsAndStates);
            for (List data : fragmentsAndStates) {
                ActionCallback2.dispatchAll(data);
            }
        }
    }

}
