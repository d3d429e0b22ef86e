package unnamed;

import android.view.View;

/**
 * Told when the session recorder starts and stops tracking a view (the view is attached to or
 * detached from a tracked window).
 */
public interface ViewListener {
    void attach(View view);

    void detach(View view);
}
