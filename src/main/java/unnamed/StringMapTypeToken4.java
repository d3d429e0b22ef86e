/*
 * Captures the generic type HashMap<String, String> so Gson can deserialize into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken4 extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken4() {
    }
}
