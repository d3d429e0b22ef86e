/*
 * Predicate whose test depends on kind. Kind 0 accepts map entries with a non-null key. Kind 1
 * accepts non-null strings. Any other kind accepts a MetadataItem whose mean and name equal the
 * two given literals.
 */
package unnamed;

import java.util.Map;

public final class EntryFilter implements ItemPredicate {
    public final int kind;

    public EntryFilter(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.ItemPredicate
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            case 1:
                return ((String) obj) != null;
            default:
                // Input of the wrong type throws ClassCastException, and a null mean throws
                // NullPointerException.
                MetadataItem metadataItem = (MetadataItem) obj;
                return metadataItem.mean.equals("com.apple.iTunes") && metadataItem.name.equals("iTunSMPB");
        }
    }
}
