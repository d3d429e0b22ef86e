package unnamed;

import java.util.ArrayList;

/**
 * Told when pages were deleted from a planner (its id and the pages removed). ActionDispatcher
 * implements it for the folder edit screen.
 */
public interface JsonListUpdateListener {
    void onPagesDeleted(String str, ArrayList arrayList);
}
