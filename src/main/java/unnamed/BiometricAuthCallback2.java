/*
 * Forwards the results of a platform biometric prompt to a TextCallback. Errors pass straight
 * through as a code and a message, and help messages are ignored. A failed attempt raises a
 * Boolean event on the prompt state that the callback's weak owner reference points to. On
 * success, the crypto object is packed into an AnalyticsTracker, paired with an authentication
 * type, and delivered through onItemSelected.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricAuthCallback2 extends BiometricPrompt.AuthenticationCallback {

    /**
     * Receives the error and success results. The failure path casts it to BiometricAuthCallback,
     * so it must be one, or onAuthenticationFailed throws ClassCastException.
     */
    public final TextCallback callback;

    public BiometricAuthCallback2(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        callback.onTextReady(i, charSequence);
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        // Do nothing
    }

    @Override
    public void onAuthenticationFailed() {
        BiometricAuthCallback biometricCallback = (BiometricAuthCallback) this.callback;
        Reference<?> ownerRef = biometricCallback.ownerRef;
        // Nothing happens when the owner has been collected or its failed flag is false. The event
        // object is created lazily the first time it is needed.
        if (ownerRef.get() != null && ((BiometricPromptState) ownerRef.get()).failed) {
            BiometricPromptState state = (BiometricPromptState) ownerRef.get();
            if (state.failureEvent == null) {
                state.failureEvent = new ObservableValue();
            }
            BiometricPromptState.setEventValue(state.failureEvent, Boolean.TRUE);
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        // Stays null when the result or its crypto object is null, or when the crypto object holds
        // none of the four kinds below.
        AnalyticsTracker cryptoResult = null;
        if (authenticationResult != null) {
            BiometricPrompt.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
            if (cryptoObject != null) {
                // The first non-null kind wins, checked in the order cipher, signature, MAC,
                // identity credential.
                Cipher cipher = CryptoObjectAccess.getCipher(cryptoObject);
                if (cipher != null) {
                    cryptoResult = new AnalyticsTracker(cipher);
                } else {
                    Signature signature = CryptoObjectAccess.getSignature(cryptoObject);
                    if (signature != null) {
                        cryptoResult = new AnalyticsTracker(signature);
                    } else {
                        Mac mac = CryptoObjectAccess.getMac(cryptoObject);
                        if (mac != null) {
                            cryptoResult = new AnalyticsTracker(mac);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            IdentityCredential credential = IdentityCredentialAccess.getIdentityCredential(cryptoObject);
                            if (credential != null) {
                                cryptoResult = new AnalyticsTracker();
                                cryptoResult.cipher = null;
                                cryptoResult.signature = null;
                                cryptoResult.mac = null;
                                cryptoResult.identityCredential = credential;
                            }
                        }
                    }
                }
            }
        }
        // On API 30+ the type comes from the result, or -1 when the result is null. API 29 gives
        // -1 and anything older gives 2, so on API 28 the type is 2.
        int authPromptType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? (authenticationResult != null ? BiometricUtil.getAuthenticationType(authenticationResult) : -1)
                : Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                        ? -1
                        : 2;

        AuthenticationResult authResult = new AuthenticationResult(cryptoResult, authPromptType);

        callback.onItemSelected(authResult);
    }
}
