package unnamed;

/**
 * Group element reporting the tag name "switch"; child handling is inherited from VectorGroup.
 */
public final class SwitchElement extends VectorGroup {
    @Override
    public String getName() {
        return "switch";
    }
}
