package unnamed;

/**
 * One condition of a style selector: tells whether a shape of the drawing matches it (a
 * pseudo-class such as only-child, a type or an attribute test).
 */
public interface Matcher {

    boolean matches(ImageUtils builder, AbstractShape shape);
}
