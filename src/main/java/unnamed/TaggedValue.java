package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import android.util.Log;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * A single holder whose count and payload mean different things per kind; each method casts
 * payload to the type its kind uses, so calling it on another kind throws ClassCastException.
 */
public final class TaggedValue implements ResultTransformer, ViewCommand, ColorPickListener, ValueListener {
    public final int kind;
    public int count;
    public Object payload;

    public TaggedValue(int i, char c) { this.kind = i; }

    public static TaggedValue createDefault(){
        TaggedValue taggedValue = new TaggedValue(0, (char) 0);
        taggedValue.payload = PriorityLevel.DEFAULT;
        return taggedValue;
    }

    /**
     * Doubles the backing array when full, so the array must start non-empty: doubling a
     * zero-length array leaves it at zero and the write below fails.
     */
    public void appendLong(long value) {
        int size = count;
        long[] array = (long[]) payload;
        if (size == array.length) {
            payload = Arrays.copyOf(array, size * 2);
        }
        long[] target = (long[]) payload;
        int index = count;
        count = index + 1;
        target[index] = value;
    }

    /**
     * Grows to whichever is larger, double the length or the exact need. With length 4, count 3
     * and six values appended, the need is 9 and the array grows to max(8, 9) = 9.
     */
    public void appendLongs(long[] values) {
        int i = count + values.length;
        long[] array = (long[]) payload;
        if (i > array.length) {
            payload = Arrays.copyOf(array, Math.max(array.length * 2, i));
        }
        System.arraycopy(values, 0, (long[]) payload, count, values.length);
        count = i;
    }

    /**
     * All key segments are joined into one byte path from the root, and count keeps the longest
     * path length seen. With no bytes at all, the value lands on the root. A path that already
     * holds a value throws before anything is overwritten.
     */
    public void putTrieEntry(Object value, byte[]... keys) {
        TrieNode node = (TrieNode) payload;
        int length = keys.length;
        int i = 0;
        for (int keyIndex = 0; keyIndex < length; keyIndex++) {
            byte[] key = keys[keyIndex];
            for (byte keyByte : key) {
                TrieNode child = (TrieNode) node.children.get(keyByte);
                if (child == null) {
                    child = new TrieNode();
                    node.children.put(keyByte, child);
                }
                i++;
                node = child;
            }
        }
        if (node.value != null) {
            throw new IllegalStateException("Value already set for this trie node");
        }
        node.value = value;
        count = Math.max(count, i);
    }

    /**
     * Hands count to the sheet behaviour and always consumes the touch.
     */
    @Override
    public boolean handleSheetTouch(View view) {
        ((BottomSheetBehavior) payload).setState(count);
        return true;
    }

    public ValueSnapshot toSnapshot() { return new ValueSnapshot(count, (PriorityLevel) payload); }

    /**
     * Grows once the buffer cannot keep a spare slot past i + i2. The new size is max(2 * i, i +
     * i2): with i = 10, i2 = 3 and a 12-char buffer, it grows to 20.
     */
    public void ensureCharCapacity(int i, int i2) {
        int required = i + i2;
        char[] buffer = (char[]) payload;
        if (buffer.length <= required) {
            int newSize = i * 2;
            if (required >= newSize) {
                newSize = required;
            }
            char[] copyOf = Arrays.copyOf(buffer, newSize);
            Preconditions2.checkExpressionNotNull(copyOf, "copyOf(...)");
            payload = copyOf;
        }
    }

    /**
     * Bounds are checked against count, not the array length, so spare capacity is never read.
     */
    public long getLong(int i) {
        if (i < 0 || i >= count) {
            StringBuilder message = BundleUtils2.messageWithIndex(i, "Invalid index ", ", size is ");
            message.append(count);
            throw new IndexOutOfBoundsException(message.toString());
        }
        return ((long[]) payload)[i];
    }

    /**
     * Bit 7 of count is set only by setIntAt(7, ...); until then slot 7 counts as unset and 65535
     * is returned.
     */
    public int getFlagIndex() { return (count & (1 << 7)) != 0 ? ((int[]) payload)[7] : 65535; }

    public boolean isPresent() { return ((StoredValue) payload) != null; }

