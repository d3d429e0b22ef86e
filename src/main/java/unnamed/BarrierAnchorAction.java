/*
 * Resolves one position for a barrier widget from the anchors of the widgets it groups. apply()
 * picks a side from barrierType (0 left, 1 right, 2 top, 3 bottom). It links the barrier's start
 * point both ways with the matching anchor of each counted child, and links it to both ends of the
 * barrier's own run. update() then takes the smallest or largest target value plus the margin, and
 * applyToWidget() copies it to x or y. apply() must run first, because update() reads only the
 * targets that apply() added.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierAnchorAction extends LayoutRun {

    public BarrierAnchorAction(LayoutWidget layoutWidget) {
        super(layoutWidget);
    }

    @Override
    public final void update(LayoutDependency dependency) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.barrierType;
        DependencyPoint node = this.start;
        // min starts at -1 to mean no value yet, and max starts at 0. With no targets, types 0 and
        // 2 resolve to margin - 1 and types 1 and 3 resolve to margin.
        int max = 0;
        int min = -1;
        for (DependencyPoint target : (ArrayList<DependencyPoint>) node.targets) {
            int value = target.value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Left and top barriers sit before every child, so they take the smallest value; right and
        // bottom take the largest. Example: targets 40, 10 and 25 with margin 8 give 18 for left
        // and 48 for right.
        if (barrierType == 0 || barrierType == 2) {
            node.resolve(min + barrier.margin);
        } else {
            node.resolve(max + barrier.margin);
        }
    }

    @Override
    public final void apply() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            DependencyPoint node = this.start;
            node.resolved = true;
            ArrayList targets = node.targets;
            BarrierWidget barrier = (BarrierWidget) widget;
            int barrierType = barrier.barrierType;
            boolean allowsGoneWidget = barrier.allowsGoneWidget;
            int i = 0;
            // Type 0 skips this block and reaches the left branch below it. Any type outside 0 to
            // 3 returns with no side set and no links.
            if (barrierType != 0) {
                if (barrierType == 1) {
                    node.side = AnchorSide.RIGHT;
                    while (i < barrier.widgetsCount) {
                        LayoutWidget child = barrier.widgets[i];
                        // Children whose visibility is 8 are left out unless allowsGoneWidget is
                        // set.
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyPoint endAnchor = child.horizontalRun.end;
                            // The link goes both ways: the child anchor lists the barrier point as
                            // a dependent, and the point keeps the anchor in targets for update's
                            // min and max.
                            endAnchor.dependents.add(node);
                            targets.add(endAnchor);
                        }
                        i++;
                    }
                    // Both ends of the barrier's own horizontal run depend on the point, so they
                    // follow its resolved value.
                    connectAnchor(this.widget.horizontalRun.start);
                    connectAnchor(this.widget.horizontalRun.end);
                    return;
                } else if (barrierType == 2) {
                    node.side = AnchorSide.TOP;
                    while (i < barrier.widgetsCount) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyPoint topAnchor = child.verticalRun.start;
                            topAnchor.dependents.add(node);
                            targets.add(topAnchor);
                        }
                        i++;
                    }
                    connectAnchor(this.widget.verticalRun.start);
                    connectAnchor(this.widget.verticalRun.end);
                    return;
                } else if (barrierType == 3) {
                    node.side = AnchorSide.BOTTOM;
                    while (i < barrier.widgetsCount) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyPoint bottomAnchor = child.verticalRun.end;
                            bottomAnchor.dependents.add(node);
                            targets.add(bottomAnchor);
                        }
                        i++;
                    }
                    connectAnchor(this.widget.verticalRun.start);
                    connectAnchor(this.widget.verticalRun.end);
                    return;
                } else {
                    return;
                }
            }
            node.side = AnchorSide.LEFT;
            while (i < barrier.widgetsCount) {
                LayoutWidget child = barrier.widgets[i];
                if (allowsGoneWidget || child.visibility != 8) {
                    DependencyPoint startAnchor = child.horizontalRun.start;
                    startAnchor.dependents.add(node);
                    targets.add(startAnchor);
                }
                i++;
            }
            connectAnchor(this.widget.horizontalRun.start);
            connectAnchor(this.widget.horizontalRun.end);
        }
    }

    @Override
    public final void applyToWidget() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) widget).barrierType;
            DependencyPoint node = this.start;
            // Types 0 and 1 are horizontal and write x; every other type writes y.
            if (barrierType == 0 || barrierType == 1) {
                widget.x = node.value;
            } else {
                widget.y = node.value;
            }
        }
    }

    @Override
    public final void clear() {
        runGroup = null;
        start.reset();
    }

    /**
     * Makes node depend on this run's start point and records start among node's targets, the same
     * two-way link used for child anchors.
     */
    public final void connectAnchor(DependencyPoint node) {
        DependencyPoint start = this.start;
        start.dependents.add(node);
        node.targets.add(start);
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }
}
