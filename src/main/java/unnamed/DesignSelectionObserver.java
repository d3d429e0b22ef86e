/*
 * Reacts to reminder LiveData for the planner list fragment, branching on the type fixed at
 * construction. For type 0, a reminder whose template is found locally opens its journal card,
 * unless the template is locked and billing is unsupported. Otherwise a signed-in user with a
 * non-empty design id gets a loading bar and an online fetch of the design's details, whose result
 * goes to a callback holding this observer. Type 1 skips the local lookup and resets
 * pendingSelection to -1 whenever no fetch starts.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.google.gson.Gson;

/**
 * Observer shared by three flows of the list fragment. Type 0 handles a reminder, type 1 a
 * reminder with pending-selection reset, and any other type a design payload.
 * The design-payload branch is in DesignSelectionObserverOtherVersion: nothing posts one.
 */
public class DesignSelectionObserver implements androidx.lifecycle.Observer {

    /**
     * onChanged handles 0 and 1; any other value returns without doing anything.
     */
    public final int type;

    public final PlannerListFragment fragment;

    public DesignSelectionObserver(PlannerListFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                Reminder reminder = (Reminder)obj;
                // A null reminder does nothing for type 0.
                if (reminder != null) {
                    if (reminder.getTemplate_id() != null) {
                        // template_id is parsed with Integer.parseInt, so a non-numeric id throws
                        // NumberFormatException.
                        MultiPageJsonList design = fragment.getDataStore().findDesign(Integer.parseInt(reminder.getTemplate_id()), false);
                        // A missing design, or a locked one without billing support, falls through
                        // to the online path below.
                        if (design != null && (AppPreferences.getInstance().isBillingSupported() || !design.isTemplateLocked())) {
                            PlannerListFragment.openJournalCard(fragment, design, reminder);
                            return;
                        }
                    }
                    if (AppPreferences.getInstance().isUserSignedIn() && reminder.getDesign_id() != null && !reminder.getDesign_id().isEmpty()) {
                        // Offline, only a connection error is shown and nothing is fetched.
                        if (!NetworkUtils.isConnected()) {
                            AppUtils.showConnectionError(fragment.requireActivity());
                        } else {
                            fragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                            FragmentActivity activity = fragment.requireActivity();
                            String design_id = reminder.getDesign_id();
                            // The fetch result reaches this dispatcher, built with kind 3, this
                            // observer and the reminder.
                            CallbackDispatcher consumer = new CallbackDispatcher(3, this, reminder) ;
                            String baseUrl = DesignDownloader.baseUrl;
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Intrinsics.checkNotNullParameter(design_id, "designId");

                            DesignRequests.fetchDesignDetails(activity, design_id, new DesignLoadCallback(activity, design_id, consumer, 0));
                        }
                    }
                }
                return;
            case 1:
                // -1 is written on each path that starts no fetch: no reminder, no sign-in or
                // design id, or no connection.
                Integer pending = -1;
                reminder = (Reminder)obj;
                if (reminder != null) {
                    if (AppPreferences.getInstance().isUserSignedIn() && reminder.getDesign_id() != null && !reminder.getDesign_id().isEmpty()) {
                        if (!NetworkUtils.isConnected()) {
                            AppUtils.showConnectionError(fragment.requireActivity());
                            fragment.viewModel.pendingSelection.setValue(pending);
                        } else {
                            fragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                            FragmentActivity activity = fragment.requireActivity();
                            String design_id = reminder.getDesign_id();
                            // Unlike type 0, the result goes to a ConsumerTask of kind 5 that
                            // holds only this observer.
                            ConsumerTask consumer = new ConsumerTask(this, 5);
                            String baseUrl = DesignDownloader.baseUrl;
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Intrinsics.checkNotNullParameter(design_id, "designId");

                            DesignRequests.fetchDesignDetails(activity, design_id, new DesignLoadCallback(activity, design_id, consumer, 0));
                        }
                    } else {
                        fragment.viewModel.pendingSelection.setValue(pending);
                    }
                } else {
                    fragment.viewModel.pendingSelection.setValue(pending);
                }
                return;
        }
    }
}
