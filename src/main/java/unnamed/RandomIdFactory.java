/*
 * Zero-argument function that returns a random int id.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class RandomIdFactory extends Lambda implements Function0 {
    public static final RandomIdFactory INSTANCE;

    public RandomIdFactory() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        // nextInt(2_147_418_112) gives 0 to 2_147_418_111. Adding 65_536 shifts that to 65_536
        // through Integer.MAX_VALUE, so ids never fall below 65_536.
        return Random.Default.nextInt(2_147_418_112) + 65_536;
    }

    static {
        INSTANCE = new RandomIdFactory();
    }
}
