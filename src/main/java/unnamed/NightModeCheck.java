/*
 * A shared, stateless function that tells whether a Resources configuration is in night mode. For
 * uiMode 33, 33 & 48 is 32, so the result is true; for 17, 17 & 48 is 16, so it is false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.res.Resources;

public final class NightModeCheck extends Lambda implements Function1 {
    public static final NightModeCheck INSTANCE = new NightModeCheck();

    public NightModeCheck() {
        super(1);
    }

    @Override // unnamed.Callback4
    public Object invoke(Object obj) {
        // Generic entry point that casts its argument, so anything other than Resources throws
        // ClassCastException.
        return invoke((Resources) obj);
    }

    public final Boolean invoke(Resources resources) {
        KotlinIntrinsics.checkNotNullParameter(resources, "resources");
        // UI_MODE_NIGHT_MASK is 48, UI_MODE_NIGHT_YES is 32
        return (resources.getConfiguration().uiMode & 48) == 32;
    }
}
