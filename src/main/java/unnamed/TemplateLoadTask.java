package unnamed;

import java.util.ArrayList;

/**
 * Told by the design store (FilePicker.saveDesignWithPages) when an unlocked template has been
 * written back after a purchase: the pages now stored go into the template object, as the
 * auto-save's callback does for a design update. The purchase screen constructs it with kind 3
 * only; a failed save leaves the template as it was, since the screen has nothing to retry.
 */
public final class TemplateLoadTask implements SaveCallback2 {
    public final int kind;
    public final MultiPageJsonList template;

    public TemplateLoadTask(int kind, MultiPageJsonList template) {
        this.kind = kind;
        this.template = template;
    }

    @Override
    public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
        template.setPageDataArrayList(pages);
    }

    @Override
    public void onFailure() {
    }
}
