/*
 * Runs a layout pass over a container's children using a graph of dependencies between runs.
 * prepareRuns rebuilds the run list, clears and re-applies each run's dependencies, and then
 * gathers connected runs into RunGroup objects through collectRunGroups and buildGroup.
 * applyConstraints sizes children whose size follows from their behaviours, percentage or ratio.
 * solveFixedWidgets measures unmeasured children once their dimension nodes allow it. Both send
 * every measurement through setFrame. computeMaxDimension works out an extent from the groups that
 * prepareRuns built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintSolver {
    /**
     * Source of the children that prepareRuns turns into runs; its own two runs go into the list
     * but are never applied to a widget.
     */
    public ConstraintWidgetContainer container;
    /**
     * Filled by prepareRuns through collectRunGroups and read by computeMaxDimension.
     */
    public ArrayList<RunGroup> groups;
    /**
     * Boundary of grouping: buildGroup never puts this container's horizontal or vertical run into
     * a group, collectRunGroups starts groups from them, and solveFixedWidgets walks its children.
     */
    public ConstraintWidgetContainer root;
    public Measurer measurer;
    /**
     * Emptied and refilled on each prepareRuns call.
     */
    public ArrayList<WidgetRun> runs;
    /**
     * A single scratch object reused by every setFrame call, so its values hold only until the
     * next measurement.
     */
    public MeasureResult measureResult;
    public boolean valid;
    public boolean dirty;

    /**
     * Adds the run that owns the given node to a group, together with every run reachable from it
     * through child and parent links. A null parentGroup makes that run the firstRun of a new
     * group appended to groupList; otherwise the run joins the given group. The walk stops at runs
     * that already have a group and at the root's two runs, so each run ends up in at most one
     * group and the root separates groups.
     */
    public final void buildGroup(DependencyNode dependencyNode, int orientation, ArrayList<RunGroup> groupList,
            RunGroup parentGroup) {
        WidgetRun owner = dependencyNode.owner;
        RunGroup currentGroup = owner.dimensionDependency;
        DependencyNode end = owner.end;
        DependencyNode start = owner.start;
        // Links are followed both downward and upward, so the walk comes back to runs it has
        // already visited; the dimensionDependency check ends it there.
        if (currentGroup != null
                || owner == this.root.horizontalRun
                || owner == this.root.verticalRun) {
            return;
        }
        if (parentGroup == null) {
            parentGroup = new RunGroup();
            parentGroup.firstRun = null;
            parentGroup.runs = new ArrayList<>();
            parentGroup.firstRun = owner;
            groupList.add(parentGroup);
        }
        // The group is recorded before any recursion so that reaching this run again, through a
        // cycle or a back link, returns at once instead of adding it twice.
        owner.dimensionDependency = parentGroup;
        parentGroup.runs.add(owner);
        // Only DependencyNode children are followed; other listener kinds are skipped.
        for (DependencyListener next : start.children) {
            if (next instanceof DependencyNode) {
                buildGroup((DependencyNode) next, orientation, groupList, parentGroup);
            }
        }
        for (DependencyListener next : end.children) {
            if (next instanceof DependencyNode) {
                buildGroup((DependencyNode) next, orientation, groupList, parentGroup);
            }
        }
        // With orientation 1, a ChainRun's chainNode is walked as well, so runs linked only
        // through it join the same group.
        if (orientation == 1 && (owner instanceof ChainRun)) {
            Iterator<DependencyListener> it = ((ChainRun) owner).chainNode.children.iterator();
            while (it.hasNext()) {
                DependencyListener next = it.next();
                if (next instanceof DependencyNode) {
                    buildGroup((DependencyNode) next, orientation, groupList, parentGroup);
                }
            }
        }
        // Parents are walked as well as children, so a group holds every run connected in either
        // direction, not just those downstream of the starting node.
        for (DependencyNode parent : start.parents) {
            buildGroup(parent, orientation, groupList, parentGroup);
        }
        for (DependencyNode parent : end.parents) {
            buildGroup(parent, orientation, groupList, parentGroup);
        }
        if (orientation == 1 && (owner instanceof ChainRun)) {
            Iterator<DependencyNode> it = ((ChainRun) owner).chainNode.parents.iterator();
            while (it.hasNext()) {
                buildGroup(it.next(), orientation, groupList, parentGroup);
            }
        }
    }

    /**
     * First sizing pass over the container's children. For each child it adjusts the
     * match-constraint mode: 2 for a percentage below 1 and 3 for a positive ratio. It then copies
     * behaviours and modes onto the child's runs and measures through setFrame any child whose
     * size follows from its behaviours, percentage, ratio or missing anchor targets. Fully sized
     * children get both dimension nodes resolved and measured set. Mode-1 children only store a
     * fixedValue, and others are left untouched.
     */
    public final void applyConstraints(ConstraintWidgetContainer layoutContainer) {
        ArrayList<ConstraintWidget> children = layoutContainer.children;
        DimensionBehaviour[] parentDimensionBehaviours = layoutContainer.dimensionBehaviours;
        for (ConstraintWidget widget : children) {
            DimensionBehaviour[] dimensionBehaviours = widget.dimensionBehaviours;
            ConstraintAnchor[] constraintAnchors = widget.anchors;
            ConstraintAnchor bottom = widget.bottomAnchor;
            ConstraintAnchor top = widget.topAnchor;
            ConstraintAnchor right = widget.rightAnchor;
            ConstraintAnchor left = widget.leftAnchor;
            DimensionBehaviour horizontalBehaviour = dimensionBehaviours[0];
            DimensionBehaviour verticalBehaviour = dimensionBehaviours[1];
            // A child with visibility 8 is marked measured and skipped before any mode or run
            // setup.
            if (widget.visibility == 8) {
                widget.measured = true;
                continue;
            }
            float matchPercentWidth = widget.matchPercentWidth;
            // A percentage below 1 on a match-constraint side switches that side to mode 2
            // whatever mode it had; for example, matchPercentWidth 0.5 gives mode 2.
            if (matchPercentWidth < 1.0f && horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                widget.matchDefaultWidth = 2;
            }
            float matchPercentHeight = widget.matchPercentHeight;
            if (matchPercentHeight < 1.0f && verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                widget.matchDefaultHeight = 2;
            }
            // A positive ratio sets mode 3 on the match-constraint side when the other side is
            // wrapped or fixed, overriding a mode 2 set just above. When both sides match
            // constraints, only a side still in mode 0 is switched.
            if (widget.dimensionRatio > 0.0f) {
                DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
                if (horizontalBehaviour == matchConstraint && (verticalBehaviour == DimensionBehaviour.WRAP_CONTENT || verticalBehaviour == DimensionBehaviour.FIXED)) {
                    widget.matchDefaultWidth = 3;
                } else if (verticalBehaviour == matchConstraint && (horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT || horizontalBehaviour == DimensionBehaviour.FIXED)) {
                    widget.matchDefaultHeight = 3;
                } else if (horizontalBehaviour == matchConstraint && verticalBehaviour == matchConstraint) {
                    if (widget.matchDefaultWidth == 0) {
                        widget.matchDefaultWidth = 3;
                    }
                    if (widget.matchDefaultHeight == 0) {
                        widget.matchDefaultHeight = 3;
                    }
                }
            }
            // Mode 1 needs targets on both opposing anchors; with either missing, the side is
            // treated as WRAP_CONTENT. Only the local behaviour changes, and that is what the runs
            // receive below.
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontalBehaviour == matchConstraint && widget.matchDefaultWidth == 1 && (left.target == null || right.target == null)) {
                horizontalBehaviour = DimensionBehaviour.WRAP_CONTENT;
            }
            if (verticalBehaviour == matchConstraint && widget.matchDefaultHeight == 1 && (top.target == null || bottom.target == null)) {
                verticalBehaviour = DimensionBehaviour.WRAP_CONTENT;
            }
            WidgetRun horizontalRun = widget.horizontalRun;
            horizontalRun.dimensionBehaviour = horizontalBehaviour;
            // The modes are read after the adjustments above, so the runs get the final values.
            int matchDefaultWidth = widget.matchDefaultWidth;
            horizontalRun.constraintMode = matchDefaultWidth;
            WidgetRun verticalRun = widget.verticalRun;
            verticalRun.dimensionBehaviour = verticalBehaviour;
            int matchDefaultHeight = widget.matchDefaultHeight;
            verticalRun.constraintMode = matchDefaultHeight;
            DimensionBehaviour matchParent = DimensionBehaviour.MATCH_PARENT;
            // Taken when either side has a behaviour other than MATCH_PARENT, FIXED or
            // WRAP_CONTENT; a child with both sides among those three is measured directly in the
            // else branch.
            if (horizontalBehaviour != matchParent && horizontalBehaviour != DimensionBehaviour.FIXED && horizontalBehaviour != DimensionBehaviour.WRAP_CONTENT
                    || verticalBehaviour != matchParent && verticalBehaviour != DimensionBehaviour.FIXED && verticalBehaviour != DimensionBehaviour.WRAP_CONTENT) {
                if (horizontalBehaviour == matchConstraint) {
                    DimensionBehaviour wrapContent = DimensionBehaviour.WRAP_CONTENT;
                    if (verticalBehaviour == wrapContent || verticalBehaviour == DimensionBehaviour.FIXED) {
                        // Ratio case: a wrapped height is measured first so the width can be
                        // derived from it. With height 100 and dimensionRatio 1.5, width is
                        // (int)(150 + 0.5) = 150, and both sides are then measured as fixed.
                        if (matchDefaultWidth == 3) {
                            if (verticalBehaviour == wrapContent) {
                                setFrame(widget, wrapContent, 0, wrapContent, 0);
                            }
                            int height = widget.getHeight();
                            int width = (int) (height * widget.dimensionRatio + 0.5f);
                            DimensionBehaviour fixed = DimensionBehaviour.FIXED;
                            setFrame(widget, fixed, width, fixed, height);
                            widget.horizontalRun.dimension.resolve(widget.getWidth());
                            widget.verticalRun.dimension.resolve(widget.getHeight());
                            widget.measured = true;
                            continue;
                        }
                        // Mode 1 measures a wrapped width and keeps it only as the horizontal
                        // dimension's fixedValue; the child is not marked measured and its nodes
                        // stay unresolved.
                        if (matchDefaultWidth == 1) {
                            setFrame(widget, wrapContent, 0, verticalBehaviour, 0);
                            widget.horizontalRun.dimension.fixedValue = widget.getWidth();
                            continue;
                        }
                        // Mode 2 is sized only when the parent width is fixed or matches its
                        // parent: 0.5 of a 301-wide container gives (int)(150.5 + 0.5) = 151.
                        // Otherwise no continue is reached and the child falls through to the
                        // checks below.
                        if (matchDefaultWidth == 2) {
                            DimensionBehaviour parentHorizontal = parentDimensionBehaviours[0];
                            DimensionBehaviour fixed = DimensionBehaviour.FIXED;
                            if (parentHorizontal == fixed || parentHorizontal == matchParent) {
                                setFrame(
                                        widget,
                                        fixed,
                                        (int) (matchPercentWidth * layoutContainer.getWidth() + 0.5f),
                                        verticalBehaviour,
                                        widget.getHeight());
                                widget.horizontalRun.dimension.resolve(widget.getWidth());
                                widget.verticalRun.dimension.resolve(widget.getHeight());
                                widget.measured = true;
                                continue;
                            }
                        } else if (constraintAnchors[0].target == null || constraintAnchors[1].target == null) {
                            setFrame(widget, wrapContent, 0, verticalBehaviour, 0);
                            widget.horizontalRun.dimension.resolve(widget.getWidth());
                            widget.verticalRun.dimension.resolve(widget.getHeight());
                            widget.measured = true;
                            continue;
                        }
                    }
                }
                // Mirror of the horizontal block for a match-constraint height, reached only when
                // the horizontal block did not continue.
                if (verticalBehaviour == matchConstraint) {
                    DimensionBehaviour wrapContent = DimensionBehaviour.WRAP_CONTENT;
                    if (horizontalBehaviour == wrapContent || horizontalBehaviour == DimensionBehaviour.FIXED) {
                        if (matchDefaultHeight == 3) {
                            if (horizontalBehaviour == wrapContent) {
                                setFrame(widget, wrapContent, 0, wrapContent, 0);
                            }
                            int width = widget.getWidth();
                            float ratio = widget.dimensionRatio;
                            // Unlike the horizontal ratio case, the ratio is inverted when
                            // dimensionRatioSide is -1. A width of 200 with ratio 2 gives height
                            // 100 in that case and 400 otherwise.
                            if (widget.dimensionRatioSide == -1) {
                                ratio = 1.0f / ratio;
                            }
                            int height = (int) (width * ratio + 0.5f);
                            DimensionBehaviour fixed = DimensionBehaviour.FIXED;
                            setFrame(widget, fixed, width, fixed, height);
                            widget.horizontalRun.dimension.resolve(widget.getWidth());
                            widget.verticalRun.dimension.resolve(widget.getHeight());
                            widget.measured = true;
                            continue;
                        }
                        if (matchDefaultHeight == 1) {
                            setFrame(widget, horizontalBehaviour, 0, wrapContent, 0);
                            widget.verticalRun.dimension.fixedValue = widget.getHeight();
                            continue;
                        }
                        if (matchDefaultHeight == 2) {
                            DimensionBehaviour parentVertical = parentDimensionBehaviours[1];
                            DimensionBehaviour fixed = DimensionBehaviour.FIXED;
                            // Percentage height is applied only under a fixed or match-parent
                            // parent height; for example, 0.25 of a 400-high container gives
                            // (int)(100 + 0.5) = 100.
                            if (parentVertical == fixed || parentVertical == matchParent) {
                                setFrame(
                                        widget,
                                        horizontalBehaviour,
                                        widget.getWidth(),
                                        fixed,
                                        (int) (matchPercentHeight * layoutContainer.getHeight() + 0.5f));
                                widget.horizontalRun.dimension.resolve(widget.getWidth());
                                widget.verticalRun.dimension.resolve(widget.getHeight());
                                widget.measured = true;
                                continue;
                            }
                        } else if (constraintAnchors[2].target == null || constraintAnchors[3].target == null) {
                            setFrame(widget, horizontalBehaviour, 0, wrapContent, 0);
                            widget.horizontalRun.dimension.resolve(widget.getWidth());
                            widget.verticalRun.dimension.resolve(widget.getHeight());
                            widget.measured = true;
                            continue;
                        }
                    }
                }
                // Both sides match constraints. With neither side in mode 1, the child is sized
                // here only when both modes are 2 and the parent is FIXED on both axes.
                // MATCH_PARENT is not accepted here, unlike the single-side cases, and any other
                // mix is left unmeasured.
                if (horizontalBehaviour == matchConstraint && verticalBehaviour == matchConstraint) {
                    if (matchDefaultWidth != 1 && matchDefaultHeight != 1) {
                        if (matchDefaultHeight == 2 && matchDefaultWidth == 2) {
                            DimensionBehaviour parentHorizontal = parentDimensionBehaviours[0];
                            DimensionBehaviour fixed = DimensionBehaviour.FIXED;
                            if (parentHorizontal == fixed && parentDimensionBehaviours[1] == fixed) {
                                setFrame(widget, fixed, (int) (matchPercentWidth * layoutContainer.getWidth() + 0.5f), fixed, (int) (matchPercentHeight * layoutContainer.getHeight() + 0.5f));
                                widget.horizontalRun.dimension.resolve(widget.getWidth());
                                widget.verticalRun.dimension.resolve(widget.getHeight());
                                widget.measured = true;
                            }
                        }
                    } else {
                        // Either side in mode 1: both sides are measured by wrapping and kept only
                        // as fixedValue, without resolving the nodes or marking the child
                        // measured.
                        DimensionBehaviour wrapContent = DimensionBehaviour.WRAP_CONTENT;
                        setFrame(widget, wrapContent, 0, wrapContent, 0);
                        widget.horizontalRun.dimension.fixedValue = widget.getWidth();
                        widget.verticalRun.dimension.fixedValue = widget.getHeight();
                    }
                }
            } else {
                // Both sides are fixed, wrapped or match the parent: measure directly.
                int width = widget.getWidth();
                // A MATCH_PARENT side takes the container size minus both margins and is then
                // measured as FIXED; a 400-wide container with margins 16 and 8 gives 376.
                if (horizontalBehaviour == matchParent) {
                    width = layoutContainer.getWidth() - left.margin - right.margin;
                    horizontalBehaviour = DimensionBehaviour.FIXED;
                }
                int height = widget.getHeight();
                if (verticalBehaviour == matchParent) {
                    height = layoutContainer.getHeight() - top.margin - bottom.margin;
                    verticalBehaviour = DimensionBehaviour.FIXED;
                }
                // Every child reaching this branch is fully sized, so both nodes are resolved and
                // measured is set.
                setFrame(widget, horizontalBehaviour, width, verticalBehaviour, height);
                widget.horizontalRun.dimension.resolve(widget.getWidth());
                widget.verticalRun.dimension.resolve(widget.getHeight());
                widget.measured = true;
            }
        }
    }

    /**
     * Rebuilds the run list and groups from scratch. The container's two runs come first. Each
     * guideline child adds a new GuideRun. Each other child adds its horizontal and vertical runs,
     * or a WidgetAnchor for a side whose usesHorizontalAnchor or usesVerticalAnchor check is true,
     * plus a BarrierRun when it is a WidgetGroup. Anchors are appended last, then every run is
     * cleared, applied and grouped.
     */
    public final void prepareRuns() {
        ConstraintWidget layoutContainer = this.root;
        ArrayList<RunGroup> groups = this.groups;
        ArrayList<WidgetRun> widgetRuns = this.runs;
        widgetRuns.clear();
        ConstraintWidgetContainer container = this.container;
        container.horizontalRun.clearDependencies();
        container.verticalRun.clearDependencies();
        widgetRuns.add(container.horizontalRun);
        widgetRuns.add(container.verticalRun);
        // Created only when some child uses an anchor. The set holds each anchor once, and because
        // HashSet order is unspecified, anchors reach the end of runs in no fixed order.
        HashSet<WidgetRun> hashSet = null;
        for (ConstraintWidget constraintWidget : container.children) {
            if (constraintWidget instanceof ConstraintGuideline) {
                ConstraintGuideline constraintGuideline = (ConstraintGuideline) constraintWidget;
                WidgetRun newRun = new GuideRun(constraintGuideline);
                constraintGuideline.horizontalRun.clearDependencies();
                constraintGuideline.verticalRun.clearDependencies();
                newRun.orientation = constraintGuideline.orientation;
                widgetRuns.add(newRun);
            } else {
                if (constraintWidget.usesHorizontalAnchor()) {
                    // The anchor is created once per widget with orientation 0 and reused on later
                    // calls; the vertical one below uses orientation 1.
                    if (constraintWidget.horizontalAnchor == null) {
                        constraintWidget.horizontalAnchor = new WidgetAnchor(constraintWidget, 0);
                    }
                    if (hashSet == null) {
                        hashSet = new HashSet<>();
                    }
                    hashSet.add(constraintWidget.horizontalAnchor);
                } else {
                    widgetRuns.add(constraintWidget.horizontalRun);
                }
                if (constraintWidget.usesVerticalAnchor()) {
                    if (constraintWidget.verticalAnchor == null) {
                        constraintWidget.verticalAnchor = new WidgetAnchor(constraintWidget, 1);
                    }
                    if (hashSet == null) {
                        hashSet = new HashSet<>();
                    }
                    hashSet.add(constraintWidget.verticalAnchor);
                } else {
                    widgetRuns.add(constraintWidget.verticalRun);
                }
                if (constraintWidget instanceof WidgetGroup) {
                    widgetRuns.add(new BarrierRun(constraintWidget));
                }
            }
        }
        if (hashSet != null) {
            widgetRuns.addAll(hashSet);
        }
        // Every run is cleared in its own loop before any applyToWidget call, so no clear happens
        // after a run has been applied.
        Iterator<WidgetRun> it = widgetRuns.iterator();
        while (it.hasNext()) {
            it.next().clearDependencies();
        }
        Iterator<WidgetRun> it2 = widgetRuns.iterator();
        while (it2.hasNext()) {
            WidgetRun next = it2.next();
            // The container's own runs stay in the list but are not applied.
            if (next.widget != container) {
                next.applyToWidget();
            }
        }
        // Old groups are dropped before regrouping. Horizontal grouping uses orientation 0 and
        // vertical uses 1, so the root's vertical run must be a ChainRun for the cast in
        // collectRunGroups to succeed.
        groups.clear();
        collectRunGroups(layoutContainer.horizontalRun, 0, groups);
        collectRunGroups(layoutContainer.verticalRun, 1, groups);
        this.valid = false;
    }

    /**
     * Returns the largest extent of any group whose first run matches the requested orientation. A
     * group's extent depends on whether the container's start and end nodes are direct parents of
     * its first run's start and end nodes. The result is never below 0, is 0 with no groups, and
     * the long maximum is narrowed to int on return.
     */
    public final int computeMaxDimension(ConstraintWidgetContainer layoutContainer, int orientation) {
        ArrayList<RunGroup> groups = this.groups;
        int size = groups.size();
        long max = 0L;
        for (int index = 0; index < size; index++) {
            WidgetRun run = groups.get(index).firstRun;
            long dimension;
            // Only groups whose first run matches the requested orientation contribute.
            if (run instanceof WidgetAnchor ? ((WidgetAnchor) run).orientation != orientation
                    : orientation == 0 ? !(run instanceof HorizontalRun) : !(run instanceof ChainRun)) {
                // A non-matching group counts as 0, so it never raises the maximum.
                dimension = 0L;
            } else {
                DependencyNode containerStart = (orientation == 0 ? layoutContainer.horizontalRun : layoutContainer.verticalRun).start;
                DependencyNode containerEnd = (orientation == 0 ? layoutContainer.horizontalRun : layoutContainer.verticalRun).end;
                DependencyNode runStart = run.start;
                DependencyNode runEnd = run.end;
                boolean startConnected = runStart.parents.contains(containerStart);
                boolean endConnected = runEnd.parents.contains(containerEnd);
                long resolvedSize = run.getResolvedSize();
                // Attached at both ends: the gap on each side comes from RunGroup, is adjusted by
                // the node offsets and combined using the bias. With bias 0.5, startGap 100 and
                // adjustedEndGap 50, total = 100 / 0.5 + 50 / 0.5 = 300 and biasedStart = 150; the
                // resolved size and the computeCurve term are then added.
                if (startConnected && endConnected) {
                    long computedStart = RunGroup.computeStart(runStart, 0L);
                    long computedEnd = RunGroup.computeEnd(runEnd, 0L);
                    long startGap = computedStart - resolvedSize;
                    int endOffset = runEnd.offset;
                    // The end offset is added only when the gap is at least its negation; an
                    // endOffset of -8 turns a start gap of 20 into 12 but leaves a gap of 5 as it
                    // is.
                    if (startGap >= -endOffset) {
                        startGap += (long) endOffset;
                    }
                    long endGap = -computedEnd - resolvedSize;
                    long startOffset = runStart.offset;
                    long adjustedEndGap = endGap - startOffset;
                    // The start offset is taken off once always, and once more only when the
                    // remainder is still at least that offset; endGap 50 with startOffset 10 gives
                    // 40, then 30.
                    if (adjustedEndGap >= startOffset) {
                        adjustedEndGap -= startOffset;
                    }
                    ConstraintWidget widget = run.widget;
                    // Any orientation other than 0 or 1 uses bias -1, which the check below turns
                    // into a total of 0.
                    float bias;
                    if (orientation == 0) {
                        bias = widget.horizontalBias;
                    } else if (orientation == 1) {
                        bias = widget.verticalBias;
                    } else {
                        bias = -1.0f;
                    }
                    // The sum is truncated to a whole number before it is held as a float; a bias
                    // of 0 or below gives 0 instead.
                    float total = bias > 0.0f ? (long) (startGap / (1.0f - bias) + adjustedEndGap / bias) : 0L;
                    long biasedStart = (long) (total * bias + 0.5f);
                    long sum = biasedStart + resolvedSize + (long) BundleFactory.computeCurve(1.0f, bias, total, 0.5f);
                    dimension = runStart.offset + sum - runEnd.offset;
                } else if (startConnected) {
                    dimension = Math.max(RunGroup.computeStart(runStart, runStart.offset), runStart.offset + resolvedSize);
                } else if (endConnected) {
                    dimension = Math.max(-RunGroup.computeEnd(runEnd, runEnd.offset), -runEnd.offset + resolvedSize);
                } else {
                    // A detached group contributes its size plus its start offset minus its end
                    // offset, for example 100 + 8 - (-8) = 116.
                    long startOffset = runStart.offset;
                    dimension = run.getResolvedSize() + startOffset - runEnd.offset;
                }
            }
            max = Math.max(max, dimension);
        }
        return (int) max;
    }

    /**
     * Starts grouping from one container run. Each DependencyNode child of its start or end node,
     * and the matching node of each WidgetRun child, goes to buildGroup with no parent group, so
     * each run not yet grouped opens a new group. A run reachable from several starting points
     * stays in whichever group reached it first. With orientation 1 the run must be a ChainRun,
     * and its chainNode children are used too.
     */
    public final void collectRunGroups(
            WidgetRun run,
            int orientation,
            ArrayList<RunGroup> groups) {
        DependencyNode start = run.start;
        DependencyNode end = run.end;
        for (DependencyListener next : start.children) {
            if (next instanceof DependencyNode) {
                buildGroup((DependencyNode) next, orientation, groups, null);
            } else if (next instanceof WidgetRun) {
                // A child run attached to the start is grouped from its own start node; end
                // children below are grouped from their end node.
                buildGroup(((WidgetRun) next).start, orientation, groups, null);
            }
        }
        for (DependencyListener next : end.children) {
            if (next instanceof DependencyNode) {
                buildGroup((DependencyNode) next, orientation, groups, null);
            } else if (next instanceof WidgetRun) {
                buildGroup(((WidgetRun) next).end, orientation, groups, null);
            }
        }
        if (orientation == 1) {
            Iterator<DependencyListener> it = ((ChainRun) run).chainNode.children.iterator();
            while (it.hasNext()) {
                DependencyListener next = it.next();
                if (next instanceof DependencyNode) {
                    buildGroup((DependencyNode) next, orientation, groups, null);
                }
            }
        }
    }

    /**
     * Measures a widget with the requested behaviour and size for each side. The width and height
     * passed in are the sizes that go with those behaviours. Because measureResult is shared, the
     * measured width, height, baseline flag and baseline distance are copied onto the widget right
     * after the measurer returns.
     */
    public final void setFrame(
            ConstraintWidget widget,
            DimensionBehaviour widthBehavior,
            int width,
            DimensionBehaviour heightBehavior,
            int height) {
        MeasureResult measureResult = this.measureResult;
        measureResult.horizontalBehavior = widthBehavior;
        measureResult.verticalBehavior = heightBehavior;
        measureResult.width = width;
        measureResult.height = height;
        this.measurer.measure(widget, measureResult);
        widget.setMeasuredWidth(measureResult.measuredWidth);
        widget.setMeasuredHeight(measureResult.measuredHeight);
        widget.measuredHasBaseline = measureResult.hasBaseline;
        widget.setBaselineDistance(measureResult.baselineDistance);
    }

    /**
     * Measures root children not yet marked measured, depending on their dimension nodes. With
     * both sides resolved, the child is measured fixed. With one side resolved and the other
     * wrapped (WRAP_CONTENT, or MATCH_CONSTRAINT in mode 1), the wrapped side is measured by
     * wrapping. Other children are left unchanged. The test reads each widget's own
     * dimensionBehaviours, not the adjusted behaviours applyConstraints gave its runs.
     */
    public final void solveFixedWidgets() {
        for (ConstraintWidget constraintWidget : this.root.children) {
            // Children already marked measured are skipped, so the notification at the end fires
            // only for children measured in this call.
            if (constraintWidget.measured) {
                continue;
            }
            DimensionBehaviour horizontalBehaviour = constraintWidget.dimensionBehaviours[0];
            DimensionBehaviour verticalBehaviour = constraintWidget.dimensionBehaviours[1];
            int matchDefaultWidth = constraintWidget.matchDefaultWidth;
            int matchDefaultHeight = constraintWidget.matchDefaultHeight;
            DimensionBehaviour wrapContent = DimensionBehaviour.WRAP_CONTENT;
            boolean horizontalWrap = horizontalBehaviour == wrapContent || (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && matchDefaultWidth == 1);
            boolean verticalWrap = verticalBehaviour == wrapContent || (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && matchDefaultHeight == 1);
            DependencyNode horizontalDimension = constraintWidget.horizontalRun.dimension;
            boolean horizontalResolved = horizontalDimension.resolved;
            DependencyNode verticalDimension = constraintWidget.verticalRun.dimension;
            boolean verticalResolved = verticalDimension.resolved;
            if (horizontalResolved && verticalResolved) {
                DimensionBehaviour fixed = DimensionBehaviour.FIXED;
                setFrame(constraintWidget, fixed, horizontalDimension.value, fixed, verticalDimension.value);
                constraintWidget.measured = true;
            } else if (horizontalResolved && verticalWrap) {
                setFrame(
                        constraintWidget,
                        DimensionBehaviour.FIXED,
                        horizontalDimension.value,
                        wrapContent,
                        verticalDimension.value);
                // A wrapped match-constraint height is only recorded as fixedValue and the child
                // stays unmeasured; a WRAP_CONTENT height is resolved and the child is marked
                // measured.
                if (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    constraintWidget.verticalRun.dimension.fixedValue = constraintWidget.getHeight();
                } else {
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.measured = true;
                }
            } else if (verticalResolved && horizontalWrap) {
                setFrame(
                        constraintWidget,
                        wrapContent,
                        horizontalDimension.value,
                        DimensionBehaviour.FIXED,
                        verticalDimension.value);
                if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    constraintWidget.horizontalRun.dimension.fixedValue = constraintWidget.getWidth();
                } else {
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.measured = true;
                }
            }
            // The vertical run's listener, if set, receives listenerValue once the child is
            // measured.
            if (constraintWidget.measured && constraintWidget.verticalRun.listener != null) {
                constraintWidget.verticalRun.listener.notifyResolved(constraintWidget.listenerValue);
            }
        }
    }
}
