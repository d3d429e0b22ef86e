/*
 * Click listener tied to a TemplateListAdapter, and in every mode a click only calls getClass() on
 * the adapter, which throws NullPointerException if the adapter is null.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final TemplateListAdapter target;

    /**
     * This constructor fixes mode at 1 and ignores its int argument, while the other ignores the
     * template and its first int but keeps mode.
     */
    public ViewClickListener(TemplateListAdapter adapter, int unused) {
        mode = 1;
        this.target = adapter;
    }

    public ViewClickListener(TemplateListAdapter adapter, int unused, JournalTemplate template, int mode) {
        this.mode = mode;
        this.target = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                target.getClass();
                break;
            case 1:
                TemplateListAdapter outerInstance = target;
                outerInstance.getClass();
                break;
            default:
                target.getClass();
                break;
        }
    }
}
