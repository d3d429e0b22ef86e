/*
 * A Function0 whose invoke returns one object chosen by the kind fixed at construction: an error
 * reporter, a main-thread coroutine scope, a main-looper Handler, one of three Crashlytics worker
 * accessors, the Unit value or session data. No result is stored on the instance, so each call
 * goes back to its factory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.sessions.SessionData;
import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * Each kind builds or returns one dependency when invoked; any kind not listed returns session
 * data. Kind 6 (an HTTP session config) stands in DependencyProviderOtherVersion.
 */
public final class DependencyProvider implements Function0 {
    public final int kind;

    public DependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                return ErrorReporter.create(0, null, 7);
            case 1:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Coroutines launched in this scope run on the main dispatcher, that is on the UI
                // thread.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
            case 2:
                // The handler is bound to the main looper, so posted work runs on the UI thread
                // whichever thread calls invoke.
                return new Handler(Looper.getMainLooper());
            case 3:
                return CrashlyticsWorkers.Companion.c();
            case 4:
                return CrashlyticsWorkers.Companion.a();
            case 5:
                return CrashlyticsWorkers.Companion.b();
            case 7:
                boolean sharedFlag = PW_BusinessCardMainActivity.sharedFlag;
                return unit;
            case 8:
                return unit;
            // Kind 6 and every value outside 0 to 8 reach this branch, so kind 6 and kind -1 both
            // return SessionData.a().
            default:
                return SessionData.a();
        }
    }
}
