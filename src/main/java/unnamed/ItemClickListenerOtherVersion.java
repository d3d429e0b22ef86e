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
 * ItemClickListener's kinds 0, 1, 2, 3, 4, 7, 8, 10, 11, 12, moved here unchanged: no code in the tree
 * constructs these kinds (their adapters and screens build other listeners, or are another
 * version's), and their bodies name members the running classes do not have. This file stays on
 * left-out.txt.
 */
final class ItemClickListenerOtherVersion {
    static final class ItemClickListener {
	public int kind;
	public Object first;
	public Object second;
	public Object owner;

	public final void onClick(View v) {
		int kind = this.kind;
		Object owner = this.owner;
		Object first = this.first;
		Object second = this.second;

		switch (kind) {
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

		}
	}
    }
}
