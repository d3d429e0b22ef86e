/*
 * One class plays several roles, and the int kind chosen at construction decides which. Its four
 * untyped slots (holder, store, editor, queue) hold different objects in each role. Kind 10 is a
 * Glide image loader: holder is the context, editor the shared RequestOptions, store the
 * placeholder, and queue a list of tinted colours. Kind 13 is the rating and session store:
 * initPreferences fills the slots with the preferences, their editor, the context and the launch
 * date, and the counter methods read and write through them. Kind 6 keeps the alarm dialog's
 * views, and a four-view instance resizes views from window insets. Every path-based loader takes
 * the same route: isContentUri picks a Uri or an asset or remote string, isContextAlive is
 * checked, and only then is a Glide request built.
 */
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
import android.graphics.drawable.PictureDrawable;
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
import androidx.core.view.OnApplyWindowInsetsListener;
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
 * Each method casts the slots to the types its own role needs. A method must therefore only be
 * called on an instance whose kind filled the slots with those types, or whose slots are still
 * null where the method allows it.
 */
public final class BitmapPool
    implements
        OnApplyWindowInsetsListener {

    /**
     * Created lazily by getInstance as a kind 0 instance whose queue is an empty ArrayDeque and
     * whose other slots are null.
     */
    public static BitmapPool instance;
    /** App-wide listener the Application installs at start. */
    public static Object globalListener;
    /**
     * Created lazily by getSessionInstance as the kind 13 preferences instance; it stays bare
     * until initPreferences fills its slots.
     */
    public static BitmapPool sessionInstance;
    public static BitmapPool mainThreadInstance;

    public static final String[] COLUMN_NAMES = {"id", "key", "metadata"};

    /**
     * Role tag fixed at construction. Kind 0 comes from getInstance, 6 from bindAlarmDialog, 10
     * from the image loader constructors and 13 from getSessionInstance. Any other value is
     * whatever a caller passes to the general constructors.
     */
    public final int kind;
    /**
     * Kind 10 keeps the Context here and kind 13 the key string and later the launch day string.
     * The alarm binding keeps its root layout here, and the insets role its view that always gets
     * bottom padding.
     */
    public Object holder;
    /**
     * Kind 10 keeps the placeholder Drawable here, kind 13 the SharedPreferences and the alarm
     * binding its turn-on card. The insets role keeps its second padded view here, or the slot
     * caches the WAKE_LOCK answer.
     */
    public Object store;
    /**
     * Kind 10 keeps the RequestOptions here, kind 13 the single SharedPreferences.Editor and the
     * alarm binding its close image. The insets role keeps its first margin view here, or the slot
     * caches the network-state permission answer.
     */
    public Object editor;
    /**
     * Kind 10 keeps the colour list here, kind 13 the Context (read by getVersionCode) and the
     * alarm binding its not-now text. The insets role keeps its second margin view here, and kind
     * 0 an ArrayDeque.
     */
    public Object queue;

    /**
     * Stores only kind; flag is never read. Every slot starts null, and the caller fills them
     * afterwards, as getSessionInstance does with holder.
     */
    public BitmapPool(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The method is synchronized, so two threads racing on the first call still share one instance
     * instead of each keeping its own.
     */
    public static synchronized BitmapPool getInstance() {
        if (BitmapPool.instance == null) {
            BitmapPool.instance = new BitmapPool(0);
        }
        return instance;
    }

    /**
     * The first call builds the kind 13 instance with only holder set, to the key string. store
     * and editor stay null until initPreferences runs, so getRatingCount and the other counters
     * need that call first. initPreferences also replaces holder with the day string.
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
     * Inflates the alarm layout with no parent and looks up ten child views in a fixed order. Any
     * missing one aborts with an exception. Only four views are kept in the returned kind 6
     * instance: the root in holder, the turn-on card in store, the close image in editor and the
     * not-now text in queue.
     */
    public static BitmapPool bindAlarmDialog(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_alarm_setting, null, false);
        // i always holds the id of the view looked up last. When a lookup returns null, i
        // therefore names the view that failed. For example, a missing lottieAlarmDialog leaves i
        // at R.id.lottieAlarmDialog, and the message names that entry.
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
                                                // Reached only when all ten lookups succeeded. The
                                                // root is cast to ConstraintLayout, so the layout's
                                                // top element has to be one.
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

        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // tells which view the layout lacks.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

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
     * Reads the Context from queue, so initPreferences must have run on this instance. When the
     * package manager doesn't know the package, the stack trace is printed and 0 is returned
     * instead of a version.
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

    /**
     * Reads through the preferences in store; before the first incrementRatingCount the key is
     * absent and 0 is returned.
     */
    public int getRatingCount() {
        return ((SharedPreferences) this.store).getInt("obrateusdialog_number_of_rating", 0);
    }

    /**
     * checkCallingOrSelfPermission returns 0 for a granted permission. The Boolean is cached in
     * editor on the first call, so later calls skip the check and ignore the context they pass.
     * editor must be null or a Boolean when this runs.
     */
    public boolean hasNetworkPermission(Context context) {
        if ((Boolean) this.editor == null) {
            this.editor = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }

        ((Boolean) this.editor).booleanValue();
        return (Boolean) this.editor;
    }

    /**
     * Same caching as hasNetworkPermission, but for WAKE_LOCK and in store. The first answer is
     * kept for the instance's life, whatever context later calls pass.
     */
    public boolean hasWakeLockPermission(Context context) {
        if ((Boolean) this.store == null) {
            this.store = (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }

        ((Boolean) this.store).booleanValue();
        return (Boolean) this.store;
    }

    /**
     * Must run once on the session instance before any counter method. It sets queue to the
     * context, store to the preferences and editor to one shared editor, then records the launch.
     * Each later setter reuses that editor and ends with apply().
     */
    public void initPreferences(Context context) {
        this.queue = context;
        // Mode 0 is MODE_PRIVATE. The file name is the package name followed by .obrateusdialog,
        // so the rating keys live apart from the app's other preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getApplicationInfo().packageName + ".obrateusdialog", 0);
        this.store = sharedPreferences;
        this.editor = sharedPreferences.edit();
        SimpleDateFormat unused = DeviceUtils.dateFormat;
        Date date = new Date();
        // The first launch's time goes under the session key, where the rating rule
        // (RateUsDialog.shouldShowRating) reads it: the prompt waits five minutes after it.
        if (!sharedPreferences.contains(AnalyticsTracker.ANALYTICS_SHARED_PREF)) {
            // The key is written only if absent, so later launches keep the first timestamp rather
            // than moving it forward.
            sharedPreferences.edit().putString(AnalyticsTracker.ANALYTICS_SHARED_PREF, DeviceUtils.dateTimeFormat.format(date)).apply();
        }

        // holder now holds today's day string in DeviceUtils.dateFormat, replacing the key string
        // getSessionInstance stored.
        this.holder = DeviceUtils.dateFormat.format(date);

        // Each call counts one launch. A stored 4 becomes 5, and a missing key counts as 0, so the
        // very first launch stores 1.
        int numberOfAppLaunches = ((SharedPreferences) this.store).getInt("obrateusdialog_number_of_app_launches", 0) + 1;
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_number_of_app_launches", numberOfAppLaunches);
        ((SharedPreferences.Editor) this.editor).apply();
        // The rating dialog (RateUsDialog.shouldShowRating) and its counters read the same session
        // preferences through AnalyticsTracker's instance: first the preferences, second their
        // editor, third the context (getVersionCode).
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // AnalyticsTracker's slots get the same context, editor and preferences objects, not
        // copies. Writes through either side therefore land in the same preferences file.
        tracker.third = context;
        tracker.second = this.editor;
        tracker.first = sharedPreferences;
    }

    /**
     * holder must be a Context or null. Null gives false, and a destroyed or finishing Activity
     * gives false. Any other context, such as the application, gives true. Each loader checks this
     * just before calling Glide.with, so no request is started for a screen that is going away.
     */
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
     * Overwrites the stored app version with i through the shared editor; apply() writes it
     * asynchronously.
     */
    public void setAppVersion(int i) {
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_app_version", i);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * queue must already be an ArrayList; the kind 10 constructors create it just before this
     * call. The method appends 25 ColorDrawables whose alpha byte 0x80 makes each about half
     * transparent. Order is fixed, so an index into the list always gives the same colour. A
     * second call would append the same 25 again, doubling the list.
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
        SimpleDateFormat unused = DeviceUtils.dateFormat;
        Date date = new Date();

        // The day is formatted with shortDateFormat, not the dateFormat read above, and each call
        // overwrites the previous date.
        String stringDate = DeviceUtils.shortDateFormat.format(date);
        ((SharedPreferences.Editor) this.editor).putString("obrateusdialog_last_feedback_given_date", stringDate);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Reads through store and writes through editor. apply() updates the in-memory preferences at
     * once, so a getRatingCount right after sees the new count: 2 becomes 3.
     */
    public void incrementRatingCount() {
        int numberOfRating = getRatingCount() + 1;
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_number_of_rating", numberOfRating);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Stores status as given. The method applies no range or meaning to it; readers of
     * obrateusdialog_rate_status decide what each value means.
     */
    public void setRateStatus(int status) {
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_rate_status", status);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * A missing key counts as 0, so the first shown dialog stores 1 and each later one adds one.
     */
    public void incrementShowCount() {
        int numberOfShowDialog = ((SharedPreferences) this.store).getInt("obrateusdialog_show_dialog_count", 0) + 1;
        ((SharedPreferences.Editor) this.editor).putInt("obrateusdialog_show_dialog_count", numberOfShowDialog);
        ((SharedPreferences.Editor) this.editor).apply();
    }

    /**
     * Loads a drawable resource id with the shared RequestOptions, a cross-fade transition and the
     * placeholder. Unlike the path loaders it takes no listener or priority and leaves Glide to
     * size the image to the view.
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
     * A null or empty path or a null view starts nothing. A content URI loads as a Uri, and any
     * other path as a file, asset or web string. The two MIN_VALUE sizes are Glide's original-size
     * marker, so the image decodes at its source size rather than the view's.
     */
    public void loadImage(ImageView imageView, String imagePath, ImageRequestListener listener) {
        Uri uri = null;
        Drawable placeholder = (Drawable) this.store;
        RequestOptions glideManager = (RequestOptions) this.editor;
        Context context = (Context) this.holder;

        if (imageView == null || imagePath == null || imagePath.isEmpty()) {
            return;
        }

        if (listener == null) {
            // A null listener is replaced with LoadErrorCallback(0), so this request always
            // carries a listener.
            listener = new LoadErrorCallback(0);
        }

        String assetPath = null;
        if (isContentUri(imagePath)) {
            uri = parseUri(imagePath);
        } else {
            assetPath = resolveAssetUri(imagePath);
        }
        // Checked after the path is resolved but before Glide.with, so a dead context ends the
        // call without starting a request.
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
     * Same routing and original-size decode as loadImage, but the caller's listener is passed as
     * is, with no default. dontAnimate drops any transition, and priority orders this request
     * among Glide's pending loads.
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
     * useFade adds no transition here. true asks for the original size through the MIN_VALUE
     * override, and false leaves Glide to size to the ImageView. Both branches pass the caller's
     * listener unchanged and set the priority.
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
     * A null listener becomes LoadErrorCallback(1). The placeholder from store is still applied,
     * and with no override Glide sizes the image to the view.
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

    /**
     * Takes a resource id, so there is no path routing or empty check, only the context check. The
     * bitmap goes to target at the given priority.
     */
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
     * Needs no view: the bitmap is requested at width by height pixels and delivered to the
     * parameter named errorCallback, which is the target. The listener named callback sees the
     * result first. For example, 200 and 300 request a 200 by 300 load instead of the source size.
     */
    public void loadSizedImage(String imagePath, ImageRequestListener callback, ImageTarget errorCallback, int width, int height, Priority priority) {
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

    /**
     * Bitmap load with the shared options, placeholder and listener. It sets no priority or size
     * override, so Glide uses its defaults for both.
     */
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
     * holder must be a View, since it is padded without a null check. store, editor and queue may
     * be null, and each is then skipped.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View secondMarginView = (View) this.queue;
        View firstMarginView = (View) this.editor;
        View secondPaddedView = (View) this.store;
        View paddedView = (View) this.holder;

        // The bottom inset is read for the type mask 138. A non-zero value is saved in the static
        // ContinuationUtils.bottomInset, shared by every listener. A later callback reporting 0
        // keeps the last saved value rather than clearing it.
        int bottom = windowInsetsCompat.getInsets(138).bottom;
        if (bottom != 0) {
            ContinuationUtils.bottomInset = Math.max(bottom, 0);
        }

        // Left, top and right padding are kept; only the bottom padding becomes the saved inset.
        paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), paddedView.getPaddingRight(), ContinuationUtils.bottomInset);

        if (secondPaddedView != null) {
            secondPaddedView.setPadding(secondPaddedView.getPaddingLeft(), secondPaddedView.getPaddingTop(), secondPaddedView.getPaddingRight(), ContinuationUtils.bottomInset);
        }

        // The margin is changed only when the view's LayoutParams support margins. setLayoutParams
        // is called again so the new bottom margin triggers a layout pass.
        if (firstMarginView != null && firstMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstMarginView.getLayoutParams();
            layoutParams.bottomMargin = ContinuationUtils.bottomInset;
            firstMarginView.setLayoutParams(layoutParams);
        }

        if (secondMarginView != null && secondMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) secondMarginView.getLayoutParams();
            layoutParams.bottomMargin = ContinuationUtils.bottomInset;
            secondMarginView.setLayoutParams(layoutParams);
        }

        // The insets are returned unconsumed, so dispatch still hands them on to other views.
        return windowInsetsCompat;
    }

    /**
     * Loads a sticker's image as a drawable (an animated GIF as a GIF drawable, any other picture
     * as a bitmap drawable).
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

        // Neither asBitmap nor as() is called, so the request yields Glide's default Drawable. The
        // priority is set before the listener is attached.
        if (assetPath != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .load(assetPath).placeholder(placeholder)).priority(priority);
            requestBuilder1 = requestBuilder.listener(listener);
            requestBuilder1.into(target);
        } else if (uri != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .load(uri).placeholder(placeholder)).priority(priority);
            requestBuilder1 = requestBuilder.listener(listener);
            requestBuilder1.into(target);
        }
    }

    /**
     * Routing and checks are the same as the other target loaders. as(GifDrawableType.class) asks
     * Glide for that resource class instead of a Drawable, so target must accept it.
     */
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
                .as(GifDrawableType.class).load(localPath).placeholder(placeholder)).listener(listener).priority(priority);
            requestBuilder0.into(target);
        } else if (sourceUri != null) {
            RequestBuilder vectorRequestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .as(GifDrawableType.class).load(sourceUri).placeholder(placeholder)).listener(listener).priority(priority);
            vectorRequestBuilder.into(target);
        }
    }

    /**
     * Target counterpart of loadImageWithFade: useFade true requests the original size through the
     * MIN_VALUE override, and false leaves the size to the target.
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
     * Cancels the view's pending request and releases its resource. When the context is dead
     * nothing is cleared, and any earlier request stays attached to the view.
     */
    public void clearImage(ImageView imageView) {
        if (isContextAlive()) {
            RequestManager requestManager = com.bumptech.glide.Glide.with((Context) this.holder);
            requestManager.getClass();
            requestManager.clear(imageView);
        }
    }

    /**
     * Fills the slots in the order given. bindAlarmDialog passes the root, turn-on card, close
     * image and not-now text with kind 6. An insets listener takes the padded view, the second
     * padded view, the first margin view and the second margin view in that order.
     */
    public BitmapPool(Object holder, Object store, Object editor, Object queue, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.store = store;
        this.editor = editor;
        this.queue = queue;
    }

    /**
     * With kind 10 and a null context, every slot stays null, so the image loaders see a dead
     * context and return early.
     */
    public BitmapPool(Context context, int kind) {
        this.kind = kind;
        // Only kind 10 sets anything up; any other kind leaves every slot, and the context and
        // placeholder fields, null.
        switch (kind) {
            case 10:
                if (context != null) {
                    this.holder = context;
                    // A fresh RequestOptions with Glide's defaults, shared as the default options
                    // of every request this loader starts.
                    this.editor = new RequestOptions();
                    // The list must exist before fillColors, which casts queue to ArrayList and
                    // appends to it.
                    this.queue = new ArrayList<>();
                    fillColors();
                    // The placeholder is read from the app's drawable resource. The context and
                    // placeholder fields then mirror holder and store for callers that read those
                    // names.
                    this.store = ColorResources.getDrawable(context, R.drawable.ob_glide_app_img_loader);
                    this.context = context;
                    this.placeholder = (Drawable) this.store;
                }
                return;
        }
    }

    /**
     * kind is always 10. A null context leaves every slot null, so isContextAlive is false and
     * every loader returns early. The given placeholder is stored as passed.
     */
    public BitmapPool(Context context, Drawable placeholder) {
        this.kind = 10;
        if (context != null) {
            this.holder = context;
            this.editor = new RequestOptions();
            this.queue = new ArrayList<>();
            fillColors();
            this.store = placeholder;
            this.context = context;
            this.placeholder = placeholder;
        }
    }

    /**
     * The switch has only a default branch, so every kind gets null holder, store and editor and
     * an empty ArrayDeque in queue. getInstance uses this with kind 0.
     */
    public BitmapPool(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.holder = null;
                this.store = null;
                this.editor = null;
                this.queue = new ArrayDeque<>();
                return;
        }
    }

    /**
     * Loads a sticker's image (a content URI, or an asset or remote path) as a drawable, as
     * loadCircleImage does for animated ones: the listener sees the result first and the target
     * receives it; nothing is loaded for an empty path or a dead context.
     */
    public void requestBitmap(String imagePath, ImageRequestListener listener, ImageTarget target, Priority priority) {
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

        // The default Drawable type is loaded, and the listener is attached after the priority,
        // just before into(target).
        if (assetPath != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .load(assetPath).placeholder(placeholder)).priority(priority);
            requestBuilder.listener(listener).into(target);
        } else if (uri != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .load(uri).placeholder(placeholder)).priority(priority);
            requestBuilder.listener(listener).into(target);
        }
    }

    /**
     * The library upload's download of a sticker picked by content URI (or any other path): Glide
     * copies the image into its disk cache and onSuccess receives that file's path, which is then
     * uploaded like a local sticker; onError runs when the load fails. Nothing is loaded for an
     * empty path or a dead context, as for the other loads.
     */
    public void download(String imagePath, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSuccess, Function0<kotlin.Unit> onError, Priority priority) {
        Context context = (Context) this.holder;
        if (imagePath == null || imagePath.isEmpty() || !isContextAlive()) {
            return;
        }
        // A content path becomes a Uri and any other path the asset or remote string. downloadOnly
        // skips decoding, so neither the shared RequestOptions nor the placeholder take part.
        Object source = isContentUri(imagePath) ? parseUri(imagePath) : resolveAssetUri(imagePath);
        com.bumptech.glide.Glide.with(context).downloadOnly().load(source).priority(priority)
                .into(new com.bumptech.glide.request.target.CustomTarget<java.io.File>() {
                    @Override
                    public void onResourceReady(java.io.File file, com.bumptech.glide.request.transition.Transition<? super java.io.File> transition) {
                        // The file lives in Glide's disk cache and is reported by absolute path;
                        // onSuccess receives it on Glide's callback thread.
                        onSuccess.invoke(file.getAbsolutePath());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        onError.invoke();
                    }

                    // Empty on purpose: the file is never shown in a view, so there is nothing to
                    // release when the request is cleared.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }


    /** An image loaded as a bitmap with the loader's options (loadUriWithOptions), under the page's preview name. */
    public void load(String imagePath, ImageRequestListener listener, ImageTarget target) {
        loadUriWithOptions(imagePath, listener, target);
    }

    /*
     * The image loader (kind 10) under the names the intro pages read it by (IntroTwoFragment):
     * its context and placeholder are the holder and store slots, set with them in the
     * constructors; source is the model a caller loads through it, which no code sets, so such a
     * load ends in the request's error drawable.
     */
    public Context context;
    public Drawable placeholder;
    public Object source;

    /** Whether the loader's context can still load, as isContextAlive tells. */
    public boolean isReady() {
        return isContextAlive();
    }


    /**
     * Loads a card image with a listener and a priority: the loader with exactly these
     * parameters, {@link #loadImageWithTransform}.
     */
    public void loadImageWithListener(ImageView imageView, String imagePath, ImageRequestListener listener, Priority priority) {
        loadImageWithTransform(imageView, imagePath, listener, priority);
    }

    /**
     * Loads as a drawable, at the given priority, into the target (the planner editor's template
     * stickers whose images come from a content or web address); the other loads' checks apply.
     */
    public void loadImage(String imagePath, ImageRequestListener listener, ImageTarget target, Priority priority) {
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
            // asDrawable states Glide's default type explicitly. There is no size override here,
            // so the target's own size request decides the decode size.
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .asDrawable().load(assetPath).placeholder(placeholder)).priority(priority);
            requestBuilder.listener(listener).into(target);
        } else if (uri != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(glideManager)
                .asDrawable().load(uri).placeholder(placeholder)).priority(priority);
            requestBuilder.listener(listener).into(target);
        }
    }

    /**
     * The pages dialog's image prefetch (PagesFromBookDialog): loadWithTransitions, where useFade
     * asks for the original size.
     */
    public void loadImage(String imagePath, ImageRequestListener listener, ImageTarget target, boolean useFade, Priority priority) {
        loadWithTransitions(imagePath, listener, target, useFade, priority);
    }


    /** An SVG sticker's picture under the planner editor's name (applyPageJson): loadVectorImage. */
    public void loadSvgImage(String vectorPath, ImageRequestListener listener, ImageTarget target, Priority priority) {
        loadVectorImage(vectorPath, listener, target, priority);
    }
}
