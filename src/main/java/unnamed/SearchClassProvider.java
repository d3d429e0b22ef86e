package unnamed;

public class SearchClassProvider extends AutoCompleteTextViewTarget {
    public final Class resolvedClass;

    /**
     * Resolved once. getViewClass returns null if resolving threw an Exception.
     */
    public SearchClassProvider() {
        Class cls;
        try {
            cls = OptionalClassStub.class;
            // Reading the static field forces the class to load
            int marker = OptionalClassStub.marker;
        } catch (Exception e) {
            cls = null;
        }
        this.resolvedClass = cls;
    }

    @Override
    public Class getViewClass() {
        return this.resolvedClass;
    }
}
