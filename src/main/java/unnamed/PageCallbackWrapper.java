/*
 * ResultConsumer that ignores the value it receives. For every action value, it saves the target
 * fragment's thumbnail for its current pageIndex and then clears the fragment's delayHandler. The
 * three branches perform identical steps.
 */
package unnamed;

public final class PageCallbackWrapper implements ResultConsumer
{

    public final int action;
    public final StickerEditFragment target;

    public PageCallbackWrapper(StickerEditFragment paramEditorFragment2, int paramInt)
    {
        action = paramInt;
        target = paramEditorFragment2;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (action)
        {
        case 0:
        default:
            Thread.currentThread().getStackTrace()[3].getMethodName();
            target.saveThumbnail(target.pageIndex);
            target.delayHandler = null;
            return;

        case 1:
            Thread.currentThread().getStackTrace()[3].getMethodName();
            target.saveThumbnail(target.pageIndex);
            target.delayHandler = null;
            return;

        case 2:
            Thread.currentThread().getStackTrace()[3].getMethodName();
            target.saveThumbnail(target.pageIndex);
            target.delayHandler = null;

            return;
        }
    }
}
