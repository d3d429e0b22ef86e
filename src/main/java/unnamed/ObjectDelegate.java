package unnamed;

import com.google.android.exoplayer2.decoder.CryptoException;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Serves many interfaces through one delegate. Each method casts the delegate to the type it
 * needs, so calling a method that does not match the delegate throws ClassCastException.
 */
public final class ObjectDelegate implements ViewInfoSource, LayoutSource, DigestHost, ChildAccess, DataCipher, DigestUpdater, CallbackSink, SpaceMeasurer {

    public Object delegate;

    /**
     * Kind 6 creates a single-thread executor, 11 a 4-byte digest buffer, 14 a SparseArray, and
     * any other kind a LinkedHashSet of listeners.
     */
    public ObjectDelegate(int kind) {
        switch (kind) {
            case 6: delegate = Executors.newSingleThreadExecutor(); break;
            case 11: delegate = ByteBuffer.allocate(4); break;
            case 14: delegate = new SparseArray(); break;
            default: delegate = new LinkedHashSet(); break;
        }
    }

    public ObjectDelegate(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void markActive() {
        ((FrameCallbackState)delegate).active = true;
    }

    @Override
    public void unregisterFrameCallback() {
        FrameCallbackState callback = (FrameCallbackState)delegate;
        callback.choreographer.removeFrameCallback(callback.frameCallback);
    }

    @Override
    public int decryptBlock(byte[] input, int inputOffset, int length) throws CryptoException {
        CipherState helper = (CipherState) delegate;
        // Only negative values are rejected. A range that runs past the array's end throws
        // ArrayIndexOutOfBoundsException, and bytes before that point are already changed.
        if (inputOffset < 0 || length < 0) {
            throw new CryptoException("one of the input parameters were null in standard decrypt data");
        }
        for (int i = inputOffset; i < length + inputOffset; ++i) {
            // Decrypts in place, front to back. Each result byte is fed back into the state before
            // the next key-stream byte is taken, so the order of the bytes matters.
            int keyStreamByte = helper.nextKeyStreamByte();
            byte b = (byte)((input[i] & 0xFF ^ keyStreamByte) & 0xFF);
            helper.updateWithCipherByte(b);
            input[i] = b;
        }
        return length;
    }

    /**
     * On success, slides the view one full width sideways, makes it transparent and notifies the
     * listener.
     */
    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;
        if (behavior.canSwipeDismissView(view)) {
            WeakHashMap viewRegistry = ViewCompat2.viewRegistry;
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = behavior.e;
            // Direction 0 in RTL or 1 in LTR moves the view left. For example, a width of 300 with
            // direction 1 in LTR gives an offset of -300.
            int signMultiplier = ( (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl) ) ? -1 : 1;
            int width = view.getWidth() * signMultiplier;
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Synchronized on this object. Removing a listener that is absent does nothing.
     */
    public final synchronized void removeListener(ChangeListener10 listener) {
        ((LinkedHashSet)delegate).remove(listener);
    }

    /**
     * A null value adds nothing to the digest, not even output. Otherwise the digest gets output
     * followed by the value's 4 big-endian bytes: 258 adds 00 00 01 02.
     */
    @Override
    public void updateDigest(byte[] output, Object value, MessageDigest messageDigest) {
        Integer intValue = (Integer) value;
        if ( intValue == null) return;
        messageDigest.update(output);
        ByteBuffer buffer = (ByteBuffer) delegate;
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            buffer.putInt(intValue);
            output = buffer.array();
            messageDigest.update(output);
        }
    }

    @Override
    public int getDecoratedTopWithMargin(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Subtracts the top margin so that the margin counts as part of the child's extent.
        return ((RecyclerView.LayoutManager) delegate).getDecoratedTop(view) - layoutParams.topMargin;
    }

    @Override
    public int getDecoratedBottomWithMargin(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Adds the bottom margin for the same reason.
        return ((RecyclerView.LayoutManager) delegate).getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public View getChildAt(int index) {
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) delegate;
        return manager.getChildAt(index);
    }

    @Override
    public int getChildLimit() {
        return ((RecyclerView.LayoutManager) delegate).getPaddingTop();
    }

    /**
     * Runs on the delegate executor; with kind 6, tasks run one at a time in submission order. The
     * returned future gives access to the result and allows cancelling.
     */
    public FutureTask submitTask(Context context, String ident, ResultCallback6 wrapper) {
        DelegatingTask task = new DelegatingTask(context, 0, ident, wrapper);
        FutureTask future2 = new FutureTask(task);
        ((ExecutorService) delegate).execute((Runnable) future2);
        return future2;
    }

    @Override
    public int getSpaceRemaining() {
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) delegate;
        int total = manager.getHeight();
        int occupied = manager.getPaddingBottom();
        // May be negative when the occupied amount exceeds the total. For example, 1000 and 640
        // give 360.
        return total - occupied;
    }

