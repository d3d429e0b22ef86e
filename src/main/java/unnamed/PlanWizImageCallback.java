/*
 * Glide request listener that reacts to a finished image load by setting one AppUtils2 flag and
 * passing the url to an application-level handler. Mode 0 uses widgetsRefreshed and
 * handleWidgetImage; any other value uses promptShown and handlePromptImage.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.PlanWizApplication;

/**
 * @noinspection ALL
 */
public final class PlanWizImageCallback implements ActionHandler2 {

    public final String url;
    public final int mode;

    public PlanWizImageCallback(String url, int mode) {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0:
                Drawable widget = (Drawable) resource;
                // The flag is true after a successful load and false after a failure, and the same
                // handler runs in both cases.
                AppUtils2.widgetsRefreshed = true;
                PlanWizApplication.handleWidgetImage(url);
                break;
            default:
                Drawable prompt = (Drawable) resource;
                AppUtils2.promptShown = true;
                PlanWizApplication.handlePromptImage(url);
                break;
        }
        // Returning false lets Glide carry on with its normal handling, such as delivering the
        // resource to the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        switch (mode) {
            case 0:
                AppUtils2.widgetsRefreshed = false;
                PlanWizApplication.handleWidgetImage(url);
                break;
            default:
                AppUtils2.promptShown = false;
                PlanWizApplication.handlePromptImage(url);
                break;
        }
        return false;
    }
}
