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
					adapterCallback.onColorPicked((Integer) arrayList.get(position));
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
