package unnamed;

/**
 * How the PDF sticker's view scales its pages; DEFAULT is the view's own scaling.
 */
public enum ScaleType {
    DEFAULT
}
