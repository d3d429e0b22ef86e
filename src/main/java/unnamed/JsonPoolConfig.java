/*
 * Holds a pool size fixed once when the class loads, taken from the
 * kotlinx.serialization.json.pool.size system property.
 */
package unnamed;

import kotlin.ResultKt;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // Any exception from reading or parsing is caught below and stored as a failed result,
            // so it does not escape the static initializer.
            result = KotlinResult.constructor_impl(RegionMatchKt.parseInt(property));
        } catch (Throwable e) {
            result = KotlinResult.constructor_impl(kotlin.ResultKt.createFailure(e));
        }
        // Falls back to 2097152 when reading the property failed or gave no number
        Integer element = (Integer) (KotlinResult.isFailure_impl(result) ? null : result);
        poolSize = element != null ? element.intValue() : 2097152;
    }
}
