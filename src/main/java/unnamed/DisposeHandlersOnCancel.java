/*
 * On a(cause), disposes the handle in field f of every node in the array, in array order. The
 * cause is ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DisposeHandlersOnCancel implements e50 {
    public final tp[] a;

    public DisposeHandlersOnCancel(tp[] nodes) {
        this.a = nodes;
    }

    @Override
    public final void a(Throwable cause) {
        b();
    }

    public final void b() {
        tp[] nodes = this.a;
        int length = nodes.length;
        int i = 0;
        while (i < length) {
            tp node = nodes[i];
            l61 handle = node.f;
            if (handle != null) {
                handle.dispose();
                i++;
            } else {
                // A node whose handle was never set stops the loop with this exception, and the
                // nodes after it are not disposed.
                Intrinsics.throwUninitializedPropertyAccessException("handle");
                throw null;
            }
        }
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + this.a + "]";
    }
}
