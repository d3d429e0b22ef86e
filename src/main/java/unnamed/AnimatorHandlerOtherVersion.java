package unnamed;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.util.Iterator;

/**
 * AnimatorHandler's kinds that no running code constructs, moved here unchanged: 1 (a
 * MultiTaskRunnable's list under ElementSearchFragment), 3 (UiTaskOtherVersion's list under
 * TagSearchFragment) and the default branch (StickerEditFragment, another version's editor); those
 * stay out. The running kinds are 0 (PW_EditActivity) and 2 (UiTask). They sit in a nested class of
 * the holder's name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class AnimatorHandlerOtherVersion
{
	static final class AnimatorHandler
	{
	public final int type;
	public final Object target;

	AnimatorHandler(Object obj, int i)
	{
		this.type = i;
		this.target = obj;
	}

	public final void onAnimationCancel(Animator animator)
	{
		int val = type;
		Object obj = target;
		switch(val)
		{
			case 1:
			{
				boolean suggestionLoading = ElementSearchFragment.tagRequestPending;
				break;
			}
			case 3:
			{
				boolean tagRequestPending = TagSearchFragment.tagRequestPending;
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
				final StickerEditFragment stickerEditFragment = (StickerEditFragment) obj;
				// These flags are static, so they affect every EditorFragment, not only this one.
				EditorFragment.sSkipSync = true;
				EditorFragment.autoSaveEnabled = false;
				Iterator it = stickerEditFragment.highlightedViews.iterator();
				while(it.hasNext())
				{
					((PW_PlannerEditText) it.next()).setBackgroundColor(Color.TRANSPARENT);
				}

				PlannerSettings plannerSettings = stickerEditFragment.settings;
				if(plannerSettings != null)
				{
					plannerSettings.accept(stickerEditFragment);
				}

				stickerEditFragment.showEditorTooltips();
				// A thumbnail is saved only when customDesign is 1.
				if(stickerEditFragment.customDesign == 1)
				{
					stickerEditFragment.saveThumbnail(stickerEditFragment.pageIndex);
				}
				break;
			}
			case 1:
			{
				boolean suggestionLoading = ElementSearchFragment.tagRequestPending;
				RecyclerView recyclerView = (RecyclerView) ((MultiTaskRunnable) obj).payload;
				// A null payload is skipped. Both start and end show the list, so either callback
				// alone is enough.
				if(recyclerView != null)
				{
					recyclerView.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 3:
			{
				boolean tagRequestPending = TagSearchFragment.tagRequestPending;
				RecyclerView recyclerView = (RecyclerView) ((UiTask) obj).payload;
				if(recyclerView != null)
				{
					recyclerView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	public final void onAnimationRepeat(Animator animator)
	{
		int val = type;
		Object obj = target;
		switch(val)
		{
			case 1:
			{
				boolean suggestionLoading = ElementSearchFragment.tagRequestPending;
				break;
			}
			case 3:
			{
				boolean tagRequestPending = TagSearchFragment.tagRequestPending;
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
				String str = ((StickerEditFragment) obj).tag;
				break;
			}
			case 1:
			{
				boolean suggestionLoading = ElementSearchFragment.tagRequestPending;
				RecyclerView recyclerView = (RecyclerView) ((MultiTaskRunnable) obj).payload;
				if(recyclerView != null)
				{
					recyclerView.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 3:
			{
				boolean tagRequestPending = TagSearchFragment.tagRequestPending;
				RecyclerView recyclerView = (RecyclerView) ((UiTask) obj).payload;
				if(recyclerView != null)
				{
					recyclerView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
	}
}
