package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.planner.journal.R;

/**
 * DesignSelectionObserver's design-payload branch (the planner list observes
 * HomePresenter.designEvent with type 2), moved here unchanged: nothing in the tree posts to
 * designEvent or builds a DesignPayload, so the branch never runs, and it calls a user-design
 * fetch (DesignRequests.fetchUserDesign with a DesignFetchCallback) and a main-thread hand-over
 * (BaseFragment.runOnMain, ActionDispatcher2 kind 20) that are not in the tree. The branch sits in
 * a method of a nested class of the observer's name, with its fragment field, so it still parses.
 * This file stays on left-out.txt.
 */
final class DesignSelectionObserverOtherVersion {
    static final class DesignSelectionObserver {
        public PlannerListFragment fragment;

        void onChanged(Object obj) {
        switch (2) {
            default:
                DesignPayload design = (DesignPayload) obj;
                if (design != null) {
                    final String id = design.designId;
                    final String userUuid = design.userUuid;
                    final PlannerListFragment frag = fragment;
                    // Nothing happens once the activity is gone or the fragment is detached.
                    if (AppUtils2.isContextAlive(frag.activity) && frag.isAdded()) {
                        if (!NetworkUtils.isConnected()) {
                            AppUtils.showConnectionError(frag.activity);
                        } else if (AppPreferences.getInstance().isUserSignedIn()) {
                            Gson gson = JsonUtils.getGson();
                            UserProfile userProfile = (UserProfile) GsonProvider.fromJson(UserProfile.class, gson, GsonProvider.getUserProfileJson(gson));
                            // A design owned by the signed-in user is reloaded through the list
                            // fetch. Any other design is fetched by owner uuid and design id.
                            if (userProfile != null && TextUtils.equals(userProfile.getUserUuid(), userUuid)) {
                                frag.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                                frag.fetchDesigns(frag.pageSize, false, true, id, design.category, null);
                            } else {
                                frag.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                                DesignRequests.fetchUserDesign(frag.activity, userUuid, id, new DesignFetchCallback(0, frag, design));
                            }
                        } else {
                            // When signed out, the payload is handed to a dispatcher on the main
                            // thread.
                            BaseFragment.runOnMain(frag.activity, new ActionDispatcher2(20, frag, design), false, true);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
        }
    }
}
