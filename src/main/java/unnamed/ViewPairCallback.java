/*
 * Receives a String and, when both held views are non-null, queues a kind-6 CallbackHolder to run
 * after 10 ms. A value that is not a String fails at the cast.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.view.View;

public final class ViewPairCallback implements Consumer {
    public final View firstView;

    public final View secondView;

    public final EditorFragment owner;

    public ViewPairCallback(EditorFragment editorFragment, View view, View view2) {
        this.firstView = view;
        this.secondView = view2;
        this.owner = editorFragment;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        View view = this.firstView;
        if (view != null && this.secondView != null) {
            AppUtils.runDelayed(10L, new CallbackHolder(this, 6));
        }
    }
}
