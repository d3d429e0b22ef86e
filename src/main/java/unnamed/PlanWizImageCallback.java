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
    public void onResourceReady(Object resource, Object model, DataSource dataSource) {
        switch (mode) {
            case 0:
                Drawable widget = (Drawable) resource;
                AppUtils2.widgetsRefreshed = true;
                PlanWizApplication.handleWidgetImage(url);
                break;
            default:
                Drawable prompt = (Drawable) resource;
                AppUtils2.promptShown = true;
                PlanWizApplication.handlePromptImage(url);
                break;
        }
    }

    @Override
    public boolean onLoadFailed(LoadError e, ImageTarget target) {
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
