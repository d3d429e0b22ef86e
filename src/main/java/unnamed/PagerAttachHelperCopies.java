package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Members of PagerAttachHelper that copy the dots-indicator library's internal pager attachers
 * (registering its data observers on a ViewPager2 or ViewPager adapter and wrapping the pager),
 * moved here unchanged. The served library keeps them internal and no app code calls them; this
 * file stays on left-out.txt.
 */
public final class PagerAttachHelperCopies {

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
}
