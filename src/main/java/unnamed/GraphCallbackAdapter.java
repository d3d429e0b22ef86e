/*
 * Adapts Graph API request completion to several handlers chosen by kind, with target holding what
 * each kind acts on. Kinds 0 and 1 clear error reports or instrument data once the server replies
 * with success true. Kind 2 logs the response's debug messages, then forwards to an optional
 * wrapped callback. Kind 3 and the default unwrap the response's data array or whole JSON object
 * for typed callbacks.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Logger;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class GraphCallbackAdapter implements GraphRequest.Callback {
    public final int kind;
    public final Object target;

    public GraphCallbackAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse response) {
        switch (kind) {
            case 0:
                try {
                    // Clearing happens only on an error-free reply whose success field is true; in
                    // every other case the reports are kept.
                    if (response.getError() == null && response.getJsonObject() != null && response.getJsonObject().getBoolean("success")) {
                        for (Object report : (ArrayList) this.target) {
                            ((ErrorReportData) report).clear();
                        }
                    }
                } catch (JSONException e) {
                }
                return;
            case 1:
                try {
                    if (response.getError() == null && response.getJsonObject() != null && response.getJsonObject().getBoolean("success")) {
                        ((InstrumentData) this.target).clear();
                    }
                } catch (JSONException e) {
                }
                return;
            case 2:
                JSONObject debug = response.getJSONObject() == null ? null : response.getJSONObject().optJSONObject("__debug__");
                JSONArray messages = debug == null ? null : debug.optJSONArray("messages");
                for (int i = 0; messages != null && i < messages.length(); i++) {
                    JSONObject item = messages.optJSONObject(i);
                    // optString returns an empty string for a missing key. So message and type are
                    // null only when the entry is not an object, and such entries are skipped.
                    String message = item == null ? null : item.optString("message");
                    String type = item == null ? null : item.optString("type");
                    String link = item == null ? null : item.optString("link");
                    if (message != null && type != null) {
                        // Only the exact type warning goes to the warning channel; any other type,
                        // including an empty one, logs as info. For example, message m, type
                        // warning and link L log "m Link: L" as a warning.
                        LoggingBehavior behavior = "warning".equals(type) ? LoggingBehavior.GRAPH_API_DEBUG_WARNING : LoggingBehavior.GRAPH_API_DEBUG_INFO;
                        Logger.Companion.log(behavior, GraphRequest.TAG, Utility.isNullOrEmpty(link) ? message : message + " Link: " + link);
                    }
                }
                // The debug messages are logged even without a wrapped callback; a null target
                // just ends here.
                if (this.target != null) {
                    ((GraphRequest.Callback) this.target).onCompleted(response);
                }
                return;
            case 3:
                GraphRequest.GraphJSONArrayCallback graphJSONArrayCallback = (GraphRequest.GraphJSONArrayCallback) this.target;
                // A reply with no JSON body passes a null array, and a body without data also
                // yields null from optJSONArray.
                graphJSONArrayCallback.onCompleted(response.getJSONObject() == null ? null : response.getJSONObject().optJSONArray("data"), response);
                return;
            default:
                GraphRequest.GraphJSONObjectCallback graphJSONObjectCallback = (GraphRequest.GraphJSONObjectCallback) this.target;
                graphJSONObjectCallback.onCompleted(response.getJSONObject(), response);
                return;
        }
    }
}
