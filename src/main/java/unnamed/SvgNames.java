package unnamed;

public abstract class SvgNames
{

    /**
     * Fixed key lists, built once at class load, in the order written here.
     */
    public static final PlannerCallback attributeNames = PlannerCallback.jsonStringArray(new String[] {
        "ch", "size", "w", "style", "fFamily", "data"
    });
    public static final PlannerCallback shapeNames;

    static
    {
        shapeNames = PlannerCallback.jsonStringArray(new String[] {
            "shapes"
        });
    }
}
