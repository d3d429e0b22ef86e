/*
 * Handles taps on the options of a planner list item's popup. Each instance is bound to one
 * fragment, one item and an action code, and onClick switches on that code. Nearly every branch
 * first dismisses the fragment's openDuplicateSheet popup. It then either calls back into
 * PlannerListFragment (open, edit, delete, duplicate, move, card menus) or, when billing, sign-in
 * or connectivity checks from AppPreferences and NetworkUtils fail, shows a paywall, toast or
 * connection error instead. Paywall branches build an analytics Bundle from the item's first
 * PageTemplate before calling showPaywall, and codes outside 0 to 12 fall to the default branch,
 * which opens the design.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;
import java.util.UUID;

/**
 * All three fields are final and set once in the constructor, so a given instance always performs
 * the same action on the same item.
 */
public final class ActivityHolder implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; values 0 to 12 have their own cases and any other value runs
	 * the default branch.
	 */
	public final int action;
	public final MultiPageJsonList item;
	/**
	 * Supplies the popup, activities, data store and callbacks that every case works through.
	 */
	public final PlannerListFragment fragment;
	
	public ActivityHolder(PlannerListFragment fragment, MultiPageJsonList item, int action) {
		this.action = action;
		this.item = item;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// Each case ends in return, so exactly one branch runs per tap.
		switch (this.action) {
			// Cases 0 and 1 differ only in the last boolean passed on: true here, false in case 1.
			// Journal type 3 goes to openFolderItem, and every other type goes to the static
			// openPlannerItem.
			case 0:
				PlannerListFragment fragment = this.fragment;
				// Dismissed without a null check, as in cases 1 to 4 and 6 to 10, so these actions
				// require the popup to exist; cases 5, 11, 12 and default check for null first.
				fragment.popupWindow.dismiss();
				MultiPageJsonList book = this.item;
				if (book.getJournalType() == 3) {
					fragment.openFolderItem(book, false, true);
				}
				else PlannerListFragment.openPlannerItem(fragment, book, false, true);
				return;
			case 1:
				fragment = this.fragment;
				String tag = fragment.TAG;
				fragment.popupWindow.dismiss();
				book = this.item;
				if (book.getJournalType() == 3) {
					fragment.openFolderItem(book, false, false);
				}
				else PlannerListFragment.openPlannerItem(fragment, book, false, false);
				return;
			// With billing supported, opens card menu code 4 and passes false only for journal
			// type 1, true for every other type. Without billing, a paywall is shown instead, and
			// only while the activity is alive.
			case 2:
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				if (AppPreferences.getInstance().isBillingSupported()) {
					book = this.item;
					if (book.getJournalType() == 1) {
						fragment.openCardMenu(4, book, false);
					}
					else fragment.openCardMenu(4, book, true);
				}
				else {
					FragmentActivity mActivity = fragment.getActivity();
					if (AppUtils2.isContextAlive(mActivity)) {
						Bundle bundle_0 = new Bundle();
						book = this.item;
						// Template details come only from the first page; a null or empty page
						// list, or a null first page, leaves the bundle holding just the values
						// passed to buildEvent below.
						if (book.getJsonListObjArrayList() != null && !book.getJsonListObjArrayList().isEmpty() && book.getJsonListObjArrayList().get(0) != null) {
							PageTemplate pageTemplate = book.getJsonListObjArrayList().get(0);
							// A non-empty cover image tags the type as Planner; a null or empty
							// one tags it as Pages.
							if (pageTemplate.getCoverImg() != null && !pageTemplate.getCoverImg().isEmpty()) bundle_0.putString("template_type", "Planner");
							else bundle_0.putString("template_type", "Pages");
							if (pageTemplate.getJsonId() != null) {
								BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle_0, "template_id");
							}
							if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
								bundle_0.putString("template_name", pageTemplate.getTemplateName());
							}
							// Catalog name wins; the category name is used only when the catalog
							// name is null or empty, and if both are empty no category_name is
							// added.
							if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCatalogName());
							}
							else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCategoryName());
							}
							if (pageTemplate.getIsFree() != null) {
								// is_pro inverts the free flag: isFree 0 gives is_pro 1, any other
								// value such as 1 gives is_pro 0, and a null flag leaves is_pro
								// out.
								int is_pro = 1;
								if (pageTemplate.getIsFree() != 0) is_pro = 0;
								BundleUtils2.putIntValue(new StringBuilder(""), is_pro, bundle_0, "is_pro");
							}
						}
						// The same bundle goes to buildEvent and then to showPaywall, so the tags
						// added above travel with the paywall call.
						BundleUtils2.putStrings(bundle_0, "come_from", "save_pdf", "is_from", "your_planner").openProScreen(mActivity, bundle_0);
					}
				}
				return;
			// Same flow as case 2, with menu code 3 and come_from planner_print.
			case 3:
				book = this.item;
				Objects.toString(book);
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				if (AppPreferences.getInstance().isBillingSupported()) {
					if (book.getJournalType() == 1) {
						fragment.openCardMenu(3, book, false);
					}
					else fragment.openCardMenu(3, book, true);
				}
				else {
					FragmentActivity printActivity = fragment.getActivity();
					if (AppUtils2.isContextAlive(printActivity)) {
						Bundle bundle_0 = new Bundle();
						book = this.item;
						if (book.getJsonListObjArrayList() != null && !book.getJsonListObjArrayList().isEmpty() && book.getJsonListObjArrayList().get(0) != null) {
							PageTemplate pageTemplate = book.getJsonListObjArrayList().get(0);
							if (pageTemplate.getCoverImg() != null && !pageTemplate.getCoverImg().isEmpty()) bundle_0.putString("template_type", "Planner");
							else bundle_0.putString("template_type", "Pages");
							if (pageTemplate.getJsonId() != null) {
								BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle_0, "template_id");
							}
							if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
								bundle_0.putString("template_name", pageTemplate.getTemplateName());
							}
							if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCatalogName());
							}
							else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCategoryName());
							}
							if (pageTemplate.getIsFree() != null) {
								int is_pro = 1;
								if (pageTemplate.getIsFree() != 0) is_pro = 0;
								BundleUtils2.putIntValue(new StringBuilder(""), is_pro, bundle_0, "is_pro");
							}
						}
						BundleUtils2.putStrings(bundle_0, "come_from", "planner_print", "is_from", "your_planner").openProScreen(printActivity, bundle_0);
					}
				}
				return;
			// Same flow as case 2, with menu code 2 and come_from planner_share.
			case 4:
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				if (AppPreferences.getInstance().isBillingSupported()) {
					book = this.item;
					if (book.getJournalType() == 1) {
						fragment.openCardMenu(2, book, false);
					}
					else fragment.openCardMenu(2, book, true);
				}
				else {
					FragmentActivity shareActivity = fragment.getActivity();
					if (AppUtils2.isContextAlive(shareActivity)) {
						Bundle bundle_0 = new Bundle();
						book = this.item;
						if (book.getJsonListObjArrayList() != null && !book.getJsonListObjArrayList().isEmpty() && book.getJsonListObjArrayList().get(0) != null) {
							PageTemplate pageTemplate = book.getJsonListObjArrayList().get(0);
							if (pageTemplate.getCoverImg() != null && !pageTemplate.getCoverImg().isEmpty()) bundle_0.putString("template_type", "Planner");
							else bundle_0.putString("template_type", "Pages");
							if (pageTemplate.getJsonId() != null) {
								BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle_0, "template_id");
							}
							if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
								bundle_0.putString("template_name", pageTemplate.getTemplateName());
							}
							if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCatalogName());
							}
							else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCategoryName());
							}
							if (pageTemplate.getIsFree() != null) {
								int is_pro = 1;
								if (pageTemplate.getIsFree() != 0) is_pro = 0;
								BundleUtils2.putIntValue(new StringBuilder(""), is_pro, bundle_0, "is_pro");
							}
						}
						BundleUtils2.putStrings(bundle_0, "come_from", "planner_share", "is_from", "your_planner").openProScreen(shareActivity, bundle_0);
					}
				}
				return;
			case 5:
				fragment = this.fragment;
				// The popup is dismissed only if present, and the invite tap is logged with
				// is_from planners_tab before any check, so it is counted even when the invite is
				// then refused.
				PopupWindow popup = fragment.popupWindow;
				if (popup != null) popup.dismiss();
				Bundle bundle = BundleUtils.createBundle("is_from", "planners_tab");
				Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "co_planning_invite_tapped");
				// The connection error needs a live activity and an attached fragment; if either
				// is missing, a missing permission does not stop the code from moving on to the
				// sign-in and billing branches below.
				if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded() && !NetworkUtils.isConnected()) {
					AppUtils.showConnectionError(fragment.activity);
				}
				else if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
					if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
						book = this.item;
						if (book.getDesignId() != null && !book.getDesignId().isEmpty()) {
							book.getIsOwner();
							book.getUser_uuid();
							if (book.getIsOwner() == null) {
								Class<UserProfile> accountClass = UserProfile.class;
								Gson converter = JsonUtils.getGson();
								UserProfile account = (UserProfile) GsonProvider.fromJsonWith(accountClass, converter, GsonProvider.getJsonTypeFor(converter));
								if (account != null) {
									AppUtils2.shareCoPlanningInvite(fragment.activity, account.getUserUuid(), book.getDesignId(), book.getFolderLinkId(), "planners_tab");
								}
							}
							else if (book.getUser_uuid() != null && !book.getUser_uuid().isEmpty()) {
								AppUtils2.shareCoPlanningInvite(fragment.activity, book.getUser_uuid(), book.getDesignId(), book.getFolderLinkId(), "planners_tab");
							}
							else {
								Toast.makeText(fragment.activity, "The owner of this design does not exist.", 0).show();
							}
						}
					}
				}
				else if (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isUserSignedIn()) {
					DesignCallback listener = PlannerListFragment.sListener;
					if (listener != null) listener.fragment.showSignInDialog();
				}
				else if (!AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().isUserSignedIn()) {
					if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
						ViewUtils.showUpgradeDialogWithCallback(fragment.activity, false, true, new PlannerActionHandler(this, 13)::checkAndNavigate);
					}
				}
				else if (!AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isUserSignedIn()) {
					DesignCallback callback_0 = PlannerListFragment.sListener;
					if (callback_0 != null) callback_0.fragment.showSignInDialog();
				}
				return;
			// shouldShowPrompt on the fragment's data store is checked first; when it is true,
			// only the paywall can follow, and only with a live activity, so no duplicate is made.
			case 6:
				book = this.item;
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				if (AppUtils2.shouldShowPrompt(fragment.getDataStore())) {
					if (AppUtils2.isActivityAlive(fragment.activity)) {
						bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "duplicate_planner_reached");
						ProManager.getInstance().openProScreen((FragmentActivity) fragment.activity, bundle);
					}
				}
				else {
					// Any Throwable from the checks, the clone or duplicateCard is printed and
					// swallowed, and no message is shown from here.
					try {
						// Only items with a design id need the permission check; items without one
						// skip it.
						if (PlannerListFragment.hasDesignId(book) && !NetworkUtils.isConnected()) {
							AppUtils.showConnectionError(fragment.requireActivity());
						}
						else if (book.getIsOwner() != null && book.getIsOwner() == 0) {
							Toast.makeText(fragment.activity, "Only owner can duplicate the design.", 0).show();
						}
						else {
							// The page ids are set on the clone's pages and the clone is handed to
							// duplicateCard; a null copy or one with no pages is passed on without
							// new ids, and null pages are skipped.
							MultiPageJsonList copy = book.clone();
							if (copy != null && copy.getJsonListObjArrayList() != null && !copy.getJsonListObjArrayList().isEmpty()) {
								// Every page of the copy gets a fresh id
								for (PageTemplate pageTemplate : copy.getJsonListObjArrayList()) {
									if (pageTemplate != null) {
										pageTemplate.setPageId(UUID.randomUUID().toString());
									}
								}
							}
							PlannerListFragment.duplicateCard(fragment, copy);
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				return;
			// Journal type 3 gets a three-button dialog whose choices are handled by
			// FolderDeleteCallback; every other type goes to confirmDelete.
			case 7:
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				book = this.item;
				if (book.getJournalType() == 3) {
					try {
						String title = fragment.getString(R.string.dialog_confirm);
						String message = fragment.getString(R.string.folder_delete_msg);
						String deleteAll = fragment.getString(R.string.delete_all);
						String moveOutAndDelete = fragment.getString(R.string.move_out_snd_delete);
						String cancel = fragment.getString(R.string.btn_cancel);
						AlertDialogFragment dialogFragment = AlertDialogFragment.newThreeButtonDialog(title, message, deleteAll, moveOutAndDelete, cancel);
						dialogFragment.buttonListener = new FolderDeleteCallback(fragment, book);
						if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
							// The dialog comes from a direct onCreateDialog call and is shown as a
							// plain Dialog, only when the activity is alive and the fragment is
							// added; otherwise nothing appears.
							Dialog dialog = dialogFragment.onCreateDialog(fragment.activity);
							if (dialog != null) dialog.show();
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				else fragment.confirmDelete(book);
				return;
			case 8:
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				// Opens the item for editing, with null as the second argument.
				fragment.openCardForEdit(this.item, null);
				return;
			case 9:
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				book = this.item;
				// The pin key is the design id when that is non-empty, otherwise the reEdit id
				// converted to a string.
				String designId;
				if (book.getDesignId() != null && !book.getDesignId().isEmpty()) designId = book.getDesignId();
				else designId = String.valueOf(book.getReEdit_Id());
				if (designId != null && !designId.isEmpty()) {
					// Pinned state is checked against both ids, so an item pinned under either one
					// is unpinned, and both ids go to removal. A new pin is stored under designId
					// only. Both success paths reload the list from the data store's items, while
					// a failed pin only shows an error toast.
					if (AppPreferences.getInstance().isPinnedEither(book.getDesignId(), String.valueOf(book.getReEdit_Id()))) {
						PlannerListFragment.removePinnedDesign(book.getDesignId(), String.valueOf(book.getReEdit_Id()));
						String unpinned = fragment.getString(R.string.design_unpinned);
						AppUtils2.showToast(fragment.activity, unpinned);
						fragment.updateList(fragment.getDataStore().loadExternalDesigns());
					}
					else if (AppPreferences.getInstance().pinDesign(designId)) {
						String pinned = fragment.getString(R.string.design_pinned);
						AppUtils2.showToast(fragment.activity, pinned);
						fragment.updateList(fragment.getDataStore().loadExternalDesigns());
					}
					else {
						String error = fragment.getString(R.string.error_pin_design);
						AppUtils2.showErrorToast(fragment.activity, error);
					}
				}
				return;
			// Like case 2, with menu code 1 and come_from save_photos, except that with billing
			// supported only journal type 1 opens the menu; other types just dismiss the popup.
			case 10:
				fragment = this.fragment;
				fragment.popupWindow.dismiss();
				if (AppPreferences.getInstance().isBillingSupported()) {
					book = this.item;
					if (book.getJournalType() == 1) fragment.openCardMenu(1, book, false);
				}
				else {
					FragmentActivity photosActivity = fragment.getActivity();
					if (AppUtils2.isContextAlive(photosActivity)) {
						Bundle bundle_0 = new Bundle();
						book = this.item;
						if (book.getJsonListObjArrayList() != null && !book.getJsonListObjArrayList().isEmpty() && book.getJsonListObjArrayList().get(0) != null) {
							PageTemplate pageTemplate = book.getJsonListObjArrayList().get(0);
							if (pageTemplate.getCoverImg() != null && !pageTemplate.getCoverImg().isEmpty()) bundle_0.putString("template_type", "Planner");
							else bundle_0.putString("template_type", "Pages");
							if (pageTemplate.getJsonId() != null) {
								BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle_0, "template_id");
							}
							if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
								bundle_0.putString("template_name", pageTemplate.getTemplateName());
							}
							if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCatalogName());
							}
							else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
								bundle_0.putString("category_name", pageTemplate.getCategoryName());
							}
							if (pageTemplate.getIsFree() != null) {
								int is_pro = 1;
								if (pageTemplate.getIsFree() != 0) is_pro = 0;
								BundleUtils2.putIntValue(new StringBuilder(""), is_pro, bundle_0, "is_pro");
							}
						}
						BundleUtils2.putStrings(bundle_0, "come_from", "save_photos", "is_from", "your_planner").openProScreen(photosActivity, bundle_0);
					}
				}
				return;
			// A locked template leads to a paywall tagged unlock_planner_tap and page_move.
			// Otherwise permission is required, and any non-null isOwner is refused with a toast.
			// Only then is a clone passed to showMovePageSheet.
			case 11:
				fragment = this.fragment;
				PopupWindow folderPopup = fragment.popupWindow;
				if (folderPopup != null) folderPopup.dismiss();
				book = this.item;
				boolean folderLocked = book.isTemplateLocked();
				int free = 0;
				int isProFolder = 1;
				if (folderLocked) {
					if (AppUtils2.isActivityAlive(fragment.activity)) {
						Bundle book_0 = new Bundle();
						book = this.item;
						if (book.getJsonListObjArrayList() != null && !book.getJsonListObjArrayList().isEmpty() && book.getJsonListObjArrayList().get(0) != null) {
							// Unlike the earlier paywall bundles, category_name falls back to the
							// category name even when that is null or empty, and template_type is
							// always Pages.
							PageTemplate place = book.getJsonListObjArrayList().get(0);
							if (place != null && place.getCatalogName() != null && !place.getCatalogName().isEmpty()) {
								book_0.putString("category_name", place.getCatalogName());
							}
							else {
								book_0.putString("category_name", place.getCategoryName());
							}
							if (place != null && place.getJsonId() != null) {
								BundleUtils2.putId(place, new StringBuilder(""), book_0, "template_id");
							}
							if (place != null && place.getTemplateName() != null && !place.getTemplateName().isEmpty()) {
								book_0.putString("template_name", place.getTemplateName());
							}
							Integer is_free_1 = place.getIsFree();
							if (is_free_1 != null) {
								// free is 0, so a non-zero isFree turns isProFolder from 1 to 0,
								// while isFree 0 keeps it at 1.
								if (place.getIsFree() != 0) isProFolder = free;
								BundleUtils2.putIntValue(new StringBuilder(""), isProFolder, book_0, "is_pro");
							}
						}
						book_0.putString("template_type", "Pages");
						BundleUtils2.putStrings(book_0, "come_from", "unlock_planner_tap", "is_from", "page_move").openProScreen((FragmentActivity) fragment.activity, book_0);
					}
				}
				else if (!NetworkUtils.isConnected()) {
					AppUtils.showConnectionError(fragment.requireActivity());
				}
				else if (book.getIsOwner() != null) {
					Toast.makeText(fragment.activity, "Shared design can not be added to folder.", 0).show();
				}
				else {
					try {
						MultiPageJsonList place = book.clone();
						PlannerListFragment.showMovePageSheet(fragment, place);
					} catch (RuntimeException e) {
						throw new RuntimeException(e);
					}
				}
				return;
			// Mirrors case 11, with its own toast text and showPageMoverSheet as the target.
			case 12:
				fragment = this.fragment;
				PopupWindow bookPopup = fragment.popupWindow;
				if (bookPopup != null) bookPopup.dismiss();
				book = this.item;
				boolean bookLocked = book.isTemplateLocked();
				int free_0 = 0;
				int isProBook = 1;
				if (bookLocked) {
					if (AppUtils2.isActivityAlive(fragment.activity)) {
						Bundle book_0 = new Bundle();
						book = this.item;
						if (book.getJsonListObjArrayList() != null && !book.getJsonListObjArrayList().isEmpty() && book.getJsonListObjArrayList().get(0) != null) {
							PageTemplate place = book.getJsonListObjArrayList().get(0);
							if (place != null && place.getCatalogName() != null && !place.getCatalogName().isEmpty()) {
								book_0.putString("category_name", place.getCatalogName());
							}
							else {
								book_0.putString("category_name", place.getCategoryName());
							}
							if (place != null && place.getJsonId() != null) {
								BundleUtils2.putId(place, new StringBuilder(""), book_0, "template_id");
							}
							if (place != null && place.getTemplateName() != null && !place.getTemplateName().isEmpty()) {
								book_0.putString("template_name", place.getTemplateName());
							}
							Integer is_free_1 = place.getIsFree();
							if (is_free_1 != null) {
								if (place.getIsFree() != 0) isProBook = free_0;
								BundleUtils2.putIntValue(new StringBuilder(""), isProBook, book_0, "is_pro");
							}
						}
						book_0.putString("template_type", "Pages");
						BundleUtils2.putStrings(book_0, "come_from", "unlock_planner_tap", "is_from", "page_move").openProScreen((FragmentActivity) fragment.activity, book_0);
					}
				}
				else if (!NetworkUtils.isConnected()) {
					AppUtils.showConnectionError(fragment.requireActivity());
				}
				else if (book.getIsOwner() != null) {
					Toast.makeText(fragment.activity, "Shared design can not be added to book.", 0).show();
				}
				else {
					try {
						MultiPageJsonList clone = book.clone();
						PlannerListFragment.showPageMoverSheet(fragment, clone);
					} catch (RuntimeException e) {
						throw new RuntimeException(e);
					}
				}
				return;
			// Reached for every action outside 0 to 12.
			default:
				fragment = this.fragment;
				popup = fragment.popupWindow;
				if (popup != null) popup.dismiss();
				AppPreferences preferences = AppPreferences.getInstance();
				// preferences.editor is cast to SharedPreferences.Editor; the put and the apply
				// both go through that same field, so the tooltip flag is cleared before any check
				// below can stop the open.
				SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
				int widgetId = 0;
				editor.putBoolean("is_show_select_planner_widget_tooltip", false);
				((SharedPreferences.Editor) preferences.editor).apply();
				book = this.item;
				// Items that need syncing require permission. The progress bar is shown without
				// being hidden here, and the details load hands the result to a CallbackDispatcher
				// built from code 5, this listener and the item.
				if (PlannerListFragment.isSyncRequired(book)) {
					if (!NetworkUtils.isConnected()) {
						AppUtils.showConnectionError(fragment.requireActivity());
					}
					else {
						fragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
						FragmentActivity hostActivity = fragment.requireActivity();
						PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher(5, this, book), book, hostActivity);
					}
				}
				else {
					// widgetId stays 0 unless the host is PW_BusinessCardMainActivity with
					// isFromPlannerWidget set, in which case its widgetAppId is passed to
					// openDesign.
					Activity mActivity = fragment.activity;
					if (mActivity instanceof PW_BusinessCardMainActivity) {
						PW_BusinessCardMainActivity mainActivity = (PW_BusinessCardMainActivity) mActivity;
						if (mainActivity.isFromPlannerWidget) {
							widgetId = mainActivity.widgetAppId;
						}
					}
					fragment.getDataStore();
					DesignLauncher.openDesign(mActivity, book, widgetId);
				}
				return;
		}
	}
}
