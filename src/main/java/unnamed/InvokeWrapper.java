/*
 * Adapts a Kotlin one-argument function to a no-argument function. Whatever the mode, invoke calls
 * the wrapped action with null, discards its result and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvokeWrapper implements Function0 {

    public final int mode;
    public final Function1 action;

    /**
     * The mode is stored but does not change what invoke does, since both switch branches run the
     * same call.
     */
    public InvokeWrapper(Function1 function1, int mode) {
        this.mode = mode;
        this.action = function1;
    }

    @Override // Function0
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.action.invoke(null);
                break;
            default:
                this.action.invoke(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
