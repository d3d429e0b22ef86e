package unnamed;

import okio.Options;
import okio.Buffer;
import androidx.core.graphics.Insets;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import okio.ByteString;

/**
 * ConsumeCallback's library roles, moved here unchanged: WorkManager's start/stop token map, a
 * property delegate's getter and an analytics batching tracker. R8 had merged them into the callback; no app code builds it for
 * these roles. This file stays on left-out.txt.
 */
final class ConsumeCallbackCopies {
    static final class ConsumeCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public ConsumeCallback(Analytics analytics) {
        this.kind = 8;
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.root = new ArrayList<>();
        analyticsTracker.queue = new HashSet<>();
        analyticsTracker.pending = analytics;
        analyticsTracker.editor = AnalyticsTracker.objectPool;
        this.secondary = new DismissListener(21);
        this.primary = analyticsTracker;
    }


    /**
     * Creates and stores a token on the first request for an id. Later requests for that id return
     * the same token.
     */
    public StartStopToken tokenFor(WorkGenerationalId workGenerationalId) {
        StartStopToken token;
        synchronized (this.primary) {
            LinkedHashMap tokens = (LinkedHashMap)this.secondary;
            Object object = tokens.get(workGenerationalId);
            if (object == null) {
                object = new StartStopToken(workGenerationalId);
                tokens.put(workGenerationalId, object);
            }
            token = (StartStopToken)object;
        }
        return token;
    }

    @Override
    public Object getValue(PropertyMeta propertyMeta, Object object) {
        Preconditions.checkNotNullParameter(propertyMeta, "property");
        return this.secondary;
    }

    public boolean contains(WorkGenerationalId workGenerationalId) {
        boolean containsKey;
        synchronized (this.primary) {
            containsKey = ((LinkedHashMap)this.secondary).containsKey(workGenerationalId);
        }
        return containsKey;
    }
}
}
