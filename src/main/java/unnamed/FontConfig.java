package unnamed;

/**
 * The font list the font manager keeps (the same JSON as {@link FontResponse}).
 */
public class FontConfig extends FontResponse {
}
