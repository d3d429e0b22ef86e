/*
 * Callable that, depending on kind, either hands out the next job scheduler id kept in
 * WorkManager's preference table or synchronously loads a Lottie composition from a raw resource.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class JobIdOrAnimationCall implements Callable {
    /**
     * 0 selects the id path; any other value selects the animation path.
     */
    public final int kind;
    public final Object source;
    /**
     * Upper bound for returned ids when kind is 0; the raw resource id on the animation path.
     */
    public final int maxId;

    /**
     * Arguments arrive as maxId, kind, source, not in field order.
     */
    public JobIdOrAnimationCall(int maxId, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                WorkDatabase workDatabase = (WorkDatabase) ((DismissListener) this.source).database;
                Long lastId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                // A missing stored value counts as 0.
                int longValue = lastId != null ? (int) lastId.longValue() : 0;
                // The value stored for next time wraps to 0 instead of overflowing at
                // Integer.MAX_VALUE.
                int i = longValue != Integer.MAX_VALUE ? longValue + 1 : 0;
                workDatabase.preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_job_scheduler_id", (long) i));
                // An out-of-range value resets the counter: with maxId 100 and 101 stored, it
                // writes 1 and returns 0; with 50 stored, it returns 50 and leaves 51.
                if (longValue < 0 || longValue > this.maxId) {
                    workDatabase.preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_job_scheduler_id", 1L));
                    return 0;
                }
                return Integer.valueOf(longValue);
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.source;
                boolean z = lottieAnimationView.k;
                int i2 = this.maxId;
                // The overload depends on the view's k flag; the other call passes a null cache
                // key.
                if (z) {
                    Context context = lottieAnimationView.getContext();
                    return LottieCompositionFactory.fromRawResSync(context, i2);
                }
                return LottieCompositionFactory.fromRawResSync(lottieAnimationView.getContext(), i2, null);
        }
    }
}
