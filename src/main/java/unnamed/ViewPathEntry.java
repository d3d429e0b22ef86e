package unnamed;

/**
 * One step of the path ViewTreeUtils.getViewHierarchy builds from the root view down to a view:
 * the view's resource id (null when it has none), its identity string (class name and hash, used
 * as the entry's id) and the tag of the fragment whose root it is (null otherwise).
 */
public final class ViewPathEntry {
    public final Integer viewId;
    public final String id;
    public final String fragmentTag;

    public ViewPathEntry(Integer viewId, String id, String fragmentTag) {
        this.viewId = viewId;
        this.id = id;
        this.fragmentTag = fragmentTag;
    }
}
