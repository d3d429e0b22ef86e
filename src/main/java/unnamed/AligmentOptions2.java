package unnamed;

/**
 * An alignment (start, end or centre), as AlignmentSwitchMap names the constants it maps.
 */
public enum AligmentOptions2 {
    START,
    END,
    CENTER
}
