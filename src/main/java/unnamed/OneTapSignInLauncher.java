/*
 * Kotlin one-argument function object that takes a sign-in result and launches its pending
 * intent's sender from the hidden activity under the stored request code. If the send throws, it
 * reports a GET_UNKNOWN error with the exception text through the activity's result receiver.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.IntentSender;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OneTapSignInLauncher extends Lambda implements Function1 {
   final HiddenActivity activity;
   final int requestCode;

   public OneTapSignInLauncher(HiddenActivity activity, int requestCode) {
      super(1);
      this.activity = activity;
      this.requestCode = requestCode;
   }

   @Override
   public Object invoke(Object result) {
      this.invoke((BeginSignInResult)result);
      return Unit.INSTANCE;
   }

   public final void invoke(BeginSignInResult result) {
      try {
         // Set before the launch attempt, so it remains set even when the send below throws.
         this.activity.b = true;
         this.activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(), this.requestCode, null, 0, 0, 0, null);
      } catch (IntentSender.SendIntentException e) {
         HiddenActivity hiddenActivity = this.activity;
         ResultReceiver receiver = hiddenActivity.a;
         Preconditions.checkNotNull(receiver);
         hiddenActivity.a(receiver, "GET_UNKNOWN", "During begin sign in, one tap ui intent sender failure: " + e.getMessage());
      }
   }
}
