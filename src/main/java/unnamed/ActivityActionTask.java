/*
 * Runs one follow-up step on the held activity, chosen by type: 0 resumes a business-card screen,
 * and any other value checks that a marketplace screen is still alive, then either starts a
 * template sync with a callback wrapping this task or calls onResume.
 */
package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MarketplaceViewActivity;

public final class ActivityActionTask implements ActivityAction {
    public final int type;
    public final AppContextHolder activity;

    public ActivityActionTask(AppContextHolder activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        switch (type) {
            case 0:
                ((PW_BusinessCardMainActivity) this.activity).resumeAfterAction();
                return;
            default: {
                PW_MarketplaceViewActivity marketplaceActivity = (PW_MarketplaceViewActivity) this.activity;
                if (AppUtils2.isContextAlive(marketplaceActivity)) {
                    if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
                        TemplateModel templateModel = marketplaceActivity.templateModel;
                        // A sync starts only for a template that is neither pro-only nor
                        // purchased; both getters are unboxed, so a null value throws
                        // NullPointerException.
                        if (templateModel != null && templateModel.getIsForProUser().intValue() == 0 && marketplaceActivity.templateModel.getIsPurchased().intValue() == 0) {
                            MarketplaceTemplateSync.startSync(marketplaceActivity, false, new MarketplaceSyncCallback(this));
                            return;
                        }
                    }
                    // Reached when the user is signed out, billing is off, or the template is
                    // absent, pro-only or purchased.
                    marketplaceActivity.onResume();
                }
                return;
            }
        }
    }
}
