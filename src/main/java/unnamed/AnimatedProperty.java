/*
 * Animates fields of views, spinner and trim drawables and a switch through one
 * android.util.Property subclass. The mode passed to the constructor decides which object type get
 * and set cast to and which fields they touch. An animator calls set with each new value, and the
 * drawable modes recompute arc angles and colors from it and then invalidate the drawable so it
 * redraws. Modes 0 and 1 share counters on a BoundsHolder, so a view's bounds are applied only
 * after both the top-left and the bottom-right property have reported. Modes not matched fall
 * through to clip-bounds handling.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatedProperty extends Property {
    /**
     * The mode fixes the target type for the life of the property; get and set cast without
     * checks, so an object of another type throws ClassCastException.
     */
    public final int mode;

    /**
     * cls is handed to Property as the value type, so it has to match what set receives for this
     * mode: PointF for modes 0 to 4, Float for 5 to 11, Rect otherwise.
     */
    public AnimatedProperty(String name, int i, Class cls) {
        super(cls, name);
        this.mode = i;
    }

    @Override // android.util.Property
    public final Object get(Object o) {
        // Modes 0 to 4 cast the target and return null.
        switch (this.mode) {
            case 0:
                BoundsHolder boundsHolder = (BoundsHolder) o;
                return null;
            case 1:
                BoundsHolder boundsHolder2 = (BoundsHolder) o;
                return null;
            case 2:
                View view = (View) o;
                return null;
            case 3:
                View view2 = (View) o;
                return null;
            case 4:
                View view3 = (View) o;
                return null;
            case 5:
                return Float.valueOf(((SpinnerState) o).progress);
            case 6:
                return Float.valueOf(((SpinnerState) o).transition);
            case 7:
                return Float.valueOf(((ProgressDrawable) o).getProgress());
            case 8:
                return Float.valueOf(((TrimState) o).progress);
            case 9:
                return Float.valueOf(((RotationState) o).progress);
            case 10:
                return Float.valueOf(((SwitchCompat) o).mThumbPosition);
            case 11:
                View view4 = (View) o;
                return Float.valueOf(ViewUtils.offsetHelper.getOffset(view4));
            default:
                // Every mode not matched above, negative ones included, reads the view's clip
                // bounds.
                return ((View) o).getClipBounds();
        }
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        SpinnerState spinnerState;
        switch (this.mode) {
            case 0:
                BoundsHolder boundsHolder = (BoundsHolder) obj;
                PointF pointF = (PointF) obj2;
                boundsHolder.getClass();
                // Rounds the point to whole pixels; the new top-left is only stored until the
                // bottom-right call arrives.
                boundsHolder.left = Math.round(pointF.x);
                boundsHolder.top = Math.round(pointF.y);
                // Bounds apply only when this count equals mode 1's count. For example, mode 1
                // runs first (expected 1, update 0, nothing applied), then mode 0 runs (update 1
                // equals expected 1), so all four edges apply and both counts reset to zero.
                int i = boundsHolder.updateCount + 1;
                boundsHolder.updateCount = i;
                if (i == boundsHolder.expectedCount) {
                    ViewUtils.setBounds(boundsHolder.view, boundsHolder.left, boundsHolder.top, boundsHolder.right, boundsHolder.bottom);
                    boundsHolder.updateCount = 0;
                    boundsHolder.expectedCount = 0;
                    return;
                }
                return;
            case 1:
                BoundsHolder boundsHolder2 = (BoundsHolder) obj;
                PointF pointF2 = (PointF) obj2;
                boundsHolder2.getClass();
                boundsHolder2.right = Math.round(pointF2.x);
                boundsHolder2.bottom = Math.round(pointF2.y);
                // Mirrors mode 0: whichever of the pair runs second sees equal counts, applies the
                // stored edges and resets them.
                int i2 = boundsHolder2.expectedCount + 1;
                boundsHolder2.expectedCount = i2;
                if (boundsHolder2.updateCount == i2) {
                    ViewUtils.setBounds(boundsHolder2.view, boundsHolder2.left, boundsHolder2.top, boundsHolder2.right, boundsHolder2.bottom);
                    boundsHolder2.updateCount = 0;
                    boundsHolder2.expectedCount = 0;
                    return;
                }
                return;
            case 2:
                View view = (View) obj;
                PointF pointF3 = (PointF) obj2;
                // Moves only the bottom-right corner; left and top keep the view's current values.
                ViewUtils.setBounds(view, view.getLeft(), view.getTop(), Math.round(pointF3.x), Math.round(pointF3.y));
                return;
            case 3:
                View view2 = (View) obj;
                PointF pointF4 = (PointF) obj2;
                // Moves only the top-left corner while right and bottom stay put, so the view
                // grows or shrinks.
                ViewUtils.setBounds(view2, Math.round(pointF4.x), Math.round(pointF4.y), view2.getRight(), view2.getBottom());
                return;
            case 4:
                View view3 = (View) obj;
                PointF pointF5 = (PointF) obj2;
                int round = Math.round(pointF5.x);
                int round2 = Math.round(pointF5.y);
                // Moves the whole view and keeps its size. With width 100, height 50 and point
                // (10.4, 20.6), the bounds become (10, 21, 110, 71).
                ViewUtils.setBounds(view3, round, round2, view3.getWidth() + round, view3.getHeight() + round2);
                return;
            case 5:
                spinnerState = (SpinnerState) obj;
                spinnerState.progress = ((Float) obj2).floatValue();
                // Progress becomes a time on the same scale as the offset tables; progress 0.5
                // gives i3 = 2700.
                int i3 = (int) (spinnerState.progress * 5400.0f);
                Easing easing = spinnerState.interpolator;
                Arc arc = (Arc) ((ArrayList) spinnerState.arcs).get(0);
                float f3 = spinnerState.progress;
                // Base sweep before easing: at progress 0.5, start is 740 and end is 760 degrees.
                arc.startAngle = (f3 * 1520.0f) - 20.0f;
                arc.endAngle = f3 * 1520.0f;
                // Each of the four steps adds up to 250 degrees to each edge as its eased fraction
                // advances. The end edge reads END_OFFSETS and the start edge reads START_OFFSETS,
                // so the edges move at different times and the arc length changes.
                for (int i4 = 0; i4 < 4; i4++) {
                    float fraction = BaseFeatureController.fraction(i3, SpinnerState.END_OFFSETS[i4], 667);
                    arc.endAngle += easing.getInterpolation(fraction) * 250.0f;
                    float fraction2 = BaseFeatureController.fraction(i3, SpinnerState.START_OFFSETS[i4], 667);
                    arc.startAngle += easing.getInterpolation(fraction2) * 250.0f;
                }
                float f4 = arc.startAngle;
                float f5 = arc.endAngle;
                // Transition pulls start toward end. With start 340, end 360 and transition 0.5,
                // start becomes 350; at transition 1 the arc has zero length.
                arc.startAngle = ((f5 - f4) * spinnerState.transition) + f4;
                arc.endAngle = f5;
                // Angles are stored as fractions of a full turn, so 350 and 360 become about 0.972
                // and 1.0.
                arc.startAngle /= 360.0f;
                arc.endAngle /= 360.0f;
                // Cross-fade the arc color between two palette entries in linear (gamma 2.2) space.
                int i5 = 0;
                while (i5 < 4) {
                    float fraction3 = BaseFeatureController.fraction(i3, SpinnerState.COLOR_OFFSETS[i5], 333);
                    // Windows whose fraction lies outside 0 to 1 are skipped, and only the first
                    // window in range sets the color. If none is in range, the arc keeps its
                    // previous color.
                    if (!(fraction3 >= 0.0f) || !(fraction3 <= 1.0f)) {
                        i5++;
                        continue;
                    }
                    int i6 = i5 + spinnerState.colorOffset;
                    int[] iArr = spinnerState.palette.colors;
                    // Palette indices wrap around: with colorOffset 2, window 1 and four colors,
                    // the pair is index 3 and index 0.
                    int length = i6 % iArr.length;
                    int length2 = (length + 1) % iArr.length;
                    int i7 = iArr[length];
                    int i8 = iArr[length2];
                    float interpolation = easing.getInterpolation(fraction3);
                    Arc arc2 = (Arc) ((ArrayList) spinnerState.arcs).get(0);
                    // Alpha is blended as it is, while red, green and blue are raised to the power
                    // 2.2 before blending.
                    float f6 = ((i7 >> 24) & 255) / 255.0f;
                    float pow = (float) Math.pow(((i7 >> 16) & 255) / 255.0f, 2.2d);
                    float pow2 = (float) Math.pow(((i7 >> 8) & 255) / 255.0f, 2.2d);
                    float pow3 = (float) Math.pow((i7 & 255) / 255.0f, 2.2d);
                    float pow4 = (float) Math.pow(((i8 >> 16) & 255) / 255.0f, 2.2d);
                    float pow5 = (float) Math.pow(((i8 >> 8) & 255) / 255.0f, 2.2d);
                    float pow6 = (float) Math.pow((i8 & 255) / 255.0f, 2.2d);
                    float alpha = BundleUtils.lerp(((i8 >> 24) & 255) / 255.0f, f6, interpolation, f6);
                    float red = BundleUtils.lerp(pow4, pow, interpolation, pow);
                    float green = BundleUtils.lerp(pow5, pow2, interpolation, pow2);
                    float blue = BundleUtils.lerp(pow6, pow3, interpolation, pow3);
                    // The exponent 0.4545... is 1/2.2, which returns the blended channels to the
                    // encoded range. They are then scaled to 255, rounded and packed into an ARGB
                    // int with alpha in the top byte.
                    float red2 = (float) Math.pow(red, 0.45454545454545453d) * 255.0f;
                    float green2 = (float) Math.pow(green, 0.45454545454545453d) * 255.0f;
                    float blue2 = (float) Math.pow(blue, 0.45454545454545453d) * 255.0f;
                    int i9 = Math.round(alpha * 255.0f) << 24;
                    int i10 = Math.round(red2) << 16 | i9 | Math.round(green2) << 8;
                    arc2.color = Integer.valueOf(Math.round(blue2) | i10);
                    break;
                }
                ((android.graphics.drawable.Drawable) spinnerState.drawable).invalidateSelf();
                return;
            case 6:
                ((SpinnerState) obj).transition = ((Float) obj2).floatValue();
                return;
            case 7:
                ProgressDrawable progressDrawable = (ProgressDrawable) obj;
                float floatValue = ((Float) obj2).floatValue();
                // Skips the redraw when the value has not changed.
                if (progressDrawable.progress != floatValue) {
                    progressDrawable.progress = floatValue;
                    progressDrawable.invalidateSelf();
                    return;
                }
                return;
            case 8:
                TrimState trimState = (TrimState) obj;
                trimState.progress = ((Float) obj2).floatValue();
                // Needs at least three arcs, laid end to end so they cover 0 to 1 without gaps.
                int i15 = (int) (trimState.progress * 333.0f);
                ((Arc) ((ArrayList) trimState.arcs).get(0)).startAngle = 0.0f;
                // Each arc's end is written into the next arc's start in one assignment, so
                // neighbouring arcs always share an edge.
                float fraction4 = BaseFeatureController.fraction(i15, 0, 667);
                ((Arc) ((ArrayList) trimState.arcs).get(0)).endAngle = ((Arc) ((ArrayList) trimState.arcs).get(1)).startAngle = trimState.easing.getInterpolation(fraction4);
                ((Arc) ((ArrayList) trimState.arcs).get(1)).endAngle = ((Arc) ((ArrayList) trimState.arcs).get(2)).startAngle = trimState.easing.getInterpolation(fraction4 + 0.49925038f);
                ((Arc) ((ArrayList) trimState.arcs).get(2)).endAngle = 1.0f;
                // Once the middle arc's end drops below 1, colors shift one arc along and arc 0
                // takes the current palette color. Clearing the flag makes this happen once per
                // request.
                if (trimState.needsColorCycle) {
                    if (((Arc) ((ArrayList) trimState.arcs).get(1)).endAngle < 1.0f) {
                        ((Arc) ((ArrayList) trimState.arcs).get(2)).color = ((Arc) ((ArrayList) trimState.arcs).get(1)).color;
                        ((Arc) ((ArrayList) trimState.arcs).get(1)).color = ((Arc) ((ArrayList) trimState.arcs).get(0)).color;
                        ((Arc) ((ArrayList) trimState.arcs).get(0)).color = Integer.valueOf(trimState.palette.colors[trimState.paletteIndex]);
                        trimState.needsColorCycle = false;
                    }
                }
                ((android.graphics.drawable.Drawable) trimState.drawable).invalidateSelf();
                return;
            case 9:
                RotationState rotationState = (RotationState) obj;
                rotationState.progress = ((Float) obj2).floatValue();
                // Progress 0.25 gives i16 = 450.
                int i16 = (int) (rotationState.progress * 1800.0f);
                Interpolator[] interpolatorArr = rotationState.interpolators;
                // Arc i reads the offset, duration and interpolator at index 2i for its start and
                // 2i+1 for its end, so those arrays need at least twice as many entries as there
                // are arcs.
                for (int i17 = 0; i17 < ((ArrayList) rotationState.arcs).size(); i17++) {
                    Arc arc3 = (Arc) ((ArrayList) rotationState.arcs).get(i17);
                    int i18 = i17 * 2;
                    int[] iArr2 = RotationState.START_OFFSETS;
                    int i19 = iArr2[i18];
                    int[] iArr3 = RotationState.DURATIONS;
                    float fraction5 = BaseFeatureController.fraction(i16, i19, iArr3[i18]);
                    // Clamping keeps an overshooting interpolator from pushing an edge outside 0
                    // to 1.
                    arc3.startAngle = androidx.core.math.MathUtils.clamp(interpolatorArr[i18].getInterpolation(fraction5), 0.0f, 1.0f);
                    float fraction6 = BaseFeatureController.fraction(i16, iArr2[i18 + 1], iArr3[i18 + 1]);
                    int i20 = i18 + 1;
                    arc3.endAngle = androidx.core.math.MathUtils.clamp(interpolatorArr[i20].getInterpolation(fraction6), 0.0f, 1.0f);
                }
                // Paints every arc the same palette color once per request, then clears the flag.
                if (rotationState.needsColorUpdate) {
                    Iterator it = ((ArrayList) rotationState.arcs).iterator();
                    while (it.hasNext()) {
                        ((Arc) it.next()).color = Integer.valueOf(rotationState.palette.colors[rotationState.paletteIndex]);
                    }
                    rotationState.needsColorUpdate = false;
                }
                ((android.graphics.drawable.Drawable) rotationState.drawable).invalidateSelf();
                return;
            case 10:
                ((SwitchCompat) obj).setThumbPosition(((Float) obj2).floatValue());
                return;
            case 11:
                View view4 = (View) obj;
                float floatValue2 = ((Float) obj2).floatValue();
                // Writes through the same ViewUtils helper that get reads from.
                ViewUtils.offsetHelper.setOffset(view4, floatValue2);
                return;
            default:
                ((View) obj).setClipBounds((Rect) obj2);
                return;
        }
    }
}
