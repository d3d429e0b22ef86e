package unnamed;

public class FabComponentProvider extends FabClassProvider {
    public final Class type;

    /**
     * type stays null if touching FabComponent throws an Exception. Errors still propagate,
     * because only Exception is caught.
     */
    public FabComponentProvider() {
        Class cls = null;
        try {
            Class loaded = FabComponent.class;
            // reading a static field forces the class to be loaded and initialized
            int marker = FabComponent.marker;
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
