/*
 * Extends DisplayCutoutWindowInsets with the system gesture, mandatory gesture and tappable
 * element insets that platform WindowInsets offers from API 29. Each getter converts the platform
 * value to androidx Insets on its first call and caches it in a field. A null field means the
 * value is not yet computed, and later calls return the cached object. setStableInsets is
 * overridden to do nothing. inset applies the platform inset and wraps the resulting WindowInsets
 * through nt4.h with a null first argument.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public class WindowInsetsApi29 extends DisplayCutoutWindowInsets {

    public Insets systemGestureInsets = null;
    public Insets mandatorySystemGestureInsets = null;
    public Insets tappableElementInsets = null;

    public WindowInsetsApi29(nt4 rootWindowInsets, WindowInsets insets) {
        super(rootWindowInsets, insets);
    }

    @Override
    public void setStableInsets(Insets stableInsets) {
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsets == null) {
            mandatorySystemGestureInsets = Insets.toCompatInsets(
                    platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        if (systemGestureInsets == null) {
            systemGestureInsets = Insets.toCompatInsets(platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        if (tappableElementInsets == null) {
            tappableElementInsets = Insets.toCompatInsets(platformInsets.getTappableElementInsets());
        }
        return tappableElementInsets;
    }

    @Override
    public nt4 inset(int left, int top, int right, int bottom) {
        return nt4.h(null,
                platformInsets.inset(left, top, right, bottom));
    }
}
