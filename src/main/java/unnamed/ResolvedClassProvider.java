package unnamed;

public class ResolvedClassProvider extends ClassProvider {
    public final Class type;

    /**
     * type is ProbedClass or null; a failure while loading is caught, and getType then returns
     * null.
     */
    public ResolvedClassProvider() {
        Class resolvedClass;
        try {
            resolvedClass = ProbedClass.class;
            // Touch a static member so the class is actually loaded
            int marker = ProbedClass.marker;
        } catch (Exception unused) {
            resolvedClass = null;
        }
        type = resolvedClass;
    }

    @Override
    public Class getType() {
        return type;
    }
}
