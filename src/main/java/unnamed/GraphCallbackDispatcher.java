/*
 * Lets one GraphRequest.Callback type serve three completion handlers: mode picks which static
 * method receives the four stored objects plus the response. The fields are untyped, so the
 * argument order given to the constructor must match the casts in onCompleted for that mode.
 */
package unnamed;

import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushStatistics;
import com.facebook.appevents.SessionEventsState;
import com.facebook.login.DeviceAuthDialog;

import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GraphCallbackDispatcher implements GraphRequest.Callback {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public GraphCallbackDispatcher(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Mode 0 goes to AccessTokenManager.d and 1 to AppEventQueue.e; any other value, not just
        // 2, goes to DeviceAuthDialog.T0. A wrongly typed argument fails with ClassCastException
        // only when the response arrives, not at construction.
        switch (this.mode) {
            case 0:
                AccessTokenManager.d((AtomicBoolean) this.primary, (HashSet) this.secondary, (HashSet) this.tertiary, (HashSet) this.quaternary, response);
                return;
            case 1:
                AppEventQueue.handleResponse((AccessTokenAppIdPair) this.primary, (GraphRequest) this.secondary, response, (SessionEventsState) this.tertiary, (FlushStatistics) this.quaternary);
                return;
            default:
                DeviceAuthDialog.T0((DeviceAuthDialog) this.primary, (String) this.secondary, (Date) this.tertiary, (Date) this.quaternary, response);
                return;
        }
    }
}
