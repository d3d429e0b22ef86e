package unnamed;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;

/**
 * Work handed to a thread or executor, told apart by its kind, with the object it acts for
 * (owner) and what it needs (first, second). Kind 14 fetches a planner's cover image into the
 * image cache before the editor opens it, then ends its one-off executor; kind 26 hands a view
 * event to the listeners on the main thread.
 */
public final class InitTask implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object first;
    public final Object second;

    public InitTask(Object owner, int kind, Object first, Object second) {
        this.owner = owner;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                try {
                    Glide.with(((Context) owner).getApplicationContext()).downloadOnly().load((String) first).submit().get();
                } catch (Exception e) {
                    // A cover that can't be fetched now is fetched when the editor shows it.
                    e.printStackTrace();
                } finally {
                    ((ExecutorService) second).shutdown();
                }
                return;
            case 26:
                ((PlannerHost) owner).dispatchToListeners((View) first, (ViewListenerAction) second);
                return;
            default:
        }
    }
}
