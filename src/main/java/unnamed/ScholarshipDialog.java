package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The scholarship offer as the purchase sheet (PurchaseFragmentD) opens it: the same sheet as
 * {@link ScholarshipFragment} (same tag, same arguments), handed the sheet's own Callback2
 * (offerListener) where the other paywalls hand a DialogTarget, so the opener's onDone runs when
 * the offer closes, as OfferDialogFragment2 runs its dismissCallback.
 */
public class ScholarshipDialog extends ScholarshipFragment implements DialogTarget {
    /** Set by the purchase sheet; read by nothing else. */
    public boolean fromPurchaseScreen;
    public Callback2 offerListener;

    public ScholarshipDialog() {
        dismissListener = this;
    }

    public static ScholarshipDialog newInstance(FragmentActivity hostActivity) {
        ScholarshipDialog dialog = new ScholarshipDialog();
        dialog.hostActivity = hostActivity;
        return dialog;
    }

    /** The analytics arguments (restoreState). */
    public final void restoreArguments(Bundle arguments) {
        restoreState(arguments);
    }

    @Override
    public void onDismissed() {
        if (offerListener != null) {
            offerListener.onDone();
        }
    }
}
