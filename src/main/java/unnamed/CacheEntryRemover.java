/*
 * A no-argument callback that, while holding the shared CoordinatorBinding lock, removes the
 * registry entry keyed by the file's absolute path.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.File;

public final class CacheEntryRemover extends Lambda implements Function0 {

    final File file;

    public CacheEntryRemover(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return UnitValue.INSTANCE;
    }

    public final void invoke_2() {
        Object obj = CoordinatorBinding.lock;
        final File file = this.file;
        // Holding the shared lock keeps this removal from interleaving with other code that
        // synchronizes on the same object.
        synchronized (obj) {
            CoordinatorBinding.registry.remove(file.getAbsolutePath());
        }
    }
}
