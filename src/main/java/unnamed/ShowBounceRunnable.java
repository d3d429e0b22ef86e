/*
 * Positions the fragment's align bar and reveals it with a 400 ms bounce-in animation from YoYo.
 * The bottom margin lifts the bar by the congrats layout's upward translation, and on a tablet
 * with a live activity the left margin centers the bar on marginX.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShowBounceRunnable implements Runnable {
    public final int marginX;
    public final EditorFragment owner;

    public ShowBounceRunnable(EditorFragment owner, int x) {
        this.marginX = x;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int margin = 0;
        if (this.owner.congratsLayout != null) {
            // Negating translationY turns an upward shift into a positive margin: a translation of
            // -120 gives a bottom margin of 120; without the congrats layout the margin stays 0.
            margin = (int) -this.owner.congratsLayout.getTranslationY();
        }

        // The cast requires the bar's parent to give it RelativeLayout parameters.
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) this.owner.alignBar.getLayoutParams();
        if (AppUtils2.isActivityAlive(this.owner.hostActivity) && AppUtils2.isTablet(this.owner.hostActivity)) {
            // Example: marginX 500 and a bar width of 200 give a left margin of 400; a bar not yet
            // measured has width 0 and starts at marginX.
            params.setMargins(this.marginX - this.owner.alignBar.getWidth() / 2, 0, 0, margin);
        } else {
            params.setMargins(0, 0, 0, margin);
        }

        // Setting the parameters back on the bar applies the new margins before it becomes
        // visible.
        this.owner.alignBar.setLayoutParams(params);
        this.owner.alignBar.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInUp).withListener(new BounceAnimatorListener(1)).duration(400).playOn(this.owner.alignBar);
    }
}
