package unnamed;

public class ClassResolver extends TypeProvider {
    public final Class type;

    /**
     * type is OptionalType.class unless reading its static field throws an Exception, in which
     * case it is null.
     */
    public ClassResolver() {
        Class cls;
        try {
            cls = OptionalType.class;
            // Reading a static field forces the class to load
            int marker = OptionalType.marker;
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.type = cls;
    }

    @Override
    public Class getType() {
        return this.type;
    }
}
