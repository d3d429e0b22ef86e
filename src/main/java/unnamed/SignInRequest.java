package unnamed;

import java.util.concurrent.Executor;

/**
 * A pending credential (sign-in) request: its result or error is handed to the caller on the
 * executor the caller gave with the request.
 */
public final class SignInRequest {
    private final Executor executor;

    public SignInRequest(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
