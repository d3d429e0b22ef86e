/*
 * Static pass-throughs to the platform BiometricPrompt API. A caller creates a builder, sets its
 * title and negative button, and builds the prompt. It then calls one of the two authenticate
 * methods.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public abstract class BiometricPromptHelper {

    /**
     * The crypto overload ties the given CryptoObject to this authentication, and the cancellation
     * signal lets the caller stop it early.
     */
    public static void authenticateWithCrypto(final BiometricPrompt prompt, final BiometricPrompt.CryptoObject crypto, final CancellationSignal signal, final Executor executor, final BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(crypto, signal, executor, callback);
    }

    public static void authenticate(final BiometricPrompt prompt, final CancellationSignal signal, final Executor executor, final BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(signal, executor, callback);
    }

    public static BiometricPrompt build(final BiometricPrompt.Builder builder) {
        return builder.build();
    }

    public static BiometricPrompt.Builder createBuilder(final Context context) {
        return new BiometricPrompt.Builder(context);
    }

    /**
     * The listener runs on the given executor when the negative button is pressed; the platform's
     * build() throws if no negative button is set and device credential is not allowed.
     */
    public static void addNegativeButton(final BiometricPrompt.Builder builder, final CharSequence text, final Executor executor, final DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, executor, listener);
    }

    public static void applyTitle(final BiometricPrompt.Builder builder, final CharSequence title) {
        builder.setTitle(title);
    }

}
