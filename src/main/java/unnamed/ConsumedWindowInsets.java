/*
 * Window-insets implementation that answers getInsets straight from the wrapped platform
 * WindowInsets and records nothing about root view bounds.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class ConsumedWindowInsets extends WindowInsetsApi29
{

    public static final WindowInsetsHolder CONSUMED_INSETS;
    

    public ConsumedWindowInsets(WindowInsetsHolder insetsHolder, WindowInsets windowinsets)
    {
        super(insetsHolder, windowinsets);
    }

    @Override
    public final void copyRootViewBounds(View view)
    {
    }

    /**
     * The compat type mask is mapped to the platform mask, the platform Insets are read for it,
     * and the result is converted to androidx Insets.
     */
    @Override
    public androidx.core.graphics.Insets getInsets(int i)
    {
        Insets insets;
        insets = platformInsets.getInsets(InsetsTypeConverter.toPlatformType(i));
        androidx.core.graphics.Insets r = androidx.core.graphics.Insets.toCompatInsets(insets);
        return r;
    }

    /**
     * Created once at class load, wrapping the platform's consumed insets with no view.
     */
    static 
    {
        CONSUMED_INSETS = WindowInsetsHolder.fromPlatform(null, WindowInsets.CONSUMED);
    }
}
