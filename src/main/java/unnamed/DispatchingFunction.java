/*
 * Runs one of several fixed actions on the stored target, picking the action by the integer kind
 * given at construction, and returns Unit so Kotlin code can call it as a no-argument function.
 * The target must be of the class that its kind expects, or invoke fails with ClassCastException.
 * A kind with no case of its own falls to View.invalidate. Anything the action throws is rethrown
 * as it is, without being wrapped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.PopupWindow;


public final class DispatchingFunction implements Function0 {
    public final int type;
    public final Object target;

    public DispatchingFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                // Kinds 1, 5 and 6, which no code constructs, stand unchanged in
                // DispatchingFunctionOtherVersion.
                case 0:
                    ((ConsumerCallback) this.target).accept(null);
                    break;
                case 2:
                    ((PlannerListFragment) this.target).hideDefaultProgressBar();
                    break;
                case 3:
                    ((PopupWindow) this.target).dismiss();
                    break;
                case 4:
                    ((CalendarFragment) this.target).requestCalendarPermission();
                    break;
                default:
                    ((View) this.target).invalidate();
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the throw here only lets the compiler accept the
            // method without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as from await) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
