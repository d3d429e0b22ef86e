/*
 * Runs one of several deferred actions chosen by kind, and each branch casts target to the type it
 * needs. Kind 3 applies a planner editor's pending export state once. Kind 2 picks a startup
 * screen or an instant offer for the business-card activity from subscription status, flag and the
 * stored questionnaire role. Kinds 21 and 22 take taps on a font screen again, kind 1 does
 * nothing, and kind 0 and any unlisted kind clear flag.
 */
package unnamed;

import com.google.gson.Gson;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ui.activity.PW_BusinessCardMainActivity;

public final class DeferredAction
implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Not final: kind 3 passes it as the export argument, kind 2 reads it as whether an offer may
     * be shown, and run sets it false for kind 0 and unlisted kinds.
     */
    public boolean flag;

    public DeferredAction(Object object, boolean z2, int n2) {
        this.kind = n2;
        this.target = object;
        this.flag = z2;
    }

    /**
     * For a click listener's deferred action (kinds 21 and 22); flag stays false.
     */
    public DeferredAction(Object object, int n2) {
        this.kind = n2;
        this.target = object;
    }

    /**
     * Like the two-argument constructor above, this leaves flag false.
     */
    public DeferredAction(ViewGroup viewGroup, int n2) {
        this.kind = n2;
        this.target = viewGroup;
    }

    @Override
    public final void run() {
        int n2 = this.kind;
        Object object = this.target;
        switch (n2) {
            case 3: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment)object;
                // The isEditMode guard, set just below, means a second run posted for the same
                // fragment does not apply the export state again; fragments that are not cyo are
                // skipped entirely.
                if (plannerEditorFragment.isCyo && !plannerEditorFragment.isEditMode) {
                    plannerEditorFragment.setExportState(plannerEditorFragment.exportType, this.flag);
                    plannerEditorFragment.isEditMode = true;
                }
                return;
            }
            case 2: {
                boolean bl3 = this.flag;
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity)object;
                try {
                    // Subscribers get the startup screen, but only while the activity is alive.
                    // Non-subscribers see an offer only when flag is true; otherwise nothing is
                    // shown.
                    if (PlannerHost.getInstance().isSubscribed()) {
                        if (AppUtils2.isActivityAlive(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "app_startup");
                            bundle.putBoolean("is_come_from_app_start_up", true);
                            ProManager.getInstance().showStartupScreen(activity, bundle, new ActionRouter(this, 5));
                        }
                    } else if (bl3) {
                        if (PlannerHost.getInstance().isSubscribed()) {
                            if (AppUtils2.isActivityAlive(activity)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("come_from", "app_startup");
                                bundle.putBoolean("is_come_from_app_start_up", true);
                                ProManager.getInstance().showStartupOffer(activity, bundle, new NotificationHandler(this, 11));
                            }
                        } else if (bl3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("is_from", "offer1");
                            // A saved questionnaire is parsed from JSON, and its role name is
                            // trimmed and compared without regard to case, so a role name of "
                            // student " gets the student offer. With no saved questionnaire, or
                            // with any other role, the general instant-offer dialog is shown.
                            if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                                String questionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                                Gson converter = JsonUtils.getConverter();
                                UserQuestionnaireRequest user = (UserQuestionnaireRequest)converter.fromJson(questionnaire, new SwimLaneContainer<>(UserQuestionnaireRequest.class));
                                RoleMapper.getInstance();
                                RoleMapper.getRoleName(user.getUserRole());
                                RoleMapper.getInstance();
                                if (RoleMapper.getRoleName(user.getUserRole()).trim().equalsIgnoreCase("Student")) {
                                    activity.showStudentInstantOffer(bundle);
                                } else {
                                    activity.showInstantOfferDialog(bundle);
                                }
                            } else {
                                activity.showInstantOfferDialog(bundle);
                            }
                        }
                    }
                }
                catch (Throwable throwable) {
                    // Any failure in this startup path, including a JSON parse error, is printed
                    // and swallowed, so run still returns normally to whatever posted it.
                    try {
                        throwable.printStackTrace();
                    }
                    catch (Throwable throwable2) {
                        throwable2.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                return;
            }
            case 21:
            case 22: {
                // Posted 500 ms after ObFontClickListener opened a font how-to screen: taps are
                // taken again.
                ((ObFontClickListener)object).activity.pendingPermissionCheck = false;
                return;
            }
            // Kind 0 falls through to clearing flag, as does any kind with no case of its own.
            case 0: 
        }
        this.flag = false;
    }
}
