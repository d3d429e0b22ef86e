package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * Activity callbacks. A failed update still goes on to the startup offer check, and closing a
 * video shows the calendar tooltip.
 */
public final class BusinessCardListener implements Callback3, DialogTarget {
    public final PW_BusinessCardMainActivity activity;

    public BusinessCardListener(PW_BusinessCardMainActivity pW_BusinessCardMainActivity) {
        this.activity = pW_BusinessCardMainActivity;
    }

    @Override
    public void execute() {
        // the value is read but not used
        boolean z = PW_BusinessCardMainActivity.isMainFragmentsPending;
        this.activity.showOffersOrStartup();
    }

    @Override
    public void onDismissed() {
        this.activity.showCalendarTooltip();
    }

    /** The sign-in sheet updated the account: the main screen refreshes its sign-in state. */
    public void onSignInUpdated() {
        this.activity.refreshSignInState();
    }


    /** A close asked for by the dialog's owner goes the same way as a reported one. */
    @Override
    public void dismiss() {
        onDismissed();
    }
}
