package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * The folder screen's rename-and-cover sheet for a planner (PW_FolderEditActivity): the same
 * sheet as {@link RenameCoverDialog}, built from the folder's designs, the planner and the same
 * two flags. The screen hands its listener to {@link #actionListener}; when the sheet is shown it
 * becomes the sheet's {@link RenameCoverDialog#callback}, the folder screen's listener slot.
 */
public class DesignOptionsDialog extends RenameCoverDialog {
    public DesignUpdateListener actionListener;

    public DesignOptionsDialog(ArrayList designs, MultiPageJsonList design, boolean first, boolean second) {
        super(designs, design, first, second);
    }

    public DesignOptionsDialog() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (actionListener != null) {
            callback = actionListener;
        }
        super.show(manager, tag);
    }
}
