package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Styles a shown sheet dialog's view for DialogShowListener: the view is raised by a small
 * elevation (in dp, scaled by the window's display density) while it floats over the screen, and
 * flat while it fills it.
 */
public final class ViewStyleUtils {

    private ViewStyleUtils() {
    }

    /** Styling applies only to a view that exists. */
    public static boolean canApply(View view) {
        return view != null;
    }

    /**
     * A view shorter than its screen floats over the content below it, so it gets elevation; one
     * that fills the screen does not.
     */
    public static boolean shouldElevate(View view) {
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        return view.getHeight() > 0 && view.getHeight() < screenHeight;
    }

    /** Sets the view's elevation to the given dp value; the window is needed only to exist. */
    public static void applyElevation(View view, Window window, float elevationDp) {
        if (window == null) {
            return;
        }
        view.setElevation(elevationDp * view.getResources().getDisplayMetrics().density);
    }
}
