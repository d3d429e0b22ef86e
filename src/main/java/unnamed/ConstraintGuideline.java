/*
 * Constraint-layout widget for a zero-thickness guide line. The line sits at a fixed offset from
 * the parent's start, at a fixed offset from its end, or at a fraction of its size. Every anchor
 * slot points at one anchor: the top anchor when horizontal (orientation 0) or the left anchor
 * when vertical (orientation 1). A constraint to any side of the guide therefore lands on that
 * anchor. addToSolver turns guideBegin, guideEnd or guidePercent, tested in that order, into
 * solver rows. applyConstraints reads the solved position back into x or y and stretches the guide
 * across the parent.
 */
package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import java.util.ArrayList;

public final class ConstraintGuideline extends ConstraintWidget {
    /**
     * 1 means vertical: the guide uses leftAnchor and is positioned by x. Any other value means
     * horizontal: it uses topAnchor and is positioned by y.
     */
    public int orientation;
    /**
     * setGuideMargin sets this flag. While it is set and the anchor's margin is resolved,
     * addToSolver seeds the guide variable with that margin instead of adding the begin, end or
     * percent rows, then clears the flag.
     */
    public boolean needsUpdate;
    /**
     * In guidePercent, guideBegin and guideEnd, -1 means unset. Only the first one set, in begin,
     * end, percent order, takes effect.
     */
    public float guidePercent;
    public int guideBegin;
    public int guideEnd;
    public ConstraintAnchor anchor;

    public ConstraintGuideline() {
        guidePercent = -1.0f;
        guideBegin = -1;
        guideEnd = -1;
        // The guide starts horizontal, so anchorList and every slot of anchors are rewired to
        // topAnchor alone.
        anchor = topAnchor;
        orientation = 0;
        anchorList.clear();
        anchorList.add(anchor);
        ConstraintAnchor[] constraintAnchors = anchors;
        for (int i = 0, constraintAnchorsLength = constraintAnchors.length; i < constraintAnchorsLength; i++) {
            constraintAnchors[i] = anchor;
        }
    }

    @Override
    public final boolean isUpdateNeeded() {
        return needsUpdate;
    }

    @Override
    public final boolean isUpdateRequired() {
        return needsUpdate;
    }

    @Override
    public final void applyConstraints(LinearSystem linearSystem, boolean z) {
        if (parent == null) {
            return;
        }
        // This reads the solved position of the guide anchor. The getClass() call on linearSystem
        // only forces a null check.
        ConstraintAnchor constraintAnchor = anchor;
        linearSystem.getClass();
        int anchorPosition = LinearSystem.getAnchorPosition(constraintAnchor);
        // A vertical guide sits at x = position with zero width and the parent's full height. A
        // horizontal guide sits at y = position with the parent's full width and zero height. For
        // example, a horizontal guide solved at 120 in an 800-wide parent gets x 0, y 120 and size
        // 800×0.
        if (orientation == 1) {
            x = anchorPosition;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = anchorPosition;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    public final void setGuideMargin(int margin) {
        anchor.setMargin(margin);
        needsUpdate = true;
    }

    /**
     * Setting the same value returns early and leaves the anchors alone. Otherwise anchorList and
     * every anchors slot are rebuilt to hold only the new anchor.
     */
    public final void setOrientation(int i) {
        if (orientation == i) {
            return;
        }
        orientation = i;
        ArrayList<ConstraintAnchor> arrayList = anchorList;
        arrayList.clear();
        if (orientation == 1) {
            anchor = leftAnchor;
        } else {
            anchor = topAnchor;
        }
        arrayList.add(anchor);
        ConstraintAnchor[] constraintAnchors = anchors;
        for (int i2 = 0, constraintAnchorsLength = constraintAnchors.length; i2 < constraintAnchorsLength; i2++) {
            constraintAnchors[i2] = anchor;
        }
    }

    @Override
    public final void addToSolver(LinearSystem linearSystem, boolean z) {
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) parent;
        if (constraintWidgetContainer == null) {
            return;
        }
        // The parent's start and end anchors default to left and right for a vertical guide, and
        // the horizontal branch below switches them to top and bottom. z2 records whether the
        // parent wraps content along that axis; if so, extra greater-than rows keep the guide
        // between the parent's start and end.
        ConstraintAnchor beginAnchor = constraintWidgetContainer.getAnchor(AnchorType.LEFT);
        ConstraintAnchor endAnchor = constraintWidgetContainer.getAnchor(AnchorType.RIGHT);
        boolean z2 = parent != null && parent.dimensions[0] == DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            beginAnchor = constraintWidgetContainer.getAnchor(AnchorType.TOP);
            endAnchor = constraintWidgetContainer.getAnchor(AnchorType.BOTTOM);
            z2 = parent != null && parent.dimensions[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        // This is the margin shortcut. It needs a pending update and a resolved margin on the
        // anchor. The guide gets the margin as its initial value, only the wrap-content bounds are
        // added, and the method returns before the begin, end and percent rows.
        if (needsUpdate) {
            ConstraintAnchor constraintAnchor = anchor;
            if (constraintAnchor.hasResolvedMargin) {
                SolverVariable guideVariable = linearSystem.createObjectVariable(constraintAnchor);
                linearSystem.setInitialValue(guideVariable, anchor.getMargin());
                if (guideBegin != -1) {
                    if (z2) {
                        linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), guideVariable, 0, 5);
                    }
                } else if (guideEnd != -1 && z2) {
                    SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
                    linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(beginAnchor), 0, 5);
                    linearSystem.addGreaterThan(endVariable, guideVariable, 0, 5);
                }
                needsUpdate = false;
                return;
            }
        }
        if (guideBegin != -1) {
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            // The equality sets guide = start + guideBegin. For example, a guideBegin of 40 places
            // the guide 40 past the parent's start edge.
            linearSystem.addEquality(guideVariable, linearSystem.createObjectVariable(beginAnchor), guideBegin, 8);
            if (z2) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), guideVariable, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            // The equality sets guide = end − guideEnd. For example, a guideEnd of 30 with the end
            // at 500 puts the guide at 470.
            linearSystem.addEquality(guideVariable, endVariable, -guideEnd, 8);
            if (z2) {
                linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(beginAnchor), 0, 5);
                linearSystem.addGreaterThan(endVariable, guideVariable, 0, 5);
            }
        } else if (guidePercent != -1.0f) {
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            float f = guidePercent;
            // The row weights the guide by −1 and the end anchor by guidePercent, tying the guide
            // to that fraction of the end position. For example, 0.25 with the end at 400 gives
            // 100. Unlike the other branches, no wrap-content bounds are added.
            SolverRow createRow = linearSystem.createRow();
            createRow.variableTable.addVariable(guideVariable, -1.0f);
            createRow.variableTable.addVariable(endVariable, f);
            linearSystem.addConstraint(createRow);
        }
    }

    @Override
    public final boolean canSolve() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(AnchorType type) {
        // Only anchors along the guide's own axis resolve, and all of them resolve to the single
        // guide anchor: LEFT or RIGHT for a vertical guide, TOP or BOTTOM for a horizontal one.
        // Cross-axis and other types return null.
        switch (type) {
            case LEFT, RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP, BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }
}
