package unnamed;

/**
 * The second of the two configurations a PairedConfig pairs; the pair only holds it, so it declares
 * nothing.
 */
public interface SecondConfig {
}
