/*
 * Immutable value holding three longs, with field-by-field equals, a matching hashCode and a
 * readable toString. Two instances are equal exactly when all three fields match.
 */
package unnamed;

public final class Mp4TimestampInfo
implements MotionSpec {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4TimestampInfo(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Mp4TimestampInfo)) {
            return false;
        }
        Mp4TimestampInfo other = (Mp4TimestampInfo) object;
        if (this.creationTime != other.creationTime) return false;
        if (this.modificationTime != other.modificationTime) return false;
        if (this.timescale != other.timescale) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int creationHash = ColorInterpolator.hashLong(this.creationTime);
        int modificationHash = ColorInterpolator.hashLong(this.modificationTime);
        // The hash is ((527 + hc) * 31 + hm) * 31 + ht, where each term is hashLong of a field.
        // With all three hashes 0 it equals 527 * 31 * 31 = 506447. Equal objects hash alike
        // because both methods use the same fields.
        return ColorInterpolator.hashLong(this.timescale) + ((creationHash + 527) * 31 + modificationHash) * 31;
    }

    @Override
    public final String toString() {
        // Example: values 1, 2 and 1000 give "Mp4Timestamp: creation time=1, modification time=2,
        // timescale=1000".
        long l = this.creationTime;
        long l2 = this.modificationTime;
        long l3 = this.timescale;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Mp4Timestamp: creation time=");
        stringBuilder.append(l);
        stringBuilder.append(", modification time=");
        stringBuilder.append(l2);
        stringBuilder.append(", timescale=");
        stringBuilder.append(l3);
        return stringBuilder.toString();
    }
}
