/*
 * Immutable value describing a balloon's placement: an anchor view, an optional list of extra
 * anchors, an Alignment and a type that is always ALIGNMENT. equals compares all four fields, and
 * toString reports xOff and yOff as a fixed 0.
 */
package unnamed;

import android.view.View;

import java.util.List;
import kotlin.collections.EmptyList;

public final class BalloonPlacement {
    public final View anchor;
    public final List subAnchors;
    public final Alignment align;
    public final PlacementType type;

    /**
     * When bit 2 of i is set, the passed subAnchors is replaced with EmptyList.INSTANCE, so i = 2
     * ignores the list given. All values go through Preconditions null checks.
     */
    public BalloonPlacement(View anchor, List subAnchors, Alignment align, int i) {
        if ((i & 2) != 0) {
            subAnchors = EmptyList.INSTANCE;
        }
        PlacementType placementType = PlacementType.ALIGNMENT;
        Preconditions.checkNotNullParameter(anchor, "anchor");
        Preconditions.checkNotNullParameter(subAnchors, "subAnchors");
        Preconditions.checkNotNullParameter(align, "align");
        Preconditions.checkNotNullParameter(placementType, "type");
        this.anchor = anchor;
        this.subAnchors = subAnchors;
        this.align = align;
        this.type = placementType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BalloonPlacement))
                return false;
            BalloonPlacement placement = (BalloonPlacement) other;
            if (!Preconditions.areEqual(this.anchor, placement.anchor) ||
                    !Preconditions.areEqual(this.subAnchors, placement.subAnchors)) return false;
            if (this.align != placement.align) return false;
            if (this.type != placement.type) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds anchor, subAnchors and align with the multiplier 31, runs the result through two
        // GsonProvider.combineHash calls, then adds type's hash, so equal placements get the same
        // hash.
        return this.type.hashCode() + GsonProvider.combineHash(0, GsonProvider.combineHash(0,
                (this.align.hashCode() + ((this.subAnchors.hashCode() + (this.anchor.hashCode() * 31)) * 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "BalloonPlacement(anchor=" + this.anchor + ", subAnchors=" + this.subAnchors + ", align=" + this.align + ", xOff=0, yOff=0, type=" + this.type + ")";
    }
}
