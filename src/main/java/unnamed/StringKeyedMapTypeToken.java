/*
 * Captures HashMap<String, CalData> as a full generic type for Gson deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringKeyedMapTypeToken extends TypeToken<HashMap<String, CalData>> {
    public StringKeyedMapTypeToken() {
    }
}
