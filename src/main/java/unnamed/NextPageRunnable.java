package unnamed;

import com.ui.fragment.intro.activity.PW_IntroActivity;

/**
 * Moves the intro's pager one page on. PW_IntroActivity posts it with a delay from the Next
 * button (kind 0, 500 ms) and from goToNextPage (kind 1, 300 ms); both kinds advance the same way.
 */
public final class NextPageRunnable implements Runnable {
    public final PW_IntroActivity activity;
    public final int kind;

    public NextPageRunnable(PW_IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The pager is cleared when the screen is destroyed; a late post then does nothing.
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        }
    }
}
