/*
 * Turns a shape's transform description into keyframe animations and folds their current values
 * into one android.graphics.Matrix. The constructor builds an animation for each property the
 * ShapeContentData carries and leaves the rest null. addAnimationsToLayer and addListener then
 * hook those animations to a layer and to update listeners, and applyValueCallback can later
 * attach callbacks or fill in missing properties. getMatrix and getMatrixForRepeater both reset
 * and return the same matrix field, so a matrix from one call is overwritten by the next call to
 * either. getMatrix keeps the cosines of the X and Y rotations in fields between calls and
 * recomputes them only when the dirty flag is set or a rotation value changes.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import java.util.Collections;

public final class AnimatableTransform {
    public final Matrix matrix = new Matrix();
    /**
     * Last rotation X, Y and Z values getMatrix used for the cached cosines; NaN compares unequal
     * to every float, so the first 3D call recomputes even if dirty were already cleared.
     */
    public float cachedRotationX = Float.NaN;
    public float cachedRotationY = Float.NaN;
    public float cachedRotationZ = Float.NaN;
    /**
     * Cosines of the cached X and Y rotations in degrees, used by getMatrix as scale factors that
     * flatten a 3D tilt: cosX shrinks the vertical axis and cosY the horizontal one; 1 means no
     * tilt, which is also what a zero rotation gives.
     */
    public float cosX = 1.0f;
    public float cosY = 1.0f;
    // Forces the cached 3D rotation values to be recomputed on the next matrix request
    public boolean dirty = true;
    /**
     * Typed loosely: getMatrix casts anchor point and position values to PointF, scale values to
     * PointFHolder and rotation to Float or FloatKeyframeAnimator, so any animation stored here
     * must yield those types.
     */
    public BaseKeyframeAnimation anchorPoint;
    public BaseKeyframeAnimation position;
    public BaseKeyframeAnimation scale;
    public BaseKeyframeAnimation rotation;
    public FloatKeyframeAnimator skew;
    /**
     * Fixed at construction; when set, getMatrix's 2D path ignores rotation and instead turns the
     * layer along the direction position is moving.
     */
    public final boolean autoOrient;
    public FloatKeyframeAnimator rotationX;
    public FloatKeyframeAnimator rotationY;
    public FloatKeyframeAnimator rotationZ;
    /**
     * The skew scratch matrices and values are always allocated, so a skew created later by a
     * value callback can use them.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    /**
     * Nine-entry scratch array in Matrix.setValues row-major order (indices 0 and 1 the first row,
     * 3 and 4 the second, 8 the corner), refilled for each of the three skew matrices.
     */
    public final float[] skewValues;
    public FloatKeyframeAnimator skewAngle;
    /**
     * The three opacity animations play no part in the matrix methods; they are built, registered
     * with the layer, given listeners and targeted by applyValueCallback.
     */
    public BaseKeyframeAnimation opacity;
    public BaseKeyframeAnimation startOpacity;
    public BaseKeyframeAnimation endOpacity;

    /**
     * Each property gets an animation only if data has it; absent ones stay null, and later
     * methods check for null before use. The anchor point is built with buildStrategy, the others
     * with createAnimation.
     */
    public AnimatableTransform(ShapeContentData data) {
        AnimatablePointValue anchorPointValue = data.anchorPoint;
        this.anchorPoint = anchorPointValue == null ? null : anchorPointValue.buildStrategy();
        AnimatablePositionValue positionValue = data.position;
        this.position = positionValue == null ? null : positionValue.createAnimation();
        AnimatableGenericValue scaleValue = data.scale;
        this.scale = scaleValue == null ? null : scaleValue.createAnimation();
        AnimatableFloatValue rotationValue = data.rotation;
        this.rotation = rotationValue == null ? null : rotationValue.createAnimation();
        AnimatableFloatValue skewValue = data.skew;
        this.skew = skewValue == null ? null : skewValue.createAnimation();
        this.autoOrient = data.autoOrient;
        AnimatableFloatValue rotationXValue = data.rotationX;
        this.rotationX = rotationXValue == null ? null : rotationXValue.createAnimation();
        AnimatableFloatValue rotationYValue = data.rotationY;
        this.rotationY = rotationYValue == null ? null : rotationYValue.createAnimation();
        AnimatableFloatValue rotationZValue = data.rotationZ;
        this.rotationZ = rotationZValue == null ? null : rotationZValue.createAnimation();
        if (this.skew != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        }
        AnimatableFloatValue skewAngleValue = data.skewAngle;
        this.skewAngle = skewAngleValue == null ? null : skewAngleValue.createAnimation();
        AnimatableGenericValue opacityValue = data.opacity;
        if (opacityValue != null) {
            this.opacity = opacityValue.createAnimation();
        }
        AnimatableFloatValue startOpacityValue = data.startOpacity;
        if (startOpacityValue != null) {
            this.startOpacity = startOpacityValue.createAnimation();
        } else {
            this.startOpacity = null;
        }
        AnimatableFloatValue endOpacityValue = data.endOpacity;
        if (endOpacityValue != null) {
            this.endOpacity = endOpacityValue.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Passes all twelve animation fields to the layer, null ones included, opacity first and the
     * 3D rotations last.
     */
    public final void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAngle);
        layer.addAnimation(this.rotationX);
        layer.addAnimation(this.rotationY);
        layer.addAnimation(this.rotationZ);
    }

    /**
     * Adds listener to each non-null animation, and the three 3D rotations also get a
     * TransformUpdateListener tagged 0, 1 or 2 for X, Y and Z. Only animations present at call
     * time are reached: one that applyValueCallback creates afterwards gets neither listener.
     */
    public final void addListener(AnimationListener listener) {
        BaseKeyframeAnimation opacity = this.opacity;
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        BaseKeyframeAnimation startOpacity = this.startOpacity;
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        BaseKeyframeAnimation endOpacity = this.endOpacity;
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        BaseKeyframeAnimation anchorPoint = this.anchorPoint;
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        BaseKeyframeAnimation position = this.position;
        if (position != null) {
            position.addUpdateListener(listener);
        }
        BaseKeyframeAnimation scale = this.scale;
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        BaseKeyframeAnimation rotation = this.rotation;
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation skew = this.skew;
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        BaseKeyframeAnimation skewAngle = this.skewAngle;
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
        BaseKeyframeAnimation rotationX = this.rotationX;
        if (rotationX != null) {
            rotationX.addUpdateListener(listener);
            this.rotationX.addUpdateListener(new TransformUpdateListener(this, 0));
        }
        BaseKeyframeAnimation rotationY = this.rotationY;
        if (rotationY != null) {
            rotationY.addUpdateListener(listener);
            this.rotationY.addUpdateListener(new TransformUpdateListener(this, 1));
        }
        BaseKeyframeAnimation rotationZ = this.rotationZ;
        if (rotationZ != null) {
            rotationZ.addUpdateListener(listener);
            this.rotationZ.addUpdateListener(new TransformUpdateListener(this, 2));
        }
    }

    /**
     * Routes a value callback to the animation for property, matched by reference identity rather
     * than equals, and returns true when property was recognised, false otherwise. Point, scale,
     * rotation and opacity properties with no animation get a ValueAnimation seeded with a neutral
     * value; skew, skew angle and the 3D rotations instead get a FloatKeyframeAnimator with a
     * single keyframe of 0, so those fields keep the type getMatrix reads.
     */
    public final boolean applyValueCallback(AbstractOption callback, Object property) {
        // Boxed defaults: 100 for start and end opacity, and 0 for rotation and the
        // single-keyframe float animators.
        Float fullOpacity = 100.0f;
        Float zero = 0.0f;
        if (property == DefaultValues.ANCHOR_POINT) {
            BaseKeyframeAnimation anchorPoint = this.anchorPoint;
            if (anchorPoint == null) {
                this.anchorPoint = new ValueAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback(callback);
            }
        } else if (property == DefaultValues.POSITION) {
            BaseKeyframeAnimation position = this.position;
            if (position == null) {
                this.position = new ValueAnimation(callback, new PointF());
            } else {
                position.setValueCallback(callback);
            }
        } else {
            // Separate X and Y callbacks apply only when position is split into its own X and Y
            // animations; otherwise the key goes on to the checks below.
            if (property == DefaultValues.POSITION_X) {
                BaseKeyframeAnimation position = this.position;
                if (position instanceof SplitPointAnimation) {
                    ((SplitPointAnimation) position).xEvaluator = callback;
                    return true;
                }
            }
            if (property == DefaultValues.POSITION_Y) {
                BaseKeyframeAnimation position = this.position;
                if (position instanceof SplitPointAnimation) {
                    ((SplitPointAnimation) position).yEvaluator = callback;
                    return true;
                }
            }
            if (property == DefaultValues.SCALE) {
                BaseKeyframeAnimation scale = this.scale;
                if (scale == null) {
                    this.scale = new ValueAnimation(callback, new PointFHolder());
                } else {
                    scale.setValueCallback(callback);
                }
            } else if (property == DefaultValues.ROTATION) {
                BaseKeyframeAnimation rotation = this.rotation;
                if (rotation == null) {
                    this.rotation = new ValueAnimation(callback, zero);
                } else {
                    rotation.setValueCallback(callback);
                }
            } else if (property == Integer.valueOf(3)) {
                BaseKeyframeAnimation opacity = this.opacity;
                if (opacity == null) {
                    this.opacity = new ValueAnimation(callback, 100);
                } else {
                    opacity.setValueCallback(callback);
                }
            } else if (property == DefaultValues.START_OPACITY) {
                BaseKeyframeAnimation startOpacity = this.startOpacity;
                if (startOpacity == null) {
                    this.startOpacity = new ValueAnimation(callback, fullOpacity);
                } else {
                    startOpacity.setValueCallback(callback);
                }
            } else if (property == DefaultValues.END_OPACITY) {
                BaseKeyframeAnimation endOpacity = this.endOpacity;
                if (endOpacity == null) {
                    this.endOpacity = new ValueAnimation(callback, fullOpacity);
                } else {
                    endOpacity.setValueCallback(callback);
                }
            } else if (property == DefaultValues.SKEW) {
                if (this.skew == null) {
                    this.skew = new FloatKeyframeAnimator(Collections.singletonList(new Keyframe(zero)));
                }
                this.skew.setValueCallback(callback);
            } else if (property == DefaultValues.SKEW_ANGLE) {
                if (this.skewAngle == null) {
                    this.skewAngle = new FloatKeyframeAnimator(Collections.singletonList(new Keyframe(zero)));
                }
                this.skewAngle.setValueCallback(callback);
            } else if (property == DefaultValues.ROTATION_X) {
                if (this.rotationX == null) {
                    this.rotationX = new FloatKeyframeAnimator(Collections.singletonList(new Keyframe(zero)));
                }
                this.rotationX.setValueCallback(callback);
            } else if (property == DefaultValues.ROTATION_Y) {
                if (this.rotationY == null) {
                    this.rotationY = new FloatKeyframeAnimator(Collections.singletonList(new Keyframe(zero)));
                }
                this.rotationY.setValueCallback(callback);
            } else {
                if (property != DefaultValues.ROTATION_Z) {
                    return false;
                }
                if (this.rotationZ == null) {
                    this.rotationZ = new FloatKeyframeAnimator(Collections.singletonList(new Keyframe(zero)));
                }
                this.rotationZ.setValueCallback(callback);
            }
        }
        return true;
    }

    /**
     * Zeroes all nine entries so the entries a skew matrix doesn't set (translation and
     * perspective) stay 0 instead of keeping the previous matrix's values.
     */
    public final void clearSkewValues() {
        for (int i = 0; i < 9; i++) {
            this.skewValues[i] = 0.0f;
        }
    }

    /**
     * Builds the layer matrix on one of two paths: a 2D path when every 3D rotation is absent or
     * currently 0, and a flattened 3D path otherwise. Every step is a pre-operation, so a point
     * goes through them in reverse of code order: anchor subtracted first, then scale, skew,
     * rotation, and position added last. Example: anchor (10,10), scale (2,2) and position (50,50)
     * map (20,10) to (10,0), then (20,0), then (70,50).
     */
    public final Matrix getMatrix() {
        Matrix matrix = this.matrix;
        matrix.reset();
        FloatKeyframeAnimator rotationX = this.rotationX;
        if (rotationX == null || rotationX.getCurrentValue() == 0.0f) {
            FloatKeyframeAnimator rotationY = this.rotationY;
            if (rotationY == null || rotationY.getCurrentValue() == 0.0f) {
                FloatKeyframeAnimator rotationZ = this.rotationZ;
                if (rotationZ == null || rotationZ.getCurrentValue() == 0.0f) {
                    BaseKeyframeAnimation position = this.position;
                    if (position != null) {
                        PointF positionValue = (PointF) position.getValue();
                        if (positionValue != null) {
                            float x = positionValue.x;
                            // Identity steps (zero offset, zero angle, unit scale) are skipped
                            // rather than concatenated.
                            if (x != 0.0f || positionValue.y != 0.0f) {
                                matrix.preTranslate(x, positionValue.y);
                            }
                        }
                    }
                    if (this.autoOrient) {
                        if (position != null) {
                            // Saves progress, reads the position a tiny step ahead, then restores
                            // progress so the animation is left where it was; the angle of the
                            // vector between the two points is the heading. Example: current (0,0)
                            // and ahead (1,1) give atan2(1,1), 45 degrees.
                            float progress = position.progress;
                            PointF current = (PointF) position.getValue();
                            float x = current.x;
                            float y = current.y;
                            // Sample slightly ahead on the path to get the direction of travel
                            position.setProgress(0.0001f + progress);
                            PointF next = (PointF) position.getValue();
                            position.setProgress(progress);
                            matrix.preRotate((float) Math.toDegrees(Math.atan2(next.y - y, next.x - x)));
                        }
                    } else {
                        BaseKeyframeAnimation rotation = this.rotation;
                        if (rotation != null) {
                            float rotationValue;
                            // A rotation set through applyValueCallback is a ValueAnimation read
                            // through getValue; any other rotation is read as a
                            // FloatKeyframeAnimator, and a different type would fail the cast.
                            if (rotation instanceof ValueAnimation) {
                                rotationValue = (Float) rotation.getValue();
                            } else {
                                rotationValue = ((FloatKeyframeAnimator) rotation).getCurrentValue();
                            }
                            if (rotationValue != 0.0f) {
                                matrix.preRotate(rotationValue);
                            }
                        }
                    }
                    FloatKeyframeAnimator skew = this.skew;
                    if (skew != null) {
                        // Without a skew angle, cos 0 and sin 1 are the values for 90 degrees;
                        // otherwise both come from 90 minus the current skew angle.
                        FloatKeyframeAnimator skewAngle = this.skewAngle;
                        float cos;
                        if (skewAngle == null) {
                            cos = 0.0f;
                        } else {
                            cos = (float) Math.cos(Math.toRadians(-skewAngle.getCurrentValue() + 90.0f));
                        }
                        FloatKeyframeAnimator skewAngleForSin = this.skewAngle;
                        float sin;
                        if (skewAngleForSin == null) {
                            sin = 1.0f;
                        } else {
                            sin = (float) Math.sin(Math.toRadians(-skewAngleForSin.getCurrentValue() + 90.0f));
                        }
                        float tan = (float) Math.tan(Math.toRadians(skew.getCurrentValue()));
                        clearSkewValues();
                        float[] values = this.skewValues;
                        // skewMatrix1 is the rotation [[cos, sin], [-sin, cos]], skewMatrix2
                        // shears y by tan times x, and skewMatrix3 is the reverse rotation; after
                        // the two preConcats skewMatrix3 holds m3·m2·m1, so a point is rotated,
                        // sheared and rotated back, which shears along the skew angle's direction.
                        values[0] = cos;
                        values[1] = sin;
                        float negativeSin = values[3] = -sin;
                        values[4] = cos;
                        values[8] = 1.0f;
                        Matrix skewMatrix1 = this.skewMatrix1;
                        skewMatrix1.setValues(values);
                        clearSkewValues();
                        values[0] = 1.0f;
                        values[3] = tan;
                        values[4] = 1.0f;
                        values[8] = 1.0f;
                        Matrix skewMatrix2 = this.skewMatrix2;
                        skewMatrix2.setValues(values);
                        clearSkewValues();
                        values[0] = cos;
                        values[1] = negativeSin;
                        values[3] = sin;
                        values[4] = cos;
                        values[8] = 1.0f;
                        Matrix skewMatrix3 = this.skewMatrix3;
                        skewMatrix3.setValues(values);
                        // Worked case with no skew angle and skew 45: tan is 1 and m3·m2·m1
                        // becomes [[1, -1], [0, 1]], so (0,1) maps to (-1,1). With skew angle 90
                        // both rotations are identity and the shear is y' = y + tan·x.
                        skewMatrix2.preConcat(skewMatrix1);
                        skewMatrix3.preConcat(skewMatrix2);
                        matrix.preConcat(skewMatrix3);
                    }
                    BaseKeyframeAnimation scale = this.scale;
                    if (scale != null) {
                        PointFHolder scaleValue = (PointFHolder) scale.getValue();
                        if (scaleValue != null) {
                            float scaleX = scaleValue.x;
                            if (scaleX != 1.0f || scaleValue.y != 1.0f) {
                                matrix.preScale(scaleX, scaleValue.y);
                            }
                        }
                    }
                    BaseKeyframeAnimation anchorPoint = this.anchorPoint;
                    if (anchorPoint != null) {
                        PointF anchorPointValue = (PointF) anchorPoint.getValue();
                        if (anchorPointValue != null) {
                            float x = anchorPointValue.x;
                            if (x != 0.0f || anchorPointValue.y != 0.0f) {
                                matrix.preTranslate(-x, -anchorPointValue.y);
                            }
                        }
                    }
                    return matrix;
                }
            }
        }
        // Flattened 3D path, reached when any of rotation X, Y or Z is nonzero; an absent axis
        // counts as 0. This path ignores rotation, skew and autoOrient.
        float rotationXValue;
        if (this.rotationX != null) {
            rotationXValue = this.rotationX.getCurrentValue();
        } else {
            rotationXValue = 0.0f;
        }
        float rotationYValue;
        if (this.rotationY != null) {
            rotationYValue = this.rotationY.getCurrentValue();
        } else {
            rotationYValue = 0.0f;
        }
        float rotationZValue;
        if (this.rotationZ != null) {
            rotationZValue = this.rotationZ.getCurrentValue();
        } else {
            rotationZValue = 0.0f;
        }
        // Cosines are recomputed only when dirty is set or an axis value changed since the last
        // call; Z is cached for the comparison only, since it is applied as a plain rotation.
        if (this.dirty || rotationXValue != this.cachedRotationX || rotationYValue != this.cachedRotationY || rotationZValue != this.cachedRotationZ) {
            this.cachedRotationX = rotationXValue;
            this.cachedRotationY = rotationYValue;
            this.cachedRotationZ = rotationZValue;
            if (rotationXValue != 0.0f) {
                this.cosX = (float) Math.cos(Math.toRadians(rotationXValue));
            } else {
                this.cosX = 1.0f;
            }
            if (rotationYValue != 0.0f) {
                this.cosY = (float) Math.cos(Math.toRadians(rotationYValue));
            } else {
                this.cosY = 1.0f;
            }
            this.dirty = false;
        }
        BaseKeyframeAnimation anchorPoint = this.anchorPoint;
        PointF anchorPointValue;
        if (anchorPoint == null) {
            anchorPointValue = null;
        } else {
            anchorPointValue = (PointF) anchorPoint.getValue();
        }
        BaseKeyframeAnimation position = this.position;
        PointF positionValue;
        if (position == null) {
            positionValue = null;
        } else {
            positionValue = (PointF) position.getValue();
        }
        BaseKeyframeAnimation scale = this.scale;
        PointFHolder scaleValue = null;
        if (scale != null) {
            scaleValue = (PointFHolder) scale.getValue();
        }
        float scaleX;
        if (scaleValue != null) {
            scaleX = scaleValue.x;
        } else {
            scaleX = 1.0f;
        }
        float scaleY;
        if (scaleValue != null) {
            scaleY = scaleValue.y;
        } else {
            scaleY = 1.0f;
        }
        float cosX = this.cosX;
        float cosY = this.cosY;
        matrix.reset();
        if (positionValue != null) {
            float x = positionValue.x;
            if (x != 0.0f || positionValue.y != 0.0f) {
                matrix.preTranslate(x, positionValue.y);
            }
        }
        // A point goes through these in reverse: scale, then cos X on y, cos Y on x, then the Z
        // rotation. Example: rotation Y 60 gives cos 0.5, so with no scale or Z a point 10 units
        // right of the anchor ends 5 units right of position; Y 180 gives -1 and mirrors it
        // horizontally.
        if (rotationZValue != 0.0f) {
            matrix.preRotate(rotationZValue);
        }
        if (rotationYValue != 0.0f) {
            matrix.preScale(cosY, 1.0f);
        }
        if (rotationXValue != 0.0f) {
            matrix.preScale(1.0f, cosX);
        }
        if (scaleX != 1.0f || scaleY != 1.0f) {
            matrix.preScale(scaleX, scaleY);
        }
        if (anchorPointValue != null) {
            float x = anchorPointValue.x;
            if (x != 0.0f || anchorPointValue.y != 0.0f) {
                matrix.preTranslate(-x, -anchorPointValue.y);
            }
        }
        return matrix;
    }

    /**
     * Builds the matrix for the transform taken amount times: the position offset and every
     * rotation are multiplied by amount and scale is raised to the power amount, reusing the
     * matrix field getMatrix also returns. The anchor serves only as the rotation pivot, and skew
     * is ignored. Example: position (10,0), rotation 15, scale 0.9 and amount 2 give a 20-unit
     * shift, 30 degrees about the anchor and scale 0.81; amount 0 gives the identity.
     */
    public final Matrix getMatrixForRepeater(float amount) {
        BaseKeyframeAnimation position = this.position;
        PointF anchorPointValue = null;
        PointF positionValue;
        if (position == null) {
            positionValue = null;
        } else {
            positionValue = (PointF) position.getValue();
        }
        BaseKeyframeAnimation scale = this.scale;
        PointFHolder scaleValue;
        if (scale == null) {
            scaleValue = null;
        } else {
            scaleValue = (PointFHolder) scale.getValue();
        }
        BaseKeyframeAnimation anchorPoint = this.anchorPoint;
        if (anchorPoint != null) {
            anchorPointValue = (PointF) anchorPoint.getValue();
        }
        Matrix matrix = this.matrix;
        matrix.reset();
        if (positionValue != null) {
            matrix.preTranslate(positionValue.x * amount, positionValue.y * amount);
        }
        FloatKeyframeAnimator rotationX = this.rotationX;
        float rotationXValue = rotationX == null ? 0.0f : rotationX.getCurrentValue() * amount;
        FloatKeyframeAnimator rotationY = this.rotationY;
        float rotationYValue = rotationY == null ? 0.0f : rotationY.getCurrentValue() * amount;
        FloatKeyframeAnimator rotationZ = this.rotationZ;
        float rotationZValue = rotationZ == null ? 0.0f : rotationZ.getCurrentValue() * amount;
        // The 2D rotation applies only when all scaled 3D rotations are 0; otherwise the 3D ones
        // replace it, with cosines computed fresh each call rather than taken from the getMatrix
        // cache.
        if (rotationXValue == 0.0f && rotationYValue == 0.0f && rotationZValue == 0.0f) {
            BaseKeyframeAnimation rotation = this.rotation;
            if (rotation != null) {
                matrix.preRotate(((Float) rotation.getValue()).floatValue() * amount, anchorPointValue == null ? 0.0f : anchorPointValue.x, anchorPointValue != null ? anchorPointValue.y : 0.0f);
            }
        } else {
            float cosX = rotationXValue != 0.0f ? (float) Math.cos(Math.toRadians(rotationXValue)) : 1.0f;
            float cosY = rotationYValue != 0.0f ? (float) Math.cos(Math.toRadians(rotationYValue)) : 1.0f;
            if (rotationZValue != 0.0f) {
                matrix.preRotate(rotationZValue, anchorPointValue == null ? 0.0f : anchorPointValue.x, anchorPointValue != null ? anchorPointValue.y : 0.0f);
            }
            if (rotationYValue != 0.0f) {
                matrix.preScale(cosY, 1.0f);
            }
            if (rotationXValue != 0.0f) {
                matrix.preScale(1.0f, cosX);
            }
        }
        if (scaleValue != null) {
            double amountDouble = amount;
            matrix.preScale((float) Math.pow(scaleValue.x, amountDouble), (float) Math.pow(scaleValue.y, amountDouble));
        }
        return matrix;
    }
}
