/*
 * Three constants choosing a scaling axis: width, height, or both.
 */
package unnamed;

public enum ScaleAxis {
    WIDTH, HEIGHT, BOTH;

    ScaleAxis() {
    }
}
