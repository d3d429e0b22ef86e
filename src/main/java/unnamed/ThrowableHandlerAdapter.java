/*
 * A Kotlin function reference that turns a one-argument Function1 call into CancellableBase's
 * invoke(Throwable) on the bound receiver, returning Unit. The generic invoke casts its argument
 * to Throwable, so any other type fails with a ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThrowableHandlerAdapter extends FunctionReferenceImpl implements Function1 {
    public ThrowableHandlerAdapter(Object obj) {
        super(1, obj, CancellableBase.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        ((CancellableBase) this.receiver).invoke(th);
    }
}
