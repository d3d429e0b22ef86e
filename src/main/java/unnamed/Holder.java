/*
 * Keeps one HeldValue, passed in at construction, in a final field.
 */
package unnamed;

public final class Holder {

    public final HeldValue value;

    public Holder(HeldValue callback) {
        super();
        this.value = callback;
    }
}
