/*
 * InvalidDataException whose no-argument constructor always supplies the same message.
 */
package unnamed;

public final class ImageHeaderParserNotFoundException extends InvalidDataException
{
    public ImageHeaderParserNotFoundException() {
        super("Failed to find image header parser.");
    }
}
