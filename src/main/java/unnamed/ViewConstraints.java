/*
 * Stores one view's constraint data in four parts. LayoutSpec holds anchors, margins and sizing;
 * MotionAttributes holds motion values; LayoutState2 holds visibility, alpha and progress; and
 * TransformAttributes holds rotation, scale, pivot, translation and elevation. The constructor
 * fills every part with defaults. applyTo writes the LayoutSpec part onto a
 * ConstraintLayout.LayoutParams, and clone builds a fresh instance and copies the parts across
 * field by field. Only clone reads the motion, layout-state and transform parts.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.Arrays;
import java.util.HashMap;

public final class ViewConstraints {
    /**
     * Starts with visibility 0, visibilityMode 0, alpha 1 and a NaN progress.
     */
    public final LayoutState2 layoutInfo;
    public final MotionAttributes motionInfo;
    public final LayoutSpec layoutParams;
    public final TransformAttributes transformInfo;
    /**
     * clone does not copy this map, so a copy starts with its own empty map.
     */
    public HashMap tags;
    /**
     * clone copies this value, and 0 equals View.VISIBLE.
     */
    public int visibility = 0;

    /**
     * Only LayoutSpec is read. Constraint targets are copied as view ids, and the constructor's
     * -1, ConstraintLayout's UNSET, leaves that side unconstrained.
     */
    public final void applyTo(ConstraintLayout.LayoutParams percentLayoutParams) {
        LayoutSpec layoutParams = this.layoutParams;
        percentLayoutParams.leftToLeft = layoutParams.leftToLeft;
        percentLayoutParams.leftToRight = layoutParams.leftToRight;
        percentLayoutParams.rightToLeft = layoutParams.rightToLeft;
        percentLayoutParams.rightToRight = layoutParams.rightToRight;
        percentLayoutParams.topToTop = layoutParams.topToTop;
        percentLayoutParams.topToBottom = layoutParams.topToBottom;
        percentLayoutParams.bottomToTop = layoutParams.bottomToTop;
        percentLayoutParams.bottomToBottom = layoutParams.bottomToBottom;
        percentLayoutParams.baselineToBaseline = layoutParams.baselineToBaseline;
        percentLayoutParams.baselineToTop = layoutParams.baselineToTop;
        percentLayoutParams.baselineToBottom = layoutParams.baselineToBottom;
        percentLayoutParams.startToEnd = layoutParams.startToEnd;
        percentLayoutParams.startToStart = layoutParams.startToStart;
        percentLayoutParams.endToStart = layoutParams.endToStart;
        percentLayoutParams.endToEnd = layoutParams.endToEnd;
        // Left and right margins are written directly to the fields, while start and end go
        // through the setters near the end.
        percentLayoutParams.leftMargin = layoutParams.leftMargin;
        percentLayoutParams.rightMargin = layoutParams.rightMargin;
        percentLayoutParams.topMargin = layoutParams.topMargin;
        percentLayoutParams.bottomMargin = layoutParams.bottomMargin;
        LayoutSpec layoutParams2 = this.layoutParams;
        // Only the start, end, top and bottom gone margins reach the params. goneLeftMargin,
        // goneRightMargin, goneBaselineMargin and baselineMargin keep whatever the params already
        // held, as do isGuideline, the barrier fields and referenceIds.
        percentLayoutParams.goneStartMargin = layoutParams2.goneStartMargin;
        percentLayoutParams.goneEndMargin = layoutParams2.goneEndMargin;
        percentLayoutParams.goneTopMargin = layoutParams2.goneTopMargin;
        percentLayoutParams.goneBottomMargin = layoutParams2.goneBottomMargin;
        percentLayoutParams.horizontalBias = layoutParams2.horizontalBias;
        percentLayoutParams.verticalBias = layoutParams2.verticalBias;
        percentLayoutParams.circleConstraint = layoutParams2.circleConstraint;
        percentLayoutParams.circleRadius = layoutParams2.circleRadius;
        percentLayoutParams.circleAngle = layoutParams2.circleAngle;
        percentLayoutParams.dimensionRatio = layoutParams2.dimensionRatio;
        percentLayoutParams.editorAbsoluteX = layoutParams2.editorAbsoluteX;
        percentLayoutParams.editorAbsoluteY = layoutParams2.editorAbsoluteY;
        percentLayoutParams.verticalWeight = layoutParams2.verticalWeight;
        percentLayoutParams.horizontalWeight = layoutParams2.horizontalWeight;
        percentLayoutParams.verticalChainStyle = layoutParams2.verticalChainStyle;
        percentLayoutParams.horizontalChainStyle = layoutParams2.horizontalChainStyle;
        percentLayoutParams.constrainedWidth = layoutParams2.constrainedWidth;
        percentLayoutParams.constrainedHeight = layoutParams2.constrainedHeight;
        // The spec's widthDefault, widthMax, widthMin and widthPercent fields, and their height
        // counterparts, map onto the params' matchConstraint fields, which ConstraintLayout uses
        // when a side is sized by its constraints.
        percentLayoutParams.matchConstraintDefaultWidth = layoutParams2.widthDefault;
        percentLayoutParams.matchConstraintDefaultHeight = layoutParams2.heightDefault;
        percentLayoutParams.matchConstraintMaxWidth = layoutParams2.widthMax;
        percentLayoutParams.matchConstraintMaxHeight = layoutParams2.heightMax;
        percentLayoutParams.matchConstraintMinWidth = layoutParams2.widthMin;
        percentLayoutParams.matchConstraintMinHeight = layoutParams2.heightMin;
        percentLayoutParams.matchConstraintPercentWidth = layoutParams2.widthPercent;
        percentLayoutParams.matchConstraintPercentHeight = layoutParams2.heightPercent;
        percentLayoutParams.orientation = layoutParams2.orientation;
        percentLayoutParams.guidePercent = layoutParams2.guidePercent;
        percentLayoutParams.guideBegin = layoutParams2.guideBegin;
        percentLayoutParams.guideEnd = layoutParams2.guideEnd;
        // In ConstraintLayout, a width or height of 0 means the view is sized by its constraints.
        percentLayoutParams.width = layoutParams2.width;
        percentLayoutParams.height = layoutParams2.height;
        String str = layoutParams2.constraintTag;
        // A null tag in the spec leaves the params' existing constraintTag in place instead of
        // clearing it.
        if (str != null) {
            percentLayoutParams.constraintTag = str;
        }
        percentLayoutParams.wrapBehaviorInParent = layoutParams2.wrapBehavior;
        // setMarginStart and setMarginEnd record relative margins, which MarginLayoutParams
        // resolves against the layout direction.
        percentLayoutParams.setMarginStart(layoutParams2.startMargin);
        percentLayoutParams.setMarginEnd(this.layoutParams.endMargin);
        // validate recomputes the params' derived state from the fields set above, so it runs
        // after every assignment.
        percentLayoutParams.validate();
    }

    /**
     * Starts from a new instance carrying the constructor defaults, then overwrites the values it
     * copies. Primitive and String values are copied as values, so later edits to one instance do
     * not reach the other; referenceIds gets its own array.
     */
    @Override
    public final Object clone() {
        ViewConstraints viewConstraints = new ViewConstraints();
        LayoutSpec layoutParams = viewConstraints.layoutParams;
        // These getClass calls act only as null checks, and the constructor always sets every
        // part.
        layoutParams.getClass();
        LayoutSpec layoutParams2 = this.layoutParams;
        // Unlike applyTo, this copy includes isGuideline, guidelineUseRtl, all seven gone margins,
        // baselineMargin, and the barrier and helper fields.
        layoutParams.isGuideline = layoutParams2.isGuideline;
        layoutParams.width = layoutParams2.width;
        layoutParams.height = layoutParams2.height;
        layoutParams.guideBegin = layoutParams2.guideBegin;
        layoutParams.guideEnd = layoutParams2.guideEnd;
        layoutParams.guidePercent = layoutParams2.guidePercent;
        layoutParams.guidelineUseRtl = layoutParams2.guidelineUseRtl;
        layoutParams.leftToLeft = layoutParams2.leftToLeft;
        layoutParams.leftToRight = layoutParams2.leftToRight;
        layoutParams.rightToLeft = layoutParams2.rightToLeft;
        layoutParams.rightToRight = layoutParams2.rightToRight;
        layoutParams.topToTop = layoutParams2.topToTop;
        layoutParams.topToBottom = layoutParams2.topToBottom;
        layoutParams.bottomToTop = layoutParams2.bottomToTop;
        layoutParams.bottomToBottom = layoutParams2.bottomToBottom;
        layoutParams.baselineToBaseline = layoutParams2.baselineToBaseline;
        layoutParams.baselineToTop = layoutParams2.baselineToTop;
        layoutParams.baselineToBottom = layoutParams2.baselineToBottom;
        layoutParams.startToEnd = layoutParams2.startToEnd;
        layoutParams.startToStart = layoutParams2.startToStart;
        layoutParams.endToStart = layoutParams2.endToStart;
        layoutParams.endToEnd = layoutParams2.endToEnd;
        layoutParams.horizontalBias = layoutParams2.horizontalBias;
        layoutParams.verticalBias = layoutParams2.verticalBias;
        layoutParams.dimensionRatio = layoutParams2.dimensionRatio;
        layoutParams.circleConstraint = layoutParams2.circleConstraint;
        layoutParams.circleRadius = layoutParams2.circleRadius;
        layoutParams.circleAngle = layoutParams2.circleAngle;
        layoutParams.editorAbsoluteX = layoutParams2.editorAbsoluteX;
        layoutParams.editorAbsoluteY = layoutParams2.editorAbsoluteY;
        layoutParams.orientation = layoutParams2.orientation;
        layoutParams.leftMargin = layoutParams2.leftMargin;
        layoutParams.rightMargin = layoutParams2.rightMargin;
        layoutParams.topMargin = layoutParams2.topMargin;
        layoutParams.bottomMargin = layoutParams2.bottomMargin;
        layoutParams.endMargin = layoutParams2.endMargin;
        layoutParams.startMargin = layoutParams2.startMargin;
        layoutParams.baselineMargin = layoutParams2.baselineMargin;
        layoutParams.goneLeftMargin = layoutParams2.goneLeftMargin;
        layoutParams.goneTopMargin = layoutParams2.goneTopMargin;
        layoutParams.goneRightMargin = layoutParams2.goneRightMargin;
        layoutParams.goneBottomMargin = layoutParams2.goneBottomMargin;
        layoutParams.goneEndMargin = layoutParams2.goneEndMargin;
        layoutParams.goneStartMargin = layoutParams2.goneStartMargin;
        layoutParams.goneBaselineMargin = layoutParams2.goneBaselineMargin;
        layoutParams.verticalWeight = layoutParams2.verticalWeight;
        layoutParams.horizontalWeight = layoutParams2.horizontalWeight;
        layoutParams.horizontalChainStyle = layoutParams2.horizontalChainStyle;
        layoutParams.verticalChainStyle = layoutParams2.verticalChainStyle;
        layoutParams.widthDefault = layoutParams2.widthDefault;
        layoutParams.heightDefault = layoutParams2.heightDefault;
        layoutParams.widthMax = layoutParams2.widthMax;
        layoutParams.heightMax = layoutParams2.heightMax;
        layoutParams.widthMin = layoutParams2.widthMin;
        layoutParams.heightMin = layoutParams2.heightMin;
        layoutParams.widthPercent = layoutParams2.widthPercent;
        layoutParams.heightPercent = layoutParams2.heightPercent;
        layoutParams.barrierDirection = layoutParams2.barrierDirection;
        layoutParams.barrierMargin = layoutParams2.barrierMargin;
        layoutParams.helperType = layoutParams2.helperType;
        layoutParams.constraintTag = layoutParams2.constraintTag;
        int[] iArr = layoutParams2.referenceIds;
        // The id array is copied into a new array only when no referenceIdString is set. When a
        // string is present, the copy keeps the string and gets a null array. For example, ids {3,
        // 7} with no string give a separate {3, 7}, so changing one array leaves the other as it
        // was.
        if (iArr != null && layoutParams2.referenceIdString == null) {
            layoutParams.referenceIds = Arrays.copyOf(iArr, iArr.length);
        } else {
            layoutParams.referenceIds = null;
        }
        layoutParams.referenceIdString = layoutParams2.referenceIdString;
        layoutParams.constrainedWidth = layoutParams2.constrainedWidth;
        layoutParams.constrainedHeight = layoutParams2.constrainedHeight;
        layoutParams.barrierAllowsGoneWidgets = layoutParams2.barrierAllowsGoneWidgets;
        layoutParams.wrapBehavior = layoutParams2.wrapBehavior;
        MotionAttributes motionAttributes = viewConstraints.motionInfo;
        motionAttributes.getClass();
        MotionAttributes motionAttributes2 = this.motionInfo;
        motionAttributes2.getClass();
        // Only four motion fields are copied. animateCircleAngleTo, the quantize fields,
        // quantizeInterpolatorId and transitionEasing keep the constructor defaults in the copy.
        motionAttributes.animateRelativeTo = motionAttributes2.animateRelativeTo;
        motionAttributes.pathMotionArc = motionAttributes2.pathMotionArc;
        motionAttributes.motionPathRotate = motionAttributes2.motionPathRotate;
        motionAttributes.motionStagger = motionAttributes2.motionStagger;
        LayoutState2 layoutState3 = this.layoutInfo;
        // All four layout-state values are copied: visibility, alpha, progress and visibilityMode.
        int i = layoutState3.visibility;
        LayoutState2 layoutState2 = viewConstraints.layoutInfo;
        layoutState2.visibility = i;
        layoutState2.alpha = layoutState3.alpha;
        layoutState2.progress = layoutState3.progress;
        layoutState2.visibilityMode = layoutState3.visibilityMode;
        TransformAttributes transformAttributes = viewConstraints.transformInfo;
        transformAttributes.getClass();
        TransformAttributes transformAttributes2 = this.transformInfo;
        transformAttributes2.getClass();
        // Every transform value is copied, including pivotTarget and the applyElevation flag.
        transformAttributes.rotation = transformAttributes2.rotation;
        transformAttributes.rotationX = transformAttributes2.rotationX;
        transformAttributes.rotationY = transformAttributes2.rotationY;
        transformAttributes.scaleX = transformAttributes2.scaleX;
        transformAttributes.scaleY = transformAttributes2.scaleY;
        transformAttributes.pivotX = transformAttributes2.pivotX;
        transformAttributes.pivotY = transformAttributes2.pivotY;
        transformAttributes.pivotTarget = transformAttributes2.pivotTarget;
        transformAttributes.translationX = transformAttributes2.translationX;
        transformAttributes.translationY = transformAttributes2.translationY;
        transformAttributes.translationZ = transformAttributes2.translationZ;
        transformAttributes.applyElevation = transformAttributes2.applyElevation;
        transformAttributes.elevation = transformAttributes2.elevation;
        viewConstraints.visibility = this.visibility;
        return viewConstraints;
    }

    /**
     * The constructor fills each part with defaults. Constraint targets, the circle constraint,
     * editor positions, orientation, barrier direction, helper type and pivotTarget start at -1,
     * and the weights at -1.0.
     */
    public ViewConstraints() {
        LayoutState2 layoutState2 = new LayoutState2();
        layoutState2.visibility = 0;
        layoutState2.visibilityMode = 0;
        layoutState2.alpha = 1.0f;
        layoutState2.progress = Float.NaN;
        this.layoutInfo = layoutState2;
        MotionAttributes motionAttributes = new MotionAttributes();
        motionAttributes.animateRelativeTo = -1;
        motionAttributes.animateCircleAngleTo = 0;
        motionAttributes.pathMotionArc = -1;
        motionAttributes.motionStagger = Float.NaN;
        motionAttributes.motionPathRotate = Float.NaN;
        motionAttributes.quantizeMotionPhase = Float.NaN;
        motionAttributes.quantizeMotionSteps = -1;
        motionAttributes.transitionEasing = null;
        motionAttributes.quantizeInterpolatorId = -1;
        this.motionInfo = motionAttributes;
        LayoutSpec layoutSpec = new LayoutSpec();
        layoutSpec.isGuideline = false;
        layoutSpec.guideBegin = -1;
        layoutSpec.guideEnd = -1;
        // With guideBegin, guideEnd and guidePercent all at -1, no guideline position is given.
        layoutSpec.guidePercent = -1.0f;
        layoutSpec.guidelineUseRtl = true;
        layoutSpec.leftToLeft = -1;
        layoutSpec.leftToRight = -1;
        layoutSpec.rightToLeft = -1;
        layoutSpec.rightToRight = -1;
        layoutSpec.topToTop = -1;
        layoutSpec.topToBottom = -1;
        layoutSpec.bottomToTop = -1;
        layoutSpec.bottomToBottom = -1;
        layoutSpec.baselineToBaseline = -1;
        layoutSpec.baselineToTop = -1;
        layoutSpec.baselineToBottom = -1;
        layoutSpec.startToEnd = -1;
        layoutSpec.startToStart = -1;
        layoutSpec.endToStart = -1;
        layoutSpec.endToEnd = -1;
        // A bias of 0.5 centres a view between two opposing constraints.
        layoutSpec.horizontalBias = 0.5f;
        layoutSpec.verticalBias = 0.5f;
        layoutSpec.dimensionRatio = null;
        layoutSpec.circleConstraint = -1;
        layoutSpec.circleRadius = 0;
        layoutSpec.circleAngle = 0.0f;
        layoutSpec.editorAbsoluteX = -1;
        layoutSpec.editorAbsoluteY = -1;
        layoutSpec.orientation = -1;
        layoutSpec.leftMargin = 0;
        layoutSpec.rightMargin = 0;
        layoutSpec.topMargin = 0;
        layoutSpec.bottomMargin = 0;
        layoutSpec.endMargin = 0;
        layoutSpec.startMargin = 0;
        layoutSpec.baselineMargin = 0;
        // Integer.MIN_VALUE is ConstraintLayout's marker for a gone margin that was not given.
        layoutSpec.goneLeftMargin = Integer.MIN_VALUE;
        layoutSpec.goneTopMargin = Integer.MIN_VALUE;
        layoutSpec.goneRightMargin = Integer.MIN_VALUE;
        layoutSpec.goneBottomMargin = Integer.MIN_VALUE;
        layoutSpec.goneEndMargin = Integer.MIN_VALUE;
        layoutSpec.goneStartMargin = Integer.MIN_VALUE;
        layoutSpec.goneBaselineMargin = Integer.MIN_VALUE;
        layoutSpec.verticalWeight = -1.0f;
        layoutSpec.horizontalWeight = -1.0f;
        layoutSpec.horizontalChainStyle = 0;
        layoutSpec.verticalChainStyle = 0;
        layoutSpec.widthDefault = 0;
        layoutSpec.heightDefault = 0;
        layoutSpec.widthMax = 0;
        layoutSpec.heightMax = 0;
        layoutSpec.widthMin = 0;
        layoutSpec.heightMin = 0;
        // Percent sizes default to 1.0, the full parent size, and only take effect when the
        // default size mode selects percent.
        layoutSpec.widthPercent = 1.0f;
        layoutSpec.heightPercent = 1.0f;
        layoutSpec.barrierDirection = -1;
        layoutSpec.barrierMargin = 0;
        layoutSpec.helperType = -1;
        layoutSpec.constrainedWidth = false;
        layoutSpec.constrainedHeight = false;
        layoutSpec.barrierAllowsGoneWidgets = true;
        layoutSpec.wrapBehavior = 0;
        this.layoutParams = layoutSpec;
        TransformAttributes transformAttributes = new TransformAttributes();
        transformAttributes.rotation = 0.0f;
        transformAttributes.rotationX = 0.0f;
        transformAttributes.rotationY = 0.0f;
        // Scale 1 with zero rotation, translation and elevation leaves the view untransformed, and
        // NaN pivots mark that no pivot was given.
        transformAttributes.scaleX = 1.0f;
        transformAttributes.scaleY = 1.0f;
        transformAttributes.pivotX = Float.NaN;
        transformAttributes.pivotY = Float.NaN;
        transformAttributes.pivotTarget = -1;
        transformAttributes.translationX = 0.0f;
        transformAttributes.translationY = 0.0f;
        transformAttributes.translationZ = 0.0f;
        transformAttributes.applyElevation = false;
        transformAttributes.elevation = 0.0f;
        this.transformInfo = transformAttributes;
        // Each instance gets its own tags map, which clone does not share or copy.
        this.tags = new HashMap<>();
    }
}
