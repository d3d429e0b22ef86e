/*
 * Base for one widget's layout run in a single orientation within a dependency graph: each run
 * owns a dimension node plus start and end position nodes, and subclasses supply apply,
 * applyToWidget, clearDependencies and isComplete. Static helpers map a constraint anchor to a
 * node on the target widget's horizontal or vertical run, and connect and addDependency record
 * parent and child links between nodes. resolveAlignment does the resolution: once both anchor
 * targets hold values, it sizes an unresolved MATCH_CONSTRAINT dimension according to
 * constraintMode, then places start and end using the margins and the bias.
 */
package unnamed;

public abstract class WidgetRun implements DependencyListener {
    public Alignment resolutionState;
    public int constraintMode;
    public ConstraintWidget widget;
    public DimensionBehaviour dimensionBehaviour;
    /**
     * Holds this run's size; getResolvedSize and resolveAlignment read its resolved flag and its
     * value.
     */
    public final DimensionDependency dimension = new DimensionDependency(this);
    public final DependencyNode start = new DependencyNode(this);
    public final DependencyNode end = new DependencyNode(this);
    public RunGroup dimensionDependency;
    public int dimensionValue = 0;
    public boolean resolved = false;

    public WidgetRun(ConstraintWidget widget) {
        this.resolutionState = Alignment.NONE;
        this.widget = widget;
    }

    public abstract boolean isComplete();

    /**
     * Records end as a parent of start and start as a child of end, and stores the fixed offset on
     * start.
     */
    public static void connect(DependencyNode start, DependencyNode end, int offset) {
        start.parents.add(end);
        start.offset = offset;
        end.children.add(start);
    }

    /**
     * Maps LEFT and RIGHT to the target widget's horizontal start and end, and TOP, BASELINE and
     * BOTTOM to its vertical nodes; an unconnected anchor gives null.
     */
    public static DependencyNode getTargetNode(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget widget = target.owner;
        AnchorType type = target.type;
        switch (type) {
            case LEFT:
                return widget.horizontalRun.start;
            case RIGHT:
                return widget.horizontalRun.end;
            case TOP:
                return widget.verticalRun.start;
            case BASELINE:
                return widget.verticalRun.baseline;
            case BOTTOM:
                return widget.verticalRun.end;
            default:
                return null;
        }
    }

    /**
     * Takes the run from the orientation argument (0 horizontal, otherwise vertical), so LEFT and
     * TOP both give start, RIGHT and BOTTOM give end, and BASELINE gives null.
     */
    public static DependencyNode getTargetNodeForOrientation(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget widget = target.owner;
        WidgetRun run = (orientation == 0 ? widget.horizontalRun : widget.verticalRun);
        switch (target.type) {
            case LEFT:
            case TOP:
                return run.start;
            case RIGHT:
            case BOTTOM:
                return run.end;
        }
        return null;
    }

    public abstract void apply();

    public abstract void applyToWidget();

    public abstract void clearDependencies();

    /**
     * Returns 0 until the dimension node is resolved.
     */
    public long getResolvedSize() {
        if (this.dimension.resolved) {
            return this.dimension.value;
        }
        return 0L;
    }

    /**
     * Applies the widget's match-constraint limits for the orientation: with no maximum, a minimum
     * width of 50 lifts 30 to 50, and with a maximum width of 100, a value of 150 becomes 100.
     */
    public final int getLimitedDimension(int dimension, int orientation) {
        if (orientation == 0) {
            int maxDimension = Math.max(this.widget.matchConstraintMinWidth, dimension);
            if (this.widget.matchConstraintMaxWidth > 0) {
                maxDimension = Math.min(this.widget.matchConstraintMaxWidth, dimension);
            }
            if (maxDimension != dimension) {
                return maxDimension;
            }
        } else {
            int maxDimension = Math.max(this.widget.matchConstraintMinHeight, dimension);
            if (this.widget.matchConstraintMaxHeight > 0) {
                maxDimension = Math.min(this.widget.matchConstraintMaxHeight, dimension);
            }
            if (maxDimension != dimension) {
                return maxDimension;
            }
        }
        return dimension;
    }

