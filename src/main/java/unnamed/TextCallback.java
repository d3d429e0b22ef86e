/*
 * Abstract receiver of two events: a biometric authentication result, and an integer paired with
 * text.
 */
package unnamed;

import androidx.biometric.BiometricPrompt.AuthenticationResult;

public abstract class TextCallback {

    public abstract void onItemSelected(AuthenticationResult authenticationResult);

    public abstract void onTextReady(int i, CharSequence charSequence);
}
