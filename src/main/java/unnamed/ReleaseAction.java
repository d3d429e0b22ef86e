/*
 * Listener that ignores the event passed to d and calls, in order, a() on the host's g,
 * checkPosition on h, then a() on i and on j.
 */
package unnamed;

public final class ReleaseAction implements px4 {

    public ReleaseAction(PlannerViews host) {
        this.host = host;
    }

    @Override
    public final void d(ox4 event) {
        final PlannerViews host = this.host;
        ((g66)host.g).a();
        ((PositionPoller)host.h).checkPosition();
        ((i66)host.i).a();
        ((j66)host.j).a();
    }

    public final PlannerViews host;
}
