package unnamed;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * SwitchingFunction3's cases for library code R8 had merged into it, moved here unchanged:
 * Firebase sessions' data-store serializer (kind 4), the coroutine mutex's select completion
 * (kind 5, with the constructor that selects it, built by the coroutines copy SelectSubscriber)
 * and kotlinx serialization's descriptor element naming (kind 12). They use types the served
 * libraries keep to themselves (R8-renamed), and only those libraries build such a function.
 * They sit in a nested class of the function's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class SwitchingFunction3Copies {
    static final class SwitchingFunction3 {
    public final int caseIndex;
    public final Object receiver;

    /**
     * This constructor always selects case 5. The owner argument is not kept.
     */
    public SwitchingFunction3(cs1 target, bs1 owner) {
        caseIndex = 5;
        this.receiver = target;
    }

    public final Object invoke(Object input) {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (index) {
            case 4:
                return FirebaseSessionsComponent.MainModule.Companion.d((SessionDataSerializer) target, (d30) input);
            case 5:
                cs1 job = (cs1) target;
                // Passing null means the job ends without a cause.
                job.f(null);
                return unit;
            case 12:
                gg3 descriptor = (gg3) target;
                int intValue = ((Integer) input).intValue();
                // The result has the form "name: descriptor", for example "title: kotlin.String".
                // An out-of-range index throws.
                return descriptor.e[intValue] + ": " + descriptor.i(intValue).a();
        }
        return null;
    }
    }
}
