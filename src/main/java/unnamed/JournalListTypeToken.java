/*
 * TypeToken subclass whose type argument fixes ArrayList of PageTemplate.
 */
package unnamed;

import java.util.ArrayList;

class JournalListTypeToken extends TypeToken<ArrayList<PageTemplate>> {
    public JournalListTypeToken() {}
}
