package unnamed;

/**
 * FailureFactory under the name CallbackHolder's upload continuation calls it by: createFailure
 * wraps an error as a failed Kotlin Result value.
 */
public class ResultHelper extends FailureFactory {
    private ResultHelper() {
    }
}
