/*
 * Contract for a positioned item collection that accepts a PageTransformer listener.
 */
package unnamed;

public interface ItemSource {
    void clear();

    int getCount();

    int getPosition();

    boolean isEmpty2();

    void registerObserver(PageTransformer listener);

    void setPosition(int position);
}
