/*
 * Returns a plain ActivityOptions that carries no transition or animation settings.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsFactory {
    public static ActivityOptions createBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
