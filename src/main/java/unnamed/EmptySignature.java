/*
 * Singleton Key2 whose updateDigest writes nothing, so it adds no bytes to any MessageDigest.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements Key2 {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

}
