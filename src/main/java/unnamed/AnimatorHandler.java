package unnamed;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.util.Iterator;

/**
 * Type decides how target is cast: 0 is a PW_EditActivity, 1 a MultiTaskRunnable, 2 and 3 a
 * UiTask, and any other value a StickerEditFragment. A target of the wrong class throws
 * ClassCastException.
 */
public final class AnimatorHandler implements Animator.AnimatorListener
{
	public final int type;
	public final Object target;

	public AnimatorHandler(Object obj, int i)
	{
		this.type = i;
		this.target = obj;
	}

	private final void noOpCancel(Animator animator)
	{
	}

	private final void noOpEnd(Animator animator)
	{
	}

	private final void noOpRepeat(Animator animator)
	{
	}

	private final void noOpStart(Animator animator)
	{
	}

	/**
	 * Cancel and repeat change no views for any type.
	 */
	public final void onAnimationCancel(Animator animator)
	{
		switch(type)
		{
			default:
			case 0:
			{
				break;
			}
			case 1:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: nothing in the tree constructs this kind.
				break;
			}
			case 2:
			{
				boolean searchRequestRunning = SearchDialogFragment.isSearchRequestRunning;
				break;
			}
			case 3:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: only UiTaskOtherVersion, which stays out, constructs this kind.
				break;
			}
		}
	}

	public final void onAnimationEnd(Animator animator)
	{
		int val = type;
		Object obj = target;
		switch(val)
		{
			default:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: only StickerEditFragment, another version's editor that stays out, would build this kind; nothing constructs it.
				break;
			}
			case 0:
			{
				PW_EditActivity editActivity = (PW_EditActivity) obj;
				// Undoes the GONE set in onAnimationStart; 0 is View.VISIBLE.
				editActivity.favoriteButton.setVisibility(0);
				editActivity.favoriteButton.setImageResource(R.drawable.ic_edit_favorite);
				break;
			}
			case 1:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: nothing in the tree constructs this kind.
				break;
			}
			case 2:
			{
				boolean searchRequestRunning = SearchDialogFragment.isSearchRequestRunning;
				RecyclerView recyclerView = (RecyclerView) ((UiTask) obj).payload;
				if(recyclerView != null)
				{
					recyclerView.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 3:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: only UiTaskOtherVersion, which stays out, constructs this kind.
				break;
			}
		}
	}

	public final void onAnimationRepeat(Animator animator)
	{
		switch(type)
		{
			default:
			case 0:
			{
				break;
			}
			case 1:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: nothing in the tree constructs this kind.
				break;
			}
			case 2:
			{
				boolean searchRequestRunning = SearchDialogFragment.isSearchRequestRunning;
				break;
			}
			case 3:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: only UiTaskOtherVersion, which stays out, constructs this kind.
				break;
			}
		}
	}

	public final void onAnimationStart(Animator animator)
	{
		int val = type;
		Object obj = target;
		switch(val)
		{
			default:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: only StickerEditFragment, another version's editor that stays out, would build this kind; nothing constructs it.
				break;
			}
			case 0:
			{
				((PW_EditActivity) obj).favoriteButton.setVisibility(8);
				break;
			}
			case 1:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: nothing in the tree constructs this kind.
				break;
			}
			case 2:
			{
				boolean searchRequestRunning = SearchDialogFragment.isSearchRequestRunning;
				RecyclerView recyclerView = (RecyclerView) ((UiTask) obj).payload;
				if(recyclerView != null)
				{
					recyclerView.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 3:
			{
				// Moved unchanged to AnimatorHandlerOtherVersion: only UiTaskOtherVersion, which stays out, constructs this kind.
				break;
			}
		}
	}
}
