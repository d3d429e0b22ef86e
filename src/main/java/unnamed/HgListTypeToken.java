/*
 * Empty subclass that fixes AsyncResult's type argument as ArrayList<PageTemplate>, which its
 * generic superclass keeps at runtime.
 */
package unnamed;

import java.util.ArrayList;

class HgListTypeToken extends AsyncResult<ArrayList<PageTemplate>> {

    public HgListTypeToken() {
    }
}
