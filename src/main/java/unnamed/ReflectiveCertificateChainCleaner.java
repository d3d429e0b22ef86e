/*
 * Cleans a peer certificate chain by calling a reflected method on the given target. The method
 * receives the chain as an X509Certificate array, the string "RSA" and the host name, and its List
 * result is returned. A failure inside the invoked method comes out as SSLPeerUnverifiedException,
 * with the InvocationTargetException as its cause.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ReflectiveCertificateChainCleaner extends CommonUtils {

    public final Object target;
    public final Method cleanMethod;

    public ReflectiveCertificateChainCleaner(Method clean, Object target) {
        this.target = target;
        this.cleanMethod = clean;
    }

    /**
     * Every instance equals every other and all hash to 0, whatever their target or method.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof ReflectiveCertificateChainCleaner;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final List verifyPeer(String hostname, List chain) {
        try {
            try {
                Object[] args = {(X509Certificate[]) chain.toArray(new X509Certificate[chain.size()]), "RSA", hostname};
                return (List) this.cleanMethod.invoke(this.target, args);
            } catch (InvocationTargetException e) {
                Throwable exception = new SSLPeerUnverifiedException(e.getMessage());
                exception.initCause(e);
                throw exception;
            } catch (IllegalAccessException e) {
                // An access failure is turned into AssertionError rather than an SSL exception.
                throw new AssertionError(e);
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows unchanged, so the checked SSLPeerUnverifiedException leaves a
            // method that declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows the given exception unchanged, also a checked one the method does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
