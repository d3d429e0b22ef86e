package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MultiTypeWrapper's library roles, moved here unchanged: androidx's ContentInfoCompat wrapper
 * accessors (R8 short names a() and d()) and WorkManager's database-backed preference holder. R8
 * had merged them into the wrapper; app code reaches them through the served libraries. This file
 * stays on left-out.txt.
 */
final class MultiTypeWrapperCopies {
    static final class MultiTypeWrapper {
    public final int kind;
    public Object payload;

    /**
     * These accessors, like d(), getFlags(), m() and toString(), assume kind 10; any other payload
     * fails the ContentInfo cast.
     */
    @Override
    public ClipData a() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public ContentInfo d() {
        return (ContentInfo) payload;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    public MultiTypeWrapper(WorkDatabase workDatabase) {
        this.kind = 19;
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.payload = workDatabase;
    }
    /* m() (kind 10, ContentInfoCompat's source, library internals), moved here unchanged. */
    @Override
    public int m() {
        return ((ContentInfo) this.payload).getSource();
    }
    }
}
