/*
 * Names RadioButton as the view class for the inherited CompoundButtonDrawableHelper logic.
 */
package unnamed;

import android.widget.RadioButton;

public class RadioButtonViewType extends CompoundButtonDrawableHelper
{
	@Override
	public Class getViewClass()
	{
		return RadioButton.class;
	}
}
