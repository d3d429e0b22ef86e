/*
 * Predicate over JournalTemplate items. It keeps templates of a wanted journal type whose re-edit
 * id has no upload running for the given activity, and it rejects null items.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Predicate;

public final class ReEditJournalFilter implements Predicate {
    public final int mode;
    public final int journalType;
    public final Activity activity;

    /**
     * The argument order differs from the field order: the journal type comes first, then the
     * activity, then the mode.
     */
    public ReEditJournalFilter(int i, Activity activity, int i2) {
        this.mode = i2;
        this.journalType = i;
        this.activity = activity;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        JournalTemplate journalTemplate = (JournalTemplate) obj;
        // Mode 0 needs an exact type match, while any other mode also accepts journal type 2. For
        // example, with wanted type 5, a type-2 template passes only outside mode 0.
        switch (i) {
            case 0:
                if (journalTemplate != null) {
                    return journalTemplate.getJournalType() == this.journalType && !DesignRequests.isUploadRunning(this.activity, journalTemplate.getReEdit_Id());
                }
                return false;
            default:
                if (journalTemplate != null) {
                    return (journalTemplate.getJournalType() == 2 || journalTemplate.getJournalType() == this.journalType) && !DesignRequests.isUploadRunning(this.activity, journalTemplate.getReEdit_Id());
                }
                return false;
        }
    }
}
