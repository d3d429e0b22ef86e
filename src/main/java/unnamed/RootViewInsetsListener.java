package unnamed;

import android.view.View;

/**
 * The insets listener the intro screen puts on its root view: PaddingInsetsListener under the
 * name PW_IntroActivity builds, with the same (view, kind) pair.
 */
public class RootViewInsetsListener extends PaddingInsetsListener {
    public RootViewInsetsListener(View view, int kind) {
        super(view, kind);
    }
}
