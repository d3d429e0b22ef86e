/*
 * Static helper that reads, from a platform BiometricPrompt result, which authentication type the
 * user passed.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricUtil {
    public static int getAuthenticationType(BiometricPrompt.AuthenticationResult authenticationResult) {
        return authenticationResult.getAuthenticationType();
    }
}
