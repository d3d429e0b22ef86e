package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * DispatchCallback's copies of library internals that R8 had merged into it: Facebook login's
 * token-handler completion, Firebase transport's uploader critical sections, a coroutine job's
 * cancel handler and an ML model download's completion. Moved here unchanged: they call members
 * the served libraries keep private (R8-renamed), and only those libraries' own code calls them.
 * They sit in a nested class of the callback's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class DispatchCallbackCopies {
    static final class DispatchCallback implements ActionHook, PlatformServiceClient.CompletedListener, FileDownloadTask.Callback, SynchronizationGuard.CriticalSection {
    public final int kind;

    public final Object target;
    public final Object argument;

    DispatchCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void completed(Bundle bundle) {
        GetTokenLoginMethodHandler.a((GetTokenLoginMethodHandler) this.target, (LoginClient.Request) this.argument, bundle);
    }

    @Override
    public Object execute() {
        // Kind 6 routes to Uploader.e with an Iterable; every other kind routes to Uploader.h with
        // a HashMap.
        switch (this.kind) {
            case 6:
                return Uploader.e((Uploader) this.target, (Iterable) this.argument);
            default:
                return Uploader.h((Uploader) this.target, (HashMap) this.argument);
        }
    }

    @Override
    public void onCancel() {
        CancelableJob job = (CancelableJob) this.target;
        Runnable onCancelled = (Runnable) this.argument;
        // The job is cancelled before the cancel callback runs.
        job.cancel();
        onCancelled.run();
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((ModelManager.TaskHandler) this.target, (Model) this.argument, file);
    }
    }
}
