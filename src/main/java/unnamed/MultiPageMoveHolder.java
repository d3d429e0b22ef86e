package unnamed;

import com.ui.activity.PW_MultiPageMoveActivity;

/**
 * Ties the page-move screen's select-all box and its save step to the screen: the listeners it
 * is handed to reach the screen's page selection through activity.
 */
public final class MultiPageMoveHolder {

    public final PW_MultiPageMoveActivity activity;

    public MultiPageMoveHolder(PW_MultiPageMoveActivity activity) {
        this.activity = activity;
    }
}
