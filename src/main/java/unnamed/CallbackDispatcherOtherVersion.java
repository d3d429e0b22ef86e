package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * CallbackDispatcher's kinds 0, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class CallbackDispatcherOtherVersion {
    static final class CallbackDispatcher {
    public final Object first;
    public final Object second;

    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                // The accepted value must still be a String here, or the cast throws before
                // alignment is applied.
                Ref.ObjectRef elementRef = (Ref.ObjectRef) second;String result = (String) o;
                PlannerDesignUtils.applyTextAlignment(context, (MultiPageJsonList) elementRef.element, new DesignCallback(0));
                break;

        }
    }
    }
}
