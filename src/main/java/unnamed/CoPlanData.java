/*
 * Immutable value of four strings, three optional identifiers and a required shareLink, which is
 * compared, hashed and printed field by field.
 */
package unnamed;

public final class CoPlanData {
    public final String userUuid;
    public final String designId;
    public final String folderLinkId;
    public final String shareLink;

    /**
     * Only shareLink is checked; userUuid, designId and folderLinkId may be null, so equals and
     * hashCode must tolerate null for them.
     */
    public CoPlanData(String str, String str2, String str3, String shareLink) {
        Preconditions.checkNotNull(shareLink, "shareLink");
        this.userUuid = str;
        this.designId = str2;
        this.folderLinkId = str3;
        this.shareLink = shareLink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoPlanData)) {
            return false;
        }
        CoPlanData coPlanData = (CoPlanData) obj;
        // Equal only when all four fields match; the class is final, so the instanceof test cannot
        // admit a subclass.
        if (Preconditions.areEqual(this.userUuid, coPlanData.userUuid) && Preconditions.areEqual(this.designId, coPlanData.designId) && Preconditions.areEqual(this.folderLinkId, coPlanData.folderLinkId) && Preconditions.areEqual(this.shareLink, coPlanData.shareLink)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null userUuid hashes as 0, consistent with the null-tolerant equals and the
        // constructor accepting it.
        return this.shareLink.hashCode() + EncodingUtils.hashWithString(EncodingUtils.hashWithString((this.userUuid == null ? 0 : this.userUuid.hashCode()) * 31, 31, this.designId), 31, this.folderLinkId);
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order; the shareLink value and the closing ')' are
        // passed to appendAndClose rather than appended here.
        return BundleFactory.appendAndClose(new StringBuilder("CoPlanData(userUuid=").append(this.userUuid).append(", designId=").append(this.designId).append(", folderLinkId=").append(this.folderLinkId).append(", shareLink="), this.shareLink, ')');
    }
}
