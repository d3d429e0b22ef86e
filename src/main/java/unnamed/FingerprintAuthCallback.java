/*
 * Adapts the platform FingerprintManager callbacks to a BiometricAuthCallback reached through the
 * context field of holder.value. Errors pass straight through; failed attempts and help text are
 * posted to fields of the owner's BiometricViewModel, created on first use, while its reference
 * still returns a view model. Success converts the platform crypto object into the app's own
 * wrapper types before forwarding.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final TypedHolder holder;

    public FingerprintAuthCallback(TypedHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        BiometricAuthCallback owner = (BiometricAuthCallback) ((AnalyticsEvent) holder.value).context;
        owner.onAuthenticationError(errorCode, errString);
    }

    @Override
    public final void onAuthenticationFailed() {
        BiometricAuthCallback owner = (BiometricAuthCallback) ((AnalyticsEvent) holder.value).context;
        Reference viewModelRef = owner.viewModelRef;
        // A failure is posted only when the view model is still reachable and loginFailed is set;
        // otherwise it is dropped.
        if (viewModelRef.get() != null && ((BiometricViewModel) viewModelRef.get()).loginFailed) {
            BiometricViewModel viewModel = (BiometricViewModel) viewModelRef.get();
            // progressUpdates is created lazily so the value can be posted even if no one has read
            // it yet.
            if (viewModel.progressUpdates == null) viewModel.progressUpdates = new DefaultBaseModel();
            BiometricViewModel.setLiveValue(viewModel.progressUpdates, Boolean.TRUE);
        }
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        BiometricAuthCallback owner = (BiometricAuthCallback) ((AnalyticsEvent) holder.value).context;
        Reference viewModelRef = owner.viewModelRef;
        // Help text is posted whenever the view model is still reachable, with no flag check.
        if (viewModelRef.get() != null) {
            BiometricViewModel viewModel = (BiometricViewModel) viewModelRef.get();
            if (viewModel.errorUpdates == null) viewModel.errorUpdates = new DefaultBaseModel();
            BiometricViewModel.setLiveValue(viewModel.errorUpdates, helpString);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        AnalyticsEvent crypto;
        FingerprintManager.CryptoObject cryptoObj = result.getCryptoObject();
        // Cipher, signature and mac are checked in that order and the first non-null one is
        // wrapped; with no crypto object or none of the three, crypto stays null.
        if (cryptoObj != null) {
            if (cryptoObj.getCipher() != null) {
                crypto = new AnalyticsEvent(cryptoObj.getCipher());
            } else {
                if (cryptoObj.getSignature() != null) {
                    crypto = new AnalyticsEvent(cryptoObj.getSignature());
                } else {
                    if (cryptoObj.getMac() != null) {
                        crypto = new AnalyticsEvent(cryptoObj.getMac());
                    } else {
                        crypto = null;
                    }
                }
            }
        } else {
            crypto = null;
        }

        TypedHolder typedHolder = holder;
        // getClass throws NullPointerException here if holder is null, before any result is built.
        typedHolder.getClass();
        AnalyticsTracker biometricCryptoObject = null;
        if (crypto != null) {
            // The wrapper's payload, extra and context fields are read as Cipher, Signature and
            // Mac in turn, and the first non-null one becomes the AnalyticsTracker.
            Cipher cipher = (Cipher) crypto.payload;
            if (cipher != null) {
                biometricCryptoObject = new AnalyticsTracker(cipher);
            } else {
                Signature signature = (Signature) crypto.extra;
                if (signature != null) {
                    biometricCryptoObject = new AnalyticsTracker(signature);
                } else {
                    Mac mac = (Mac) crypto.context;
                    if (mac != null) {
                        biometricCryptoObject = new AnalyticsTracker(mac);
                    }
                }
            }
        }
        // The result carries the converted crypto object, which may be null, together with the
        // fixed value 2.
        AuthenticationResult biometricResult = new AuthenticationResult(biometricCryptoObject, 2);

        BiometricAuthCallback owner = (BiometricAuthCallback) ((AnalyticsEvent) typedHolder.value).context;
        owner.onAuthenticationSucceeded(biometricResult);
    }
}
