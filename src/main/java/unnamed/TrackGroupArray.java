package unnamed;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Log;
import com.google.common.collect.ImmutableList;

/**
 * Immutable, ordered list of track groups. Instances are equal when they hold equal groups in the
 * same order.
 */
public final class TrackGroupArray {

    /** An empty array of track groups. */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    static {
        MediaUtil.toFieldKey(0);
    }

    /** The number of groups in the array. Greater than or equal to zero. */
    public final int length;

    public final ImmutableList<TrackGroup> groups;
    public int hashCode;

    /**
     * @param trackGroups The groups. Must not contain duplicates.
     */
    public TrackGroupArray(TrackGroup... trackGroups) {
        // The length field is taken from the argument, so it always equals groups.size().
        this.groups = ImmutableList.copyOf(trackGroups);
        this.length = trackGroups.length;
        // TrackGroups should not contain duplicates.
        for (int i = 0; i < groups.size(); i++) {
            for (int j = i + 1; j < groups.size(); j++) {
                if (groups.get(i).equals(groups.get(j))) {
                    // A duplicate is only reported, not thrown. The constructor still completes
                    // and keeps both entries.
                    Log.e("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    /**
     * Returns the group at a specified index.
     *
     * @param index The group index.
     * @return The group.
     */
    public TrackGroup get(int index) {
        return groups.get(index);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a TrackGroupArray.
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        return length == other.length && groups.equals(other.groups);
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet. A list whose hash really is 0 is
        // recomputed on every call.
        if (hashCode == 0) {
            hashCode = groups.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return groups.toString();
    }

}
