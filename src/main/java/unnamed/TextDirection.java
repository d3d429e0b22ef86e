package unnamed;

/**
 * Only two directions exist; callers have no neutral or unknown value.
 */
public enum TextDirection {
	/** Left to right text. */
	LTR,

	/** Right to left text. */
	RTL,
}
