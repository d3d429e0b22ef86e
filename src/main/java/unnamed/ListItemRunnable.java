/*
 * Runnable that runs one fade on a TrustScreenFragment, chosen by type: 0, 1 and 2 fade out the
 * loading message at that index, and any other value fades out the trust image at index 1.
 */
package unnamed;

public class ListItemRunnable implements Runnable {
    public final int type;
    public final TrustScreenFragment fragment;

    public ListItemRunnable(TrustScreenFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Types 0 to 2 need loadingMessages to hold at least type + 1 entries; for example, type 2
        // reads index 2 and so needs three, otherwise get fails.
        switch (type) {
            case 0:
                TrustScreenFragment trustScreenFragment = fragment;
                trustScreenFragment.fadeOutText(trustScreenFragment.loadingMessages.get(0));
                return;
            case 1:
                TrustScreenFragment trustScreenFragment2 = fragment;
                trustScreenFragment2.fadeOutText(trustScreenFragment2.loadingMessages.get(1));
                return;
            case 2:
                TrustScreenFragment trustScreenFragment3 = fragment;
                trustScreenFragment3.fadeOutText(trustScreenFragment3.loadingMessages.get(2));
                return;
            default:
                TrustScreenFragment trustScreenFragment4 = fragment;
                trustScreenFragment4.fadeOutImage(trustScreenFragment4.trustImageIds.get(1));
                return;
        }
    }
}
