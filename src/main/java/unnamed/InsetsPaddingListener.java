/*
 * Window-insets listener that turns two inset masks into padding and margins. Mode 0 puts the
 * bottom of mask 130 into targetView's bottom padding and the top of mask 129 into contentView's
 * top margin. Any other mode puts the top of mask 129 into targetView's top padding and the bottom
 * of mask 130 into contentView's bottom padding, using 12dp instead when that bottom is zero. Both
 * modes return CONSUMED, so child views do not receive these insets.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import android.view.View;
import android.view.ViewGroup;

public final class InsetsPaddingListener implements WindowInsetsListener {
	public final View targetView;
	public final View contentView;
	/**
	 * 0 selects the margin variant; any other value selects the padding variant.
	 */
	public final int type;

	public InsetsPaddingListener(View targetView, View contentView, int type) {
		this.type = type;
		this.targetView = targetView;
		this.contentView = contentView;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		switch(type) {
			case 0: {
				WindowInsetsCompat insetsSnap =
					insets;
				WindowInsetsCompat insetsSnap2 =
					insetsSnap;
				WindowInsetsCompat insetsSnap3 =
					insetsSnap2;
				Insets navInsets = insetsSnap3.getInsets(130);
				Insets systemInsets = insetsSnap3.getInsets(129);
				// Only the bottom padding is replaced; the other three sides keep their current
				// values.
				targetView.setPadding(
					targetView.getPaddingLeft(),
					targetView.getPaddingTop(),
					targetView.getPaddingRight(),
					Math.max(navInsets.bottom, 0));
				// The top margin is set only when the layout params support margins; otherwise
				// contentView is left as it is.
				if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams lp =
						(ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
					lp.topMargin = Math.max(systemInsets.top, 0);
					// The params are set again so the changed margin is laid out.
					contentView.setLayoutParams(lp);
				}
				return WindowInsetsCompat.CONSUMED;
			}
			default: {
				WindowInsetsCompat insetsSnap4 =
					insets;
				WindowInsetsCompat insetsSnap5 =
					insetsSnap4;
				WindowInsetsCompat insetsSnap6 =
					insetsSnap5;
				Insets navInsets2 = insetsSnap6.getInsets(130);
				Insets systemInsets2 = insetsSnap6.getInsets(129);
				int bottomInsets = Math.max(navInsets2.bottom, 0);
				targetView.setPadding(
					targetView.getPaddingLeft(),
					Math.max(systemInsets2.top, 0),
					targetView.getPaddingRight(),
					targetView.getPaddingBottom());
				// Example: a bottom inset of 48 px gives 48 px of bottom padding, while 0 gives
				// dpToPx(12) so the content still keeps a gap.
				if (bottomInsets != 0) {
					contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), bottomInsets);
				} else {
					contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), DimensionUtils2.dpToPx(12.0F));
				}
				return WindowInsetsCompat.CONSUMED;
			}
		}
	}

	/** One view taking both paddings (type 1: the top inset at its top, the bottom inset at its bottom). */
	public InsetsPaddingListener(View view, int type) {
		this(view, view, type);
	}
}
