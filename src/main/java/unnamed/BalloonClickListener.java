package unnamed;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * Close button of an editor guide balloon: a tap dismisses the balloon. kind is the guide stage's
 * tag (3, 9, 11, 13, 14 or 16); every stage closes its balloon the same way. The balloon is the
 * library's Balloon (TooltipGuideRunnable) or the app's BalloonDialog (GuideStepRunnable).
 */
public final class BalloonClickListener implements View.OnClickListener {
    public final Object balloon;
    public final int kind;

    public BalloonClickListener(Balloon balloon, int kind) {
        this.balloon = balloon;
        this.kind = kind;
    }

    public BalloonClickListener(BalloonDialog balloon, int kind) {
        this.balloon = balloon;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (balloon instanceof Balloon) {
            ((Balloon) balloon).dismiss();
        } else {
            ((BalloonDialog) balloon).dismiss();
        }
    }
}
