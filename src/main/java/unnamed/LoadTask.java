package unnamed;

import com.ui.PlanWizApplication;

import java.util.concurrent.Callable;

/**
 * Mode 0 loads through readData and any other mode through readAlternateData. Both store the
 * result in host.loadedData.
 */
public final class LoadTask implements Callable {
    public final int mode;
    public final EditorCanvas host;

    public LoadTask(EditorCanvas editText, int i) {
        this.mode = i;
        this.host = editText;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                String str = PlanWizApplication.imageFolderPath;
                EditorCanvas okClickListener = this.host;
                // The path is plain concatenation with no separator added between folder and file
                // name.
                okClickListener.loadedData = okClickListener.readData(str + okClickListener.getFileName());
                // Always true; the loaded data is only visible through host.loadedData.
                return true;
            default:
                String str2 = PlanWizApplication.imageFolderPath;
                EditorCanvas okClickListener2 = this.host;
                okClickListener2.loadedData = okClickListener2.readAlternateData(str2 + okClickListener2.getFileName());
                return true;
        }
    }
}
