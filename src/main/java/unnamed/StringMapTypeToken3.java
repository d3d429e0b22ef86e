/*
 * Gson type token that captures HashMap<String, String> for generic deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken3 extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken3() {
    }
}
