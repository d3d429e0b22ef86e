/*
 * Routes one activity result to the Facebook handler chosen by kind. Kinds 0, 1, 2 and 4, and any
 * other value, cast target to a gaming-services dialog. They pass its request code, the result
 * code, the intent and processor (as a ResultProcessor) to
 * ShareInternalUtility.handleActivityResult. Kind 3 instead hands the result to a LoginManager
 * with a FacebookCallback. The boolean returned is whatever that handler reports.
 */
package unnamed;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.TournamentJoinDialog;
import com.facebook.gamingservices.TournamentShareDialog;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.share.internal.ResultProcessor;
import com.facebook.share.internal.ShareInternalUtility;

public final class ResultCallbackDispatcher implements CallbackManagerImpl.Callback {
   public final int kind;
   public final Object target;
   public final Object processor;

   /**
    * The two objects must fit the kind given here; a mismatch shows only as a ClassCastException
    * when a result arrives.
    */
   public ResultCallbackDispatcher(int i, Object obj, Object obj2) {
      this.kind = i;
      this.target = obj;
      this.processor = obj2;
   }

   @Override
   public final boolean onActivityResult(int i, Intent intent) {

      boolean result;
      switch(this.kind) {
      case 0:
         result = ShareInternalUtility.handleActivityResult(((ContextChooseDialog)this.target).getRequestCode(), i, intent, (ResultProcessor)this.processor);
         break;
      case 1:
         result = ShareInternalUtility.handleActivityResult(((ContextCreateDialog)this.target).getRequestCode(), i, intent, (ResultProcessor)this.processor);
         break;
      case 2:
         result = ShareInternalUtility.handleActivityResult(((ContextSwitchDialog)this.target).getRequestCode(), i, intent, (ResultProcessor)this.processor);
         break;
      case 3:
         result = ((LoginManager)this.target).onActivityResult(i, intent, (FacebookCallback)this.processor);
         break;
      case 4:
         result = ShareInternalUtility.handleActivityResult(((TournamentJoinDialog)this.target).getRequestCode(), i, intent, (ResultProcessor)this.processor);
         break;
      // Any kind above 4, or a negative one, lands here and treats target as a
      // TournamentShareDialog.
      default:
         result = ShareInternalUtility.handleActivityResult(((TournamentShareDialog)this.target).getRequestCode(), i, intent, (ResultProcessor)this.processor);
      }

      return result;
   }
}
