package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationBarView;
import com.planner.journal.R;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_SplashActivity;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActionRunnable6's kind 1, moved here unchanged: Glide's active-resource cleanup loop (blocks on the
 * reference queue and hands each cleared reference back), library code R8 had merged into the holder
 * through AnalyticsTracker, a copy of Glide's ActiveResources; the served Glide carries its own.
 * This file stays on left-out.txt.
 */
final class ActionRunnable6Copies {
    static final class ActionRunnable6 {
    public final int taskId;
    public final Object target;

    ActionRunnable6(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    public final void run() {
        switch (this.taskId) {
            case 1:
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.target;
                analyticsTracker.getClass();
                // This loop blocks on the reference queue, handles each enqueued reference,
                // and stops once the thread is interrupted.
                while (true) {
                    try {
                        while (true) {
                            analyticsTracker.processReference((TrackedReference) ((ReferenceQueue) analyticsTracker.referenceQueue).remove());
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and leaves the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
        }
    }
    }
}
