/*
 * Builds animation keyframes from a streaming JSON reader. parseKeyframe dispatches to one of
 * three readers: animated, animated with separate per-dimension easing, or a single static value.
 * The animated readers collect start frame, start and end values, easing control points, a hold
 * flag and path control points, then choose an interpolator. createInterpolator turns a pair of
 * control points into a PathInterpolator and memoises it per clamped point pair, in a shared cache
 * guarded by the class lock and holding weak references.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.google.gson.JsonParseException;
import java.lang.ref.WeakReference;

public abstract class KeyframeParser2 {

    /**
     * Shared by every linear keyframe and by every hold keyframe.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * selectName returns the index of the matched key in this list, which numbers the switch cases
     * below, for example "h" is case 5.
     */
    public static final ConsumeCallback NAMES = ConsumeCallback.jsonStringArray(
            "t", "s", "e", "o", "i", "h", "to", "ti"
    );
    public static final ConsumeCallback POINT_NAMES = ConsumeCallback.jsonStringArray("x", "y");

    /**
     * Created lazily on the first createInterpolator call. It is only touched inside synchronized
     * (KeyframeParser2.class).
     */
    public static IntKeyCache interpolatorCache;

    public static Keyframe parseKeyframe(JsonStreamReader reader, ImageAssetManager composition, float scale, ShapeParser valueParser, boolean isDp, boolean isSplit) throws JsonParseException {
        // With isDp false the value is read as one static keyframe whatever isSplit says, and
        // isSplit only matters when isDp is true.
        if (isDp && isSplit) {
            return parseMultiDimensionalKeyframe(composition, reader, scale, valueParser);
        } else if (isDp) {
            return parseKeyframe(composition, reader, scale, valueParser);
        } else {
            return parseStaticValue(reader, scale, valueParser);
        }
    }

    private static Keyframe parseKeyframe(ImageAssetManager composition, JsonStreamReader reader, float scale, ShapeParser valueParser) throws JsonParseException {
        Object startValue = null;
        Object endValue = null;

        float startFrame = 0f;
        boolean h = false;

        Interpolator interpolator;
        PointF cp1 = null;
        PointF cp2 = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // Easing control points are read with scale 1, while the path control points
                    // below use the caller's scale.
                    cp1 = PointParser.parse(reader, 1f);
                    break;
                case 4:
                    cp2 = PointParser.parse(reader, 1f);
                    break;
                case 5:
                    // Only the number 1 turns hold on, and any other integer leaves it off.
                    h = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = PointParser.parse(reader, scale);
                    break;
                case 7:
                    pathCp2 = PointParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // A hold keyframe keeps its start value to the end and ignores any easing points. Without
        // both easing points the keyframe falls back to linear.
        if (h) {
            endValue = startValue;
            interpolator = LINEAR_INTERPOLATOR;
        } else if (cp1 != null && cp2 != null) {
            interpolator = createInterpolator(cp1, cp2);
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }

        Keyframe keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathControlPoint1 = pathCp1;
        keyframe.pathControlPoint2 = pathCp2;
        return keyframe;
    }

    private static Keyframe parseMultiDimensionalKeyframe(ImageAssetManager composition, JsonStreamReader reader, float scale,
                                                          ShapeParser valueParser) throws JsonParseException {
        PointF cp1 = null;
        PointF cp2 = null;

        float startFrame = 0f;
        Object startValue = null;
        Object endValue = null;

        boolean h = false;

        PointF outCp1 = null;
        PointF inCp1 = null;
        PointF outCp2 = null;
        PointF inCp2 = null;

        PointF pathCp1 = null;
        PointF pathCp2 = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // A plain point gives one easing curve for every dimension. An object instead
                    // carries x and y separately, and each of them may have a different value per
                    // dimension.
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        float outXnew = 0f, outYnew = 0f, outXnew2 = 0f, outYnew2 = 0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(POINT_NAMES)) {
                                case 0:
                                    // A bare number serves both dimensions. In an array, the first
                                    // number is for the first dimension and a second number, if
                                    // present, for the second; otherwise the first is reused. So
                                    // {"x":[0.2,0.4],"y":0.5} gives outCp1 (0.2, 0.5) and outCp2
                                    // (0.4, 0.5).
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        outXnew = (float) reader.nextDouble();
                                        outXnew2 = outXnew;
                                    } else {
                                        reader.beginArray();
                                        outXnew = (float) reader.nextDouble();
                                        if (reader.peek() == JsonToken.NUMBER) {
                                            outXnew2 = (float) reader.nextDouble();
                                        } else {
                                            outXnew2 = outXnew;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        outYnew = (float) reader.nextDouble();
                                        outYnew2 = outYnew;
                                    } else {
                                        reader.beginArray();
                                        outYnew = (float) reader.nextDouble();
                                        if (reader.peek() == JsonToken.NUMBER) {
                                            outYnew2 = (float) reader.nextDouble();
                                        } else {
                                            outYnew2 = outYnew;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        outCp1 = new PointF(outXnew, outYnew);
                        outCp2 = new PointF(outXnew2, outYnew2);
                        reader.endObject();
                    } else {
                        // The non-object form fills cp1, the control point shared by both
                        // dimensions.
                        cp1 = PointParser.parse(reader, scale);
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        float inXnew = 0f, inYnew = 0f, inXnew2 = 0f, inYnew2 = 0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(POINT_NAMES)) {
                                case 0:
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        inXnew = (float) reader.nextDouble();
                                        inXnew2 = inXnew;
                                    } else {
                                        reader.beginArray();
                                        inXnew = (float) reader.nextDouble();
                                        if (reader.peek() == JsonToken.NUMBER) {
                                            inXnew2 = (float) reader.nextDouble();
                                        } else {
                                            inXnew2 = inXnew;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        inYnew = (float) reader.nextDouble();
                                        inYnew2 = inYnew;
                                    } else {
                                        reader.beginArray();
                                        inYnew = (float) reader.nextDouble();
                                        if (reader.peek() == JsonToken.NUMBER) {
                                            inYnew2 = (float) reader.nextDouble();
                                        } else {
                                            inYnew2 = inYnew;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        inCp1 = new PointF(inXnew, inYnew);
                        inCp2 = new PointF(inXnew2, inYnew2);
                        reader.endObject();
                    } else {
                        cp2 = PointParser.parse(reader, scale);
                    }
                    break;
                case 5:
                    h = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = PointParser.parse(reader, scale);
                    break;
                case 7:
                    pathCp2 = PointParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Precedence is hold, then shared control points, then the per-dimension points.
        // Incomplete points leave the linear default.
        Interpolator interpolator = LINEAR_INTERPOLATOR;
        Interpolator inInterpolator = null, outInterpolator = null;
        if (h) {
            endValue = startValue;
        } else if (cp1 != null && cp2 != null) {
            interpolator = createInterpolator(cp1, cp2);
        } else if (outCp1 != null && outCp2 != null && inCp1 != null && inCp2 != null) {
            // Each curve pairs the out and in points of one dimension. The first curve uses the
            // first numbers and the second curve uses the second numbers.
            inInterpolator = createInterpolator(outCp1, inCp1);
            outInterpolator = createInterpolator(outCp2, inCp2);
            interpolator = null;
        }

        Keyframe keyframe;

        // Both per-dimension interpolators are set only by the split branch above, so the null
        // interpolator from that branch never reaches the single-interpolator constructor.
        if (inInterpolator != null && outInterpolator != null) {
            keyframe = new Keyframe(composition, startValue, endValue, inInterpolator, outInterpolator, startFrame);
        } else {
            keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
        }

        keyframe.pathControlPoint1 = pathCp1;
        keyframe.pathControlPoint2 = pathCp2;

        return keyframe;
    }

    private static Keyframe parseStaticValue(JsonStreamReader reader, float scale,
                                             ShapeParser valueParser) throws JsonParseException {
        // The value parser consumes the JSON directly, with no surrounding keyframe object. The
        // resulting keyframe is built from that value alone.
        Object value = valueParser.parse(reader, scale);
        return new Keyframe(value);
    }

    public static Interpolator createInterpolator(PointF cp1, PointF cp2) {
        // The caller's points are clamped in place, so they keep the clamped values afterwards. x
        // is limited to -1..1 and y to -100..100, so (0.5, 150) becomes (0.5, 100).
        cp1.x = MathUtils.clamp(cp1.x, -1f, 1f);
        cp1.y = MathUtils.clamp(cp1.y, -100f, 100f);
        cp2.x = MathUtils.clamp(cp2.x, -1f, 1f);
        cp2.y = MathUtils.clamp(cp2.y, -100f, 100f);

        // cache key built from the clamped control points
        int hash;
        // The key combines the bit patterns of all four components in order, so every component
        // and its position count, and no value is truncated.
        hash = 17;
        // Equal clamped points always produce equal keys. Distinct points can share a key, and
        // that key then returns whichever interpolator was cached under it.
        hash = 31 * hash + Float.floatToIntBits(cp1.x);
        hash = 31 * hash + Float.floatToIntBits(cp1.y);
        hash = 31 * hash + Float.floatToIntBits(cp2.x);
        hash = 31 * hash + Float.floatToIntBits(cp2.y);

        WeakReference<?> interpolator;
        synchronized (KeyframeParser2.class) {
            if (interpolatorCache == null) {
                interpolatorCache = new IntKeyCache();
            }
            interpolator = (WeakReference<?>) interpolatorCache.get(hash);
        }
        // A hit needs both a stored reference and a referent that has not been garbage-collected.
        // A cleared reference is treated as a miss and rebuilt.
        Interpolator cached = interpolator != null ? (Interpolator) interpolator.get() : null;
        if (interpolator != null && cached != null) {
            return cached;
        }

        // Built outside the lock, so two threads missing on the same key can each build one, and
        // the later put replaces the earlier entry.
        Interpolator interpolator1;
        try {
            interpolator1 = new PathInterpolator(cp1.x, cp1.y, cp2.x, cp2.y);

        } catch (IllegalArgumentException e) {
            // Only this exact message triggers the retry, which raises a negative cp2.x to 0
            // before building again. Any other IllegalArgumentException yields a new linear
            // interpolator.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                interpolator1 = new PathInterpolator(Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
            } else {
                interpolator1 = new LinearInterpolator();
            }
        }

        try {
            WeakReference<Interpolator> weakInterpolator = new WeakReference<>(interpolator1);
            synchronized (KeyframeParser2.class) {
                // The cache stores a weak reference, so an entry lasts only while some keyframe
                // still holds that interpolator.
                interpolatorCache.put(hash, weakInterpolator);
            }
        }catch (ArrayIndexOutOfBoundsException ignored){
        }

        return interpolator1;
    }
}
