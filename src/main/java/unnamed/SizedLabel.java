/*
 * Holds a label's text with a width and height set by the constructor, plus mutable name and size
 * fields.
 */
package unnamed;

public final class SizedLabel {
    public final String text;
    public final float height;
    public final float width;

    /**
     * Arguments come as width then height, the reverse of the field order.
     */
    public SizedLabel(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }


  public String name;

  public int size;
}
