/*
 * Final subclass of DataSource2 that passes an object and an index up.
 */
package unnamed;

public final class ObjectIndexKey extends DataSource2{
    public ObjectIndexKey(Object object, int index) {
        super(object, index);
    }
}
