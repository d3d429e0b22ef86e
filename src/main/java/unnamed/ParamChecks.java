package unnamed;

/**
 * Kotlin's null and equality checks of {@link KotlinIntrinsics} under the name some callers use.
 */
public class ParamChecks extends KotlinIntrinsics {

    protected ParamChecks() {
    }
}
