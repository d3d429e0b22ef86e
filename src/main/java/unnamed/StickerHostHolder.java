package unnamed;

/**
 * Receives a planner sticker's rendered SVG and adds the sticker to the editor on the UI thread,
 * at the frame computed before rendering. A re-edited sticker is restored with its saved index,
 * tag and angle; a new planner is set up with its brush type and page id.
 */
public class StickerHostHolder implements ResponseCallback {
    public final StickerEditFragment editFragment;
    public final PlannerJson planner;
    public final boolean restore;
    public final float width;
    public final float height;
    public final int index;
    public final String tag;
    public final float left;
    public final float top;
    public final double angle;
    public final String url;

    /** A sticker restored from the saved design. */
    public StickerHostHolder(StickerEditFragment editFragment, float width, float height, int index, String tag,
                             PlannerJson planner, float left, float top, double angle, String url) {
        this.editFragment = editFragment;
        this.planner = planner;
        this.restore = true;
        this.width = width;
        this.height = height;
        this.index = index;
        this.tag = tag;
        this.left = left;
        this.top = top;
        this.angle = angle;
        this.url = url;
    }

    /** A planner added now. */
    public StickerHostHolder(StickerEditFragment editFragment, PlannerJson planner, float width, float height,
                             int brushType, String pageId, float left, float top, double angle) {
        this.editFragment = editFragment;
        this.planner = planner;
        this.restore = false;
        this.width = width;
        this.height = height;
        this.index = brushType;
        this.tag = pageId;
        this.left = left;
        this.top = top;
        this.angle = angle;
        this.url = planner.getSvgUrl();
    }

    @Override
    public void onResult(GifDrawableType type, String id, float value, String label, IndexHolder config) {
        if (!AppUtils2.isContextAlive(editFragment.activity12)) {
            return;
        }
        Runnable add = restore
                ? new StickerUpdateRunnable(this, type, index, tag, planner, left, top, width, height, angle)
                : new StickerSetupRunnable(this, type, index, tag, planner, config, label, id, value,
                        left, top, width, height, angle, null);
        editFragment.activity12.runOnUiThread(add);
    }

    @Override
    public void onComplete() {
    }
}
