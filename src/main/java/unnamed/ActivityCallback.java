package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MarketplaceViewActivity;

public final class ActivityCallback implements CompletionListener {
    public final int kind;
    public final BaseActivity host;

    public ActivityCallback(BaseActivity baseActivity, int i10) {
        this.kind = i10;
        this.host = baseActivity;
        this.activity = baseActivity;
    }

    /** The host activity, as the sync listeners read it. */
    public final BaseActivity activity;

    /** Completion of the work this callback waits for runs the kind's job ({@link #onComplete()}). */
    @Override
    public final void onFinish() {
        onComplete();
    }

    /**
     * The sign-in state changed (SyncYourLibraryFragment after a sign-in on another screen): the
     * kind's job runs again, so the host re-reads what the new account holds.
     */
    public final void onChanged() {
        onComplete();
    }

    @Override
    public final void onComplete() {
        // kind 0 means host is a PW_BusinessCardMainActivity; any other value means a
        // PW_MarketplaceViewActivity.
        switch (kind) {
            case 0:
                ((PW_BusinessCardMainActivity) host).handleCompletion();
                return;
            default:
                PW_MarketplaceViewActivity pW_MarketplaceViewActivity = (PW_MarketplaceViewActivity) host;
                // Nothing happens once the activity is no longer alive.
                if (AppUtils2.isContextAlive(pW_MarketplaceViewActivity)) {
                    // Pending items sync first only for a signed-in user with billing support and
                    // a template that is neither pro-only nor purchased. Otherwise onResume runs
                    // directly.
                    if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported() && pW_MarketplaceViewActivity.templateItem != null && pW_MarketplaceViewActivity.templateItem.getIsForProUser().intValue() == 0 && pW_MarketplaceViewActivity.templateItem.getIsPurchased().intValue() == 0) {
                        PendingSyncUploader.syncPendingItems(pW_MarketplaceViewActivity, false, new MarketplaceSyncListener(this));
                        return;
                    } else {
                        pW_MarketplaceViewActivity.onResume();
                        return;
                    }
                }
                return;
        }
    }
}
