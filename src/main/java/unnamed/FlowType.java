/*
 * Two-valued choice between Rotation and Flow, carrying no behaviour.
 */
package unnamed;

public enum FlowType {
    Rotation,
    Flow
}
