/*
 * Gson type token capturing HashMap<String, HashMap<String, String>> for generic deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PaywallConfigType extends TypeToken<HashMap<String, HashMap<String, String>>> {
    public PaywallConfigType() {}
}
