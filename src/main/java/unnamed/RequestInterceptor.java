/*
 * Contract for a step that takes an InterceptorChain and returns a NetworkResponse2, possibly
 * throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface RequestInterceptor {
    NetworkResponse2 intercept(InterceptorChain chain) throws IOException;
}
