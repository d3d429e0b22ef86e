/*
 * Class loading checks that CombinedModifier declares a field named outer; if the lookup throws,
 * the exception is rethrown unchecked and class initialization fails.
 */
package unnamed;

public final class OuterFieldReflector implements ReflectionHolder {

    static {
        try {
            Preconditions2.checkNotNullExpressionValue(CombinedModifier.class.getDeclaredField("outer"), "CombinedModifier::class.\u2026getDeclaredField(\"outer\")");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
