/*
 * A Gson TypeToken subclass whose superclass keeps Map<String, ArrayList<Integer>> readable at
 * runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class StringToIntListMapToken
    extends TypeToken<Map<String, ArrayList<Integer>>> {
  public StringToIntListMapToken() {}
}
