/*
 * Mutable record of an id, counter and size; toString renders it as Item{id=…, counter=…, size=…}.
 */
package unnamed;

public final class CounterItem {
    public int id;
    public int counter;
    public int size;

    @Override
    public final String toString() {
        return TextBuilders.appendAndClose(new StringBuilder("Item{id=").append(this.id).append(", counter=").append(this.counter).append(", size="), this.size, '}');
    }
}
