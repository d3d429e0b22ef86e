/*
 * Single listener that implements four callback interfaces for an EditorFragment, with several
 * methods left empty. onDone opens a notification-enable screen while the maybe-later count is
 * below 3 and shows the rating dialog otherwise. onRemindersLoaded replaces the fragment list with
 * the sorted reminders, then shows the set-reminders dialog or saves the current page.
 * onPageChanged acts only on page 1, and onNoReminders saves the design once per sync.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.ui.activity.PW_EnableNotificationsActivity;

import java.util.ArrayList;
import java.util.Comparator;

public final class TemplatePickerListener implements ReminderCallback, PickerCallback, Callback2, EditorCallbacks2 {
    public final EditorFragment activity;

    public TemplatePickerListener(EditorFragment photoPickerListener) {
        this.activity = photoPickerListener;
    }

    @Override
    public final void bindView(View view, TextStickerView templateIndex) {

    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onDone() {
        int mayBeLater = AppPreferences.getInstance().getMaybeLaterCount();
        // For example, a count of 2 opens the notification screen and a count of 3 shows the
        // rating dialog.
        if (mayBeLater < 3) {
            Intent intent = new Intent(this.activity.hostActivity, PW_EnableNotificationsActivity.class);
            intent.putExtra("is_come_from_normal_flow", true);
            this.activity.startActivity(intent);


            Handler handler = this.activity.getMainHandler();
            // The delayed task is queued 500 ms after the activity starts, and the return skips
            // the rating dialog.
            handler.postDelayed(new StickerReorderListener(this, 26), 500L);
            return;
        }

        this.activity.showRatingDialog();
    }

    @Override
    public final void onRemindersLoaded(ArrayList reminderPageIndex) {
        // A null or empty result leaves the current fragmentList unchanged.
        if (reminderPageIndex == null || reminderPageIndex.isEmpty()) {
            return;
        }
        EditorFragment activity = this.activity;
        activity.fragmentList.clear();

        Comparator comparator1 = new ComparatorFactory(14);
        // Sorts the caller's list in place, so it is reordered too, before its items are copied
        // into fragmentList.
        reminderPageIndex.sort(comparator1);

        activity.fragmentList.addAll(reminderPageIndex);

        // The default is true, so the dialog keeps showing until the flag is stored as false.
        boolean bool1 = ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_reminder_dialog_should_show", true);
        if (bool1) {
            EditorFragment.showSetRemindersDialog(this.activity, null);
            return;
        }


        // Assumes the current fragment is a StickerEditFragment; any other type makes this cast
        // throw ClassCastException.
        StickerEditFragment editFragment = (StickerEditFragment) this.activity.getCurrentFragment();
        editFragment.saveRenderedPage(this.activity.currentPageIndex, null);
    }

    @Override
    public final void onPageChanged(int n) {
        // Any page number other than 1 is ignored.
        if (n != 1) {
            return;
        }
        EditorFragment fragment = this.activity;
        // hasEditorState is checked before each cast, and the page is marked dirty before
        // onNavigate runs.
        if (fragment.hasEditorState()) {
            ((StickerEditFragment) fragment.getCurrentFragment()).isDirty = true;
        }

        if (fragment.hasEditorState()) {
            ((StickerEditFragment) fragment.getCurrentFragment()).onNavigate(n);
        }
    }

    @Override
    public final void bindHolder(View view, TextStickerView templateIndex) {

    }

    @Override
    public final void onNoReminders() {
        boolean reminderSynced = AppUtils2.reminderSynced;
        // The flag is cleared before saving, so later calls do not save again until reminderSynced
        // is set once more.
        if (reminderSynced && !AppUtils2.rateDialogShown) {
            AppUtils2.reminderSynced = false;
            this.activity.saveDesign();
        }
    }

    @Override
    public final void setVisibilityFlags(boolean bool1, boolean bool2) {

    }
}
