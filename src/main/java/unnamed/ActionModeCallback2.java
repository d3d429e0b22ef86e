/*
 * Listener that drives an ActionBarContextView. onCancel sets finishing so that a later onStart
 * skips its work, onStart clears the view's f and passes state to b, and onFinish calls a and
 * resets finishing.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeCallback2 implements ActionModeListener {
    public boolean finishing;
    public int state;
    public Object actionBar;

    @Override
    public void onFinish() {
        ActionBarContextView bar = (ActionBarContextView) actionBar;
        ActionBarContextView.a(bar);
        this.finishing = false;
    }

    @Override
    public void onCancel() {
        this.finishing = true;
    }

    @Override
    public void onStart() {
        if(finishing) {
            return;
        }

        ActionBarContextView bar = (ActionBarContextView) actionBar;
        bar.f = null;
        ActionBarContextView.b(bar, this.state);
    }

    public ActionModeCallback2(ActionBarHolder holder) {
        // -1 is the state handed to b when this listener is built from a holder.
        state = -1;
        actionBar = holder.actionBarView;
    }

    /**
     * This constructor leaves actionBar null and state 0, so onStart or onFinish then pass null to
     * the view's static helpers.
     */
    public ActionModeCallback2() {}
}
