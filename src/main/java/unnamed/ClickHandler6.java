/*
 * Handles taps on several unrelated list items, choosing what to do by the mode given at
 * construction. It acts on a target object and a list position that are captured together. Each
 * branch casts the target to the type it expects, updates that object's selection or navigation,
 * and then passes the change to the owning screen: a pager, a device list sheet, a reminder sheet,
 * a marketplace preview screen, a month-day picker or a settings dialog. The position is the index
 * fixed when the listener was built and is not read again from the view at click time.
 */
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

public final class ClickHandler6 implements View.OnClickListener {
    /**
     * Mode and target are fixed together; a target of the wrong type for its mode throws
     * ClassCastException on the first click.
     */
    public final int mode;
    public final Object target;
    public final int position;

    public ClickHandler6(int position, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int result = this.mode;
        int position = this.position;
        Object target = this.target;
        switch (result) {
            case 0:
                DotsIndicator dotsIndicator = (DotsIndicator) target;
                int i = DotsIndicator.class.getModifiers();
                Preconditions2.checkNotNullParameter(dotsIndicator, "this$0");
                // Taps are ignored while the dots are not clickable.
                if (dotsIndicator.getDotsClickable()) {
                    DotsPager dotsPager = dotsIndicator.getPager();
                    // With no pager the count stays 0, so no position passes the check and nothing
                    // is selected.
                    int i2 = 0;
                    if (dotsPager != null) {
                        i2 = dotsPager.getCount();
                    }
                    if (position < i2) {
                        DotsPager dotsPager2 = dotsIndicator.getPager();
                        Preconditions2.checkNotNull(dotsPager2);
                        dotsPager2.setCurrentItem(position);
                    }
                }
                return;
            case 1:
                DeviceAdapter deviceAdapter = (DeviceAdapter) target;
                // Positions outside the current list, for example after it shrank, are ignored.
                if (position >= 0 && position < deviceAdapter.items.size()) {
                    // In multi-select mode only the tapped item toggles and only its row is
                    // refreshed. Otherwise every item is rewritten so that exactly the tapped one
                    // is selected, and the whole list is refreshed.
                    if (deviceAdapter.multiSelect) {
                        ((DeviceItem) deviceAdapter.items.get(position)).selected = !((DeviceItem) deviceAdapter.items.get(position)).selected;
                        deviceAdapter.refreshItem(position);
                    } else {
                        int size = deviceAdapter.items.size();
                        for (int i5 = 0; i5 < size; i5++) {
                            ((DeviceItem) deviceAdapter.items.get(i5)).selected = i5 == position;
                        }
                        deviceAdapter.refresh();
                    }
                    // The host sheet is refreshed after the flags change, so it sees the new
                    // selection.
                    DeviceSelectionCallback listener = deviceAdapter.listener;
                    if (listener != null) {
                        Preconditions2.checkNotNullParameter((DeviceItem) deviceAdapter.items.get(position), "deviceItem");
                        DeviceListSheet.refreshSelection((DeviceListSheet) listener.host);
                    }
                    DeviceSelectionCallback listener2 = deviceAdapter.listener;
                    if (listener2 != null) {
                        new ArrayList<>(deviceAdapter.getSelectedItems());
                        DeviceListSheet.refreshSelection((DeviceListSheet) listener2.host);
                    }
                }
                return;
            case 2:
                ReminderAdapter this$0 = (ReminderAdapter) target;
                SparseBooleanArray sparseBooleanArray = this$0.checkedStates;
                // Toggles the checked flag; positions never set read as unchecked.
                boolean z = sparseBooleanArray.get(position, false);
                sparseBooleanArray.put(position, !z);
                // multiSelect stays true only when every reminder index is checked. With three
                // reminders and indices 0 and 2 checked, index 1 fails and it becomes false; with
                // no reminders it stays true.
                this$0.multiSelect = true;
                for (int i3 = 0; i3 < this$0.reminders.size(); i3++) {
                    if (!sparseBooleanArray.get(i3, false)) {
                        this$0.multiSelect = false;
                        break;
                    }
                }
                this$0.refreshItem(position);
                ActionRouter actionRouter = this$0.callback;
                if (actionRouter != null) {
                    boolean z2 = this$0.multiSelect;
                    ReminderSheetFragment reminderSheetFragment = (ReminderSheetFragment) actionRouter.target;
                    reminderSheetFragment.allSelected = z2;
                    // Icon and label offer the opposite action, so when every reminder is checked
                    // they show Deselect All.
                    if (z2) {
                        ImageView imageView = reminderSheetFragment.selectAllIcon;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.ic_reminder_check);
                        }
                        TextView textView = reminderSheetFragment.selectAllText;
                        if (textView != null) {
                            textView.setText("Deselect All");
                        }
                    } else {
                        ImageView imageView2 = reminderSheetFragment.selectAllIcon;
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.ic_reminder_uncheck);
                        }
                        TextView textView2 = reminderSheetFragment.selectAllText;
                        if (textView2 != null) {
                            textView2.setText("Select All");
                        }
                    }
                    ReminderAdapter reminderAdapter = reminderSheetFragment.reminderAdapter;
                    if (reminderAdapter != null) {
                        reminderAdapter.getSelectedItems();
                        // Save is clickable, enabled and highlighted only while at least one
                        // reminder is selected.
                        if (!reminderSheetFragment.reminderAdapter.getSelectedItems().isEmpty()) {
                            View view2 = reminderSheetFragment.saveButton;
                            if (view2 != null) {
                                view2.setClickable(true);
                                reminderSheetFragment.saveButton.setEnabled(true);
                                reminderSheetFragment.saveButton.setCardBackgroundColor(reminderSheetFragment.getResources().getColor(R.color.splash_screen_bg));
                            }
                        } else {
                            View view3 = reminderSheetFragment.saveButton;
                            if (view3 != null) {
                                view3.setClickable(false);
                                reminderSheetFragment.saveButton.setEnabled(false);
                                reminderSheetFragment.saveButton.setCardBackgroundColor(reminderSheetFragment.getResources().getColor(R.color.btn_unselected_save));
                            }
                        }
                    }
                }
                return;
            case 3:
                PreviewItem previewItem = (PreviewItem) target;
                ForwardingCallback forwardingCallback = previewItem.callback;
                if (forwardingCallback != null) {
                    List mImageList = previewItem.paths;
                    float originalWidth = previewItem.width;
                    float originalHeight = previewItem.height;
                    PW_MarketplaceViewActivity pW_MarketplaceViewActivity = (PW_MarketplaceViewActivity) forwardingCallback.target;
                    boolean z3 = PW_MarketplaceViewActivity.isNavigating;
                    pW_MarketplaceViewActivity.getClass();
                    ArrayList arrayList = new ArrayList();
                    // A null or empty list sends an empty preview list. Null paths are skipped,
                    // and every image gets the item's single width and height.
                    if (mImageList != null && !mImageList.isEmpty()) {
                        for (int i4 = 0; i4 < mImageList.size(); i4++) {
                            String str2 = (String) mImageList.get(i4);
                            if (str2 != null) {
                                PreviewImage previewImage = new PreviewImage();
                                previewImage.setSampleImage(str2);
                                previewImage.setWidth(originalWidth);
                                previewImage.setHeight(originalHeight);
                                arrayList.add(previewImage);
                            }
                        }
                    }
                    Intent intent = new Intent(pW_MarketplaceViewActivity, PW_FullScreenActivity.class);
                    intent.putExtra("preview_img_path_list", arrayList);
                    // The position is sent one-based, so the first item sends 1.
                    intent.putExtra("preview_img_position", position + 1);
                    intent.putExtra("orientation", pW_MarketplaceViewActivity.getResources().getConfiguration().orientation);
                    pW_MarketplaceViewActivity.startActivity(intent);
                }
                return;
            case 4:
                FeatureListAdapter adapter = (FeatureListAdapter) target;
                CreateReminderSheet host = (CreateReminderSheet) adapter.target;
                // Editor focus is cleared before the set changes.
                host.clearEditorFocus(host.activity);
                HashSet hashSet = host.selectedMonthDays;
                // Toggles the tapped day but never removes the last one; with only day 5 selected,
                // tapping 5 leaves it selected.
                if (hashSet.contains(position)) {
                    if (hashSet.size() > 1) {
                        hashSet.remove(position);
                    }
                } else {
                    hashSet.add(position);
                }
                // The list is redrawn and the repeat rule rebuilt after every tap, including a
                // refused removal.
                adapter.notifyDataSetChanged();
                host.buildRepeatRule();
                return;
            default:
                CatalogAdapterHolder catalogAdapterHolder = (CatalogAdapterHolder) target;
                SettingsDialog settingsDialog = (SettingsDialog) catalogAdapterHolder.dialog;
                // Tapping the entry already selected applies nothing, and the dialog is dismissed
                // either way. values is indexed by position, so it must be at least as long as the
                // list.
                if (position != catalogAdapterHolder.selectedIndex) {
                    SettingsDialog.applySliderValue(settingsDialog, ((float[]) catalogAdapterHolder.values)[position]);
                }
                settingsDialog.alertDialog.dismiss();
                return;
        }
    }
}
