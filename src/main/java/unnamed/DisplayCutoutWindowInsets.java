/*
 * Window insets that add display-cutout support on top of WindowInsetsImpl by delegating to the
 * wrapped platform WindowInsets. Consuming the cutout builds a fresh compat object from the
 * platform result, and equality compares both the platform and root view insets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsImpl {
    public DisplayCutoutWindowInsets(WindowInsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        return WindowInsetsCompat.fromPlatformInsets(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // With no cutout the platform returns null, and this returns null rather than an empty
        // wrapper.
        return displayCutout == null ? null : new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        BaseWindowInsets other = (DisplayCutoutWindowInsets) obj;
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(rootViewInsets, other.rootViewInsets);
    }

    @Override
    public int hashCode() {
        // Only platformInsets feed the hash, which stays consistent with equals because equal
        // objects have equal platformInsets.
        return platformInsets.hashCode();
    }
}
