/*
 * Reads one layer-transform JSON object, keyed by short property names, into animatable values and
 * packs them into a ShapeContentData. The switch in parseShapeContent matches each name by its
 * index in PROPERTY_NAMES and hands the value to a keyframe or vector parser. Once reading is
 * done, values that only restate an identity transform are set to null: a zero anchor, a zero
 * position, zero rotations, a scale of (1, 1) and zero skews. ensureFirstKeyframe runs on the
 * rotation values while parsing so that the later zero checks can read a first keyframe.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.manager.ImageAssetManager;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import java.io.IOException;
import android.graphics.PointF;

import java.util.List;

public abstract class ShapeContentParser
{

    /**
     * Inside the anchor object only "k" is matched (index 0); every other name there is skipped.
     */
    public static final ConsumeCallback KEY_NAMES = ConsumeCallback.toFieldKey("k");
    /**
     * Each name's position in this list is its case label in the parseShapeContent switch (a=0,
     * p=1, s=2, rz=3 … ry=11), so reordering it changes which field a key fills.
     */
    public static final ConsumeCallback PROPERTY_NAMES = ConsumeCallback.toFieldKey("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");

    /**
     * Edits the value's own keyframe list in place: an empty list gets one keyframe with start and
     * end 0 and assetManager.endFrame, and a first keyframe whose start value is null is replaced
     * by that keyframe. Afterwards the list has a first keyframe with a Float start, which
     * isNullOrZeroValue reads.
     */
    public static void ensureFirstKeyframe(AnimatableValue value, ImageAssetManager assetManager)
    {
        List list = (List) value.keyframes;
        if (list.isEmpty())
        {
            list.add(new Keyframe(assetManager, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F, Float.valueOf(assetManager.endFrame)));
            return;
        }
        if (((Keyframe) list.get(0)).startValue == null)
        {
            list.set(0, new Keyframe(assetManager, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F, Float.valueOf(assetManager.endFrame)));
        }
    }

    /**
     * Because && binds before ||, this is true for null, or for a static value whose first
     * keyframe starts at 0. A static rotation of 0 returns true and is dropped, but an animated
     * rotation that starts at 0 is kept. The list must be non-empty with a Float start value.
     */
    public static boolean isNullOrZeroValue(AnimatableValue value)
    {
        return value == null || value.isStatic() && ((Float) ((Keyframe) ((List) value.keyframes).get(0)).startValue).floatValue() == 0.0F;
    }

    public static ShapeContentData parseShapeContent(JsonReader reader, ImageAssetManager assetManager) throws IOException
    {
        boolean wrappedInObject = true;
        // The properties may come bare or wrapped in an object; braces are consumed only when the
        // next token is BEGIN_OBJECT.
        if (reader.peek() != JsonToken.BEGIN_OBJECT)
        {
            wrappedInObject = false;
        }
        if (wrappedInObject)
        {
            reader.beginObject();
        }
        TypeAdapterList anchorPoint = null;
        AnimatablePosition position = null;
        AnimatableValue rotation = null;
        ScaleAnimatable scale = null;
        AnimatableValue skew = null;
        AnimatableValue skewAngle = null;
        AnimatableValue rotationX = null;
        AnimatableValue rotationY = null;
        AnimatableValue rotationZ = null;
        ScaleAnimatable opacity = null;
        AnimatableValue startOpacity = null;
        AnimatableValue endOpacity = null;
        while (reader.hasNext())
        {
            switch (reader.selectName(PROPERTY_NAMES))
            {
            case 0:
                // The anchor is an object whose "k" entry holds the keyframes.
                reader.beginObject();
                while (reader.hasNext())
                {
                    // Unmatched names inside the anchor object are skipped as name and value
                    // together, so the reader stays aligned.
                    if (reader.selectName(KEY_NAMES) != 0)
                    {
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    }
                    anchorPoint = KeyframesParser.parseKeyframes(reader, assetManager);
                }
                reader.endObject();
                continue;

            case 1: // position
                position = KeyframesParser.parseAnimatableValue(reader, assetManager);
                continue;

            case 2: // scale
                scale = new ScaleAnimatable(KeyframeParser.parseKeyframes(reader, assetManager, 1.0F, Logger3.LINEAR_CURVE, false), 4);
                continue;

            case 3: // rotation z
                rotationZ = Logger2.parseVector(reader, assetManager, false);
                // Each rotation value is given a first keyframe here, so the isNullOrZeroValue
                // checks below can unbox its start value.
                ensureFirstKeyframe(rotationZ, assetManager);
                continue;

            case 4: // rotation
                rotation = Logger2.parseVector(reader, assetManager, false);
                ensureFirstKeyframe(rotation, assetManager);
                continue;

            case 5: // opacity
                opacity = Logger2.parseShape(reader, assetManager);
                continue;

            case 6: // starting opacity
                startOpacity = Logger2.parseVector(reader, assetManager, false);
                continue;

            case 7: // ending opacity
                endOpacity = Logger2.parseVector(reader, assetManager, false);
                continue;

            case 8: // skew
                skew = Logger2.parseVector(reader, assetManager, false);
                continue;

            case 9: // skew angle
                skewAngle = Logger2.parseVector(reader, assetManager, false);
                continue;

            case 10: // rotation x
                rotationX = Logger2.parseVector(reader, assetManager, false);
                ensureFirstKeyframe(rotationX, assetManager);
                continue;

            case 11: // rotation y
                rotationY = Logger2.parseVector(reader, assetManager, false);
                ensureFirstKeyframe(rotationY, assetManager);
                continue;

            // Keys outside PROPERTY_NAMES are skipped with their values.
            default:
                reader.skipName();
                reader.skipValue();
                continue;
            }
        }
        // Only the object opened above is closed, which keeps the reader's nesting balanced for
        // the caller.
        if (wrappedInObject)
        {
            reader.endObject();
        }
        // The anchor is dropped when it is absent or holds a single entry at (0, 0).
        if (anchorPoint == null || anchorPoint.isSingleEntry() && ((PointF) ((Keyframe) anchorPoint.keyframes.get(0)).startValue).equals(0.0F, 0.0F))
        {
            anchorPoint = null;
        }
        // Position is kept if it is a StaticPosition, is animated, or starts somewhere other than
        // (0, 0); a static (0, 0) of any other type becomes null.
        if (!(position != null && (position instanceof StaticPosition || !position.isStatic() || !((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F))))
        {
            position = null;
        }
        if (isNullOrZeroValue(rotation))
        {
            rotation = null;
        }
        // A static scale of exactly (1, 1) is an identity transform and is dropped; an animated
        // scale is always kept.
        if (scale != null)
        {
            if (scale.isStatic())
            {
                PointFHolder pointfholder = (PointFHolder) ((Keyframe) ((List) scale.keyframes).get(0)).startValue;
                if (pointfholder.x == 1.0F && pointfholder.y == 1.0F)
                {
                    scale = null;
                }
            }
        } else
        {
            scale = null;
        }
        // Skew and skew angle survive only if they are animated or start at a nonzero value.
        if (!(skew != null && (!skew.isStatic() || ((Float) ((Keyframe) ((List) skew.keyframes).get(0)).startValue).floatValue() != 0.0F)))
        {
            skew = null;
        }
        if (!(skewAngle != null && (!skewAngle.isStatic() || ((Float) ((Keyframe) ((List) skewAngle.keyframes).get(0)).startValue).floatValue() != 0.0F)))
        {
            skewAngle = null;
        }
        if (isNullOrZeroValue(rotationX))
        {
            rotationX = null;
        }
        if (isNullOrZeroValue(rotationY))
        {
            rotationY = null;
        }
        if (isNullOrZeroValue(rotationZ))
        {
            rotationZ = null;
        }
        // Opacity and the start and end opacities are passed through without any default
        // filtering.
        return new ShapeContentData(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle, rotationX, rotationY, rotationZ);
    }
}
