package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import android.util.Log;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.link.LinkPreviewFragment;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;

/**
 * PlannerHost's kinds 3, 24, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class PlannerHostOtherVersion {
    static final class PlannerHost {
    public final int mode;
    public Object target;
    public static PlannerHost altInstance, instance;

    public void reloadWebView() {
        switch (this.mode) {
            case 3:
                ((RefreshablePage) target).refreshContent();
                break;
        }
    }
    public void handleActivityResult(Object o) {
        switch (this.mode) {
            // Mode 24: scan results are processed on the processor's executor. Success and failure
            // are then delivered through the task listeners.
            case 24:
                ActivityResult activityResult = (ActivityResult) o;
                Context scanningActivity = (Context) target;
                Context applicationContext = scanningActivity.getApplicationContext();
                ScanResultProcessor processor = new ScanResultProcessor(applicationContext);

                int resultCode = activityResult.getResultCode();
                Intent data = activityResult.getData();
                TaskCompletionSource source = new TaskCompletionSource<>();
                ScanResultProcessor.executor.execute(new ScanResultTask(processor, resultCode, data, source));
                source.getTask()
                        .addOnSuccessListener(new DelegatingHandler((Object) scanningActivity))
                        .addOnFailureListener(new SessionIdHolder(scanningActivity, 17));
                break;
        }
    }
    }
}
