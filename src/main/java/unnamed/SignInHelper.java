package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The shared part of the Google sign-in controllers, as the credentials library's Play services
 * controller has it: the request code of the hidden sign-in activity, the status codes worth a
 * retry, and the steps that turn a failed result into the caller's error callback, skipped once
 * the request is cancelled.
 */
public abstract class SignInHelper {

    public static final Companion Companion = new Companion();
    /** Request code the hidden activity answers with; other codes are not ours. */
    public static final int REQUEST_CODE = 1;
    /** Play services status codes (network error, interrupted) after which a retry may work. */
    public static final Set<Integer> retryStatusCodes = new HashSet<>(Arrays.asList(7, 20));
    public static int initMarker;

    /** Holds the controller's statics for the error converters that take it. */
    public static final class Companion {
    }

    /** Runs f unless the request was cancelled. */
    public static void invokeCallback(CancellationSignal signal, Function0 f) {
        if (signal == null || !signal.isCanceled()) {
            f.invoke();
        }
    }

    /**
     * When the result bundle reports a failure, converts its type and message into the caller's
     * exception and hands it to callback on executor. Returns whether it did.
     */
    public static boolean handleBundleError(Bundle bundle, Function2 converter, Executor executor,
            CredentialManagerCallback callback, CancellationSignal signal) {
        if (!bundle.getBoolean("FAILURE_RESPONSE")) {
            return false;
        }
        Object exception = converter.invoke(bundle.getString("EXCEPTION_TYPE"), bundle.getString("EXCEPTION_MESSAGE"));
        invokeCallback(signal, () -> {
            executor.execute(() -> callback.onError(exception));
            return kotlin.Unit.INSTANCE;
        });
        return true;
    }

    /**
     * A result code other than RESULT_OK ends the request: cancelled by the user, or failed with
     * that code. Passes the exception to onError through cancelOrCallback; returns whether it did.
     */
    public static boolean handleResultCode(int resultCode, Function2 cancelOrCallback, Function1 onError,
            CancellationSignal signal) {
        if (resultCode == Activity.RESULT_OK) {
            return false;
        }
        GetCredentialException exception = resultCode == Activity.RESULT_CANCELED
                ? new GetCredentialCancellationException("activity is cancelled by the user.")
                : new GetCredentialUnknownException("activity with result code: " + resultCode + " indicating not RESULT_OK");
        Function0 report = () -> {
            onError.invoke(exception);
            return kotlin.Unit.INSTANCE;
        };
        cancelOrCallback.invoke(signal, report);
        return true;
    }
}
