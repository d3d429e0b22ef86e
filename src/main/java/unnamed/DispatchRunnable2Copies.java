package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Activity;
import java.util.List;

/**
 * The library-internal jobs R8 merged into DispatchRunnable2, moved here unchanged: the data
 * transport's event hand-off (type 1), the crash store's entry save (type 7, CrashReportStore, a
 * Firebase internal copy that stays out) and the session-replay activity callback (the default), which
 * call members the served libraries keep private or R8 renamed. This file stays on left-out.txt.
 */
final class DispatchRunnable2Copies {
  static final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int type, Object obj, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                ((EventTarget) this.first).handleEvent((EventPayload) this.second);
                return;
            case 7:
                CrashReportStore crashReportStore = (CrashReportStore) this.first;
                List list = (List) this.second;
                ((UserDataStore2) crashReportStore.filesDir).saveEntries((String) crashReportStore.appId, list);
                return;
            default:
                com.smartlook.d.b((Function1) this.first, (Activity) this.second);

                return;
        }
    }
  }
}
