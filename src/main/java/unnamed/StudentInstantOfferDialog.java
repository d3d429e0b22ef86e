package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The main screen's start-up instant offer (tag "PW_InstantOfferFragment"): the instant offer
 * sheet the planner list shows ({@link OfferDialogFragment2}), given the offer data the screen
 * read and a listener told when the sheet closes (the sheet's dismissCallback), so the start-up
 * flow goes on.
 */
public class StudentInstantOfferDialog extends OfferDialogFragment2 {
    /** The offer configuration the main screen read for this start (AppUtils2.getOfferData). */
    public PaywallConfig offerData;
    /** Told when the sheet closes. */
    public DialogTarget listener;

    public StudentInstantOfferDialog() {
        this.dismissCallback = () -> {
            if (listener != null) {
                listener.onDismissed();
            }
        };
    }

    public static StudentInstantOfferDialog newInstance(FragmentActivity hostActivity) {
        StudentInstantOfferDialog fragment = new StudentInstantOfferDialog();
        currentInstance = fragment;
        fragment.hostActivity = hostActivity;
        return fragment;
    }

    /** The analytics arguments (is_from and the template extras), as setAnalyticsArguments takes them. */
    public final void setArgumentsBundle(Bundle bundle) {
        setAnalyticsArguments(bundle);
    }
}
