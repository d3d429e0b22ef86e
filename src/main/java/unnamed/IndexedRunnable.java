package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.view.inputmethod.InputMethodManager;

/**
 * Work a screen posts to run once the current layout pass is done, told apart by its kind. Kind 7
 * shows the calendar tab's create-reminder popup (CalendarClickListener kind 8 builds it) below its
 * + button, once that button is laid out. Kind 28
 * (the cursor into an onboarding answer's text field, with the keyboard) stands in
 * IndexedRunnableOtherVersion, as only OnboardingOptionAdapter, which stays out, builds it.
 */
public final class IndexedRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public IndexedRunnable(Object owner, int kind) {
        this(kind, owner, null);
    }

    public IndexedRunnable(int kind, Object owner, Object first) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = null;
        this.third = null;
    }

    public IndexedRunnable(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // The calendar tab (owner), its root view, the + button and the popup's content.
                CalendarFragment fragment = (CalendarFragment) owner;
                View rootView = (View) first;
                View anchor = (View) second;
                View popupView = (View) third;
                PopupWindow popup = fragment.tooltipPopup;
                // A popup replaced or cleared meanwhile, or a tab gone, is not shown.
                if (popup == null || popup.getContentView() != popupView || !fragment.isAdded()
                        || rootView.getWindowToken() == null) {
                    return;
                }
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int[] at = new int[2];
                anchor.getLocationInWindow(at);
                // Right edges aligned, just below the button.
                fragment.popupX = Math.max(0, at[0] + anchor.getWidth() - popupView.getMeasuredWidth());
                fragment.popupY = at[1] + anchor.getHeight();
                popup.showAtLocation(rootView, Gravity.NO_GRAVITY, fragment.popupX, fragment.popupY);
                // It slides up from half its height into place while its content fades in
                // (hidePopup slides and fades it out the same way).
                fragment.animatePopupHeight(popup, popupView, popupView.getMeasuredHeight() / 2, 0, 160L, null);
                break;
            }
            // Kind 28 (an onboarding answer's text field) is built only by OnboardingOptionAdapter,
            // which stays out: it stands in IndexedRunnableOtherVersion.
            default:
        }
    }
}
