package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

// This defines a TypeToken for Map<String, String>
class StringMapTypeToken extends TypeToken<Map<String, String>> {
    /**
     * Gson needs a subclass instance to capture the generic Map type at runtime.
     */
    public StringMapTypeToken() {}
}
