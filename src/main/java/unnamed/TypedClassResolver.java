/*
 * Exposes IntConstants as the view class, or null when loading it and reading its static value
 * throws an Exception.
 */
package unnamed;

public final class TypedClassResolver extends CheckedTextViewMatcher {

    public final Class targetClass;

    public TypedClassResolver() {
        Class<IntConstants> resolved;
        try {
            resolved = IntConstants.class;
            // The read forces class initialization inside the try.
            int probe = IntConstants.value;
        } catch (Exception | LinkageError e) {
            resolved = null;
        }
        targetClass = resolved;
    }

    @Override public final Class viewClass() {
        return targetClass;
    }
}
