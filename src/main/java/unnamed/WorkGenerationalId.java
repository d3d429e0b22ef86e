/*
 * Pairs a work spec id with a generation number as a value, so two instances are equal only when
 * both parts match.
 */
package unnamed;

// Identifies a work spec together with its generation.
public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        Preconditions.checkNotNull(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkGenerationalId)) return false;
        WorkGenerationalId other = (WorkGenerationalId) o;
        if (!Preconditions.areEqual(this.workSpecId, other.workSpecId)) return false;
        return this.generation == other.generation;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        // Combines the parts as 31 times the id's hash plus the generation, since Integer.hashCode
        // returns the int itself. Id "a" with generation 0 and id "a" with generation 1 therefore
        // hash one apart. workSpecId.hashCode is called directly, so a null id would throw here.
        int result = this.workSpecId.hashCode() * prime;
        return Integer.hashCode(this.generation) + result;
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
