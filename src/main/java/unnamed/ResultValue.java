package unnamed;

/**
 * Kotlin's Result functions of {@link KotlinResult} under the name some callers use.
 */
public class ResultValue extends KotlinResult {

    protected ResultValue() {
    }
}
