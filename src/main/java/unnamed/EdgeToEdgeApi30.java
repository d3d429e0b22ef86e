package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * API 30 window-insets calls kept apart so older devices never load them (the cross-device
 * promotion measures its window with them only from API 30).
 */
public final class EdgeToEdgeApi30 {
    private EdgeToEdgeApi30() {
    }

    /** The system bars' insets whether or not the bars are showing. */
    public static Insets getInsetsIgnoringVisibility(WindowInsets insets) {
        return insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
    }
}
