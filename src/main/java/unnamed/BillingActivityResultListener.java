/*
 * Handles the result of an activity launched for ProxyBillingActivityV2: it relays a response code
 * and the result intent's extras to one of the activity's ResultReceivers, logs a warning on any
 * non-success outcome, then finishes the activity. The type given at construction picks the
 * receiver and the log text: 0 uses field h and the external offer message, any other value uses
 * field o and the subscription management message.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

public final class BillingActivityResultListener implements DialogClickListener2 {
    public final int type;
    public final ProxyBillingActivityV2 activity;

    public BillingActivityResultListener(ProxyBillingActivityV2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // unnamed.DialogClickListener2
    public final void onActivityResult(Object activityResult) {
        ActivityResult activityResultData;
        switch (this.type) {
            case 0:
                activityResultData = (ActivityResult) activityResult;
                ProxyBillingActivityV2 billingActivity = this.activity;
                billingActivity.getClass();
                Intent intent = activityResultData.getData();
                // The int field a of what zzc.zzi returns for the result intent is the code sent
                // to the receiver and tested below; 0 is the value that avoids the warning.
                int responseCodeFromIntent = zzc.zzi(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = billingActivity.h;
                // With no receiver set nothing is sent, but the warning check and finish still
                // run.
                if (resultReceiver != null) {
                    Bundle bundle;
                    if (intent == null) {
                        bundle = null;
                    } else {
                        bundle = intent.getExtras();
                    }
                    resultReceiver.send(responseCodeFromIntent, bundle);
                }
                int resultCode = activityResultData.getResultCode();


                // -1 is Activity.RESULT_OK; a warning is logged unless the result code is
                // RESULT_OK and the response code is 0 together, so resultCode 0 with response 0
                // still warns.
                if (resultCode != -1 || responseCodeFromIntent != 0) {
                    Log.w("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCodeFromIntent);
                }
                billingActivity.finish();
                return;
            default:
                ActivityResult activityResultData2 = (ActivityResult) activityResult;
                ProxyBillingActivityV2 billingActivity2 = this.activity;
                billingActivity2.getClass();
                Intent intent2 = activityResultData2.getData();
                int responseCodeFromIntent2 = zzc.zzi(intent2, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver2 = billingActivity2.o;
                if (resultReceiver2 != null) {
                    // Same relay as case 0: a null intent sends null extras.
                    resultReceiver2.send(responseCodeFromIntent2, intent2 == null ? null : intent2.getExtras());
                }
                int resultCode2 = activityResultData2.getResultCode();


                if (resultCode2 != -1 || responseCodeFromIntent2 != 0) {
                    Log.w("ProxyBillingActivityV2", "Subscription management action finished with resultCode: " + resultCode2 + " and billing's responseCode: " + responseCodeFromIntent2);
                }
                billingActivity2.finish();
                return;
        }
    }
}
