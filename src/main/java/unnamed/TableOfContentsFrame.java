/*
 * Holds a frame created with the id "CTOC": an element id, two flags, child id strings and nested
 * NamedValue frames. equals compares all five fields, the arrays element by element through
 * Arrays.equals. hashCode mixes in only the two flags and elementId, which stays consistent with
 * equals because equal objects agree on those three.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class TableOfContentsFrame extends NamedValue {
    public final String[] childIds;
    public final String elementId;
    public final boolean ordered;
    public final boolean topLevel;
    public final NamedValue[] subFrames;

    public TableOfContentsFrame(String elementId, boolean topLevel, boolean ordered, String[] childIds, NamedValue[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.topLevel = topLevel;
        this.ordered = ordered;
        // Both arrays are stored as passed, without copying, so later changes to them change what
        // equals returns.
        this.childIds = childIds;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TableOfContentsFrame.class == obj.getClass()) {
            TableOfContentsFrame tableOfContentsFrame = (TableOfContentsFrame) obj;
            return this.topLevel == tableOfContentsFrame.topLevel && this.ordered == tableOfContentsFrame.ordered && Objects.equals(this.elementId, tableOfContentsFrame.elementId) && Arrays.equals(this.childIds, tableOfContentsFrame.childIds) && Arrays.equals(this.subFrames, tableOfContentsFrame.subFrames);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: topLevel true, ordered false and elementId null give (527 + 1) * 31 = 16368,
        // then 16368 * 31 = 507408, plus 0 for the null id, so the hash is 507408.
        int i = ((527 + (this.topLevel ? 1 : 0)) * 31 + (this.ordered ? 1 : 0)) * 31;
        String str = this.elementId;
        return i + (str != null ? str.hashCode() : 0);
    }
}
