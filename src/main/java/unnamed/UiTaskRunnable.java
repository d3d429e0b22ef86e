package unnamed;

import android.app.Dialog;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;

/**
 * Runs one UI task chosen by taskId. Ids 5 to 10 do nothing, and any id above 11 falls through to
 * the default branch.
 */
public final class UiTaskRunnable implements Runnable {
    public final int taskId;

    /** The list position of a positioned task (the three-argument form). */
    public int position;
    /** The screen a positioned task works on; null for the one-argument tasks. */
    public Object owner;

    @Override // java.lang.Runnable
    public final void run() {
        if (owner != null) {
            runPositioned();
            return;
        }
        switch (taskId) {
            case 0:
                Dialog dialog = Logger2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog2 = Logger2.dialog;
                // Dismisses only a dialog that is both present and showing, so a hidden or missing
                // dialog is left alone.
                if (dialog2 != null && dialog2.isShowing()) {
                    Logger2.dialog.dismiss();
                    return;
                }
                return;
            case 2:
                Dialog dialog3 = Logger2.alertDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    Logger2.alertDialog.dismiss();
                    return;
                }
                return;
            case 3:
                // Any failure while refreshing is logged and swallowed, so this runnable never
                // throws.
                try {
                    if (PW_BusinessCardMainActivity.calendarFragment != null) {
                        // The default sort type gets the sorted refresh. Every other type gets the
                        // plain refresh.
                        if (AppPreferences.getInstance().getAppReminderSortingType() == ApiConstants.SORT_TYPE_DEFAULT) {
                            PW_BusinessCardMainActivity.calendarFragment.refreshSortedCalendar();
                        } else {
                            PW_BusinessCardMainActivity.calendarFragment.refreshCalendar(false);
                        }
                    }
                    return;
                } catch (Exception e2) {
                    AssetUtils.logError();
                    return;
                }
            case 4:
                // the value is read but not used
                int editState = PW_EditActivity.editState;
                return;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return;
            case 11:
                SuggestedEventsManager.enable();
                return;
            default:
                UserDataStore.clear();
                return;
        }
    }

    public UiTaskRunnable(int i) {
        this.taskId = i;
    }

    private final void noOp() {
    }

    /**
     * A task posted to a list so it runs after the pending layout, for the position given.
     * 14: the text colour list (TextColorFragment) scrolls to the selected colour, as the colour
     * picker's posted scroll does. 18: the sticker list (FragmentVisibilityCallback's kind 4+ owner)
     * scrolls to the position. Other ids are posted only by another version's screens and do
     * nothing here.
     */
    public UiTaskRunnable(int position, int taskId, Object owner) {
        this.taskId = taskId;
        this.position = position;
        this.owner = owner;
    }

    private void runPositioned() {
        if (taskId == 14) {
            androidx.recyclerview.widget.RecyclerView list = ((TextColorFragment) owner).recyclerView;
            if (list != null) {
                list.scrollToPosition(position);
            }
        } else if (taskId == 18) {
            StickerListFragment fragment = (StickerListFragment) ((FragmentVisibilityCallback) owner).fragment;
            if (fragment.recyclerView != null) {
                fragment.recyclerView.scrollToPosition(position);
            }
        }
    }
}
