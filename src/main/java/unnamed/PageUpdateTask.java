/*
 * Synchronises a PlannerEditorFragment's pager with one page, working on the fragment's shared
 * journalData, filledPages, pager and pagerAdapter. Action 0 looks up the page in the design list,
 * records its UUID as filled, prepares the target StickerEditFragment's refresh flag and jumps the
 * pager there. Any other action hides the progress bar, inserts the page and then posts a
 * DelayedRunnable2 carrying the UUID to the pager. Both branches do nothing further when the
 * design list or pager is missing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action 0 marks a page as filled and moves the pager to it.
 * Any other action inserts the page and posts a follow-up to the pager.
 */
public final class PageUpdateTask implements Runnable {
    /**
     * Set only by which constructor is used, never from a caller-supplied value.
     */
    public final int action;
    public final String mainUUID;
    public final PlannerEditorFragment fragment;
    public final PageTemplate updatedPageData;

    /**
     * The two constructors differ only in argument order: page before UUID gives action 1, and
     * UUID before page gives action 0.
     */
    public PageUpdateTask(PlannerEditorFragment plannerEditorFragment, PageTemplate pageItem, String str) {
        this.action = 1;
        this.fragment = plannerEditorFragment;
        this.updatedPageData = pageItem;
        this.mainUUID = str;
    }

    public PageUpdateTask(PlannerEditorFragment plannerEditorFragment, String str, PageTemplate pageItem) {
        this.action = 0;
        this.fragment = plannerEditorFragment;
        this.mainUUID = str;
        this.updatedPageData = pageItem;
    }

    @Override
    public final void run() {
        String str = this.mainUUID;
        PageTemplate pageItem = this.updatedPageData;
        PlannerEditorFragment plannerEditorFragment = this.fragment;
        switch (this.action) {
            case 0:
                ArrayList arrayList = plannerEditorFragment.filledPages;
                MultiPageJsonList journalDesign = plannerEditorFragment.journalData;
                if (journalDesign != null) {
                    // If either the design list or the pager is absent, the task ends without any
                    // effect.
                    if (journalDesign.getJsonListObjArrayList() != null && plannerEditorFragment.pager != null) {
                        MultiPageJsonList journalDesign2 = plannerEditorFragment.journalData;
                        ArrayList<PageTemplate> jsonListObjArrayList = journalDesign2.getJsonListObjArrayList();
                        // indexOf relies on PageTemplate equality; a page no longer in the design list
                        // yields -1, and then nothing is recorded and the pager does not move.
                        int i = jsonListObjArrayList.indexOf(pageItem);
                        if (i != -1) {
                            arrayList.add(str);
                            Objects.toString(arrayList);
                            if (plannerEditorFragment.pagerAdapter != null) {
                                PW_ZoomLayout zoomLayoutPlancraft = plannerEditorFragment.getZoomLayout();
                                // Pager items are one ahead of design-list indices. A page at list
                                // index 2 is shown at pager item 3, so both this lookup and
                                // setCurrentItem use i + 1.
                                Fragment fragmentGetFragment = plannerEditorFragment.pagerAdapter.getFragment(i + 1);
                                if (fragmentGetFragment instanceof StickerEditFragment) {
                                    ((StickerEditFragment) fragmentGetFragment).isRefreshing = zoomLayoutPlancraft.getCurrentZoom() == zoomLayoutPlancraft.getAvgZoom();
                                }
                            }
                            // Passing false jumps straight to the item without a scroll animation.
                            plannerEditorFragment.pager.setCurrentItem(i + 1, false);
                            pageItem.getMainUUID();
                            // 0 is View.VISIBLE, so the add button is shown again after the jump.
                            plannerEditorFragment.addButton.setVisibility(0);
                            break;
                        }
                    }
                }
                break;
            default:
                // The progress bar is hidden and the page inserted even when the follow-up below
                // is not posted.
                plannerEditorFragment.hideDefaultProgressBar();
                plannerEditorFragment.insertPlannerPage(pageItem, null);
                MultiPageJsonList journalDesign3 = plannerEditorFragment.journalData;
                if (journalDesign3 != null) {
                    // The follow-up is posted only when the list and pager exist. View.post queues
                    // it on the UI thread, so it runs after the current work, including the
                    // insertion above.
                    if (journalDesign3.getJsonListObjArrayList() != null && plannerEditorFragment.pager != null) {
                        View view = plannerEditorFragment.pager;
                        view.post(new DelayedRunnable2(22, plannerEditorFragment, str));
                        break;
                    }
                }
                break;
        }
    }
}
