/*
 * Builds window insets around a platform WindowInsets object. It starts either from an empty value
 * obtained by reflection or from an existing tw6. Setting system window insets swaps the platform
 * object for an updated copy, while stable insets are only kept in a field. build() wraps the
 * platform object in a new tw6 and gives it the overridden type insets and the stored stable
 * insets.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class PlatformInsetsImpl extends PlatformInsetsBase {
    /**
     * Reflective lookups are cached across all instances. The fetched flags make each lookup run
     * once even when it fails, and a failed lookup leaves the field or constructor null.
     */
    public static Field consumedField;
    public static boolean consumedFieldFetched;
    public static Constructor insetsConstructor;
    public static boolean constructorFetched;
    public WindowInsets platformInsets;
    public InsetsValue insets;

    // Copies WindowInsets.CONSUMED via reflection, falling back to the Rect constructor
    private static WindowInsets createPlatformInsets(){
        WindowInsets platformInsets = null;
        if (!consumedFieldFetched) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ex) {}
            consumedFieldFetched = true;
        }

        if (consumedField != null) {
            try {
                WindowInsets wi = (WindowInsets) consumedField.get(null);
                if (wi != null) {
                    platformInsets = new WindowInsets(wi);
                }
            } catch (ReflectiveOperationException ex) {}
        }

        // Falls back to the Rect constructor with an empty Rect when CONSUMED is missing, null or
        // unreadable. If both paths fail, the result is null.
        if (platformInsets == null) {
            if (!constructorFetched) {
                try {
                    insetsConstructor = WindowInsets.class.getConstructor(Rect.class);
                } catch (ReflectiveOperationException ex) {}
                constructorFetched = true;
            }

            if (insetsConstructor != null) {
                try {
                    platformInsets = (WindowInsets) insetsConstructor.newInstance(new Rect());
                } catch (ReflectiveOperationException ex) {}
            }
        }

        return platformInsets;
    }

    public PlatformInsetsImpl() {
        this.platformInsets = createPlatformInsets();
    }

    public PlatformInsetsImpl(WindowInsetsCompat insets) {
        super(insets);
        this.platformInsets = insets.toWindowInsets();
    }

    @Override
    public void setSystemWindowInsets(InsetsValue insets) {
        // With no platform object, for example when both reflective paths failed, the call does
        // nothing.
        if (platformInsets != null) {
            this.platformInsets = platformInsets.replaceSystemWindowInsets(insets.left,insets.top,insets.right,insets.bottom);
        }
    }

    @Override
    public void setStableInsets(InsetsValue insets) {
        this.insets = insets;
    }

    @Override
    public WindowInsetsCompat build() {
        // prepare() from the base runs before typeInsets is read and applied to the new tw6.
        prepare();
        WindowInsetsCompat tw = WindowInsetsCompat.toWindowInsetsCompat(platformInsets);
        InsetsImpl impl = tw.a;
        impl.setOverriddenInsets(typeInsets);
        impl.setStableInsets(insets);
        return tw;
    }
}
