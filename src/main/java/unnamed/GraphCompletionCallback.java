package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;

import java.util.List;

public final class GraphCompletionCallback implements GraphRequest.Callback {
    public final int mode;
    public final List items;

    public GraphCompletionCallback(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Mode 0 handles the reply to sent ANR reports, any other mode the reply to sent crash
        // reports. Both clear the reports the server accepted.
        try {
            if (response.getError() == null && response.getJsonObject() != null && response.getJsonObject().getBoolean("success")) {
                for (Object report : items) {
                    ((InstrumentData) report).clear();
                }
            }
        } catch (JSONException e) {
        }
    }
}
