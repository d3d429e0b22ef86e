/*
 * Bundles several unrelated helpers behind four untyped slots, first to fourth, whose meaning
 * depends on the constructor used or on what callers assign. The roles are holding one crypto
 * object, running a worker executor, storing rating-prompt values, wiring ViewPager2 page actions,
 * padding views for window insets, reporting a cancelled sync and sizing an SVG shape. The
 * rating-prompt methods read first as SharedPreferences and write through second as its Editor.
 * Each method casts the slots to the types it expects, so calling it on an instance set up for
 * another role throws. getInstance keeps one lazily made shared instance.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import androidx.work.impl.model.SystemIdInfo;
import com.bumptech.glide.load.model.ResourceUriLoader;
import java.io.InterruptedIOException;
import java.lang.ref.ReferenceQueue;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AnalyticsTracker implements CancelListener, WindowInsetsListener {

    private static final String SHARED_PREF_NUMBER_OF_RATING = "obrateusdialog_number_of_rating";
    private static final String SHARED_PREF_RATE_STATUS = "obrateusdialog_rate_status";
    private static final String SHARED_PREF_LAST_FEEDBACK_GIVEN_DATE = "obrateusdialog_last_feedback_given_date";
    private static final String SHARED_PREF_APP_VERSION = "obrateusdialog_app_version";
    private static final String SHARED_PREF_SHOW_DIALOG_COUNT = "obrateusdialog_show_dialog_count";
    public static final String ANALYTICS_SHARED_PREF = "obrateusdialog_current_active_session";


    public static final StartupManager objectPool = new StartupManager(15);
    /**
     * Shared instance, made on the first getInstance call and returned by every later one.
     */
    public static AnalyticsTracker instance;
    // General-purpose slots; what they hold depends on the constructor that created the instance.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public static ActionCallbacks2 renderHandler;

    /**
     * Each of the three crypto constructors fills exactly one slot and nulls the rest, so the
     * non-null slot tells whether a Signature (first), Cipher (second) or Mac (third) is held.
     */
    public AnalyticsTracker(Signature signature) {
        this.first = signature;
        this.second = null;
        this.third = null;
        this.fourth = null;
    }

    public AnalyticsTracker(Cipher cipher) {
        this.first = null;
        this.second = cipher;
        this.third = null;
        this.fourth = null;
    }

    public AnalyticsTracker(Mac mac) {
        this.first = null;
        this.second = null;
        this.third = mac;
        this.fourth = null;
    }

    /**
     * Chooses a layout by n. 4 gives three empty deques in second to fourth, 5 puts an
     * ActionCallback2 in first, and 12 puts a DismissListener in second and a map in third. Any
     * other value, such as 0, starts a single-thread executor.
     */
    public AnalyticsTracker(int n) {
        switch (n) {
            default: {
                ExecutorService customExecutor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(0));
                this.second = new HashMap();
                this.third = new ReferenceQueue();
                this.first = customExecutor;
                // All three slots are filled before execute hands this instance to
                // ActionRunnable6, and the executor's hand-off makes those writes visible on its
                // worker thread.
                customExecutor.execute(new ActionRunnable6(this, 1));
                break;
            }
            case 4: {
                this.second = new ArrayDeque();
                this.third = new ArrayDeque();
                this.fourth = new ArrayDeque();
                break;
            }
            case 5: {
                this.first = new ActionCallback2(false);
                break;
            }
            case 12: {
                this.first = null;
                this.second = new DismissListener(7);
                this.third = new HashMap();
            }
        }
    }

    /**
     * Builds a RateState with every field cleared to null or false; it reads no instance state, so
     * each call returns the same defaults.
     */
    public static RateState createDefaults() {
        RateState rateState = new RateState();
        rateState.firstValue = null;
        rateState.secondValue = null;
        rateState.firstFlag = false;
        rateState.secondFlag = false;
        rateState.thirdValue = null;
        rateState.fourthValue = null;
        rateState.thirdFlag = false;
        rateState.fifthValue = null;
        return rateState;
    }

    /**
     * Depth-first search for the first shape whose label equals string. The container itself is
     * checked first, then each child in list order, going into a child before its next sibling.
     * The container must itself be an AbstractShape or the cast throws, and a null string throws
     * on equals. Children that are not AbstractShape are skipped whole, and null comes back when
     * nothing matches.
     */
    public static AbstractShape findByKey(SvgContainer svgObject, String string) {
        AbstractShape shape = (AbstractShape) svgObject;
        if (string.equals(shape.label)) {
            return shape;
        }
        for (SvgNode node : (List<SvgNode>) svgObject.getChildren()) {
            if (!(node instanceof AbstractShape)) continue;
            AbstractShape abstractShape2 = (AbstractShape) node;
            if (string.equals(abstractShape2.label)) {
                return abstractShape2;
            }
            // Only children that are both AbstractShape and SvgContainer are searched further; the
            // recursive call checks the child's label again before its children, and a null result
            // moves on to the next sibling.
            if (!(node instanceof SvgContainer) || (abstractShape2 = AnalyticsTracker.findByKey((SvgContainer) node, string)) == null) continue;
            return abstractShape2;
        }
        return null;
    }


    /**
     * Only fourth is set here. The preference methods cast first to SharedPreferences and second
     * to its Editor, so those slots must be filled before such a call, or it throws
     * NullPointerException.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
            instance.fourth = ANALYTICS_SHARED_PREF;
        }
        return instance;
    }

    /**
     * Sends one onboarding answer of a user (question number, the user's id, the answer's text)
     * to the preferences endpoint, as NetworkSyncManager.submitAnswer does; SaveResponseListener
     * reports the purpose and posting-frequency answers through it once the user has an id.
     */
    public void trackUserAnswer(int question, int userId, String answer) {
        NetworkSyncManager.getInstance().submitAnswer(question, userId, answer);
    }

    /**
     * Each preference writer puts one value and calls apply, which updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void saveAppVersion(int n) {
        ((SharedPreferences.Editor)this.second).putInt(SHARED_PREF_APP_VERSION, n);
        ((SharedPreferences.Editor)this.second).apply();
    }

    /**
     * Stored in DeviceUtils.shortDateFormat form, unlike saveShowDate, which uses dateFormat.
     */
    public void saveLastFeedbackDate() {
        SimpleDateFormat dateTimeFormat = DeviceUtils.dateTimeFormat;
        Date date = new Date();
        String shortDate = DeviceUtils.shortDateFormat.format(date);
        ((SharedPreferences.Editor)this.second).putString(SHARED_PREF_LAST_FEEDBACK_GIVEN_DATE, shortDate);
        ((SharedPreferences.Editor)this.second).apply();
    }

    /**
     * Reads the stored count through first and writes count plus one through second, so a stored 2
     * becomes 3; with nothing stored, the default 0 gives 1.
     */
    public void incrementRatingCount() {
        int ratingCount = this.getRatingCount();
        ((SharedPreferences.Editor)this.second).putInt(SHARED_PREF_NUMBER_OF_RATING, ratingCount + 1);
        ((SharedPreferences.Editor)this.second).apply();
    }

    public void saveRateStatus(int n) {
        ((SharedPreferences.Editor)this.second).putInt(SHARED_PREF_RATE_STATUS, n);
        ((SharedPreferences.Editor)this.second).apply();
    }

    /**
     * Same read-then-increment pattern on its own key, so the first call stores 1.
     */
    public void incrementShowDialogCount() {
        int n = ((SharedPreferences)this.first).getInt(SHARED_PREF_SHOW_DIALOG_COUNT, 0);
        ((SharedPreferences.Editor)this.second).putInt(SHARED_PREF_SHOW_DIALOG_COUNT, n + 1);
        ((SharedPreferences.Editor)this.second).apply();
    }

    /**
     * Takes the next command from first, the previous command from second and the pager from
     * fourth. All four page actions are removed before any check, so actions from an earlier state
     * never linger when a check below returns early.
     */
    public void setupPageActions() {
        AccessibilityViewCommand previousCommand = (AccessibilityViewCommand)this.second;
        AccessibilityViewCommand nextCommand = (AccessibilityViewCommand)this.first;
        ViewPager2 viewPager = (ViewPager2)this.fourth;
        ViewCompat.removeAccessibilityAction(viewPager, 16908360);
        ViewCompat.removeAccessibilityAction(viewPager, 16908361);
        ViewCompat.removeAccessibilityAction(viewPager, 16908358);
        ViewCompat.removeAccessibilityAction(viewPager, 16908359);
        if (viewPager.getAdapter() == null) {
            return;
        }
        int n = viewPager.getAdapter().getItemCount();
        // With no adapter, no items or user input disabled, the pager keeps no page actions.
        if (n == 0 || !viewPager.isUserInputEnabled()) {
            return;
        }
        // Orientation 0 is ViewPager2's horizontal mode. A layout direction of 1 swaps which of
        // the two horizontal ids is bound to next and which to previous.
        if (viewPager.getOrientation() == 0) {
            boolean bl = viewPager.getLayoutDirection() == 1;
            int n2 = bl ? 16908360 : 16908361;
            int n3 = bl ? 16908361 : 16908360;
            // Next is offered only while the current item is below n - 1, and previous only while it
            // is above 0. With n = 3 and current item 2, only previous is added.
            if (viewPager.getCurrentItem() < n - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityActionCompat(n2, null), null, nextCommand);
            }
            if (viewPager.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityActionCompat(n3, null), null, previousCommand);
            }
        } else {
            if (viewPager.getCurrentItem() < n - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityActionCompat(16908359, null), null, nextCommand);
            }
            if (viewPager.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityActionCompat(16908358, null), null, previousCommand);
            }
        }
    }

    /**
     * Set up by the four-argument constructor: first is the activity, second the callback, third
     * the error and fourth a message. The callback gets null before the sign-in error is reported
     * under the marketplaceDetailSync tag with an empty last argument.
     */
    @Override
    public void onCancel() {
        ((ResultCallback3)this.second).onResult(null);
        DesignRequests.reportSignInError((Activity)this.first, "marketplaceDetailSync", (ApiError)this.third,
                (String)this.fourth, "");
    }

    /**
     * Stores its arguments in slot order. The first is typed KeyEvent.Callback, but onCancel casts
     * it to Activity, so it must be an Activity for that path.
     */
    public AnalyticsTracker(KeyEvent.Callback callback, Object object, Object object2, Object object3) {
        this.first = callback;
        this.second = object;
        this.third = object2;
        this.fourth = object3;
    }


    /**
     * Reads the versionCode of the app's own package through the Context in third. If the lookup
     * throws NameNotFoundException, the trace is printed and 0 is returned.
     */
    public Integer getVersionCode() {
        int n = 0;
        try {
            n = ((Context)this.third).getPackageManager().getPackageInfo(((Context)this.third).getPackageName(), 0).versionCode;
            return n;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return n;
    }

    /**
     * Derives a pixel size from the SvgShape in first, using transform as width and clipPath as
     * height, each converted with toPixels(96). A missing or negative width, or a width or height
     * in percent, em or ex units, yields the rect of four -1 values. Without a height, the viewBox
     * ratio sets it: width 200 with a 100 by 50 viewBox gives 50 * 200 / 100 = 100, so (0, 0, 200,
     * 100). With no viewBox, the height equals the width.
     */
    public FloatRect computeBounds() {
        Length length = ((SvgShape)this.first).transform;
        Length length2 = ((SvgShape)this.first).clipPath;

        if (length == null || length.isNegative()) {
            return new FloatRect(-1.0f, -1.0f, -1.0f, -1.0f);
        }

        LengthUnit unit = length.unit;
        if (unit == LengthUnit.percent || unit == LengthUnit.em || unit == LengthUnit.ex) {
            return new FloatRect(-1.0f, -1.0f, -1.0f, -1.0f);
        }

        float f = length.toPixels(96.0f);
        float f2 = 0.0f;
        if (length2 != null) {
            if (length2.isNegative() || length2.unit == LengthUnit.percent || length2.unit == LengthUnit.em || length2.unit == LengthUnit.ex) {
                return new FloatRect(-1.0f, -1.0f, -1.0f, -1.0f);
            }
            f2 = length2.toPixels(96.0f);
        } else {
            FloatRect bounds = ((SvgShape)this.first).viewBox;
            if (bounds != null) {
                f2 = bounds.height * f / bounds.width;
            } else {
                f2 = f;
            }
        }

        return new FloatRect(0.0f, 0.0f, f, f2);
    }

    /**
     * First is the view to pad, second an optional second padded view, and third and fourth
     * optional views whose bottom margin is set. The bottom inset is saved in the static
     * StickerSearchFragment.sSearchCounter only when non-zero, so a later zero inset reuses the
     * last value: an inset of 48 and then 0 leaves the offsets at 48. Margins change only on views
     * with MarginLayoutParams, and the insets are returned unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        View secondMarginView = (View)this.fourth;
        View marginView = (View)this.third;
        View secondPaddedView = (View)this.second;
        View paddedView = (View)this.first;
        int bottomInset = insets.getInsets(138).bottom;
        if (bottomInset != 0) {
            StickerSearchFragment.sSearchCounter = Math.max(bottomInset, 0);
        }
        paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), paddedView.getPaddingRight(), StickerSearchFragment.sSearchCounter);
        if (secondPaddedView != null) {
            secondPaddedView.setPadding(secondPaddedView.getPaddingLeft(), secondPaddedView.getPaddingTop(), secondPaddedView.getPaddingRight(), StickerSearchFragment.sSearchCounter);
        }
        if (marginView != null && marginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)marginView.getLayoutParams();
            mlp.bottomMargin = StickerSearchFragment.sSearchCounter;
            marginView.setLayoutParams(mlp);
        }
        if (secondMarginView != null && secondMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams)secondMarginView.getLayoutParams();
            mlp2.bottomMargin = StickerSearchFragment.sSearchCounter;
            secondMarginView.setLayoutParams(mlp2);
        }
        return insets;
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    public int getRatingCount() {
        return ((SharedPreferences)this.first).getInt(SHARED_PREF_NUMBER_OF_RATING, 0);
    }

    /**
     * The rating prompt's name for the count of ratings given (getRatingCount): its sheet shows
     * while none was given, and its don't-ask-again box once launchCount ratings were.
     */
    public int getLaunchCount() {
        return getRatingCount();
    }

    /** Stores today as the day the rating prompt was last shown, for its once-a-day rule. */
    public void saveShowDate() {
        ((SharedPreferences.Editor)this.second).putString("obrateusdialog_last_dialog_show_date", DeviceUtils.dateFormat.format(new Date()));
        ((SharedPreferences.Editor)this.second).apply();
    }

    /**
     * Leaves every slot null; getInstance builds its shared instance with it.
     */
    public AnalyticsTracker() {
    }

}
