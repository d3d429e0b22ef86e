/*
 * Action that, when invoked, posts a DotsIndicatorRunnable of type 3 to the indicator and returns
 * Unit, so the update runs later on the view's thread, not inside invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DotsIndicatorPostAction extends Lambda implements Function0 {
    final DotsIndicator baseDotsIndicator;

    public DotsIndicatorPostAction(DotsIndicator dotsIndicator) {
        super(0);
        this.baseDotsIndicator = dotsIndicator;
    }

    @Override // unnamed.Action3
    public Object invoke() {
        postIndicatorUpdate();
        return Unit.INSTANCE;
    }

    public final void postIndicatorUpdate() {
        DotsIndicator dotsIndicator = this.baseDotsIndicator;
        dotsIndicator.post(new DotsIndicatorRunnable(dotsIndicator, 3));
    }
}
