package unnamed;

import androidx.core.util.Consumer;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Serves two callbacks, fixed by the constructor. Mode 0 saves and schedules a reminder. Mode 1
 * adds a hyperlink. In mode 1, row and column hold hintRow and pickerRow.
 * Nothing constructs mode 0 (its ReminderTaskSaver is built by no running class): its constructor
 * and branch stand unchanged in ResultConsumerOtherVersion, which stays on left-out.txt.
 */
public final class ResultConsumer implements Consumer {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final PlannerEditorFragment fragment;
    public final int row;
    public final int column;

    public ResultConsumer(PlannerEditorFragment fragment, View hintView, View pickerView, int hintRow, int pickerRow) {
        this.mode = 1;
        this.primary = hintView;
        this.secondary = pickerView;
        this.row = hintRow;
        this.column = pickerRow;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        Object primary = this.primary;
        PlannerEditorFragment fragment = this.fragment;
        Object secondary = this.secondary;
        int row = this.row;
        // The result is always cast to String, although mode 0 does not use it.
        String str = (String) obj;
        switch (mode) {
            case 0:
                // Mode 0 (a reminder saved and scheduled) stands in ResultConsumerOtherVersion;
                // nothing builds it here.
                break;
            // Mode 1 (a hyperlink added from the link picker) stands unchanged in
            // ResultConsumerOtherVersion too: its constructor is called by nothing, in the first
            // commit as now.
        }
        return;
    }
}
