package unnamed;

import java.util.ArrayList;

/**
 * The lifetime sheet's (PaywallBottomSheet.relockTemplates) report that a design's pages were
 * written to page files: the design keeps the saved page list and drops its JSON page objects,
 * as PageDataCallback does for the twin sheets' same step. The kind number is the sheet's; every
 * kind the sheet passes does this.
 */
public final class TemplateCallback2 implements DesignPagesListener {
    public final int kind;
    public final JournalTemplate template;

    public TemplateCallback2(int kind, JournalTemplate template) {
        this.kind = kind;
        this.template = template;
    }

    @Override
    public void onResult3(String rowId, ArrayList pages) {
        template.setPageDataArrayList(pages);
        template.setJsonListObjArrayList(null);
    }
}
