/*
 * Snapshot of one WorkManager job: its id, state, output and progress data, tags, run attempts and
 * generation. Two records are compared by value across all seven fields.
 */
package unnamed;

import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public final class WorkInfoRecord {
    public final UUID workId;
    public final WorkInfo.State state;
    public final DataBlob outputData;
    public final HashSet tags;
    public final DataBlob progressData;
    public final int generation;
    public final int runAttempts;

    /**
     * The runAttempts argument comes before generation, the reverse of the order in which the
     * fields are declared.
     */
    public WorkInfoRecord(
            UUID workId,
            WorkInfo.State state,
            DataBlob outputData,
            ArrayList tags,
            DataBlob progressData,
            int runAttempts,
            int generation) {
        this.workId = workId;
        this.state = state;
        this.outputData = outputData;
        // Tags are copied into a new set, so duplicates collapse, order does not matter in equals,
        // and later changes to the passed list are not seen here.
        this.tags = new HashSet(tags);
        this.progressData = progressData;
        this.runAttempts = runAttempts;
        this.generation = generation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class thisClass = WorkInfoRecord.class;
            Class otherClass = obj.getClass();
            // Equality requires exactly the same class.
            if (thisClass == otherClass) {
                WorkInfoRecord other = (WorkInfoRecord) obj;
                return this.runAttempts == other.runAttempts
                        && this.generation == other.generation
                        && this.workId.equals(other.workId)
                        && this.state == other.state
                        && this.outputData.equals(other.outputData)
                        && this.tags.equals(other.tags)
                        && this.progressData.equals(other.progressData);
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds workId, state, outputData, tags, progressData, runAttempts and generation in that
        // order with a factor of 31. It uses the same fields as equals, so equal records produce
        // equal hashes.
        return ((this.progressData.hashCode() + ((this.tags.hashCode() + ((this.outputData.hashCode() + ((this.state.hashCode() + (this.workId.hashCode() * 31)) * 31)) * 31)) * 31)) * 31 + this.runAttempts) * 31 + this.generation;
    }

    /**
     * The labels use the mId/mState style, and the text leaves out runAttempts and generation.
     */
    public final String toString() {
        StringBuilder b = new StringBuilder("WorkInfo{mId='");
        b.append(this.workId);
        b.append("', mState=");
        b.append(this.state);
        b.append(", mOutputData=");
        b.append(this.outputData);
        b.append(", mTags=");
        b.append(this.tags);
        b.append(", mProgress=");
        b.append(this.progressData);
        b.append("}");
        return b.toString();
    }
}
