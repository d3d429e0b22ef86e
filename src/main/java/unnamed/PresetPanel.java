package unnamed;

/**
 * Where a preset panel's entries come from: the user's own (custom), the shipped presets, or the
 * recently used ones. EnumSwitchMaps switches over {@link Source} by ordinal.
 */
public final class PresetPanel {

    private PresetPanel() {
    }

    /** The origin of a preset panel's entries, in the order EnumSwitchMaps numbers them. */
    public enum Source {
        CUSTOM,
        PRESET,
        RECENT
    }
}
