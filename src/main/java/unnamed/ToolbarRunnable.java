/*
 * Runs one toolbar action chosen at construction: action 0 collapses the expanded action view, and
 * every other value invalidates the toolbar's menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable  {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int action) {
        this.action=action;
        this.toolbar=toolbar;
    }


    @Override
    public void run() {
        switch(this.action){
            case 0:
                this.toolbar.collapseActionView();
                break;
            default:
                this.toolbar.invalidateMenu();
        }

    }
}
