/*
 * Handles clicks on the options of a popup in the planner edit activity, with the mode fixed at
 * construction choosing the option. Modes 0 and 1 open the current design with different final
 * flags. Mode 2 sends a co-planning invite after checking connectivity, sign-in and billing
 * support. Mode 3 toggles whether the design is pinned, and any other mode starts the multi-page
 * move screen. Every branch dismisses the popup first; modes 2 and 3 call dismiss without a null
 * check, so they need a non-null popup.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.google.gson.Gson;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

public class PinPopupClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupWindow popup;
    public final PW_YourPlannerEditActivity activity;

    public PinPopupClickListener(PW_YourPlannerEditActivity pW_YourPlannerEditActivity, PopupWindow popupWindow, int i) {
        this.mode = i;
        this.popup = popupWindow;
        this.activity = pW_YourPlannerEditActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PopupWindow popupWindow = this.popup;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = this.activity;
        switch (i) {
            case 0:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Same call as mode 1, except that the last flag is true here.
                pW_YourPlannerEditActivity.openDesign(pW_YourPlannerEditActivity.design, false, true);
                return;
            case 1:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pW_YourPlannerEditActivity.openDesign(pW_YourPlannerEditActivity.design, false, false);
                return;
            case 2:
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("is_from", "planner_pages_screen");
                // The tap is logged before any check, so it is recorded even when no invite is
                // sent.
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "co_planning_invite_tapped");
                // With a live activity and a design, a false NetworkUtils.isConnected() shows
                // the connection error and stops the click.
                if (AppUtils2.isContextAlive(pW_YourPlannerEditActivity) && pW_YourPlannerEditActivity.design != null && !NetworkUtils.isConnected()) {
                    AppUtils.showConnectionError(pW_YourPlannerEditActivity);
                    return;
                } else if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(pW_YourPlannerEditActivity) && pW_YourPlannerEditActivity.design != null) {
                        // A design without an id cannot be shared, and the click then does
                        // nothing.
                        if (pW_YourPlannerEditActivity.design.getDesignId() == null || pW_YourPlannerEditActivity.design.getDesignId().isEmpty()) {
                            return;
                        }
                        // When the owner flag is null, the invite uses the signed-in user's uuid,
                        // read from the stored user account JSON; a missing account sends nothing.
                        // Otherwise the design's own user_uuid is used, and a null or empty one
                        // shows an error toast instead.
                        if (pW_YourPlannerEditActivity.design.getIsOwner() == null) {
                            Class<UserProfile> userAccountClass = UserProfile.class;
                            Gson userSession = JsonUtils.getConverter();
                            UserProfile userAccount = (UserProfile) GsonProvider.fromJson(userAccountClass, userSession, GsonProvider.readProfileJson(userSession));
                            if (userAccount != null) {
                                AppUtils2.shareCoPlanningInvite(pW_YourPlannerEditActivity, userAccount.getUserUuid(), pW_YourPlannerEditActivity.design.getDesignId(), pW_YourPlannerEditActivity.design.getFolderLinkId(), "planner_pages_screen");
                                return;
                            }
                            return;
                        } else if (pW_YourPlannerEditActivity.design.getUser_uuid() != null && !pW_YourPlannerEditActivity.design.getUser_uuid().isEmpty()) {
                            AppUtils2.shareCoPlanningInvite(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.design.getUser_uuid(), pW_YourPlannerEditActivity.design.getDesignId(), pW_YourPlannerEditActivity.design.getFolderLinkId(), "planner_pages_screen");
                            return;
                        } else {
                            Toast.makeText(pW_YourPlannerEditActivity, "The owner of this design does not exist.", 0).show();
                            return;
                        }
                    }
                    return;
                } else if (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isUserSignedIn()) {
                    DesignCallback designCallback = PlannerListFragment.sListener;
                    if (designCallback != null) {
                        designCallback.fragment.showSignInDialog();
                    }
                    pW_YourPlannerEditActivity.setResult(-1, new Intent().putExtra("close_screen_for_signin_required", true));
                    pW_YourPlannerEditActivity.finish();
                    return;
                } else if (AppPreferences.getInstance().isBillingSupported() || !AppPreferences.getInstance().isUserSignedIn()) {
                    if (AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().isUserSignedIn()) {
                        return;
                    }
                    DesignCallback designCallback2 = PlannerListFragment.sListener;
                    if (designCallback2 != null) {
                        designCallback2.fragment.showSignInDialog();
                    }
                    pW_YourPlannerEditActivity.setResult(-1, new Intent().putExtra("close_screen_for_signin_required", true));
                    pW_YourPlannerEditActivity.finish();
                    return;
                } else {
                    BaseFragment.showSignInDialog(pW_YourPlannerEditActivity, false, true, new CallbackRouter(this));
                    return;
                }
            case 3:
                popupWindow.dismiss();
                MultiPageJsonList multiPageJsonList = pW_YourPlannerEditActivity.design;
                pW_YourPlannerEditActivity.getClass();
                if (multiPageJsonList != null) {
                    // The pin key is the design id, or the re-edit id as text when the id is null
                    // or empty. For example, an empty id with reEdit_Id 42 gives "42".
                    String designId = (multiPageJsonList.getDesignId() == null || multiPageJsonList.getDesignId().isEmpty()) ? String.valueOf(multiPageJsonList.getReEdit_Id()) : multiPageJsonList.getDesignId();
                    if (designId == null || designId.isEmpty()) {
                        return;
                    }
                    // A design pinned under either key is unpinned under both keys. Otherwise
                    // pinDesign's result chooses between the pinned toast and the error toast.
                    if (AppPreferences.getInstance().isPinnedEither(multiPageJsonList.getDesignId(), String.valueOf(multiPageJsonList.getReEdit_Id()))) {
                        PlannerListFragment.removePinnedDesign(multiPageJsonList.getDesignId(), String.valueOf(multiPageJsonList.getReEdit_Id()));
                        AppUtils2.showToast(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.getString(R.string.design_unpinned));
                        return;
                    } else if (AppPreferences.getInstance().pinDesign(designId)) {
                        AppUtils2.showToast(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.getString(R.string.design_pinned));
                        return;
                    } else {
                        AppUtils2.showErrorToast(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.getString(R.string.error_pin_design));
                        return;
                    }
                }
                return;
            default:
                int i2 = PW_YourPlannerEditActivity.bottomPadding;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (AppUtils2.isContextAlive(pW_YourPlannerEditActivity)) {
                    Intent intent = new Intent(pW_YourPlannerEditActivity, PW_MultiPageMoveActivity.class);
                    intent.putExtra("template_name", pW_YourPlannerEditActivity.templateName);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("folder_link_id", pW_YourPlannerEditActivity.folderLinkId);
                    int i3 = pW_YourPlannerEditActivity.reEditId;
                    // -1 means there is no re-edit id. In that case the whole design object is
                    // passed, serialized in a bundle, instead of the id.
                    if (i3 != -1) {
                        intent.putExtra("re_edit_id", i3);
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("multiple_page_json_obj", pW_YourPlannerEditActivity.design);
                        intent.putExtra("bundle", bundle2);
                    }
                    // Launched through the activity's result launcher, so the activity receives
                    // the move screen's result.
                    pW_YourPlannerEditActivity.pickLauncher.launch(intent, null);
                    return;
                }
                return;
        }
    }
}
