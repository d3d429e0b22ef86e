/*
 * Wraps an EmojiCompat metadata loader callback so that the given executor is shut down once
 * loading ends either way. onLoaded and onFailed each forward to the delegate first and then shut
 * the executor down.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(EmojiCompat.MetadataRepoLoaderCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo result) {
        try {
            delegate.onLoaded(result);
        } finally {
            // Placed in finally, so shutdown still happens when the delegate throws.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable t) {
        try {
            delegate.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }
}
