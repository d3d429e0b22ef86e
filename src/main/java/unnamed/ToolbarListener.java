package unnamed;

/**
 * The editor toolbar's tab buttons: switch the side panel to the pages tab or to the planner tab.
 * CallbackAdapter implements it for the editor.
 */
public interface ToolbarListener {
    void onPagesTab();

    void onPlannerTab();
}
