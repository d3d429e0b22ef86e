package unnamed;

/**
 * Two wrappers are equal when they hold equal actions, and hashCode follows the action to match.
 */
public final class ActionFunction implements FunctionDelegateHolder, ListenerBase {

    public final Action action;

    public ActionFunction(Action action) {

        this.action = action;
    }

    @Override
    public final void run() {

        // The result of invoke is only checked for null, then discarded.
        Preconditions.checkNotNullExpressionValue(action.invoke(), "invoke(...)");
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FunctionDelegateHolder && object instanceof ListenerBase) {

            BaseListener functionDelegate = ((ListenerBase) object).getFunctionDelegate();


            Action nacAction = action;

            if (nacAction.equals(functionDelegate)) {

                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public final BaseListener getFunctionDelegate() {

        return action;
    }

    @Override
    public final int hashCode() {

        return action.hashCode();
    }
}
