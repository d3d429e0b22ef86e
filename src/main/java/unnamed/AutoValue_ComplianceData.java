/*
 * Value object pairing an ExternalPrivacyContext with an optional OverrideType, compared and
 * hashed field by field. equals accepts any ComplianceRecord and reads the other side's fields
 * through a cast. hashCode mixes the same two fields, so equal objects hash alike.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ExternalPrivacyContext;

public final class AutoValue_ComplianceData extends ComplianceRecord {
    /**
     * Required: equals and hashCode call its methods directly, so a null here makes them throw.
     */
    public final ExternalPrivacyContext privacyContext;
    /**
     * May be null; equals treats two nulls as a match and hashCode maps null to 0.
     */
    public final OverrideType productIdOrigin;

    public AutoValue_ComplianceData(ExternalPrivacyContext privacyContext, OverrideType productIdOrigin) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;
    }

    /**
     * Any ComplianceRecord passed in must be an AutoValue_ComplianceData, or the cast throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceRecord) {
            ComplianceRecord record = (ComplianceRecord) obj;
            if (this.privacyContext.equals(((AutoValue_ComplianceData) record).privacyContext)) {
                OverrideType overrideType = this.productIdOrigin;
                if (overrideType == null) {
                    if (((AutoValue_ComplianceData) record).productIdOrigin == null) {
                        return true;
                    }
                } else if (overrideType.equals(((AutoValue_ComplianceData) record).productIdOrigin)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from privacyContext, then XORs in productIdOrigin's hash; e.g. a context
        // hash of 0 and a null origin give the int-wrapped product 1000003 * 1000003.
        int hashCode = (this.privacyContext.hashCode() ^ 1000003) * 1000003;
        OverrideType overrideType = this.productIdOrigin;
        return hashCode ^ (overrideType == null ? 0 : overrideType.hashCode());
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + this.productIdOrigin + "}";
    }
}
