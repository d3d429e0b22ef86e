/*
 * Moves a page from the selected planner card into another design in two steps. Index 0 runs off
 * the main thread: it loads details for the selected card and the target design when they need
 * syncing, waits for both, downloads cards that lack a re-edit id, then posts a new task with
 * index 1 to the main looper. Index 1 hides the progress bar, checks the page limit, deletes the
 * source card and puts the page at the front of the target. It then saves and syncs the target and
 * opens the editor on it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class PageAddTask implements Runnable {
    /**
     * 0 selects the background loading step, and any other value runs the main-thread step.
     */
    public final int index;
    public final PresenterBinder host;
    public final MultiPageJsonList design;

    public PageAddTask(PresenterBinder presenterBinder, MultiPageJsonList multiPageJsonList, int i) {
        this.index = i;
        this.host = presenterBinder;
        this.design = multiPageJsonList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        MultiPageJsonList multiPageJsonList = this.design;
        PresenterBinder presenterBinder = this.host;
        switch (i) {
            case 0:
                // Loads both designs in the background, then continues on the main thread
                PlannerListFragment plannerListFragment = (PlannerListFragment) presenterBinder.fragment;
                try {
                    // One count per design. Each branch either counts down directly or hands the
                    // latch to the load callback, and the await below blocks until both counts are
                    // gone.
                    CountDownLatch countDownLatch = new CountDownLatch(2);
                    if (PlannerListFragment.isSyncRequired(plannerListFragment.selectedCard)) {
                        plannerListFragment.showDefaultProgressBarWithoutHide();
                        PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher(6, presenterBinder, countDownLatch), plannerListFragment.selectedCard, plannerListFragment.requireActivity());
                    } else {
                        countDownLatch.countDown();
                    }
                    if (PlannerListFragment.isSyncRequired(multiPageJsonList)) {
                        plannerListFragment.showDefaultProgressBarWithoutHide();
                        PlannerDesignUtils.loadDesignDetails(new DesignDetailsCallback(presenterBinder, multiPageJsonList, countDownLatch, 4), multiPageJsonList, plannerListFragment.requireActivity());
                    } else {
                        countDownLatch.countDown();
                    }
                    // Blocks the calling thread until both counts are gone; the UI work is then
                    // posted to the main looper rather than done here.
                    countDownLatch.await();
                    MultiPageJsonList multiPageJsonList2 = plannerListFragment.selectedCard;
                    if (multiPageJsonList2 != null && (multiPageJsonList2.getReEdit_Id() == null || plannerListFragment.selectedCard.getReEdit_Id().intValue() == -1)) {
                        plannerListFragment.downloadCard(plannerListFragment.selectedCard, true);
                    }
                    // This check reads selectedCard for null but the re-edit id of the target
                    // design, so the target is downloaded only while a card is selected.
                    if (plannerListFragment.selectedCard != null && (multiPageJsonList.getReEdit_Id() == null || multiPageJsonList.getReEdit_Id().intValue() == -1)) {
                        plannerListFragment.downloadCard(multiPageJsonList, true);
                    }
                    new Handler(Looper.getMainLooper()).post(new PageAddTask(presenterBinder, multiPageJsonList, 1));
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The progress shown for the loads is hidden again on the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            plannerListFragment.hideDefaultProgressBar();
                        }
                    });
                    return;
                }
            default:
                PlannerListFragment plannerListFragment2 = (PlannerListFragment) presenterBinder.fragment;
                plannerListFragment2.hideDefaultProgressBar();
                RecyclerView recyclerView = (RecyclerView) presenterBinder.recyclerView;
                PageTemplate pageTemplate = (PageTemplate) presenterBinder.template;
                MultiPageJsonList multiPageJsonList3 = plannerListFragment2.selectedCard;
                // Nothing happens when no card is selected or when the target has the same re-edit
                // id as the selected card.
                if (multiPageJsonList3 != null && !multiPageJsonList3.getReEdit_Id().equals(multiPageJsonList.getReEdit_Id())) {
                    ArrayList jsonListObjArrayList = multiPageJsonList.getJsonListObjArrayList();
                    // Goes ahead when billing is supported, when the target has no page list, or
                    // when it has fewer than 3 pages. For example, a target with 3 pages and no
                    // billing opens the purchase screen in the else branch instead.
                    if (AppPreferences.getInstance().isBillingSupported() || jsonListObjArrayList == null || jsonListObjArrayList.size() < 3) {
                        Dialog dialog2 = plannerListFragment2.bottomSheetDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            // Pending move entries are cleared only when the bottom sheet was
                            // open.
                            ArrayList arrayList = plannerListFragment2.moveListAdapterData;
                            if (arrayList != null) {
                                arrayList.clear();
                            }
                        }
                        int reEdit_Id;
                        MultiPageJsonList multiPageJsonList4 = plannerListFragment2.selectedCard;
                        if (multiPageJsonList4 != null) {
                            PlannerListFragment.removePinnedDesign(multiPageJsonList4.getDesignId(), String.valueOf(plannerListFragment2.selectedCard.getReEdit_Id()));
                            // reEdit_Id keeps the source card's id for the widget remapping below,
                            // and -1 skips both the delete and that remapping.
                            reEdit_Id = plannerListFragment2.selectedCard.getReEdit_Id();
                            if (reEdit_Id != -1) {
                                // Deletes the source design, then refreshes the card list,
                                // adapter, device info, footer and widgets.
                                plannerListFragment2.getDataStore().deleteDesign(reEdit_Id, true);
                                PlannerListFragment.loadCardDesign(plannerListFragment2, plannerListFragment2.selectedCard);
                                RecyclerView.Adapter baseAdapter2 = plannerListFragment2.cardAdapter;
                                if (baseAdapter2 != null) {
                                    baseAdapter2.notifyDataSetChanged();
                                }
                                plannerListFragment2.updateDeviceInfo();
                                plannerListFragment2.updateFooterPadding();
                                AppUtils2.updateWidgets(plannerListFragment2.activity);
                            }
                        } else {
                            reEdit_Id = -1;
                        }
                        plannerListFragment2.moveList = multiPageJsonList.getJsonListObjArrayList();
                        ArrayList pageDataArrayList = multiPageJsonList.getPageDataArrayList();
                        ArrayList arrayList2 = plannerListFragment2.moveList;
                        // If the target holds page objects, the source page goes in at index 0 so
                        // it becomes the first page. Otherwise the page is recorded as a PageData
                        // at the front of the page-data list.
                        if (arrayList2 != null && !arrayList2.isEmpty()) {
                            plannerListFragment2.moveList.size();
                            plannerListFragment2.moveList.add(0, pageTemplate);
                            multiPageJsonList.setJsonListObjArrayList(plannerListFragment2.moveList);
                            plannerListFragment2.moveList.size();
                        } else if (pageDataArrayList != null) {
                            pageDataArrayList.size();
                            PageTemplate pageData = new PageTemplate();
                            String uuid = pageTemplate.getMainUUID();
                            if (uuid == null || uuid.isEmpty()) {
                                // Falls back to the current time in milliseconds, so the template
                                // always has a non-empty main UUID; that UUID is passed to
                                // saveJsonToFile along with the template's JSON.
                                uuid = String.valueOf(System.currentTimeMillis());
                            }
                            pageTemplate.setMainUUID(uuid);
                            pageData.setFileName(plannerListFragment2.getDataStore().saveJsonToFile(plannerListFragment2.activity, JsonUtils.getInstance().toJson(pageTemplate), uuid));
                            // The remaining fields are copied one by one from the template, so the
                            // PageData matches its size, preview, ids, focus, path and change
                            // flag.
                            pageData.setHeight(pageTemplate.getHeight());
                            pageData.setWidth(pageTemplate.getWidth());
                            pageData.setSampleImg(pageTemplate.getSampleImg());
                            pageData.setIsOffline(pageTemplate.getIsOffline());
                            pageData.setWebpName(pageTemplate.getWebpName());
                            pageData.setUniquePageId(pageTemplate.getUniquePageId());
                            pageData.setPageId(pageTemplate.getPageId());
                            pageData.setInFocus(pageTemplate.isInFocus());
                            pageData.setSaveFilePath(pageTemplate.getSaveFilePath());
                            pageData.setChanged(pageTemplate.isChanged());
                            pageDataArrayList.add(0, pageData);
                            multiPageJsonList.setPageDataArrayList(pageDataArrayList);
                            pageDataArrayList.size();
                        }
                        plannerListFragment2.downloadCard(multiPageJsonList, true);
                        // Widget design ids are remapped from the deleted source id to the
                        // target's re-edit id, and only when a source design was deleted.
                        if (reEdit_Id != -1) {
                            AppPreferences.getInstance().updateWidgetDesignIds(reEdit_Id, multiPageJsonList.getReEdit_Id().intValue());
                        }
                        DesignRequests.uploadDesignOrQueue(plannerListFragment2.activity, multiPageJsonList, new ForwardingCallback(presenterBinder, 22));
                        // getString needs the fragment to be attached, which is why isAdded is
                        // checked along with the activity.
                        if (AppUtils2.isActivityAlive(plannerListFragment2.activity) && plannerListFragment2.isAdded()) {
                            AppUtils2.showSnackbarOnUi(plannerListFragment2.activity, recyclerView, plannerListFragment2.getString(R.string.page_added));
                        }
                        if (AppUtils2.isActivityAlive(plannerListFragment2.activity)) {
                            // Opens the editor on the target design through the fragment's
                            // activity-result launcher; the target is identified by its template
                            // name and re-edit id.
                            Intent intent = new Intent(plannerListFragment2.activity, PW_YourPlannerEditActivity.class);
                            intent.putExtra("template_name", multiPageJsonList.getTemplateName());
                            intent.putExtra("is_come_from_my_design", true);
                            intent.putExtra("re_edit_id", multiPageJsonList.getReEdit_Id());
                            plannerListFragment2.editorLauncher.launch(intent, null);
                        }
                    } else if (AppUtils2.isActivityAlive(plannerListFragment2.activity)) {
                        // Over the page limit, the purchase screen opens with extras marking a
                        // limit reached during a page move.
                        Bundle f = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move");
                        ProManager.getInstance().openProScreen((FragmentActivity) plannerListFragment2.activity, f);
                    }
                }
                return;
        }
    }
}
