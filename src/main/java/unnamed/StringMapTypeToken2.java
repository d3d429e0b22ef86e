/*
 * Subclassing TypeToken keeps the generic type HashMap<String,String> at runtime, so Gson can read
 * JSON objects into string maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken2 extends TypeToken<HashMap<String, String>>{ };
