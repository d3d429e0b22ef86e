/*
 * A DependencyNode for a WidgetRun, adding nothing to its superclass.
 */
package unnamed;

public final class SessionAdapter extends DependencyNode {
    public SessionAdapter(WidgetRun run) {
        super(run);
    }
}
