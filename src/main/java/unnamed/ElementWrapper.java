/*
 * Serializable mutable holder for one int, printed as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class ElementWrapper implements Serializable {
    public int element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
