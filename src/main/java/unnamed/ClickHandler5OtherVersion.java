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

/**
 * ClickHandler5's kinds 0, 3, 4, 6, moved here unchanged: no code in the tree constructs these kinds (their
 * screens build other listeners, or are another version's), and their bodies name members the
 * running classes do not have. This file stays on left-out.txt.
 */
final class ClickHandler5OtherVersion {
    static final class ClickHandler5 {
    public int kind;
    public Object target;

    public final void run(Object arg) {
        switch (kind) {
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
			if (position2 == RecyclerView.NO_POSITION) {
				break;
			}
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
        }
    }
    }
}
