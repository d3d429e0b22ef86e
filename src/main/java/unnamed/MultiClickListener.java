/*
 * One click listener shared by several screens, picking its action from the type and owner fixed
 * at construction. Type 1 changes which rows of a DeviceAdapter are selected and then tells the
 * adapter's listener target to sync. Any other type toggles a day in a CreateReminderSheet's set
 * of month days and rebuilds its repeat rule. A listener built with a feedback dialog ignores its
 * type and instead sends the text typed into that dialog.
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

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch: 1 for the device list, any other value for the month-day grid.
     */
    public final int type;
    public final Object owner;
    /**
     * Adapter position for the device list; for the month-day grid, the value added to or removed
     * from selectedMonthDays.
     */
    public final int index;

    public MultiClickListener(int index, int type, Object owner) {
        this.type = type;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int numLoops = 0;
        int index = this.index;
        Object owner = this.owner;
        // Checked before the switch, so a listener that has a dialog always takes the feedback
        // path.
        if (feedbackDialog != null) {
            sendAccountFeedback();
            return;
        }
        switch (type) {
            // Kind 0 (the dots indicator's own dot click: library code R8 had merged in, which
            // only that library constructs) stands unchanged in MultiClickListenerCopies.
            case 1:
                DeviceAdapter deviceAdapter = (DeviceAdapter) owner;
                // Ignores stale positions, for example a tap on a row that was removed before the
                // click arrived.
                if (index < 0 || index >= deviceAdapter.items.size()) {
                    return;
                }
                // Multi-select flips only the tapped row; single-select sets every row, e.g. 3
                // rows with index 1 give false, true, false, so the whole list is refreshed.
                if (deviceAdapter.multiSelect) {
                    ((DeviceItem) deviceAdapter.items.get(index)).selected = !((DeviceItem) deviceAdapter.items.get(index)).selected;
                    deviceAdapter.notifyItemChanged(index);
                } else {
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
            default:
                // Any type other than 1 expects a FeatureAdapter whose target is a
                // CreateReminderSheet; any other owner makes the casts throw.
                FeatureAdapter featureAdapter = (FeatureAdapter) owner;
                CreateReminderSheet clickOwner = (CreateReminderSheet) featureAdapter.target;
                clickOwner.clearEditorFocus(clickOwner.activity);

                final HashSet selectedMonthDays = clickOwner.selectedMonthDays;
                // index is boxed to an Integer, so contains and remove work on the value, not the
                // position; e.g. {5, 12} tapped on 5 becomes {12}.
                if(selectedMonthDays.contains(index)) {
                    // keep at least one day selected
                    if(selectedMonthDays.size() > 1) {
                        selectedMonthDays.remove(index);
                    }
                } else {
                    selectedMonthDays.add(index);
                }

                featureAdapter.notifyDataSetChanged();

                // Runs after the set has changed, so the rebuilt rule uses the new days.
                clickOwner.buildRepeatRule();
        }
    }

    /**
     * The send button of the account sheet's feedback dialog (SyncYourLibraryFragment, kind 8,
     * AccountDialogHandler): the dialog's holder (an ActionDispatcher2 of kind 8, whose second
     * field is the text box) and the dialog; null for the other kinds.
     */
    public ActionDispatcher2 feedbackHolder;
    public android.app.Dialog feedbackDialog;

    public MultiClickListener(SyncYourLibraryFragment fragment, int type, ActionDispatcher2 holder, android.app.Dialog dialog) {
        // Index 0 and the type are stored, but onClick takes the feedback path before it reads
        // either.
        this(0, type, fragment);
        this.feedbackHolder = holder;
        this.feedbackDialog = dialog;
    }

    /**
     * Sends the typed feedback the way the app's feedback screen sends it
     * (FeedbackFragment.sendFeedbackEmail, with that screen's subject), then closes the dialog.
     */
    private void sendAccountFeedback() {
        SyncYourLibraryFragment fragment = (SyncYourLibraryFragment) this.owner;
        String text = ((android.widget.EditText) feedbackHolder.second).getText().toString().trim();
        // Empty or all-blank text, or an activity that is no longer alive, skips sending, but the
        // dialog is still dismissed.
        if (!text.isEmpty() && AppUtils2.isContextAlive(fragment.activity)) {
            FeedbackFragment.sendFeedbackEmail(fragment.activity,
                    "FeedBack Support (" + fragment.activity.getString(com.planner.journal.R.string.app_name) + ")", text, "", "", "");
        }
        feedbackDialog.dismiss();
    }
}
