package unnamed;

import com.ui.activity.PW_EditActivity;

/**
 * The template screen's week-start choice for a journal of type 4 is over (LambdaTask kind 3,
 * JournalEditorLauncher.showWeekStartDialog): the journal is saved and opened in the editor, as a
 * journal of another type is at once (PW_EditActivity.saveAndOpenEditor).
 */
public final class WeekStartOpenCallback implements OpenCallback {
    public final PW_EditActivity activity;
    public final MultiPageJsonList journal;

    public WeekStartOpenCallback(PW_EditActivity activity, MultiPageJsonList journal) {
        this.activity = activity;
        this.journal = journal;
    }

    @Override
    public void onComplete() {
        activity.saveAndOpenEditor(journal);
    }
}
