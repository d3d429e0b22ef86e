/*
 * Three modes whose ordinals follow declaration order, from auto at 0.
 */
package unnamed;

public enum OptimizationMode {
    auto,
    optimizeQuality,
    optimizeSpeed;

    OptimizationMode() {
    }
}
