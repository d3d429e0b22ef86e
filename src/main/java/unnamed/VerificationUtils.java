/*
 * Only holds a single static TagLogger, created once when the class loads.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final TagLogger logger = new TagLogger("PhoneskyVerificationUtils", 5);
}
