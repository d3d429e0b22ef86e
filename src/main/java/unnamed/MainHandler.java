package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, shared by the page's search and load steps that post their results
 * back to the UI.
 */
public final class MainHandler {

    private MainHandler() {
    }

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
