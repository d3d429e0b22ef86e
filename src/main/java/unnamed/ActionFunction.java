/*
 * Adapts a no-argument Kotlin function into a listener: run calls it, and equality and hashing go
 * through the wrapped function, so two wrappers of the same function compare equal.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements FunctionDelegateHolder, ListenerBase {

    public final Function0 action;

    public ActionFunction(Function0 action) {

        this.action = action;
    }

    @Override
    public final void run() {

        Preconditions.checkNotNullExpressionValue(action.invoke(), "invoke(...)");
    }

    @Override
    public final boolean equals(Object object) {
        // Only objects that are both holder and listener can match, and their delegate is compared
        // with this action.
        if (object instanceof FunctionDelegateHolder && object instanceof ListenerBase) {

            Function<?> functionDelegate = ((ListenerBase) object).getFunctionDelegate();


            Function0 nacAction = action;

            if (nacAction.equals(functionDelegate)) {

                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {

        return action;
    }

    @Override
    public final int hashCode() {

        return action.hashCode();
    }
}
