package unnamed;

import android.view.WindowInsets;

/**
 * Adds the gesture and tappable-element insets that WindowInsets offers from API 29. Each is
 * converted on first request and then cached.
 */
public class WindowInsetsApi29 extends DisplayCutoutWindowInsets {

    public Insets2 systemGestureInsets = null;
    public Insets2 mandatorySystemGestureInsets = null;
    public Insets2 tappableElementInsets = null;

    public WindowInsetsApi29(nt4 rootWindowInsets, WindowInsets insets) {
        super(rootWindowInsets, insets);
    }

    /**
     * Does nothing, so stable insets passed here are dropped.
     */
    @Override
    public void setStableInsets(Insets2 stableInsets) {
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsets == null) {
            mandatorySystemGestureInsets = Insets2.fromPlatform(
                    platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        if (systemGestureInsets == null) {
            systemGestureInsets = Insets2.fromPlatform(platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        if (tappableElementInsets == null) {
            tappableElementInsets = Insets2.fromPlatform(platformInsets.getTappableElementInsets());
        }
        return tappableElementInsets;
    }

    @Override
    public nt4 inset(int left, int top, int right, int bottom) {
        // Insetting is delegated to the platform insets, and the result is wrapped through nt4.h
        // with null as its first argument.
        return nt4.h(null,
                platformInsets.inset(left, top, right, bottom));
    }
}
