/*
 * Window styler that checks the window for null and then passes its layout attributes to
 * setCutoutNever.
 */
package unnamed;

import android.view.Window;

public class BaseSystemBarStyler extends WindowStyler {

    @Override
    public void apply(Window window) {
        ParamChecks.checkNotNull(window, "window");
        LayoutParamsHelper.setCutoutNever(window.getAttributes());
    }
}
