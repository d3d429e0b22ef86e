/*
 * Holds a reference to a full-screen activity, fixed at construction, for later use.
 */
package unnamed;

import com.ui.activity.PW_FullScreenActivity;

public final class FullScreenHolder {
    public final PW_FullScreenActivity activity;

    public FullScreenHolder(PW_FullScreenActivity pW_FullScreenActivity) {
        this.activity = pW_FullScreenActivity;
    }
}
