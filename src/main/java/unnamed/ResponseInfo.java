package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument callback (a Kotlin Function3), such as a handler run when a suspended call is
 * cancelled: invoke(cause, value, context).
 */
public interface ResponseInfo extends Function3 {
}
