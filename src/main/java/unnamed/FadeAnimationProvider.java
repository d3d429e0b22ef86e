package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;

import kotlin.jvm.functions.Function0;

/**
 * Loads the fading text view's animation on first use: kind 0 the fade-in, any other kind the
 * fade-out (the app's 200 ms fade animations).
 */
public final class FadeAnimationProvider implements Function0 {
    public final Context context;
    public final int kind;

    public FadeAnimationProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return AnimationUtils.loadAnimation(context, com.planner.journal.R.anim.fade_in_200);
        }
        return AnimationUtils.loadAnimation(context, com.planner.journal.R.anim.fade_out_200);
    }
}
