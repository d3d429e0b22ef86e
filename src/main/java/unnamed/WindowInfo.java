/*
 * Immutable value holding a window's id, bounds, skeleton and subview lists, and identity.
 * Equality and hashing use all five fields.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public final class WindowInfo {
    public final String windowId;
    public final Rect bounds;
    public final List skeletons;
    public final List subviews;
    public final String identity;

    public WindowInfo(String windowId, Rect bounds, List skeletons, List subviews, String identity) {
        this.windowId = windowId;
        this.bounds = bounds;
        this.skeletons = skeletons;
        this.subviews = subviews;
        this.identity = identity;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInfo)) {
            return false;
        }
        WindowInfo other = (WindowInfo) o;
        // Each field is compared with Preconditions2.areEqual, and the first mismatch returns
        // false.
        if (!Preconditions2.areEqual(this.windowId, other.windowId)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.bounds, other.bounds)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.skeletons, other.skeletons)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.subviews, other.subviews)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.identity, other.identity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in field order: id, bounds, skeletons, subviews, identity.
        // If every field hashes to 1 the result is 954305 (32, then 993, then 30784, then 954305).
        // windowId, bounds and identity are dereferenced directly, so hashCode throws when any of
        // them is null. The two lists count as 0 when null.
        int hashCode = this.windowId.hashCode() * 31;
        int hashCode2 = (this.bounds.hashCode() + hashCode) * 31;
        List skeletons = this.skeletons;
        int hashCode3 = (hashCode2 + (skeletons == null ? 0 : skeletons.hashCode())) * 31;
        List subviews = this.subviews;
        return this.identity.hashCode() + ((hashCode3 + (subviews != null ? subviews.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Produces "Window(id=…, rect=…, skeletons=…, subviews=…, identity=…)". The identity and
        // the closing ')' are passed to BundleUtils.appendAndClose.
        StringBuilder sb = AppInfoUtils.builderOf("Window(id=");
        sb.append(this.windowId);
        sb.append(", rect=");
        sb.append(this.bounds);
        sb.append(", skeletons=");
        sb.append(this.skeletons);
        sb.append(", subviews=");
        sb.append(this.subviews);
        sb.append(", identity=");
        return BundleUtils.appendAndClose(sb, this.identity, ')');
    }
}
