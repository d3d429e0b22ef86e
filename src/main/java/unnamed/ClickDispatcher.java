package unnamed;

import android.view.View;
import com.skydoves.balloon.Balloon;

/**
 * Click handler of a shown balloon: mode 0 (its overlay) dismisses it only if the builder set
 * dismissWhenOverlayClicked; any other mode (the balloon itself) only if dismissWhenClicked.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final Balloon owner;
    public final Balloon.Builder options;

    public ClickDispatcher(Balloon owner, Balloon.Builder options, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Balloon balloon = this.owner;
                if(options.getDismissWhenOverlayClicked()) {
                    balloon.dismiss();
                }
                break;
            default:
                Balloon balloon2 = this.owner;
                if(options.getDismissWhenClicked()) {
                    balloon2.dismiss();
                }
                break;
        }
    }
}
