/*
 * Reads a Lottie animated property from a JSON stream into a list of keyframes, then links each
 * keyframe to the next one. parseKeyframes reads the object's "k" entry, which can hold a plain
 * value, an array of keyframe objects or a numeric array. It hands each of these to
 * SingleKeyframeParser, then setupKeyframes fills in end frames and end values from the following
 * keyframe.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import java.io.IOException;
import java.util.ArrayList;

public abstract class KeyframeParser {
    public static final ConsumeCallback keyNames = ConsumeCallback.jsonStringArray("k");

    public static ArrayList parseKeyframes(JsonStreamReader reader, AnimationComposition composition, float scale, ValueReader valueReader, boolean multiDimensional) throws IOException {
        ArrayList keyframes = new ArrayList();
        // A string in place of the object is an expression: it only adds a warning and yields an
        // empty list, and the string is left unread.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // keyNames holds only "k", so selectName returns 0 for it and every other key is
            // skipped.
            if (reader.selectName(keyNames) != 0) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                // A number as the first element means the array is one value, read as a single
                // keyframe with the flag false. Otherwise each element is read as its own keyframe
                // with the flag true.
                if (reader.peek() == JsonToken.NUMBER) {
                    keyframes.add(SingleKeyframeParser.parse(reader, composition, scale, valueReader, false, multiDimensional));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(SingleKeyframeParser.parse(reader, composition, scale, valueReader, true, multiDimensional));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(SingleKeyframeParser.parse(reader, composition, scale, valueReader, false, multiDimensional));
            }
        }
        reader.endObject();
        setupKeyframes(keyframes);
        return keyframes;
    }

    /**
     * Each keyframe except the last ends where the next one starts. For example, start frames 0,
     * 10 and 25 give end frames 10 and 25, and the last keyframe keeps its own end frame.
     */
    public static void setupKeyframes(ArrayList list) {
        int lastIndex;
        int size = list.size();
        int index = 0;
        while (true) {
            lastIndex = size - 1;
            if (index >= lastIndex) {
                break;
            }
            Keyframe keyframe = (Keyframe) list.get(index);
            index++;
            Keyframe nextKeyframe = (Keyframe) list.get(index);
            keyframe.endFrame = nextKeyframe.startFrame;
            // A missing end value is borrowed from the next start value, and only then is a bezier
            // keyframe's path rebuilt.
            if (keyframe.endValue == null) {
                Object nextStartValue = nextKeyframe.startValue;
                if (nextStartValue != null) {
                    keyframe.endValue = nextStartValue;
                    if (keyframe instanceof BezierPathKeyframe) {
                        ((BezierPathKeyframe) keyframe).buildPath();
                    }
                }
            }
        }
        // An empty list makes lastIndex -1 and has no last keyframe.
        if (lastIndex < 0) {
            return;
        }
        Keyframe lastKeyframe = (Keyframe) list.get(lastIndex);
        // A trailing keyframe that lacks a start or end value is dropped, but never when it is the
        // only keyframe.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && list.size() > 1) {
            list.remove(lastKeyframe);
        }
    }
}
