/*
 * Keeps string-keyed JSON values in a concurrent map and tells registered MapListeners after each
 * put or removal. A null value is sent to remove, so put stores only JsonString entries. toJson
 * copies JsonNull and JsonString entries into a JSONObject and skips any other value type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ObservableJsonMap {
    public final ConcurrentHashMap entries;
    public final List listeners;

    public ObservableJsonMap() {
        super();
        entries = new ConcurrentHashMap();
        List list = Collections.synchronizedList((List)(new ArrayList()));
        Intrinsics.checkNotNullExpressionValue(list, "synchronizedList(mutableListOf())");
        listeners = list;
    }

    public final void put(String key, String value) {
        // A null value deletes the key instead of storing it, and onRemove fires only if the key
        // was present.
        if (value == null) {
            this.remove(key);
        } else {
            JsonString newValue = new JsonString(value);
            entries.put(key, newValue);

            // The loop walks a copy of the listener list, so a listener that adds or removes
            // listeners during its callback does not disturb this loop.
            Iterator iterator = new ArrayList(listeners).iterator();

            while (iterator.hasNext()) {
                MapListener listener = (MapListener)iterator.next();
                listener.onPut(key, newValue);
            }

        }
    }

    public final void remove(String key) {
        JsonValue oldValue = (JsonValue)entries.get(key);
        // A missing key fires no callback. onRemove receives the value that was stored before the
        // removal.
        if (entries.containsKey(key) && oldValue != null) {
            entries.remove(key);

            Iterator iterator = new ArrayList(listeners).iterator();

            while (iterator.hasNext()) {
                MapListener listener = (MapListener)iterator.next();
                listener.onRemove(key, oldValue);
            }

        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();


        for (Object entry : entries.entrySet()) {
            JsonValue value = (JsonValue) ((Map.Entry) entry).getValue();

            if (value instanceof JsonNull) {
                jsonObject.put((String) ((Map.Entry<?, ?>) entry).getKey(), JSONObject.NULL);
            } else if (value instanceof JsonString) {
                jsonObject.put((String) ((Map.Entry<?, ?>) entry).getKey(), ((JsonString) value).value);
            }
        }

        return jsonObject;
    }
}
