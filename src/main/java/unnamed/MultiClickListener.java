package unnamed;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.activity.PW_MarketplaceViewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One click listener shared by several screens: type picks the branch and decides which class
 * owner is cast to, so a mismatched pair fails with a ClassCastException at click time. index is
 * the clicked position within the owner's list.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final int index;

    public MultiClickListener(int index, int type, Object owner) {
        this.type = type;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Fields are copied into locals once; numLoops doubles as the zero fallback count and as
        // the loop counter in the single-select branch.
        int type = this.type;
        int numLoops = 0;
        int index = this.index;
        Object owner = this.owner;
        switch (type) {
            // Kind 0 (the dots indicator's own dot click: library code R8 had merged in, which
            // only that library constructs) stands unchanged in MultiClickListenerCopies.
            case 1:
                DeviceAdapter deviceAdapter = (DeviceAdapter) owner;
                // Out-of-range positions are dropped before any list access, so a click arriving
                // after the list shrank does nothing.
                if (index < 0 || index >= deviceAdapter.items.size()) {
                    return;
                }
                if (deviceAdapter.multiSelect) {
                    ((DeviceItem) deviceAdapter.items.get(index)).selected = !((DeviceItem) deviceAdapter.items.get(index)).selected;
                    deviceAdapter.notifyItemChanged(index);
                } else {
                    // Single-select: every item is rewritten so exactly the clicked one stays
                    // selected, which is why the whole set is refreshed rather than one row.
                    int size = deviceAdapter.items.size();
                    while (numLoops < size) {
                        ((DeviceItem) deviceAdapter.items.get(numLoops)).selected = numLoops == index;
                        numLoops++;
                    }
                    deviceAdapter.notifyDataSetChanged();
                }
                DismissListener dismissListener = deviceAdapter.listener;
                if (dismissListener != null) {
                    DeviceItem deviceItem = (DeviceItem) deviceAdapter.items.get(index);
                    Preconditions.checkNotNullParameter(deviceItem, "deviceItem");
                    CrossDevicePromotionFragment.syncSelectedDevices((CrossDevicePromotionFragment) dismissListener.target);
                }
                DismissListener dismissListener2 = deviceAdapter.listener;
                if (dismissListener2 != null) {
                    new ArrayList(deviceAdapter.getSelectedItems());
                    CrossDevicePromotionFragment.syncSelectedDevices((CrossDevicePromotionFragment) dismissListener2.target);
                }
                return;
            case 2:
                ReminderAdapter reminderAdapter = (ReminderAdapter) owner;
                SparseBooleanArray sparseBooleanArray = reminderAdapter.selectedPositions;
                // Toggle: an unset position counts as unselected, so the first click selects it.
                int i2 = !sparseBooleanArray.get(index, false) ? 1 : 0;
                sparseBooleanArray.put(index, i2 != 0);
                reminderAdapter.allSelected = true;
                // allSelected is true only when every position from 0 to size-1 is set; the loop
                // stops at the first gap. With an empty list it stays true.
                int i3 = 0;
                while (true) {
                    if (i3 < reminderAdapter.items.size()) {
                        if (!sparseBooleanArray.get(i3, false)) {
                            reminderAdapter.allSelected = false;
                            break;
                        }
                        i3++;
                    } else {
                        break;
                    }
                }
                reminderAdapter.notifyItemChanged(index);
                SelectionCallback selectionCallback = reminderAdapter.selectionCallback;
                if (selectionCallback != null) {
                    boolean z = reminderAdapter.allSelected;
                    AddRemindersBottomSheet addRemindersBottomSheet = (AddRemindersBottomSheet) selectionCallback.target;
                    addRemindersBottomSheet.allSelected = z;
                    if (z) {
                        ImageView imageView = addRemindersBottomSheet.selectAllIcon;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.ic_reminder_check);
                        }
                        TextView textView = addRemindersBottomSheet.selectAllText;
                        if (textView != null) {
                            textView.setText("Deselect All");
                        }
                    } else {
                        ImageView imageView2 = addRemindersBottomSheet.selectAllIcon;
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.ic_reminder_uncheck);
                        }
                        TextView textView2 = addRemindersBottomSheet.selectAllText;
                        if (textView2 != null) {
                            textView2.setText("Select All");
                        }
                    }
                    // The save button is enabled only while at least one reminder is selected;
                    // with none it is disabled and given the unselected colour.
                    ReminderAdapter sheetAdapter = addRemindersBottomSheet.adapter;
                    if (sheetAdapter != null) {
                        sheetAdapter.getSelectedItems();
                        if (!addRemindersBottomSheet.adapter.getSelectedItems().isEmpty()) {
                            View view2 = addRemindersBottomSheet.saveButton;
                            if (view2 != null) {
                                view2.setClickable(true);
                                addRemindersBottomSheet.saveButton.setEnabled(true);
                                addRemindersBottomSheet.saveButton.setCardBackgroundColor(addRemindersBottomSheet.getResources().getColor(R.color.splash_screen_bg));
                                return;
                            }
                            return;
                        }
                        View view3 = addRemindersBottomSheet.saveButton;
                        if (view3 != null) {
                            view3.setClickable(false);
                            addRemindersBottomSheet.saveButton.setEnabled(false);
                            addRemindersBottomSheet.saveButton.setCardBackgroundColor(addRemindersBottomSheet.getResources().getColor(R.color.btn_unselected_save));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Kind 3 (the other version's marketplace slider, PlannerAdapter, which nothing
            // constructs: opens the full-screen preview) stands unchanged in
            // MultiClickListenerOtherVersion; here it would take the default branch.
            default:
                FeatureAdapter featureAdapter = (FeatureAdapter) owner;
                CreateReminderSheet clickOwner = (CreateReminderSheet) featureAdapter.target;
                clickOwner.clearEditorFocus(clickOwner.activity);

                final HashSet selectedMonthDays = clickOwner.selectedMonthDays;
                // Toggle a month day, but the last remaining day cannot be removed: with only {5}
                // selected, clicking 5 leaves {5}.
                if(selectedMonthDays.contains(index)) {
                    // keep at least one day selected
                    if(selectedMonthDays.size() > 1) {
                        selectedMonthDays.remove(index);
                    }
                } else {
                    selectedMonthDays.add(index);
                }

                featureAdapter.notifyDataSetChanged();

                // The repeat rule is rebuilt after every click, after the list is refreshed.
                clickOwner.buildRepeatRule();
        }
    }
}
