/*
 * Singleton that returns the running app's process name from Application.getProcessName(), failing
 * through NullChecks if the platform returns null.
 */
package unnamed;

import android.app.Application;

public final class ProcessNameHelper {
    public static final ProcessNameHelper INSTANCE = new ProcessNameHelper();

    public final String getProcessName2() {
        String processName = Application.getProcessName();
        NullChecks.checkExpressionNotNull(processName, "getProcessName()");
        return processName;
    }
}
