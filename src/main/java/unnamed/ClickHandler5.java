/*
 * Handles clicks for several adapters and one activity; the int type picks the branch, and owner
 * and target are cast to the classes that branch needs. Position is captured when the listener is
 * built, and each branch applies the click to adapter state, such as selected position, selection
 * sets and debounce time. It then forwards the click to a listener, consumer or activity. Type 4
 * also mirrors page selection into the move activity and its select-all checkbox, and type 6
 * either opens the editor or builds an analytics-style bundle for a gated flow.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class ClickHandler5 implements View.OnClickListener {

	public final Object target;
	public final Object owner;
	/**
	 * Final, so it holds the adapter position at the time the listener was built; moving items
	 * later does not update it.
	 */
	public final int position;
	public final int type;

	public ClickHandler5(Object owner, Object target, int position, int type) {
		this.type = type;
		this.target = target;
		this.position = position;
		this.owner = owner;
	}

	/**
	 * Same fields as the first constructor, but the arguments come in the order adapter, position,
	 * item, type.
	 */
	public ClickHandler5(final RecyclerView.Adapter baseadapter, final int j, final Object obj, int type) {
       this.type = type;
       position = j;
       target = obj;
       owner = baseadapter;
    }

	@Override
	public final void onClick(View v) {
		switch (type) {
		case 0:
			PlannerCardsAdapter plannerCardsAdapter = (PlannerCardsAdapter) owner;
			MultiTypeWrapper multiTypeWrapper = plannerCardsAdapter.decoration;
			// Position -1 (NO_POSITION) and a missing decoration both make the click a no-op.
			if (multiTypeWrapper != null && position != RecyclerView.NO_POSITION) {
				PageTemplate pageTemplate = (PageTemplate) target;
				// The consumer comes from the decoration's payload, which must be a
				// TemplateSelectionHost.
				PageTemplateConsumer pageTemplateConsumer = ((TemplateSelectionHost) multiTypeWrapper.payload).templateConsumer;
				if (pageTemplateConsumer != null) {
					pageTemplateConsumer.accept(pageTemplate);
				}
			}
			break;
		case 1: {
			ColorItemViewHolder holder = (ColorItemViewHolder) target;
			ColorSwatchAdapter colorSwatchAdapter = (ColorSwatchAdapter) owner;
			ArrayList arrayList = colorSwatchAdapter.items;

			int position = this.position;
			// Guards the list get below: with 5 colours, position 5 returns without any change.
			if (position == RecyclerView.NO_POSITION || position < 0 || position >= arrayList.size()) {
				return;
			} else {
				ColorPickerListener adapterCallback = (ColorPickerListener) colorSwatchAdapter.listener;
				// The listener gets the colour value first and then the position; selectedPosition
				// is set again after this block, so it is recorded even when no listener exists.
				if (adapterCallback != null) {
					((ColorPickerListener) adapterCallback).onColorPicked((Integer) arrayList.get(position));
					colorSwatchAdapter.selectedPosition = position;
					adapterCallback.onColorSelected(position);
				}
				colorSwatchAdapter.selectedPosition = position;

				// Only the clicked holder's borders change; other holders are not rebound here.
				holder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
				holder.layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
			}
			break;
		}
		case 2:
			NavItem item = (NavItem) target;
			int itemPosition = position;
			OptionsAdapter optionsAdapter = (OptionsAdapter) owner;
			// Debounce on elapsedRealtime milliseconds: if the last accepted click was at 10000, a
			// click at 10400 is ignored and one at 10700 is accepted and becomes the new
			// lastClickTime.
			if (SystemClock.elapsedRealtime() - optionsAdapter.lastClickTime > 600) {
				optionsAdapter.lastClickTime = SystemClock.elapsedRealtime();
				Objects.toString(item);
				// Only items with a fragment become the selected id and trigger a full rebind;
				// items without a fragment only notify the listener.
				if (item.getFragment() != null) {
					Objects.toString(item.getFragment());
					optionsAdapter.selectedId = item.getId();
					if (optionsAdapter.listener != null) {
						optionsAdapter.listener.onItemUpdated(itemPosition, item);
					}
					optionsAdapter.notifyDataSetChanged();
				} else {
					if (optionsAdapter.listener != null) {
						optionsAdapter.listener.onItemUpdated(itemPosition, item);
					}
				}
			}
			break;
		case 3:
			ColorSwatchAdapter colorSwatchAdapter2 = (ColorSwatchAdapter) owner;
			// Needs both a listener and a real position. It records the selection, shows the
			// checkmark, rebinds all rows and then passes the string item at that position to the
			// listener.
			if ((OptionSelectionListener) colorSwatchAdapter2.listener != null && position != RecyclerView.NO_POSITION) {
				colorSwatchAdapter2.selectedPosition = position;
				((OptionViewHolder) target).checkMark.setVisibility(View.VISIBLE);
				colorSwatchAdapter2.notifyDataSetChanged();
				((OptionSelectionListener) colorSwatchAdapter2.listener).onOptionSelected((String) colorSwatchAdapter2.items.get(position));
			}
			break;
		case 4:
			int position2 = position;
			MovePageViewHolder moveHolder = (MovePageViewHolder) target;
			ImageView bMainImage = moveHolder.selectIcon;
			MultiPageAdapter multiPageAdapter = (MultiPageAdapter) owner;
			ArrayList arrayList2 = multiPageAdapter.pages;
			HashSet hashSet = multiPageAdapter.selectedPositions;

			// Toggles the position in the adapter's selection set, and the icon follows the new
			// state.
			if (hashSet.contains(position2)) {
				hashSet.remove(position2);
				bMainImage.setImageResource(R.drawable.ic_move_unselected);
			} else {
				hashSet.add(position2);
				bMainImage.setImageResource(R.drawable.ic_move_selected);
			}
			CallbackAdapter callbackAdapter = multiPageAdapter.pageSelectionCallback;
			if (callbackAdapter != null) {
				int i2 = position2;
				// Mirrors the toggle into the activity's selectedPages map keyed by position,
				// storing the page object. The map decides add or remove by its own contents, so
				// the two stay in step only if they start in step.
				if (i2 != RecyclerView.NO_POSITION) {
					Object obj = arrayList2.get(i2);
					PW_MultiPageMoveActivity pW_MultiPageMoveActivity = (PW_MultiPageMoveActivity) callbackAdapter.target;
					HashMap hashMap = pW_MultiPageMoveActivity.selectedPages;
					if (hashMap != null) {
						int i3 = i2;
						if (hashMap.containsKey(i3)) {
							hashMap.remove(Integer.valueOf(i3));
						} else {
							hashMap.put(i3, obj);
						}
					}
					pW_MultiPageMoveActivity.updateButtonVisibility();
				}
			}
			MultiPageMoveHolder multiPageMoveHolder = multiPageAdapter.selectAllListener;
			if (multiPageMoveHolder != null) {
				// The select-all state is true when every page is selected, for example 4 selected
				// out of 4 pages.
				boolean z = hashSet.size() == arrayList2.size();
				PW_MultiPageMoveActivity pW_MultiPageMoveActivity2 = multiPageMoveHolder.activity;
				CompoundButton checkBox = pW_MultiPageMoveActivity2.selectAllCheckBox;
				if (checkBox != null) {
					// The listener is detached so that the setChecked call below does not fire the
					// select-all handler, then it is reattached with a new ToggleCheckListener.
					checkBox.setOnCheckedChangeListener(null);
					pW_MultiPageMoveActivity2.selectAllCheckBox.setChecked(z);
					pW_MultiPageMoveActivity2.selectAllCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(multiPageMoveHolder, 3));
				}
			}
			break;
		case 5:
			ItemAdapter itemAdapter = (ItemAdapter) owner;
			CallbackRouter callbackRouter = (CallbackRouter) itemAdapter.loader;
			if (callbackRouter != null) {
				SvgColor svgColor = (SvgColor) target;
				ColorFragment2 colorFragment2 = (ColorFragment2) callbackRouter.delegate;
				FontSelectionListener fontSelectionListener = colorFragment2.editorFragment;
				if (fontSelectionListener != null) {
					fontSelectionListener.prepareColorChange();
					// The icon is tinted gray when parseColorSafe returns -1 and white otherwise.
					int parseColorSafe = AppUtils2.parseColorSafe(svgColor.getColor());
					ImageView imageView = colorFragment2.colorIcon;
					if (imageView != null) {
						imageView.setImageTintList(ColorCompat.getColorStateList(colorFragment2.requireContext(), parseColorSafe == -1 ? R.color.gray : R.color.white));
					}
					// The label is 1-based, so position 0 shows "1".
					String valueOf = String.valueOf(position + 1);
					TextView textView = colorFragment2.positionLabel;
					if (textView != null) {
						textView.setText(valueOf);
					}
					colorFragment2.selectedColor = svgColor;
					// Order: prepareColorChange, update the icon and label, store selectedColor,
					// applyColor, then refreshColorState.
					colorFragment2.editorFragment.applyColor(svgColor);
					colorFragment2.refreshColorState();
				}
			}
			// Rebinds the list even when no callback router is set.
			itemAdapter.notifyDataSetChanged();
			break;
		case 6:
			PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) owner;
			PopupWindow popupWindow = (PopupWindow) target;
			// The popup is dismissed first, in both paths.
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			// The bundle flow runs only when a planner list exists and billing is not supported;
			// otherwise the page at this position opens through editPage.
			if (pW_YourPlannerEditActivity.plannerJsonList != null && !AppPreferences.getInstance().isBillingSupported()) {
				if (AppUtils2.isContextAlive(pW_YourPlannerEditActivity)) {
					Bundle bundle = new Bundle();
					MultiPageJsonList multiPageJsonList = pW_YourPlannerEditActivity.plannerJsonList;
					// Template fields go into the bundle only when the list holds a template at
					// this position; the keys below this block are added either way.
					if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && pW_YourPlannerEditActivity.plannerJsonList.getJsonListObjArrayList().size() > 0 && pW_YourPlannerEditActivity.plannerJsonList.getJsonListObjArrayList().get(position) != null) {
						PageTemplate pageTemplate2 = (PageTemplate) pW_YourPlannerEditActivity.plannerJsonList.getJsonListObjArrayList().get(position);
						if (pageTemplate2 != null && pageTemplate2.getIsFree() != null) {
							// is_pro is the inverse of isFree: isFree 0 puts 1 and any other value
							// puts 0.
							BundleUtils2.putIntValue(new StringBuilder(""), pageTemplate2.getIsFree().intValue() != 0 ? 0 : 1, bundle, "is_pro");
						}
						bundle.putString("template_type", "Pages");
						// Falls back to the activity's categoryName when the template has no
						// catalog name or an empty one.
						if (pageTemplate2 != null && pageTemplate2.getCatalogName() != null && !pageTemplate2.getCatalogName().isEmpty()) {
							bundle.putString("category_name", pageTemplate2.getCatalogName());
						} else {
							bundle.putString("category_name", pW_YourPlannerEditActivity.categoryName);
						}
						if (pageTemplate2 != null && pageTemplate2.getJsonId() != null) {
							BundleUtils2.putJsonId(pageTemplate2, new StringBuilder(""), bundle, "template_id");
						}
						if (pageTemplate2 != null && pageTemplate2.getJsonId() != null) {
							bundle.putString("template_name", "" + pageTemplate2.getTemplateName());
						}
					}
					// come_from and is_from are always added before the bundle is passed to open
					// along with the activity.
					BundleUtils2.putStrings(bundle, "come_from", "save_photos", "is_from", "planner_pages").open(pW_YourPlannerEditActivity, bundle);
				}
			} else {
				pW_YourPlannerEditActivity.editPage(position, 1, false);
			}
			break;
		default:
			// Any type not listed above treats target as a MultiPageJsonList and reads the
			// item-click listener from PlannerCardAdapter's selectedColor field.
			MultiPageJsonList jsonList = (MultiPageJsonList) target;
			AdapterListener adapterListener = (AdapterListener) ((PlannerCardAdapter) owner).selectedColor;
			if (adapterListener != null) {
				adapterListener.onItemClick(position, jsonList);
			}
			break;
		}
	}
}
