package unnamed;

/**
 * Drawing action with a fixed width and height set once at construction.
 */
public abstract class SizedAction {

    public final int height;
    public final int width;

    public abstract void draw(RenderTarget canvas);

    /**
     * Parameters are in width, height order, while the fields are declared height first.
     */
    public SizedAction(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
