package unnamed;

import androidx.work.impl.WorkManagerImpl;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.viewpager2.widget.ViewPager2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.stream.JsonReader;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * DispatchTask's library roles, moved here unchanged: kind 25 (a callable run and its result
 * posted to a handler), kind 27 (WorkManager's processor starting a work item) and the default
 * branch (WorkManager's constraints tracker), the library code R8 merged into the holder. No app
 * code constructs these kinds, and their bodies name library members the served libraries keep
 * private. This file stays on left-out.txt.
 */
final class DispatchTaskCopies {
    static final class DispatchTask {
        public int kind;
        public Object first;
        public Object second;
        public Object third;

    /**
     * Kind 25: runs the callable on the current thread and posts the result through the Handler in
     * third. Any exception is swallowed, so the callback always runs, with a null result on
     * failure.
     */
    private final void runCallableAndPost() {
        Object result = null;
        try {
            result = ((TaskCallable) first).call();
        } catch (Exception e) {
            // the callback then receives null
        }
        ResultCallback4 callback = (ResultCallback4) this.second;
        ((Handler) third).post(new UploadQueueTask(callback, 5, result, false));
    }

    private final void startWork() {
        ((WorkManagerImpl) first).getProcessor().startWork((LiveDataObserver) second, (WorkRequestBuilder) third);
    }

        public final void run() {
        switch (kind) {
            case 25:
                runCallableAndPost();
                return;
            case 27:
                startWork();
                return;
            default:
                // Any kind without its own case, including 29 and above and negative kinds, ends
                // up here and casts first, second and third to these types.
                ConstraintsTracker.process((ConstraintsTracker) this.first, (WorkerHolder) this.second, (DiskCacheEditor) this.third);
                return;
        }
    }
    }
}
