/*
 * A ResultReceiver that finishes one of three flows, chosen by mode when it is built. Modes 0 and
 * 1 complete a credential sign-in for a BeginSignInController or a SignInIntentController. First,
 * errors in the result bundle go to handleBundleError. Then the request code is matched and the
 * result code goes to handleResultCode. Only then is the credential read from the returned Intent
 * and turned into a response. Every outcome, success or mapped error, reaches the caller through
 * SignInHelper.invokeCallback with the controller's cancellation signal. Any other mode clears the
 * in-app-message flag on a billing holder.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.play_billing.zzc;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SignInResultReceiver extends ResultReceiver
{
    /**
     * Picks the branch in onReceiveResult and the type target is cast to there: 0 and 1 come from
     * the first constructor, 2 from the second.
     */
    public final int mode;
    public final Object target;
    
    /**
     * In mode 0 the object given must be a BeginSignInController, and in mode 1 a
     * SignInIntentController, or the cast in onReceiveResult throws ClassCastException.
     */
    public SignInResultReceiver(final SignInHelper signInHelper, final Handler handler, final int mode) {
        super(handler);
        this.mode = mode;
        this.target = signInHelper;
    }
    
    /**
     * Only cacheHelper is kept, and the mode is fixed at 2, the billing branch.
     */
    public SignInResultReceiver(final ActivityContext activityContext, final Handler handler, final CacheHelper cacheHelper) {
        super(handler);
        this.mode = 2;
        this.target = cacheHelper;
    }
    
    @Override
    public final void onReceiveResult(final int i, final Bundle bundle) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(bundle, "resultData");
                final BeginSignInErrorConverter errorConverter = new BeginSignInErrorConverter(SignInHelper.Companion);
                final BeginSignInController controller = (BeginSignInController)this.target;
                // The activity result is read only when handleBundleError returns false; it
                // receives the controller's executor, callback and cancellation signal.
                if (!SignInHelper.handleBundleError(bundle, errorConverter, controller.getExecutor(), controller.getCallback(), controller.cancellationSignal)) {
                    // A missing request code reads as 0, and missing RESULT_DATA gives a null
                    // Intent.
                    final int requestCode = bundle.getInt("ACTIVITY_REQUEST_CODE");
                    final Intent data = (Intent)bundle.getParcelable("RESULT_DATA");
                    // Results for another request code are dropped. For a matching one,
                    // handleResultCode sees the result code i first, and the credential is read
                    // only when it returns false.
                    if (requestCode == SignInHelper.REQUEST_CODE && !SignInHelper.handleResultCode(i, BeginSignInResultCodeConverter.INSTANCE, new BeginSignInFailureCallback(controller), controller.cancellationSignal)) {
                        try {
                            if (false) {
                                throw (CredentialException)null;
                            }
                            // Any failure from here to the success callback lands in one of the
                            // catches below, each of which reports through invokeCallback.
                            final SignInCredential signInCredentialFromIntent = Identity.getSignInClient(controller.context)
                                    .getSignInCredentialFromIntent(data);
                            Preconditions.checkNotNullExpressionValue(signInCredentialFromIntent,
                                    "getSignInClient(context)\u2026redentialFromIntent(data)");
                            // createResponse turns the credential into the CredentialResponse
                            // passed to the success callback.
                            final CredentialResponse response = controller.createResponse(signInCredentialFromIntent);
                            SignInHelper.invokeCallback(controller.cancellationSignal, new BeginSignInSuccessCallback(controller, response));
                        }
                        catch (ApiException e) {
                            // The error starts as unknown, and its status code may upgrade it to
                            // cancelled or retryable; the ObjectRef carries the final choice into
                            // the callback.
                            final ObjectRef error = new ObjectRef();
                            error.element = new UnknownCredentialException(e.getMessage());
                            // 16 is the status code of a cancelled request
                            if (e.getStatusCode() == 16) {
                                error.element = new CancelledCredentialException(e.getMessage());
                            }
                            else if (SignInHelper.retryStatusCodes.contains(e.getStatusCode())) {
                                error.element = new RetryableCredentialException(e.getMessage());
                            }
                            SignInHelper.invokeCallback(controller.cancellationSignal, new BeginSignInApiErrorCallback(controller, error));
                        }
                        catch (CredentialException e) {
                            // A CredentialException already has the reported type and is passed on
                            // unchanged.
                            SignInHelper.invokeCallback(controller.cancellationSignal, new BeginSignInCredentialErrorCallback(controller, e));
                        }
                        catch (Throwable e) {
                            final UnknownCredentialException unknown = new UnknownCredentialException(e.getMessage());
                            SignInHelper.invokeCallback(controller.cancellationSignal, new BeginSignInUnexpectedErrorCallback(controller, unknown));
                        }
                    }
                }
                return;
            }
            // Same flow as mode 0, with the SignInIntent controller, converters and callbacks;
            // status code 16 and retryStatusCodes map the same way.
            case 1: {
                Preconditions.checkNotNullParameter(bundle, "resultData");
                final SignInIntentErrorConverter errorConverter = new SignInIntentErrorConverter(SignInHelper.Companion);
                final SignInIntentController controller = (SignInIntentController)this.target;
                if (!SignInHelper.handleBundleError(bundle, errorConverter, controller.getExecutor(), controller.getCallback(), controller.cancellationSignal)) {
                    final int requestCode = bundle.getInt("ACTIVITY_REQUEST_CODE");
                    final Intent data = (Intent)bundle.getParcelable("RESULT_DATA");
                    if (requestCode == SignInHelper.REQUEST_CODE && !SignInHelper.handleResultCode(i, SignInIntentResultCodeConverter.INSTANCE, new SignInIntentFailureCallback(controller), controller.cancellationSignal)) {
                        try {
                            // As in mode 0, the dead throw makes the CredentialException catch
                            // below legal to the compiler.
                            if (false) {
                                throw (CredentialException)null;
                            }
                            final SignInCredential signInCredentialFromIntent = Identity.getSignInClient(controller.context)
                                    .getSignInCredentialFromIntent(data);
                            Preconditions.checkNotNullExpressionValue(signInCredentialFromIntent,
                                    "getSignInClient(context)\u2026redentialFromIntent(data)");
                            final CredentialResponse response = controller.createResponse(signInCredentialFromIntent);
                            SignInHelper.invokeCallback(controller.cancellationSignal, new SignInIntentSuccessCallback(controller, response));
                        }
                        catch (ApiException e) {
                            final ObjectRef error = new ObjectRef();
                            error.element = new UnknownCredentialException(e.getMessage());
                            // 16 is the status code of a cancelled request
                            if (e.getStatusCode() == 16) {
                                error.element = new CancelledCredentialException(e.getMessage());
                            }
                            else if (SignInHelper.retryStatusCodes.contains(e.getStatusCode())) {
                                error.element = new RetryableCredentialException(e.getMessage());
                            }
                            SignInHelper.invokeCallback(controller.cancellationSignal, new SignInIntentApiErrorCallback(controller, error));
                        }
                        catch (CredentialException e) {
                            SignInHelper.invokeCallback(controller.cancellationSignal, new SignInIntentCredentialErrorCallback(controller, e));
                        }
                        catch (Throwable e) {
                            final UnknownCredentialException unknown = new UnknownCredentialException(e.getMessage());
                            SignInHelper.invokeCallback(controller.cancellationSignal, new SignInIntentUnexpectedErrorCallback(controller, unknown));
                        }
                    }
                }
                return;
            }
            default: {
                // Mode 2 and any other value land here; cacheHelper.owner must be a
                // BillingClientHolder, or the cast below throws ClassCastException.
                final CacheHelper cacheHelper = (CacheHelper)this.target;
                // A null bundle skips the reads, but the flag is still cleared below.
                if (bundle != null) {
                    zzc.zza(bundle, "InAppMessageResult");
                    bundle.getString("IN_APP_MESSAGE_PURCHASE_TOKEN");
                    bundle.getString("IN_APP_MESSAGE_PURCHASE_ID");
                }
                ((BillingClientHolder)cacheHelper.owner).isShowingInAppMessage = false;
                return;
            }
        }
    }
}
