package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.ui.PlanWizApplication;

/**
 * Whether the device is online now, asked through the application context that the Application
 * keeps, for code that has no activity at hand.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the active network is connected; false before the Application has started. */
    public static boolean isConnected() {
        Context context = PlanWizApplication.appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
