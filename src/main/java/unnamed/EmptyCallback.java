/*
 * EventCallback implementation with no fields and no methods of its own.
 */
package unnamed;

public final class EmptyCallback implements EventCallback {

    public EmptyCallback() {
        super();
    }
}
