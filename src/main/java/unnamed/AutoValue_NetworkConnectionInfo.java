package unnamed;

public final class AutoValue_NetworkConnectionInfo extends v83 {
    public final u83 networkType;
    public final t83 mobileSubtype;

    public AutoValue_NetworkConnectionInfo(u83 networkType, t83 mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    /**
     * Two instances are equal when both fields match, and a null field matches only another null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof v83) {
            AutoValue_NetworkConnectionInfo other = (AutoValue_NetworkConnectionInfo) obj;
            u83 networkType = this.networkType;
            if (networkType != null ? networkType.equals(other.networkType) : other.networkType == null) {
                t83 mobileSubtype = this.mobileSubtype;
                if (mobileSubtype != null ? mobileSubtype.equals(other.mobileSubtype) : other.mobileSubtype == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Combines the fields with the multiplier 1000003, and a null field counts as 0. This keeps
     * equal objects equal in hash.
     */
    @Override
    public final int hashCode() {
        u83 networkType = this.networkType;
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        t83 mobileSubtype = this.mobileSubtype;
        return hashCode ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + String.valueOf(this.networkType) + ", mobileSubtype=" + String.valueOf(this.mobileSubtype) + "}";
    }
}
