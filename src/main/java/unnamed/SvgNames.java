/*
 * Precomputed key sets for Lottie's moshi JsonReader. They are used with selectName, which returns
 * a name's index in the array.
 */
package unnamed;

public abstract class SvgNames
{

    /**
     * Indices follow array order: ch is 0 and data is 5.
     */
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options attributeNames = com.airbnb.lottie.parser.moshi.JsonReader.Options.of(new String[] {
        "ch", "size", "w", "style", "fFamily", "data"
    });
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options shapeNames;

    static
    {
        shapeNames = com.airbnb.lottie.parser.moshi.JsonReader.Options.of(new String[] {
            "shapes"
        });
    }
}
