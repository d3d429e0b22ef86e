/*
 * TypeToken subclass whose type argument fixes ArrayList of PageTemplate.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class JournalListTypeToken extends TypeToken<ArrayList<PageTemplate>> {
    public JournalListTypeToken() {}
}
