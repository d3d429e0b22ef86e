/*
 * For every action value, calls postZoomReset on the holder's owner and, when its editor page is
 * active, updates the current page's toolbar state. The owner must be a PlannerEditorFragment and
 * the current page a StickerEditFragment, or the casts throw.
 */
package unnamed;

public final class DelayedRefreshTask2 implements Runnable
{

    public final int action;
    public final GuidePageCallback holder;

    public DelayedRefreshTask2(GuidePageCallback callback, int paramInt)
    {
        action = paramInt;
        holder = callback;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
        // The default branch and case 0 perform the same steps.
        default:
            GuidePageCallback callback = holder;
            ((PlannerEditorFragment) callback.owner).postZoomReset();
            if (((PlannerEditorFragment) callback.owner).isEditorPageActive())
                ((StickerEditFragment)((PlannerEditorFragment) callback.owner).getCurrentPage()).updateToolbarState();
            return;

        case 0:
            GuidePageCallback pageCallback = holder;
            ((PlannerEditorFragment) pageCallback.owner).postZoomReset();
            if (((PlannerEditorFragment) pageCallback.owner).isEditorPageActive())
                ((StickerEditFragment)((PlannerEditorFragment) pageCallback.owner).getCurrentPage()).updateToolbarState();
            return;
        }
    }
}
