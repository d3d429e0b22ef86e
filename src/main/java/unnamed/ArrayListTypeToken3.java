/*
 * Empty subclass that fixes AsyncResult's type argument to ArrayList of AlertMessage.
 */
package unnamed;

import java.util.ArrayList;

class ArrayListTypeToken3 extends AsyncResult<ArrayList<AlertMessage>> {
    public ArrayListTypeToken3() {
    }
}
