/*
 * Checks when the class loads that CombinedModifier declares a field named outer; a reflection
 * failure is rethrown unchecked, so class initialization fails.
 */
package unnamed;

import androidx.compose.ui.CombinedModifier;

public final class ModifierInitializer implements ScrollContainer {

    static {
        try {
            Preconditions.checkNotNullExpressionValue(CombinedModifier.class.getDeclaredField("outer"), "CombinedModifier::class.\u2026getDeclaredField(\"outer\")");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception propagates unwrapped.
        throw (T) thrown;
    }
}
