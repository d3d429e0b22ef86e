package unnamed;

/**
 * A rule that applies to a range of text (RegexRule and NamedRange are kinds); each kind keeps what
 * it needs, so the common type declares nothing.
 */
public interface RangeSpec {
}
