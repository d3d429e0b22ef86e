package unnamed;

import android.content.Intent;

import com.ui.activity.PW_EnableNotificationsActivity;

/**
 * The editor's instant offer closed (DesignNameStore.onOfferReady, after the close flow's
 * paywall): the close flow goes on as when no paywall is shown (the last two steps of
 * NotificationHandler.showComparisonPaywall): the save tooltip once "maybe later" reaches 3,
 * otherwise the notification prompt with the editor callback 500 ms later; as the main screen's
 * ConfirmListener carries its start-up flow on after the same dialog.
 */
public final class OfferDialogListener implements Callback2 {
    public final PlannerEditorFragment fragment;

    public OfferDialogListener(PlannerEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        if (AppPreferences.getInstance().getMaybeLaterCount().intValue() >= 3) {
            fragment.showSaveToolTip();
            return;
        }
        Intent intent = new Intent(fragment.hostActivity, PW_EnableNotificationsActivity.class);
        intent.putExtra("is_come_from_normal_flow", true);
        fragment.startActivity(intent);
        fragment.getMainHandler().postDelayed(new EditorCallback(fragment, 19), 500L);
    }
}
