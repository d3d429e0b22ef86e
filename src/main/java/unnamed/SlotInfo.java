package unnamed;

/**
 * Only state is mutable; id and enabled are fixed at construction.
 */
public final class SlotInfo {
    public final boolean enabled;
    public int state;
    public final int id;

    public SlotInfo(int id, boolean enabled, int state) {
        this.id = id;
        this.enabled = enabled;
        this.state = state;
    }
}
