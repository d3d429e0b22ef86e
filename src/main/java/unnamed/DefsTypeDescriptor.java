/*
 * Vector group whose name, as getName reports it, is always "defs".
 */
package unnamed;

public final class DefsTypeDescriptor extends VectorGroup implements Renderable {
    public DefsTypeDescriptor() {
    }

    @Override
    public final String getName() {
        return "defs";
    }
}
