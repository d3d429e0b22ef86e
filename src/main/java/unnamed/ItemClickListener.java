/*
 * One click listener type serves several RecyclerView adapters. Each constructor stores a kind
 * code, the owning adapter and two payload objects, and onClick switches on the kind to cast them
 * back and route the tap. Kinds 5 and 6 handle page templates in a SampleAdapter: they notify its
 * pendingTag listener, then either open the pro screen for free users or give the page index to a
 * PagesFromBookDialog. Kinds 9, 13 and 14 serve catalog, bottom menu and search adapters, and any
 * other kind is handled as a planner card. A holder position of -1 makes a branch skip its work.
 */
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

public final class ItemClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick and so fixes which concrete types owner, first and second must
	 * have, since they are cast unchecked.
	 */
	public final int kind;
	/**
	 * The roles of first and second depend on kind: for 5, 6, 9 and 14 first is the view holder,
	 * for 13 it is the menu item, and in the default branch first is the page list and second the
	 * holder.
	 */
	public final Object first;
	public final Object second;
	public final Object owner;

	/**
	 * General constructor: the caller must pair kind with matching object types, or onClick throws
	 * ClassCastException at the tap.
	 */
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
			case 5: {
				PageTemplate pageJson = (PageTemplate) second;
				TemplateViewHolder holder = (TemplateViewHolder) first;
				int layoutPosition = holder.getLayoutPosition();
				SampleAdapter adapter = (SampleAdapter) owner;
				String templateName = adapter.titleText;
				Activity activity = adapter.activity;

				// The pendingTag listener gets the position shifted down by one when the adapter
				// has a header, e.g. layout position 3 with a header reports 2, while landscape
				// items report 1.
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

				// This step is independent of the listener call above, so a single tap can trigger
				// both.
				if (adapter.holder != null && holder.getPosition() != -1) {
					// Free users in this mode are sent to the pro page instead of picking the page
					if (adapter.mode == 0 && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingSupported())) {
						// The pro screen opens only while the activity is alive, and the bundle
						// marks the request as a pro page add, with the adapter's title as
						// template name when it is non-empty.
						if (AppUtils2.isContextAlive(activity)) {
							Bundle bundle = new Bundle();
							bundle.putString("template_type", "Pages");
							bundle.putString("is_from", "page_add");
							bundle.putString("is_pro", "1");
							bundle.putString("come_from", "pro_page");
							if (pageJson.getJsonId() != null) {
								bundle.putString("template_id", "" + pageJson.getJsonId());
							}
							if (templateName != null && !templateName.isEmpty()) {
								bundle.putString("template_name", templateName);
							}
							ProManager.getInstance().openProScreen((FragmentActivity) activity, bundle);
						}
					} else {
						PlannerActionHandler actionHandler = adapter.holder;
						// The index drops by one for a header and by one more: holder position 4
						// with a header gives 4 - 1 - 1 = 2, and without a header it gives 3.
						int adjustedPosition = holder.getPosition() - (adapter.hasHeader ? 1 : 0) - 1;
						PagesFromBookDialog dialog = (PagesFromBookDialog) actionHandler.target;
						dialog.selectedPageIndex = adjustedPosition;
						dialog.showLoadingAndFetch(dialog.jsonId);
					}
				}
				break;
			}

			// Same flow as kind 5 for a pro item holder, but the pro bundle takes the name from
			// the template itself instead of the adapter title.
			case 6: {
				PageTemplate pageJson = (PageTemplate) second;
				ProViewHolder holder = (ProViewHolder) first;
				int layoutPosition = holder.getLayoutPosition();
				SampleAdapter adapter = (SampleAdapter) owner;
				Activity activity = adapter.activity;

				if (adapter.pendingTag != null && layoutPosition != -1 && adapter.isLandscapeItem(layoutPosition)) {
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
								// is_pro is written only when getIsFree() is non-null: a value of
								// 0 gives "1", and any other value gives "0".
								bundle.putString("is_pro", "" + (pageJson.getIsFree() == 0 ? 1 : 0));
							}
							bundle.putString("come_from", "pro_page");
							bundle.putString("template_type", "Pages");
							bundle.putString("is_from", "page_add");
							ProManager.getInstance().openProScreen((FragmentActivity) activity, bundle);
						}
					} else {
						PlannerActionHandler actionHandler = adapter.holder;
						int adjustedPosition = holder.getPosition() - (adapter.hasHeader ? 1 : 0) - 1;
						PagesFromBookDialog dialog = (PagesFromBookDialog) actionHandler.target;
						dialog.selectedPageIndex = adjustedPosition;
						dialog.showLoadingAndFetch(dialog.jsonId);
					}
				}
				break;
			}

			case 9: {
				CatalogAdapterHolder adapter = (CatalogAdapterHolder) owner;
				Category item = (Category) second;
				ItemViewHolder2 holder = (ItemViewHolder2) first;
				// Nothing happens while the holder is unbound or the category has no catalog id;
				// the listener then receives the adapter's item at the holder position, not the
				// bound category object.
				if (holder.getPosition() != -1 && item.getCatalogId() != null) {
					item.getName();
					item.getCatalogId();
					FontLoadListener listener = (FontLoadListener) adapter.listener;
					if (listener != null) {
						listener.onItemClick(holder.getPosition(), adapter.items.get(holder.getPosition()));
					}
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
				// An unbound holder ends the tap here, so no handler is called.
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

			// Every kind not listed, including any value passed to the general constructor, lands
			// here and needs a PlannerCardAdapter owner, a MultiPageJsonList first and a
			// PickerViewHolder second.
			default: {
				PickerViewHolder holder = (PickerViewHolder) second;
				MultiPageJsonList json = (MultiPageJsonList) first;
				PlannerCardAdapter adapter = (PlannerCardAdapter) owner;
				// The adapter's selectedColor field holds the listener, which receives the holder
				// position and the page list.
				if ((AdapterListener) adapter.selectedColor != null && holder.getPosition() != -1) {
					((AdapterListener) adapter.selectedColor).onItemClick(holder.getPosition(), json);
				}
				break;
			}
		}
	}

	/**
	 * Catalog constructor for kind 9; the trailing int is not stored.
	 */
	public ItemClickListener(CatalogAdapterHolder owner, ItemViewHolder2 first, Category second, int i) {
		kind = 9;
		this.first = first;
		this.second = second;
		this.owner = owner;
	}

	/**
	 * Template constructor for kind 5; the int argument is not stored, and of these constructors
	 * only the general one can produce kind 6.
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
