package unnamed;

import android.view.View;

public abstract class TooltipUtils
{

	static public void setTooltip(View view, CharSequence charSequence)
	{
		// View.setTooltipText exists only from API level 26.
		view.setTooltipText(charSequence);
	}


    /** The paywall's intro tooltip below the anchor (see MediaUtils.showTooltip). */
    public static void showTooltip(android.app.Activity activity, android.view.View anchor, String title, String subtitle) {
        MediaUtils.showTooltip(activity, anchor, title, subtitle);
    }
}
