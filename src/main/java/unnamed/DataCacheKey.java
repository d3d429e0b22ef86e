/*
 * Composite key built from two bd1 keys. It feeds both into a digest, and equality and hashing
 * need both parts, so keys with the same source but a different signature stay distinct.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements bd1 {
    public final bd1 sourceKey;
    public final bd1 signature;

    public DataCacheKey(bd1 sourceKey, bd1 signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // The order is fixed, source first and then signature; swapping them would change the
        // digest.
        this.sourceKey.b(messageDigest);
        this.signature.b(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey dataCacheKey = (DataCacheKey) obj;
            if (this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a source hash of 2 and a signature hash of 5 give 2*31+5 = 67.
        return this.signature.hashCode() + (this.sourceKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