    /**
     * count holds a page index; the page at count + 1 is removed. The position map is then rebuilt
     * so its keys match the shifted list, and the pager is clamped to the last remaining page.
     */
    public void deletePage() {
        int i = count;
        EdgeToEdgeHelper.needsRefresh = true;
        PlannerEditorFragment pagerWrapper = (PlannerEditorFragment) this.payload;

        View view = pagerWrapper.cardContainer;
        if (view != null) {
            view.setEnabled(true);
            pagerWrapper.cardContainer.setCardBackgroundColor(pagerWrapper.getResources().getColor(R.color.splash_screen_bg));
        }

        PageListAdapter pagerAdapter = pagerWrapper.pagerAdapter;
        if (pagerAdapter != null) {
            int removedIndex = (i + 1);
            HashMap fragmentMap = pagerAdapter.fragmentsByPosition;
            ArrayList fragments = pagerAdapter.fragments;
            if (fragments != null && !fragments.isEmpty() && removedIndex >= 0 && removedIndex < fragments.size()) {
                fragments.remove(removedIndex);
                HashMap reindexed = new HashMap();
                for (int position = 0; position < fragments.size(); position++) {
                    reindexed.put(position, (Fragment) fragments.get(position));
                }
                fragmentMap.clear();
                fragmentMap.putAll(reindexed);
                pagerAdapter.notifyPageRemoved(removedIndex);
                int size = fragments.size();
                pagerAdapter.changeObservable.notifyRangeChanged(removedIndex,null,size);
            }
            pagerWrapper.pagerAdapter.notifyDataSetChanged();
        }
        int max = Math.max(0, i);
        if (max >= pagerWrapper.pagerAdapter.fragmentList.size()) {
            max = pagerWrapper.pagerAdapter.fragmentList.size() - 1;
        }
        pagerWrapper.pager.setCurrentItem(max);
        ViewPager2 viewPager2 = pagerWrapper.pager;
        if (viewPager2 != null) {
            String string = pagerWrapper.getString(R.string.page_deleted);
            AppUtils2.showToast(pagerWrapper.hostActivity, viewPager2, string);
        }
    }

    /**
     * The number of leading zero bits in the first byte gives how many more bytes follow, and the
     * first set bit is a marker that is masked off. A first byte of 0 has no marker and returns
     * Long.MIN_VALUE. For 0x41 0x23 the mask is 0x40, one extra byte is read, and the value is
     * (0x01 << 8) + 0x23 = 291. count adds up all bytes consumed.
     */
    public long readVarint(MediaInput input) {
        input.readFully(((ByteReader) payload).data, 0, 1, false);
        int firstByte = ((ByteReader) payload).data[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (~mask);
        input.readFully(((ByteReader) payload).data, 1, extraBytes, false);
        for (int index = 0; index < extraBytes; index++) {
            value = (value << 8) + (((ByteReader) payload).data[1 + index] & 255);
        }
        count = (extraBytes+1) + count;
        return value;
    }

    /**
     * Returns the buffer to the shared pool only while the pool total stays under its limit;
     * otherwise the buffer is dropped. The pool is shared, so the check and add happen under its
     * lock.
     */
    public void recycle() {
        CharArrayPool pool = CharArrayPools.shared;
        char[] buffer = (char[]) payload;
        Preconditions2.checkParameterNotNull(buffer, "array");
        synchronized (pool) {
            int i = pool.totalChars;
            if (buffer.length + i < PoolLimits.maxTotalChars) {
                pool.totalChars = i + buffer.length;
                pool.arrays.addLast(buffer);
            }
        }
    }

    @Override
    public void release() { }

    /**
     * Indices outside the array are ignored. Valid ones set their bit in count so that readers can
     * tell written slots from defaults.
     */
    public void setIntAt(int i, int i2) {
        if (i >= 0 && i < ((int[]) payload).length) {
            count = (1 << i) | count;
            ((int[]) payload)[i] = i2;
        }
    }

    /**
     * Acts only when count is 15 and a draw view exists. Alpha from 0 to 255 is turned into a
     * percent: 128 gives round(12800 / 255) = 50. Out-of-range alpha leaves opacity at 255, and it
     * is applied only if isValidOpacity accepts it.
     */
    @Override
    public void onColorChanged(int newColor, int i) {
        PageFragment pagerItem = (PageFragment) this.payload;
        if (count == 15 && pagerItem.drawingView != null) {
            float f = i;
            int opacityLevel = DrawingConfig.opacityLevel;
            int opacity = 255;
            int round;
            if (f >= 0.0f) {
                int currentColor = BrushState.currentColor;
                float maxAlpha = 255;
                if (f <= maxAlpha) {
                    round = Math.round((f * 100.0f) / maxAlpha);
                } else {
                    round = -1;
                }
            } else {
                round = -1;
            }
            if (round < 0) {
                int currentColor = BrushState.currentColor;
            } else {
                opacity = round;
            }
            PW_ObDrawingDrawView drawView = pagerItem.drawingView;
            drawView.getClass();
            if (PW_ObDrawingDrawView.isValidOpacity(opacity)) {
                drawView.brushOpacity = opacity;
            }
            drawView.setCurrentBrushColor(newColor);
            BrushState.currentColor = newColor;
            pagerItem.brushColor = newColor;
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putInt("drawing_brush_color", newColor);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
            BrushSettings.getInstance().color = pagerItem.brushColor;
            if (AppUtils2.isActivityAlive(pagerItem.getActivity()) && pagerItem.isAdded()) {
                FragmentManager fragmentManager = pagerItem.getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    BrushOptionsSheet optionsSheet = (BrushOptionsSheet) fragmentManager.findFragmentByTag(BrushOptionsSheet.class.getName());
                    if (optionsSheet != null) {
                        BrushSettings.getInstance().opacity = opacity;
                        optionsSheet.refreshPreview();
                    }
                }
            }
        }
    }

