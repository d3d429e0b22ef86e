package unnamed;

import android.content.Context;

/**
 * The editor guide's preferences as the tooltip runnable is handed them (TooltipRunnable kind 0):
 * the stored-settings helper Pdf417Writer, whose tooltip switch CheckedChangeListener (mode 1)
 * writes, under the name the tooltip names it by.
 */
public class GuidePreferences extends Pdf417Writer {
    public GuidePreferences(Context context) {
        super(context);
    }
}
