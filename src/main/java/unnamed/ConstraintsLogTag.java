/*
 * Holds a zero constant. Loading the class builds the WorkConstraintsTracker log tag and checks
 * that it is not null.
 */
package unnamed;

public abstract class ConstraintsLogTag {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Preconditions2.checkNotNullExpressionValue(Registry.tagWithPrefix("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
    }
}
