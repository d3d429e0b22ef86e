/*
 * Holds a width and height pair as a BaseModel with mutable int fields.
 */
package unnamed;

public final class SizeInfo extends BaseModel {
    public int width;
    public int height;

    public SizeInfo() {
    }
}
