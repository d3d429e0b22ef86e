package unnamed;

/**
 * Base of BaseWidget: holds the flags its subclasses pass up (BaseWidget always passes 0).
 */
public abstract class InspectorCommands {
    public final int flags;

    public InspectorCommands(int flags) {
        this.flags = flags;
    }
}
