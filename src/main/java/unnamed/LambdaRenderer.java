package unnamed;

/**
 * Renders a lambda as its function type, the way Kotlin prints a lambda with no completion
 * (SuspendLambda.toString): the first generic interface of its class, without the
 * "kotlin.jvm.functions." prefix.
 */
public final class LambdaRenderer {
    private static final String FUNCTIONS_PREFIX = "kotlin.jvm.functions.";

    private LambdaRenderer() {
    }

    public static String render(Object lambda) {
        String result = lambda.getClass().getGenericInterfaces()[0].toString();
        return result.startsWith(FUNCTIONS_PREFIX) ? result.substring(FUNCTIONS_PREFIX.length()) : result;
    }
}
