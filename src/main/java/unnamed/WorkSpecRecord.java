/*
 * Holds a work request's id, its WorkSpec and its tag set together. All three are checked non-null
 * in the constructor and cannot be reassigned afterwards.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;
import java.util.Set;
import java.util.UUID;

public final class WorkSpecRecord {
    public final UUID id;
    public final WorkSpec workSpec;
    public final Set tags;

    public WorkSpecRecord(UUID id, WorkSpec workSpec, Set tags) {
        Preconditions.checkNotNull(id, "id");
        Preconditions.checkNotNull(workSpec, "workSpec");
        Preconditions.checkNotNull(tags, "tags");
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
