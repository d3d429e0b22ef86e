/*
 * Abstract callbacks taking a ChangeObserver, one for an add and one for a removal.
 */
package unnamed;

public abstract class ListChangeListener {
    public abstract void onAdd(ChangeObserver observer);

    public abstract void onRemove(ChangeObserver observer);
}
