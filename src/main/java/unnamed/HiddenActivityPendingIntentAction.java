/*
 * A one-argument callback that starts the given PendingIntent's sender for a result from the
 * hidden activity, using the stored request code. If sending fails, the activity's result receiver
 * gets a GET_UNKNOWN error carrying the failure message.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HiddenActivityPendingIntentAction extends Lambda implements Function1 {
    final HiddenActivity host;
    final int requestCode;

    public HiddenActivityPendingIntentAction(HiddenActivity host, int requestCode) {
        super(1);
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override // unnamed.Function1
    public Object invoke(Object obj) {
        invoke((PendingIntent) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PendingIntent pendingIntent) {
        try {
            HiddenActivity hiddenActivity = this.host;
            // The flag is set before the launch, so it stays true even when sending throws.
            hiddenActivity.b = true;
            hiddenActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            HiddenActivity activity = this.host;
            ResultReceiver resultReceiver = activity.a;
            // The receiver is checked for null before it is given the error.
            Preconditions.requireNotNull(resultReceiver);
            activity.a(resultReceiver, "GET_UNKNOWN", "During get sign-in intent, one tap ui intent sender failure: " + e.getMessage());
        }
    }
}
