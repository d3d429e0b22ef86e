/*
 * One page-change listener serves several pagers. The kind given at construction picks the
 * behaviour, and the target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException on first use. Kind 3 switches an intro screen between its first-page and
 * last-page views. Kind 4 records the sticker catalog reached by swiping and notifies the host
 * activity. Any kind outside 0, 1, 3 and 4 passes scroll progress to a PageTransformer, while
 * kinds 0 and 1 react to no callback.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.fragment.intro.activity.PW_IntroActivity;

import java.util.ArrayList;

public final class PageChangeHandler implements ViewPager.OnPageChangeListener {
    /**
     * Chooses the branch in each callback and stays fixed for the listener's life.
     */
    public final int kind;
    /**
     * Its type depends on kind: an intro activity for 3, a sticker catalog fragment for 4, and a
     * PageTransformer for the default branch.
     */
    public final Object target;

    public PageChangeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final  void resetIndicator(int i) {
    }

    private final  void hideSpinner(int i) {
    }

    private final  void showSpinner(int i) {
    }

    private final  void clearHighlight(int i) {
    }

    private final  void fadeOverlay(float f, int i, int i2) {
    }

    private final  void slideOverlay(float f, int i, int i2) {
    }

    private final  void scaleOverlay(float f, int i, int i2) {
    }

    private final  void tintOverlay(float f, int i, int i2) {
    }

    private final  void updateCounter(int i) {
    }





    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        // Only kind 2 (FavoriteFragmentC, staying out; PageChangeHandlerOtherVersion) acted here.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    /**
     * In the default branch the offset fraction and then the page position go to setScrollOffset,
     * the reverse of this callback's argument order.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                ((PageTransformer) this.target).setScrollOffset(f, i);
                return;
            case 3:
                return;
            case 4:
                return;
        }

    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int index) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3: {
                PW_IntroActivity activity1 = (PW_IntroActivity) target;
                // While the activity has paging locked, selections leave the intro views
                // unchanged.
                if (activity1.pageLocked) {
                    return;
                }
                // Page 0 shows the first-page view and hides the last-page view, skipping
                // whichever of them is null.
                if (index == 0) {
                    View view = activity1.lastPageView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View view2 = activity1.firstPageView;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);

                    }
                    return;
                }
                if (index == 1) {
                    // Page 1 closes any open intro dialog, swaps the two views the other way and
                    // sets the action text from a remote config flag. Any other page index changes
                    // nothing.
                    android.app.Dialog introDialog = activity1.introDialog;
                    if (introDialog != null) {
                        introDialog.dismiss();
                    }
                    View view3 = activity1.lastPageView;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                    View view4 = activity1.firstPageView;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                    if (RemoteConfigManager.getInstance().isOnboardingMotivationEnabled()) {
                        TextView textView = activity1.actionText;
                        if (textView != null) {
                            textView.setText(R.string.i_am_ready);
                        }
                    } else {
                        TextView textView2 = activity1.actionText;
                        if (textView2 != null) {
                            textView2.setText(R.string.begin_your_transformation);
                        }
                    }
                    return;
                }
                return;
            }
            case 4: {
                StickerCatalogFragment stickerCatalogFragment = (StickerCatalogFragment) target;
                ArrayList catalogStickerId = stickerCatalogFragment.catalogItems;
                // The catalog id goes into the shared AppConstants field only when the context is
                // alive, the fragment is added, the list exists, and both the entry at this index
                // and its id are non-null.
                if (AppUtils.isContextAlive(stickerCatalogFragment.activity3) && stickerCatalogFragment.isAdded() && catalogStickerId != null && index <= (catalogStickerId.size() + 1) && catalogStickerId.get(index) != null && ((Category) catalogStickerId.get(index)).getCatalogId() != null) {
                    AppConstants.selectedCatalogId = ((Category) catalogStickerId.get(index)).getCatalogId();
                }
                // The notification checks a different activity field than the id update above, so
                // either step can run without the other.
                if (AppUtils.isContextAlive(stickerCatalogFragment.activity) && stickerCatalogFragment.isAdded()) {
                    ActivityUtils.onPageChanged(stickerCatalogFragment.activity);
                    return;
                }
                return;
            }
        }

    }
}
