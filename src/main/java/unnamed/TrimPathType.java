/*
 * Two ways of applying a path trim, read from a numeric id: 1 maps to SIMULTANEOUSLY and 2 maps to
 * INDIVIDUALLY.
 */
package unnamed;

public enum TrimPathType {
    SIMULTANEOUSLY,
    INDIVIDUALLY;

    /**
     * Returns the type for the given id.
     *
     * @throws IllegalArgumentException if the id is unknown.
     */
    public static TrimPathType forId(int id) {
        switch (id) {
            case 1:
                return SIMULTANEOUSLY;
            case 2:
                return INDIVIDUALLY;
            default:
                // Any other id, such as 0 or 3, ends here, and the message is built from the id
                // and the prefix text.
                throw new IllegalArgumentException("Unknown trim path type " + id);
        }
    }

}
