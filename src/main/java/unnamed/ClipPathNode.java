/*
 * Vector group node whose element name is clipPath, with an optional clip flag.
 */
package unnamed;

public final class ClipPathNode extends VectorGroup implements PathContainer {

    public Boolean clipEnabled;

    @Override
    public final String getName() {
        return "clipPath";
    }

}
