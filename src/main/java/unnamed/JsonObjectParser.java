/*
 * Turns a JSONObject into a ParsedValue using a ParserContext, passing JSON errors up.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectParser {
   ParsedValue parse(ParserContext ctx, JSONObject jsonObj) throws JSONException;
}
