/*
 * Wraps a BiometricAuthListener in a new BiometricAuthCallback and returns it as a BiometricPrompt
 * AuthenticationCallback.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricCallbackFactory {
    public static BiometricPrompt.AuthenticationCallback createCallback(BiometricAuthListener authenticationCallback) {
        return new BiometricAuthCallback(authenticationCallback);
    }
}