    @Override
    public void markReleased() {
        ((FrameCallbackState)this.delegate).held = false;
    }

    /**
     * The holder is made non-recyclable first so it is not reused while it animates. A changed
     * position animates a move. Otherwise the view is hidden and queued as pending persistence.
     */
    public void animatePersistence(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo fromInfo, RecyclerView.ItemAnimator.ItemHolderInfo toInfo) {
        RecyclerView recyclerView = (RecyclerView) delegate;
        holder.setIsRecyclable(false);
        ItemMoveAnimator itemAnimator = (ItemMoveAnimator) recyclerView.getItemAnimator();
        View itemView;
        boolean moved;
        // A null start position is handled the same way as an unchanged one.
        if (fromInfo != null) {
            int fromLeft = fromInfo.left;
            int toLeft = toInfo.left;
            if (fromLeft != toLeft || fromInfo.top != toInfo.top) {
                moved = itemAnimator.animateMove(holder, (int) fromInfo.left, (int) fromInfo.top, (int) toInfo.left, (int) toInfo.top);
            } else {
                itemAnimator.endAnimation((RecyclerView.ViewHolder) holder);
                itemView = holder.itemView;
                itemView.setAlpha(0.0f);
                itemAnimator.pendingPersistence.add((RecyclerView.ViewHolder) holder);
                moved = true;
            }
        } else {
            itemAnimator.endAnimation((RecyclerView.ViewHolder) holder);
            itemView = holder.itemView;
            itemView.setAlpha(0.0f);
            itemAnimator.pendingPersistence.add((RecyclerView.ViewHolder) holder);
            moved = true;
        }
        if (moved) {
            recyclerView.postOnAnimation(new ItemAnimationRunner(recyclerView, 1));
        }
    }

    /**
     * When current is null, the view's present left and top stand in for the end position.
     */
    public void animateAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo precomputed, RecyclerView.ItemAnimator.ItemHolderInfo current) {
        RecyclerView recyclerView = (RecyclerView) delegate;
        boolean moved;
        boolean moved2 = false;
        recyclerView.c_3.l(holder);
        recyclerView.h(holder);
        holder.setIsRecyclable(false);
        ItemMoveAnimator itemAnimator = (ItemMoveAnimator) recyclerView.getItemAnimator();
        int i = precomputed.left;
        View itemView = holder.itemView;
        int temp;
        if ( current == null ) {
              temp = itemView.getLeft();
          } else {
              temp = current.left;
          }
        int toLeft = temp;
        int top = current == null ? itemView.getTop() : current.top;
        if (!holder.isRecyclable() && ( i != toLeft || precomputed.top != top ) ) {
            // Lays the view out at its final bounds before the move, which then runs from the
            // precomputed position to there.
            itemView.layout(toLeft, top, toLeft + itemView.getWidth(), top + itemView.getHeight());
            moved2 = itemAnimator.animateMove(holder, i, precomputed.top, toLeft, top);
            moved = moved2;
        } else {
            itemAnimator.endAnimation((RecyclerView.ViewHolder) holder);
            itemAnimator.pendingAdditions.add((RecyclerView.ViewHolder) holder);
            moved = true;
        }
        if (moved) {
            recyclerView.postOnAnimation(new ItemAnimationRunner(recyclerView, 1));
        }
    }

    @Override
    public void registerFrameCallback() {
        FrameCallbackState callback = (FrameCallbackState)this.delegate;
        callback.choreographer.postFrameCallback(callback.frameCallback);
        callback.registered = false;
    }

    @Override
    public void markInactive() {
        ((FrameCallbackState)this.delegate).active = false;
    }

    @Override
    public ValueDecoder createFontLoader(ReminderDialogBinding context) {
        // The binding argument is not used. The loader is built from the delegate Resources with
        // the default ids.
        ValueDecoder newLoader = new FontResourceLoader((Resources) delegate, ResourceIds.DEFAULT);
        return newLoader;
    }

    @Override
    public void markHeld() {
        FrameCallbackState step1 = (FrameCallbackState) delegate;
        step1.held = true;
    }

    @Override
    public Object getWrappedValue() {
        return ((ValueHolder)delegate).value;
    }

    public ObjectDelegate() {
    }

}
