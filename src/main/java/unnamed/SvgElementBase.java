package unnamed;

/**
 * Base of the parsed document's root element (SvgShape, the {@code <svg>} tag): a group of child
 * nodes, as the lookups by id walk it (AnalyticsTracker.findByKey takes the root as a container),
 * whose tag name the subclass gives through shapeName.
 */
public abstract class SvgElementBase extends SvgGroup {

    /** The element's tag name. */
    public abstract String shapeName();

    @Override
    public String getNodeName() {
        return shapeName();
    }
}
