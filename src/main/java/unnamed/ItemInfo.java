/*
 * Mutable holder of three integers; toString prints, for example, Item{id=1, counter=2, size=3}.
 */
package unnamed;

public final class ItemInfo {
    public int id;
    public int counter;
    public int size;

    @Override
    public String toString() {
        return "Item{" +
                "id=" + id +
                ", counter=" + counter +
                ", size=" + size +
                '}';
    }
}
