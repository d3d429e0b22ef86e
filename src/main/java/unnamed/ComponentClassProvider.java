package unnamed;

public class ComponentClassProvider extends ClassProvider {
    public final Class type;

    public ComponentClassProvider() {
        Class cls = null;
        try {
            Class loaded = ProvidedComponent.class;
            // reading a static field forces the class to be loaded and initialized
            int marker = ProvidedComponent.marker;
            cls = loaded;
        } catch (Exception | LinkageError unused) {
        }
        this.type = cls;
    }

    @Override
    public Class getType() {
        return this.type;
    }
}
