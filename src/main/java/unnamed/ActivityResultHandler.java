/*
 * Receives the result of an activity launched from ProxyBillingActivityV2, passes a response code
 * and the returned extras to a ResultReceiver held by that activity, and then finishes it. The
 * mode chosen at construction picks the path: 0 handles the alternative-billing-only dialog and
 * every other value handles a subscription management action, each reading a different receiver
 * field of the activity. Both paths derive the response code from the returned intent through
 * zzc.zzi, log a warning for anything short of full success, and close the proxy activity on every
 * outcome.
 */
package unnamed;

import android.util.Log;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int mode;
    public final ProxyBillingActivityV2 activity;

    public ActivityResultHandler(ProxyBillingActivityV2 proxyBillingActivityV2, int i) {
        this.mode = i;
        this.activity = proxyBillingActivityV2;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
                proxyBillingActivityV2.getClass();
                Intent intent = activityResult.getData();
                int responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.g;
                // With no receiver the result is dropped, but the activity still finishes below.
                if (resultReceiver != null) {
                    // Extras are null when the launched activity returned no data intent.
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                int i = activityResult.getResultCode();
                // Silence requires both RESULT_OK (-1) and response code 0; for example a
                // RESULT_CANCELED (0) result with code 0 is still logged.
                if (i != -1 || responseCode != 0) {
                    Log.w("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + i + " and billing's responseCode: " + responseCode);
                }
                // Finishing after every outcome keeps the proxy activity from staying on screen.
                proxyBillingActivityV2.finish();
                break;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                ProxyBillingActivityV2 proxyBillingActivityV22 = this.activity;
                proxyBillingActivityV22.getClass();
                Intent intent2 = activityResult2.getData();
                int responseCode2 = zzc.zzi(intent2, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver2 = proxyBillingActivityV22.r;
                if (resultReceiver2 != null) {
                    resultReceiver2.send(responseCode2, intent2 == null ? null : intent2.getExtras());
                }
                int i2 = activityResult2.getResultCode();
                if (i2 != -1 || responseCode2 != 0) {
                    Log.w("ProxyBillingActivityV2", "Subscription management action finished with resultCode: " + i2 + " and billing's responseCode: " + responseCode2);
                }
                proxyBillingActivityV22.finish();
                break;
        }
    }
}
