package unnamed;

import android.content.Context;

/**
 * The kind of sticker the editor tests views against for a grouped plan-editor sticker. No screen
 * creates one, so these instanceof tests are false and their branches are skipped.
 */
public abstract class PlanEditorGroupView extends StickerView {
    public PlanEditorGroupView(Context context) {
        super(context);
    }
}
