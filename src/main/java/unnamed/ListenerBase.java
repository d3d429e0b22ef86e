package unnamed;

import kotlin.Function;

/**
 * A listener that stands for a function: it hands back the function it delegates to, so two
 * wrappers of the same function can compare equal (as ActionFunction does).
 */
public interface ListenerBase {
    Function<?> getFunctionDelegate();
}
