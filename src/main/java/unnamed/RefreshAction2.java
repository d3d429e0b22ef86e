/*
 * A zero-argument Kotlin lambda. Invoking it calls dispatch on the BackPressDispatcher it was
 * built with and returns Unit; performAction does the same without the Unit result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RefreshAction2 extends Lambda implements Function0
{
    final BackPressDispatcher dispatcher;
    
    public RefreshAction2(final BackPressDispatcher dispatcher) {
        super(0);
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final Object invoke() {
        this.performAction();
        return Unit.INSTANCE;
    }
    
    public final void performAction() {
        this.dispatcher.dispatch();
    }
}
