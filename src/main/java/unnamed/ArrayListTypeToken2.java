/*
 * Empty subclass that fixes AsyncResult's type argument to ArrayList<AlertMessage>.
 */
package unnamed;

import java.util.ArrayList;

class ArrayListTypeToken2 extends AsyncResult<ArrayList<AlertMessage>> {
    public ArrayListTypeToken2() {
    }
}
