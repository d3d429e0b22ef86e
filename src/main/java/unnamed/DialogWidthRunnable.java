/*
 * Runs posted work for a TestimonialDialogFragment: kind 0 sizes the dialog's root layout to a
 * fraction of the screen width, and any other kind opens the full-screen popup instead.
 */
package unnamed;

import android.content.res.Resources;
import android.view.ViewGroup;

public final class DialogWidthRunnable implements Runnable {
    public final int kind;
    public final TestimonialDialogFragment fragment;

    public DialogWidthRunnable(TestimonialDialogFragment testimonialDialogFragment, int i) {
        this.kind = i;
        this.fragment = testimonialDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TestimonialDialogFragment testimonialDialogFragment = this.fragment;
        switch (i) {
            case 0:
                // Resizing is skipped when the host activity is not ready, so the tablet check and
                // layout change below only run against a usable activity.
                if (AppUtils2.isActivityReady(testimonialDialogFragment.getActivity())) {
                    ViewGroup.LayoutParams layoutParams = testimonialDialogFragment.rootLayout.getLayoutParams();
                    // Takes the system display width, then half of it on a tablet and two thirds
                    // elsewhere: 1080 px gives 540 on a tablet and 720 on a phone, and the int
                    // cast drops any fraction.
                    int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    if (AppUtils2.isTablet(testimonialDialogFragment.getActivity())) {
                        layoutParams.width = (int) (widthPixels / 2.0F);
                    } else {
                        layoutParams.width = (int) (widthPixels / 1.5F);
                    }
                    // Setting the params back is what applies the new width; changing the object
                    // alone does not request a new layout.
                    testimonialDialogFragment.rootLayout.setLayoutParams(layoutParams);
                }
                break;
            default:
                testimonialDialogFragment.showFullScreenPopup();
                break;
        }
    }
}
