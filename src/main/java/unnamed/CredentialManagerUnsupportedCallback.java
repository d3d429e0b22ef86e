/*
 * A Kotlin no-argument lambda (Function0) that reports a GetCredentialUnsupportedException to the
 * CredentialCallback it holds, then returns Unit. Each invoke calls onError exactly once.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CredentialManagerUnsupportedCallback extends Lambda implements Function0 {
    final CredentialCallback callback;

    public CredentialManagerUnsupportedCallback(CredentialCallback callback) {
        // The arity passed to Lambda is 0, matching Function0.
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.invokeUnsupported();
        return Unit.INSTANCE;
    }

    public final void invokeUnsupported() {
        this.callback.onError(new GetCredentialUnsupportedException("Your device doesn't support credential manager"));
    }
}
