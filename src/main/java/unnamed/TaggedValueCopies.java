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
 * TaggedValue's copies of library internals (the emoji metadata trie, the bottom sheet's
 * accessibility state command, the Matroska varint reader, the JSON writer's char-array pool, the
 * bitmap-to-bytes transcoder, the pager adapter's private change observable ...) that R8 had
 * merged into it, with the editor's page-delete step that leans on the adapter internals. Moved
 * here unchanged: no running code reaches them, so this class stays out of the build.
 */
public final class TaggedValueCopies {
    public final int kind;
    public int count;
    public Object payload;

    public static TaggedValue createDefault(){
        TaggedValue taggedValue = new TaggedValue(0, (char) 0);
        taggedValue.payload = PriorityLevel.DEFAULT;
        return taggedValue;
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
        if (pagerWrapper.pagerAdapter != null && max >= pagerWrapper.pagerAdapter.fragmentList.size()) {
            max = pagerWrapper.pagerAdapter.fragmentList.size() - 1;
        }
        ViewPager2 viewPager2 = pagerWrapper.pager;
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(max);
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
        long value = firstByte & (~mask);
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

    /**
     * Per-kind defaults: kind 8 starts count at 255, and any kind not listed becomes JPEG at
     * quality 100.
     */
    public TaggedValueCopies(byte unused, int kind) {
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

    public TaggedValueCopies(int i, int[] values) {
        kind = 13;
        count = i;
        this.payload = values != null ? IntList.copyOf(values) : IntList.of();
    }
}
