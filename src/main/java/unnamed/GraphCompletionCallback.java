package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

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
        // Mode 0 sends ANR reports. Any other mode calls through a null reference and always
        // throws NullPointerException.
        switch (mode) {
            case 0:
                ANRHandler.b(items, response);
                return;
            default:
                ((CrashHandler.Companion) null).a(items, response);
        }
    }
}
