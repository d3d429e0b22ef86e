/*
 * Subclass of AsyncResult typed to ArrayList<PageTemplate>, adding no members.
 */
package unnamed;

import java.util.ArrayList;

class PageListTypeToken extends AsyncResult<ArrayList<PageTemplate>> {
    public PageListTypeToken() {
    }
}
