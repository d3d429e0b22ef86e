/*
 * A no-argument callback that calls the dispatcher's handleOnBackPressed and returns Unit; it does
 * nothing else.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ScrollToBottomAction extends Lambda implements Function0 {
    final BackPressDispatcher dispatcher;

    public ScrollToBottomAction(BackPressDispatcher instance) {
        super(0);
        this.dispatcher = instance;
    }

    @Override // unnamed.Action
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        dispatcher.handleOnBackPressed();
    }
}
