/*
 * Serves several unrelated roles, chosen by kind and by the constructor used. payload holds a byte
 * trie, a char buffer, an int array, a compress format, a fragment or a billing client, and count
 * holds a depth, a length, a bit mask, a quality or a mode. Each method casts payload to the type
 * its role needs, so a method only fits a builder set up for that role. The char-buffer role grows
 * through ensureCapacity when append runs, is read back by toString and is handed back to a shared
 * pool by recycle.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import android.util.Log;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;
import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public final class JsonStringBuilder implements ModelTransformer, StepCallback, zzr {
    public int count;
    public Object payload;
    public final int kind;

    public JsonStringBuilder(int type) {
        this.kind = type;
        // Type 1 starts a trie with count as the deepest key length, type 2 a one-element null
        // list, type 4 count 255 with no payload, type 8 a ten-slot int array with no bits set,
        // and any other type JPEG at quality 100 for transform.
        switch (type) {
            case 1:
                payload = new KeyedValueStore();
                break;
            case 2:
                count = 1;

                payload = Collections.singletonList(null);
                break;
            case 4:
                count = 255;

                payload = null;
                break;
            case 8:

                payload = new int[10];
                break;
            default: {
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

                this.payload = compressFormat;
                this.count = 100;
                break;
            }
        }

    }

    /**
     * The first int becomes count and the second becomes kind.
     */
    public JsonStringBuilder(int type0, int type1, Object payload) {

        this.kind = type1;
        this.count = type0;
        this.payload = payload;
    }

    public JsonStringBuilder(int type, ArrayList arrayList) {
        this.kind = type;
        this.count = 0;
        this.payload = arrayList;
    }

    /**
     * Leaves count at 0 and payload null; the flag is ignored.
     */
    public JsonStringBuilder(int type, boolean flag) {
        this.kind = type;
    }

    /**
     * Walks every byte of every array in turn as one joined key, creating missing nodes, and
     * stores endMarker at the last node. Keys {1,2} plus {3} reach the same node as {1,2,3}, and
     * count keeps the longest joined length.
     */
    public void insert(Object endMarker, byte[]... altEndMarkers) {
        KeyedValueStore node = (KeyedValueStore) this.payload;
        int depth = 0;
        for (int n = 0; n < altEndMarkers.length; ++n) {
            for (byte key : altEndMarkers[n]) {
                KeyedValueStore child = (KeyedValueStore) node.entries.get(key);
                if (child == null) {
                    child = new KeyedValueStore();
                    node.entries.put(key, child);
                }
                node = child;
                ++depth;
            }
        }
        // The same joined key inserted twice throws. With no arrays the value lands on the root.
        if (node.value != null) {
            throw new IllegalStateException("Value already set for this trie node");
        }
        node.value = endMarker;
        this.count = Math.max(this.count, depth);
    }

    public void ensureCapacity(int i0, int i1) {

        int i2 = i1 + i0;
        char[] buffer = (char[]) payload;
        // i0 is the current length and i1 the chars to add. Length 10 plus 3 needs 13, so the
        // buffer grows to 20, double the length; plus 25 needs 35, which beats 20.
        if (buffer.length <= i2) {
            int i3 = i0 * 2;

            char[] cArray = Arrays.copyOf(buffer, i2 < i3 ? i3 : i2);
            Preconditions.checkNotNullExpressionValue(cArray, "copyOf(...)");
            payload = cArray;

        }
    }

    public int getLimit() {
        // Bit 7 of count shows that setValueAt filled slot 7; without that bit the limit is 65535.
        return (count & 0x80) != 0 ? ((int[]) payload)[7] : 65535;
    }

    public boolean hasShadowStyle() {
        return ((ShadowStyle) payload) != null;
    }

    /**
     * Removes the pager entry at count + 1 and renumbers the adapter's index-to-fragment map to
     * 0..size-1. It then selects the page at count, clamped to the remaining pages.
     */
    public void removePage() {
        int i = count;
        ViewUtils.pageRemoving = true;
        EditorFragment editorFragment = (EditorFragment) this.payload;
        View view = editorFragment.btnSave;
        if (view != null) {
            view.setEnabled(true);
            editorFragment.btnSave.setCardBackgroundColor(editorFragment.getResources().getColor(R.color.splash_screen_bg));
        }
        PageFragmentAdapter pageFragmentAdapter = editorFragment.pagerAdapter;
        if (pageFragmentAdapter != null) {
            int removeIndex = i + 1;
            HashMap hashMap = pageFragmentAdapter.fragmentMap;
            ArrayList fragments = pageFragmentAdapter.fragments;
            // An index out of range skips the removal, but notifyDataSetChanged still runs.
            if (fragments != null && !fragments.isEmpty() && removeIndex >= 0 && removeIndex < fragments.size()) {
                fragments.remove(removeIndex);
                HashMap reindexed = new HashMap();
                for (int j = 0; j < fragments.size(); ++j) {
                    reindexed.put(Integer.valueOf(j), (Fragment) fragments.get(j));
                }
                hashMap.clear();
                hashMap.putAll(reindexed);
                pageFragmentAdapter.notifyItemRemoved(removeIndex);
                pageFragmentAdapter.notifyItemRangeChanged(removeIndex, fragments.size());
            }
            editorFragment.pagerAdapter.notifyDataSetChanged();
        }
        // With count 4 and three pages left, the selection clamps to page 2; an empty list gives
        // -1.
        int i2 = Math.max(0, i);
        if (editorFragment.pagerAdapter != null && i2 >= editorFragment.pagerAdapter.fragments.size())
            i2 = editorFragment.pagerAdapter.fragments.size() - 1;

        ViewPager2 viewPager2 = editorFragment.pageViewPager;
        if (viewPager2 == null) {
            return;
        }
        viewPager2.setCurrentItem(i2);
        // The toast shows only when a pager exists.
        AppUtils2.showToastOnUiThread(editorFragment.hostActivity, viewPager2, editorFragment.getString(R.string.page_deleted));
    }

    public void recycle() {

        CharPoolState charPoolState = CharArrayPool.pool;

        char[] cArray = (char[]) this.payload;

        Preconditions.checkNotNullParameter(cArray, "array");
        synchronized (charPoolState) {
            int i = charPoolState.version;

            // The buffer joins the pool only if the pool's running char total stays under
            // JsonPoolConfig.poolSize; otherwise it is dropped. The lock keeps the total and the
            // store in step.
            if (cArray.length + i < JsonPoolConfig.poolSize) {
                charPoolState.version = i + cArray.length;

                charPoolState.store.addLast(cArray);
            }
        }
    }

    /**
     * Stores a value and sets its bit in count; an index outside the array is ignored.
     * setValueAt(7, 500) sets bit 0x80, so getLimit returns 500.
     */
    public void setValueAt(int i, int i0) {
        if (i >= 0) {
            int[] nArray = (int[]) this.payload;
            if (i < nArray.length) {
                count |= 1 << i;
                nArray[i] = i0;
            }
        }
    }

    public void append(String charSequence) {
        Preconditions.checkNotNullParameter(charSequence, "text");
        String string = charSequence;

        int i = charSequence.length();
        if (i == 0) {
            return;
        }

        // Grows the buffer first, then copies the chars at count and advances count. An empty
        // string returns before any growth.
        ensureCapacity(count, i);
        int i2 = count;
        string.getChars(0, charSequence.length(), (char[]) payload, i2);
        count += i;
    }

    @Override

    public DecodeResult transform(DecodeResult decodeResult, DecodeOptions decodeOptions) {
        // Compresses the decoded bitmap with the stored format at quality count and wraps the
        // bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) decodeResult.get()).compress((Bitmap.CompressFormat) payload, count, byteArrayOutputStream);
        // Recycled only after compress has read the bitmap.
        decodeResult.recycle();
        return new EncodedBitmap(byteArrayOutputStream.toByteArray());
    }

    @Override

    public void onFinish() {
    }

    @Override

    public void onProgress(int i, int i2) {
        StickerEditFragment stickerEditFragment = (StickerEditFragment) this.payload;
        // Acts only in mode 15 and only when a drawing view exists; i is the colour and i2 the
        // 0..255 alpha.
        if (count != 15 || stickerEditFragment.drawingView == null) {
            return;
        }
        float f = i2;
        int n = -1;
        // Alpha becomes a percent: 128 gives round(12800 / 255) = round(50.2) = 50.
        if (f >= 0 && f <= 255) {
            n = Math.round((f * 100.0f) / 255);
        }
        // Values outside 0..255 fall back to 255
        int percent = n < 0 ? 255 : n;
        PW_ObDrawingDrawView obDrawingDrawView = stickerEditFragment.drawingView;

        if (PW_ObDrawingDrawView.isValidPercent(percent)) {
            obDrawingDrawView.brushOpacity = percent;
        }
        obDrawingDrawView.setCurrentBrushColor(i);
        BrushColorHolder.currentColor = i;
        // The colour is also kept in pageWidth, which then feeds the analytics colour.
        stickerEditFragment.pageWidth = i;
        AppPreferences appPreferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) appPreferences.editor).putInt("drawing_brush_color", i);
        ((SharedPreferences.Editor) appPreferences.editor).apply();
        AnalyticsHelper2.getInstance().color = stickerEditFragment.pageWidth;
        // Preferences and analytics are written before this check, so they update even when the
        // fragment is detached.
        if (!AppUtils2.isContextAlive(stickerEditFragment.getActivity()) || !stickerEditFragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = stickerEditFragment.getActivity().getSupportFragmentManager();
        if (fragmentManager == null) {

            return;
        } else {
            Fragment fragment = fragmentManager.findFragmentByTag(DrawingToolsFragment.class.getName());
            DrawingToolsFragment drawingToolsFragment = (DrawingToolsFragment) fragment;
            if (drawingToolsFragment == null) {
                return;
            } else {
                AnalyticsHelper2.getInstance().percent = percent;
                drawingToolsFragment.updateStickerColor();
            }
        }
    }

    @Override

    public void onMessage(int i, String string) {
        StickerEditFragment stickerEditFragment = (StickerEditFragment) this.payload;
        // Mode 0 normalises the string as a hex colour and applies it as the text colour, mode 14
        // selects page i without the flag, mode 6 does nothing and any other mode returns.
        int n = count;
        if (n != 0) {
            if (n != 6) {
                if (n != 14) {
                    return;
                }
                stickerEditFragment.selectPage(i, false);
            }
        } else {
            stickerEditFragment.applyTextColor(Color.parseColor(AppUtils2.normalizeHexColor(string)));
        }
    }

    @Override
    public String toString() {
        // Only kind 3 is read as a char buffer, from its first count chars.
        return this.kind != 3 ? super.toString() : new String((char[]) payload, 0, count);
    }

    @Override
    public Object zza(zzp callback) {
        // Kind 10 queues a reconnect on the activity context and passes count along with it.
        if (this.kind == 10) {
            ActivityContext activityContext = (ActivityContext) this.payload;
            int n = count;
            activityContext.enqueue(new MultiHandler(activityContext, 21, callback, false), n);
            return "reconnectIfNeeded";
        }
        BillingClientV2 billingClient = (BillingClientV2) this.payload;
        int n = count;
        try {
            // A missing override service throws a NullPointerException, which the catch below
            // turns into the logged error and the callback.
            if (billingClient.billingOverrideService == null) {
                throw null;
            }
            // count picks the operation name: 2 launch billing flow, 3 acknowledge, 4 consume, 5
            // feature check, 6 start connection, and any other value the product-details query.
            billingClient.billingOverrideService.zza(billingClient.context.getPackageName(),
                    n != 2
                    ? n != 3
                    ? n != 4
                    ? n != 5 ? n != 6 ? "QUERY_PRODUCT_DETAILS_ASYNC" : "START_CONNECTION"
                    : "IS_FEATURE_SUPPORTED" : "CONSUME_ASYNC" : "ACKNOWLEDGE_PURCHASE"
                    : "LAUNCH_BILLING_FLOW", new BillingOverrideCallback(callback));
        } catch (Exception e) {
            zzjs reason = zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
            billingClient.logBillingResult(28, BillingResults.serviceCallError, reason);
            Log.w("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            // On failure the callback still receives 0, so the caller always gets an answer.
            callback.zzb(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

}
