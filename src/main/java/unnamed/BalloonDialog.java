package unnamed;

import android.content.Context;
import android.view.View;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.OnBalloonDismissListener;

/**
 * A guide tooltip shown by the Balloon library. binding.name is the balloon's content card, in
 * which the callers look up the layout's views; binding.arrowView is its arrow. Building one from
 * the tooltip builder copy (TooltipOptions, which stays out with the guide steps that use it)
 * stands in BalloonDialogOtherVersion.
 */
public final class BalloonDialog {
    public final Context context;
    public final Balloon balloon;
    public final UploadHandler binding;

    /** Wraps a built balloon; its content card and arrow become the binding's views. */
    public BalloonDialog(Context context, Balloon balloon) {
        this.context = context;
        this.balloon = balloon;
        this.binding = new UploadHandler();
        this.binding.name = balloon.getContentView();
        this.binding.arrowView = balloon.getBalloonArrowView();
    }

    public void showAlignBottom(View anchor) {
        balloon.showAlignBottom(anchor);
    }

    public void showAlignTop(View anchor) {
        balloon.showAlignTop(anchor);
    }

    public void setOnDismissListener(OnBalloonDismissListener listener) {
        balloon.setOnBalloonDismissListener(listener);
    }

    public void dismiss() {
        balloon.dismiss();
    }
}
