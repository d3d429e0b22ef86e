/*
 * Mutable pair of a work id and a WorkInfo.State, with field-based equality and hashing and a
 * readable form such as IdAndState(id=a, state=RUNNING).
 */
package unnamed;

import androidx.work.WorkInfo;
import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {
    public String id;
    public WorkInfo.State state;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }
        IdAndState that = (IdAndState)other;
        // id is compared null-safely and state by identity, which is enough for enum constants.
        return Intrinsics.areEqual(this.id, that.id) &&this.state == that.state;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences both fields, so a null id or state throws
        // NullPointerException.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IdAndState(id=");
        sb.append(this.id);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(')');
        return sb.toString();
    }
}
