/*
 * Wraps one target object and a kind code so that a single Kotlin Function0 can run one of several
 * actions. invoke casts the target to the type that kind expects, then either performs a side
 * effect and returns Unit, or returns a generated string.
 */
package unnamed;

import android.view.View;
import androidx.core.util.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.widget.PopupWindow;

import com.google.firebase.sessions.UuidGenerator;
import com.ui.activity.PW_YourPlannerEditActivity;

public final class ActionInvoker implements Function0 {
    public final int kind;

    public final Object target;

    public ActionInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object result = Unit.INSTANCE;
        Object receiver = target;
        switch (i) {
            case 0:
                ((Consumer) receiver).accept(null);
                break;
            case 2:
                ((PopupWindow) receiver).dismiss();
                break;
            // Kinds 1, 3 and 4 (built by nothing; CommonUtils builds kind 6) stand unchanged in
            // ActionInvokerOtherVersion.
            case 5:
                return ((UuidGenerator) receiver).next().toString();
            // Any kind not matched above, such as 6, must carry a View, or the cast throws
            // ClassCastException.
            default:
                ((View) receiver).invalidate();
                break;
        }

        return result;
    }
}
