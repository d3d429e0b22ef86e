/*
 * Carries ArrayList<PageDesign> as a runtime type so Gson can deserialize lists of it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class JsonListTypeToken extends TypeToken<ArrayList<PageDesign>> {
    public JsonListTypeToken() {
    }
}
