package unnamed;

public final class so extends v83 {
    public final u83 a;
    public final t83 b;

    public so(u83 networkType, t83 mobileSubtype) {
        this.a = networkType;
        this.b = mobileSubtype;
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
            so other = (so) obj;
            u83 networkType = this.a;
            if (networkType != null ? networkType.equals(other.a) : other.a == null) {
                t83 mobileSubtype = this.b;
                if (mobileSubtype != null ? mobileSubtype.equals(other.b) : other.b == null) {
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
        u83 networkType = this.a;
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        t83 mobileSubtype = this.b;
        return hashCode ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + String.valueOf(this.a) + ", mobileSubtype=" + String.valueOf(this.b) + "}";
    }
}
