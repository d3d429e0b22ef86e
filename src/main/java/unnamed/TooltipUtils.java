package unnamed;

import android.view.View;

public abstract class TooltipUtils
{

	static public void setTooltip(View view, CharSequence charSequence)
	{
		// View.setTooltipText exists only from API level 26.
		view.setTooltipText(charSequence);
	}

}
