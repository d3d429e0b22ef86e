/*
 * Represents one anchor of a widget and its link to a target anchor, with the margins used for
 * that link. connect and connectWithOptions check the link, set target and the margins, and add
 * this anchor to the target's dependents set. reset undoes that on both sides, so the back-link
 * stays correct only if disconnection goes through reset or a null target. getResolvedMargin
 * chooses between margin and goneMargin from visibility. setMargin and getMargin hold a separate
 * resolved value. addToSolver and hasVisibleDependents walk the dependents set that other anchors'
 * connections have filled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {

    /**
     * Anchors whose target is this one. It stays null until the first connection is made and goes
     * back to null when reset removes the last member.
     */
    public HashSet dependents;
    /**
     * Guards resolvedMargin: until setMargin runs, getMargin reports 0 whatever resolvedMargin
     * holds.
     */
    public boolean hasResolvedMargin;
    public int margin;
    public int resolvedMargin;
    /**
     * Integer.MIN_VALUE means no gone margin is set, and getResolvedMargin then falls back to
     * margin.
     */
    public int goneMargin;
    public SolverVariable resolutionNode;
    public final ConstraintWidget owner;
    /**
     * Null means unconnected; isConnected tests only this field.
     */
    public ConstraintAnchor target;
    public final AnchorType type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, AnchorType anchorType) {
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = constraintWidget;
        this.type = anchorType;
    }

    /**
     * Connects with no gone margin, and only if isValidConnection accepts the target.
     */
    public final void connect(ConstraintAnchor constraintAnchor, int i) {
        connectWithOptions(constraintAnchor, i, Integer.MIN_VALUE, false);
    }

    /**
     * A null target disconnects through reset and still returns true. forceConnect skips
     * isValidConnection, and a rejected target returns false with no state changed.
     */
    public final boolean connectWithOptions(ConstraintAnchor target, int margin, int goneMargin, boolean forceConnect) {
        if (target == null) {
            reset();
            return true;
        } else if (forceConnect || isValidConnection(target)) {
            this.target = target;
            if (target.dependents == null) {
                target.dependents = new HashSet();
            }
            HashSet dependents = this.target.dependents;
            if (dependents != null) {
                dependents.add(this);
            }
            this.margin = margin;
            this.goneMargin = goneMargin;
            return true;
        } else {
            return false;
        }
    }

    /**
     * For each dependent, hands that dependent's owner widget to CalendarUtils.findDependents with
     * the same relax, group and list. It does nothing when the set is null.
     */
    public final void addToSolver(int relax, WidgetGroup group, ArrayList arrayList) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            Iterator it = dependents.iterator();
            while (it.hasNext()) {
                ConstraintAnchor dependent = (ConstraintAnchor) it.next();
                CalendarUtils.findDependents(dependent.owner, relax, arrayList, group);
            }
        }
    }

    /**
     * Returns 0 until setMargin has stored a value.
     */
    public final int getMargin() {
        if (!this.hasResolvedMargin) {
            return 0;
        }
        return this.resolvedMargin;
    }

    /**
     * Example with margin 16 and goneMargin 4: if the owner is GONE the result is 0; if only the
     * target's owner is GONE it is 4; otherwise it is 16. If goneMargin is unset, a GONE target
     * still gives 16.
     */
    public final int getResolvedMargin() {
        // 8 is the GONE visibility
        if (this.owner.visibility == 8) {
            return 0;
        }
        int goneMargin = this.goneMargin;
        if (goneMargin != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return goneMargin;
            }
        }
        return this.margin;
    }

    /**
     * Switches on the ordinal. Ordinals 1 to 4 give the owner's right, bottom, left and top
     * anchors. Ordinals 0 and 5 to 8 return null, and any other ordinal throws AssertionError.
     */
    public final ConstraintAnchor resolveParentAnchor() {
        AnchorType anchorType = this.type;
        int i = anchorType.ordinal();
        ConstraintWidget constraintWidget = this.owner;
        switch (i) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return constraintWidget.right;
            case 2:
                return constraintWidget.bottom;
            case 3:
                return constraintWidget.left;
            case 4:
                return constraintWidget.top;
            default:
                throw new AssertionError(anchorType.name());
        }
    }

    /**
     * True as soon as one dependent's resolveParentAnchor result has a target; false for a null
     * set.
     */
    public final boolean hasVisibleDependents() {
        HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        Iterator it = dependents.iterator();
        while (it.hasNext()) {
            ConstraintAnchor dependent = (ConstraintAnchor) it.next();
            if (dependent.resolveParentAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        if (this.target != null) {
            return true;
        }
        return false;
    }

    /**
     * The same type always matches, except that BASELINE needs hasBaseline on both owners.
     * Otherwise this anchor's ordinal decides. Example: at ordinal 1 a CENTER_X target is rejected
     * on a plain widget but accepted on a ConstraintGuideline.
     */
    public final boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        if (constraintAnchor == null) {
            return false;
        }
        ConstraintWidget constraintWidget = constraintAnchor.owner;
        AnchorType anchorType = constraintAnchor.type;
        AnchorType anchorType2 = this.type;
        if (anchorType == anchorType2) {
            if (anchorType2 != AnchorType.BASELINE) {
                return true;
            }
            return constraintWidget.hasBaseline && this.owner.hasBaseline;
        }
        AnchorType parent = anchorType2;
        switch (parent.ordinal()) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                boolean z = anchorType == AnchorType.LEFT || anchorType == AnchorType.RIGHT;
                if (constraintWidget instanceof ConstraintGuideline) {
                    return z || anchorType == AnchorType.CENTER_X;
                }
                return z;
            case 2:
            case 4:
                boolean z2 = anchorType == AnchorType.TOP || anchorType == AnchorType.BOTTOM;
                if (constraintWidget instanceof ConstraintGuideline) {
                    return z2 || anchorType == AnchorType.CENTER_Y;
                }
                return z2;
            case 5:
                if (anchorType == AnchorType.LEFT || anchorType == AnchorType.RIGHT) {
                    return false;
                }
                return true;
            case 6:
                if (anchorType == AnchorType.BASELINE || anchorType == AnchorType.CENTER_X || anchorType == AnchorType.CENTER_Y) {
                    return false;
                }
                return true;
            default:
                throw new AssertionError(anchorType2.name());
        }
    }

    /**
     * Removes this anchor from the target's set and nulls that set once it is empty, so null
     * checks treat it as having no dependents. This anchor's own dependents set is dropped as
     * well.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet dependents = constraintAnchor.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasResolvedMargin = false;
        this.resolvedMargin = 0;
    }

    /**
     * Reuses an existing variable by resetting it, and allocates one only on the first call.
     */
    public final void ensureResolutionNode() {
        SolverVariable solverVariable = this.resolutionNode;
        if (solverVariable == null) {
            this.resolutionNode = new SolverVariable(SolverVariableType.UNRESTRICTED);
        } else {
            solverVariable.reset();
        }
    }

    public final void setMargin(int i) {
        this.resolvedMargin = i;
        this.hasResolvedMargin = true;
    }

    @Override
    public final String toString() {
        // Formats as the owner's debugName, a colon, then the anchor type.
        return this.owner.debugName + ":" + this.type.toString();
    }

}
