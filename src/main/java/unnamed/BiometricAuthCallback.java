/*
 * Passes biometric prompt results to a BiometricViewModel held only through a WeakReference, so a
 * collected model is skipped rather than kept alive. Errors become AuthenticationErrorEvent
 * values, and successes go into the model's result holder, each only while awaitingResult is set.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class BiometricAuthCallback extends AuthenticationListener {
    public final WeakReference viewModelRef;

    public BiometricAuthCallback(BiometricViewModel biometricViewModel) {
        this.viewModelRef = new WeakReference(biometricViewModel);
    }

    @Override // unnamed.AuthenticationListener
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        WeakReference weakReference = this.viewModelRef;
        // An error is also dropped while confirmingCredential is set.
        if (weakReference.get() == null || ((BiometricViewModel) weakReference.get()).confirmingCredential || !((BiometricViewModel) weakReference.get()).awaitingResult) {
            return;
        }
        ((BiometricViewModel) weakReference.get()).setAuthenticationError(new AuthenticationErrorEvent(i, charSequence));
    }

    @Override // unnamed.AuthenticationListener
    public final void onAuthenticationSucceeded(AuthenticationResult authenticationResult) {
        WeakReference weakReference = this.viewModelRef;
        if (weakReference.get() == null || !((BiometricViewModel) weakReference.get()).awaitingResult) {
            return;
        }
        int i = -1;
        // An unknown type (-1) is derived instead: with authenticators = 15, 15 & 32767 is
        // nonzero, so the type becomes 2 unless hasFlag8000 reports true, otherwise -1 stays; the
        // crypto object carries over.
        if (authenticationResult.authenticationType == -1) {
            int authenticators = ((BiometricViewModel) weakReference.get()).getAllowedAuthenticators();
            if ((authenticators & 32767) != 0 && !ImageUtils.hasFlag8000(authenticators)) {
                i = 2;
            }
            authenticationResult = new AuthenticationResult(authenticationResult.cryptoObject, i);
        }
        BiometricViewModel biometricViewModel = (BiometricViewModel) weakReference.get();
        // Created on the first success, so updateValue always has a holder.
        if (biometricViewModel.authenticationResultData == null) {
            biometricViewModel.authenticationResultData = new DefaultBaseModel();
        }
        BiometricViewModel.updateValue(biometricViewModel.authenticationResultData, authenticationResult);
    }
}
