/*
 * Routes the response of a completed Graph API request to one of two static DeviceAuthDialog
 * handlers. The handler is picked by the type code fixed at construction.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.DeviceAuthDialog;

public final class DeviceAuthCallback implements GraphRequest.Callback {
    public final int callbackType;
    public final DeviceAuthDialog dialog;

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        // Type 0 calls R0; every other value, not only 1, calls N0. Both get the dialog this
        // callback was built with.
        switch (this.callbackType) {
            case 0:
                DeviceAuthDialog.R0(this.dialog, graphResponse);
                return;
            default:
                DeviceAuthDialog.N0(this.dialog, graphResponse);
                return;
        }
    }

    public DeviceAuthCallback(DeviceAuthDialog deviceAuthDialog, int callbackType) {
        this.callbackType = callbackType;
        this.dialog = deviceAuthDialog;
    }
}
