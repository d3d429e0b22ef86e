package unnamed;

import android.animation.ValueAnimator;
import android.os.Trace;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import com.google.common.collect.ImmutableList;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Members of DiskCacheEditor that copy library internals, moved here unchanged: the disk cache
 * editor's constructor, commit and clean-file lookup (Glide's disk LRU cache, whose editor internals
 * the served library keeps private), the billing flow parameter build (Play Billing's builder
 * internals), the PDF view's zoom/scroll/offset animations, and get, Glide's lazy registry supplier
 * (only the Glide copy LazyDiskCacheHolder asks a DiskCacheEditor for it, as a ValueSupplier). No
 * app code calls them; this file
 * stays on left-out.txt.
 */
public final class DiskCacheEditorCopies {
public final class DiskCacheEditor {

    @Override
    public Object get() {
        // written guards against calling again during creation; the finally block resets it even
        // when creation throws.
        if (written) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Preconditions.beginSection("Glide registry");
        this.written = true;
        try {
            return AssetUtil.createRegistry((com.bumptech.glide.Glide) this.entry, (List) this.values, (ErrorReporter) this.cache);
        } finally {
            this.written = false;
            Trace.endSection();
        }
    }

    public DiskCacheEditor(DiskCache cache, DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
        // A new entry (not yet readable) gets one flag per value, so that each value written can
        // be marked.
        values = entry.readable ? null : new boolean[cache.valueCount];
    }

    public void commit() throws IOException {
        DiskCache.finishEdit((DiskCache) cache, this, false);
    }

    public BillingFlowParams buildProductParams() {
        // A missing or empty product list is rejected before any use, so get(0) below always has
        // an element.
        ArrayList products = (ArrayList) this.values;
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ArrayList mProductDetailsParamsList = (ArrayList) this.values;
        if (mProductDetailsParamsList != null) {
            for (Object item : mProductDetailsParamsList) {
                if (item == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
        }
        BillingFlowParams params = new BillingFlowParams();
        // Flag a is set when the first product's JSON has a non-empty packageName.
        params.a = !((ProductParams) mProductDetailsParamsList.get(0)).productDetails.json.optString("packageName").isEmpty();
        params.b = (String) entry;
        ToggleLabel billingSubscriptionUpdateParams = (ToggleLabel) cache;
        boolean hasOldPurchase = (!TextUtils.isEmpty(billingSubscriptionUpdateParams.label)) || (!TextUtils.isEmpty(null));
        if (hasOldPurchase && (!TextUtils.isEmpty(null))) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // With no old purchase label and the enabled flag off, building fails.
        if (!billingSubscriptionUpdateParams.enabled && !hasOldPurchase && (TextUtils.isEmpty(null))) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        } else {
            PatternFormatter formatter = new PatternFormatter();
            formatter.pattern = ((ToggleLabel) this.cache).label;
            params.c = formatter;
            params.e = new ArrayList();
            params.f = written;
            ArrayList paramsList = (ArrayList) this.values;
            params.d = paramsList != null ? ImmutableList.copyOf(paramsList) : ImmutableList.of();
            return params;


        }
    }

    public File getCleanFile() {
        synchronized (((DiskCache) cache)) {
            DiskCacheEntry entry = (DiskCacheEntry) this.entry;
            // Only the entry's current editor may get its file; any other caller gets
            // IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) values)[0] = true;
            }
            File file = entry.files[0];
            ((DiskCache) cache).directory.mkdirs();
            return file;
        }
    }

    public void animateZoom(float f, float f2) {
        // Any running animation is stopped first, so only one animator owns values at a time.
        cancelAnimation();
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{f, f2});
        this.values = animator;
        ValueAnimationCallback callback = new ValueAnimationCallback(this,0);
        animator.setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.values).addUpdateListener(callback);
        ((ValueAnimator) this.values).addListener(callback);
        ((ValueAnimator) this.values).setDuration(400);
        ((ValueAnimator) this.values).start();
    }

    public void animateScroll(float f, float f2) {
        cancelAnimation();
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{f, f2});
        this.values = animator;
        ValueAnimationCallback callback = new ValueAnimationCallback(this,1);
        animator.setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.values).addUpdateListener(callback);
        ((ValueAnimator) this.values).addListener(callback);
        ((ValueAnimator) this.values).setDuration(400);
        ((ValueAnimator) this.values).start();
    }

    public void animateOffsets(float f, float f2, float f3, float f4) {
        cancelAnimation();
        ValueAnimator animator = ValueAnimator.ofFloat(f3, f4);
        this.values = animator;
        animator.setInterpolator(new DecelerateInterpolator());
        OffsetAnimationCallback offsetAnimationCallback = new OffsetAnimationCallback(this, f, f2);
        ((ValueAnimator) this.values).addUpdateListener(offsetAnimationCallback);
        ((ValueAnimator) this.values).addListener(offsetAnimationCallback);
        ((ValueAnimator) this.values).setDuration(400);
        ((ValueAnimator) this.values).start();
    }
}
}
