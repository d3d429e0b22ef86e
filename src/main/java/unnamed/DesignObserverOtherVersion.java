package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

/**
 * DesignObserver's switch over the other version's list (YourPlannerFragment's task, design and
 * co-plan events), moved here unchanged: only YourPlannerFragment builds an observer for it; the
 * running main screen builds DesignObserver with itself (its reminder and widget designs). The
 * switch sits in a nested class of the observer's name, with its fields, so it still parses. This
 * file stays on left-out.txt.
 */
final class DesignObserverOtherVersion {
    static final class DesignObserver {
        public final int mode;
        public final YourPlannerFragment owner;

        public DesignObserver(YourPlannerFragment owner, int mode) {
            this.mode = mode;
            this.owner = owner;
        }

        public final void onChanged(Object value) {
        // Mode 0 opens a task's template or design, mode 1 loads a design and always publishes a
        // result, and any other mode handles shared CoPlanData.
        switch (mode) {
            case 0:
                TaskModel taskModel = (TaskModel) value;
                if (taskModel != null) {
                    if (taskModel.getTemplate_id() != null) {
                        // parseInt throws NumberFormatException if template_id is not numeric.
                        JournalTemplate template = owner.getRepository().getDesignById(Integer.parseInt(taskModel.getTemplate_id()), false);
                        // A locked template opens only when billing is enabled; otherwise the code
                        // falls through to the design path.
                        if (template != null && (AppPreferences.getInstance().isBillingEnabled() || !template.isTemplateLocked())) {
                            YourPlannerFragment.launchEditor(owner, template, taskModel);
                            return;
                        }
                    }
                    if (AppPreferences.getInstance().isUserSignedIn() && taskModel.getDesign_id() != null && !taskModel.getDesign_id().isEmpty()) {
                        if (!DateFormatter.isNetworkConnected()) {
                            ErrorDialogHelper.showNoConnectionDialog(owner.requireActivity());
                            return;
                        }
                        // The progress bar stays visible here; the result callback must hide it.
                        owner.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                        FragmentActivity requireActivity = owner.requireActivity();
                        String design_id = taskModel.getDesign_id();
                        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(3, this, taskModel);
                        DesignRequests.fetchDesignById(requireActivity, design_id, new ResultCallback(requireActivity, design_id, callbackDispatcher2, 0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // -1 is published whenever no design fetch is started, so observers always get a
                // reply.
                Integer invalidId = -1;
                TaskModel taskModel2 = (TaskModel) value;
                if (taskModel2 != null) {
                    if (AppPreferences.getInstance().isUserSignedIn() && taskModel2.getDesign_id() != null && !taskModel2.getDesign_id().isEmpty()) {
                        if (!DateFormatter.isNetworkConnected()) {
                            ErrorDialogHelper.showNoConnectionDialog(owner.requireActivity());
                            owner.viewModel.designResult.publish(invalidId);
                            return;
                        }
                        owner.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                        FragmentActivity requireActivity2 = owner.requireActivity();
                        String design_id2 = taskModel2.getDesign_id();
                        ObserverCallback observerCallback = new ObserverCallback(this, 5);
                        DesignRequests.fetchDesignById(requireActivity2, design_id2, new ResultCallback(requireActivity2, design_id2, observerCallback, 0));
                        return;
                    }
                    // When the user is signed out or the task has no design id, -1 is published
                    // with no fetch.
                    owner.viewModel.designResult.publish(invalidId);
                    return;
                }
                owner.viewModel.designResult.publish(invalidId);
                return;
            default:
                CoPlanData coPlanData = (CoPlanData) value;
                if (coPlanData != null) {
                    String designId = coPlanData.designId;
                    String userUuid = coPlanData.userUuid;
                    YourPlannerFragment fragment = owner;
                    // Nothing runs unless the host activity is alive and the fragment is added,
                    // since the dialogs and requests need it.
                    if (ActivityUtils.isActivityAlive(fragment.hostActivity) && fragment.isAdded()) {
                        if (!DateFormatter.isNetworkConnected()) {
                            ErrorDialogHelper.showNoConnectionDialog(fragment.hostActivity);
                        } else if (AppPreferences.getInstance().isUserSignedIn()) {
                            UserProfile profile = (UserProfile) JsonUtils.fromJson(SessionStore.getUserJson(), UserProfile.class);
                            // the signed-in user's own design opens directly
                            if (profile != null && TextUtils.equals(profile.getUserUuid(), userUuid)) {
                                fragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                                fragment.openSharedDesign(fragment.activePlanner, false, true, designId, coPlanData.designPayload, null);
                            } else {
                                fragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                                // Another user's design is fetched from the server by that user's
                                // uuid and the design id.
                                DesignRequests.fetchSharedDesign(fragment.hostActivity, userUuid, designId, new CoPlanCallback(0, fragment, coPlanData));
                            }
                        } else {
                            // A signed-out user is shown the login prompt, which carries the
                            // pending co-plan action.
                            LoginDialogs.showLoginPrompt(fragment.hostActivity, new PendingCoPlanAction(fragment, coPlanData, false), false, true);
                        }
                    }
                }
                return;
        }
        }
    }
}
