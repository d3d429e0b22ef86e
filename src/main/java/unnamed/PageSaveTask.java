/*
 * Moves a page into another planner design in two steps chosen by id. Step 0 runs off the main
 * thread: it loads details for the current and target designs when they are linked, waits on a
 * latch for both, prepares any unsaved one, then posts a new task with id 1 to the main looper.
 * That step checks the free page limit, retires the current design's remote copy, inserts the
 * host's page at the front of the target, saves and uploads the target, and opens the editor. The
 * host supplies the fragment, the list view and the page.
 */
package unnamed;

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

public final class PageSaveTask implements Runnable {
	/**
	 * 0 runs the background loading step; any other value runs the main-thread apply step.
	 */
	public final int id;
	public final ListHolder host;
	public final MultiPageJsonList design;

	public PageSaveTask(ListHolder host, MultiPageJsonList design, int id) {
		this.id = id;
		this.host = host;
		this.design = design;
	}

	@Override
	public final void run() {
		YourPlannerFragment planner;
		RecyclerView recyclerView;
		PageDesign pageData;
		MultiPageJsonList jd;

		switch (this.id) {
			case 0:
				jd = design;
				planner = (YourPlannerFragment) this.host.owner;
				try {
					// Waits until both designs have been fetched (or skipped)
					CountDownLatch latch = new CountDownLatch(2);

					// Each design must count the latch down once: directly here when it needs no
					// loading, otherwise the latch goes to the load callback.
					if (YourPlannerFragment.isLinkedDesign(planner.currentDesign)) {
						planner.showDefaultProgressBarWithoutHide();
						PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher2(6, host, latch), planner.currentDesign, planner.requireActivity());
					} else latch.countDown();

					if (YourPlannerFragment.isLinkedDesign(jd)) {
						planner.showDefaultProgressBarWithoutHide();
						PlannerDesignUtils.loadDesignDetails(new ResultCallback(host, jd, latch, 4), jd, planner.requireActivity());
					} else latch.countDown();

					// Blocks the calling thread until both countdowns have happened.
					latch.await();

					// A reEdit id of null or -1 marks a design without a saved copy, which is
					// prepared for saving before the move.
					if (planner.currentDesign != null && (planner.currentDesign.getReEdit_Id() == null || planner.currentDesign.getReEdit_Id() == -1)) {
						planner.prepareDesignForSave(planner.currentDesign, true);
					}
					if (planner.currentDesign != null && (jd.getReEdit_Id() == null || jd.getReEdit_Id() == -1)) {
						planner.prepareDesignForSave(jd, true);
					}
					// The apply step touches views, so it is posted to the main thread with the
					// same host and target design.
					new Handler(Looper.getMainLooper()).post(new PageSaveTask(host, jd, 1));

				} catch (Throwable e) {
					e.printStackTrace();
					// Restores the interrupt flag the wait cleared, so code further up still sees
					// the interruption.
					if (e instanceof InterruptedException) {
						Thread.currentThread().interrupt();
					}
					// Any failure, including an interrupted wait, still hides the progress bar on
					// the main thread.
					final YourPlannerFragment failedPlanner = planner;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							failedPlanner.hideDefaultProgressBar();
						}
					});
				}
				return;
			default:
				jd = design;
				planner = (YourPlannerFragment) this.host.owner;
				planner.hideDefaultProgressBar();
				recyclerView = (RecyclerView) this.host.recyclerView;
				pageData = (PageDesign) this.host.callbackSlot;

				// Nothing happens when the target has the same reEdit id as the current design.
				if (planner.currentDesign != null && !planner.currentDesign.getReEdit_Id().equals(jd.getReEdit_Id())) {
					ArrayList<PageDesign> txtDataModelArrayList = jd.getJsonListObjArrayList();

					// Without billing, a target already holding 3 or more JSON pages is refused: a
					// 3-page target shows the limit sheet and returns before any data changes.
					if (!AppPreferences.getInstance().isBillingEnabled()) {
						if (txtDataModelArrayList != null && txtDataModelArrayList.size() >= 3) {
							if (AppUtils2.isActivityAlive(planner.hostActivity)) {
								Bundle shareDataBundle = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");
								BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) planner.hostActivity, shareDataBundle);
							}
							return;
						}
					}

					// The move sheet is closed and its selection cleared before the data changes.
					if (planner.moveBottomSheet != null) {
						planner.moveBottomSheet.dismiss();
						if (planner.selectedPages != null) {
							planner.selectedPages.clear();
						}
					}

					// Stays -1 when there is no current design, which later skips the widget id
					// remap.
					int oldRemoteId = -1;
					if (planner.currentDesign != null) {
						YourPlannerFragment.removePinnedDesign(planner.currentDesign.getDesignId(), String.valueOf(planner.currentDesign.getReEdit_Id()));
						oldRemoteId = planner.currentDesign.getReEdit_Id();
						// Only a design with a remote id is marked deleted and removed from the
						// list, followed by refreshes of the adapter, stats, banner and widgets.
						if (oldRemoteId != -1) {
							planner.getRepository().markDeleted(oldRemoteId, true);
							YourPlannerFragment.removeRemoteDesign(planner, planner.currentDesign);
							if (planner.designAdapter != null) {
								planner.designAdapter.notifyDataSetChanged();
							}
							planner.updateUserStats();
							planner.updateBannerVisibility();
							AppUtils2.updateWidgets(planner.hostActivity);
						}
					}

					planner.jsonPageList = jd.getJsonListObjArrayList();
					ArrayList<PageTemplate> pageDataArrayList = jd.getPageDataArrayList();

					// A non-empty JSON page list takes the page directly at index 0; otherwise a
					// non-null template list gets, at index 0, a template built from the page.
					if (planner.jsonPageList != null && !planner.jsonPageList.isEmpty()) {
						PageDesign newPageItem = pageData;

						planner.jsonPageList.size();
						planner.jsonPageList.add(0, newPageItem);
						jd.setJsonListObjArrayList(planner.jsonPageList);
						planner.jsonPageList.size();

					} else if (pageDataArrayList != null) {
						pageDataArrayList.size();
						PageTemplate newPageItem = new PageTemplate();
						PageDesign oldUniquePageItem = pageData;

						String uuid = oldUniquePageItem.getMainUUID();
						// A page without a UUID gets the current time in milliseconds as one,
						// passed with its JSON to the repository save.
						if (uuid == null || uuid.isEmpty()) uuid = String.valueOf(System.currentTimeMillis());
						oldUniquePageItem.setMainUUID(uuid);

						String json = GsonProvider.getGson().toJson(oldUniquePageItem);
						String path = planner.getRepository().savePageNewHai(planner.hostActivity, json, uuid);
						// The template keeps the returned path, not the page content, plus the
						// size, images and flags copied below.
						newPageItem.setFileName(path);

						newPageItem.setHeight(oldUniquePageItem.getHeight());
						newPageItem.setWidth(oldUniquePageItem.getWidth());
						newPageItem.setSampleImg(oldUniquePageItem.getSampleImg());
						newPageItem.setIsOffline(oldUniquePageItem.getIsOffline());
						newPageItem.setWebpName(oldUniquePageItem.getWebpName());
						newPageItem.setUniquePageId(oldUniquePageItem.getUniquePageId());
						newPageItem.setPageId(oldUniquePageItem.getPageId());
						newPageItem.setInFocus(oldUniquePageItem.isInFocus());
						newPageItem.setSaveFilePath(oldUniquePageItem.getSaveFilePath());
						newPageItem.setChanged(oldUniquePageItem.isChanged());

						pageDataArrayList.add(0, newPageItem);
						jd.setPageDataArrayList(pageDataArrayList);

						pageDataArrayList.size();
					}

					planner.prepareDesignForSave(jd, true);

					// Widgets pointing at the retired design id are switched to the target's id.
					if (oldRemoteId != -1) {
						AppPreferences.getInstance().updateWidgetDesignIds(oldRemoteId, jd.getReEdit_Id());
					}

					DesignRequests.uploadDesignOrQueue(planner.hostActivity, jd, new BindingHolder(this.host, 11));

					// getString reads the fragment's resources, so the message needs the fragment
					// attached.
					if (AppUtils2.isActivityAlive(planner.hostActivity) && planner.isAdded()) {
						String message = planner.getString(R.string.page_added);
						AppUtils2.showMessageOnUiThread(planner.hostActivity, recyclerView, message);
					}

					if (AppUtils2.isActivityAlive(planner.hostActivity)) {
						// Opens the editor on the target design, identified by template name and
						// reEdit id.
						Intent shareIntent = new Intent(planner.hostActivity, PW_YourPlannerEditActivity.class);
						shareIntent.putExtra("template_name", jd.getTemplateName());
						shareIntent.putExtra("is_come_from_my_design", true);
						shareIntent.putExtra("re_edit_id", jd.getReEdit_Id());
						planner.editorLauncher.launch(shareIntent, null);
					}
				}
				return;
		}
	}
}
