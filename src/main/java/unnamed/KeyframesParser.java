/*
 * Parses an animated property from Lottie JSON. parseAnimatableValue reads an object whose "k"
 * member holds keyframes and whose "x" and "y" members hold separate per-axis values.
 * parseKeyframes turns the "k" value into a TypeAdapterList, treating an array as a sequence of
 * keyframes and anything else as one static value.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.manager.ImageAssetManager;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import java.io.IOException;
import java.util.ArrayList;

public abstract class KeyframesParser {
    /**
     * Indices returned by selectName follow this order: 0 for k, 1 for x, 2 for y.
     */
    public static final ConsumeCallback JSON_NAMES = ConsumeCallback.jsonStringArray("k", "x", "y");
    
    public static TypeAdapterList parseKeyframes(JsonReader reader, ImageAssetManager composition) throws IOException {
        ArrayList<Keyframe> keyframes = new ArrayList<>();
        
        // Parse based on the JSON structure
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            
            while (reader.hasNext()) {
                // Check if we're dealing with a Keyframe object rather than a plain value
                boolean isKeyframeObject = reader.peek() == JsonToken.BEGIN_OBJECT;
                
                // Parse the keyframe
                Keyframe keyframe = KeyframeParser2.parseKeyframe(
                    reader, 
                    composition, 
                    Utils.dpScale(),
                    Logger3.DEFAULT,
                    isKeyframeObject, 
                    false
                );
                
                // Every array element goes to KeyframeParser2 with a flag saying whether it is a
                // JSON object, and each result is wrapped in a BezierPathKeyframe bound to the
                // composition.
                keyframes.add(new BezierPathKeyframe(composition, keyframe));
            }
            
            reader.endArray();
            // setupKeyframes receives the complete list after endArray; the static branch below
            // skips it.
            KeyframeParser.setupKeyframes(keyframes);
        } else {
            // Handle static value
            Keyframe staticKeyframe = new Keyframe(PointListParser.parseFloatValue(reader, Utils.dpScale()));
            // A non-array value becomes a single Keyframe built by PointListParser.parseFloatValue
            // at the dp scale, without a BezierPathKeyframe wrapper.
            keyframes.add(staticKeyframe);
        }
        
        return new TypeAdapterList(keyframes);
    }
    
    public static AnimatableProperty parseAnimatableValue(JsonReader reader, ImageAssetManager composition) throws IOException {
        reader.beginObject();
        
        TypeAdapterList keyframeList = null;
        AnimatableValue xDimension = null;
        AnimatableValue yDimension = null;
        boolean isExpression = false;
        
        // The loop stops on END_OBJECT and unknown names are skipped together with their values,
        // so members may come in any order.
        while (reader.peek() != JsonToken.END_OBJECT) {
            int propertyIndex = reader.selectName(JSON_NAMES);
            
            switch (propertyIndex) {
                case 0:
                    keyframeList = parseKeyframes(reader, composition);
                    break;
                    
                case 1:
                    // A string for x or y is taken as an expression: it is skipped, that axis
                    // stays null, and one warning is recorded after the object however many
                    // expressions were seen.
                    if (reader.peek() != JsonToken.STRING) {
                        xDimension = Logger2.parseVector(reader, composition, true);
                    } else {
                        reader.skipValue();
                        isExpression = true;
                    }
                    break;
                    
                case 2:
                    if (reader.peek() != JsonToken.STRING) {
                        yDimension = Logger2.parseVector(reader, composition, true);
                    } else {
                        reader.skipValue();
                        isExpression = true;
                    }
                    break;
                    
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        
        reader.endObject();
        
        if (isExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        
        // When k is present it wins and any parsed x and y are discarded; otherwise both axes go
        // into SeparateDimensionsValue, either of which may be null if its member was absent or a
        // string.
        if (keyframeList != null) {
            return keyframeList;
        }
        
        return new SeparateDimensionsValue(xDimension, yDimension);
    }
}
