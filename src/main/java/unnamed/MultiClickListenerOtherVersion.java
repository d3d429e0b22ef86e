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
 * MultiClickListener's kind 2 (the other version's reminder picker, AddRemindersBottomSheet, which
 * nothing constructs, ticking a reminder) and kind 3, moved here unchanged. Kind 3: a tap on the other version's marketplace
 * slider (PlannerAdapter, which nothing constructs; the running detail screen uses
 * PreviewImageAdapter) opens the full-screen preview of its images.
 * It sits in a nested class of the listener's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
final class MultiClickListenerOtherVersion {
    static final class MultiClickListener {
        public final int type;
        public final Object owner;
        public final int index;

        MultiClickListener(int index, int type, Object owner) {
            this.type = type;
            this.owner = owner;
            this.index = index;
        }

        public final void onClick(View view) {
        int type = this.type;
        int numLoops = 0;
        int index = this.index;
        Object owner = this.owner;
        switch (type) {
            case 3:
                PlannerAdapter adapter = (PlannerAdapter) owner;
                BindingHolder holder = adapter.holder;
                if (holder != null) {
                    List<String> images = adapter.images;
                    float itemWidth = adapter.itemWidth;
                    float itemHeight = adapter.itemHeight;
                    PW_MarketplaceViewActivity activity = (PW_MarketplaceViewActivity) holder.target;
                    boolean z2 = PW_MarketplaceViewActivity.isActive;
                    activity.getClass();
                    // Null paths are skipped, so the preview list can be shorter than images and
                    // positions after a null shift; an empty or null list still opens the screen
                    // with no previews.
                    ArrayList<PreviewImage> previewImages = new ArrayList<>();
                    if (images != null && !images.isEmpty()) {
                        for (String imagePath : images) {
                            if (imagePath != null) {
                                PreviewImage previewImage = new PreviewImage();
                                previewImage.setSampleImage(imagePath);
                                previewImage.setWidth(itemWidth);
                                previewImage.setHeight(itemHeight);
                                previewImages.add(previewImage);
                            }
                        }
                    }
                    Intent intent = new Intent(activity, PW_FullScreenActivity.class);
                    intent.putExtra("preview_img_path_list", previewImages);
                    // The position is sent 1-based: clicking index 0 sends 1.
                    intent.putExtra("preview_img_position", index + 1);
                    intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
                    activity.startActivity(intent);
                    return;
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
        }
        }
    }
}
