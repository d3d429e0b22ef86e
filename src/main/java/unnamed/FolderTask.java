/*
 * Moves a page, the listener's callbackData, into another journal template for the folder editor.
 * Kind 0 loads missing details for both the open template and the target, waits on a latch, saves
 * templates that have no id and posts kind 1 to the main looper. Every other kind does the move:
 * it checks the free-tier page limit, deletes the open design, puts the page at the front of the
 * target, saves and uploads the target, then opens it in the planner editor. Both kinds read the
 * activity, list view, adapter and page from the shared listener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.activity.result.ActivityResultLauncher;

public final class FolderTask implements Runnable
{
	/**
	 * 0 selects the fetch-and-wait step; any other value selects the move.
	 */
	public final int type;
	public final FolderEditListener listener;
	/**
	 * The template that receives the page.
	 */
	public final JournalTemplate template;

	public FolderTask(FolderEditListener folderEditListener, JournalTemplate journalTemplate, int i)
	{
		this.type = i;
		this.listener = folderEditListener;
		this.template = journalTemplate;
	}

	public final void run()
	{
		switch(type)
		{
			default:
			{
				final FolderEditListener folderEditListener = this.listener;
				final PW_FolderEditActivity activity = (PW_FolderEditActivity) folderEditListener.activity;
				activity.hideProgress();
				final RecyclerView recyclerView = (RecyclerView) folderEditListener.recyclerView;
				final PageDesign callbackData = (PageDesign) folderEditListener.callbackData;
				final MultiTypeCardAdapter multiTypeCardAdapter = (MultiTypeCardAdapter) folderEditListener.adapter;
				final JournalTemplate currentTemplate = activity.currentTemplate;
				final ActivityResultLauncher launcher = activity.editLauncher;
				// Choosing the design that is already open does nothing; equals compares the boxed
				// ids by value.
				if(currentTemplate.getReEdit_Id().equals(this.template.getReEdit_Id()))
				{
					return;
				}
				final JournalTemplate journalTemplate = this.template;
				final ArrayList<PageDesign> jsonListObjArrayList = journalTemplate.getJsonListObjArrayList();
				// Without billing, a target whose JSON list already holds three or more pages gets
				// a limit-reached sheet and no move; with two pages the move goes on.
				if(!AppPreferences.getInstance().isBillingEnabled() && jsonListObjArrayList != null && jsonListObjArrayList.size() >= 3)
				{
					if(AppUtils2.isActivityAlive(activity))
					{
						String pageMove = "page_move";

						String comeFrom = "come_from";
						Bundle bundleSet = BundleFactory.create(comeFrom, "limit_reached", "is_from", pageMove);
						BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundleSet);
					}
					return;
				}
				// The selection is cleared only when a page dialog exists to be dismissed.
				final BottomSheetDialog backPressDialog = activity.pageDialog;
				if(backPressDialog != null)
				{
					backPressDialog.dismiss();
					final ArrayList selectedItems = activity.selectedItems;
					if(selectedItems != null)
					{
						selectedItems.clear();
					}
				}
				if(activity.currentTemplate != null)
				{
					final int reEdit_Id = activity.currentTemplate.getReEdit_Id();
					// An open design with an id other than -1 is deleted from storage and from the
					// activity's list, and the folder view, empty state and widgets are refreshed,
					// before the target is changed.
					if(reEdit_Id != -1)
					{
						activity.getDataAccess().deleteDesign(reEdit_Id, true);


						final PW_FolderEditActivity pw_FolderEditActivity = activity;
						final JournalTemplate deletedTemplate = pw_FolderEditActivity.currentTemplate;

						PW_FolderEditActivity.removeFromList(pw_FolderEditActivity, deletedTemplate);

						multiTypeCardAdapter.notifyDataSetChanged();
						activity.refreshFolder();
						activity.updateEmptyState();
						AppUtils2.updateAllWidgets(activity);

					}
				}
				final ArrayList<PageDesign> jsonListObjArrayList2 = journalTemplate.getJsonListObjArrayList();
				final ArrayList<PageDesign> pageDataArrayList = journalTemplate.getPageDataArrayList();
				// A non-empty JSON list takes the page object itself at index 0; otherwise an
				// existing page-data list takes a lightweight entry whose page JSON is first
				// written to a file. With both lists null the page is not added, yet the template
				// is still saved.
				if(jsonListObjArrayList2!=null && !jsonListObjArrayList2.isEmpty())
				{
					jsonListObjArrayList2.size();
					jsonListObjArrayList2.add(0, callbackData);
					journalTemplate.setJsonListObjArrayList(jsonListObjArrayList2);
					jsonListObjArrayList2.size();
				}
				else if(pageDataArrayList!=null)
				{
					pageDataArrayList.size();
					final PageDesign pageItem = new PageDesign();
					String s = callbackData.getMainUUID();
					if(s==null || s.isEmpty())
					{
						// A missing or empty main UUID becomes the current time in milliseconds
						// and is written back to the page, so the saved file key and the page
						// agree.
						s=String.valueOf(System.currentTimeMillis());
					}
					callbackData.setMainUUID(s);
					pageItem.setFileName(activity.getDataAccess().savePageFile(activity, GsonProvider.getSpecialFloatGson().toJson(((Object) callbackData)), s));
					pageItem.setHeight(callbackData.getHeight());
					pageItem.setWidth(callbackData.getWidth());
					pageItem.setSampleImg(callbackData.getSampleImg());
					pageItem.setIsOffline(callbackData.getIsOffline());
					pageItem.setWebpName(callbackData.getWebpName());
					pageItem.setUniquePageId(callbackData.getUniquePageId());
					pageItem.setPageId(callbackData.getPageId());
					pageItem.setInFocus(callbackData.isInFocus());
					pageItem.setSaveFilePath(callbackData.getSaveFilePath());
					pageItem.setChanged(callbackData.isChanged());
					pageDataArrayList.add(0, pageItem);
					journalTemplate.setPageDataArrayList(pageDataArrayList);
					pageDataArrayList.size();
				}
				activity.saveTemplate(journalTemplate);
				// Upload or queueing reports back through BindingHolder kind 9 on the same
				// listener.
				DesignRequests.uploadDesignOrQueue(activity, journalTemplate, new BindingHolder(folderEditListener, 9));
				if(AppUtils2.isActivityAlive(activity))
				{
					AppUtils2.showToastOnUiThread(activity, recyclerView, activity.getString(R.string.page_moved));
				}
				journalTemplate.getFolderLinkId();
				// With a folder link the editor is opened and this activity stays open, switched
				// to the linked folder design: its ids, its contents and, when a folder is loaded,
				// its title. Without a link the editor is opened and the activity finishes.
				if(journalTemplate.getFolderLinkId() != null && !journalTemplate.getFolderLinkId().isEmpty())
				{
					if(AppUtils2.isActivityAlive(activity))
					{
						final Intent intent3 = new Intent(activity, PW_YourPlannerEditActivity.class);
						intent3.putExtra("template_name", journalTemplate.getTemplateName());
						intent3.putExtra("is_come_from_my_design", true);
						intent3.putExtra("re_edit_id", journalTemplate.getReEdit_Id());
						launcher.launch(intent3, null);
						final PW_FolderEditActivity pw_FolderEditActivity2 = activity;
						final JournalDataAccess dataAccess = pw_FolderEditActivity2.getDataAccess();
						final String folderLinkId = journalTemplate.getFolderLinkId();

						//noinspection ConstantConditions
						final JournalTemplate designByUniqueId = dataAccess.getDesignByUniqueId(folderLinkId);

						pw_FolderEditActivity2.reEditId=designByUniqueId.getReEdit_Id();
						pw_FolderEditActivity2.uniqueId=designByUniqueId.getUniqueID();
						pw_FolderEditActivity2.reloadFolder();
						if(pw_FolderEditActivity2.currentFolder!=null && designByUniqueId.getTemplateName()!=null && !designByUniqueId.getTemplateName().isEmpty())
						{
							pw_FolderEditActivity2.titleView.setText(designByUniqueId.getTemplateName());
						}
					}
				}
				else if(AppUtils2.isActivityAlive(activity))
				{
					final Intent intent4 = new Intent(activity, PW_YourPlannerEditActivity.class);
					intent4.putExtra("template_name", journalTemplate.getTemplateName());
					intent4.putExtra("is_come_from_my_design", true);
					intent4.putExtra("re_edit_id", journalTemplate.getReEdit_Id());
					launcher.launch(intent4, null);
					activity.finish();
				}
				break;
			}
			case 0:
			{
				final FolderEditListener folderEditListener = this.listener;
				final PW_FolderEditActivity activity = (PW_FolderEditActivity) folderEditListener.activity;
				final JournalTemplate journalTemplate = this.template;
				try
				{
					// Two counts, one per template: each is either handed to a detail-loading
					// callback or counted down at once. The await below blocks the running thread
					// until the count reaches zero.
					final CountDownLatch latch = new CountDownLatch(2);
					if(PW_FolderEditActivity.needsFetch(activity.currentTemplate))
					{
						activity.showProgress();
						final JournalTemplate currentTemplate = activity.currentTemplate;
						PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher2(2, folderEditListener, latch), currentTemplate, activity);
					}
					else
					{
						latch.countDown();
					}
					if(PW_FolderEditActivity.needsFetch(journalTemplate))
					{
						activity.showProgress();
						PlannerDesignUtils.loadDesignDetails(new ResultCallback(folderEditListener, journalTemplate, latch, 2), journalTemplate, activity);
					}
					else
					{
						latch.countDown();
					}
					latch.await();
					// Templates still without an id (null or -1) are saved before the move is
					// posted.
					if(activity.currentTemplate.getReEdit_Id() == null || activity.currentTemplate.getReEdit_Id() == -1)
					{
						activity.saveTemplate(activity.currentTemplate);
					}
					if(journalTemplate.getReEdit_Id() == null || journalTemplate.getReEdit_Id() == -1)
					{
						activity.saveTemplate(journalTemplate);
					}
					// The move itself runs later on the main looper, with the same listener and
					// template.
					new Handler(Looper.getMainLooper()).post(new FolderTask(folderEditListener, journalTemplate, 1));
					return;
				}
				catch(Throwable obj)
				{
					// Any failure ends here, an interrupted await included, and kind 1 is never
					// posted.
					obj.printStackTrace();
					// The progress shown for the fetches is hidden again on the main looper.
					new Handler(Looper.getMainLooper()).post(new Runnable()
					{
						@Override
						public void run()
						{
							activity.hideProgress();
						}
					});
					break;
				}
			}
		}
	}
}
