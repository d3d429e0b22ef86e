package unnamed;

import android.content.DialogInterface;

/**
 * The OK of the editor card's "something went wrong" dialog, shown when the card has no size to
 * measure: the page's activity is restarted (recreated), so the editor lays out again.
 */
public final class RestartActionListener implements DialogResultListener {
    public final PageFragment fragment;

    public RestartActionListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            fragment.activity.recreate();
        }
    }
}
