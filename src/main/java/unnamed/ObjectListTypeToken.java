package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassed so Gson keeps the generic ArrayList<PageDesign> type, which erasure would otherwise
 * lose.
 */
class ObjectListTypeToken extends TypeToken<ArrayList<PageDesign>> {
    public ObjectListTypeToken() {
    }
}
