/*
 * Kotlin zero-argument function returning a random Integer id; INSTANCE is shared.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class RandomIdSupplier extends Lambda implements Function0 {
    public static final RandomIdSupplier INSTANCE = new RandomIdSupplier();

    /**
     * The bound is Integer.MAX_VALUE minus 65535, so the largest draw, 2147418111, plus 65536
     * lands exactly on MAX_VALUE without overflow.
     */
    @Override
    public final Integer invoke() {
        // Result lies in [65536, Integer.MAX_VALUE]
        return 65536 + Random.Default.nextInt(2147418112);
    }

    public RandomIdSupplier() {
        super(0);
    }
}
