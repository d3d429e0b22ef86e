package unnamed;
import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentActivity;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilder;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * BackgroundTask2's kinds that nothing in the tree constructs, moved here unchanged: 2 (sharing a
 * picked file through a coroutine, ShareTask) and 5 and 6 (loading the permission config for a
 * FontLoadCallback, the font loader copy that stays out). The running kind is 0 (the calendar's
 * reminder query). They sit in a nested class of the task's name, with its fields, so they still
 * parse. This file stays on left-out.txt.
 */
final class BackgroundTask2OtherVersion {
    static final class BackgroundTask2 implements Runnable {
        public final int kind;
        public final Object first;
        public final Object second;
        public final Object third;
        public final Object fourth;

        BackgroundTask2(Object first, Object second, Object third, Object fourth, int kind) {
            this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2:
                Activity activity = (Activity) first;
                Uri uri = (Uri) second;
                Function1 callback = (Function1) third;
                Function1 secondCallback = (Function1) fourth;
                ExecutorContext executorContext = Defaults.DEFAULT_POLICY;
                JsonUtils.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(mz0.c), new ShareTask(activity, uri, callback, secondCallback, null));
                return;
            case 5:
                Context context = (Context) first;
                Handler resultHandler = (Handler) third;
                FontLoadCallback fontLoadCallback = (FontLoadCallback) second;
                ExecutorService executorService = (ExecutorService) fourth;
                try {
                    // Either the parsed result or the error is posted on the handler, never both.
                    try {
                        resultHandler.post(new CallbackRunnable2(27, fontLoadCallback, ConfigParser.parse(new PermissionConfig(context).load())));
                    } catch (Exception e) {
                        resultHandler.post(new ActionListener(fontLoadCallback, e, 22));
                    }
                    return;
                } finally {
                    // The executor is shut down on every path. Already submitted tasks still run,
                    // but new ones are refused.
                    executorService.shutdown();
                }
            case 6:
                Context checkContext = (Context) first;
                Handler checkHandler = (Handler) third;
                FontLoadCallback checkCallback = (FontLoadCallback) second;
                ExecutorService checkExecutor = (ExecutorService) fourth;
                try {
                    try {
                        // Posts true when load returns a non-empty result.
                        checkHandler.post(new BooleanCallback(checkCallback, !new PermissionConfig(checkContext).load().isEmpty(), 1));
                    } catch (Exception e) {
                        checkHandler.post(new ErrorRunnable(checkCallback, e));
                    }
                    return;
                } finally {
                    // The executor is shut down on every path, as in the case above.
                    checkExecutor.shutdown();
                }
            default:
                return;
        }
    }
    }
}
