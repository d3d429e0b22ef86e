/*
 * Copies a window's pixels into a bitmap with PixelCopy, reading the window surface from the
 * view's parent through reflection. copyWindow derives an inset offset for the copy rectangle and
 * requests a copy that blocks until it completes on the dedicated handler thread. When the
 * skeleton node's top is negative, it then shifts the bitmap rows down using a pooled row buffer.
 * The buffer pool is a shared list guarded by synchronizing on it; a buffer is locked while in
 * use, and idle buffers older than ten seconds are dropped. A rejected request erases the bitmap,
 * and a NoSuchFieldException is logged rather than thrown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;

public class WindowPixelCopier {
    public static final int DEFAULT_FLAGS;
    public static final Class<?> popupDecorViewClass;
    /**
     * Copy rectangle reused across calls; each copyWindow call rewrites it before use.
     */
    public final Rect windowBounds = new Rect();
    public final Handler copyHandler;
    public final PixelCopyListener primaryCopyQueue;
    public final PixelCopyListener secondaryCopyQueue;

    public final void copyWindow(View view, WindowInfo windowInfo, ViewSkeletonNode viewSkeletonNode, Bitmap bitmap) {
        Preconditions2.checkParameter(view, "view");
        try {
            ViewParent parent = view.getParent();
            // The parent's private mSurface field is read by reflection; with no parent the
            // surface is null, and nothing is copied.
            Surface mSurface = parent != null ? (Surface) CommonUtils.getFieldValue(parent, "mSurface") : null;
            int offset;
            // A popup decor view takes its offset from text in its window layout params; any other
            // view uses twice its Z rounded up, so Z 4.2 gives 9.
            if (view.getClass().equals(popupDecorViewClass)) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                WindowManager.LayoutParams params = layoutParams instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) layoutParams : null;
                if (params != null) {
                    String paramsString = params.toString();
                    Preconditions2.checkExpression(paramsString, "layoutParams.toString()");
                    offset = 0;
                    // If the surfaceInsets= marker or the comma after it is missing, the offset
                    // stays 0.
                    int startIndex = StringUtils.indexOf(paramsString, "surfaceInsets=", 0, false, 6);
                    if (startIndex != -1) {
                        int endIndex = StringUtils.indexOfChar(paramsString, ',', startIndex, 4);
                        if (endIndex != -1) {
                            // The start skips 19 characters from the marker's start, the
                            // 14-character marker plus five more. For example, text
                            // surfaceInsets=Rect(12, 12 - 12, 12) yields 12, the text up to the
                            // first comma.
                            String offsetString = paramsString.substring(startIndex + 18 + 1, endIndex);
                            Preconditions2.checkExpression(offsetString, "this as java.lang.String…ing(startIndex, endIndex)");
                            // A fragment that is not an integer gives null, which falls back to an
                            // offset of 0.
                            Integer offsetInt = StringConversions.toIntOrNull(offsetString);
                            offset = offsetInt != null ? offsetInt.intValue() : 0;
                        }
                    }
                } else {
                    offset = 0;
                }
            } else {
                offset = (int) (float) Math.ceil(2 * view.getZ());
            }

            // The view's size is shifted by the offset on both axes; offset 9 on a 100x50 view
            // gives (9, 9, 109, 59).
            this.windowBounds.set(offset, offset, view.getWidth() + offset, view.getHeight() + offset);
            // A missing or invalid surface leaves the bitmap untouched.
            if (mSurface != null && mSurface.isValid()) {
                if (this.requestPixelCopy(mSurface, this.windowBounds, bitmap)) {
                    int top = viewSkeletonNode.bounds.top;
                    // A negative node top, for example -20, moves the rows down by 20 pixels; the
                    // top 20 rows keep their earlier contents.
                    if (top < 0) {
                        int shift = -top;
                        LinkedList holders = IntArrayPool.holders;
                        int bmpWidth = bitmap.getWidth();
                        IntArrayHolder integerArray;

                        // Reuse a free row buffer of the bitmap's width, or add a new one to the pool
                        acquire:
                        synchronized (holders) {
                            Iterator iterator = holders.iterator();

                            IntArrayHolder holder;
                            // The search ends at the first unlocked holder whose buffer length
                            // equals the bitmap width. Locking inside the synchronized block keeps
                            // two callers from taking the same buffer.
                            do {
                                if (!iterator.hasNext()) {
                                    holder = new IntArrayHolder(bmpWidth);
                                    holders.add(holder);
                                    holder.stamp = System.currentTimeMillis();
                                    holder.locked = true;
                                    integerArray = holder;
                                    break acquire;
                                }

                                holder = (IntArrayHolder) iterator.next();
                            } while (holder.locked || holder.values.length != bmpWidth);

                            // The stamp records the last use, which the cleanup below compares
                            // with its ten-second cutoff.
                            holder.stamp = System.currentTimeMillis();
                            holder.locked = true;
                            integerArray = holder;
                        }

                        // Move every row down by the shift, starting from the bottom
                        IntStepRange range = Logger2.reversed(Logger2.until(0, bitmap.getHeight() - shift));
                        int height = range.first;
                        int last = range.last;
                        int step = range.step;
                        // An empty range, such as one produced by a shift equal to or larger than
                        // the bitmap height, skips the copy entirely.
                        if (step > 0 && height <= last
                        || step < 0 && last <= height) {
                            while (true) {
                                int rowWidth = bitmap.getWidth();
                                int copyWidth = bitmap.getWidth();
                                // Each pass moves one full-width row through the pooled buffer,
                                // which is why the buffer length must equal the bitmap width.
                                bitmap.getPixels(integerArray.values, 0, rowWidth, 0, height, copyWidth, 1);
                                bitmap.setPixels(integerArray.values, 0, bitmap.getWidth(), 0, height + shift, bitmap.getWidth(), 1);
                                if (height == last) {
                                    break;
                                }

                                height += step;
                            }
                        }

                        // Release this buffer and drop idle ones older than ten seconds
                        long expiry = System.currentTimeMillis() - 10000;
                        synchronized (holders) {
                            Iterator iterator = holders.iterator();
                            Preconditions2.checkExpression(iterator, "holders.iterator()");

                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                Preconditions2.checkExpression(next, "iterator.next()");
                                IntArrayHolder holder = (IntArrayHolder) next;
                                // This call's buffer is found by array identity, unlocked and
                                // skipped, so it is never removed in the same pass; buffers locked
                                // by other callers are kept however old they are.
                                if (holder.values == integerArray.values) {
                                    holder.locked = false;
                                    continue;
                                }
                                if (!holder.locked && holder.stamp < expiry) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } else {
                    // A rejected request fills the bitmap with 0, fully transparent.
                    bitmap.eraseColor(0);
                }
            }

        } catch (NoSuchFieldException e) {
            LogSink sink = AppLog.buffer;
            AppLog.log("ImageCopy26", "copyWindow", e);
        }
    }

    /**
     * A true result means the request was accepted and has completed, so the caller reads the
     * copied pixels. Completion comes on copyHandler.
     */
    public boolean requestPixelCopy(Surface source, Rect srcRect, Bitmap dest) {
        Preconditions2.checkParameter(srcRect, "srcRect");
        Preconditions2.checkParameter(dest, "bitmap");

        try {
            // The semaphore starts at zero, so the caller waits until the completion callback
            // releases it, which the callback does for every result code.
            Semaphore copied = new Semaphore(0);
            PixelCopy.request(source, srcRect, dest, copyResult -> copied.release(), this.copyHandler);
            // The wait cannot be interrupted; calling this on the copyHandler thread would block
            // the callback that ends the wait.
            copied.acquireUninterruptibly();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static {
        DEFAULT_FLAGS = 0;
        Class<?> decorViewClass;
        lookup:
        {
            try {
                // The popup window's private decor view class is resolved by name; any failure
                // leaves it null, and then no view matches it in copyWindow.
                decorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
                break lookup;
            } catch (Exception ignored) {
            }
            decorViewClass = null;
        }

        popupDecorViewClass = decorViewClass;
    }

    public WindowPixelCopier() {
        new Rect();
        // A started thread of its own delivers copy callbacks, which requestPixelCopy needs
        // because it blocks the calling thread.
        HandlerThread copyThread = new HandlerThread("PixelCopier");
        copyThread.start();
        this.copyHandler = new Handler(copyThread.getLooper());
        this.primaryCopyQueue = new PixelCopyListener(0);
        this.secondaryCopyQueue = new PixelCopyListener(1);
    }
}
