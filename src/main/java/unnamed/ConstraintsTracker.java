package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One holder the shrunk build shares between several small jobs; the constructor used picks the
 * job and so which fields are set:
 * - (int): little-endian reader/writer for zip headers, with 2-, 4- and 8-byte scratch buffers
 *   (primary, secondary, tertiary) that the archive code reads its fields through;
 * - (owner): a service's lifecycle dispatcher, posting lifecycle events on the main thread;
 * - (a, kind, b, c), (a, b) and (a, b, c): a tuple of first, second, third;
 * - the two view-binding constructors hold the views of an account row and of the sign-in sheet.
 */
public final class ConstraintsTracker {
    public int kind;
    public Object first;
    public Object second;
    public Object third;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public Object lifecycleRegistry;
    public Object handler;
    public Runnable lastDispatch;

    public Object root;
    public Object llBg;
    public Object rvCalendars;
    public Object tvAccount;

    public Object btnAppleSignIn;
    public Object btnClose;
    public Object btnSignIn;
    public Object layCoordinate;
    public Object pb;
    public Object pbApple;
    public Object rootView;
    public Object tvDec;

    public ConstraintsTracker(int kind) {
        this.kind = kind;
        this.primary = new byte[2];
        this.secondary = new byte[4];
        this.tertiary = new byte[8];
    }

    public ConstraintsTracker(Object owner) {
        this.lifecycleRegistry = new LifecycleRegistry((LifecycleOwner) owner);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public ConstraintsTracker(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public ConstraintsTracker(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConstraintsTracker(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConstraintsTracker(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Account row: the row itself, its background, its calendar list and its name. */
    public ConstraintsTracker(Object root, Object llBg, Object rvCalendars, Object tvAccount) {
        this.root = root;
        this.llBg = llBg;
        this.rvCalendars = rvCalendars;
        this.tvAccount = tvAccount;
    }

    /** Sign-in sheet: its root and the views found by id in it. */
    public ConstraintsTracker(Object root, Object btnAppleSignIn, Object btnClose, Object btnSignIn, Object layCoordinate,
            Object pb, Object pbApple, Object rootView, Object tvDec) {
        this.root = root;
        this.btnAppleSignIn = btnAppleSignIn;
        this.btnClose = btnClose;
        this.btnSignIn = btnSignIn;
        this.layCoordinate = layCoordinate;
        this.pb = pb;
        this.pbApple = pbApple;
        this.rootView = rootView;
        this.tvDec = tvDec;
    }

    /**
     * Moves the registry to the event's state on the main thread. A dispatch still waiting runs
     * first, so events are never reordered.
     */
    public void postEvent(Lifecycle.Event event) {
        Runnable pending = this.lastDispatch;
        if (pending != null) {
            pending.run();
        }
        Runnable dispatch = new Runnable() {
            private boolean done;

            @Override
            public void run() {
                if (!done) {
                    done = true;
                    ((LifecycleRegistry) lifecycleRegistry).handleLifecycleEvent(event);
                }
            }
        };
        this.lastDispatch = dispatch;
        ((Handler) this.handler).postAtFrontOfQueue(dispatch);
    }

    /** Reads an unsigned little-endian 16-bit value at offset. */
    public static int readUint16Le(int offset, byte[] data) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
    }

    /** Reads a little-endian 32-bit value at offset. */
    public static int readIntLe(int offset, byte[] data) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8) | ((data[offset + 2] & 0xff) << 16)
                | ((data[offset + 3] & 0xff) << 24);
    }

    /** Writes value little-endian into the first 8 bytes of buffer. */
    public static void writeLongLe(byte[] buffer, long value) {
        for (int i = 0; i < 8; i++) {
            buffer[i] = (byte) (value >>> (8 * i));
        }
    }

    /** Writes value little-endian into buffer, as many low bytes as buffer holds (up to 4). */
    public static void writeIntLe(int value, byte[] buffer) {
        for (int i = 0; i < buffer.length && i < 4; i++) {
            buffer[i] = (byte) (value >>> (8 * i));
        }
    }

    /**
     * Reads a little-endian 64-bit value at offset; when fewer than 8 bytes remain, the missing
     * high bytes count as zero (4-byte fields are read this way as unsigned values).
     */
    public long readLong(int offset, byte[] data) {
        byte[] buffer = (byte[]) this.tertiary;
        java.util.Arrays.fill(buffer, (byte) 0);
        System.arraycopy(data, offset, buffer, 0, Math.min(data.length - offset, 8));
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (buffer[i] & 0xff);
        }
        return value;
    }

    public void writeShort(OutputStream stream, int value) throws IOException {
        byte[] buffer = (byte[]) this.primary;
        writeIntLe(value, buffer);
        stream.write(buffer);
    }

    public void writeInt(OutputStream stream, int value) throws IOException {
        byte[] buffer = (byte[]) this.secondary;
        writeIntLe(value, buffer);
        stream.write(buffer);
    }

    public void writeLong(OutputStream stream, long value) throws IOException {
        byte[] buffer = (byte[]) this.tertiary;
        writeLongLe(buffer, value);
        stream.write(buffer);
    }
}
