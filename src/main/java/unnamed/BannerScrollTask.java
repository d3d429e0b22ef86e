package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.TimerTask;

/**
 * The banner header's timer tick of MultiTypeCardAdapter's header mode: on the pager's thread it
 * turns the banner pager (the binding's third view) to the next page, back to the first after
 * the last.
 */
public final class BannerScrollTask extends TimerTask {
    public final ConstraintsTracker binding;
    public final MultiTypeCardAdapter adapter;

    public BannerScrollTask(ConstraintsTracker binding, MultiTypeCardAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ViewPager2 pager = (ViewPager2) binding.third;
        pager.post(() -> {
            RecyclerView.Adapter pages = pager.getAdapter();
            if (pages == null || pages.getItemCount() == 0) {
                return;
            }
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.getItemCount(), true);
        });
    }
}
