package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.PopupWindow;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.UUID;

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
                case 0:
                    ((ConsumerCallback) this.target).accept(null);
                    break;
                case 1:
                    ((AwaitHolder) this.target).latch.await();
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
                case 5:
                    PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.target;
                    int i = PW_YourPlannerEditActivity.DEFAULT_STATE;
                    pW_YourPlannerEditActivity.refreshContent();
                    break;
                case 6:
                    ((ClassHolder) this.target).getClass();
                    UUID randomUUID = UUID.randomUUID();
                    Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
                    String uuid = randomUUID.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    return uuid;
                default:
                    ((View) this.target).invalidate();
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as from await) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
