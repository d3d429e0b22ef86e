package unnamed;

import java.util.ArrayList;

/**
 * Receives the reminders a sync with the server returned, then the end of that sync.
 */
public interface ReminderResultListener {
    void onResultsLoaded(ArrayList results);

    void onFinished();
}
