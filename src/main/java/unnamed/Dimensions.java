/*
 * Mutable width and height pair with public fields, implementing IntHolder.
 */
package unnamed;

public class Dimensions implements IntHolder {
    public int width;
    public int height;
}
