/*
 * Places the host fragment's bottomBar2 centred horizontally on targetX and lifted by the congrats
 * layout's upward translation, makes it visible, then plays a 400 ms bounce-in-up animation on it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class RevealRunnable implements Runnable {

    public final int targetX;
    public final PlannerEditorFragment host;

    public RevealRunnable(PlannerEditorFragment fragment, int targetX) {
        this.targetX = targetX;
        host=fragment;
    }

    @Override
    public void run() {
        View congratsLayout = host.congratsLayout;
        int bottomMargin = 0;
        // The translation is negated into a margin, e.g. translationY -120 gives a bottom margin
        // of 120; without a congrats layout the margin stays 0.
        if (congratsLayout != null)
            bottomMargin = (int) -congratsLayout.getTranslationY();
        // The cast requires bottomBar2 to sit in a RelativeLayout.
        ViewGroup.MarginLayoutParams layoutParams =
            (RelativeLayout.LayoutParams) host.bottomBar2.getLayoutParams();
        // Left margin centres the bar on targetX, e.g. targetX 300 with width 80 gives 260.
        layoutParams.setMargins(targetX - host.bottomBar2.getWidth() / 2, 0,
            0, bottomMargin);
        host.bottomBar2.setLayoutParams(layoutParams);
        host.bottomBar2.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInUp)
            .withListener(new RevealAnimatorListener(0)).duration(400)
            .playOn(host.bottomBar2);
    }
}