    /**
     * Empty text returns before any growth; otherwise capacity is ensured before copying at count.
     */
    public void appendText(String str) {
        Preconditions2.checkParameterNotNull(str, "text");
        int length = str.length();
        if (length == 0) {
            return;
        }
        ensureCharCapacity(count, length);
        char[] buffer = (char[]) payload;
        int i = count;
        str.getChars(0, str.length(), buffer, i);
        count = length + count;
    }

    /**
     * count selects the action: 0 parses str as a background colour, 14 selects item i, and other
     * values do nothing to the page.
     */
    @Override
    public void applyValue(int i, String str) {
        PageFragment pageFragment = (PageFragment) payload;
        int mode = count;
        if (mode != 0) {
            if (mode != 6) {
                if (mode == 14) {
                    pageFragment.selectItem(i, false);
                }
            } else {
                ApiConstants.shared.getClass();
            }
        } else {
            pageFragment.applyBackgroundColor(Color.parseColor(AppUtils2.normalizeColorString(str)));
        }
    }

    @Override
    public ResourceHolder transform(ResourceHolder bitmapResource, TranscodeOptions options) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ((Bitmap) bitmapResource.get()).compress((Bitmap.CompressFormat) payload, count, outputStream);
        bitmapResource.recycle();
        return new ByteArrayHolder(outputStream.toByteArray());
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5:
                // Only the first count chars are live; the rest of the buffer is spare capacity.
                return new String((char[]) this.payload, 0, this.count);

            case 13: {
                IntList compatibleBrands = (IntList) payload;
                ArrayList brandNames = new ArrayList(compatibleBrands.length());
                for (int i = 0 ; i < compatibleBrands.length(); i++) {
                    brandNames.add(MediaUtil.fourCcToString(compatibleBrands.get(i)));
                }
                // count holds the major brand code for this kind.
                return "UnsupportedBrands{major=" + MediaUtil.fourCcToString(this.count) + ", compatible=" + brandNames + "}";
            }

            default:
                return super.toString();
        }
    }

    public TaggedValue(int size, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.count = size;
    }

    /**
     * Per-kind defaults: kind 8 starts count at 255, and any kind not listed becomes JPEG at
     * quality 100.
     */
    public TaggedValue(byte unused, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.payload = new TrieNode();
                return;
            case 4:
                this.count = 1;
                this.payload = Collections.singletonList(null);
                return;
            case 8:
                this.count = 255;
                this.payload = null;
                return;
            case 11:
                this.payload = new int[10];
                return;
            case 12:
                this.payload = new ByteReader(8);
                return;
            default:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.payload = compressFormat;
                this.count = 100;
                return;
        }
    }

    /**
     * capacity must be above zero for appendLong to grow.
     */
    public TaggedValue(int capacity) {
        kind = 6;
        this.payload = new long[capacity];
    }

    public TaggedValue(int i, int[] values) {
        kind = 13;
        count = i;
        this.payload = values != null ? IntList.copyOf(values) : IntList.of();
    }

    public TaggedValue(int i, RecyclerView.ItemAnimator.ItemHolderInfo[] itemPositions) {
        kind = 14;
        this.count = i;
        this.payload = itemPositions;
    }

    public TaggedValue(ArrayList flags) {
        kind = 4;
        count = 0;
        this.payload = flags;
    }

    /**
     * count is 1 if any of the three AAC variants is available, else 0.
     */
    public TaggedValue(boolean aacLcAvailable, boolean aacEldAvailable, boolean aacHeAacAvailable) {
        kind = 7;
        this.count = (aacLcAvailable || aacEldAvailable || aacHeAacAvailable) ? 1 : 0;
    }
}
