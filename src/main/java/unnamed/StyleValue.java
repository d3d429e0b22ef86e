package unnamed;

/**
 * Base of the parsed style values (a colour such as ArgbColor); holds nothing itself.
 */
public abstract class StyleValue {
}
