/*
 * Subclass that fixes AsyncResult's type argument to an ArrayList of PageTemplate.
 */
package unnamed;

import java.util.ArrayList;

class ListTypeToken extends AsyncResult<ArrayList<PageTemplate>> {
    public ListTypeToken() {}
}
