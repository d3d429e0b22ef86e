/*
 * Value object for a group number: equality and hash code depend only on groupId, so instances
 * with the same number are interchangeable as set members or map keys.
 */
package unnamed;

public final class Mp4AlternateGroup implements n13 {
    public final int groupId;

    public Mp4AlternateGroup(final int group) {
        groupId = group;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4AlternateGroup selectionOverride)) {
            return false;
        }
        return groupId == selectionOverride.groupId;
    }

    @Override
    public int hashCode() {
        return groupId;
    }

    @Override
    public String toString() {
        return "Mp4AlternateGroup: " + groupId;
    }
}
