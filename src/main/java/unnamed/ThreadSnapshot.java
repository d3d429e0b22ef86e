/*
 * Immutable thread record of a name, an importance and a frame list, with value equality and a
 * matching hash.
 */
package unnamed;

import java.util.List;

public final class ThreadSnapshot extends ThreadRecord {
    public final String name;
    public final int importance;
    public final List frames;

    public ThreadSnapshot(String str, int i, List list) {
        this.name = str;
        this.importance = i;
        this.frames = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ThreadRecord) {
            // Any ThreadRecord is cast to ThreadSnapshot, so other subclasses make equals throw;
            // name and frames must be non-null.
            ThreadSnapshot other = (ThreadSnapshot) ((ThreadRecord) obj);
            return this.name.equals(other.name) && this.importance == other.importance && this.frames.equals(other.frames);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the three fields, each step XORing in a field and multiplying by 1000003 within
        // int range.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
