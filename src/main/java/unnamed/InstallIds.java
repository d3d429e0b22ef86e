/*
 * Immutable value holding three install identifiers, where crashlyticsInstallId is required and
 * the other two may be null. equals, hashCode and toString treat the two optional fields
 * null-aware. Two instances are equal exactly when all three fields are equal or both null.
 */
package unnamed;

public final class InstallIds {

    public final String crashlyticsInstallId;

    public final String firebaseInstallationId;

    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // Passing null for the first id throws NullPointerException before any field is set; the
        // other two ids are stored as given, null included.
        if (crashlyticsInstallId != null) {
            this.crashlyticsInstallId = crashlyticsInstallId;
            this.firebaseInstallationId = firebaseInstallationId;
            this.firebaseAuthenticationToken = firebaseAuthenticationToken;
            return;
        }
        throw new NullPointerException("Null crashlyticsInstallId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallIds)) {
            return false;
        }
        InstallIds installIds = (InstallIds) obj;
        String otherToken = installIds.firebaseAuthenticationToken;
        String otherInstallationId = installIds.firebaseInstallationId;
        // The required id is compared directly because the constructor guarantees it is non-null;
        // the optional ids count as equal when both are null.
        return this.crashlyticsInstallId.equals(installIds.crashlyticsInstallId)
                && (this.firebaseInstallationId == null ? otherInstallationId == null : this.firebaseInstallationId.equals(otherInstallationId))
                && (this.firebaseAuthenticationToken == null ? otherToken == null : this.firebaseAuthenticationToken.equals(otherToken));
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and then multiplied by 1000003 in turn, with null counting
        // as 0, which keeps it consistent with equals; with only the first id set the result is
        // ((h ^ 1000003) * 1000003) * 1000003, wrapping on int overflow.
        int hashCode = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String str = this.firebaseInstallationId;
        int i = 0;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.firebaseAuthenticationToken;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=");
        builder.append(this.crashlyticsInstallId);
        builder.append(", firebaseInstallationId=");
        builder.append(this.firebaseInstallationId);
        builder.append(", firebaseAuthenticationToken=");
        return BundleUtils.append(this.firebaseAuthenticationToken, "}", builder);
    }
}
