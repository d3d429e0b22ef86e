/*
 * Final ViewBase subclass that adds no fields, methods or behaviour.
 */
package unnamed;

public final class PlannerViewHolder extends ViewBase {
}
