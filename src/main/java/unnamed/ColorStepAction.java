package unnamed;

/**
 * Host of the focus-order comparator (RectPositionComparator) and of IntPair: it supplies the
 * items being ordered; the comparator reads each item's bounds from the item itself, so nothing
 * is called on the host.
 */
public interface ColorStepAction {
}
