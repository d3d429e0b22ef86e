package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * The page widgets' background look-up when a widget has no design of its own
 * (BaseJournalWidgetProvider): it reads the saved designs off the main thread, posts the answer to
 * the widget's callback on the handler and shuts its one-task executor down, as the app's other
 * load-then-post tasks do (a result kind and a non-empty kind over the same load).
 * Kind 6 (updateWidget, callback kind 0) posts the most recently updated design, or null when there
 * is none, so the widget links to it or shows its empty state; kind 7 (showLoadingWidget, the
 * placeholder callback) posts whether any design is saved.
 */
public final class SvgPrepareTask implements Runnable {
    public final Context context;
    public final Handler handler;
    public final BillingOverrideCallback callback;
    public final ExecutorService executor;
    public final int kind;

    public SvgPrepareTask(Context context, Handler handler, BillingOverrideCallback callback, ExecutorService executor, int kind) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result;
        try {
            // Newest first, so the first row is the most recently updated design.
            ArrayList<MultiPageJsonList> designs = new FilePicker(context).loadAllDesigns();
            if (kind == 6) {
                result = designs.isEmpty() ? null : designs.get(0);
            } else {
                result = !designs.isEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = kind == 6 ? null : Boolean.FALSE;
        } finally {
            executor.shutdown();
        }
        final Object answer = result;
        handler.post(() -> callback.handleResult(answer));
    }
}
