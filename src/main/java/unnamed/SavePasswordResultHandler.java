/*
 * A one-argument Kotlin lambda that takes the result of a save-password request and launches the
 * UI held in its pending intent from the hidden activity, under the stored request code. If the
 * launch cannot be sent, it reports CREATE_UNKNOWN with the failure's message through the
 * activity's result receiver.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.IntentSender;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SavePasswordResultHandler extends Lambda implements Function1 {

    final HiddenActivity activity;

    final int requestCode;

    public SavePasswordResultHandler(HiddenActivity hiddenActivity, int requestCode) {
        super(1);
        this.activity = hiddenActivity;
        this.requestCode = requestCode;
    }

    @Override
    public Object invoke(Object obj) {
        // Bridge from the erased Function1 signature: an argument of another type throws
        // ClassCastException.
        invoke((SavePasswordResult) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(SavePasswordResult savePasswordResult) {
        try {
            HiddenActivity hiddenActivity = this.activity;
            // Set before the launch, so it stays true even if the send fails below.
            hiddenActivity.b = true;
            // Starts the intent sender as it is, with no fill-in intent, flags or options; the
            // outcome comes back to the activity under requestCode.
            hiddenActivity.startIntentSenderForResult(savePasswordResult.getPendingIntent().getIntentSender(), this.requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            HiddenActivity hiddenActivity2 = this.activity;
            ResultReceiver resultReceiver = hiddenActivity2.a;
            Preconditions.checkNotNull(resultReceiver);
            StringBuilder sb2 = new StringBuilder("During save password, found UI intent sender failure: ");
            String message = e.getMessage();
            sb2.append(message);
            // The message is the fixed prefix plus the exception's message, which appends as null
            // when the exception has none.
            hiddenActivity2.a(resultReceiver, "CREATE_UNKNOWN", sb2.toString());
        }
    }
}
