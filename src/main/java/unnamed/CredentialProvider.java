/*
 * A credential backend that reports whether it works on this device and serves get and clear
 * requests, each cancellable and answering through a callback run on the given executor.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onClearCredential(androidx.credentials.ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor, CredentialCallback callback);

    void onGetCredential(Context context, CredentialRequestOptions credentialRequestOptions, CancellationSignal cancellationSignal, Executor executor, CredentialCallback callback);
}
