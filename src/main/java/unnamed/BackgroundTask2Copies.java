package unnamed;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.runtime.TransportContext;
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
 * The kinds of BackgroundTask2 that copy library internals (the event transport's backend
 * dispatch, the Facebook SDK's billing-client wrappers and suggested-events call, the crash
 * reporter's user-data writer), which call members the served libraries keep private. Nothing in
 * the app constructs these kinds; their code stands here unchanged, left out of the build.
 */
final class BackgroundTask2Copies {

    static void run(int kind, Object first, Object second, Object third, Object fourth) {
        BufferedWriter bufferedWriter = null;
        switch (kind) {
            case 1:
                p01 transportRuntime = (p01) first;
                TransportContext transportContext = (TransportContext) second;
                String backendName = transportContext.getBackendName();
                TaskCompletionSource2 taskCompletionSource = (TaskCompletionSource2) third;
                eo encodedPayload = (eo) fourth;
                Logger logger = p01.f;
                try {
                    dh6 backend = transportRuntime.c.lookup(backendName);
                    // An unregistered backend name fails the task with IllegalArgumentException
                    // instead of throwing.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        taskCompletionSource.complete(new IllegalArgumentException(message));
                        return;
                    }
                    ((TaskRunner) transportRuntime.e).execute(new LambdaCallback(transportRuntime, 2, transportContext, ((EventEncoder) backend).encode(encodedPayload)));
                    taskCompletionSource.complete(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    // Any exception, including one from encode, fails the task rather than
                    // propagating.
                    taskCompletionSource.complete(e);
                    return;
                }
            case 3:
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) first, (Runnable) second, (InAppPurchaseUtils.IAPProductType) third, (List) fourth);
                return;
            case 4:
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) first, (Runnable) second, (InAppPurchaseUtils.IAPProductType) third, (List) fourth);
                return;
            case 9:
                CrashReportStore crashReportStore = (CrashReportStore) first;
                String sessionId = (String) second;
                Map map = (Map) third;
                List list = (List) fourth;
                UserDataStore2 userDataStore = (UserDataStore2) crashReportStore.filesDir;
                AtomicMarkableReference userIdReference = (AtomicMarkableReference) crashReportStore.nativeReportsDir;
                // The user ID is written only when the reference holds one. It overwrites this
                // session's user-data file.
                if (userIdReference.getReference() != null) {
                    String userId = (String) userIdReference.getReference();
                    File userDataFile = userDataStore.crashStore.resolveFile(sessionId, "user-data");
                    try {
                        JSONObject jsonUserData = new JsonUserData();
                        jsonUserData.put("userId", userId);
                        String json = jsonUserData.toString();
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), UserDataStore2.charset));
                        bufferedWriter.write(json);
                        bufferedWriter.flush();
                    } catch (Exception ignored) {
                        // A failed write of the user ID is ignored
                    } finally {
                        Assertions.closeQuietly(bufferedWriter);
                    }
                }
                // Empty collections skip the file work. Saving happens before deleting.
                if (!map.isEmpty()) {
                    userDataStore.saveUserData(sessionId, map, false);
                }
                if (!list.isEmpty()) {
                    userDataStore.saveEntries(sessionId, list);
                }
                return;
            default:
                ViewOnClickListener.a((JSONObject) first, (String) second, (ViewOnClickListener) third, (String) fourth);
                return;
        }
    }
}
