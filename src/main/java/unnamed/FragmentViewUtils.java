package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pager adapter whose pages are fragments: each item id maps to a fragment in {@link #fragments},
 * and a page's fragment view is placed into the page holder's FrameLayout.
 */
public abstract class FragmentViewUtils extends RecyclerView.Adapter<RecyclerHolder> {
    public final FragmentManager fragmentManager;
    /** Fragment event callbacks of the pager. */
    public ActionCallback2 callbacks;
    /** Item id to the fragment of that page. */
    public final LongSparseArray fragments = new LongSparseArray();
    /** True while an {@link #apply()} pass is scheduled and has not run yet. */
    public boolean pending;

    public FragmentViewUtils(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Makes the view the container's only child, taking it from any other parent first. A view
     * already there alone is left as it is.
     */
    public static void addViewToContainer(View view, FrameLayout container) {
        if (container.getChildCount() == 1 && container.getChildAt(0) == view) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
    }

    /**
     * Places the holder's page fragment in its FrameLayout: at once when the fragment's view
     * exists, else by adding the fragment and placing its view once it is created.
     */
    public final void placeView(RecyclerHolder holder) {
        Fragment fragment = (Fragment) fragments.get(holder.getItemId());
        FrameLayout container = (FrameLayout) holder.itemView;
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        if (view != null) {
            addViewToContainer(view, container);
            return;
        }
        if (fragment.isAdded() || fragmentManager.isStateSaved()) {
            return;
        }
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentViewCreatedListener(this, fragment, container), false);
        fragmentManager.beginTransaction().add(fragment, null).commitNow();
    }

    /**
     * Removes the fragments whose item ids are no longer among the adapter's items.
     */
    public final void apply() {
        java.util.HashSet<Long> ids = new java.util.HashSet<>();
        for (int i = 0; i < getItemCount(); i++) {
            ids.add(getItemId(i));
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (!ids.contains(fragments.keyAt(i))) {
                Fragment fragment = (Fragment) fragments.valueAt(i);
                fragments.removeAt(i);
                if (fragment.isAdded() && !fragmentManager.isStateSaved()) {
                    fragmentManager.beginTransaction().remove(fragment).commitNow();
                }
            }
        }
    }
}
