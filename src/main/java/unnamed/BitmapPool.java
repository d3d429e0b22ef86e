package unnamed;

import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzalu;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzamg;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbi;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbk;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbm;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbo;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbuq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdr;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcds;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdt;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdu;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzcdv;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzs;
import com.google.mlkit.vision.digitalink.common.downloading.DigitalInkManifestParser$Pack;
import com.planner.journal.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One class serves many unrelated roles. The four Object slots (holder, store, editor, queue) hold
 * a different type for each constructor, and each method casts them to the types its own
 * constructor stores. Calling a method on an instance built by a different constructor fails with
 * a ClassCastException or a NullPointerException.
 */
public final class BitmapPool
    implements
        SnapshotStore,
        zzbuq,
        ResourceHolder,
        ValueSupplier,
        InsetsListener {

    public static BitmapPool instance;
    /** App-wide listener the Application installs at start. */
    public static Object globalListener;
    public static GlobalState globalState;
    public static BitmapPool sessionInstance;
    public static BitmapPool mainThreadInstance;

    /**
     * Their order must match the cursor indices 0 (id), 1 (key) and 2 (metadata) read in
     * readWithSparse.
     */
    public static final String[] COLUMN_NAMES = {"id", "key", "metadata"};

    public final int kind;
    public Object holder;
    public Object store;
    public Object editor;
    public Object queue;

    public BitmapPool(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 0 goes through the default constructor branch, so only queue is set, to an empty
     * ArrayDeque.
     */
    public static synchronized BitmapPool getInstance() {
        if (BitmapPool.instance == null) {
            BitmapPool.instance = new BitmapPool(0);
        }
        return instance;
    }

    /**
     * Kind 13 keeps a preference key string in holder.
     */
    public static BitmapPool getSessionInstance() {
        if (BitmapPool.sessionInstance == null) {
            BitmapPool pool = new BitmapPool(13, false);
            pool.holder = "obrateusdialog_current_active_session";
            BitmapPool.sessionInstance = pool;
        }
        return sessionInstance;
    }

    /**
     * Kind 19 gets a lock object in holder and a main-looper Handler in store, which the task
     * scheduling methods use.
     */
    public static BitmapPool getMainThreadInstance() {
        if (BitmapPool.mainThreadInstance == null) {
            BitmapPool.mainThreadInstance = new BitmapPool(19);
        }
        return mainThreadInstance;
    }

    /**
     * i always names the last ID looked up, so the exception reports the first view missing from
     * the layout.
     */
    public static BitmapPool bindAlarmDialog(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_alarm_setting, null, false);
        int i = R.id.cardTurnOnAlarm;

        CardView cardViewAlarmTurn = (CardView) Preconditions2.findChildViewById(inflate, R.id.cardTurnOnAlarm);

        if (cardViewAlarmTurn != null) {
            i = R.id.card_view;
            CardView cardViewParent = (CardView) Preconditions2.findChildViewById(inflate, R.id.card_view);

            if (cardViewParent != null) {
                i = R.id.imgCloseAlarmDialog;
                ImageView imgCloseAlarmDialog = (ImageView) Preconditions2.findChildViewById(inflate, R.id.imgCloseAlarmDialog);

                if (imgCloseAlarmDialog != null) {
                    i = R.id.imgHeaderBackground;
                    ImageView imgHeaderBackground = (ImageView) Preconditions2.findChildViewById(inflate, R.id.imgHeaderBackground);

                    if (imgHeaderBackground != null) {
                        i = R.id.lottieAlarmDialog;
                        LottieAnimationView lottieAlarmAnimation = (LottieAnimationView) Preconditions2.findChildViewById(inflate, R.id.lottieAlarmDialog);

                        if (lottieAlarmAnimation != null) {
                            i = R.id.rlHeaderContainer;
                            RelativeLayout rlHeaderContainer = (RelativeLayout) Preconditions2.findChildViewById(inflate, R.id.rlHeaderContainer);

                            if (rlHeaderContainer != null) {
                                i = R.id.txtBodyAlarmDialog;
                                TextView txtBodyAlarmDialog = (TextView) Preconditions2.findChildViewById(inflate, R.id.txtBodyAlarmDialog);

                                if (txtBodyAlarmDialog != null) {
                                    i = R.id.txtBtnTurnOnAlarm;
                                    TextView txtBtnTurnOnAlarm = (TextView) Preconditions2.findChildViewById(inflate, R.id.txtBtnTurnOnAlarm);

                                    if (txtBtnTurnOnAlarm != null) {
                                        i = R.id.txtNotNowAlarm;
                                        TextView txtNotNowAlarm = (TextView) Preconditions2.findChildViewById(inflate, R.id.txtNotNowAlarm);

                                        if (txtNotNowAlarm != null) {
                                            i = R.id.txtTitleAlarmDialog;
                                            TextView txtTitleAlarmDialog = (TextView) Preconditions2.findChildViewById(inflate, R.id.txtTitleAlarmDialog);

                                            if (txtTitleAlarmDialog != null) {
                                                // Only the root, the turn-on card, the close image
                                                // and the "not now" text are kept. The other views
                                                // are only checked for presence.
                                                return new BitmapPool((ConstraintLayout) inflate, cardViewAlarmTurn, imgCloseAlarmDialog, txtNotNowAlarm, 6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Null and empty strings give false. Loaders send a content URI through parseUri, and every
     * other path through resolveAssetUri.
     */
    public static boolean isContentUri(String str) {
        if (str != null && !str.isEmpty()) {
            return str.startsWith("content://");
        }
        return false;
    }

    public static Uri parseUri(String str) {
        if (str != null && !str.isEmpty()) {
            return Uri.parse(str);
        }
        return null;
    }

    public static String resolveAssetUri(String str) {
        if (str != null && !str.isEmpty()) {
            return (str.startsWith("file://") || str.startsWith("http://") || str.startsWith("https://")) ? str : "file:///android_asset/".concat(str);
        }
        return null;
    }

    /**
     * Never returns null, but inkData itself must be non-null.
     */
    public static final String getTitleOrEmpty(InkData inkData) {
        InkInfo info = inkData.info;
        if (info != null) {
            String title = info.title;
            if (title != null) {
                return title;
            }
        }

        return "";
    }

    /**
     * Requires at least one download URL. Only the first is used.
     */
    public static final zzbk toManifestPack(DigitalInkManifestParser$Pack pack) {
        zzbi zzbi1 = zzbk.zza();
        zzbi1.zze((String) pack.getDownloadUrls().get(0));
        zzbi1.zza(pack.getCompressedSize());
        zzbi1.zzc(pack.getSha1Checksum());

        zzcds zzcds1 = zzcdt.zzh();
        zzcdq zzcdq1 = zzcdr.zzh();
        zzcdu zzcdu1 = zzcdv.zze();
        zzcdu1.zza("*");
        zzcdq1.zzd((zzcdv) zzcdu1.zzy());
        zzcds1.zza(zzcdq1);
        zzbi1.zzb((zzcdt) zzcds1.zzy());
        zzbi1.zzd(pack.getName());
        return (zzbk) zzbi1.zzy();
    }

    /**
     * The per-host counter must drop before promotion runs. Otherwise promoteCalls would still see
     * this host at its limit and skip its queued calls.
     */
    public void finishCall(AsyncCall asyncCall) {
        asyncCall.callsPerHost.decrementAndGet();
        finishInFlight((ArrayDeque) this.store, asyncCall);
    }

    /**
     * Removal and the in-flight check run under the lock. promoteCalls runs afterwards and takes
     * the lock itself. Finishing the same call twice throws an AssertionError, because the second
     * remove finds nothing.
     */
    public void finishInFlight(ArrayDeque arrayDeque, Object obj) {
        synchronized (this) {
            if (!arrayDeque.remove(obj)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteCalls();
    }

    /**
     * Uses the Context that initPreferences stored in queue. Returns 0 when the package cannot be
     * found.
     */
    public Integer getVersionCode() {
        int i11;

        try {
            i11 = ((Context) this.queue).getPackageManager().getPackageInfo(((Context) this.queue).getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            i11 = 0;
        }

        return i11;
    }

    public int getRatingCount() {
        return ((SharedPreferences) this.store).getInt("obrateusdialog_number_of_rating", 0);
    }

    /**
     * The first result is cached in editor. Later calls ignore the context argument.
     */
    public boolean hasNetworkPermission(Context context) {
        if ((Boolean) this.editor == null) {
            this.editor = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }

        ((Boolean) this.editor).booleanValue();
        return (Boolean) this.editor;
    }

    /**
     * The first result is cached in store. Later calls ignore the context argument.
     */
    public boolean hasWakeLockPermission(Context context) {
        if ((Boolean) this.store == null) {
            this.store = (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }

        ((Boolean) this.store).booleanValue();
        return (Boolean) this.store;
    }

    /**
     * Must run before any rating or counter method, because those use store and editor. The
     * preferences file is the package name plus ".obrateusdialog", so "com.example" gives
     * "com.example.obrateusdialog".
     */
    public void initPreferences(Context context) {
        this.queue = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getApplicationInfo().packageName + ".obrateusdialog", 0);
        this.store = sharedPreferences;
        this.editor = sharedPreferences.edit();
        SimpleDateFormat unused = DateFormats.dateFormat;
        Date date = new Date();

        this.holder = DateFormats.dateFormat.format(date);

        // Each call counts as one launch. Calling it twice in one launch counts twice.
        int numberOfAppLaunches = ((SharedPreferences) this.store).getInt("obrateusdialog_number_of_app_launches", 0) + 1;
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_number_of_app_launches", numberOfAppLaunches);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Must run inside the caller's transaction, so that the version record and the table
     * replacement commit or roll back together.
     */
    public void createTable(SQLiteDatabase sQLiteDatabase) throws SqlIOException {
        String str = (String) this.holder;
        str.getClass();
        // holder (the instance uid) and queue (the table name) must both be set by setTimestamp
        // first. getClass() on a null value throws a NullPointerException.
        DatabaseVersion.setVersion(sQLiteDatabase, 1, str);
        String str2 = (String) this.queue;
        str2.getClass();
        // Dropping first discards all existing rows. Callers that need the data must write it
        // back.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS ".concat(str2));
        sQLiteDatabase.execSQL("CREATE TABLE " + ((String) this.queue)
            + " (id INTEGER PRIMARY KEY NOT NULL,key TEXT NOT NULL,metadata BLOB NOT NULL)");
    }

    /**
     * Identity comparison. It is false when there is no current task or when target is null.
     */
    public boolean isCurrentTarget(Target target) {
        DelayedTask task = (DelayedTask) this.editor;
        return task != null && target != null && task.target.get() == target;
    }

    public boolean isContextAlive() {
        Context context = (Context) this.holder;

        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Keeps the two pools below 120 bitmaps combined. The holder queue is drained first and the
     * store queue only after holder is empty. For example, store 70 and holder 60 gives 130:
     * holder is polled 11 times, leaving 119.
     */
    public void trimPool() {
        synchronized (this.queue) {
            // The loops stop at 119 because the test is >= 120. The editor list is not counted
            // toward this limit.
            while (((PriorityQueue) this.store).size() + ((PriorityQueue) this.holder).size() >= 120
                && !((PriorityQueue) this.holder).isEmpty())
            {
                PooledBitmap bmp = (PooledBitmap) ((PriorityQueue) this.holder).poll();
                // Evicted bitmaps are recycled, so a bitmap must not be in use once it is back in
                // either queue.
                bmp.bitmap.recycle();
            }

            // This loop reaches store only after holder has been emptied, or once the combined
            // total is already under 120.
            while (((PriorityQueue) this.store).size() + ((PriorityQueue) this.holder).size() >= 120
                && !((PriorityQueue) this.store).isEmpty())
            {
                PooledBitmap bmp = (PooledBitmap) ((PriorityQueue) this.store).poll();
                bmp.bitmap.recycle();
            }
        }
    }

    /**
     * Pausing sets task.scheduled to true and removes its pending messages. A second call finds
     * the flag already set and does nothing.
     */
    public void cancelPending(Target target) {
        synchronized (this.holder) {
            if (isCurrentTarget(target)) {
                DelayedTask task = (DelayedTask) this.editor;
                if (!task.scheduled) {
                    task.scheduled = true;
                    Handler handler = (Handler) this.store;
                    handler.removeCallbacksAndMessages(task);
                }
            }
        }
    }

    /**
     * Moves ready calls (queue) into the running deque (store). At most 64 calls run in total, and
     * at most 5 run per host. Calls run on the executor only after the lock is released, so
     * executor work never runs while this monitor is held.
     */
    public void promoteCalls() {
        ArrayList arrayList = new ArrayList();

        synchronized (this) {
            Iterator it = ((ArrayDeque) this.queue).iterator();

            while (it.hasNext()) {
                AsyncCall asyncCall = (AsyncCall) it.next();
                // Once 64 calls are running, the scan stops entirely. Calls that are not yet
                // checked stay queued in their original order.
                if (((ArrayDeque) this.store).size() >= 64) {
                    break;
                }

                // A call whose host already has 5 running is skipped but left in the ready deque.
                // Later calls for other hosts can still be promoted past it.
                if (asyncCall.callsPerHost.get() >= 5) {
                    continue;
                }

                // The per-host count goes up here, under the lock. finishCall lowers it again
                // before removing the call from the running deque.
                it.remove();
                asyncCall.callsPerHost.incrementAndGet();
                arrayList.add(asyncCall);
                ((ArrayDeque) this.store).add(asyncCall);
            }

            synchronized (this) {
                ((ArrayDeque) this.store).size();
                ((ArrayDeque) this.editor).size();
            }
        }

        // Each call promoted in this pass is handed to the executor in the order it was promoted.
        int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            AsyncCall asyncCall2 = (AsyncCall) arrayList.get(i);
            Executor executor = getExecutor();
            RealCall realCall0 = asyncCall2.call;
            try {
                try {
                    executor.execute(asyncCall2);
                    continue;
                } catch (RejectedExecutionException rejectedExecutionException) {
                    // A rejected call is failed with an InterruptedIOException that carries the
                    // rejection as its cause. Then it is finished, so it stops counting toward the
                    // 64 and per-host limits.
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(rejectedExecutionException);
                    realCall0.retryHandler.handleFailure(interruptedIOException);
                    asyncCall2.responseCallback.onFailure(realCall0, interruptedIOException);
                }
            } catch (Throwable th) {
                // If failure handling itself throws, the call is still finished before the error
                // propagates. This keeps the running deque and the per-host count in step.
                realCall0.client.dispatcher.finishCall(asyncCall2);
                throw th;
            }
            // Only reached when the executor rejected the call
            realCall0.client.dispatcher.finishCall(asyncCall2);
        }
    }

    /**
     * Recycles and empties every pooled bitmap. The two priority queues are guarded by the queue
     * lock object, and the editor list is guarded by the list itself. The two locks are never held
     * at the same time.
     */
    public void recycleAll() {
        synchronized (this.queue) {
            Iterator it = ((PriorityQueue) this.holder).iterator();
            while (it.hasNext()) {
                ((PooledBitmap) it.next()).bitmap.recycle();
            }
            ((PriorityQueue) this.holder).clear();

            Iterator it2 = ((PriorityQueue) this.store).iterator();
            while (it2.hasNext()) {
                ((PooledBitmap) it2.next()).bitmap.recycle();
            }
            ((PriorityQueue) this.store).clear();
        }

        synchronized ((ArrayList) this.editor) {
            Iterator it3 = ((ArrayList) this.editor).iterator();
            while (it3.hasNext()) {
                ((PooledBitmap) it3.next()).bitmap.recycle();
            }
            ((ArrayList) this.editor).clear();
        }
    }

    /**
     * Only a task paused by cancelPending is rescheduled. Its delay is recomputed from delayMs.
     */
    public void resumePending(Target target) {
        synchronized (this.holder) {
            if (isCurrentTarget(target)) {
                DelayedTask task = (DelayedTask) this.editor;
                if (task.scheduled) {
                    task.scheduled = false;
                    scheduleDelayed(task);
                }
            }
        }
    }

    /**
     * Delay rules: -2 posts nothing, -1 becomes 1500 ms, 0 and other negatives become 2750 ms, and
     * positive values are used as given.
     */
    public void scheduleDelayed(DelayedTask task) {
        Handler handler = (Handler) this.store;
        int delay = task.delayMs;
        if (delay == -2) {
            return;
        }

        if (delay <= 0) {
            if (delay == -1) {
                delay = 1500;
            } else {
                delay = 2750;
            }
        }

        // Clearing messages that carry this task first means at most one delayed message per task
        // is pending.
        handler.removeCallbacksAndMessages(task);
        handler.sendMessageDelayed(Message.obtain(handler, 0, task), delay);
    }

    public void setAppVersion(int i) {
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_app_version", i);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Appends 25 colours with alpha 0x80 (half opacity). One colour appears twice. Calling it
     * again appends a second set.
     */
    public void fillColors() {
        ArrayList arrayList = (ArrayList) this.queue;

        arrayList.add(new ColorDrawable(Color.parseColor("#80D1D5E2")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80DAA0BC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80DCEDEC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80ECC8D4")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80CEFEBC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F1D8EC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80746880")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80CCB3BF")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F4BA72")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F5CFD1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80DAE0E1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80ECD0CA")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80AAAB8E")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F3C1DA")));
        arrayList.add(new ColorDrawable(Color.parseColor("#807FCAD6")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80AD777A")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80A686B7")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80B2C2CE")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F3CFF3")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80ACC6B1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F5FB9F")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80D7D8E1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80BFD3D5")));
    }

    public void setLastFeedbackDate() {
        SimpleDateFormat unused = DateFormats.dateFormat;
        Date date = new Date();

        String stringDate = DateFormats.feedbackFormat.format(date);
        ((SharedPreferences.Editor) this.editor).putString("obrateusdialog_last_feedback_given_date", stringDate);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Rewrites the whole table from the map within one transaction. createTable drops all rows
     * first, then every value is written back.
     */
    @Override
    public void readToMap(HashMap outputMap) throws IOException {
        try {
            SQLiteDatabase writableDatabase = ((DatabaseHelper) this.store).getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();

            try {
                // Recreating the table inside the transaction means a failed write rolls back to
                // the old table and its rows.
                createTable(writableDatabase);

                for (DownloadEntry downloadEntry : (Collection<DownloadEntry>) outputMap.values()) {
                    writeEntry(writableDatabase, downloadEntry);
                }

                // Pending changes are cleared only after the transaction is marked successful. A
                // failed write leaves them queued for the next writeToMap.
                writableDatabase.setTransactionSuccessful();
                ((SparseArray) this.editor).clear();

            } finally {
                writableDatabase.endTransaction();
            }

        } catch (SQLException sQLException) {
            // Every SQLException is surfaced to callers as the checked SqlIOException.
            throw new SqlIOException(sQLException);
        }
    }

    public void incrementRatingCount() {
        int numberOfRating = getRatingCount() + 1;
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_number_of_rating", numberOfRating);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * true drops any pending change for this id. false marks the id for deletion, shown as a null
     * value that writeToMap turns into a DELETE.
     */
    @Override
    public void setState(DownloadEntry downloadEntry, boolean z) {
        int i = downloadEntry.id;
        SparseArray sparseArray = (SparseArray) this.editor;

        if (z) {
            sparseArray.delete(i);
        } else {
            sparseArray.put(i, null);
        }
    }

    public void setRateStatus(int status) {
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_rate_status", status);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Queues the entry as an upsert. It replaces a pending deletion for the same id.
     */
    @Override
    public void removeState(DownloadEntry downloadEntry) {
        ((SparseArray) this.editor).put(downloadEntry.id, downloadEntry);
    }

    public void incrementShowCount() {
        int numberOfShowDialog = ((SharedPreferences) this.store).getInt("obrateusdialog_show_dialog_count", 0) + 1;
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_show_dialog_count", numberOfShowDialog);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Returns true whenever getVersion returns anything other than -1 for feature 1 and this uid,
     * including versions other than 1.
     */
    @Override
    public boolean isLocked() throws SqlIOException {
        int version;

        try {
            SQLiteDatabase readableDatabase = ((DatabaseHelper) this.store).getReadableDatabase();
            String str = (String) this.holder;
            str.getClass();
            version = DatabaseVersion.getVersion(readableDatabase, 1, str);
        } catch (SQLException e) {
            throw new SqlIOException(e);
        }

        return version != -1;
    }

    /**
     * Promotes the queued task to current and posts message 0 carrying the target's token to the
     * main handler. If the target is gone, nothing stays current.
     */
    public void dispatchPending() {
        DelayedTask task = (DelayedTask) this.queue;

        if (task != null) {
            this.editor = task;
            this.queue = null;
            Target target = (Target) task.target.get();
            if (target != null) {
                Handler mainHandler = HandlerHolder.mainHandler;
                mainHandler.sendMessage(mainHandler.obtainMessage(0, target.token));
                return;
            }
            this.editor = null;
        }
    }

    /**
     * Applies only the pending per-id changes collected by setState and removeState. If there are
     * none, it returns without opening the database.
     */
    @Override
    public void writeToMap(HashMap inputMap) throws IOException {
        SparseArray sparseArray = (SparseArray) this.editor;
        if (sparseArray.size() == 0) {
            return;
        }

        try {
            SQLiteDatabase writableDatabase = ((DatabaseHelper) this.store).getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();

            try {
                for (int i = 0; i < sparseArray.size(); i++) {
                    DownloadEntry downloadEntry = (DownloadEntry) sparseArray.valueAt(i);

                    // A null value marks the id for deletion. Any other value is written as an
                    // upsert.
                    if (downloadEntry == null) {
                        String[] strArr = new String[1];

                        int keyAt = sparseArray.keyAt(i);
                        String str = (String) this.queue;
                        str.getClass();

                        strArr[0] = Integer.toString(keyAt);
                        writableDatabase.delete(str, "id = ?", strArr);
                    } else {
                        writeEntry(writableDatabase, downloadEntry);
                    }
                }

                // Pending changes are kept if any write throws, because clear is reached only on
                // success.
                writableDatabase.setTransactionSuccessful();
                sparseArray.clear();

            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException sQLException) {
            throw new SqlIOException(sQLException);
        }
    }

    /**
     * Removes all four page actions first, so actions that no longer apply do not linger. It then
     * re-adds only the ones valid for the current item.
     */
    public void updatePageActions() {
        ViewCompat2.removeActionWithId((ViewPager2) this.queue, android.R.id.accessibilityActionPageLeft);
        ViewCompat2.notifyAccessibilityStateChanged((ViewPager2) this.queue, 0);
        ViewCompat2.removeActionWithId((ViewPager2) this.queue, android.R.id.accessibilityActionPageRight);
        ViewCompat2.notifyAccessibilityStateChanged((ViewPager2) this.queue, 0);
        ViewCompat2.removeActionWithId((ViewPager2) this.queue, android.R.id.accessibilityActionPageUp);
        ViewCompat2.notifyAccessibilityStateChanged((ViewPager2) this.queue, 0);
        ViewCompat2.removeActionWithId((ViewPager2) this.queue, android.R.id.accessibilityActionPageDown);
        ViewCompat2.notifyAccessibilityStateChanged((ViewPager2) this.queue, 0);

        if (((ViewPager2) this.queue).getAdapter() == null) {
            return;
        }
        int itemCount = ((ViewPager2) this.queue).getAdapter().getItemCount();

        // An empty adapter or disabled user input leaves no page actions at all.
        if (itemCount == 0 || !((ViewPager2) this.queue).isUserInputEnabled()) {
            return;
        }

        if (((ViewPager2) this.queue).getOrientation() == 0) {
            // A layout direction of 1 is right-to-left. Left and right are swapped so that "next"
            // still moves toward the later item.
            boolean z2 = ((ViewPager2) this.queue).getLayoutDirection() == 1;

            int i3 = z2 ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;

            int i4 = z2 ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;

            // Forward (holder) is offered only before the last item, and back (store) only after
            // the first.
            if (((ViewPager2) this.queue).getCurrentItem() < itemCount - 1) {
                ViewCompat2.replaceAccessibilityAction((ViewPager2) this.queue, new AccessibilityActionCompat(i3, null), (SessionIdHolder) this.holder);
            }

            if (((ViewPager2) this.queue).getCurrentItem() > 0) {
                ViewCompat2.replaceAccessibilityAction((ViewPager2) this.queue, new AccessibilityActionCompat(i4, null), (CallbackRouter) this.store);
            }
        } else {
            if (((ViewPager2) this.queue).getCurrentItem() < itemCount - 1) {
                ViewCompat2.replaceAccessibilityAction((ViewPager2) this.queue, new AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), (SessionIdHolder) this.holder);
            }

            if (((ViewPager2) this.queue).getCurrentItem() > 0) {
                ViewCompat2.replaceAccessibilityAction((ViewPager2) this.queue, new AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), (CallbackRouter) this.store);
            }
        }
    }

    /**
     * The uid is the timestamp in lowercase hex. For example, 255 gives "ff". The table name is
     * built from this uid.
     */
    @Override
    public void setTimestamp(long timestamp) {
        String hexTimestamp = Long.toHexString(timestamp);
        this.holder = hexTimestamp;
        this.queue = BundleUtils.buildName("ExoPlayerCacheIndex", hexTimestamp);
    }

    /**
     * Loads every stored entry into both outputs. It requires that no pending changes exist,
     * because loading would otherwise hide unsaved edits.
     */
    @Override
    public void readWithSparse(HashMap outputMap, SparseArray outputArray) throws IOException {
        SQLiteOpenHelper databaseHelper = (DatabaseHelper) this.store;
        SparseArray sparseArray = (SparseArray) this.editor;

        Checks.require(sparseArray.size() == 0);
        try {
            SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
            String str = (String) this.holder;
            str.getClass();

            // Any recorded version other than 1, including none at all, causes the table to be
            // dropped and recreated empty before reading.
            if (DatabaseVersion.getVersion(readableDatabase, 1, str) != 1) {
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                writableDatabase.beginTransactionNonExclusive();

                try {
                    createTable(writableDatabase);
                    writableDatabase.setTransactionSuccessful();

                } finally {
                    writableDatabase.endTransaction();
                }
            }

            SQLiteDatabase readableDatabase1 = databaseHelper.getReadableDatabase();
            String tableName = (String) this.queue;
            tableName.getClass();
            Cursor cursorQuery = readableDatabase1.query(tableName, COLUMN_NAMES, null, null, null, null, null);
            try {
                // Column indices 0, 1 and 2 follow the order of COLUMN_NAMES.
                while (cursorQuery.moveToNext()) {
                    int i = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    string.getClass();

                    byte[] blob = cursorQuery.getBlob(2);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(blob);
                    Metadata metadataRead = ConfirmBinding.readMetadata(new DataInputStream(byteArrayInputStream));

                    outputMap.put(string, new DownloadEntry(i, string, metadataRead));
                    outputArray.put(i, string);
                }

            } catch (Throwable th) {
                // The cursor is closed on the failure path too. A close error is attached as
                // suppressed, so the original exception is the one that propagates.
                if (cursorQuery != null) {
                    try {
                        cursorQuery.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }

                throw th;
            }

            cursorQuery.close();

        } catch (SQLiteException e) {
            // On an SQLiteException, both outputs are emptied so callers never see a partial load.
            outputMap.clear();
            outputArray.clear();
            throw new SqlIOException(e);
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 9:
                return new AppDataStore(
                    (FirebaseApp) ((ProviderHolder) this.holder).value,
                    (CacheSource) ((Provider) this.store).get(),
                    (StatsSource) ((Provider) this.editor).get(),
                    (ConfigSource) ((Provider) this.queue).get()
                );

            default:
                return new ReminderDialogBinding(
                    (Executor) ((InstanceProvider) this.holder).get(),
                    (CloseableResource) ((InstanceProvider) this.store).get(),
                    (ClockSource) ((SharedHolder) this.editor).get(),
                    (SchedulerExecutor) ((InstanceProvider) this.queue).get()
                );
        }
    }

    /**
     * Removes this instance's version record and its index table in one transaction. The version
     * delete is attempted only when the ExoPlayerVersions table exists in sqlite_master.
     */
    @Override
    public void release() throws SqlIOException {
        SQLiteOpenHelper databaseHelper = (DatabaseHelper) this.store;
        String str = (String) this.holder;
        str.getClass();

        try {
            String strConcat = "ExoPlayerCacheIndex".concat(str);
            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();

            try {
                int i = DatabaseVersion.currentVersion;

                try {
                    String unusedName = MediaUtil.tableName;

                    boolean z = DatabaseUtils.queryNumEntries(writableDatabase, "sqlite_master", "tbl_name = ?", new String[] {"ExoPlayerVersions"}) > 0;

                    if (z) {
                        writableDatabase.delete("ExoPlayerVersions",
                            "feature = ? AND instance_uid = ?",
                            new String[] {
                                Integer.toString(1),
                                str
                            });
                    }
                } catch (SQLException sQLException) {
                    throw new SqlIOException(sQLException);
                }

                // The table dropped is "ExoPlayerCacheIndex" followed directly by the hex uid.
                writableDatabase.execSQL("DROP TABLE IF EXISTS " + strConcat);
                writableDatabase.setTransactionSuccessful();

            } finally {
                writableDatabase.endTransaction();
            }

        } catch (SQLException sQLException2) {
            throw new SqlIOException(sQLException2);
        }
    }

    /**
     * Serialises the metadata to bytes and inserts or replaces the row by its primary key id. A
     * failed insert throws an SQLException.
     */
    public void writeEntry(SQLiteDatabase sQLiteDatabase, DownloadEntry downloadEntry) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ConfirmBinding.writeMetadata(downloadEntry.metadata, new DataOutputStream(byteArrayOutputStream));

        byte[] byteArray = byteArrayOutputStream.toByteArray();
        ContentValues contentValues = new ContentValues();

        contentValues.put("id", Integer.valueOf(downloadEntry.id));
        contentValues.put("key", downloadEntry.key);
        contentValues.put("metadata", byteArray);

        String str = (String) this.queue;
        str.getClass();

        sQLiteDatabase.replaceOrThrow(str, null, contentValues);
    }

    /**
     * Skips a null view, or a context that is gone or finishing, because Glide.with refuses a
     * destroyed Activity.
     */
    public void loadResource(ImageView imageView, int i) {
        if (imageView == null || !isContextAlive()) {
            return;
        }

        RequestBuilder requestBuilder = com.bumptech.glide.Glide.with((Context) this.holder)
            .setDefaultRequestOptions((RequestOptions) this.editor)
            .load(i);

        ((RequestBuilder) requestBuilder.transition(DrawableTransitionOptions.withCrossFade()).placeholder((Drawable) this.store)).into(imageView);
    }

    /**
     * A content URI loads through a Uri, and every other path through resolveAssetUri.
     * Integer.MIN_VALUE is Glide's original-size marker.
     */
    public void loadImage(ImageView imageView, String imagePath, ImageRequestListener listener) {
        Uri uri = null;
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imageView == null || imagePath == null || imagePath.isEmpty()) {
            return;
        }

        // A missing listener is replaced by LoadErrorCallback(0).
        if (listener == null) {
            listener = new LoadErrorCallback(0);
        }

        String assetPath = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (assetPath != null) {
            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(assetPath)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).into(imageView);
        } else {
            if (uri != null) {
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(uri)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).into(imageView);
            }
        }
    }

    /**
     * Unlike loadImage, a null listener is passed through unchanged.
     */
    public void loadImageWithTransform(ImageView imageView, String imagePath, ImageRequestListener listener, Priority priority) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imageView == null || imagePath == null || imagePath.isEmpty()) {
            return;
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (assetPath != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(assetPath)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).dontAnimate().priority(priority)).into(imageView);
        } else if (uri != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(uri)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).dontAnimate().priority(priority)).into(imageView);
        }
    }

    /**
     * useFade only decides whether the image is requested at its original size. false sizes it to
     * the view.
     */
    public void loadImageWithFade(ImageView imageView, String imagePath, ImageRequestListener listener, boolean useFade, Priority priority) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imageView == null || imagePath == null || imagePath.isEmpty()) {
            return;
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (useFade) {
            if (assetPath != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(assetPath)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).priority(priority)).into(imageView);
            } else if (uri != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(uri)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).priority(priority)).into(imageView);
            }

        } else if (assetPath != null) {
            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(assetPath)
                .placeholder(placeholder)).listener(listener).priority(priority)).into(imageView);
        } else if (uri != null) {
            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(uri)
                .placeholder(placeholder)).listener(listener).priority(priority)).into(imageView);
        }
    }

    /**
     * A placeholder is still set from store. The differences from loadImage are
     * LoadErrorCallback(1) as the default listener and no original-size override.
     */
    public void loadImageNoPlaceholder(ImageView imageView, String imagePath, ImageRequestListener listener) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imageView == null || imagePath == null || imagePath.isEmpty()) {
            return;
        }

        if (listener == null) {
            listener = new LoadErrorCallback(1);
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (assetPath != null) {
            ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(assetPath).placeholder(placeholder))
                .listener(listener).into(imageView);
        } else if (uri != null) {
            ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager).load(uri).placeholder(placeholder))
                .listener(listener).into(imageView);
        }
    }

    public void loadIconResource(int iconResId, ImageTarget target, Priority priority) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (!isContextAlive()) {
            return;
        }

        RequestBuilder requestBuilder0 = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
            .asBitmap().load(iconResId).placeholder(placeholder)).priority(priority);
        requestBuilder0.into(target);
    }

    /**
     * The requested width and height replace the target's own size.
     */
    public void loadSizedImage(String imagePath, ImageCallback callback, ErrorCallback3 errorCallback, int width, int height, Priority priority) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (assetPath != null) {
            RequestBuilder requestBuilder1 = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                .setDefaultRequestOptions(glideManager).asBitmap().override(width, height)).load(assetPath).placeholder(placeholder))
                .listener(callback).priority(priority);
            requestBuilder1.into(errorCallback);

        } else if (uri != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                .setDefaultRequestOptions(glideManager).asBitmap().override(width, height)).load(uri).placeholder(placeholder))
                .listener(callback).priority(priority);
            requestBuilder.into(errorCallback);
        }
    }

    public void loadUriWithOptions(String imagePath, ImageRequestListener listener, ImageTarget target) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (assetPath != null) {
            RequestBuilder requestBuilder = ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .asBitmap().load(assetPath).placeholder(placeholder)).listener(listener);
            requestBuilder.into(target);
        } else if (uri != null) {
            RequestBuilder requestBuilder = ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .asBitmap().load(uri).placeholder(placeholder)).listener(listener);
            requestBuilder.into(target);
        }
    }

    /**
     * paddedView must be non-null. The other three views are optional, and margins are changed
     * only on MarginLayoutParams.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View secondMarginView = (View) this.queue;
        View firstMarginView = (View) this.editor;
        View secondPaddedView = (View) this.store;
        View paddedView = (View) this.holder;

        // A zero bottom inset does not overwrite the shared value. Later dispatches reuse the last
        // non-zero inset.
        int bottom = windowInsetsCompat.getInsets(138).bottom;
        if (bottom != 0) {
            InsetsConfig.bottomInset = Math.max(bottom, 0);
        }

        paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), paddedView.getPaddingRight(), InsetsConfig.bottomInset);

        if (secondPaddedView != null) {
            secondPaddedView.setPadding(secondPaddedView.getPaddingLeft(), secondPaddedView.getPaddingTop(), secondPaddedView.getPaddingRight(), InsetsConfig.bottomInset);
        }

        if (firstMarginView != null && firstMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstMarginView.getLayoutParams();
            layoutParams.bottomMargin = InsetsConfig.bottomInset;
            firstMarginView.setLayoutParams(layoutParams);
        }

        if (secondMarginView != null && secondMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) secondMarginView.getLayoutParams();
            layoutParams.bottomMargin = InsetsConfig.bottomInset;
            secondMarginView.setLayoutParams(layoutParams);
        }

        // The insets are returned unchanged, so child views still receive them.
        return windowInsetsCompat;
    }

    /**
     * Loads through asGif.
     */
    public void loadCircleImage(String imagePath, ImageRequestListener listener, ImageTarget target, Priority priority) {
        RequestBuilder requestBuilder1;
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (assetPath != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .asGif().load(assetPath).placeholder(placeholder)).priority(priority);
            requestBuilder1 = requestBuilder.listener(listener);
            requestBuilder1.into(target);
        } else if (uri != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .asGif().load(uri).placeholder(placeholder)).priority(priority);
            requestBuilder1 = requestBuilder.listener(listener);
            requestBuilder1.into(target);
        }
    }

    public void loadVectorImage(String vectorPath, ImageRequestListener listener, ImageTarget target, Priority priority) {
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (vectorPath == null || vectorPath.isEmpty()) {
            return;
        }

        String localPath = null;
        Uri sourceUri = null;
        if (isContentUri(vectorPath)) {
            sourceUri = parseUri(vectorPath);
        } else {
            localPath = resolveAssetUri(vectorPath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (localPath != null) {
            RequestBuilder requestBuilder0 = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .as(VectorType.class).load(localPath).placeholder(placeholder)).listener(listener).priority(priority);
            requestBuilder0.into(target);
        } else if (sourceUri != null) {
            RequestBuilder vectorRequestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .as(VectorType.class).load(sourceUri).placeholder(placeholder)).listener(listener).priority(priority);
            vectorRequestBuilder.into(target);
        }
    }

    /**
     * useFade only decides whether the original size is requested.
     */
    public void loadWithTransitions(String imagePath, ImageRequestListener listener, ImageTarget target, boolean useFade, Priority priority) {
        RequestBuilder requestBuilder1;
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        String assetPath = null;
        Uri uri = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        if (!isContextAlive()) {
            return;
        }

        if (useFade) {
            if (assetPath != null) {
                requestBuilder1 = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                    .load(assetPath).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).priority(priority);
                requestBuilder1.into(target);
            } else if (uri != null) {
                requestBuilder1 = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                    .load(uri).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(listener).priority(priority);
                requestBuilder1.into(target);
            }

        } else if (assetPath != null) {
            requestBuilder1 = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .load(assetPath).placeholder(placeholder)).listener(listener).priority(priority);
            requestBuilder1.into(target);
        } else if (uri != null) {
            requestBuilder1 = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .load(uri).placeholder(placeholder)).listener(listener).priority(priority);
            requestBuilder1.into(target);
        }
    }

    /**
     * Cancels ready calls, running async calls and running sync calls. It does not remove anything
     * from the three deques.
     */
    public synchronized void cancelAll() {
        Iterator it = ((ArrayDeque) this.queue).iterator();
        while (it.hasNext()) {
            AsyncCall asyncCall = (AsyncCall) it.next();
            asyncCall.call.retryHandler.cancel();
        }
        Iterator it2 = ((ArrayDeque) this.store).iterator();
        while (it2.hasNext()) {
            AsyncCall asyncCall2 = (AsyncCall) it2.next();
            asyncCall2.call.retryHandler.cancel();
        }
        Iterator it3 = ((ArrayDeque) this.editor).iterator();
        while (it3.hasNext()) {
            RealCall realCall = (RealCall) it3.next();
            realCall.retryHandler.cancel();
        }
    }

    /**
     * Drops the task's pending delayed messages, then posts message 1 with what as arg1. Returns
     * false, and posts nothing, when the target is gone.
     */
    public boolean dispatchMessage(DelayedTask task, int what) {
        Target target = (Target) task.target.get();
        if (target != null) {
            ((Handler) this.store).removeCallbacksAndMessages(task);
            Handler mainHandler = HandlerHolder.mainHandler;
            mainHandler.sendMessage(mainHandler.obtainMessage(1, what, 0, target.token));
            return true;
        }
        return false;
    }

    public void clearImage(ImageView imageView) {
        if (isContextAlive()) {
            RequestManager requestManager = com.bumptech.glide.Glide.with((Context) this.holder);
            requestManager.getClass();
            requestManager.clear(imageView);
        }
    }

    /**
     * The executor is created lazily unless the constructor for kind 8 supplied one. It has zero
     * core threads, an unbounded maximum and a 60-second idle timeout.
     */
    public synchronized ExecutorService getExecutor() {
        if (((ExecutorService) this.holder) == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> synchronousQueue = new SynchronousQueue<>();
            byte[] bArr = ByteArrays.EMPTY;
            NamedThreadFactory namedThreadFactory = new NamedThreadFactory("OkHttp Dispatcher", false);

            // With a SynchronousQueue, each task goes straight to a thread, and a new thread
            // starts when none is idle. The only bound on concurrency is the 64-call limit in
            // promoteCalls.
            this.holder = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, namedThreadFactory);
        }
        return (ExecutorService) this.holder;
    }

    /**
     * Searches running calls first, then ready calls, by exact host string. Returns null when
     * neither deque has a match.
     */
    public AsyncCall findCall(String str) {
        Iterator it = ((ArrayDeque) this.store).iterator();

        while (it.hasNext()) {
            AsyncCall asyncCall = (AsyncCall) it.next();
            if (asyncCall.call.originalRequest.url.host.equals(str)) {
                return asyncCall;
            }
        }
        // Ready calls are searched only when no running call matches.
        Iterator it2 = ((ArrayDeque) this.queue).iterator();

        while (it2.hasNext()) {
            AsyncCall asyncCall2 = (AsyncCall) it2.next();
            if (asyncCall2.call.originalRequest.url.host.equals(str)) {
                return asyncCall2;
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown name. zzc must have filled queue and editor first.
     */
    @Override
    public zzbo zza(String str) {
        HashMap e = (HashMap) this.queue;
        if (!e.containsKey(str)) {
            return null;
        }

        // The packs for zzf() and zze() must exist in editor, or checkNotNull throws. They are
        // added in that order.
        zzq zzq1 = Preconditions.checkNotNull((zzq) e.get(str));
        zzbm zzbm1 = zzbo.zze();
        zzbm1.zzb(Preconditions.checkNotNull(zzq1.zzb()));
        zzbm1.zza(toManifestPack(Preconditions.checkNotNull((DigitalInkManifestParser$Pack) ((HashMap) this.editor).get(zzq1.zzf()))));
        zzbm1.zza(toManifestPack(Preconditions.checkNotNull((DigitalInkManifestParser$Pack) ((HashMap) this.editor).get(zzq1.zze()))));

        // A third pack is added only when zzd() is non-empty.
        if (!zzq1.zzd().isEmpty()) {
            zzbm1.zza(toManifestPack(Preconditions.checkNotNull((DigitalInkManifestParser$Pack) ((HashMap) this.editor).get(zzq1.zzd()))));
        }

        return (zzbo) zzbm1.zzy();
    }

    @Override
    public zzalu zzb() {
        HashMap map = (HashMap) this.queue;
        if (Log.isLoggable("DIRecoDownload", 4)) {
            map.size();
        }

        return zzamg.zzk(map.keySet());
    }

    /**
     * Returns false on any IOException. If the asset fails to parse, queue gets no entries,
     * because it is filled only after a successful parse.
     */
    @Override
    public boolean zzc() {
        HashMap metadataMap = (HashMap) this.queue;
        try {
            this.editor = ((com.google.mlkit.vision.digitalink.common.downloading.a) this.store).a();
            InputStream assetStream = ((Context) this.holder).getAssets().open("packmapping.pb");

            try {
                zzs zzs1 = (zzs) zzs.zzb().zzc(assetStream);
                List<zzq> list = (List<zzq>) zzs1.zzd();

                // Duplicate zzb() keys keep the last entry read.
                for (zzq zzqVar : list) {
                    metadataMap.put(zzqVar.zzb(), zzqVar);
                }
                if (Log.isLoggable("DIRecoDownload", 4)) {
                    metadataMap.size();
                }

            } catch (Throwable th) {
                try {
                    assetStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }

            // On success the stream is closed here. The failure path closes it in the catch block
            // above.
            assetStream.close();
            return true;

        } catch (IOException unused) {
            return false;
        }
    }

    public BitmapPool(Context context, SharedHolder taskExecutor) {
        this.kind = 20;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        BroadcastTracker firstTracker = new BroadcastTracker(applicationContext, taskExecutor, 0);
        Context applicationContext1 = context.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext1, "context.applicationContext");
        BroadcastTracker secondTracker = new BroadcastTracker(applicationContext1, taskExecutor, 1);
        Context applicationContext2 = context.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        int marker = NetworkTrackerFactory.initMarker;
        NetworkStateTracker networkTracker = new NetworkStateTracker(applicationContext2, taskExecutor);
        Context applicationContext3 = context.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        BroadcastTracker thirdTracker = new BroadcastTracker(applicationContext3, taskExecutor, 2);
        this.holder = firstTracker;
        this.store = secondTracker;
        this.editor = networkTracker;
        this.queue = thirdTracker;
    }

    public BitmapPool(Object holder, Object store, Object editor, Object queue, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.store = store;
        this.editor = editor;
        this.queue = queue;
    }

    /**
     * With kind 10 and a null context, every slot stays null, so the image loaders see a dead
     * context and return early. Every other kind builds the ink-pack maps.
     */
    public BitmapPool(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                if (context != null) {
                    this.holder = context;
                    this.editor = new RequestOptions();
                    this.queue = new ArrayList<>();
                    fillColors();
                    this.store = ContextCompatHelper.getDrawable(context, GlideLoaderDrawables.ob_glide_app_img_loader);
                }
                return;
            default:
                this.editor = new HashMap<>();
                this.queue = new HashMap<>();
                this.holder = context;
                this.store = new com.google.mlkit.vision.digitalink.common.downloading.a(context);
                return;
        }
    }

    public BitmapPool(ArrayList items, MediaQuery query, MediaQueryCallback callback, ContentResolver contentResolver) {
        this.kind = 2;
        this.holder = query;
        this.store = callback;
        this.editor = contentResolver;
        this.queue = items;
    }

    /**
     * Kind 8 with a supplied executor. getExecutor then never creates its own pool.
     */
    public BitmapPool(ExecutorService executorService) {
        this.kind = 8;
        this.queue = new ArrayDeque<>();
        this.store = new ArrayDeque<>();
        this.editor = new ArrayDeque<>();
        this.holder = executorService;
    }

    /**
     * Copies a notification spec into a platform Notification.Builder kept in store. queue
     * collects the extras that belong only to this build.
     */
    public BitmapPool(NotificationSpec spec) {
        this.kind = 12;
        new ArrayList<>();
        this.queue = new Bundle();
        this.editor = spec;
        Context context = spec.context;
        ArrayList people = spec.people;
        ArrayList personList = spec.personList;
        ArrayList invisibleActions = spec.invisibleActions;
        this.holder = context;
        String channelId = spec.channelId;
        Notification.Builder builder = new Notification.Builder(context, channelId);
        this.store = builder;
        Notification notification = spec.notification;
        // Legacy fields such as when, icon, lights, vibrate and flag bits are carried over from
        // spec.notification unchanged.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView)
                .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0)
                .setAutoCancel((notification.flags & 0x10) != 0).setDefaults(notification.defaults)
                .setContentTitle(spec.contentTitle).setContentText(spec.contentText)
                .setContentInfo(null).setContentIntent(spec.contentIntent).setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & 0x80) != 0).setNumber(spec.number).setProgress(0, 0, false);
        IconCompat largeIcon = spec.largeIcon;
        builder.setLargeIcon(largeIcon == null ? null : largeIcon.toIcon(context));
        builder.setSubText(null).setUsesChronometer(false).setPriority(spec.priority);
        for (NotificationActionSpec action : (ArrayList<NotificationActionSpec>) spec.actions) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (action.icon == null) {
                int iconResId = action.iconResId;
                if (iconResId != 0) {
                    action.icon = IconCompat.createWithResource(null, "", iconResId);
                }
            }
            IconCompat actionIcon = action.icon;
            boolean allowGeneratedReplies = action.allowGeneratedReplies;
            Bundle actionExtras = action.extras;
            Icon icon = actionIcon != null ? actionIcon.toIcon(null) : null;
            CharSequence title = action.title;
            PendingIntent actionIntent = action.actionIntent;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(icon, title, actionIntent);
            Bundle bundle;
            // The action's extras are copied before the support keys are added, so the spec's own
            // Bundle is not changed.
            if (actionExtras != null) {
                bundle = new Bundle(actionExtras);
            } else {
                bundle = new Bundle();
            }
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);
            bundle.putInt("android.support.action.semanticAction", 0);
            // Each setter is gated on the API level that first has it.
            if (sdkInt >= 28) {
                Api28Actions.setSemanticAction(actionBuilder);
            }
            if (sdkInt >= 29) {
                Api29Notifications.setContextual(actionBuilder);
            }
            if (sdkInt >= 31) {
                Api31Actions.setAuthenticationRequired(actionBuilder);
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            actionBuilder.addExtras(bundle);
            ((Notification.Builder) this.store).addAction(actionBuilder.build());
        }
        Bundle extras = spec.extras;
        if (extras != null) {
            ((Bundle) this.queue).putAll(extras);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.store).setShowWhen(spec.showWhen);
        ((Notification.Builder) this.store).setLocalOnly(spec.localOnly);
        ((Notification.Builder) this.store).setGroup(null);
        ((Notification.Builder) this.store).setSortKey(null);
        ((Notification.Builder) this.store).setGroupSummary(false);
        ((Notification.Builder) this.store).setCategory(null);
        ((Notification.Builder) this.store).setColor(spec.color);
        ((Notification.Builder) this.store).setVisibility(spec.visibility);
        ((Notification.Builder) this.store).setPublicVersion(null);
        ((Notification.Builder) this.store).setSound(notification.sound, notification.audioAttributes);
        // Below API 28, personList must be null or empty. Any element throws. An empty list adds
        // nothing, but people is still rebuilt through the merge below.
        if (sdkInt < 28) {
            ArrayList list;
            if (personList == null) {
                list = null;
            } else {
                int size = personList.size();
                list = new ArrayList<>(size);
                Iterator iterator = personList.iterator();
                if (iterator.hasNext()) {
                    throw BundleUtils.unexpectedElement(iterator);
                }
            }
            if (list != null) {
                if (people == null) {
                    people = list;
                } else {
                    int size = list.size();
                    int capacity = people.size() + size;
                    CompactArraySet mergedSet = new CompactArraySet(capacity);
                    mergedSet.addAll(list);
                    mergedSet.addAll(people);
                    people = new ArrayList<>(mergedSet);
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            for (String person : (ArrayList<String>) people) {
                ((Notification.Builder) this.store).addPerson(person);
            }
        }
        // invisibleActions must be non-null. Any invisible actions are stored under
        // "android.car.EXTENSIONS", in "invisible_actions", keyed by index as "0", "1" and so on.
        if (invisibleActions.size() > 0) {
            if (spec.extras == null) {
                spec.extras = new Bundle();
            }
            Bundle carExtensions = spec.extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            // The copy is taken before "invisible_actions" is added. Both bundles then receive the
            // same actionsBundle.
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle actionsBundle = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String indexKey = Integer.toString(index);
                NotificationActionSpec action = (NotificationActionSpec) invisibleActions.get(index);
                Bundle actionBundle = new Bundle();
                if (action.icon == null) {
                    int iconResId = action.iconResId;
                    if (iconResId != 0) {
                        action.icon = IconCompat.createWithResource(null, "", iconResId);
                    }
                }
                IconCompat actionIcon = action.icon;
                Bundle actionExtras = action.extras;
                actionBundle.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
                actionBundle.putCharSequence("title", action.title);
                actionBundle.putParcelable("actionIntent", action.actionIntent);
                Bundle extrasCopy;
                if (actionExtras != null) {
                    extrasCopy = new Bundle(actionExtras);
                } else {
                    extrasCopy = new Bundle();
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                actionsBundle.putBundle(indexKey, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", actionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
            if (spec.extras == null) {
                spec.extras = new Bundle();
            }
            // This writes into the caller's spec.extras, so the spec is changed by building.
            spec.extras.putBundle("android.car.EXTENSIONS", carExtensions);
            ((Bundle) this.queue).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        // setExtras must come after the car extensions block, so the invisible actions are
        // included.
        int sdkVersion = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.store).setExtras(spec.extras);
        ((Notification.Builder) this.store).setRemoteInputHistory((CharSequence[]) null);
        ((Notification.Builder) this.store).setBadgeIconType(0);
        ((Notification.Builder) this.store).setSettingsText(null);
        ((Notification.Builder) this.store).setShortcutId(null);
        ((Notification.Builder) this.store).setTimeoutAfter(0L);
        ((Notification.Builder) this.store).setGroupAlertBehavior(0);
        // With a channel id set, sound, defaults, lights and vibration are cleared on the builder
        // and left to the channel.
        if (!TextUtils.isEmpty(spec.channelId)) {
            ((Notification.Builder) this.store).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        // At API 28 and above, any element in personList also throws. A non-empty personList
        // therefore fails on every API level.
        if (sdkVersion >= 28) {
            Iterator iterator = personList.iterator();
            if (iterator.hasNext()) {
                throw BundleUtils.unexpectedElement(iterator);
            }
        }
        if (sdkVersion >= 29) {
            Api29Notifications.setAllowSystemActions((Notification.Builder) this.store, spec.allowSystemActions);
            Api29Notifications.clearBubbleMetadata((Notification.Builder) this.store);
        }
    }

    /**
     * queue must be assigned before fillColors, which appends to it. A null context leaves every
     * slot null.
     */
    public BitmapPool(Context context, Drawable placeholder) {
        this.kind = 10;
        if (context != null) {
            this.holder = context;
            this.editor = new RequestOptions();
            this.queue = new ArrayList<>();
            fillColors();
            this.store = placeholder;
        }
    }

    /**
     * Builds the emoji lookup from a flat-buffer metadata table. store gets two chars per entry,
     * enough for one code point, including a surrogate pair.
     */
    public BitmapPool(Typeface typeface, FontMetadataTable metadataTable) {
        this.kind = 11;
        this.queue = typeface;
        this.holder = metadataTable;
        this.editor = new EmojiTrieNode(1024);
        // Length of the metadata vector, read from the flat buffer
        int listOffset = metadataTable.fieldOffset(6);
        int count;
        if (listOffset != 0) {
            int fieldPos = listOffset + metadataTable.position;
            int vectorPos = ((ByteBuffer) metadataTable.buffer).getInt(fieldPos) + fieldPos;
            count = ((ByteBuffer) metadataTable.buffer).getInt(vectorPos);
        } else {
            count = 0;
        }
        // The length read above may be 0 when the field is absent. This gives an empty array, and
        // the loop below does not run.
        this.store = new char[count * 2];
        int listOffset2 = metadataTable.fieldOffset(6);
        int entryCount;
        if (listOffset2 != 0) {
            int fieldPos = listOffset2 + metadataTable.position;
            int vectorPos = ((ByteBuffer) metadataTable.buffer).getInt(fieldPos) + fieldPos;
            entryCount = ((ByteBuffer) metadataTable.buffer).getInt(vectorPos);
        } else {
            entryCount = 0;
        }
        for (int index = 0; index < entryCount; index++) {
            EmojiEntry entry = new EmojiEntry(this, index);
            GlyphMetadata metadata = entry.getMetadataItem();
            int idOffset = metadata.fieldOffset(4);
            // Character.toChars writes one or two chars at index*2. For example, entry 3 writes
            // chars 6 and 7. An absent id field writes code point 0.
            Character.toChars(idOffset != 0 ? ((ByteBuffer) metadata.buffer).getInt(idOffset + metadata.position) : 0, (char[]) this.store, index * 2);
            GlyphMetadata metadata1 = entry.getMetadataItem();
            int codepointsOffset = metadata1.fieldOffset(16);
            int codepointsLength;
            if (codepointsOffset != 0) {
                int fieldPos = codepointsOffset + metadata1.position;
                int vectorPos = ((ByteBuffer) metadata1.buffer).getInt(fieldPos) + fieldPos;
                codepointsLength = ((ByteBuffer) metadata1.buffer).getInt(vectorPos);
            } else {
                codepointsLength = 0;
            }
            // Every entry must have at least one code point, or it is rejected here before
            // anything is added to the trie.
            ArgChecks.checkArgument("invalid metadata codepoint length", codepointsLength > 0);
            EmojiTrieNode root = (EmojiTrieNode) this.editor;
            GlyphMetadata metadata2 = entry.getMetadataItem();
            int codepointsOffset2 = metadata2.fieldOffset(16);
            int codepointsLength2;
            if (codepointsOffset2 != 0) {
                int fieldPos = codepointsOffset2 + metadata2.position;
                int vectorPos = ((ByteBuffer) metadata2.buffer).getInt(fieldPos) + fieldPos;
                codepointsLength2 = ((ByteBuffer) metadata2.buffer).getInt(vectorPos);
            } else {
                codepointsLength2 = 0;
            }
            // The end index is inclusive. For example, a length of 3 inserts positions 0 through
            // 2.
            root.put(entry, 0, codepointsLength2 - 1);
        }
    }

    public BitmapPool(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 5 is the bitmap pool. Both queues use one shared comparator and start with
            // capacity 120, the same number trimPool enforces. queue is a plain lock object.
            case 5:
                {
                    this.queue = new Object();
                    IndexedComparator comparator = new IndexedComparator(5);
                    // The capacity here is only an initial size. trimPool is what keeps the
                    // combined total under 120.
                    this.store = new PriorityQueue<>(120, comparator);
                    this.holder = new PriorityQueue<>(120, comparator);
                    this.editor = new ArrayList<>();
                    return;
                }
            case 8:
                this.queue = new ArrayDeque<>();
                this.store = new ArrayDeque<>();
                this.editor = new ArrayDeque<>();
                return;
            case 19:
                this.holder = new Object();
                this.store = new Handler(Looper.getMainLooper(), new HandlerCallback(this, 1));
                return;
            default:
                this.holder = null;
                this.store = null;
                this.editor = null;
                this.queue = new ArrayDeque<>();
                return;
        }
    }

    /**
     * The routing listener is kept in queue and its callbacks run on the handler in editor.
     */
    public BitmapPool(AudioTrack audioTrack, RoutingReceiver receiver) {
        this.kind = 4;
        this.holder = audioTrack;
        this.store = receiver;
        Handler handler = MediaUtil.createHandler(null);
        this.editor = handler;
        RoutingChangeListener routingListener = new RoutingChangeListener(this);
        this.queue = routingListener;
        audioTrack.addOnRoutingChangedListener(routingListener, handler);
    }

    /**
     * Kind 1 is the SQLite-backed index. holder and queue stay null until setTimestamp supplies
     * the uid and table name.
     */
    public BitmapPool(DatabaseHelper databaseHelper) {
        this.kind = 1;
        this.store = databaseHelper;
        this.editor = new SparseArray<>();
    }

    public BitmapPool(ViewPager2 viewPager) {
        this.kind = 22;
        this.queue = viewPager;
        this.holder = new SessionIdHolder(this, 14);
        this.store = new CallbackRouter(this);
    }

    /**
     * editor and queue are new arrays sized to the group length, with every value false.
     */
    public BitmapPool(TrackSelectionGroup group, boolean[] flags) {
        this.kind = 15;
        this.holder = group;
        this.store = flags;
        int length = group.length;
        this.editor = new boolean[length];
        this.queue = new boolean[length];
    }
}
