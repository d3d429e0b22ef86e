package unnamed;

import android.view.View;
import com.skydoves.balloon.Balloon;

/**
 * The close button of a guide tooltip: a click dismisses the tooltip. Every tooltip step wires its
 * own kind here, and every kind does the same.
 */
public final class ClickDismissListener implements View.OnClickListener {
    public final Balloon popup;
    public final int kind;

    public ClickDismissListener(Balloon popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
