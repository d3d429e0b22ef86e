/*
 * Single shared instance of a CloneableBase subclass that adds no members.
 */
package unnamed;

public final class SharedDefaults extends CloneableBase {

    public static final SharedDefaults INSTANCE = new SharedDefaults();

}
