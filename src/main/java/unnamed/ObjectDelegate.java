/*
 * Wraps one Object whose type the int constructor picks: kind 6 a single-thread executor, 11 a
 * 4-byte ByteBuffer, 14 a SparseArray, any other a LinkedHashSet. updateDigest works only with the
 * ByteBuffer and getWrappedValue only with a ValueHolder; any other delegate makes their cast
 * throw.
 */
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

public final class ObjectDelegate implements DigestUpdater {

    public Object delegate;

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
    public void updateDigest(byte[] output, Object value, MessageDigest messageDigest) {
        Integer intValue = (Integer) value;
        // A null value leaves the digest untouched, not even fed the given bytes.
        if ( intValue == null) return;
        messageDigest.update(output);
        ByteBuffer buffer = (ByteBuffer) delegate;
        // The shared buffer is locked so concurrent callers cannot interleave position and putInt;
        // rewinding to 0 keeps the int in its 4 bytes, e.g. 1 is written as 00 00 00 01 in
        // ByteBuffer's default big-endian order.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            buffer.putInt(intValue);
            output = buffer.array();
            messageDigest.update(output);
        }
    }

    public Object getWrappedValue() {
        return ((ValueHolder)delegate).value;
    }

    public ObjectDelegate() {
    }
}
