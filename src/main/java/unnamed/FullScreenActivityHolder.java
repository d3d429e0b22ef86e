/*
 * Holds one PW_FullScreenActivity reference, set once at construction and never reassigned.
 */
package unnamed;

import com.ui.activity.PW_FullScreenActivity;

public final class FullScreenActivityHolder {
    public final PW_FullScreenActivity activity;

    public FullScreenActivityHolder(PW_FullScreenActivity activity) {
        this.activity = activity;
    }
}
