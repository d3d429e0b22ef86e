package unnamed;

import androidx.core.view.ViewCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener class serves many adapters and screens. The value of kind picks the branch, and
 * owner, first and second must have the types that branch casts them to, or the click throws
 * ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object owner;

	public ItemClickListener(Object owner, int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		int kind = this.kind;
		Object owner = this.owner;
		Object first = this.first;
		Object second = this.second;

		switch (kind) {
			case 13: {
				// A bottom menu item: it becomes the selected tab and the adapter's listener
				// receives the item with its position.
				BottomMenuAdapter adapter = (BottomMenuAdapter) owner;
				MenuItem2 menuItem = (MenuItem2) first;
				adapter.selectedId = menuItem.getId();
				adapter.notifyDataSetChanged();
				if (adapter.listener != null) {
					adapter.listener.onEvent((Integer) second, menuItem);
				}
				break;
			}
			case 0: {
				TemplateAdapterItem holder = (TemplateAdapterItem) second;
				MultiPageJsonList json = (MultiPageJsonList) first;
				MyDesignPlannerAdapter adapter = (MyDesignPlannerAdapter) owner;
				// A position of -1 (RecyclerView.NO_POSITION) means the holder is no longer bound,
				// so clicks during a removal or rebind are dropped here and in the later branches.
				if (adapter.listener != null && holder.getPosition() != -1) {
					adapter.listener.onItemClick(holder.getPosition(), json);
				}
				break;
			}

			case 1: {
				PlannerEditorFragment fragment = (PlannerEditorFragment) owner;
				// The panels and header bar are hidden even when the fragment is detached. Only
				// the text tap itself needs a live host activity and an added fragment.
				fragment.hideOptionsPanel();
				fragment.hideToolsPanel();
				fragment.hideFontSizeBar();
				fragment.hideHeaderBar();
				if (AppUtils2.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
					PlannerEditorFragment.handleTextTap(fragment, (android.widget.EditText) first, (TextStickerView) second);
				}
				break;
			}

			case 2: {
				PlannerEditorFragment fragment = (PlannerEditorFragment) owner;
				Dialog bottomSheetDialog = (Dialog) first;
				// The sheet is dismissed before the filter is applied. It is also dismissed when
				// there is no page fragment to apply the filter to.
				if (bottomSheetDialog != null) {
					bottomSheetDialog.dismiss();
				}
				if (fragment.hasPageFragment()) {
					PageFragment activePageFragment = (PageFragment) fragment.presenter();
					TemplateFilter filterItem = (TemplateFilter) second;
					activePageFragment.applyFilter(fragment.currentPageIndex, filterItem);
				}
				break;
			}

			case 3: {
				FontItem item = (FontItem) first;
				FontViewHolder holder = (FontViewHolder) second;
				MultiViewAdapter adapter = (MultiViewAdapter) owner;
				RecyclerView recyclerView = (RecyclerView) adapter.recyclerView;
				Activity activity = (Activity) adapter.extra;
				java.util.ArrayList items = adapter.items;
				// Any failure while loading the typeface or notifying the listener is only
				// printed, so the click then has no visible effect.
				try {
					Typeface typeface;
					// A typeface the item already holds is reused. Otherwise it is loaded from the
					// item's font URL, and a null result ends the click.
					if (item.getTypeface() != null) {
						typeface = item.getTypeface();
					} else {
						typeface = MultiViewAdapter.loadTypeface(activity, item.getFontUrl());
					}
					if (typeface != null) {
						if ((FontSelectionListener) adapter.source != null) {
							if (holder.getPosition() != -1) {
								item.getFontFile();
								item.getFontFile();
								((FontSelectionListener) adapter.source).onFontApplied(
									holder.getPosition(),
									((FontItem) items.get(holder.getPosition())).getFontUrl(),
									typeface,
									((FontItem) items.get(holder.getPosition())).isSelectedFromMyFont()
								);
								// After the listener applies the font, the row is tinted and the
								// pick is kept in static fields. This lets other code read the
								// last chosen source, position and URL.
								holder.textView.setTextColor(ColorResources.getColor(activity, R.color.colorAccent));
								EdgeToEdgeHelper.selectedSource = ((FontSource) adapter.owner).getSelectedSource();
								EdgeToEdgeHelper.selectedPosition = holder.getPosition();
								AppState.selectedFontUrl = ((FontItem) items.get(holder.getPosition())).getFontUrl();
								if (recyclerView != null && recyclerView.getAdapter() != null) {
									recyclerView.getAdapter().j();
								}
							}
						}
					}
				} catch (Throwable th) {
					th.printStackTrace();
				}
				break;
			}

			case 4: {
				String tagId = (String) second;
				TagViewHolder2 holder = (TagViewHolder2) first;
				TagAdapterHolder adapter = (TagAdapterHolder) owner;
				// An empty tag id is ignored in the same way as a stale position.
				if ((TagClickListener) adapter.listener != null && holder.getPosition() != -1 && !tagId.isEmpty()) {
					((TagClickListener) adapter.listener).onTagItemClick(holder.getPosition(), tagId);
				}
				break;
			}

			case 5: {
				PageTemplate pageJson = (PageTemplate) second;
				TemplateViewHolder holder = (TemplateViewHolder) first;
				int layoutPosition = holder.getLayoutPosition();
				SampleAdapter adapter = (SampleAdapter) owner;
				String templateName = adapter.title;
				Activity activity = adapter.activity;

				// Landscape items are always reported at position 1. Other items lose one for a
				// header row, so layout position 4 becomes item 3.
				if (adapter.pendingTag != null && layoutPosition != -1) {
					String baseUrl = ApiConstants.BASE_URL;
					if (adapter.isLandscapeItem(layoutPosition)) {
						((FontLoadListener) adapter.pendingTag).onItemClick(1, pageJson);
					} else {
						((FontLoadListener) adapter.pendingTag).onItemClick(
							layoutPosition - (adapter.hasHeader ? 1 : 0),
							pageJson
						);
					}
				}

				if (adapter.holder != null && holder.getPosition() != -1) {
					// Free users in this mode are sent to the pro page instead of picking the page
					if (adapter.mode == 0 && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingSupported())) {
						if (AppUtils2.isContextAlive(activity)) {
							Bundle bundle = new Bundle();
							bundle.putString("template_type", "Pages");
							bundle.putString("is_from", "page_add");
							// In this branch is_pro is always "1". Kind 6 derives it from the
							// template instead.
							bundle.putString("is_pro", "1");
							bundle.putString("come_from", "pro_page");
							if (pageJson.getJsonId() != null) {
								// For example, id 57 is stored as the string "57".
								bundle.putString("template_id", "" + pageJson.getJsonId());
							}
							if (templateName != null && !templateName.isEmpty()) {
								bundle.putString("template_name", templateName);
							}
							ProManager.getInstance().openProScreen((FragmentActivity) activity, bundle);
						}
					} else {
						PlannerActionHandler actionHandler = adapter.holder;
						// This subtracts the header row plus one more. Holder position 3 with a
						// header gives page index 1, and without a header it gives 2.
						int adjustedPosition = holder.getPosition() - (adapter.hasHeader ? 1 : 0) - 1;
						PagesFromBookDialog dialog = (PagesFromBookDialog) actionHandler.target;
						dialog.selectedPageIndex = adjustedPosition;
						// The index must be stored before the fetch starts, because the fetch call
						// itself receives only the dialog's jsonId.
						dialog.showLoadingAndFetch(dialog.jsonId);
					}
				}
				break;
			}

			case 6: {
				PageTemplate pageJson = (PageTemplate) second;
				ProViewHolder holder = (ProViewHolder) first;
				int layoutPosition = holder.getLayoutPosition();
				SampleAdapter adapter = (SampleAdapter) owner;
				Activity activity = adapter.activity;

				if (adapter.isLandscapeItem(layoutPosition)) {
					((FontLoadListener) adapter.pendingTag).onItemClick(1, pageJson);
				} else if (adapter.pendingTag != null && layoutPosition != -1) {
					String baseUrl = ApiConstants.BASE_URL;
					((FontLoadListener) adapter.pendingTag).onItemClick(
						layoutPosition - (adapter.hasHeader ? 1 : 0),
						pageJson
					);
				}

				if (adapter.holder != null && holder.getPosition() != -1) {
					// Free users in this mode are sent to the pro page instead of picking the page
					if (adapter.mode == 0 && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingSupported())) {
						if (AppUtils2.isContextAlive(activity) && AppUtils2.isContextAlive(activity)) {
							Bundle bundle = new Bundle();
							if (pageJson.getJsonId() != null) {
								bundle.putString("template_id", "" + pageJson.getJsonId());
							}
							if (pageJson.getTemplateName() != null && !pageJson.getTemplateName().isEmpty()) {
								bundle.putString("template_name", pageJson.getTemplateName());
							}
							if (pageJson.getIsFree() != null) {
								// is_pro is the inverse of isFree: an isFree of 0 gives "1", and
								// any other value gives "0". A null isFree leaves the key out.
								bundle.putString("is_pro", "" + (pageJson.getIsFree() == 0 ? 1 : 0));
							}
							bundle.putString("come_from", "pro_page");
							bundle.putString("template_type", "Pages");
							bundle.putString("is_from", "page_add");
							ProManager.getInstance().openProScreen((FragmentActivity) activity, bundle);
						}
					} else {
						PlannerActionHandler actionHandler = adapter.holder;
						// The mapping matches kind 5: holder position 3 with a header gives page
						// index 1.
						int adjustedPosition = holder.getPosition() - (adapter.hasHeader ? 1 : 0) - 1;
						PagesFromBookDialog dialog = (PagesFromBookDialog) actionHandler.target;
						dialog.selectedPageIndex = adjustedPosition;
						dialog.showLoadingAndFetch(dialog.jsonId);
					}
				}
				break;
			}

			case 7: {
				ImageViewHolder holder = (ImageViewHolder) second;
				ImageItem item = (ImageItem) first;
				item.getImgId();
				ImageAdapter adapter = (ImageAdapter) owner;
				if (adapter.listener != null && holder.getPosition() != -1) {
					adapter.listener.onItemClick(holder.getPosition(), item.getOriginalImg());
				}
				break;
			}

			case 8: {
				ImageViewHolder2 holder = (ImageViewHolder2) second;
				ImageItem item = (ImageItem) first;
				item.getImgId();
				ImageAdapter adapter = (ImageAdapter) owner;
				if (adapter.listener != null && holder.getPosition() != -1) {
					adapter.listener.onItemClick(holder.getPosition(), item.getOriginalImg());
				}
				break;
			}

			case 9: {
				CatalogAdapterHolder adapter = (CatalogAdapterHolder) owner;
				Category item = (Category) second;
				ItemViewHolder2 holder = (ItemViewHolder2) first;
				if (holder.getPosition() != -1 && item.getCatalogId() != null) {
					item.getName();
					item.getCatalogId();
					FontLoadListener listener = (FontLoadListener) adapter.listener;
					if (listener != null) {
						listener.onItemClick(holder.getPosition(), ((java.util.ArrayList) adapter.items).get(holder.getPosition()));
					}
				}
				break;
			}

			case 10: {
				// Kinds 10 and 11 differ only in the holder type cast from first.
				SelectableAdapter adapter = (SelectableAdapter) owner;
				if (adapter.listener == null) {
					break;
				}
				int position = ((SelectableViewHolder) first).getPosition();
				if (position == -1) {
					break;
				}
				adapter.listener.onItemClick(position, (PageTemplate) second);
				break;
			}

			case 11: {
				SelectableAdapter adapter = (SelectableAdapter) owner;
				if (adapter.listener == null) {
					break;
				}
				int position = ((LoadingCardViewHolder) first).getPosition();
				if (position == -1) {
					break;
				}
				adapter.listener.onItemClick(position, (PageTemplate) second);
				break;
			}

			case 12: {
				PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) owner;
				int i = PW_YourPlannerEditActivity.editMode;
				((PopupWindow) first).dismiss();

				if (PlannerListFragment.hasDesignId(activity.currentDesign) && !NetworkUtils.isConnected()) {
					AppUtils.showConnectionError(activity);
					return;
				}

				java.util.ArrayList coverItems = activity.movePageItems;
				android.view.View contentView = activity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, null);
				// The field is reset so that, when the activity is not alive, no sheet is shown
				// and the dismiss hookup at the end is skipped. The content view is still inflated
				// and wired.
				activity.bottomSheetDialog = null;
				if (AppUtils2.isContextAlive(activity)) {
					activity.bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
					activity.bottomSheetDialog.setContentView(contentView);
					activity.bottomSheetDialog.setCanceledOnTouchOutside(false);

					android.view.View sheetView = activity.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
					if (sheetView != null) {
						// The runnable is posted, so it runs on a later pass of the main thread
						// after the content view has been set.
						sheetView.post(new ActionRunnable(27, activity, sheetView));
					}

					android.view.Window window = activity.bottomSheetDialog.getWindow();
					if (window != null) {
						// 16 is SOFT_INPUT_ADJUST_RESIZE, which makes the sheet resize above the
						// keyboard.
						window.setSoftInputMode(16);
						int sdkInt = Build.VERSION.SDK_INT;
						// From API 31, both bars are transparent and FLAG_LAYOUT_NO_LIMITS (512)
						// lets the sheet draw under them. Older versions keep a white navigation
						// bar and use the layout-stable, hide-navigation and fullscreen layout
						// flags (256+512+1024 = 1792).
						if (sdkInt > 30) {
							window.setStatusBarColor(0);
							window.setNavigationBarColor(0);
							window.setFlags(512, 512);
						} else {
							window.setStatusBarColor(0);
							window.setNavigationBarColor(-1);
							window.getDecorView().setSystemUiVisibility(1792);
						}

						if (Build.VERSION.SDK_INT >= 29) {
							WindowUtils.configureWindow(window);
						}

						// 1024 is FLAG_FULLSCREEN. Clearing it stops the status bar from being
						// hidden while the sheet draws edge to edge.
						window.clearFlags(1024);
						window.setSoftInputMode(16);
						if (window.getDecorView() != null) {
							android.view.View decor = window.getDecorView();
							InsetsControllerHelper helper = new InsetsControllerHelper(decor);
							EdgeToEdgeHelper controller;
							// The insets controller is chosen by API level. Turning light status
							// bars off and light navigation bars on gives light status icons and
							// dark navigation icons.
							if (Build.VERSION.SDK_INT >= 35) {
								controller = new WindowInsetsControllerApi35(window, helper);
							} else if (Build.VERSION.SDK_INT >= 30) {
								controller = new WindowInsetsControllerApi30(window, helper);
							} else {
								controller = new WindowInsetsControllerLegacy(window, helper);
							}
							controller.setAppearanceLightStatusBars(false);
							controller.setAppearanceLightNavigationBars(true);
						}
					}
					activity.bottomSheetDialog.show();
				}

				android.view.View listView = contentView.findViewById(R.id.listAllImgByCat);
				android.view.View btnMove = contentView.findViewById(R.id.btnMove);
				// Insets handling is attached only when both the list and the move button exist in
				// the layout.
				if (listView != null && btnMove != null) {
					AbstractOption insetsListener = new AbstractOption(listView, 5, btnMove, false);
					java.util.WeakHashMap tags = ViewCompat2.listenerTags;
					ViewCompat.setOnApplyWindowInsetsListener(listView, insetsListener);
				}

				TextView coverName = contentView.findViewById(R.id.coverName);
				android.widget.ImageView btnClose = contentView.findViewById(R.id.btnClose);
				android.widget.ImageView btnBack = contentView.findViewById(R.id.btnBack);
				ElasticCardView btnMoveCard = contentView.findViewById(R.id.btnMove);
				TextView txtEdit = contentView.findViewById(R.id.txtEdit);
				RelativeLayout emptyView = contentView.findViewById(R.id.emptyView);
				TextView txtEmptyMsg = contentView.findViewById(R.id.txtEmptyMsg);

				if (AppUtils2.isTablet(activity)) {
					int margin;
					// Orientation 2 is landscape. Tablets get 70 dp side margins there and 40 dp
					// in portrait, with 20 dp below the move button.
					if (activity.getResources().getConfiguration().orientation == 2) {
						margin = CoroutineUtils.dpToPx(70.0f);
					} else {
						margin = CoroutineUtils.dpToPx(40.0f);
					}
					if (btnMoveCard != null) {
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btnMoveCard.getLayoutParams();
						lp.setMargins(margin, 0, margin, CoroutineUtils.dpToPx(20.0f));
						btnMoveCard.setLayoutParams(lp);
					}
				}

				if (coverName != null) {
					coverName.setText(activity.getText(R.string.move_page_line));
					if (AppUtils2.isTablet(activity)) {
						coverName.setTextSize(21.0f);
					}
				}

				RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.listAllImgByCat);
				// Columns are 4 for tablets in landscape, 3 for tablets in portrait and 2 for
				// phones.
				if (AppUtils2.isTablet(activity)) {
					int orientation = activity.getResources().getConfiguration().orientation;
					if (orientation == 2) {
						recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
					} else if (orientation == 1) {
						recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
					}
				} else {
					recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
				}

				// The shared list is rebuilt on every open: three fixed leading entries, then the
				// folders for the current design. Signed-in users take folders from
				// AppUtils.pendingItems, and others take them from the local planner data.
				coverItems.clear();
				coverItems.add(new MultiPageJsonList(-24));
				coverItems.add(new MultiPageJsonList(-22));
				coverItems.add(new MultiPageJsonList(-12));

				if (AppPreferences.getInstance().isUserSignedIn()) {
					coverItems.addAll(AppUtils2.filterByFolder(activity, AppUtils.pendingItems, activity.currentDesign, 3));
				} else {
					coverItems.addAll(AppUtils2.filterByFolder(activity, activity.getPlannerData().getFolders(), activity.currentDesign, 3));
				}

				BitmapPool appHelper = new BitmapPool(activity, 10);
				MyDesignPlannerAdapter coverAdapter = new MyDesignPlannerAdapter(appHelper, activity, recyclerView, coverItems);
				recyclerView.setAdapter(coverAdapter);

				// This groups the page being moved with the sheet's views and hands them to the
				// adapter, so the adapter and the back button act on the same views.
				PlannerViews coverScreenHelper = new PlannerViews();
				coverScreenHelper.template = second;
				coverScreenHelper.adapter = coverAdapter;
				coverScreenHelper.backButton = btnBack;
				coverScreenHelper.emptyView = emptyView;
				coverScreenHelper.titleView = coverName;
				coverScreenHelper.emptyMessageView = txtEmptyMsg;
				coverScreenHelper.btnMove = btnMoveCard;
				coverScreenHelper.recyclerView = recyclerView;
				coverScreenHelper.txtEdit = txtEdit;
				coverScreenHelper.activity = activity;
				coverAdapter.coverHelper = coverScreenHelper;

				// The move button carries the page to move, which is second.
				btnMoveCard.setOnClickListener(new ActionClickListener(28, activity, second));
				btnBack.setOnClickListener(new BackClickListener(activity, btnBack, btnMoveCard, emptyView, coverName, recyclerView, coverAdapter, 1));
				btnClose.setOnClickListener(new CloseClickListener(activity, 13));

				if (activity.bottomSheetDialog != null) {
					DialogDismissUtils.dismissDialog(activity.bottomSheetDialog, new TaggedRunnable(activity, 7));
				}
				break;
			}

			case 14: {
				// A search results card (either holder kind): the adapter's click handler gets
				// the template with its position; inside the planner page editor the tag
				// helper takes it instead.
				RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
				PageTemplate template = (PageTemplate) second;
				ResultAdapter adapter = (ResultAdapter) owner;
				if (holder.getPosition() == -1) {
					break;
				}
				if (adapter.clickHandler != null) {
					adapter.clickHandler.onItemClick(holder.getPosition(), template);
				} else if (adapter.tagHelper != null) {
					adapter.tagHelper.onTemplateClicked(template);
				}
				break;
			}

			default: {
				// Every kind not matched above, including any unknown value, ends up here.
				PickerViewHolder holder = (PickerViewHolder) second;
				MultiPageJsonList json = (MultiPageJsonList) first;
				PlannerCardAdapter adapter = (PlannerCardAdapter) owner;
				if ((AdapterListener) adapter.selectedColor != null && holder.getPosition() != -1) {
					((AdapterListener) adapter.selectedColor).onItemClick(holder.getPosition(), json);
				}
				break;
			}
		}
	}

	/**
	 * The trailing int is not stored, and kind is always 9.
	 */
	public ItemClickListener(CatalogAdapterHolder owner, ItemViewHolder2 first, Category second, int i) {
		kind = 9;
		this.first = first;
		this.second = second;
		this.owner = owner;
	}

	/**
	 * The int argument is not stored, and kind is always 5.
	 */
	public ItemClickListener(SampleAdapter owner, int i, TemplateViewHolder first, PageTemplate second) {
		kind = 5;
		this.first = first;
		this.second = second;
		this.owner = owner;
	}

	/**
	 * A bottom menu adapter's item at a position (kind 13); the trailing int is not stored.
	 */
	public ItemClickListener(BottomMenuAdapter owner, MenuItem2 first, int position, int i) {
		kind = 13;
		this.first = first;
		this.second = position;
		this.owner = owner;
	}

	/**
	 * A search results adapter's card (kind 14); the position and the trailing int (which card
	 * kind it was bound for) are not stored, the holder's own position is read at the tap.
	 */
	public ItemClickListener(ResultAdapter owner, RecyclerView.ViewHolder first, PageTemplate second, int position, int i) {
		kind = 14;
		this.first = first;
		this.second = second;
		this.owner = owner;
	}
}
