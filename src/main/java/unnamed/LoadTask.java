package unnamed;

import com.ui.PlanWizApplication;

import java.util.concurrent.Callable;

/**
 * Mode 0 resolves the page's output path through getLocalizedString and any other mode through
 * getLocalizedStringForClass. Both store the result in host.savedFilePath.
 */
public final class LoadTask implements Callable {
    public final int mode;
    public final PageFragment host;

    public LoadTask(PageFragment editText, int i) {
        this.mode = i;
        this.host = editText;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                String str = PlanWizApplication.imageFolderPath;
                PageFragment okClickListener = this.host;
                // The path is plain concatenation with no separator added between folder and file
                // name.
                okClickListener.savedFilePath = okClickListener.getLocalizedString(str + okClickListener.buildFileName());
                // Always true; the result is only visible through host.savedFilePath.
                return true;
            default:
                String str2 = PlanWizApplication.imageFolderPath;
                PageFragment okClickListener2 = this.host;
                okClickListener2.savedFilePath = okClickListener2.getLocalizedStringForClass(str2 + okClickListener2.buildFileName());
                return true;
        }
    }
}
