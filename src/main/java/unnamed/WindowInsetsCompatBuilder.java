/*
 * Builds a WindowInsetsCompat on top of a platform WindowInsets.Builder. Each inset setter
 * converts its InsetsValue with toPlatformInsets and forwards it. build wraps the platform result
 * and copies the base class's per-type insets onto it as overrides.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsCompatBuilder extends BuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsCompatBuilder() {
        this.builder = PlatformInsetsBuilder.create();
    }

    public WindowInsetsCompatBuilder(WindowInsetsCompat insets) {
        super(insets);
        WindowInsets windowInsets = insets.toWindowInsets();
        // Insets with no platform form start from an empty builder instead of a copy.
        this.builder = windowInsets != null ? PlatformInsetsBuilder.createFrom(windowInsets) : PlatformInsetsBuilder.create();
    }

    @Override
    public void setStableInsets(InsetsValue insets) {
        PlatformInsetsBuilder.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(InsetsValue insets) {
        PlatformInsetsBuilder.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(InsetsValue insets) {
        PlatformInsetsBuilder.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetsValue insets) {
        PlatformInsetsBuilder.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(InsetsValue insets) {
        PlatformInsetsBuilder.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public WindowInsetsCompat build() {
        // The base class's per-type step runs before the platform builder is built.
        applyInsetTypes();
        // No view is passed, so the result is wrapped without a root view.
        WindowInsetsCompat result = WindowInsetsCompat.fromPlatformInsets(null, this.builder.build());
        // insetsByType from the base class becomes the result's overridden insets.
        result.impl.setOverriddenInsets(this.insetsByType);
        return result;
    }
}
