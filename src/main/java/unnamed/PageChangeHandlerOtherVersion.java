package unnamed;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import java.util.ArrayList;

/**
 * PageChangeHandler's kinds 0, 1, 2 (onPageSelected; kind 2's scroll callbacks too), moved here unchanged: no code in the tree constructs these kinds (their
 * screens build other listeners, or are another version's), and their bodies name members the
 * running classes do not have. This file stays on left-out.txt.
 */
final class PageChangeHandlerOtherVersion {
    static final class PageChangeHandler {
    public int kind;
    public Object target;

    public final void run(Object arg) {
        switch (kind) {
            case 0: {
                PageChangeCallback callback = (PageChangeCallback) target;
                // The host must be alive and the fragment added before the catalog list is read.
                if (AppUtils.isContextAlive(callback.hostActivity) && callback.isAdded()) {
                    ArrayList arrayList = callback.catalogList;
                    // The selected catalog id is stored globally in AppConstants, so other screens
                    // see the latest page choice.
                    if (arrayList != null && index <= (arrayList.size() + 1) && callback.catalogList.get(index) != null && ((Category) callback.catalogList.get(index)).getCatalogId() != null) {
                        AppConstants.selectedCatalogId = ((Category) callback.catalogList.get(index)).getCatalogId();
                    }
                }
                if (AppUtils.isContextAlive(callback.activity) && callback.isAdded()) {
                    ActivityUtils.onPageChanged(callback.activity);
                    return;
                }
                return;
            }
            case 1:{
                ParentSheet parentSheet = (ParentSheet) target;
                // Each selection flips currentToggle between 0 and toggleValue.
                if (parentSheet.currentToggle == 0) {
                    parentSheet.currentToggle = parentSheet.toggleValue;
                } else {
                    parentSheet.currentToggle = 0;
                }
                if (parentSheet.tabAdapter != null) {
                    RecyclerView recyclerView = parentSheet.tabRecyclerView;
                    if (recyclerView != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null && index >= 0) {
                            View listView = parentSheet.tabRecyclerView;
                            if (listView != null && index >= 0) {
                                // The last argument tells TabSmoothScroller which mode to use;
                                // this sheet passes 1, the favorite fragment passes 3.
                                RecyclerView.SmoothScroller smoothScroller = new TabSmoothScroller(parentSheet, listView.getContext(), layoutManager, 1);
                                smoothScroller.setTargetPosition(index);
                                layoutManager.startSmoothScroll(smoothScroller);
                            }
                        }
                        TabAdapter adapter = parentSheet.tabAdapter;
                        // notifyDataSetChanged rebinds every tab so the old highlight clears.
                        adapter.selectedPosition = index;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 2: {
                FavoriteFragmentC favoriteFragmentC = (FavoriteFragmentC) target;
                if (favoriteFragmentC.currentToggle == 0) {
                    favoriteFragmentC.currentToggle = favoriteFragmentC.toggleValue;
                } else {
                    favoriteFragmentC.currentToggle = 0;
                }
                if (favoriteFragmentC.tabAdapter != null) {
                    RecyclerView recyclerView = favoriteFragmentC.tabRecyclerView;
                    if (recyclerView != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null && index >= 0) {
                            View listView = favoriteFragmentC.tabRecyclerView;
                            if (listView != null && index >= 0) {
                                RecyclerView.SmoothScroller smoothScroller = new TabSmoothScroller(favoriteFragmentC, listView.getContext(), layoutManager, 3);
                                smoothScroller.setTargetPosition(index);
                                layoutManager.startSmoothScroll(smoothScroller);
                            }
                        }
                        TabAdapter adapter = favoriteFragmentC.tabAdapter;
                        adapter.selectedPosition = index;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }

    // onPageScrollStateChanged and onPageScrolled of kind 2 (FavoriteFragmentC), moved here
    // unchanged too: they only read the fragment's TAG.
    public final void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 2:
                String unused = ((FavoriteFragmentC) this.target).TAG;
                break;
        }
    }

    public final void onPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 2:
                String unused = ((FavoriteFragmentC) this.target).TAG;
                break;
        }
    }
    }
}
