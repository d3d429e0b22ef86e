/*
 * An immutable record that identifies a view by activity name, on-screen frame rectangle, id and
 * name, with equality, hashing and text output built over all four fields.
 */
package unnamed;

import android.graphics.Rect;

public final class LegacyData {
    public final String activityName;
    public final Rect viewFrame;
    public final String viewId;
    public final String viewName;

    public LegacyData(String activityName, Rect viewFrame, String viewId, String viewName) {
        this.activityName = activityName;
        this.viewFrame = viewFrame;
        this.viewId = viewId;
        this.viewName = viewName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegacyData)) {
            return false;
        }
        LegacyData legacyData = (LegacyData) obj;
        // Fields are compared in declaration order, and the first mismatch ends the check.
        return Preconditions.areEqual(this.activityName, legacyData.activityName) && Preconditions.areEqual(this.viewFrame, legacyData.viewFrame) && Preconditions.areEqual(this.viewId, legacyData.viewId) && Preconditions.areEqual(this.viewName, legacyData.viewName);
    }

    @Override
    public final int hashCode() {
        // activityName, viewFrame and viewName must be non-null, because their hashCode is called
        // directly; the running value is multiplied by 31 between fields, and viewId is folded in
        // by HashUtils.hashWithString.
        return this.viewName.hashCode() + HashUtils.hashWithString((this.viewFrame.hashCode() + (this.activityName.hashCode() * 31)) * 31, 31, this.viewId);
    }

    @Override
    public final String toString() {
        // The builder holds the text up to "viewName=", and the viewName value and the closing
        // parenthesis are passed to BundleFactory.appendAndClose.
        return BundleFactory.appendAndClose(new StringBuilder("LegacyData(activityName=").append(this.activityName).append(", viewFrame=").append(this.viewFrame).append(", viewId=").append(this.viewId).append(", viewName="), this.viewName, ')');
    }
}
