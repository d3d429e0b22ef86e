/*
 * Value object for one unit of work, with the id kept as a string and progress kept as a list;
 * toWorkInfo turns it into a WorkInfoItem. equals and hashCode both cover all seven fields, so
 * instances with equal fields are equal and hash alike.
 */
package unnamed;

import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.UUID;

public final class WorkInfoPojo {
    public final int generation;

    public final String id;

    public final WorkInfo.State state;

    public final DataBlob output;

    public final int runAttemptCount;

    public final ArrayList tags;

    public final ArrayList progress;

    public WorkInfoPojo(String id, WorkInfo.State state, DataBlob output, int runAttemptCount, int generation, ArrayList tags, ArrayList progress) {
        // Only id and state are checked here. output, tags and progress must also be non-null,
        // because equals, hashCode and toWorkInfo call methods on them.
        NullChecks.checkNotNullParameter(id, "id");
        NullChecks.checkNotNullParameter(state, "state");
        this.id = id;
        this.state = state;
        this.output = output;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
        this.tags = tags;
        this.progress = progress;
    }

    public final WorkInfoItem toWorkInfo() {
        ArrayList arrayList = this.progress;
        // id must be in UUID text form, or UUID.fromString throws IllegalArgumentException. Only
        // the first progress entry is passed on, and an empty list gives DataBlob.EMPTY.
        return new WorkInfoItem(UUID.fromString(this.id),
                this.state,
                this.output,
                this.tags,
                !arrayList.isEmpty() ? (DataBlob)arrayList.get(0) : DataBlob.EMPTY,
                this.runAttemptCount,
                this.generation);
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. tags and progress compare as lists, so the same
        // entries in another order are unequal.
        if (this != other) {
            if (other instanceof WorkInfoPojo) {
                WorkInfoPojo pojo = (WorkInfoPojo) other;
                if (NullChecks.areEqual(this.id, pojo.id) &&
                        this.state == pojo.state &&
                        this.output.equals(pojo.output) &&
                        this.runAttemptCount == pojo.runAttemptCount &&
                        this.generation == pojo.generation &&
                        this.tags.equals(pojo.tags)) {
                    if (this.progress.equals(pojo.progress)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, multiplying the running
        // value by 31 between steps.
        int i = this.id.hashCode() * 31;
        i = (this.state.hashCode() + i) * 31;
        i = (this.output.hashCode() + i) * 31;
        i = HashHelpers.mix(this.runAttemptCount, i, 31);
        i = HashHelpers.mix(this.generation, i, 31);
        i = (this.tags.hashCode() + i) * 31;
        return this.progress.hashCode() + i;
    }

    @Override
    public final String toString() {
        StringBuilder outputBuilder = new StringBuilder( "WorkInfoPojo(id=");
        outputBuilder.append(this.id).append(", state=").append(this.state).append(", output=");
        outputBuilder.append(this.output).append(", runAttemptCount=").append(this.runAttemptCount).append(", generation=");
        outputBuilder.append(this.generation).append(", tags=").append(this.tags).append(", progress=").append(this.progress).append(')');
        return outputBuilder.toString();
    }
}
