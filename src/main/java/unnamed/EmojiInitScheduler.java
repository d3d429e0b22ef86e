/*
 * When the lifecycle callback fires, this posts a deferred load task to the main looper 500 ms
 * later and removes itself from the registry, so one registration schedules the task once.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitScheduler implements LifecycleCallbacks {
    public final ObserverRegistry callback;

    public EmojiInitScheduler(EmojiCompatInitializer initializer, ObserverRegistry callback) {
        this.callback = callback;
    }

    @Override
    public final void scheduleEmojiInit(androidx.lifecycle.LifecycleOwner provider) {
        Handler handler;
        // From API 28 the handler comes from AsyncHandlers.createHandler; older versions use a
        // plain main-looper Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = AsyncHandlers.createHandler(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        // runs the deferred load once, then stops observing
        handler.postDelayed(new DelayedLoadRunnable(0), 500L);
        callback.removeObserver(this);
    }
}
