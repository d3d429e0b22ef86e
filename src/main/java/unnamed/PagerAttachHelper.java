package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Type 0 handles a ViewPager2 with a RecyclerView adapter. Every other value handles a classic
 * ViewPager with a PagerAdapterRef. Arguments of the wrong kind throw ClassCastException at the
 * casts.
 */
public final class PagerAttachHelper extends Logger2 {
    public final int type;

    public PagerAttachHelper(int i) {
        this.type = i;
    }

    public final void attachCallback(Object obj, Object obj2, DataChangeCallback callback) {
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) obj2;
                // Only the pager is null-checked. The adapter is dereferenced directly, so it must
                // be non-null.
                Preconditions.checkNotNullParameter(viewPager2, "attachable");
                adapter.registerAdapterDataObserver(new ObserverDispatcher(callback, 3));
                return;
            default:
                ViewPager viewPager = (ViewPager) obj;
                PagerAdapterRef pagerAdapterRef = (PagerAdapterRef) obj2;
                Preconditions.checkNotNullParameter(viewPager, "attachable");
                MultiDataObserver multiDataObserver = new MultiDataObserver(callback, 3);
                pagerAdapterRef.observable.registerObserver(multiDataObserver);
                return;
        }
    }

    public final ItemSource createPager(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) obj2;
                Preconditions.checkNotNullParameter(viewPager2, "attachable");
                return new DeviceInfo(viewPager2);
            default:
                ViewPager viewPager = (ViewPager) obj;
                PagerAdapterRef pagerAdapterRef = (PagerAdapterRef) obj2;
                Preconditions.checkNotNullParameter(viewPager, "attachable");
                // A classic ViewPager is wrapped in a fresh PlannerActionHandler with the pager
                // stored as secondary.
                PlannerActionHandler plannerActionHandler = new PlannerActionHandler();
                plannerActionHandler.secondary = viewPager;
                return plannerActionHandler;
        }
    }

    /**
     * Returns whatever adapter the pager currently holds, which is null if none is set.
     */
    public final Object getAdapter(Object obj) {
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                Preconditions.checkNotNullParameter(viewPager2, "attachable");
                return viewPager2.getAdapter();
            default:
                ViewPager viewPager = (ViewPager) obj;
                Preconditions.checkNotNullParameter(viewPager, "attachable");
                return viewPager.getAdapter();
        }
    }
}
