package unnamed;

/**
 * Kotlin's null and equality checks of {@link KotlinIntrinsics} under the name some callers use.
 */
public class NullChecks extends KotlinIntrinsics {

    protected NullChecks() {
    }
}
