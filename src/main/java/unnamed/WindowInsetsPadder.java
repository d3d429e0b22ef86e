/*
 * Pads a top view and a bottom view by the insets it receives, in one of two styles chosen by
 * type. Type 0 changes only the top and bottom padding and keeps the last nonzero bottom inset in
 * the shared ContinuationUtils.bottomInset. Any other type overwrites the whole padding of each
 * view. A null view is skipped.
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPadder implements WindowInsetsListener
{
	public final int type;
	public final View topView;
	public final View bottomView;

	public WindowInsetsPadder(View view, View view2, int i)
	{
		this.type = i;
		this.topView = view;
		this.bottomView = view2;
	}

	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat)
	{
		switch(type)
		{
			default:
			{
				final WindowInsetsCompat insetsSnapshot = windowInsetsCompat;
				// In this style the other three sides of each view are set to 0, so padding set by
				// the layout is lost.
				final Insets insets2 = insetsSnapshot.getInsets(129);
				final Insets insets3 = insetsSnapshot.getInsets(138);
				final View topView = this.topView;
				if(topView!=null)
				{
					topView.setPadding(0, insets2.top, 0, 0);
				}
				final View bottomView = this.bottomView;
				if(bottomView!=null)
				{
					bottomView.setPadding(0, 0, 0, insets3.bottom);
				}
				break;
			}
			case 0:
			{
				final WindowInsetsCompat insetsSnapshot2 = windowInsetsCompat;
				final int bottomInset = insetsSnapshot2.getInsets(130).bottom;
				// A zero bottom inset keeps the last nonzero value in the shared
				// ContinuationUtils.bottomInset. For example, 48 followed by 0 leaves the padding at 48.
				if(bottomInset!=0)
				{
					ContinuationUtils.bottomInset=Math.max(bottomInset, 0);
				}
				final Insets insets4 = insetsSnapshot2.getInsets(129);
				final View topView = this.topView;
				if(topView!=null)
				{
					topView.setPadding(topView.getPaddingLeft(), Math.max(insets4.top, 0), topView.getPaddingRight(), topView.getPaddingBottom());
				}
				final View bottomView = this.bottomView;
				if(bottomView!=null)
				{
					// The bottom padding comes from the shared static, so it can reflect a value
					// stored by another instance.
					bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), ContinuationUtils.bottomInset);
				}
				break;
			}
		}
		// Every path returns CONSUMED rather than the incoming insets.
		return WindowInsetsCompat.CONSUMED;
	}
}
