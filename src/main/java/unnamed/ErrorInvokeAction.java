/*
 * A no-argument callback that hands the exception held in a shared reference to an error handler
 * and returns Unit. The reference is read when invoked, so the handler gets the value set last
 * before that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorInvokeAction extends Lambda implements Function0 {
    final Ref.ObjectRef exception;
    final Function1 onError;

    public ErrorInvokeAction(Function1 onError, Ref.ObjectRef exception) {
        super(0);
        this.onError = onError;
        this.exception = exception;
    }

    @Override // unnamed.Action
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.onError.invoke(this.exception.element);
    }
}
