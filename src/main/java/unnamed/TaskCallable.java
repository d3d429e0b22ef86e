/*
 * Loads a font synchronously through TypefaceLoader.getFontSync with the stored path, context and
 * index, as a task for an executor. Mode 0 treats source as one FontRequest and lets errors
 * propagate; any other mode treats source as a list of requests and turns every failure into
 * LoadResult(-3).
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int mode;
    public final String path;
    public final Context context;
    public final Object source;
    public final int index;

    /**
     * The last argument is mode and the one before it is index.
     */
    public TaskCallable(String str, Context context, Object obj, int i, int i2) {
        this.mode = i2;
        this.path = str;
        this.context = context;
        this.source = obj;
        this.index = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object fontSync;
        switch (this.mode) {
            // Mode 0 wraps one FontRequest in a read-only one-item list. A null source throws
            // NullPointerException, and errors from the load reach the caller.
            case 0: {
                Object[] requests = {(FontRequest) this.source};
                ArrayList list = new ArrayList<>(1);
                Object request = requests[0];
                Objects.requireNonNull(request);
                list.add(request);
                List unmodifiableList = Collections.unmodifiableList(list);
                fontSync = TypefaceLoader.getFontSync(this.path, this.context, unmodifiableList, this.index);
                return fontSync;
            }
            // Any non-zero mode lands here; the List cast is inside the try, so a wrong source
            // type also yields LoadResult(-3) rather than an exception.
            default:
                try {
                    fontSync = TypefaceLoader.getFontSync(this.path, this.context, (List) this.source, this.index);
                } catch (Throwable unused) {
                    return new LoadResult(-3);
                }
                return fontSync;
        }
    }
}
