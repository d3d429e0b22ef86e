/*
 * A Gson type token that keeps HashMap<String, List<String>> as the full generic type, so
 * deserialization can see the generic type despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

class StringListMapTypeToken extends TypeToken<HashMap<String, List<String>>> {
    public StringListMapTypeToken() {}
}
