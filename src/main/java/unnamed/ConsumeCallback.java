/*
 * Holds one of several unrelated behaviours, selected by the constant kind given at construction.
 * Each method casts the two shared fields, primary and secondary, to the types its role expects.
 * Image-placement methods take primary as the target box and secondary as the source image, and
 * build a Matrix from a scale and alignment translations. Other roles release keyed locks back
 * into a small pool, track work tokens under a monitor, react to billing acknowledgement, window
 * insets and review-flow completion, or load typefaces for a list of font families.
 */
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
 * One instance serves exactly one role, so only the methods matching its kind and stored field
 * types may be called; any other call fails with a ClassCastException.
 */
public final class ConsumeCallback implements WindowInsetsListener, OnCompleteListener,
        EventObserver, BackgroundJob {
    /**
     * Role selector. It is fixed for the instance's lifetime and read only by the one-argument
     * constructor to choose default field contents.
     */
    public final int kind;
    /**
     * Role-specific first operand, cast by each method: a target ImageSize, a lock map, a monitor
     * object, a view, a dialog or a family list.
     */
    public Object primary;
    /**
     * Role-specific second operand, cast alongside primary. setValue also overwrites it as the
     * stored value.
     */
    public Object secondary;

    /**
     * Builds the fields that the lock and token roles need, so callers of those roles must use
     * this constructor.
     */
    public ConsumeCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            // Token role: primary is only a monitor for synchronized blocks, and secondary keeps
            // tokens in insertion order for remove and removeByWorkSpecId.
            case 20:
                this.primary = new Object();
                this.secondary = new LinkedHashMap<>();
                return;
            // Any other kind gets the lock role's key-to-LockState map plus the pool that
            // releaseLock returns freed states to.
            default:
                this.primary = new HashMap<>();
                this.secondary = new ObjectPool(1);
                return;
        }
    }

    public ConsumeCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves primary and secondary null, so no method here that reads them can be used on such an
     * instance.
     */
    public ConsumeCallback(int kind, boolean bl) {
        this.kind = kind;
    }


    /**
     * The argument order puts secondary before primary; swapping them at a call site would
     * silently cross the two roles.
     */
    public ConsumeCallback(Object secondary, int kind, Object primary, boolean bl) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    private final void reset() {
    }

    /**
     * Scales the source uniformly until it just fits inside the target, then offsets it on the
     * axis with slack. Example: target 400x300, source 800x400 gives width ratio 0.5 and height
     * ratio 0.75, so the scale is 0.5. The 400x200 result is centered vertically with CENTER by
     * translating down 50.
     */
    public Matrix fitMatrix(AlignmentPosition alignmentPosition) {
        Matrix matrix = new Matrix();
        ImageSize imageSize0 = (ImageSize)this.primary;
        float width = imageSize0.width;
        ImageSize imageSize02 = (ImageSize)this.secondary;
        float f = width / imageSize02.width;
        float f2 = Math.min(f, (float)imageSize0.height / imageSize02.height);
        matrix.postScale(f2, f2);
        // Equal ratios mean width limits the fit, so the scaled width already matches and only
        // vertical slack remains; otherwise height limits it and the slack is horizontal.
        if (f == f2) {
            this.translateVertical(matrix, f2, alignmentPosition);
            return matrix;
        }
        this.translateHorizontal(matrix, f2, alignmentPosition);
        return matrix;
    }

    /**
     * Mirrors fitMatrix step for step, but dispatches on ImageAlignment to the ByTf translation
     * helpers.
     */
    public Matrix fitMatrixByTf(ImageAlignment imageAlignment) {
        Matrix matrix = new Matrix();
        ImageSize imageSize0 = (ImageSize)this.primary;
        float width = imageSize0.width;
        ImageSize imageSize02 = (ImageSize)this.secondary;
        float f = width / imageSize02.width;
        float f2 = Math.min(f, (float)imageSize0.height / imageSize02.height);
        matrix.postScale(f2, f2);
        if (f == f2) {
            this.translateVerticalByTf(matrix, f2, imageAlignment);
            return matrix;
        }
        this.translateHorizontalByTf(matrix, f2, imageAlignment);
        return matrix;
    }

    /**
     * Places the source at its own size and shifts it so the chosen anchor of the source lines up
     * with the same anchor of the target. Example: target 100x100, source 200x300 with CENTER
     * gives offsets 50 and 100, so the matrix translates by (-50, -100), cropping the middle.
     */
    public Matrix alignMatrix(AlignmentPosition alignmentPosition) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, 1.0f);
        ImageSize imageSize0 = (ImageSize)this.primary;
        ImageSize imageSize02 = (ImageSize)this.secondary;
        float f = 0.0f;
        float f2 = 0.0f;
        // Offsets are the source-minus-target size difference, taken whole for right or bottom
        // anchoring and halved for centering. A left or top anchor contributes zero on that axis.
        switch (alignmentPosition) {
            case LEFT_BOTTOM: {
                f2 = imageSize02.height - imageSize0.height;
                break;
            }
            case LEFT_CENTER: {
                f2 = (imageSize02.height - imageSize0.height) / 2.0f;
                break;
            }
            case RIGHT_CENTER: {
                f = imageSize02.width - imageSize0.width;
                f2 = (imageSize02.height - imageSize0.height) / 2.0f;
                break;
            }
            case RIGHT_BOTTOM: {
                f = imageSize02.width - imageSize0.width;
                f2 = imageSize02.height - imageSize0.height;
                break;
            }
            case RIGHT_TOP: {
                f = imageSize02.width - imageSize0.width;
                f2 = 0.0f;
                break;
            }
            case CENTER: {
                f = (imageSize02.width - imageSize0.width) / 2.0f;
                f2 = (imageSize02.height - imageSize0.height) / 2.0f;
                break;
            }
            case CENTER_BOTTOM: {
                f = (imageSize02.width - imageSize0.width) / 2.0f;
                f2 = imageSize02.height - imageSize0.height;
                break;
            }
            case CENTER_TOP: {
                f = (imageSize02.width - imageSize0.width) / 2.0f;
                f2 = 0.0f;
                break;
            }
            // Any alignment not listed, including the top-left anchor if present, leaves both
            // offsets at zero, so the source stays at the origin.
            default: {
                f2 = 0.0f;
                break;
            }
        }
        // Offsets are negated because a positive difference means the source is larger and must
        // move up or left. A smaller source yields a negative difference and moves down or right
        // instead.
        matrix.postTranslate(-f, -f2);
        return matrix;
    }

    /**
     * Same unscaled placement as alignMatrix, using ImageAlignment.
     */
    public Matrix alignMatrixByTf(ImageAlignment imageAlignment) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, 1.0f);
        ImageSize imageSize0 = (ImageSize)this.primary;
        ImageSize imageSize02 = (ImageSize)this.secondary;
        float f = 0.0f;
        float f2 = 0.0f;
        switch (imageAlignment) {
            case LEFT_BOTTOM: {
                f2 = imageSize02.height - imageSize0.height;
                break;
            }
            case LEFT_CENTER: {
                f2 = (imageSize02.height - imageSize0.height) / 2.0f;
                break;
            }
            case RIGHT_CENTER: {
                f = imageSize02.width - imageSize0.width;
                f2 = (imageSize02.height - imageSize0.height) / 2.0f;
                break;
            }
            case RIGHT_BOTTOM: {
                f = imageSize02.width - imageSize0.width;
                f2 = imageSize02.height - imageSize0.height;
                break;
            }
            case RIGHT_TOP: {
                f = imageSize02.width - imageSize0.width;
                f2 = 0.0f;
                break;
            }
            case CENTER: {
                f = (imageSize02.width - imageSize0.width) / 2.0f;
                f2 = (imageSize02.height - imageSize0.height) / 2.0f;
                break;
            }
            case CENTER_BOTTOM: {
                f = (imageSize02.width - imageSize0.width) / 2.0f;
                f2 = imageSize02.height - imageSize0.height;
                break;
            }
            case CENTER_TOP: {
                f = (imageSize02.width - imageSize0.width) / 2.0f;
                f2 = 0.0f;
                break;
            }
            default: {
                f2 = 0.0f;
                break;
            }
        }
        matrix.postTranslate(-f, -f2);
        return matrix;
    }

    /**
     * Handles the result of acknowledging a purchase and always advances the billing manager's
     * purchase index, passing whether acknowledgement succeeded along with the sync trigger.
     */
    public void handlePurchase2(BillingResult billingResult) {
        SyncTrigger syncTrigger = (SyncTrigger)this.primary;
        BillingManager billingManager = (BillingManager)this.secondary;
        // Response code 0 is the Play Billing OK code; anything else is treated as a failed
        // acknowledgement, logged with its message and, when a Crashlytics instance exists,
        // recorded.
        if (billingResult.getResponseCode() != 0) {
            billingManager.advancePurchaseIndex(false, syncTrigger);
            String errorLog = AppUtils2.buildErrorLog("InAppBilling", "handlePurchase()", "onAcknowledgePurchaseResponse", BillingManager.getBillingErrorMessage(billingResult.getResponseCode()), billingResult.getResponseCode(), billingManager.appName, "This error will come when Acknowledge core.Purchase is fail.");
            if (FirebaseCrashlytics.getInstance() != null) {
                AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
            }
        } else {
            billingManager.advancePurchaseIndex(true, syncTrigger);
        }
    }

    /**
     * Adds the horizontal shift after scaling by f. The scaled source width n*f minus the target
     * width is the overflow: it is removed entirely for right anchors, halved for center anchors,
     * and left alone for left anchors.
     */
    public void translateHorizontal(Matrix matrix, float f, AlignmentPosition alignmentPosition) {
        int width = ((ImageSize)this.primary).width;
        int n = ((ImageSize)this.secondary).width;
        switch (alignmentPosition) {
            case CENTER_TOP: 
            case CENTER: 
            case CENTER_BOTTOM: {
                // Example: source 800 wide scaled by 0.75 gives 600 in a 400 target, so the shift
                // is -(200/2) = -100. A scaled source narrower than the target gives a positive
                // shift and is moved right instead.
                matrix.postTranslate(-((n * f - width) / 2.0f), 0.0f);
                return;
            }
            case RIGHT_TOP: 
            case RIGHT_CENTER: 
            case RIGHT_BOTTOM: {
                // Right anchoring moves the scaled source by its full overflow so its right edge
                // meets the target's right edge.
                matrix.postTranslate(-(n * f - width), 0.0f);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * ImageAlignment counterpart of translateHorizontal with the same per-anchor arithmetic.
     */
    public void translateHorizontalByTf(Matrix matrix, float f, ImageAlignment imageAlignment) {
        int width = ((ImageSize)this.primary).width;
        int n = ((ImageSize)this.secondary).width;
        switch (imageAlignment) {
            case CENTER_TOP: 
            case CENTER: 
            case CENTER_BOTTOM: {
                matrix.postTranslate(-((n * f - width) / 2.0f), 0.0f);
                return;
            }
            case RIGHT_TOP: 
            case RIGHT_CENTER: 
            case RIGHT_BOTTOM: {
                matrix.postTranslate(-(n * f - width), 0.0f);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Vertical analogue of translateHorizontal, using heights. Middle anchors take half the
     * overflow, bottom anchors take all of it, and any other alignment adds no vertical shift.
     */
    public void translateVertical(Matrix matrix, float f, AlignmentPosition alignmentPosition) {
        int height = ((ImageSize)this.primary).height;
        int n = ((ImageSize)this.secondary).height;
        switch (alignmentPosition) {
            case LEFT_CENTER: 
            case CENTER: 
            case RIGHT_CENTER: {
                matrix.postTranslate(0.0f, -((n * f - height) / 2.0f));
                return;
            }
            // The left-bottom anchor gets the same full-overflow shift as the other bottom anchors
            // handled just below.
            case LEFT_BOTTOM: {
                matrix.postTranslate(0.0f, -(n * f - height));
                return;
            }
            case CENTER_BOTTOM: 
            case RIGHT_BOTTOM: {
                matrix.postTranslate(0.0f, -(n * f - height));
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * ImageAlignment counterpart of translateVertical with identical cases.
     */
    public void translateVerticalByTf(Matrix matrix, float f, ImageAlignment imageAlignment) {
        int height = ((ImageSize)this.primary).height;
        int n = ((ImageSize)this.secondary).height;
        switch (imageAlignment) {
            case LEFT_CENTER: 
            case CENTER: 
            case RIGHT_CENTER: {
                matrix.postTranslate(0.0f, -((n * f - height) / 2.0f));
                return;
            }
            case LEFT_BOTTOM: {
                matrix.postTranslate(0.0f, -(n * f - height));
                return;
            }
            case CENTER_BOTTOM: 
            case RIGHT_BOTTOM: {
                matrix.postTranslate(0.0f, -(n * f - height));
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Drops one hold on the lock for safeKey. The map entry and pool are updated under this
     * instance's monitor, but the lock itself is unlocked only after that monitor is released.
     */
    public void releaseLock(String safeKey) {
        LockState lockState;
        synchronized (this) {
            Object object = ((HashMap)this.primary).get(safeKey);
            GsonProvider.checkNotNull(object, "Argument must not be null");
            lockState = (LockState)object;
            int n = lockState.holdCount;
            // A hold count below one means more releases than acquisitions for this key, so the
            // release is refused with an exception.
            if (n < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lockState.holdCount);
            }
            // When the last holder leaves, the entry is removed. The removed object must equal the
            // one just decremented, otherwise the map was changed for this key by someone else.
            if ((lockState.holdCount = n - 1) == 0) {
                LockState removed = (LockState)((HashMap)this.primary).remove(safeKey);
                if (!removed.equals(lockState)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockState
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                // The freed state is kept for reuse under the pool's own monitor, but only while
                // the pool holds fewer than 10 entries. Past that it is dropped, which bounds the
                // pool's size.
                ObjectPool objectPool = (ObjectPool)this.secondary;
                synchronized (objectPool.pool) {
                    if (objectPool.pool.size() < 10) {
                        objectPool.pool.offer(removed);
                    }
                }
            }
        }
        // Unlocking outside the synchronized block keeps the shared monitor from being held during
        // the unlock.
        lockState.lock.unlock();
    }

    /**
     * Removes and returns the token for one exact id under the primary monitor;
     * LinkedHashMap.remove yields null when no token is stored for it.
     */
    public StartStopToken remove(WorkGenerationalId workGenerationalId) {
        StartStopToken token;
        synchronized (this.primary) {
            token = (StartStopToken)((LinkedHashMap)this.secondary).remove(workGenerationalId);
        }
        return token;
    }

    /**
     * Removes every token whose id carries workSpecId, whatever its generation, and returns those
     * tokens.
     */
    public List removeByWorkSpecId(String workSpecId) {
        Preconditions.checkNotNullParameter(workSpecId, "workSpecId");
        List list;
        synchronized (this.primary) {
            LinkedHashMap tokens = (LinkedHashMap)this.secondary;
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>)tokens.entrySet()) {
                if (Preconditions.areEqual(((WorkGenerationalId)entry.getKey()).workSpecId, workSpecId)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            // Matches are first copied into a separate map and removed afterwards, because
            // removing from tokens while iterating its entrySet would throw
            // ConcurrentModificationException.
            for (WorkGenerationalId workGenerationalId : (Set<WorkGenerationalId>)linkedHashMap.keySet()) {
                ((LinkedHashMap)this.secondary).remove(workGenerationalId);
            }
            list = CollectionUtils.toList((Iterable)linkedHashMap.values());
        }
        return list;
    }

    /**
     * Stores a new value in secondary and runs the action in primary, but only when areEqual
     * reports the new value differs from the stored one, so repeating an equal value triggers
     * nothing.
     */
    public void setValue(PropertyMeta propertyMeta, Object object) {
        Preconditions.checkNotNullParameter(propertyMeta, "property");
        if (!Preconditions.areEqual(this.secondary, object)) {
            this.secondary = object;
            ((ActionInvoker)this.primary).invoke();
        }
    }









    /**
     * Pads the top view by the top inset plus 20 dp and the bottom view by a bottom inset cached
     * across calls, then returns the insets unchanged for further listeners.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View bottomView = (View)this.secondary;
        View topView = (View)this.primary;
        WindowInsetsCompat impl = windowInsetsCompat;
        int n = impl.getInsets(138).bottom;
        // The cache is refreshed only for a nonzero inset and clamped to at least 0. A later zero
        // bottom inset keeps the previous cached value rather than clearing it.
        if (n != 0) {
            ViewUtils.cachedBottomInset = Math.max(n, 0);
        }
        Insets topInsets = impl.getInsets(129);
        if (topView != null) {
            int paddingLeft = topView.getPaddingLeft();
            int extraTop = DimensionUtils2.dpToPx(20.0f);
            // Only the top padding changes; the view's other paddings are reapplied as they were.
            topView.setPadding(paddingLeft, Math.max(topInsets.top, 0) + extraTop, topView.getPaddingRight(), topView.getPaddingBottom());
        }
        if (bottomView != null) {
            bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), ViewUtils.cachedBottomInset);
        }
        return windowInsetsCompat;
    }


    /**
     * Runs when the review flow's task completes and decides from how long the flow took whether
     * the review counts as shown.
     */
    @Override
    public void onComplete(Task task) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)this.primary;
        long l2 = SystemClock.elapsedRealtime();
        RateUsDialog rateUsDialog = (RateUsDialog)this.secondary;
        // Elapsed time uses SystemClock.elapsedRealtime, which wall-clock changes cannot skew.
        // Example: start 10000, now 10800, delay 1000 gives 800, which falls in the quick branch.
        long l3 = l2 - rateUsDialog.reviewStartTime;
        RatingDialogConfig config = rateUsDialog.config;
        // A completion faster than the configured delay takes the first branch. A HOPE_RATING
        // dialog reports a pause to the listener and closes the sheet, while any other type
        // schedules an auto-dismiss.
        if (l3 < config.delayMillis) {
            if (rateUsDialog.ratingType == RatingDialogType.HOPE_RATING) {
                RatingListener ratingListener = config.listener;
                if (ratingListener != null) {
                    ratingListener.onPaused();
                }
                rateUsDialog.closeRatingSheet(bottomSheetDialog);
            } else {
                rateUsDialog.scheduleAutoDismiss();
            }
        } else {
            RatingListener ratingListener = config.listener;
            if (ratingListener != null) {
                ratingListener.onLoading();
            }
            RateUsDialog.closeBottomDialog(rateUsDialog, bottomSheetDialog);
        }
        // Cleared on every path, so a new review flow may start after this completion.
        rateUsDialog.reviewLaunched = false;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(Object object) {
        Boolean value = (Boolean)object;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }



    /**
     * Scales the source uniformly until it covers the whole target, then crops by alignment on
     * both axes. Example: target 400x300, source 800x400 gives scale max(0.5, 0.75) = 0.75 and
     * size 600x300. With CENTER the vertical shift is 0 and the horizontal shift is -100.
     */
    public Matrix fillMatrix(AlignmentPosition alignmentPosition) {
        Matrix matrix = new Matrix();
        ImageSize imageSize0 = (ImageSize)this.primary;
        float width = imageSize0.width;
        ImageSize imageSize02 = (ImageSize)this.secondary;
        float f = Math.max(width / imageSize02.width, (float)imageSize0.height / imageSize02.height);
        matrix.postScale(f, f);
        // Both axes are translated because, unlike fitting, either axis may overflow after
        // covering; the axis that fits exactly simply gets a zero shift.
        this.translateVertical(matrix, f, alignmentPosition);
        this.translateHorizontal(matrix, f, alignmentPosition);
        return matrix;
    }

    /**
     * ImageAlignment counterpart of fillMatrix, with the same scale choice and both ByTf
     * translations.
     */
    public Matrix fillMatrixByTf(ImageAlignment imageAlignment) {
        Matrix matrix = new Matrix();
        ImageSize imageSize0 = (ImageSize)this.primary;
        float width = imageSize0.width;
        ImageSize imageSize02 = (ImageSize)this.secondary;
        float f = Math.max(width / imageSize02.width, (float)imageSize0.height / imageSize02.height);
        matrix.postScale(f, f);
        this.translateVerticalByTf(matrix, f, imageAlignment);
        this.translateHorizontalByTf(matrix, f, imageAlignment);
        return matrix;
    }

    /**
     * As a BackgroundWorker's job (kind 9, FontDownloadFragment.generateTypeFaces): every font
     * family of the list (primary) gets its typeface, loaded off the main thread as the fragment
     * loads one (FontDownloadFragment.loadTypeface).
     */
    @Override
    public void execute() {
        FontDownloadFragment fragment = (FontDownloadFragment) this.secondary;
        ArrayList families = (ArrayList) this.primary;
        // Families are processed one at a time in list order on the calling thread. Null entries
        // are skipped, and each non-null family's typeface is replaced with the loaded result.
        for (int i = 0; i < families.size(); i++) {
            FontCatalog family = (FontCatalog) families.get(i);
            if (family != null) {
                family.setTypeface(FontDownloadFragment.loadTypeface(fragment, family));
            }
        }
    }

    // jsonStringArray (a JSON reader's option table, library internals: it needs the JSON
    // writer's private escape table; only ExtraKeys' unread key table calls it) stands unchanged in
    // ConsumeCallbackCopies.
}
