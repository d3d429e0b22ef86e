/*
 * Click handler for a TemplateFragment. Action 0 scrolls the list back to its first item; any
 * other action shows the loading view and reloads the templates.
 */
package unnamed;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final TemplateFragment host;

    public FragmentClickListener(TemplateFragment templateFragment, int action) {
        this.action = action;
        this.host = templateFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.host.recyclerView.scrollToPosition(0);
                break;
            default:
                TemplateFragment templateFragment = this.host;
                // setVisibility(0) is View.VISIBLE, so the loader is shown before refreshTemplates
                // starts.
                templateFragment.loadingView.setVisibility(0);
                templateFragment.refreshTemplates();
                break;
        }
    }
}
