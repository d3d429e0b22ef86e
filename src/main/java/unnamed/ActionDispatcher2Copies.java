package unnamed;

import com.google.gson.Gson;
import com.google.common.collect.ImmutableList;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.stats.WakeLock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.ComponentFactory;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * ActionDispatcher2's media and image-encoding roles, moved here unchanged: ExoPlayer's reflective
 * extractor construction (createExtractor) and a Glide encoder's encoding mode (getEncodingMode), library
 * code R8 had merged into the holder; nothing in the app calls them. This file stays on left-out.txt.
 * Kind 17 of the Context constructor joined later, unchanged: media3's default data source set up
 * with the app's user agent, which nothing in the app constructs.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches.
 * toString's kind 26 (a constraint solver variable's strengths, ConstraintLayout's solver;
 * nothing constructs kind 26) joined later.
 */
final class ActionDispatcher2Copies {
    static final class ActionDispatcher2 {
    public static ActionDispatcher2 instance;
    public static MessagingServiceConnection serviceHelper;
    public final int kind;
    public Object first;
    public Object second;

        public ContainerExtractor createExtractor(Object... args) {
        Constructor aConstructor;
        // The AtomicBoolean is both the lock and a sticky flag. After one ClassNotFoundException
        // it is set, and every later call returns null without trying to load again. Any other
        // loading failure is rethrown on every call.
        synchronized (((AtomicBoolean) this.second)) {
            aConstructor = null;
            if (!((AtomicBoolean) this.second).get()) {
                try {
                    aConstructor = ((ExtractorConstructorLoader) this.first).loadConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.second).set(true);
                } catch (Exception e2) {
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            }
        }
        if (aConstructor == null) {
            return null;
        }
        try {
            return (ContainerExtractor) ((Constructor<?>) aConstructor).newInstance(args);
        } catch (Exception e3) {
            throw new IllegalStateException("Unexpected error creating extractor", e3);
        }
    }
    public EncodingMode getEncodingMode(com.bumptech.glide.load.Options options) {
        // Always reports TRANSFORMED, whatever the options.
        return EncodingMode.TRANSFORMED;
    }
    public ActionDispatcher2(Context context, int k) {
        this.kind = k;
        switch (k) {
            case 17:
                this.first = context;
                String appName = context.getString(R.string.app_name);
                String deviceInfo = MediaUtil.deviceInfo;
                String str = "?";
                try {
                    String packageName = context.getPackageName();
                    str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // The version falls back to "?" when the package lookup fails. At this point the
                // builder holds "appName/version (Linux;Android " before the release and suffix
                // are added.
                StringBuilder builder = new StringBuilder().append(appName).append("/").append(str)
                        .append(" (Linux;Android ");
                String userAgent = BundleUtils.append(Build.VERSION.RELEASE, ") AndroidXMedia3/1.11.0", builder);
                Object sharedLock = AppContext.sharedLock;
                Context appContext = (Context) this.first;
                HttpSourceFactory httpSourceFactory = new HttpSourceFactory(1, false);
                httpSourceFactory.userAgent = userAgent;
                this.second = new AppContext(appContext, httpSourceFactory);
                break;
        }
    }

    public ActionDispatcher2(ExtractorConstructorLoader extractors) {
        this.kind = 7;
        this.first = extractors;
        this.second = new AtomicBoolean(false);
    }

    public Object get() {
        // Each call asks both providers again and builds a new CombinedService.
        PrimaryDependency primaryDependency = (PrimaryDependency) ((ValueProvider) this.first).get();
        SecondaryDependency secondaryDependency = (SecondaryDependency) ((ValueProvider) this.second).get();
        return new CombinedService(primaryDependency, secondaryDependency);
    }

    public ComponentFactory createDataSourceFactory() {
        TreeSet treeSet = new TreeSet(new ComparatorFactory(18));
        Context context = (Context) this.first;
        return new DefaultComponentFactory(PermissionChecks.getAppContext(context), ((AppContext) this.second).createDataSource(), new ExtractorOptions(false), new LoadControlFactory(PermissionChecks.getAppContext(context)));
    }

    public Object collect(Collector collector, ContinuationHandle continuation) {
        ObjectRef objectRef = new ObjectRef();
        Object result = ((SourceFlow) this.first).collect(new TransformCollector(objectRef, collector, (FlowTransforms.Transform) this.second), continuation);
        // A suspended result is passed back unchanged so the caller suspends. Otherwise completion
        // is reported as Unit.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public boolean encode(Object resource, File file, com.bumptech.glide.load.Options options) {
        DrawableResource drawableResource = (DrawableResource) resource;
        BitmapFileEncoder encoder = (BitmapFileEncoder) this.second;
        // The drawable must be a BitmapDrawable. Its bitmap is wrapped with the cache before
        // encoding.
        Bitmap bitmap = ((BitmapDrawable) drawableResource.get()).getBitmap();
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapCache = (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.first;
        return encoder.encode(new BitmapResourceWrapper(bitmapCache, bitmap), file, options);
    }

    public ActionDispatcher2(ExecutorService executorService) {
        this.kind = 28;
        this.second = new TaskQueue(0);
        this.first = executorService;
    }

    public ListenableFuture call() throws ExecutionException {
        // When the gate is off, no call reaches the wrapped callable, and the shared EmptyFuture
        // is returned if it exists.
        if (!FutureGate.isEnabled((FutureGate) this.first)) {
            EmptyFuture emptyFuture = EmptyFuture.INSTANCE;
            if (emptyFuture != null) {
                return emptyFuture;
            }
            return new EmptyFuture();
        }
        return ((FutureCallable) this.second).call();
    }

    public String toString() {
        int i2 = this.kind;
            if (i2 != 26) {
                return super.toString();
            }
            String str = "[ ";
            if (((GoalVariable) this.first) != null) {
                // Exactly nine strengths are printed, so the strengths array must have at
                // least nine elements.
                for (int i3 = 0; i3 < 9; i3++) {
                    str = GsonProvider.builderOf(str).append(((GoalVariable) this.first).strengths[i3]).append(" ").toString();
                }
            }
            return TextBuilders.concat(str, "] ").append((GoalVariable) this.first).toString();
    }
}
}
