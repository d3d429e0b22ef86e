package unnamed;

/**
 * Makes a new instance of one type, such as the empty collection or map a JSON reader fills.
 */
public interface ObjectFactory {
    Object create();
}
