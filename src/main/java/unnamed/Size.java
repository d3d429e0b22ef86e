/*
 * Mutable width and height, both zero until assigned, that serves as a SizeProvider.
 */
package unnamed;

public class Size implements SizeProvider {
    public int width;
    public int height;
}