    public final void addDependency(
            DependencyNode node1, DependencyNode node2, int multiplier, DimensionDependency dependency) {
        // node1 waits on both node2 and this run's dimension, and is registered as a child of
        // node2 and of dependency.
        node1.parents.add(node2);
        node1.parents.add(this.dimension);
        node1.multiplier = multiplier;
        node1.dependency = dependency;
        node2.children.add(node1);
        dependency.children.add(node1);
    }

    public final void resolveAlignment(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DependencyNode startTarget = getTargetNode(startAnchor);
        DependencyNode endTarget = getTargetNode(endAnchor);
        // Nothing is sized or placed until both anchor targets hold values.
        if (!startTarget.resolved || !endTarget.resolved) {
            return;
        }
        // For example, targets at 0 and 300 with margins 10 and 20 give startPos 10, endPos 280
        // and an available dimension of 270.
        int startPos = startTarget.value + startAnchor.getMargin();
        int endPos = endTarget.value - endAnchor.getMargin();
        int dimension = endPos - startPos;
        if (!this.dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            switch (this.constraintMode) {
                case 0:
                    // Mode 0 fills the space between the anchors, within the width or height
                    // limits.
                    this.dimension.resolve(getLimitedDimension(dimension, orientation));
                    break;
                case 1:
                    // Mode 1 takes the limited wrap size, but never more than the available space.
                    int chosenDimension = Math.min(
                            getLimitedDimension(this.dimension.wrapValue, orientation), dimension);
                    this.dimension.resolve(chosenDimension);
                    break;
                case 2:
                    ConstraintWidget parent = this.widget.parent;
                    if (parent != null) {
                        DependencyNode parentDimension =
                                (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                        if (parentDimension.resolved) {
                            float percent;
                            if (orientation == 0) {
                                percent = this.widget.matchConstraintPercentWidth;
                            } else {
                                percent = this.widget.matchConstraintPercentHeight;
                            }
                            // Mode 2 takes a percentage of the parent's resolved size, rounded: a
                            // parent of 400 at 0.25 gives 100.
                            int dimension2 = (int) (parentDimension.value * percent + 0.5f);
                            this.dimension.resolve(getLimitedDimension(dimension2, orientation));
                        }
                    }
                    break;
                case 3:
                    ConstraintWidget widget = this.widget;
                    WidgetRun run = widget.horizontalRun;
                    // Ratio sizing happens only when the two orientations are not both
                    // MATCH_CONSTRAINT in mode 3, and the size is derived from the other run's
                    // resolved dimension.
                    if (run.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT
                            || run.constraintMode != 3
                            || widget.verticalRun.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT
                            || widget.verticalRun.constraintMode != 3) {
                        WidgetRun otherRun;
                        if (orientation == 0) {
                            otherRun = widget.verticalRun;
                        } else {
                            otherRun = run;
                        }
                        DependencyNode target = otherRun.dimension;
                        if (target.resolved) {
                            float ratio = widget.dimensionRatio;
                            int size;
                            if (orientation == 1) {
                                // Vertical divides by the ratio and horizontal multiplies: with
                                // ratio 2, a resolved height of 100 gives a width of 200, and a
                                // width of 100 gives a height of 50.
                                size = (int) (target.value / ratio + 0.5f);
                            } else {
                                size = (int) (ratio * target.value + 0.5f);
                            }
                            this.dimension.resolve(size);
                        }
                    }
                    break;
            }
        }
        if (this.dimension.resolved) {
            int size = this.dimension.value;
            // When the size exactly fills the space, start and end sit on the margins and the bias
            // is ignored.
            if (size == dimension) {
                this.start.resolve(startPos);
                this.end.resolve(endPos);
                return;
            }
            float bias;
            if (orientation == 0) {
                bias = this.widget.horizontalBiasPercent;
            } else {
                bias = this.widget.verticalBiasPercent;
            }
            // When both anchors resolve to the same node, the widget is centred on it: value 100
            // and size 40 give start 80 and end 120.
            if (startTarget == endTarget) {
                startPos = startTarget.value;
                endPos = endTarget.value;
                bias = 0.5f;
            }
            // Leftover space is split by the bias and rounded: startPos 0, endPos 100, size 40 and
            // bias 0.5 give start 30 and end 70.
            this.start.resolve((int) ((endPos - startPos - size) * bias + (startPos + 0.5f)));
            this.end.resolve(this.start.value + this.dimension.value);
        }
    }
}
