/*
 * An immutable value describing one captured view: id, name, bounds, role, type name, focus,
 * offset, alpha, two skeleton lists, child snapshots, identity, two flags and a lock object. The
 * constructor rejects a null id, rect or identity. copy$default builds a new snapshot in which
 * only the role, skeletons, subviews and lock can be replaced. equals, hashCode and toString all
 * cover all fifteen fields, so two snapshots are equal only when every field matches.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class ViewSnapshot {

    public final String id;
    public final String name;
    public final Rect rect;
    public final ProgressRole type;
    public final String typename;
    public final boolean hasFocus;
    public final Point offset;
    public final float alpha;
    /**
     * Not compared by reference: equals and hashCode use the list's own contents and hash.
     */
    public final List skeletons;
    public final List foregroundSkeletons;
    /**
     * The child list, which copy$default can swap out while every other field is kept.
     */
    public final List subviews;
    public final String identity;
    /**
     * A plain flag that takes part in equality and hashing like every other field.
     */
    public final boolean isDrawDeterministic;
    public final boolean isSensitive;
    public final ActionCallback2 subviewsLock;

    public ViewSnapshot(String id, String name, Rect rect, ProgressRole type,
                              String typename, boolean hasFocus, Point offset,
                              float alpha, List skeletons,
                              List foregroundSkeletons,
                              List subviews, String identity,
                              boolean isDrawDeterministic, boolean isSensitive,
                              ActionCallback2 subviewsLock) {
        // Only these three fields are required. hashCode calls id and rect directly without a null
        // check, and identity goes through hashWithString.
        Preconditions.checkNotNull(id, "id");
        Preconditions.checkNotNull(rect, "rect");
        Preconditions.checkNotNull(identity, "identity");
        this.id = id;
        this.name = name;
        this.rect = rect;
        this.type = type;
        this.typename = typename;
        this.hasFocus = hasFocus;
        this.offset = offset;
        this.alpha = alpha;
        // Lists are stored as given, not copied. Later changes to a caller's list show through
        // this snapshot and change its hash.
        this.skeletons = skeletons;
        this.foregroundSkeletons = foregroundSkeletons;
        this.subviews = subviews;
        this.identity = identity;
        this.isDrawDeterministic = isDrawDeterministic;
        this.isSensitive = isSensitive;
        this.subviewsLock = subviewsLock;
    }

    // Copies the snapshot; a set bit in mask keeps the original value of that field.
    public static ViewSnapshot copy$default(ViewSnapshot viewSnapshot, ProgressRole newType, ArrayList newSkeletons,
                                            List newSubviews, ActionCallback2 newSubviewsLock, int mask) {
        // All fields except the four governed by mask are always carried over from the source
        // unchanged.
        String copiedId = viewSnapshot.id;
        String copiedName = viewSnapshot.name;
        Rect copiedRect = viewSnapshot.rect;
        // Mask bits follow the constructor's parameter positions: 8 is the fourth (type), 256 the
        // ninth (skeletons), 1024 the eleventh (subviews) and 16384 the fifteenth (subviewsLock).
        // For example, mask 8|1024 keeps type and subviews and takes newSkeletons and
        // newSubviewsLock.
        ProgressRole type = (mask & 8) != 0 ? viewSnapshot.type : newType;
        String copiedTypename = viewSnapshot.typename;
        boolean copiedHasFocus = viewSnapshot.hasFocus;
        Point copiedOffset = viewSnapshot.offset;
        float copiedAlpha = viewSnapshot.alpha;
        List skeletons = (mask & 256) != 0 ? viewSnapshot.skeletons : newSkeletons;
        List copiedForegroundSkeletons = viewSnapshot.foregroundSkeletons;
        List subviews = (mask & 1024) != 0 ? viewSnapshot.subviews : newSubviews;
        String copiedIdentity = viewSnapshot.identity;
        boolean copiedIsDrawDeterministic = viewSnapshot.isDrawDeterministic;
        boolean copiedIsSensitive = viewSnapshot.isSensitive;
        // With bit 16384 clear, the lock is replaced even by a null newSubviewsLock; the same
        // applies to the other three fields.
        ActionCallback2 subviewsLock = (mask & 16384) != 0 ? viewSnapshot.subviewsLock : newSubviewsLock;
        viewSnapshot.getClass();
        Preconditions.checkNotNull(copiedId, "id");
        Preconditions.checkNotNull(copiedRect, "rect");
        Preconditions.checkNotNull(copiedIdentity, "identity");
        // Going through the constructor applies its checks again.
        return new ViewSnapshot(copiedId, copiedName, copiedRect, type, copiedTypename, copiedHasFocus, copiedOffset, copiedAlpha, skeletons, copiedForegroundSkeletons, subviews, copiedIdentity, copiedIsDrawDeterministic, copiedIsSensitive, subviewsLock);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewSnapshot)) {
            return false;
        }
        ViewSnapshot viewSnapshot = (ViewSnapshot) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Preconditions.areEqual(this.id, viewSnapshot.id)) {
            return false;
        }
        if (!Preconditions.areEqual(this.name, viewSnapshot.name)) {
            return false;
        }
        if (!Preconditions.areEqual(this.rect, viewSnapshot.rect)) {
            return false;
        }
        // The role is compared by identity rather than through areEqual.
        if (this.type != viewSnapshot.type) {
            return false;
        }
        if (!Preconditions.areEqual(this.typename, viewSnapshot.typename)) {
            return false;
        }
        if (this.hasFocus != viewSnapshot.hasFocus) {
            return false;
        }
        if (!Preconditions.areEqual(this.offset, viewSnapshot.offset)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which ==
        // would not.
        if (Float.compare(this.alpha, viewSnapshot.alpha) != 0) {
            return false;
        }
        if (!Preconditions.areEqual(this.skeletons, viewSnapshot.skeletons)) {
            return false;
        }
        if (!Preconditions.areEqual(this.foregroundSkeletons, viewSnapshot.foregroundSkeletons)) {
            return false;
        }
        if (!Preconditions.areEqual(this.subviews, viewSnapshot.subviews)) {
            return false;
        }
        if (!Preconditions.areEqual(this.identity, viewSnapshot.identity)) {
            return false;
        }
        if (this.isDrawDeterministic != viewSnapshot.isDrawDeterministic) {
            return false;
        }
        if (this.isSensitive != viewSnapshot.isSensitive) {
            return false;
        }
        return Preconditions.areEqual(this.subviewsLock, viewSnapshot.subviewsLock);
    }

    public final int hashCode() {
        // Uses the 31-multiplier scheme: each step adds a field's hash, with null counting as 0,
        // then multiplies by 31. For example, id hash 5 and a null name give (5*31+0)*31 = 4805
        // before rect is added. Int overflow wraps silently.
        int hashCode = this.id.hashCode() * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        int hashCode3 = (this.rect.hashCode() + hashCode2) * 31;
        ProgressRole viewRole = this.type;
        // typename and identity are folded in through HashUtils.hashWithString instead of an
        // inline null check.
        int typenameHash = HashUtils.hashWithString((hashCode3 + (viewRole == null ? 0 : viewRole.hashCode())) * 31, 31, this.typename);
        int focusHash = (typenameHash + (this.hasFocus ? 1 : 0)) * 31;
        Point point = this.offset;
        int offsetHash = (focusHash + (point == null ? 0 : point.hashCode())) * 31;
        // alpha goes through HashUtils.combineFloat, the float counterpart of the steps above.
        int combineHash = HashUtils.combineFloat(offsetHash, this.alpha, 31);
        List skeletons = this.skeletons;
        int hashCode4 = (combineHash + (skeletons == null ? 0 : skeletons.hashCode())) * 31;
        List foregroundSkeletons = this.foregroundSkeletons;
        int hashCode5 = (hashCode4 + (foregroundSkeletons == null ? 0 : foregroundSkeletons.hashCode())) * 31;
        List subviews = this.subviews;
        int identityHash = HashUtils.hashWithString((hashCode5 + (subviews == null ? 0 : subviews.hashCode())) * 31, 31, this.identity);
        int deterministicHash = (identityHash + (this.isDrawDeterministic ? 1 : 0)) * 31;
        int sensitiveHash = (deterministicHash + (this.isSensitive ? 1 : 0)) * 31;
        // The last field is added without a final multiply by 31.
        return sensitiveHash + (this.subviewsLock != null ? this.subviewsLock.hashCode() : 0);
    }

    public final String toString() {
        String id = this.id;
        String name = this.name;
        Rect rect = this.rect;
        ProgressRole viewRole = this.type;
        String typename = this.typename;
        boolean hasFocus = this.hasFocus;
        Point offset = this.offset;
        float alpha = this.alpha;
        List skeletons = this.skeletons;
        List foregroundSkeletons = this.foregroundSkeletons;
        List subviews = this.subviews;
        String identity = this.identity;
        boolean isDrawDeterministic = this.isDrawDeterministic;
        boolean isSensitive = this.isSensitive;
        ActionCallback2 subviewsLock = this.subviewsLock;
        // The label is View, not ViewSnapshot. The lists print through their own toString, so the
        // output grows with the number of their elements.
        return "View(id=" + id + ", name=" + name + ", rect=" + rect + ", type=" + viewRole + ", typename=" + typename + ", hasFocus=" + hasFocus + ", offset=" + offset + ", alpha=" + alpha + ", skeletons=" + skeletons + ", foregroundSkeletons=" + foregroundSkeletons + ", subviews=" + subviews + ", identity=" + identity + ", isDrawDeterministic=" + isDrawDeterministic + ", isSensitive=" + isSensitive + ", subviewsLock=" + subviewsLock + ")";
    }
}
