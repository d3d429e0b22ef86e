/*
 * Pairs a class with a ServiceHandler; both are fixed at construction, and neither is checked for
 * null.
 */
package unnamed;

public final class TypedHandler {

    public final Class handledType;
    public final ServiceHandler handler;

    public TypedHandler(Class handledType, ServiceHandler handler) {
        this.handledType = handledType;
        this.handler = handler;
    }
}
