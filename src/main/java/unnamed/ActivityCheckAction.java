/*
 * When invoked, checks connectivity through DateFormatter.isConnected(). Offline, it hands null to
 * the stored callback and shows a network error on the activity. Online, it passes the callback,
 * JSON holder and activity to PlannerDesignUtils.cloneAndProcess. It always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.core.util.Consumer;

import android.app.Activity;
import kotlin.Unit;

public class ActivityCheckAction implements Function0 {
    public final ConsumerCallback resultCallback;
    public final Activity activity;
    public final MultiPageJsonList jsonHolder;

    public ActivityCheckAction(ConsumerCallback consumer, MultiPageJsonList jsonHolder, Activity activity) {
        this.resultCallback = consumer;
        this.activity = activity;
        this.jsonHolder = jsonHolder;
    }

    @Override
    public final Object invoke() {
        boolean isNetworkAvailable = DateFormatter.isConnected();
        ConsumerCallback consumer = this.resultCallback;
        Activity activity = this.activity;
        if (!isNetworkAvailable) {
            // The callback gets null before the error is shown, so a callback must treat null as
            // the offline result.
            consumer.accept(null);
            NavigationUtils.showNetworkError(activity);
        }
        else
            PlannerDesignUtils.cloneAndProcess(consumer, jsonHolder, activity);
        return Unit.INSTANCE;
    }
}
