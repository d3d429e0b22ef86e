/*
 * Kotlin-style zero-argument function that, when invoked, sets the captured view's background to
 * the captured brush's drawable and returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class BackgroundSetterLambda extends Lambda implements Function0 {
    final View view;
    final GradientBrush brush;

    public BackgroundSetterLambda(View view, GradientBrush brush) {
        super(0);
        this.view = view;
        this.brush = brush;
    }

    @Override
    public Object invoke() {
        applyBackground();
        return UnitResult.INSTANCE;
    }

    public final void applyBackground() {
        // brush.drawable is read at call time, not when the lambda is built.
        view.setBackgroundDrawable(brush.drawable);
    }
}
